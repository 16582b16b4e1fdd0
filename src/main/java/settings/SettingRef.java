package settings;

/**
 * Names one keyboard setting by the preference key it is stored under, so that a change to it
 * can be reported as a {@link app.settings.SettingChangedEvent}.
 */
public final class SettingRef {
    public final String id;

    public SettingRef(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SettingRef && id.equals(((SettingRef) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "SettingRef(" + id + ")";
    }
}
