package com.ixtebex.voice.explainer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ContextThemeWrapper;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;

import com.clusterdev.hindikeyboard.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import recognizer.ComponentStatus;
import recognizer.RecognitionComponents;

import timber.log.Timber;

/**
 * Explains why voice typing cannot start when no speech recognition service can run, and leads to
 * the fix: installing Speech Services by Google when no known service is installed, otherwise the
 * system's voice input settings, where a service can be chosen or turned on.
 */
public final class VoiceTypingExplainerActivity extends ComponentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes instead of showing the dialog again.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        boolean installed = isInstalled(RecognitionComponents.DESH_RECOGNIZER)
                || isInstalled(RecognitionComponents.GOOGLE_RECOGNIZER);
        AlertDialog dialog = new MaterialAlertDialogBuilder(new ContextThemeWrapper(this, R.style.DeshDialog))
                .setTitle(R.string.voice_explainer_title)
                .setMessage(installed ? R.string.voice_explainer_enable_message
                        : R.string.voice_explainer_install_message)
                .setPositiveButton(installed ? R.string.settings : R.string.voice_explainer_install,
                        (d, which) -> openFix(installed))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    private boolean isInstalled(android.content.ComponentName component) {
        ComponentStatus status = RecognitionComponents.getStatus(this, component);
        return status.isInstalled();
    }

    private void openFix(boolean installed) {
        Intent intent;
        if (installed) {
            intent = new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + RecognitionComponents.DESH_RECOGNIZER.getPackageName()));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Some devices have no voice input settings screen; the app details of the service are
            // the next place to turn it on.
            Timber.w(e);
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", RecognitionComponents.DESH_RECOGNIZER.getPackageName(), null));
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(details);
            } catch (ActivityNotFoundException e2) {
                Timber.w(e2);
            }
        }
    }
}
