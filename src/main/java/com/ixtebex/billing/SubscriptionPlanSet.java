package com.ixtebex.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import json.JsonModel;
import json.JsonName;

import serialization.SerializedName;

/**
 * Pairs a yearly and a monthly plan. Building the set also marks which plan is monthly and points
 * each plan back at this set.
 */
@JsonModel(generateAdapter = true)
public final class SubscriptionPlanSet {

    @SerializedName("yearly")
    @NonNull
    private final SubscriptionPlan yearlyPlan;

    @SerializedName("monthly")
    @NonNull
    private final SubscriptionPlan monthlyPlan;

    public SubscriptionPlanSet(
            @JsonName(name = "yearly") @NonNull SubscriptionPlan yearlyPlan,
            @JsonName(name = "monthly") @NonNull SubscriptionPlan monthlyPlan) {
        super();
        this.yearlyPlan = Objects.requireNonNull(yearlyPlan);
        this.monthlyPlan = Objects.requireNonNull(monthlyPlan);
        // isMonthly and planSet are ignored by JSON, so they are filled in here after both plans
        // are stored. A plan object given to a second set is relinked to that set, so the last
        // constructor wins.
        this.monthlyPlan.isMonthly = true;
        this.yearlyPlan.isMonthly = false;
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

    @JsonModel(generateAdapter = true)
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

        /**
         * The only optional field. The other four strings are required, and requireNonNull throws
         * if any of them is null.
         */
        @SerializedName("savings")
        @Nullable
        private final String savings;

        /**
         * Ignored by JSON. It stays false until a SubscriptionPlanSet takes this plan.
         */
        @JsonName(ignore = true)
        public transient boolean isMonthly;

        /**
         * Ignored by JSON. It stays null until the plan is placed in a SubscriptionPlanSet.
         */
        @JsonName(ignore = true)
        public transient SubscriptionPlanSet planSet;

        public SubscriptionPlan(
                @JsonName(name = "product_id") @NonNull String productId,
                @JsonName(name = "price_text") @NonNull String priceText,
                @JsonName(name = "price_text_strictly_monthly") @NonNull String priceTextStrictlyMonthly,
                @JsonName(name = "option_name") @NonNull String optionName,
                @JsonName(name = "savings") @Nullable String savings) {
            super();
            this.productId = Objects.requireNonNull(productId);
            this.priceText = Objects.requireNonNull(priceText);
            this.priceTextStrictlyMonthly = Objects.requireNonNull(priceTextStrictlyMonthly);
            this.optionName = Objects.requireNonNull(optionName);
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
