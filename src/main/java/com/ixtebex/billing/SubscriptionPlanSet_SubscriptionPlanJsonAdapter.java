/*
 * Moshi adapter that reads and writes one SubscriptionPlan as a JSON object with keys product_id,
 * price_text, price_text_strictly_monthly, option_name and savings. Reading collects each field as
 * it appears, in any order, skips unknown keys, and throws at once on an explicit null for any of
 * the four required strings. After the object closes, it reports the first required field that
 * never appeared and otherwise calls the SubscriptionPlan constructor. Savings goes through a
 * separate nullable adapter, so it may be null or absent.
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
public final class SubscriptionPlanSet_SubscriptionPlanJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<String> nullableStringAdapter;

    public SubscriptionPlanSet_SubscriptionPlanJsonAdapter(Moshi moshi) {
        Objects.requireNonNull(moshi);
        // Positions in this list are the switch cases below: 0 product_id, 1 price_text, 2
        // price_text_strictly_monthly, 3 option_name, 4 savings.
        options = JsonReader.Options.of("product_id", "price_text", "price_text_strictly_monthly", "option_name", "savings");
        EmptySet emptySet = EmptySet.INSTANCE;
        // The same String type is requested twice; the required-field checks are done in this
        // class, not by the adapters.
        stringAdapter = moshi.adapter(String.class, emptySet, "productId");
        nullableStringAdapter = moshi.adapter(String.class, emptySet, "savings");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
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
                // Chosen up front for the four required fields; case 4 uses nullableStringAdapter
                // instead.
                JsonAdapter<String> adapter = stringAdapter;
                switch (index) {
                    case 0:
                        productId = adapter.fromJson(reader);
                        if (productId != null) break;
                        // An explicit JSON null for a required field fails here, before the rest
                        // of the object is read.
                        throw Util.unexpectedNull("productId", "product_id", reader);
                    case 1:
                        priceText = adapter.fromJson(reader);
                        if (priceText != null) break;
                        throw Util.unexpectedNull("priceText", "price_text", reader);
                    case 2:
                        priceTextStrictlyMonthly = adapter.fromJson(reader);
                        if (priceTextStrictlyMonthly != null) break;
                        throw Util.unexpectedNull("priceTextStrictlyMonthly", "price_text_strictly_monthly", reader);
                    case 3:
                        optionName = adapter.fromJson(reader);
                        if (optionName != null) break;
                        throw Util.unexpectedNull("optionName", "option_name", reader);
                    case 4:
                        // Null is accepted and stored as is; a repeated "savings" key keeps the
                        // last value.
                        savings = nullableStringAdapter.fromJson(reader);
                        break;
                    // Not reached for names in options, since selectName only returns 0 to 4 or
                    // -1.
                    default:
                }
            } else {
                // Unknown keys and their full values are skipped so newer fields do not break
                // older readers.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        String optionName2 = optionName;
        // Missing fields are checked in declaration order, so {"product_id":"a","price_text":"b"}
        // fails naming priceTextStrictlyMonthly even though option_name is also absent.
        if (productId == null) {
            throw Util.missingProperty("productId", "product_id", reader);
        } else {
            if (priceText == null) {
                throw Util.missingProperty("priceText", "price_text", reader);
            } else {
                if (priceTextStrictlyMonthly == null) {
                    throw Util.missingProperty("priceTextStrictlyMonthly", "price_text_strictly_monthly", reader);
                } else {
                    if (optionName2 == null) {
                        throw Util.missingProperty("optionName", "option_name", reader);
                    } else {
                        return new SubscriptionPlanSet.SubscriptionPlan(productId, priceText, priceTextStrictlyMonthly, optionName2, savings);
                    }
                }
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        SubscriptionPlanSet.SubscriptionPlan subscriptionPlan = (SubscriptionPlanSet.SubscriptionPlan) obj;
        Objects.requireNonNull(writer);
        if (subscriptionPlan != null) {
            writer.beginObject();
            writer.name("product_id");
            JsonAdapter<String> textAdapter = stringAdapter;
            textAdapter.toJson(writer, subscriptionPlan.getProductId());
            writer.name("price_text");
            textAdapter.toJson(writer, subscriptionPlan.getPriceText());
            writer.name("price_text_strictly_monthly");
            textAdapter.toJson(writer, subscriptionPlan.getPriceTextStrictlyMonthly());
            writer.name("option_name");
            textAdapter.toJson(writer, subscriptionPlan.getOptionName());
            writer.name("savings");
            // Savings is written through the nullable adapter, so a plan without savings
            // serializes without throwing.
            nullableStringAdapter.toJson(writer, subscriptionPlan.getSavings());
            writer.endObject();
        } else {
            // A null plan produces no JSON output; it throws NullPointerException.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(SubscriptionPlanSet.SubscriptionPlan)";
    }
}
