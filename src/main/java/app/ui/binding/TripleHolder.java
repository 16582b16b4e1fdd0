/*
 * An immutable holder of three untyped references, set once by the constructor.
 */
package app.ui.binding;

public final class TripleHolder {

  public final Object first;
  public final Object second;
  public final Object third;

  public TripleHolder(Object first, Object second, Object third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
