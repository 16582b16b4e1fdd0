package com.ixtebex.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.voice.VoiceInputController;
import com.ixtebex.voice.explainer.VoiceTypingExplainerActivity;
import com.ixtebex.home.HomeTest;

/**
 * The home screen's voice card asks for the microphone first; a grant is recorded, and after a
 * refusal the screen explains and leads to the app's system settings. With the microphone but no
 * speech service, the explainer leads to the service's install.
 */
@RunWith(RobolectricTestRunner.class)
public class MicPermissionTest {
    /** Taps the voice card and answers the system's permission prompt that its screen raises. */
    private static DeshPermissionActivity answerMicPrompt(int answer) {
        HomeTest.tapLayoutCard("[Voice typing]");
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeshPermissionActivity.class.getName(), asked.getComponent().getClassName());
        DeshPermissionActivity screen = Robolectric.buildActivity(DeshPermissionActivity.class, asked).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {answer});
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void theVoiceCardAsksForTheMicrophoneAndAGrantIsRecorded() {
        long before = System.currentTimeMillis();
        DeshPermissionActivity screen = answerMicPrompt(PackageManager.PERMISSION_GRANTED);
        assertTrue(VoiceInputController.micPermissionGrantedAt >= before);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusalLeadsToTheAppsSettings() {
        DeshPermissionActivity screen = answerMicPrompt(PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + screen.getPackageName(), settings.getDataString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutASpeechServiceTheVoiceCardExplainsAndLeadsToItsInstall() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeTest.tapLayoutCard("[Voice typing]");
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VoiceTypingExplainerActivity.class.getName(), asked.getComponent().getClassName());
        VoiceTypingExplainerActivity explainer = Robolectric.buildActivity(VoiceTypingExplainerActivity.class, asked).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(explainer).getNextStartedActivity();
        assertEquals("market://details?id=com.google.android.tts", store.getDataString());
    }
}
