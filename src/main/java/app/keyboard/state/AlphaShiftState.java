package app.keyboard.state;

/**
 * Shift state of the letter layouts: unshifted, shifted for the next letter (by the user or
 * automatically, e.g. at the start of a sentence) or caps lock. KeyboardStateManager writes state
 * directly: 0 to clear it and AUTOMATIC_SHIFTED for an automatic shift.
 */
public final class AlphaShiftState {
    public static final int UNSHIFTED = 0;
    public static final int MANUAL_SHIFTED = 1;
    public static final int MANUAL_SHIFTED_FROM_AUTO = 2;
    public static final int AUTOMATIC_SHIFTED = 3;
    public static final int SHIFT_LOCKED = 4;
    /** Caps lock with the shift key pressed on top of it. */
    public static final int SHIFT_LOCK_SHIFTED = 5;

    public int state = UNSHIFTED;

    /**
     * Shifting keeps where the shift came from (an automatic shift becomes
     * MANUAL_SHIFTED_FROM_AUTO, caps lock becomes SHIFT_LOCK_SHIFTED); unshifting a caps lock
     * state goes back to SHIFT_LOCKED, so it never ends caps lock.
     */
    public void setShifted(boolean shifted) {
        if (shifted) {
            switch (state) {
                case UNSHIFTED:
                    state = MANUAL_SHIFTED;
                    break;
                case AUTOMATIC_SHIFTED:
                    state = MANUAL_SHIFTED_FROM_AUTO;
                    break;
                case SHIFT_LOCKED:
                    state = SHIFT_LOCK_SHIFTED;
                    break;
                default:
                    break;
            }
        } else {
            switch (state) {
                case MANUAL_SHIFTED:
                case MANUAL_SHIFTED_FROM_AUTO:
                case AUTOMATIC_SHIFTED:
                    state = UNSHIFTED;
                    break;
                case SHIFT_LOCK_SHIFTED:
                    state = SHIFT_LOCKED;
                    break;
                default:
                    break;
            }
        }
    }

    /** Locking from any state gives SHIFT_LOCKED; unlocking always leaves the letters unshifted. */
    public void setLocked(boolean locked) {
        state = locked ? SHIFT_LOCKED : UNSHIFTED;
    }

    public boolean isLocked() {
        return state == SHIFT_LOCKED || state == SHIFT_LOCK_SHIFTED;
    }

    /**
     * True for a shift the user made (MANUAL_SHIFTED, MANUAL_SHIFTED_FROM_AUTO,
     * SHIFT_LOCK_SHIFTED). AUTOMATIC_SHIFTED and plain SHIFT_LOCKED are not, so unshifting while
     * caps lock is on sends no change to the keyboard.
     */
    public boolean isShifted() {
        return state == MANUAL_SHIFTED || state == MANUAL_SHIFTED_FROM_AUTO
                || state == SHIFT_LOCK_SHIFTED;
    }

    @Override
    public String toString() {
        switch (state) {
            case UNSHIFTED:
                return "UNSHIFTED";
            case MANUAL_SHIFTED:
                return "MANUAL_SHIFTED";
            case MANUAL_SHIFTED_FROM_AUTO:
                return "MANUAL_SHIFTED_FROM_AUTO";
            case AUTOMATIC_SHIFTED:
                return "AUTOMATIC_SHIFTED";
            case SHIFT_LOCKED:
                return "SHIFT_LOCKED";
            case SHIFT_LOCK_SHIFTED:
                return "SHIFT_LOCK_SHIFTED";
            default:
                return "UNKNOWN";
        }
    }
}
