/*
 * Describes another keyboard by its name, package and input method id. Equality and hashing use
 * all three, so two entries match only when every field does.
 */
package app.beltezo;

import kotlin.jvm.internal.Intrinsics;

public final class OtherInputMethodItem {
    public final String keyboardName;
    public final String packageName;
    public final String inputMethodId;

    public OtherInputMethodItem(String keyboardName, String packageName, String inputMethodId) {
        // keyboardName is null-checked, and the other two fields are stored as given.
        keyboardName.getClass();
        this.keyboardName = keyboardName;
        this.packageName = packageName;
        this.inputMethodId = inputMethodId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OtherInputMethodItem) {
                OtherInputMethodItem that = (OtherInputMethodItem) other;
                // keyboardName is compared with areEqual, which accepts nulls on either side.
                return Intrinsics.areEqual(this.keyboardName, that.keyboardName) && this.packageName.equals(that.packageName) && this.inputMethodId.equals(that.inputMethodId);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The standard 31-multiplier combination: (name hash × 31 + package hash) × 31 + id hash.
        return this.inputMethodId.hashCode() + (this.keyboardName.hashCode() * 31 + this.packageName.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OtherInputMethodItem(keyboardName=").append(this.keyboardName).append(", packageName=").append(this.packageName).append(", inputMethodId=");
        return sb.append(this.inputMethodId).append(")").toString();
    }
}
