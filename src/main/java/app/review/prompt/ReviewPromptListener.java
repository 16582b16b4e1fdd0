/*
 * Turns review prompt events into analytics logs and follow-up actions. onEvent first maps each
 * prompt event or user action to an analytics event, and it reports and stops on anything it does
 * not recognize. It then logs the event, adding a parameter log that carries the current editor's
 * package name when a remote flag allows. Last, it acts on the user's choice: a UI event for an
 * indicated opinion, the store listing for positive feedback, and a feedback page tagged with a
 * fresh click id for critical feedback.
 */
package app.review.prompt;

import review.ReviewEvent;
import review.ReviewPromptEvent;
import review.ReviewUserAction;

import android.content.Context;
import android.view.inputmethod.EditorInfo;

import analytics.AnalyticsLogger;
import analytics.diagnostics.DiagnosticsLogger;

import eventlog.EventParamsLogger;
import app.eventname.AnalyticsEvent;
import app.events.KeyboardService;
import app.remoteconfig.AppConfig;

import runtime.ErrorReporter;

import reviewevents.ReviewEventListener;

import com.clusterdev.hindikeyboard.R;

import params.ParamMap;

import net.HttpUrl;

import keyboard.input.Analytics;
import keyboard.input.KeyboardSessionEvent;

import app.common2.ActivityUtils;

import java.util.UUID;

public final class ReviewPromptListener implements ReviewEventListener {
    public final ReviewPromptHolder promptHolder;

    /**
     * Construct a new instance given a prompt holder.
     */
    public ReviewPromptListener(ReviewPromptHolder promptHolder) {
        this.promptHolder = promptHolder;
    }

