/*
 * Converts Subscription objects to and from JSON objects with snake_case keys for Moshi. fromJson
 * reads keys in any order, matching each against a fixed name list and reading its value with one
 * of four delegate adapters; unknown keys are skipped. Five fields must be present and non-null,
 * and three may be null or absent. toJson writes all eight keys in one fixed order, and a null
 * value is rejected rather than written.
 */
package com.ixtebex.billing;

import androidx.annotation.NonNull;

import kotlin.collections.EmptySet;



import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
public final class SubscriptionJsonAdapter extends JsonAdapter {

    /**
     * The position of each name here is the case index used in fromJson, so reordering this list
     * changes which field each key fills.
     */
    public final JsonReader.Options options = JsonReader.Options.of(
            new String[]{
                    "sku_id",
                    "token",
                    "is_expiring_in_app",
                    "is_acknowledged_in_app",
                    "has_synced_with_server",
                    "is_validated_in_server",
                    "next_billing_date",
                    "is_expiring_in_server"
            }
    );

    public final JsonAdapter<String> stringAdapter;

    public final JsonAdapter<Boolean> booleanAdapter;

    public final JsonAdapter<Boolean> nullableBooleanAdapter;

    public final JsonAdapter<Long> nullableLongAdapter;

    public SubscriptionJsonAdapter(Moshi moshi) {
        // The third argument is the property name Moshi uses in error messages; this one adapter
        // reads both sku_id and token.
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "productId");
        // Boolean.TYPE serves the required flags; the nullable fields use Boolean.class and
        // Long.class.
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "isExpiringInApp");
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, EmptySet.INSTANCE, "hasSyncedWithServer");
        this.nullableLongAdapter = moshi.adapter(Long.class, EmptySet.INSTANCE, "nextBillingDate");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String productId = null;
        String token = null;
        Boolean isExpiringInApp = null;
        Boolean isAcknowledgedInApp = null;
        Boolean hasSyncedWithServer = null;
        Boolean isValidatedInServer = null;
        Long nextBillingDate = null;
        Boolean isExpiringInServer = null;

        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // -1 means the key is not in options, so both the name and its value are
                // discarded.
                case -1 -> {
                    reader.skipName();
                    reader.skipValue();
                }
                case 0 -> {
                    productId = stringAdapter.fromJson(reader);
                    // An explicit JSON null for a required key fails at once, naming both the
                    // property and the JSON key.
                    if (productId == null) {
                        throw Util.unexpectedNull("productId", "sku_id", reader);
                    }
                }
                case 1 -> {
                    token = stringAdapter.fromJson(reader);
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader);
                    }
                }
                case 2 -> {
                    isExpiringInApp = booleanAdapter.fromJson(reader);
                    if (isExpiringInApp == null) {
                        throw Util.unexpectedNull("isExpiringInApp", "is_expiring_in_app", reader);
                    }
                }
                case 3 -> {
                    isAcknowledgedInApp = booleanAdapter.fromJson(reader);
                    if (isAcknowledgedInApp == null) {
                        throw Util.unexpectedNull("isAcknowledgedInApp", "is_acknowledged_in_app", reader);
                    }
                }
                // Nullable fields accept JSON null; a repeated key simply overwrites the earlier
                // value.
                case 4 -> hasSyncedWithServer = nullableBooleanAdapter.fromJson(reader);
                case 5 -> {
                    isValidatedInServer = booleanAdapter.fromJson(reader);
                    if (isValidatedInServer == null) {
                        throw Util.unexpectedNull("isValidatedInServer", "is_validated_in_server", reader);
                    }
                }
                case 6 -> nextBillingDate = nullableLongAdapter.fromJson(reader);
                case 7 -> isExpiringInServer = nullableBooleanAdapter.fromJson(reader);
                // Unreachable, since selectName returns only -1 or an index from 0 to 7.
                default -> {
                }
            }
        }

        reader.endObject();

        // An absent required key is detected only after the object closes; for example
        // {"sku_id":"a"} fails here on token.
        if (productId == null) {
            throw Util.missingProperty("productId", "sku_id", reader);
        }
        if (token == null) {
            throw Util.missingProperty("token", "token", reader);
        }
        if (isExpiringInApp == null) {
            throw Util.missingProperty("isExpiringInApp", "is_expiring_in_app", reader);
        }
        if (isAcknowledgedInApp == null) {
            throw Util.missingProperty("isAcknowledgedInApp", "is_acknowledged_in_app", reader);
        }
        if (isValidatedInServer == null) {
            throw Util.missingProperty("isValidatedInServer", "is_validated_in_server", reader);
        }

        return new Subscription(
                productId,
                token,
                isExpiringInApp,
                isAcknowledgedInApp,
                hasSyncedWithServer,
                isValidatedInServer,
                nextBillingDate,
                isExpiringInServer
        );
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        // Any value that is not a Subscription fails this cast with ClassCastException.
        Subscription value_ = (Subscription) value;
        if (value_ != null) {
            writer.beginObject();
            writer.name("sku_id");
            stringAdapter.toJson(writer, value_.getProductId());
            writer.name("token");
            stringAdapter.toJson(writer, value_.getToken());
            writer.name("is_expiring_in_app");
            booleanAdapter.toJson(writer, value_.isExpiringInApp());
            writer.name("is_acknowledged_in_app");
            booleanAdapter.toJson(writer, value_.isAcknowledgedInApp());
            writer.name("has_synced_with_server");
            nullableBooleanAdapter.toJson(writer, value_.getHasSyncedWithServer());
            writer.name("is_validated_in_server");
            booleanAdapter.toJson(writer, value_.isValidatedInServer());
            writer.name("next_billing_date");
            nullableLongAdapter.toJson(writer, value_.getNextBillingDate());
            writer.name("is_expiring_in_server");
            // The nullable fields are always written, even when their value is null.
            nullableBooleanAdapter.toJson(writer, value_.isExpiringInServer());
            writer.endObject();
            return;
        }
        // Moshi's nullSafe() wrapper writes JSON null for a null value instead of reaching this
        // throw.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @NonNull
    @Override
    public final String toString() {
        // Identifies the adapter in debugging output and error messages.
        return "GeneratedJsonAdapter(Subscription)";
    }
}
