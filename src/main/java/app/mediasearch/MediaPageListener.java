package app.mediasearch;

/**
 * Receives what the pages of the media panel report to the panel that holds them: scrolling, which
 * slides the panel's bottom bar out of the way, and the back action.
 */
public interface MediaPageListener {

    /** A page's content scrolled vertically by delta pixels (positive when scrolling down). */
    void onOffsetChanged(int delta);

    /** The page asked to leave the media panel. */
    void onMediaBack();
}
