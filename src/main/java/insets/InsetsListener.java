package insets;

/**
 * Receives the window insets a screen must keep clear (system bars, cutout and keyboard), in
 * pixels per side.
 */
public interface InsetsListener {
    void applyWindowInsets(int left, int top, int right, int bottom);
}
