/*
 * A mutable holder of three untyped references, each null until assigned.
 */
package app.ui.binding;

public final class ObjectHolder {
  public Object first;
  public Object second;
  public Object third;
}
