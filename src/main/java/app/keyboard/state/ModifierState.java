package app.keyboard.state;

/**
 * Press state of a modifier key (the symbol key): released, held down, or held down while another
 * key is typed (chording).
 */
public class ModifierState {
    public static final int RELEASING = 0;
    public static final int PRESSING = 1;
    public static final int CHORDING = 2;

    public int state = RELEASING;

    @Override
    public String toString() {
        switch (state) {
            case RELEASING:
                return "RELEASING";
            case PRESSING:
                return "PRESSING";
            case CHORDING:
                return "CHORDING";
            default:
                return "UNKNOWN";
        }
    }
}
