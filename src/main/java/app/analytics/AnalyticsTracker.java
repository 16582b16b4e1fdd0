/*
 * Keeps the Firebase Analytics instance for the application context, plus a volatile enabled flag
 * that starts true and that other threads can read and change.
 */
package app.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

public final class AnalyticsTracker {

    public volatile boolean enabled;

    public final FirebaseAnalytics analytics;

    public AnalyticsTracker(Context context) {
        this.analytics =
                Objects.requireNonNull(
                        FirebaseAnalytics.getInstance(context.getApplicationContext()));
        this.enabled = true;
    }
}
