package app.feedback;

/**
 * Packs the input layout code sent with feedback (0 Latin, 1 Manglish, 2 handwriting, 3 native
 * layout) together with the native layout type (LayoutVariant value, 0 primary, 1 ALT_1).
 */
public final class InputLayoutCodes {

    private InputLayoutCodes() {
    }

    /** Tens digit is the layout code, units digit the native layout type: 3 with ALT_1 gives 31. */
    public static int encode(int layoutCode, int nativeLayoutType) {
        return layoutCode * 10 + nativeLayoutType;
    }
}
