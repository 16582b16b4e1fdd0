/*
 * A single mutable Object slot named value, which starts as null.
 */
package app.ui.binding;

public final class ValueHolder {
    public Object value;
}
