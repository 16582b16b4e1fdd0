/*
 * Enum of origins passed to subscription syncs. Each origin carries a short lowercase string
 * returned by getValue, and getEntries returns the entries list built once from values().
 */
package app.billing.purchase;

import kotlin.enums.EnumEntriesKt;

public enum PurchaseOrigin {
    PREMIUM_PAGE("premium"),
    PURCHASE_CANCEL_EDIT("purchase"),
    BACKGROUND("background");

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    PurchaseOrigin(String value) {
        this.value = value;
    }

    public static kotlin.enums.EnumEntries<PurchaseOrigin> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
