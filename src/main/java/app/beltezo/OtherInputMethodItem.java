package app.beltezo;

import com.google.protobuf.r_2;

import cr.e_2;

import d.n_2;

import pu.k_2;

public final class OtherInputMethodItem {
    public final String keyboardName;
    public final String packageName;
    public final String inputMethodId;

    public OtherInputMethodItem(String keyboardName, String packageName, String inputMethodId) {
        // Only keyboardName is null-checked; a null inputMethodId makes hashCode throw, and a null
        // field on this item can make equals throw.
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
                return k_2.a(this.keyboardName, that.keyboardName) && this.packageName.equals(that.packageName) && this.inputMethodId.equals(that.inputMethodId);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // All three fields feed the hash, matching the fields equals compares.
        return this.inputMethodId.hashCode() + r_2.a(this.keyboardName.hashCode() * 31, this.packageName, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = e_2.a("OtherInputMethodItem(keyboardName=", this.keyboardName, ", packageName=", this.packageName, ", inputMethodId=");
        return n_2.c(sb, this.inputMethodId, ")");
    }
}
