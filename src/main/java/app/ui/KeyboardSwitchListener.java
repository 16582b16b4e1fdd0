package app.ui;

/**
 * Receives the layout, shift and panel changes that the keyboard state manager decides on.
 */
public interface KeyboardSwitchListener {
    void setKeyboardLayout(int layoutId);

    void setNativeLayout(boolean nativeLayout);

    void setShiftMode(int shiftMode);

    void requestAutoShift(int autoCaps, int capsMode);

    void openPanel(MenuItem2 item);
}
