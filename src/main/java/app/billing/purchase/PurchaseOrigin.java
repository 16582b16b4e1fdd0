package app.billing.purchase;

import com.google.android.gms.internal.mlkit_vision_digital_ink.qb0;

/**
 * Each origin carries the string used for it. For example, BACKGROUND maps to "background".
 */
public enum PurchaseOrigin {
    PREMIUM_PAGE("premium"),
    PURCHASE_CANCEL_EDIT("purchase"),
    BACKGROUND("background");

    /**
     * The entries are built once from values() and shared.
     */
    private static final enums.EnumEntries $ENTRIES = qb0.f(values());
    private final String value;

    PurchaseOrigin(String value) {
        this.value = value;
    }

    public static enums.EnumEntries<PurchaseOrigin> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
