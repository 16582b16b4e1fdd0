/*
 * Moshi adapter that reads and writes a SubscriptionState as an object with "attempts_left" and
 * "subscriptions" keys. The count goes through Moshi's primitive int adapter and the list through
 * an adapter for List<Subscription>, which Moshi builds from whatever Subscription adapter it has.
 * Keys may come in any order and unknown ones are skipped; an explicit null or a missing key for
 * either field throws. Writing always emits both keys, count first.
 */
package com.ixtebex.billing;


import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptySet;


import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
public final class SubscriptionStateJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<List<Subscription>> listOfSubscriptionAdapter;

    public SubscriptionStateJsonAdapter(Moshi moshi) {
        Objects.requireNonNull(moshi);
        // Index 0 is "attempts_left" and 1 is "subscriptions"; the branches in fromJson depend on
        // this order.
        options = JsonReader.Options.of("attempts_left", "subscriptions");
        EmptySet emptySet = EmptySet.INSTANCE;
        // Integer.TYPE requests the adapter for primitive int, and the boxed result is
        // null-checked before unboxing.
        intAdapter = moshi.adapter(Integer.TYPE, emptySet, "freeAiWritingAttemptsLeft");
        // The parameterized type lets Moshi build a list adapter that parses each element as a
        // Subscription.
        listOfSubscriptionAdapter = moshi.adapter(Types.newParameterizedType(List.class, Subscription.class), emptySet, "subscriptions");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Objects.requireNonNull(reader);
        reader.beginObject();
        Integer attemptsLeft = null;
        List<Subscription> list = null;
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        continue;
                    }
                    list = listOfSubscriptionAdapter.fromJson(reader);
                    if (list == null) {
                        throw Util.unexpectedNull("subscriptions", "subscriptions", reader);
                    }
                } else {
                    // A repeated "attempts_left" key keeps the last value read.
                    attemptsLeft = intAdapter.fromJson(reader);
                    if (attemptsLeft == null) {
                        throw Util.unexpectedNull("freeAiWritingAttemptsLeft", "attempts_left", reader);
                    }
                }
            } else {
                // Unknown keys are skipped along with their whole value.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        Object companion = SubscriptionState.Companion;
        // Only checked after endObject, so an absent count is reported before an absent list.
        if (attemptsLeft == null) {
            throw Util.missingProperty("freeAiWritingAttemptsLeft", "attempts_left", reader);
        }
        // Safe to unbox because the null case has just thrown.
        int attemptsLeft2 = attemptsLeft;
        if (list == null) {
            throw Util.missingProperty("subscriptions", "subscriptions", reader);
        }
        // Goes through the public constructor, which checks the list against null once more.
        return new SubscriptionState(attemptsLeft2, list);
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        SubscriptionState subscriptionState = (SubscriptionState) obj;
        Objects.requireNonNull(writer);
        if (subscriptionState != null) {
            writer.beginObject();
            writer.name("attempts_left");
            // The int is boxed to pass through the Integer adapter.
            intAdapter.toJson(writer, subscriptionState.getFreeAiWritingAttemptsLeft());
            writer.name("subscriptions");
            listOfSubscriptionAdapter.toJson(writer, subscriptionState.getSubscriptions());
            writer.endObject();
        } else {
            // A null state produces no JSON output; it throws NullPointerException.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(SubscriptionState)";
    }
}
