package app.dialog;

/**
 * Common contract for anything DialogManager can show and later close.
 */
public interface Presentation {
  /** Shows the presentation. */
  public boolean show();

  /** Closes the presentation. */
  public void close();
}
