package app.common2;

/** A no-argument callback. */
public interface Callback {
    void run();
}
