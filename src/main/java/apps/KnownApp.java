package apps;

/**
 * Apps the keyboard treats specially when sending media or offering suggestions, each with the
 * package names it is published under.
 */
public enum KnownApp {
    WHATSAPP("com.whatsapp", "com.whatsapp.w4b"),
    TELEGRAM("org.telegram.messenger", "org.telegram.messenger.web", "org.thunderdog.challegram"),
    FACEBOOK("com.facebook.katana", "com.facebook.lite"),
    FACEBOOK_MESSENGER("com.facebook.orca", "com.facebook.mlite"),
    MESSAGES("com.google.android.apps.messaging", "com.samsung.android.messaging"),
    LINKEDIN("com.linkedin.android"),
    TWITTER("com.twitter.android"),
    SLACK("com.Slack"),
    MICROSOFT_TEAMS("com.microsoft.teams");

    private final String[] packageNames;

    KnownApp(String... packageNames) {
        this.packageNames = packageNames;
    }

    /** The package names this app is published under (a copy). */
    public String[] getPackageNames() {
        return packageNames.clone();
    }

    /** True when packageName is one of this app's packages; false for null. */
    public boolean hasPackageName(String packageName) {
        if (packageName == null) {
            return false;
        }
        for (String name : packageNames) {
            if (name.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
