package com.clusterdev.hindikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.install.KeyboardApplication;
import app.events.KeyboardService;

/**
 * Starts the program the way Android does, from the manifest: the Application, the launcher
 * activity by its launcher intent, and the input method service with its input view shown for an
 * editor.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {
    @Test
    public void startsTheLauncherAndTheKeyboardFromTheManifest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof KeyboardApplication);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        Class<? extends Activity> launcherClass =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity launcher = Robolectric.buildActivity(launcherClass, launch).setup().get();
        assertTrue(launcher.getWindow().getDecorView().isAttachedToWindow());

        List<ResolveInfo> imes = app.getPackageManager().queryIntentServices(
                new Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        assertEquals(KeyboardService.class.getName(), imes.get(0).serviceInfo.name);
        KeyboardService service = Robolectric.buildService(KeyboardService.class).create().get();
        EditorInfo editor = new EditorInfo();
        editor.packageName = "com.example.notes";
        editor.inputType = EditorInfo.TYPE_CLASS_TEXT;
        View inputView = service.onCreateInputView();
        service.setInputView(inputView);
        service.onStartInput(editor, false);
        service.onStartInputView(editor, false);
        assertTrue(inputView.isShown() || inputView.getVisibility() == View.VISIBLE);
        assertTrue(service.mKeyboardSwitcher.getMainKeyboardView().getVisibility() == View.VISIBLE);
    }
}
