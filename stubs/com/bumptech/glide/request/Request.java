// Stand-in for Glide (com.github.bumptech.glide:glide), which the Maven registry does not serve in
// any version. One load into one target; Target.getRequest returns it.
package com.bumptech.glide.request;

public interface Request {
    /** Starts the load. */
    void begin();

    /** Cancels the load and releases its resource from the target. Main thread only. */
    void clear();

    boolean isRunning();

    boolean isComplete();

    boolean isCleared();
}
