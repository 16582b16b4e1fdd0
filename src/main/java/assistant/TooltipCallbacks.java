package assistant;

/** Receives the taps on a tooltip: on its body and on its close button. */
public interface TooltipCallbacks {
    /** The tooltip's body was tapped. */
    void onTooltipClicked();

    /** The tooltip's close button was tapped. */
    void onTooltipClosed();
}
