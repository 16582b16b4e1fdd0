package com.ixtebex.permissions;

import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.widget.EditText;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import app.events.KeyboardTypingTest;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppConfigOverrides;
import asrserver.AsrServer;
import kotlin.jvm.internal.Reflection;
import app.home.layout.HomePageViewModel;
import recognizer.RecognitionComponents;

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
 * speech service, the explainer leads to the service's install; with both, the card's field types
 * what is spoken, through Android's recognizer or, for native voice typing, the streaming
 * recognition server (the stand-in in stubs/asrserver).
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
    public void withTheMicrophoneAndASpeechServiceTheVoiceCardsFieldTypesWhatIsSpoken() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addServiceIfNotPresent(RecognitionComponents.GOOGLE_RECOGNIZER);
        EditText field = HomeTest.tapLayoutCard("[Voice typing]").binding.etTryInputLayout;
        KeyboardTypingTest.startKeyboardFor(field);
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // The platform recognizer hears a sentence: its partial result shows in the field, then the
            // final one stays.
            Bundle partial = new Bundle();
            partial.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("namaste")));
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnPartialResults(partial);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("namaste", field.getText().toString());
            Bundle heard = new Bundle();
            heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("namaste duniya")));
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("namaste duniya", field.getText().toString());
        } finally {
            // The home page's request is process-wide; the next test starts without it.
            HomePageViewModel.pendingEffect = null;
        }
    }

    @Test
    public void aSentenceHeardWithAlternativesTypesTheTopResult() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addServiceIfNotPresent(RecognitionComponents.GOOGLE_RECOGNIZER);
        EditText field = HomeTest.tapLayoutCard("[Voice typing]").binding.etTryInputLayout;
        KeyboardTypingTest.startKeyboardFor(field);
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // Both alternatives differ from the top result in its last word, so the second adds its
            // word to the block that the first made.
            Bundle heard = new Bundle();
            heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION,
                    new ArrayList<>(List.of("namaste duniya", "namaste dunia", "namaste duniyaa")));
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
            shadowOf(Looper.getMainLooper()).idle();
            // Text with alternatives ends in a space, so the next segment starts after a word break.
            assertEquals("namaste duniya ", field.getText().toString());
        } finally {
            HomePageViewModel.pendingEffect = null;
        }
    }

    @Test
    public void nativeVoiceTypingStreamsTheMicrophoneToTheRecognitionServer() throws Exception {
        AsrServer server = new AsrServer(0);
        AppConfig.setValue("use_desh_asr", Reflection.getOrCreateKotlinClass(Boolean.TYPE), "true");
        AppConfig.setValue("desh_asr_url", Reflection.getOrCreateKotlinClass(String.class), server.url());
        AppConfigOverrides.refresh(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addServiceIfNotPresent(RecognitionComponents.GOOGLE_RECOGNIZER);
        try {
            EditText field = HomeTest.tapLayoutCard("[Voice typing]").binding.etTryInputLayout;
            KeyboardTypingTest.startKeyboardFor(field);
            // The server's partial results show in the field; its final result, after a second of
            // audio, stays.
            KeyboardTypingTest.waitFor(() -> field.getText().toString().equals("1000 ms of audio"));
            assertEquals("1000 ms of audio", field.getText().toString());
        } finally {
            HomePageViewModel.pendingEffect = null;
            AppConfigOverrides.refresh(true);
            server.stop();
        }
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
