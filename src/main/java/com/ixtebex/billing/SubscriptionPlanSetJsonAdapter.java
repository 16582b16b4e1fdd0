package com.ixtebex.billing;

import com.google.android.gms.internal.measurement.o2_2;

import java.util.Objects;

import flow.util.EmptySetHolder;

import errors.ErrorReporter;

import json.JsonCodec;
import json.JsonCodecs;
import json.JsonInput;
import json.JsonOutput;

import jsonutil.JsonErrors;

/**
 * Reads and writes {"yearly": plan, "monthly": plan}. Both keys are required, and keys with other
 * names are skipped along with their values.
 */
public final class SubscriptionPlanSetJsonAdapter extends JsonCodec {
    public final JsonInput.Keys options;
    public final JsonCodec<SubscriptionPlanSet.SubscriptionPlan> yearlyPlanAdapter;

    public SubscriptionPlanSetJsonAdapter(JsonCodecs moshi) {
        Objects.requireNonNull(moshi);
        options = JsonInput.Keys.of("yearly", "monthly");
        // The same plan codec is used for both the yearly and the monthly value.
        yearlyPlanAdapter = moshi.adapter(SubscriptionPlanSet.SubscriptionPlan.class, EmptySetHolder.INSTANCE, "yearlyPlan");
    }

    @Override
    public final Object read(JsonInput reader) {
        Objects.requireNonNull(reader);
        reader.beginObject();
        SubscriptionPlanSet.SubscriptionPlan yearlyPlan = null;
        SubscriptionPlanSet.SubscriptionPlan monthlyPlan = null;
        while (reader.hasNext()) {
            // Returns the index in options: 0 for "yearly", 1 for "monthly", or -1 for any other
            // name.
            int index = reader.selectName(options);
            if (index != -1) {
                JsonCodec<SubscriptionPlanSet.SubscriptionPlan> adapter = yearlyPlanAdapter;
                if (index != 0) {
                    if (index != 1) {
                        continue;
                    }
                    monthlyPlan = adapter.read(reader);
                    // An explicit JSON null is rejected at once rather than being treated as an
                    // absent key.
                    if (monthlyPlan == null) {
                        throw JsonErrors.unexpectedNull("monthlyPlan", "monthly", reader);
                    }
                } else {
                    // If a key is duplicated, the later value overwrites the earlier one.
                    yearlyPlan = adapter.read(reader);
                    if (yearlyPlan == null) {
                        throw JsonErrors.unexpectedNull("yearlyPlan", "yearly", reader);
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        SubscriptionPlanSet.SubscriptionPlan plan = yearlyPlan;
        // This check runs only after the whole object has been consumed. Yearly is checked first,
        // so when both keys are missing the error names "yearly".
        if (plan == null) {
            throw JsonErrors.missingProperty("yearlyPlan", "yearly", reader);
        } else {
            SubscriptionPlanSet.SubscriptionPlan plan2 = monthlyPlan;
            if (plan2 == null) {
                throw JsonErrors.missingProperty("monthlyPlan", "monthly", reader);
            } else {
                // The constructor sets isMonthly and planSet on both plans, so decoded plans
                // arrive already linked.
                return new SubscriptionPlanSet(plan, plan2);
            }
        }
    }

    @Override
    public final void write(JsonOutput writer, Object obj) {
        SubscriptionPlanSet subscriptionPlanSet = (SubscriptionPlanSet) obj;
        Objects.requireNonNull(writer);
        // A null set produces no JSON output. It is only reported.
        if (subscriptionPlanSet != null) {
            writer.beginObject();
            writer.name("yearly");
            JsonCodec<SubscriptionPlanSet.SubscriptionPlan> planAdapter = yearlyPlanAdapter;
            planAdapter.write(writer, subscriptionPlanSet.getYearlyPlan());
            writer.name("monthly");
            planAdapter.write(writer, subscriptionPlanSet.getMonthlyPlan());
            writer.endObject();
        } else {
            ErrorReporter.report(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public final String toString() {
        return o2_2.e(41, "GeneratedJsonAdapter(SubscriptionPlanSet)");
    }
}
