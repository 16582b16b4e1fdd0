// Stand-in for Firebase Performance Monitoring's protos (not served): the app info sent with each metric.
package com.google.firebase.perf.v1;

/**
 * Unlike protobuf-lite, the setters here accept null, and unset fields stay null instead of empty
 * or default values.
 */
public final class ApplicationInfo {
    public final String googleAppId;
    public final AndroidApplicationInfo androidAppInfo;

    private ApplicationInfo(Builder builder) {
        this.googleAppId = builder.googleAppId;
        this.androidAppInfo = builder.androidAppInfo;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String googleAppId;
        private AndroidApplicationInfo androidAppInfo;

        public Builder setGoogleAppId(String value) {
            googleAppId = value;
            return this;
        }

        public Builder setAndroidAppInfo(AndroidApplicationInfo.Builder value) {
            androidAppInfo = value.build();
            return this;
        }

        public ApplicationInfo build() {
            return new ApplicationInfo(this);
        }
    }
}
