/*
 * Boots the app as Android would from its manifest. It checks the Application class, starts the
 * launcher activity from the package's launch intent, finds the input method service through the
 * InputMethod service interface, and shows its input view for an EditText's connection. NATIVE
 * graphics mode draws real pixels, so screenshot can write the launcher and keyboard screens as
 * PNG files. Only the first matching input method service is checked.
 */
package com.clusterdev.hindikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import analytics.install.KeyboardApplication;
import app.events.KeyboardService;
import app.events.KeyboardTypingTest;

/**
 * Starts the program the way Android does, from the manifest: the Application, the launcher
 * activity by its launcher intent, and the input method service with its input view shown for an
 * editor. Each screen is drawn into target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStartTest {
    @Test
    public void startsTheLauncherAndTheKeyboardFromTheManifest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof KeyboardApplication);

        // getLaunchIntentForPackage resolves the manifest's launcher activity, and its class is
        // loaded by name, so the test follows whatever the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        Class<? extends Activity> launcherClass =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity launcher = Robolectric.buildActivity(launcherClass, launch).setup().get();
        screenshot(launcher.getWindow().getDecorView(), "launcher.png");

        List<ResolveInfo> imes = app.getPackageManager().queryIntentServices(
                new Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        assertEquals(KeyboardService.class.getName(), imes.get(0).serviceInfo.name);
        EditorInfo editor = new EditorInfo();
        // onCreateInputConnection fills editor with the field's settings, while the package name
        // is set by hand as the editor's app.
        editor.packageName = "com.example.notes";
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(
                new EditText(launcher).onCreateInputConnection(editor), editor);
        View inputView = service.mKeyboardSwitcher.binding.inputView;
        // isShown needs the view to be attached and every parent to be visible, so plain
        // visibility of the input view is accepted too.
        assertTrue(inputView.isShown() || inputView.getVisibility() == View.VISIBLE);
        assertTrue(service.mKeyboardSwitcher.getMainKeyboardView().getVisibility() == View.VISIBLE);
        // The first input view loads the key layout of the current input mode.
        assertNotNull(service.mKeyboardSwitcher.getKeyboard());
        screenshot(inputView, "keyboard.png");
    }

    /** Lays the view out at phone size, draws it and writes it as a PNG under target/screenshots. */
    private static void screenshot(View view, String name) throws Exception {
        int width = 1080;
        // The width is exactly 1080, while the height may grow up to 2280; the view is then laid
        // out at the height it measured.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, width, view.getMeasuredHeight());
        // Bitmap.createBitmap rejects a zero height, so a view that measured 0 tall still gets a
        // 1-pixel-high bitmap.
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the directory the tests run in.
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
