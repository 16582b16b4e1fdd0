package requests;

import tracing.TimedTrace;

/** A lookup started on the main thread and still running on a background thread. */
public class PendingRequest {
    /** Set on the main thread when a newer request replaces this one; its result is then dropped. */
    public volatile boolean cancelled;
    /** Some of the result was already handed to the keyboard. */
    public volatile boolean partialDelivered;
    /** Times the lookup when it is sampled; stopped once with its outcome. */
    public TimedTrace trace;
}
