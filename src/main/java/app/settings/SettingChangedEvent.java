/*
 * Immutable value describing a changed setting by its name and new value. Equality, hash code and
 * text form are all derived from both fields, so two events with the same name and equal values
 * compare equal.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

public final class SettingChangedEvent {
  public final String settingName;
  public final Object newValue;

  public SettingChangedEvent(String settingName, Object newValue) {
    super();
    this.settingName = settingName;
    this.newValue = newValue;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      return other instanceof SettingChangedEvent
          && Intrinsics.areEqual(this.settingName, ((SettingChangedEvent) other).settingName)
          && this.newValue.equals(((SettingChangedEvent) other).newValue);
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The hash is name * 31 + value, built from the same two fields that equals compares.
    return this.newValue.hashCode() + this.settingName.hashCode() * 31;
  }

  @Override
  public final String toString() {
    return "SettingChangedEvent(settingName="
        + this.settingName
        + ", newValue="
        + this.newValue
        + ")";
  }
}
