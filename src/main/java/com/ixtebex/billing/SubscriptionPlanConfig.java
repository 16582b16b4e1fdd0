package com.ixtebex.billing;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi._MoshiKotlinExtensionsKt;

import common.JsonLoader;
import common.MoshiProvider;

import java.util.Map;

import kotlin.Result;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;

import app.remoteconfig.AppConfig;

/**
 * Extracts subscription plan_set config from remote config "subscription_plan_sets" key.
 */
public final class SubscriptionPlanConfig {

  /**
   * Bundled default plan sets, keyed by plan set id, each with a yearly and a monthly plan. The
   * monthly equivalents are the yearly price over 12: 1440 / 12 = 120, and 950 / 12 ≈ 79.2, shown
   * as ₹79.
   */
  public static final String planSetsJson =
      """
                {
                \t"plan_set_149_1440": {
                \t\t"yearly": {
                \t\t\t"product_id": "ai_writing_yearly",
                \t\t\t"price_text": "₹1440/year",
                \t\t\t"price_text_strictly_monthly": "₹120/month",
                \t\t\t"option_name": "Yearly",
                \t\t\t"savings": "20%"
                \t\t},
                \t\t"monthly": {
                \t\t\t"product_id": "ai_writing_monthly",
                \t\t\t"price_text": "₹149/month",
                \t\t\t"price_text_strictly_monthly": "₹149/month",
                \t\t\t"option_name": "Monthly"
                \t\t}
                \t},
                \t"plan_set_99_950": {
                \t\t"yearly": {
                \t\t\t"product_id": "ai_writing_yearly_950",
                \t\t\t"price_text": "₹950/year",
                \t\t\t"price_text_strictly_monthly": "₹79/month",
                \t\t\t"option_name": "Yearly",
                \t\t\t"savings": "20%"
                \t\t},
                \t\t"monthly": {
                \t\t\t"product_id": "ai_writing_monthly_99",
                \t\t\t"price_text": "₹99/month",
                \t\t\t"price_text_strictly_monthly": "₹99/month",
                \t\t\t"option_name": "Monthly"
                \t\t}
                \t}
                }""";

  /**
   * Built from the same adapter as the bundled parse, so remote and default JSON share one shape.
   */
  public static final JsonLoader<Map<String, SubscriptionPlanSet>> planSetsLoader;

  /** Default plan sets if remote config fails or is unavailable. */
  public static final Map<String, SubscriptionPlanSet> defaultPlanSets;

  static {
    Moshi moshi = MoshiProvider.moshi;
    JsonAdapter adapter =
        _MoshiKotlinExtensionsKt.adapter(
            moshi,
            Reflection.typeOf(
                Map.class,
                KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)),
                KTypeProjection.Companion.invariant(Reflection.typeOf(SubscriptionPlanSet.class))));
    planSetsLoader = new JsonLoader<>(adapter);

    // Parse the bundled plan sets, falling back to an empty map on failure
    Object parsed;
    try {
      parsed = (Map) adapter.fromJson(planSetsJson);
    } catch (Throwable e) {
      parsed = new Result.Failure(e);
    }
    // A parse failure is wrapped and then treated like a null result, so either way the fallback
    // below is used.
    Map map = (Map) (parsed instanceof Result.Failure ? null : parsed);
    defaultPlanSets = map == null ? MapsKt.emptyMap() : map;
  }

  /**
   * Returns the bundled plan sets JSON.
   *
   * @return JSON of plan_set_id to SubscriptionPlanSet used as the default.
   */
  public static String getPlanSetsJson() {
    return planSetsJson;
  }

  /**
   * Find the SubscriptionPlan that matches the given product ID. Searches across all plan sets in
   * the remote config.
   *
   * @param productId The product ID to search for (e.g., "ai_writing_yearly",
   *     "ai_writing_monthly")
   * @return The matching SubscriptionPlan, or null if not found
   */
  public static SubscriptionPlanSet.SubscriptionPlan findPlanByProductId(String productId) {
    // A null id returns null without reading remote config.
    if (productId == null) {
      return null;
    }
    // Remote config is read and parsed on every call. A null result means the bundled defaults are
    // searched instead.
    Map<String, SubscriptionPlanSet> remotePlanSets =
        planSetsLoader.parse(AppConfig.getString2("subscription_plan_sets"));
    Map<String, SubscriptionPlanSet> planSets =
        remotePlanSets == null ? defaultPlanSets : remotePlanSets;

    // Search through all plan sets to find matching product ID
    for (SubscriptionPlanSet planSet : planSets.values()) {
      // Monthly is checked before yearly, and the first matching set in map iteration order wins
      // if an id appears in more than one set.
      SubscriptionPlanSet.SubscriptionPlan monthlyPlan =
          planSet.getMonthlyPlan();
      if (productId.equals(monthlyPlan.getProductId())) {
        return monthlyPlan;
      }
      SubscriptionPlanSet.SubscriptionPlan yearlyPlan = planSet.getYearlyPlan();
      if (productId.equals(yearlyPlan.getProductId())) {
        return yearlyPlan;
      }
    }

    // Also reached when the map is empty.
    return null;
  }
}
