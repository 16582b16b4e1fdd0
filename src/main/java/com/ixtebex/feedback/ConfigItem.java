package com.ixtebex.feedback;

import android.content.Context;

import com.clusterdev.hindikeyboard.R;

import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

/**
 * One feedback form: what FeedbackActivity shows and where it posts the answer. It travels to the
 * activity as Gson JSON in the EXTRA_FEEDBACK_CONFIG_ITEM extra.
 */
public final class ConfigItem {

    public final List<Option> options;

    /** URL the answer is posted to (post_to in the config). */
    public final String endpoint;

    public final String title;

    public final String description;

    public final String positiveButtonText;

    public final String negativeButtonText;

    public final String commentHint;

    /** When true, submitting without a valid answer closes the form as done. */
    public final boolean isOptional;

    /** Sent as source with the answer. */
    public final String source;

    /** Extra key/value pairs merged into the posted answer; may be null. */
    public final Map<String, Object> extraParams;

    /** Sent as config_id with the answer. */
    public final String configId;

    /** Analytics event logged when the form is done; null logs source + "_feedback_done". */
    public final String doneEventName;

    public ConfigItem(
            List<Option> options,
            String endpoint,
            String title,
            String description,
            String positiveButtonText,
            String negativeButtonText,
            String commentHint,
            boolean isOptional,
            String source,
            Map<String, Object> extraParams,
            String configId,
            String doneEventName) {
        this.options = options;
        this.endpoint = endpoint;
        this.title = title;
        this.description = description;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.commentHint = commentHint;
        this.isOptional = isOptional;
        this.source = source;
        this.extraParams = extraParams;
        this.configId = configId;
        this.doneEventName = doneEventName;
    }

    public List<Option> getOptions() {
        return options;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public String getCommentHint() {
        return commentHint;
    }

    public boolean isOptional() {
        return isOptional;
    }

    public String getSource() {
        return source;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    public String getConfigId() {
        return configId;
    }

    public String getDoneEventName() {
        return doneEventName;
    }

    /** One choice of the form; its title is also the key sent to the server. */
    public static final class Option {

        public final String title;

        public final boolean needsComment;

        public Option(String title, boolean needsComment) {
            this.title = title;
            this.needsComment = needsComment;
        }

        public String getTitle() {
            return title;
        }

        public String getKey() {
            return title;
        }

        /** Selecting this option makes a comment mandatory. */
        public boolean requiresComment() {
            return needsComment;
        }
    }

    /** Fills the placeholders that remote-config texts may contain. */
    public static final class TextResolver {

        private TextResolver() {
        }

        /** Replaces {app_name} with the app's name; other text is returned as it is. */
        public static String resolve(Context context, String text) {
            return StringsKt.replace(text, "{app_name}", context.getString(R.string.app_name), false);
        }
    }
}
