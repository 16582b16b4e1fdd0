/*
 * Models the outcome of one purchase attempt as a closed set of final classes, each pairing a Play
 * Billing `BillingClient.BillingResponseCode` with an optional user-facing message. Every class
 * except UnknownError exposes a shared INSTANCE, and its equals is type-based, so any instance of
 * that class equals INSTANCE and hashes to the same fixed constant. UnknownError instead carries
 * the raw response code it was built with and compares by that code. Callers can branch on the
 * concrete type or read the code and message through the interface.
 */
package com.ixtebex.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;

/**
 * The result of a billing purchase attempt. It encapsulates the outcome of an attempt to purchase a product,
 * including both successful and failure cases.
 */
public interface PurchaseResult {
    /**
     * Nullable: Complete and UserCanceled return null, while AlreadyOwned, ItemUnavailable,
     * ServiceDisconnected and UnknownError return fixed text, so callers must null-check before
     * showing it.
     */
    @Nullable
    String getMessage();

    /**
     * For the singleton types this is a fixed BillingResponseCode constant; UnknownError returns
     * whatever code it was constructed with.
     */
    int getResponseCode();

    final class AlreadyOwned implements PurchaseResult {

        /**
         * Shared instance; the implicit public constructor still allows other instances, but
         * equals treats them all as equal to this one.
         */
        public static final AlreadyOwned INSTANCE = new AlreadyOwned();

        public static final int RESPONSE_CODE = BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED;

        @NonNull
        public static final String MESSAGE = "Already owned";

        @NonNull
        @Override
        public final String getMessage() {
            return MESSAGE;
        }

        @Override
        public final int getResponseCode() {
            return RESPONSE_CODE;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Equality depends only on the type, since the class has no per-instance state.
            if (!(o instanceof AlreadyOwned)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed constant keeps hashCode consistent with equals, because every AlreadyOwned
            // is equal to every other one.
            return -620219636;
        }

        @Override
        public final String toString() {
            return "AlreadyOwned";
        }
    }

    final class Complete implements PurchaseResult {

        public static final Complete INSTANCE = new Complete();

        @Override
        public final int getResponseCode() {
            // Literal 0 is the value of BillingResponseCode.OK, the only result here that is not a
            // failure.
            return 0;
        }

        @Nullable
        @Override
        public final String getMessage() {
            // No message on success, so a caller that displays getMessage has nothing to show.
            return null;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Complete)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 885482136;
        }

        @Override
        public final String toString() {
            return "Complete";
        }
    }

    final class ItemUnavailable implements PurchaseResult {

        public static final ItemUnavailable INSTANCE = new ItemUnavailable();

        public static final int RESPONSE_CODE = BillingClient.BillingResponseCode.ITEM_UNAVAILABLE;

        @NonNull
        public static final String MESSAGE = "Couldn't fetch item to purchase. Please try again.";

        @NonNull
        @Override
        public final String getMessage() {
            return MESSAGE;
        }

        @Override
        public final int getResponseCode() {
            return RESPONSE_CODE;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ItemUnavailable)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -420036354;
        }

        @Override
        public final String toString() {
            return "ItemUnavailable";
        }
    }

    final class ServiceDisconnected implements PurchaseResult {

        public static final ServiceDisconnected INSTANCE = new ServiceDisconnected();

        public static final int RESPONSE_CODE = BillingClient.BillingResponseCode.SERVICE_DISCONNECTED;

        @NonNull
        public static final String MESSAGE = "Unable to connect to Play Store. Please try again.";

        @NonNull
        @Override
        public final String getMessage() {
            return MESSAGE;
        }

        @Override
        public final int getResponseCode() {
            return RESPONSE_CODE;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ServiceDisconnected)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1488252625;
        }

        @Override
        public final String toString() {
            return "ServiceDisconnected";
        }
    }

    final class UnknownError implements PurchaseResult {

        /**
         * Raw response code from the billing library for cases that no dedicated type covers.
         */
        public final int playResponseCode;

        public UnknownError(int playResponseCode) {
            super();
            this.playResponseCode = playResponseCode;
        }

        @NonNull
        @Override
        public final String getMessage() {
            // The same generic text is returned whatever the code is, so the code is the only
            // thing that tells two unknown errors apart.
            return "An error occurred. Please try again.";
        }

        @Override
        public final int getResponseCode() {
            return playResponseCode;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UnknownError)) {
                return false;
            }
            UnknownError other = (UnknownError) o;
            // Equal only when the codes match: UnknownError(6) equals another UnknownError(6) but
            // not UnknownError(7).
            return playResponseCode == other.playResponseCode;
        }

        @Override
        public final int hashCode() {
            // Using the code itself as the hash keeps equal instances hashing alike.
            return playResponseCode;
        }

        @Override
        public final String toString() {
            return "UnknownError(playResponseCode=" + playResponseCode + ")";
        }
    }

    final class UserCanceled implements PurchaseResult {

        public static final UserCanceled INSTANCE = new UserCanceled();

        public static final int RESPONSE_CODE = BillingClient.BillingResponseCode.USER_CANCELED;

        @Nullable
        @Override
        public final String getMessage() {
            // A user cancellation carries no message, like Complete, even though its response code
            // marks a non-success.
            return null;
        }

        @Override
        public final int getResponseCode() {
            return RESPONSE_CODE;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UserCanceled)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -903920797;
        }

        @Override
        public final String toString() {
            return "UserCanceled";
        }
    }
}