    @Override
    public void onEvent(ReviewEvent event) {
        KeyboardService service = promptHolder.service;

        // Create the analytics event for this review event, or null if it shouldn't be logged.
        AnalyticsEvent analyticsEvent;
        // PROMPT_DISMISSED gets no analytics event but does not return. It falls through to the
        // action checks below, and none of them match it, so it has no effect.
        if (event instanceof ReviewPromptEvent) {
            switch ((ReviewPromptEvent) event) {
                case PROMPT_SHOWN:
                    analyticsEvent = AnalyticsEvent.PROMPT_SHOWN;
                    break;
                case PROMPT_DISMISSED:
                    analyticsEvent = null;
                    break;
                // Any constant not listed here is reported and the method returns, so no logging
                // and no action happen for it.
                default:
                    ErrorReporter.report();
                    return;
            }
        } else if (event instanceof ReviewUserAction) {
            switch ((ReviewUserAction) event) {
                case USER_INDICATED_POSITIVE_OPINION:
                    analyticsEvent = AnalyticsEvent.USER_INDICATED_POSITIVE_OPINION;
                    break;
                case USER_INDICATED_CRITICAL_OPINION:
                    analyticsEvent = AnalyticsEvent.USER_INDICATED_CRITICAL_OPINION;
                    break;
                case USER_GAVE_FEEDBACK:
                    analyticsEvent = AnalyticsEvent.USER_GAVE_FEEDBACK;
                    break;
                case USER_GAVE_POSITIVE_FEEDBACK:
                    analyticsEvent = AnalyticsEvent.USER_GAVE_POSITIVE_FEEDBACK;
                    break;
                case USER_GAVE_CRITICAL_FEEDBACK:
                    analyticsEvent = AnalyticsEvent.USER_GAVE_CRITICAL_FEEDBACK;
                    break;
                case USER_DECLINED_FEEDBACK:
                    analyticsEvent = AnalyticsEvent.USER_DECLINED_FEEDBACK;
                    break;
                case USER_DECLINED_POSITIVE_FEEDBACK:
                    analyticsEvent = AnalyticsEvent.USER_DECLINED_POSITIVE_FEEDBACK;
                    break;
                case USER_DECLINED_CRITICAL_FEEDBACK:
                    analyticsEvent = AnalyticsEvent.USER_DECLINED_CRITICAL_FEEDBACK;
                    break;
                default:
                    ErrorReporter.report();
                    return;
            }
        } else {
            // Any other ReviewEvent type is reported and dropped the same way.
            ErrorReporter.report();
            return;
        }

        if (analyticsEvent != null) {
            AnalyticsLogger.logEvent(analyticsEvent);

            // Read before the flag check. A null editor is allowed and handled when the package
            // name is built.
            EditorInfo editorInfo = service.getCurrentInputEditorInfo();

            // Log the event together with the package name, except for the events excluded here.
            if (AppConfig.getBoolean("enable_review_prompt_analytics_v2")
                    && analyticsEvent != AnalyticsEvent.PROMPT_SHOWN
                    && analyticsEvent != AnalyticsEvent.USER_DECLINED_FEEDBACK
                    && analyticsEvent != AnalyticsEvent.USER_GAVE_FEEDBACK) {
                ParamMap params = new ParamMap<>();
                params.put("event", analyticsEvent.getEventName());
                // Falls back to an empty string when no editor is attached or the editor has no
                // package name, so the key is always present.
                params.put(
                        "package_name",
                        editorInfo != null  && editorInfo.packageName != null
                                ? editorInfo.packageName
                                : "");

                // The same parameters are logged twice: once as the map and once as the bundle
                // built from it.
                EventParamsLogger.logParams(params);

                EventParamsLogger.logBundle(params.build());
            }
        }

        // Runs after logging, so each action's analytics event is recorded before its side effect.
        // Identity comparison works because enum constants are singletons.
        if (event == ReviewUserAction.USER_INDICATED_POSITIVE_OPINION) {
            Analytics.logUiEvent(new KeyboardSessionEvent.UiEvent("review_given_positive"));
        } else if (event == ReviewUserAction.USER_INDICATED_CRITICAL_OPINION) {
            Analytics.logUiEvent(new KeyboardSessionEvent.UiEvent("review_given_negative"));
        } else if (event == ReviewUserAction.USER_GAVE_POSITIVE_FEEDBACK) {
            // Opens the listing for this app's own package, with no referrer and with the new-task
            // argument set.
            ActivityUtils.openStoreListing(
                    service.getApplicationContext(),
                    service.getApplicationContext().getPackageName(),
                    /* referrer= */ null,
                    /* newTask= */ true);
        } else if (event == ReviewUserAction.USER_GAVE_CRITICAL_FEEDBACK) {
            // A fresh random id for each critical-feedback event. The same value goes into the URL
            // and, when opening succeeds, into the diagnostics log, so the two records can be
            // matched.
            String clickId = UUID.randomUUID().toString();

            Context context = service.getApplicationContext();
            // The feedback URL comes from a string resource formatted with one argument.
            String feedbackUrl = service.getString(R.string.feedback_url, "hindi");

            HttpUrl parsedUrl = null;
            try {
                HttpUrl.Builder builder = new HttpUrl.Builder();
                // If the builder cannot parse the string, it throws IllegalArgumentException,
                // which is caught below and leaves parsedUrl null.
                builder.parse(null, feedbackUrl);
                parsedUrl = builder.build();
            } catch (IllegalArgumentException e) {
                // Not a valid URL; it is used as it is.
            }
            if (parsedUrl != null) {
                // Attach the click id to the feedback URL.
                HttpUrl.Builder builder = parsedUrl.newBuilder();
                ActivityUtils.addCommonParams(builder);
                // Removing the parameter before adding it leaves a single click_id, even when the
                // resource URL or the common parameters already carry one.
                builder.removeQueryParameter("click_id");
                builder.addQueryParameter("click_id", clickId);
                feedbackUrl = builder.build().url;
            }

            // The click id is logged only when something opened the final URL, whether or not
            // the URL was rebuilt.
            if (ActivityUtils.openUrl(context, feedbackUrl)) {
                DiagnosticsLogger.log(service.getApplicationContext(), clickId);
            }
        }
    }
}
