/*
 * Holds one stored session row as SessionDao.getSessionsSince reads it, and turns it into the JSON
 * object that UploadRequest.toJson puts in its sessions array.
 */
package app.usage;

import org.json.JSONException;
import org.json.JSONObject;

/** One stored keyboard input session: when it started and ended, in epoch milliseconds. */
public final class SessionEntity {
    public final long id;
    public final long startedAt;
    public final long endedAt;

    public SessionEntity(long id, long startedAt, long endedAt) {
        this.id = id;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
    }

    /**
     * Clamped at zero: a row with startedAt 5000 and endedAt 4000 reports 0, not -1000.
     */
    public long getDurationMs() {
        return Math.max(0L, endedAt - startedAt);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("started_at", startedAt);
        json.put("ended_at", endedAt);
        json.put("duration_ms", getDurationMs());
        return json;
    }
}
