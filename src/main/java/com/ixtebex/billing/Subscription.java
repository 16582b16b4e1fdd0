package com.ixtebex.billing;

import com.squareup.moshi.JsonClass;

import java.util.Objects;

/**
 * One writing-assistant subscription as kept in SubscriptionState. The "in app" flags come from
 * Google Play; the "in server" values come from the subscription sync with the server and stay
 * null until the server has answered. SubscriptionJsonAdapter reads and writes it with snake_case
 * keys in the constructor's order.
 */
@JsonClass(generateAdapter = true)
public final class Subscription {
    private final String productId;
    private final String token;
    private final boolean isExpiringInApp;
    private final boolean isAcknowledgedInApp;
    private final Boolean hasSyncedWithServer;
    private final boolean isValidatedInServer;
    /** Epoch milliseconds of the next renewal or, for an expiring subscription, of its end. */
    private final Long nextBillingDate;
    private final Boolean isExpiringInServer;

    public Subscription(String productId, String token, boolean isExpiringInApp, boolean isAcknowledgedInApp,
                        Boolean hasSyncedWithServer, boolean isValidatedInServer, Long nextBillingDate,
                        Boolean isExpiringInServer) {
        this.productId = Objects.requireNonNull(productId);
        this.token = Objects.requireNonNull(token);
        this.isExpiringInApp = isExpiringInApp;
        this.isAcknowledgedInApp = isAcknowledgedInApp;
        this.hasSyncedWithServer = hasSyncedWithServer;
        this.isValidatedInServer = isValidatedInServer;
        this.nextBillingDate = nextBillingDate;
        this.isExpiringInServer = isExpiringInServer;
    }

    public final String getProductId() {
        return productId;
    }

    public final String getToken() {
        return token;
    }

    /** The Play purchase token of this subscription, used to replace it with another plan. */
    public final String getPurchaseToken() {
        return token;
    }

    public final boolean isExpiringInApp() {
        return isExpiringInApp;
    }

    public final boolean isAcknowledgedInApp() {
        return isAcknowledgedInApp;
    }

    public final Boolean getHasSyncedWithServer() {
        return hasSyncedWithServer;
    }

    public final boolean isValidatedInServer() {
        return isValidatedInServer;
    }

    public final Long getNextBillingDate() {
        return nextBillingDate;
    }

    /** The end of the current billing period in epoch milliseconds, or null when unknown. */
    public final Long getEndTime() {
        return nextBillingDate;
    }

    public final Boolean isExpiringInServer() {
        return isExpiringInServer;
    }

    /** The server's answer wins once known; before that, Play's auto-renewing flag decides. */
    public final boolean isExpiring() {
        return isExpiringInServer != null ? isExpiringInServer : isExpiringInApp;
    }

    /** TRUE while the subscription renews automatically, FALSE once it has been cancelled. */
    public final Boolean getAutoRenewing() {
        return !isExpiring();
    }

    /**
     * True while the subscription gives access: the server has not refused it, and an expiring
     * subscription has not yet passed its end date.
     */
    public final boolean isEntitled() {
        if (!isValidatedInServer) {
            return false;
        }
        return !(isExpiring() && nextBillingDate != null && nextBillingDate < System.currentTimeMillis());
    }

    /** The configured plan for this product id, or null when no plan set holds it. */
    public final SubscriptionPlanSet.SubscriptionPlan getPlan() {
        return SubscriptionPlanConfig.findPlanByProductId(productId);
    }

    /** The plan this subscription is on; the same as {@link #getPlan()}. */
    public final SubscriptionPlanSet.SubscriptionPlan getCurrentPlan() {
        return getPlan();
    }

    public final Subscription copy(String productId, String token, boolean isExpiringInApp, boolean isAcknowledgedInApp,
                                   Boolean hasSyncedWithServer, boolean isValidatedInServer, Long nextBillingDate,
                                   Boolean isExpiringInServer) {
        return new Subscription(productId, token, isExpiringInApp, isAcknowledgedInApp, hasSyncedWithServer,
                isValidatedInServer, nextBillingDate, isExpiringInServer);
    }

    /** A copy carrying the latest Play purchase data; the server values are kept. */
    public final Subscription withPlayPurchase(String token, boolean isExpiringInApp, boolean isAcknowledgedInApp) {
        return copy(productId, token, isExpiringInApp, isAcknowledgedInApp, hasSyncedWithServer, isValidatedInServer,
                nextBillingDate, isExpiringInServer);
    }

    /** A copy with only the synced-with-server flag replaced. */
    public final Subscription withSyncedWithServer(Boolean hasSyncedWithServer) {
        return copy(productId, token, isExpiringInApp, isAcknowledgedInApp, hasSyncedWithServer, isValidatedInServer,
                nextBillingDate, isExpiringInServer);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Subscription)) {
            return false;
        }
        Subscription that = (Subscription) o;
        return productId.equals(that.productId) && token.equals(that.token)
                && isExpiringInApp == that.isExpiringInApp && isAcknowledgedInApp == that.isAcknowledgedInApp
                && Objects.equals(hasSyncedWithServer, that.hasSyncedWithServer)
                && isValidatedInServer == that.isValidatedInServer
                && Objects.equals(nextBillingDate, that.nextBillingDate)
                && Objects.equals(isExpiringInServer, that.isExpiringInServer);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(productId, token, isExpiringInApp, isAcknowledgedInApp, hasSyncedWithServer,
                isValidatedInServer, nextBillingDate, isExpiringInServer);
    }

    @Override
    public final String toString() {
        return "Subscription(productId=" + productId + ", token=" + token + ", isExpiringInApp=" + isExpiringInApp
                + ", isAcknowledgedInApp=" + isAcknowledgedInApp + ", hasSyncedWithServer=" + hasSyncedWithServer
                + ", isValidatedInServer=" + isValidatedInServer + ", nextBillingDate=" + nextBillingDate
                + ", isExpiringInServer=" + isExpiringInServer + ")";
    }
}
