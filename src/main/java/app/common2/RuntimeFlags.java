package app.common2;

/**
 * Runtime feature flags as a bit set, set by the debug settings (0 when none is set). Readers take
 * a snapshot of value before a long task so the flags stay fixed while it runs.
 */
public final class RuntimeFlags {
    public static volatile int value;

    private RuntimeFlags() {
    }

    public static boolean isSet(int flag) {
        return (value & flag) != 0;
    }

    public static void set(int flag, boolean enabled) {
        value = enabled ? (value | flag) : (value & ~flag);
    }
}
