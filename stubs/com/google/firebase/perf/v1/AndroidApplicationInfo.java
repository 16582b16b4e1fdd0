// Stand-in for Firebase Performance Monitoring's protos (not served): the Android part of the app info
// sent with each metric.
package com.google.firebase.perf.v1;

/**
 * Unlike the protobuf-lite message, this stub's setters accept null, and unset fields stay null
 * instead of reading as empty strings.
 */
public final class AndroidApplicationInfo {
    public final String packageName;
    public final String sdkVersion;
    public final String versionName;

    private AndroidApplicationInfo(Builder builder) {
        this.packageName = builder.packageName;
        this.sdkVersion = builder.sdkVersion;
        this.versionName = builder.versionName;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String packageName;
        private String sdkVersion;
        private String versionName;

        public Builder setPackageName(String value) {
            packageName = value;
            return this;
        }

        public Builder setSdkVersion(String value) {
            sdkVersion = value;
            return this;
        }

        public Builder setVersionName(String value) {
            versionName = value;
            return this;
        }

        public AndroidApplicationInfo build() {
            return new AndroidApplicationInfo(this);
        }
    }
}
