package com.ixtebex.billing;

import com.google.android.gms.internal.measurement.o2_2;

import java.util.List;
import java.util.Objects;

import flow.util.EmptySetHolder;

import errors.ErrorReporter;

import json.JsonCodec;
import json.JsonCodecs;
import json.JsonInput;
import json.JsonOutput;
import json.JsonTypes;

import jsonutil.JsonErrors;

/**
 * Converts {"attempts_left": int, "subscriptions": [...]}. Both keys are required.
 */
public final class SubscriptionStateJsonAdapter extends JsonCodec {
    public final JsonInput.Keys options;
    public final JsonCodec<Integer> intAdapter;
    public final JsonCodec<List<Subscription>> listOfSubscriptionAdapter;

    public SubscriptionStateJsonAdapter(JsonCodecs moshi) {
        Objects.requireNonNull(moshi);
        options = JsonInput.Keys.of("attempts_left", "subscriptions");
        EmptySetHolder emptySet = EmptySetHolder.INSTANCE;
        // Integer.TYPE is the primitive int. read still returns a boxed Integer, so the local
        // below can tell a missing key apart from a present one.
        intAdapter = moshi.adapter(Integer.TYPE, emptySet, "freeAiWritingAttemptsLeft");
        listOfSubscriptionAdapter = moshi.adapter(JsonTypes.newParameterizedType(List.class, Subscription.class), emptySet, "subscriptions");
    }

    @Override
    public final Object read(JsonInput reader) {
        Objects.requireNonNull(reader);
        reader.beginObject();
        // These stay null until their key is seen, which is how missing keys are detected after
        // the loop.
        Integer attemptsLeft = null;
        List<Subscription> list = null;
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        continue;
                    }
                    list = listOfSubscriptionAdapter.read(reader);
                    // An explicit JSON null for the list is rejected. An empty array is accepted.
                    if (list == null) {
                        throw JsonErrors.unexpectedNull("subscriptions", "subscriptions", reader);
                    }
                } else {
                    attemptsLeft = intAdapter.read(reader);
                    if (attemptsLeft == null) {
                        throw JsonErrors.unexpectedNull("freeAiWritingAttemptsLeft", "attempts_left", reader);
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        Object companion = SubscriptionState.Companion;
        // There is no fallback to DEFAULT's 20 attempts. A payload without attempts_left fails to
        // parse.
        if (attemptsLeft == null) {
            throw JsonErrors.missingProperty("freeAiWritingAttemptsLeft", "attempts_left", reader);
        }
        int attemptsLeft2 = attemptsLeft;
        if (list == null) {
            throw JsonErrors.missingProperty("subscriptions", "subscriptions", reader);
        }
        return new SubscriptionState(attemptsLeft2, list);
    }

    @Override
    public final void write(JsonOutput writer, Object obj) {
        SubscriptionState subscriptionState = (SubscriptionState) obj;
        Objects.requireNonNull(writer);
        if (subscriptionState != null) {
            writer.beginObject();
            writer.name("attempts_left");
            intAdapter.write(writer, subscriptionState.getFreeAiWritingAttemptsLeft());
            writer.name("subscriptions");
            listOfSubscriptionAdapter.write(writer, subscriptionState.getSubscriptions());
            writer.endObject();
        } else {
            // A null state produces no JSON output. It is only reported.
            ErrorReporter.report(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public final String toString() {
        return o2_2.e(39, "GeneratedJsonAdapter(SubscriptionState)");
    }
}
