/*
 * Holds two mutable slots, value and aux; clear sets both to null.
 */
package app.ui.binding;

public final class ResettableHolder {
    public Object value;

    public Object aux;

    public void clear() {
        this.value = null;
        this.aux = null;
    }
}
