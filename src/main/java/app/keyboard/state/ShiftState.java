package app.keyboard.state;

/**
 * Press state of the shift key. Besides the modifier states it can be pressed while the keyboard
 * is already shifted, or ignored until released. Automatic shift only applies while it is
 * RELEASING and not IGNORING; CHORDING (shift held while typing) keeps a manual shift.
 */
public final class ShiftState extends ModifierState {
    public static final int PRESSING_ON_SHIFTED = 3;
    public static final int IGNORING = 4;

    @Override
    public String toString() {
        switch (state) {
            case PRESSING_ON_SHIFTED:
                return "PRESSING_ON_SHIFTED";
            case IGNORING:
                return "IGNORING";
            default:
                return super.toString();
        }
    }
}
