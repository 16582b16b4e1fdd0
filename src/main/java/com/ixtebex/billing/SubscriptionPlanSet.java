/*
 * Holds the yearly and monthly subscription plans read from JSON, with field names given both for
 * Moshi (@Json, via the generated adapter) and Gson (@SerializedName). Building a set mutates both
 * plans: it flags which one is monthly and points each plan's planSet back at the set. Those two
 * back-fields are transient and @Json(ignore = true), so they are never read from or written to
 * JSON and only get values once a set is constructed. A plan object reused in a second set ends up
 * pointing at the later set.
 */
package com.ixtebex.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

import com.google.gson.annotations.SerializedName;

@JsonClass(generateAdapter = true)
public final class SubscriptionPlanSet {

    @SerializedName("yearly")
    @NonNull
    private final SubscriptionPlan yearlyPlan;

    @SerializedName("monthly")
    @NonNull
    private final SubscriptionPlan monthlyPlan;

    public SubscriptionPlanSet(
            @Json(name = "yearly") @NonNull SubscriptionPlan yearlyPlan,
            @Json(name = "monthly") @NonNull SubscriptionPlan monthlyPlan) {
        super();
        this.yearlyPlan = Objects.requireNonNull(yearlyPlan);
        this.monthlyPlan = Objects.requireNonNull(monthlyPlan);
        // The yearly flag is written after the monthly one, so if the same plan object is passed
        // for both arguments it ends with isMonthly false.
        this.monthlyPlan.isMonthly = true;
        this.yearlyPlan.isMonthly = false;
        // Back-links let code holding a single plan reach its sibling through planSet.
        this.monthlyPlan.planSet = this;
        this.yearlyPlan.planSet = this;
    }

    @NonNull
    public final SubscriptionPlan getMonthlyPlan() {
        return monthlyPlan;
    }

    @NonNull
    public final SubscriptionPlan getYearlyPlan() {
        return yearlyPlan;
    }

    @JsonClass(generateAdapter = true)
    public static final class SubscriptionPlan {

        @SerializedName("product_id")
        @NonNull
        private final String productId;

        @SerializedName("price_text")
        @NonNull
        private final String priceText;

        @SerializedName("price_text_strictly_monthly")
        @NonNull
        private final String priceTextStrictlyMonthly;

        @SerializedName("option_name")
        @NonNull
        private final String optionName;

        @SerializedName("savings")
        @Nullable
        private final String savings;

        /**
         * False until a SubscriptionPlanSet constructor sets it, so a plan built on its own reads
         * as yearly.
         */
        @Json(ignore = true)
        public transient boolean isMonthly;

        /**
         * Null until a SubscriptionPlanSet is built with this plan.
         */
        @Json(ignore = true)
        public transient SubscriptionPlanSet planSet;

        /**
         * The four text fields are required and fail fast with NullPointerException; only savings
         * may be absent.
         */
        public SubscriptionPlan(
                @Json(name = "product_id") @NonNull String productId,
                @Json(name = "price_text") @NonNull String priceText,
                @Json(name = "price_text_strictly_monthly") @NonNull String priceTextStrictlyMonthly,
                @Json(name = "option_name") @NonNull String optionName,
                @Json(name = "savings") @Nullable String savings) {
            super();
            this.productId = Objects.requireNonNull(productId);
            this.priceText = Objects.requireNonNull(priceText);
            this.priceTextStrictlyMonthly = Objects.requireNonNull(priceTextStrictlyMonthly);
            this.optionName = Objects.requireNonNull(optionName);
            // Null when the plan has no savings text, for example when the JSON omits "savings" or
            // sets it to null.
            this.savings = savings;
        }

        @NonNull
        public final String getOptionName() {
            return optionName;
        }

        @NonNull
        public final String getPriceText() {
            return priceText;
        }

        @NonNull
        public final String getPriceTextStrictlyMonthly() {
            return priceTextStrictlyMonthly;
        }

        @NonNull
        public final String getProductId() {
            return productId;
        }

        @Nullable
        public final String getSavings() {
            return savings;
        }
    }
}
