package com.ixtebex.feedback;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import analytics.AnalyticsLogger;

import app.common2.ActivityUtils;
import app.feedback.FinishIfNotFinishingListener;
import app.feedback.FinishOnClickListener;
import app.feedback.NoOpClickListener;
import app.feedback.OptionToggleListener;
import app.feedback.SubmitFeedbackClickListener;
import app.stickers.preview.DelayedActionRunnable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import databinding.ActivityFeedbackBinding;

import java.util.HashSet;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * The feedback form: a dialog over a see-through activity with the configured options, a comment
 * field and send/cancel buttons. The form comes as ConfigItem JSON in EXTRA_FEEDBACK_CONFIG_ITEM;
 * SubmitFeedbackClickListener posts the answer to the item's endpoint.
 */
public final class FeedbackActivity extends AppCompatActivity {

    public static final String EXTRA_FEEDBACK_CONFIG_ITEM = "EXTRA_FEEDBACK_CONFIG_ITEM";

    public ConfigItem configItem;

    public ActivityFeedbackBinding binding;

    public AlertDialog dialog;

    public final HashSet<ConfigItem.Option> selectedOptions = new HashSet<>();

    /** The comment as typed, trimmed; empty until the user writes one. */
    public String comment = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigItem item = readConfigItem();
        // Without a readable form there is nothing to show.
        if (item == null || item.getOptions() == null) {
            finish();
            return;
        }
        configItem = item;

        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        binding.feedbackDescription.setText(item.getDescription());
        binding.textfieldText.setHint(item.getCommentHint());
        binding.textfieldText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                comment = s.toString().trim();
                onOptionsChanged();
            }
        });

        List<ConfigItem.Option> options = item.getOptions();
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(item.getTitle())
                .setView(binding.rootView)
                // The real click handler is set after show(), so a failed check keeps the dialog open.
                .setPositiveButton(item.getPositiveButtonText(), new NoOpClickListener())
                .setNegativeButton(item.getNegativeButtonText(), new FinishOnClickListener(this))
                .setOnDismissListener(new FinishIfNotFinishingListener(this));
        if (!options.isEmpty()) {
            String[] titles = new String[options.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = options.get(i).getTitle();
            }
            builder.setMultiChoiceItems(titles, new boolean[titles.length], new OptionToggleListener(this, item));
        }
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positive != null) {
            positive.setOnClickListener(new SubmitFeedbackClickListener(this));
        }
        onOptionsChanged();
        // With no options the comment is the only answer, so the keyboard opens on it once the
        // dialog is laid out.
        if (options.isEmpty()) {
            binding.textfieldText.postDelayed(new DelayedActionRunnable(this, 1), 300L);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here avoids leaking the dialog window; FinishIfNotFinishingListener then sees
        // the activity finishing and does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private ConfigItem readConfigItem() {
        String json = getIntent().getStringExtra(EXTRA_FEEDBACK_CONFIG_ITEM);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, ConfigItem.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * A non-blank comment is always enough. Otherwise at least one option must be selected and
     * none of the selected ones may ask for a comment.
     */
    public final boolean isInputValid() {
        if (!StringsKt.isBlank(comment)) {
            return true;
        }
        if (selectedOptions.isEmpty()) {
            return false;
        }
        for (ConfigItem.Option option : selectedOptions) {
            if (option.requiresComment()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Called after every option toggle and comment edit: the send button is dimmed while the
     * answer is not yet valid. It stays clickable so that a tap explains what is missing.
     */
    public final void onOptionsChanged() {
        if (dialog == null || configItem == null) {
            return;
        }
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positive != null) {
            positive.setAlpha(isInputValid() || configItem.isOptional() ? 1.0f : 0.5f);
        }
    }

    /** Runs once the form is answered (or skipped when optional), just before finish(). */
    public final void onFeedbackDone() {
        ActivityUtils.hideKeyboard(this);
        ConfigItem item = configItem;
        if (item == null) {
            return;
        }
        String eventName = item.getDoneEventName();
        AnalyticsLogger.logEventByName(eventName != null ? eventName : item.getSource() + "_feedback_done");
    }
}
