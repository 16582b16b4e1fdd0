/*
 * Moshi adapter that reads and writes a SubscriptionPlanSet as an object with "yearly" and
 * "monthly" keys, delegating each plan to the SubscriptionPlan adapter that Moshi supplies.
 * Reading accepts keys in any order, skips unknown keys, rejects an explicit null for either plan,
 * and after the object closes fails if either key never appeared. The result is built through the
 * SubscriptionPlanSet constructor, so deserialized plans get their isMonthly and planSet links
 * set.
 */
package com.ixtebex.billing;


import java.util.Objects;

import kotlin.collections.EmptySet;


import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
public final class SubscriptionPlanSetJsonAdapter extends JsonAdapter {
    /**
     * selectName returns each name's position in this list, so index 0 means "yearly" and 1 means
     * "monthly"; reordering these names changes the branches below.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<SubscriptionPlanSet.SubscriptionPlan> yearlyPlanAdapter;

    public SubscriptionPlanSetJsonAdapter(Moshi moshi) {
        Objects.requireNonNull(moshi);
        options = JsonReader.Options.of("yearly", "monthly");
        // Both plans share one SubscriptionPlan adapter, despite the field name passed here.
        yearlyPlanAdapter = moshi.adapter(SubscriptionPlanSet.SubscriptionPlan.class, EmptySet.INSTANCE, "yearlyPlan");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Objects.requireNonNull(reader);
        reader.beginObject();
        SubscriptionPlanSet.SubscriptionPlan yearlyPlan = null;
        SubscriptionPlanSet.SubscriptionPlan monthlyPlan = null;
        while (reader.hasNext()) {
            // -1 means the key is not one of the two known names.
            int index = reader.selectName(options);
            if (index != -1) {
                JsonAdapter<SubscriptionPlanSet.SubscriptionPlan> adapter = yearlyPlanAdapter;
                if (index != 0) {
                    if (index != 1) {
                        continue;
                    }
                    monthlyPlan = adapter.fromJson(reader);
                    if (monthlyPlan == null) {
                        throw Util.unexpectedNull("monthlyPlan", "monthly", reader);
                    }
                } else {
                    // If "yearly" appears twice, the later value replaces the earlier one.
                    yearlyPlan = adapter.fromJson(reader);
                    if (yearlyPlan == null) {
                        throw Util.unexpectedNull("yearlyPlan", "yearly", reader);
                    }
                }
            } else {
                // Unknown keys are skipped along with their whole value, nested objects included,
                // so extra fields in the JSON do not break parsing.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        SubscriptionPlanSet.SubscriptionPlan plan = yearlyPlan;
        // Missing properties are checked only after the whole object is read; with both absent,
        // "yearly" is reported first.
        if (plan == null) {
            throw Util.missingProperty("yearlyPlan", "yearly", reader);
        } else {
            SubscriptionPlanSet.SubscriptionPlan plan2 = monthlyPlan;
            if (plan2 == null) {
                throw Util.missingProperty("monthlyPlan", "monthly", reader);
            } else {
                return new SubscriptionPlanSet(plan, plan2);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        SubscriptionPlanSet subscriptionPlanSet = (SubscriptionPlanSet) obj;
        Objects.requireNonNull(writer);
        if (subscriptionPlanSet != null) {
            writer.beginObject();
            writer.name("yearly");
            JsonAdapter<SubscriptionPlanSet.SubscriptionPlan> planAdapter = yearlyPlanAdapter;
            // Plans are written in yearly-then-monthly order; the transient links are not part of
            // the output.
            planAdapter.toJson(writer, subscriptionPlanSet.getYearlyPlan());
            writer.name("monthly");
            planAdapter.toJson(writer, subscriptionPlanSet.getMonthlyPlan());
            writer.endObject();
        } else {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(SubscriptionPlanSet)";
    }
}
