package referrer;

import com.android.installreferrer.api.InstallReferrerClient;

import java.util.HashMap;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Names of the Play install referrer response codes, and the helpers that turn a failed
 * connection into stored referrer data.
 */
public final class PlayStoreCodes {
    /** InstallReferrerResponse code to its name. */
    public static final HashMap<Integer, String> codes = new HashMap<>();

    static {
        codes.put(InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED, "SERVICE_DISCONNECTED");
        codes.put(InstallReferrerClient.InstallReferrerResponse.OK, "OK");
        codes.put(InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE, "SERVICE_UNAVAILABLE");
        codes.put(InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED, "FEATURE_NOT_SUPPORTED");
        codes.put(InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR, "DEVELOPER_ERROR");
        codes.put(InstallReferrerClient.InstallReferrerResponse.PERMISSION_ERROR, "PERMISSION_ERROR");
    }

    private PlayStoreCodes() {
    }

    /** Name of a response code, or UNKNOWN_<code> for a code this table does not know. */
    public static String nameOf(int responseCode) {
        String name = codes.get(responseCode);
        return name != null ? name : "UNKNOWN_" + responseCode;
    }

    /**
     * Referrer data recording a failure, with the error name as the referrer string. Transient
     * failures (service unavailable or disconnected) give null, so that a later sync retries.
     */
    public static PlayStoreData fromError(String error) {
        if (error == null || error.isEmpty()
                || error.equals("SERVICE_UNAVAILABLE") || error.equals("SERVICE_DISCONNECTED")) {
            return null;
        }
        return new PlayStoreData(error, null, null, null, null, null);
    }

    public static void store(PlayStoreData data) {
        PlayStoreConnection.getInstance().setData(data);
    }

    /** Resumes the waiting coroutine once; later calls are ignored. */
    public static void resume(CancellableContinuation<? super PlayStoreData> continuation, PlayStoreData data) {
        if (continuation.isActive()) {
            // Result.success(data) is represented by data itself on the JVM.
            continuation.resumeWith(data);
        }
    }
}
