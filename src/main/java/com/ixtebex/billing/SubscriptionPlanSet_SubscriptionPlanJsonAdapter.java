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
 * Converts a single plan. product_id, price_text, price_text_strictly_monthly and option_name must
 * be present and non-null. savings may be absent or null.
 */
public final class SubscriptionPlanSet_SubscriptionPlanJsonAdapter extends JsonCodec {
    public final JsonInput.Keys options;
    public final JsonCodec<String> stringAdapter;
    public final JsonCodec<String> nullableStringAdapter;

    public SubscriptionPlanSet_SubscriptionPlanJsonAdapter(JsonCodecs moshi) {
        Objects.requireNonNull(moshi);
        // The order here fixes the switch indices: 0 product_id, 1 price_text, 2
        // price_text_strictly_monthly, 3 option_name, 4 savings.
        options = JsonInput.Keys.of("product_id", "price_text", "price_text_strictly_monthly", "option_name", "savings");
        EmptySetHolder emptySet = EmptySetHolder.INSTANCE;
        stringAdapter = moshi.adapter(String.class, emptySet, "productId");
        // savings has its own codec and its result is never null-checked. An absent key and an
        // explicit null therefore both leave savings as null.
        nullableStringAdapter = moshi.adapter(String.class, emptySet, "savings");
    }

    @Override
    public final Object read(JsonInput reader) {
        Objects.requireNonNull(reader);
        reader.beginObject();
        String productId = null;
        String priceText = null;
        String priceTextStrictlyMonthly = null;
        String optionName = null;
        String savings = null;
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            if (index != -1) {
                JsonCodec<String> adapter = stringAdapter;
                switch (index) {
                    case 0:
                        productId = adapter.read(reader);
                        if (productId != null) break;
                        // An explicit null for a required key throws at once, naming both the Java
                        // field and the JSON key.
                        throw JsonErrors.unexpectedNull("productId", "product_id", reader);
                    case 1:
                        priceText = adapter.read(reader);
                        if (priceText != null) break;
                        throw JsonErrors.unexpectedNull("priceText", "price_text", reader);
                    case 2:
                        priceTextStrictlyMonthly = adapter.read(reader);
                        if (priceTextStrictlyMonthly != null) break;
                        throw JsonErrors.unexpectedNull("priceTextStrictlyMonthly", "price_text_strictly_monthly", reader);
                    case 3:
                        optionName = adapter.read(reader);
                        if (optionName != null) break;
                        throw JsonErrors.unexpectedNull("optionName", "option_name", reader);
                    case 4:
                        savings = nullableStringAdapter.read(reader);
                        break;
                    default:
                }
            } else {
                // Unknown names are skipped together with their values, so extra fields in the
                // payload do not fail the parse.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        String optionName2 = optionName;
        // Required keys are checked in constructor order, and only the first missing one is
        // reported. For example, if both product_id and option_name are absent, the error names
        // product_id.
        if (productId == null) {
            throw JsonErrors.missingProperty("productId", "product_id", reader);
        } else {
            if (priceText == null) {
                throw JsonErrors.missingProperty("priceText", "price_text", reader);
            } else {
                if (priceTextStrictlyMonthly == null) {
                    throw JsonErrors.missingProperty("priceTextStrictlyMonthly", "price_text_strictly_monthly", reader);
                } else {
                    if (optionName2 == null) {
                        throw JsonErrors.missingProperty("optionName", "option_name", reader);
                    } else {
                        return new SubscriptionPlanSet.SubscriptionPlan(productId, priceText, priceTextStrictlyMonthly, optionName2, savings);
                    }
                }
            }
        }
    }

    @Override
    public final void write(JsonOutput writer, Object obj) {
        SubscriptionPlanSet.SubscriptionPlan subscriptionPlan = (SubscriptionPlanSet.SubscriptionPlan) obj;
        Objects.requireNonNull(writer);
        if (subscriptionPlan != null) {
            writer.beginObject();
            writer.name("product_id");
            // The four required strings go through the non-null codec. savings goes through the
            // nullable codec further down.
            JsonCodec<String> textAdapter = stringAdapter;
            textAdapter.write(writer, subscriptionPlan.getProductId());
            writer.name("price_text");
            textAdapter.write(writer, subscriptionPlan.getPriceText());
            writer.name("price_text_strictly_monthly");
            textAdapter.write(writer, subscriptionPlan.getPriceTextStrictlyMonthly());
            writer.name("option_name");
            textAdapter.write(writer, subscriptionPlan.getOptionName());
            writer.name("savings");
            nullableStringAdapter.write(writer, subscriptionPlan.getSavings());
            writer.endObject();
        } else {
            // A null plan produces no JSON output. It is only reported.
            ErrorReporter.report(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public final String toString() {
        return o2_2.e(58, "GeneratedJsonAdapter(SubscriptionPlanSet.SubscriptionPlan)");
    }
}
