/*
 * Holds one session's state snapshot and the queue of timing records that Measurement.finish
 * appends to and flush uploads.
 */
package app.analytics.performance;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

public final class SessionState {
    public volatile JSONObject stateSnapshot;
    public final ConcurrentLinkedQueue<JSONObject> timings = new ConcurrentLinkedQueue<>();
}
