package tracing;

/** Times a piece of work for the debug log. */
public interface Tracker {
}
