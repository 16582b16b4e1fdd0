/*
 * Immutable value holding the six install referrer fields. from copies them out of the Play
 * install referrer library's ReferrerDetails, and PlayStoreConnection stores and restores each
 * field under its own preference key.
 */
package referrer;

import com.android.installreferrer.api.ReferrerDetails;

/**
 * Install referrer details reported by the Play Store. The timestamps are null when unknown,
 * for example when the data only records a referrer error.
 */
public final class PlayStoreData {
    public final String installReferrer;
    public final String installVersion;
    /**
     * Boxed Longs let a timestamp be absent, which PlayStoreConnection stores by removing its key.
     */
    public final Long referrerClickTimestampSeconds;
    public final Long referrerClickTimestampServerSeconds;
    public final Long installBeginTimestampSeconds;
    public final Long installBeginTimestampServerSeconds;

    public PlayStoreData(String installReferrer, String installVersion, Long referrerClickTimestampSeconds,
            Long referrerClickTimestampServerSeconds, Long installBeginTimestampSeconds,
            Long installBeginTimestampServerSeconds) {
        this.installReferrer = installReferrer;
        this.installVersion = installVersion;
        this.referrerClickTimestampSeconds = referrerClickTimestampSeconds;
        this.referrerClickTimestampServerSeconds = referrerClickTimestampServerSeconds;
        this.installBeginTimestampSeconds = installBeginTimestampSeconds;
        this.installBeginTimestampServerSeconds = installBeginTimestampServerSeconds;
    }

    public static PlayStoreData from(ReferrerDetails details) {
        // The library's timestamp getters return primitive longs that are boxed here, so data
        // built by from always has all four timestamps set.
        return new PlayStoreData(details.getInstallReferrer(), details.getInstallVersion(),
                details.getReferrerClickTimestampSeconds(), details.getReferrerClickTimestampServerSeconds(),
                details.getInstallBeginTimestampSeconds(), details.getInstallBeginTimestampServerSeconds());
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; absent values print as null.
        return "PlayStoreData(installReferrer=" + installReferrer + ", installVersion=" + installVersion
                + ", referrerClickTimestampSeconds=" + referrerClickTimestampSeconds
                + ", referrerClickTimestampServerSeconds=" + referrerClickTimestampServerSeconds
                + ", installBeginTimestampSeconds=" + installBeginTimestampSeconds
                + ", installBeginTimestampServerSeconds=" + installBeginTimestampServerSeconds + ")";
    }
}
