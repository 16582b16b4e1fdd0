/*
 * Holds the subscription data from JSON: the number of free AI writing attempts left and the list
 * of subscriptions. DEFAULT gives 20 attempts and an empty list. Instances are never changed after
 * construction; copy and copyWithSubscriptions build new states. getActiveSubscription scans the
 * list in order to choose which subscription counts as current.
 */
package com.ixtebex.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

@JsonClass(generateAdapter = true)
public final class SubscriptionState {

    /**
     * Starting state with 20 free attempts and no subscriptions; its getActiveSubscription returns
     * null.
     */
    public static final SubscriptionState DEFAULT =
            new SubscriptionState(20, EmptyList.INSTANCE);

    /**
     * Empty holder that the generated JSON adapter reads but never uses.
     */
    public static final Companion Companion = new Companion();

    @SerializedName("subscriptions")
    @NonNull
    private final List<Subscription> subscriptions;

    @SerializedName("attempts_left")
    private final int freeAiWritingAttemptsLeft;

    public SubscriptionState(
            @Json(name = "attempts_left") int freeAiWritingAttemptsLeft,
            @Json(name = "subscriptions") @NonNull List<Subscription> subscriptions) {
        super();
        this.freeAiWritingAttemptsLeft = freeAiWritingAttemptsLeft;
        this.subscriptions = Objects.requireNonNull(subscriptions);
    }

    /**
     * Keeps the attempts count and swaps in the given list, e.g. a state with 5 attempts yields a
     * new state with 5 attempts and the new list.
     */
    public static SubscriptionState copyWithSubscriptions(SubscriptionState state, ArrayList list) {
        return state.copy(state.freeAiWritingAttemptsLeft, list);
    }

    /**
     * Returns the first entitled subscription that is not expiring, otherwise the first entitled one.
     */
    @Nullable
    public final Subscription getActiveSubscription() {
        // Holds the first entitled but expiring subscription in case no entitled, non-expiring one
        // follows.
        Subscription recentlyExpiredSubscription = null;

        for (Subscription sub : subscriptions) {
            if (sub.isEntitled()) {
                if (!sub.isExpiring()) {
                    // The first entitled subscription that is not expiring wins straight away,
                    // even if expiring ones came earlier.
                    return sub;
                } else if (recentlyExpiredSubscription == null) {
                    recentlyExpiredSubscription = sub;
                }
            }
        }
        // Example: [A entitled and expiring, B not entitled, C entitled and not expiring] returns
        // C; [A and D both entitled and expiring] returns A; an empty list or one with no entitled
        // subscription returns null.
        return recentlyExpiredSubscription;
    }

    public final int getFreeAiWritingAttemptsLeft() {
        return freeAiWritingAttemptsLeft;
    }

    @NonNull
    public final SubscriptionState copy(
            @Json(name = "attempts_left") int freeAiWritingAttemptsLeft,
            @Json(name = "subscriptions") @NonNull List<Subscription> subscriptions) {
        // Same null check as the constructor, so a null list fails here first.
        Objects.requireNonNull(subscriptions);
        return new SubscriptionState(freeAiWritingAttemptsLeft, subscriptions);
    }

    @NonNull
    public final List<Subscription> getSubscriptions() {
        return subscriptions;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SubscriptionState)) {
            return false;
        }
        SubscriptionState state = (SubscriptionState) o;
        if (freeAiWritingAttemptsLeft != state.freeAiWritingAttemptsLeft) {
            return false;
        }
        // Intrinsics.areEqual is null-safe and delegates to List.equals, which compares element by
        // element in order.
        if (!Intrinsics.areEqual(subscriptions, state.subscriptions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For DEFAULT this gives 20 * 31 = 620 plus the empty list's hash of 1, so 621.
        int result = freeAiWritingAttemptsLeft * 31;
        return subscriptions.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "SubscriptionState(freeAiWritingAttemptsLeft=" + freeAiWritingAttemptsLeft + ", subscriptions=" + subscriptions + ")";
    }

    public static final class Companion {}
}
