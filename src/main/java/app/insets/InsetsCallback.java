package app.insets;

/**
 * Receives window insets, in pixels, from {@link WindowInsetsHandler}.
 */
public interface InsetsCallback {
    void onInsets(int left, int top, int right, int bottom);
}
