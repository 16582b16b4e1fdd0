package recognizer;

import android.content.ComponentName;

/** State of one speech recognition service on the device, as read by RecognitionComponents. */
public final class ComponentStatus {
    public final ComponentName component;
    private final boolean installed;
    private final boolean enabled;
    private final boolean selected;
    private final boolean blocked;

    public ComponentStatus(ComponentName component, boolean installed, boolean enabled,
            boolean selected, boolean blocked) {
        this.component = component;
        this.installed = installed;
        this.enabled = enabled;
        this.selected = selected;
        this.blocked = blocked;
    }

    /** The service's package is installed and declares the service. */
    public boolean isInstalled() {
        return installed;
    }

    /** Neither the package nor the service is disabled. */
    public boolean isEnabled() {
        return enabled;
    }

    /** The service is the one chosen in the system's voice recognition setting. */
    public boolean isSelected() {
        return selected;
    }

    /** The package is suspended, so the service cannot run. */
    public boolean isBlocked() {
        return blocked;
    }

    @Override
    public String toString() {
        return "ComponentStatus(component=" + component + ", installed=" + installed + ", enabled="
                + enabled + ", selected=" + selected + ", blocked=" + blocked + ")";
    }
}
