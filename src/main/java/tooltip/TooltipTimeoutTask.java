package tooltip;

/** Hides the typing tooltip once it has been shown for its timeout. */
public final class TooltipTimeoutTask implements Runnable {
    public final TypingTooltipController tooltip;

    public TooltipTimeoutTask(TypingTooltipController tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public void run() {
        tooltip.dismiss();
    }
}
