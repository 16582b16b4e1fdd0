/*
 * Connects the install-referrer client's setup callback to a suspended coroutine. When setup
 * finishes, the referrer, or an error built from the response code, goes to PlayStoreCodes.resume
 * for the continuation, and the connection is then ended. A disconnect resumes the continuation
 * with a SERVICE_DISCONNECTED error instead.
 */
package analytics.playstore;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import kotlinx.coroutines.CancellableContinuation;

import referrer.PlayStoreCodes;
import referrer.PlayStoreData;

import timber.log.Timber;

/**
 * Reads the install referrer once the Play Store connection is set up, stores it and resumes the
 * waiting coroutine with it (or with null when nothing could be read).
 */
public final class PlayStoreListener implements InstallReferrerStateListener {
    public final InstallReferrerClient client;
    public final CancellableContinuation<? super PlayStoreData> continuation;

    public PlayStoreListener(InstallReferrerClient client, CancellableContinuation<? super PlayStoreData> continuation) {
        this.client = client;
        this.continuation = continuation;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        PlayStoreData data;
        // Only an OK setup reads the referrer. Any other code becomes an error named by
        // PlayStoreCodes.nameOf.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                data = PlayStoreData.from(client.getInstallReferrer());
            } catch (Exception e) {
                Timber.e(e);
                data = PlayStoreCodes.fromError("GET_INSTALL_REFERRER_ERROR");
            }
        } else {
            data = PlayStoreCodes.fromError(PlayStoreCodes.nameOf(responseCode));
        }
        // Only non-null data is stored, but resume runs either way, so the waiting coroutine still
        // gets an answer.
        if (data != null) {
            PlayStoreCodes.store(data);
        }
        PlayStoreCodes.resume(continuation, data);
        // The connection is ended after resume, and a failure here is only logged, so it cannot
        // undo the result already handed over.
        try {
            client.endConnection();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        PlayStoreCodes.resume(continuation, PlayStoreCodes.fromError("SERVICE_DISCONNECTED"));
    }
}
