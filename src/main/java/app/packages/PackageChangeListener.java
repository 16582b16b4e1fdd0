package app.packages;

/**
 * Interface for receiving events when a package is added or removed.
 */
public interface PackageChangeListener {
    /**
     * Called when a package related event (install/uninstall) is received.
     *
     * @param action  Action that caused this event. One of the {@code android.intent.action.PACKAGE_*}
     *                constants.
     * @param pkgName Name of the package that triggered this callback.
     */
    void onPackageChanged(String action, String pkgName);
}
