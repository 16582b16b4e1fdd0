package app.common2;

import android.os.Build;

/**
 * Device makers that need special handling. {@code Companion.getCurrent()} matches
 * {@link Build#MANUFACTURER} (case-insensitively) against each constant's manufacturer names.
 */
public enum Manufacturer {
    VIVO("vivo"),
    SAMSUNG("samsung"),
    XIAOMI("xiaomi"),
    OPPO("oppo"),
    REALME("realme"),
    ONE_PLUS("oneplus"),
    INFINIX("infinix"),
    TECNO("tecno"),
    HONOR("honor"),
    ITEL("itel"),
    HUAWEI("huawei"),
    NOTHING("nothing"),
    ZTE("zte"),
    NUBIA("nubia"),
    LE("letv", "leeco", "lemobile"),
    QIKU("qiku", "360"),
    SMARTISAN("smartisan");

    public static final Detector Companion = new Detector();

    /** Lower-case values of Build.MANUFACTURER that identify this maker. */
    private final String[] manufacturerNames;

    Manufacturer(String... manufacturerNames) {
        this.manufacturerNames = manufacturerNames;
    }

    private static Manufacturer detect() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            return null;
        }
        String name = manufacturer.trim().toLowerCase(java.util.Locale.ROOT);
        for (Manufacturer candidate : values()) {
            for (String known : candidate.manufacturerNames) {
                if (known.equals(name)) {
                    return candidate;
                }
            }
        }
        return null;
    }

    public static final class Detector {
        /**
         * Returns the maker of the running device, or null when Build.MANUFACTURER matches none
         * of the constants.
         */
        public Manufacturer getCurrent() {
            return detect();
        }
    }
}
