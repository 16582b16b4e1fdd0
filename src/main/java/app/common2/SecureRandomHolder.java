package app.common2;

import java.security.SecureRandom;

/**
 * Holder for a single reusable SecureRandom instance.
 */
public final class SecureRandomHolder {

    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final SecureRandom random = new SecureRandom();
}
