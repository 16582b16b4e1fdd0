/*
 * Carries one session-aggregate batch. AnalyticsManager.sendAggregatedSessions calls toJson only
 * when the request body is written, so the JSON reflects the lists as they are at that moment.
 * toJson nests each SessionEntity's own object under "sessions" and writes every other field as a
 * flat top-level key.
 */
package app.usage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * One session-aggregate upload: the stored sessions plus the install and experiment details the
 * analytics server keys them by. Besides sessions the batch carries three more aggregate lists,
 * which this client always sends empty.
 */
public final class UploadRequest {
    /**
     * Typed List<?> since toJson only copies their elements into a JSONArray.
     */
    public final List<?> firstAggregates;
    public final List<?> secondAggregates;
    public final List<SessionEntity> sessions;
    public final List<?> otherAggregates;
    public final String advertisingId;
    public final boolean limitAdTracking;
    public final String appVersionName;
    public final int appVersionCode;
    public final String userId;
    public final String timeZone;
    public final String deviceModel;
    public final int sdkInt;
    public final String consentState;
    public final String group;
    public final String exp2Group;
    public final String exp3Group;
    public final String exp4Group;
    public final String installationId;

    /**
     * Keeps every argument as given, with no checks or copies, so changing a passed list later
     * changes what toJson sends.
     */
    public UploadRequest(List<?> firstAggregates, List<?> secondAggregates, List<SessionEntity> sessions,
            List<?> otherAggregates, String advertisingId, boolean limitAdTracking, String appVersionName,
            int appVersionCode, String userId, String timeZone, String deviceModel, int sdkInt,
            String consentState, String group, String exp2Group, String exp3Group, String exp4Group,
            String installationId) {
        this.firstAggregates = firstAggregates;
        this.secondAggregates = secondAggregates;
        this.sessions = sessions;
        this.otherAggregates = otherAggregates;
        this.advertisingId = advertisingId;
        this.limitAdTracking = limitAdTracking;
        this.appVersionName = appVersionName;
        this.appVersionCode = appVersionCode;
        this.userId = userId;
        this.timeZone = timeZone;
        this.deviceModel = deviceModel;
        this.sdkInt = sdkInt;
        this.consentState = consentState;
        this.group = group;
        this.exp2Group = exp2Group;
        this.exp3Group = exp3Group;
        this.exp4Group = exp4Group;
        this.installationId = installationId;
    }

    /** The request body; keys follow the other analytics posts of the app (google_id, android_sdk, ...). */
    public JSONObject toJson() throws JSONException {
        // Keeps the list's order, which is oldest first when the list comes from
        // SessionDao.getSessionsSince; each entry carries started_at, ended_at and duration_ms.
        JSONArray sessionArray = new JSONArray();
        for (SessionEntity session : sessions) {
            sessionArray.put(session.toJson());
        }
        JSONObject json = new JSONObject();
        json.put("first_aggregates", new JSONArray(firstAggregates));
        json.put("second_aggregates", new JSONArray(secondAggregates));
        json.put("sessions", sessionArray);
        json.put("other_aggregates", new JSONArray(otherAggregates));
        // JSONObject.put drops the key when given null, so a missing advertising id, like any
        // other null string field, is left out of the body rather than sent as null.
        json.put("google_id", advertisingId);
        json.put("limit_ad_tracking", limitAdTracking);
        json.put("app_version_name", appVersionName);
        json.put("app_version_code", appVersionCode);
        // Sent as user_uuid, not user_id.
        json.put("user_uuid", userId);
        json.put("timezone", timeZone);
        json.put("device_model", deviceModel);
        json.put("android_sdk", sdkInt);
        json.put("consent", consentState);
        // The plain group field is sent as exp1_group, alongside the three numbered experiment
        // groups.
        json.put("exp1_group", group);
        json.put("exp2_group", exp2Group);
        json.put("exp3_group", exp3Group);
        json.put("exp4_group", exp4Group);
        json.put("installation_id", installationId);
        return json;
    }
}
