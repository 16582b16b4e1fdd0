/*
 * Builds a table from SetupFlow.Variant ordinal to a 1-based case number (V12 to 1, V20 to 2, V21
 * to 3). Unlisted ordinals stay 0, and each NoSuchFieldError is ignored, so a missing constant
 * leaves its slot at 0.
 */
package app.evnefen;

import app.setupflow.SetupFlow;

/**
 * Maps easy-config variants to switch indices.
 */
public final class SetupVariantSwitchMap {
    public static final int[] VARIANT_INDICES;

    static {
        int[] indices = new int[SetupFlow.Variant.values().length];
        try {
            indices[SetupFlow.Variant.V12.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[SetupFlow.Variant.V20.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[SetupFlow.Variant.V21.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        VARIANT_INDICES = indices;
    }
}
