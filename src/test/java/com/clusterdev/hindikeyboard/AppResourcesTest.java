/*
 * Checks under Robolectric that the package name is the app's, and that R.string.app_name resolves
 * to the label the package manager reports for the application.
 */
package com.clusterdev.hindikeyboard;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
    @Test
    public void appResourcesLoadThroughGeneratedR() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.clusterdev.hindikeyboard", app.getPackageName());
        assertEquals(app.getString(R.string.app_name), app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
    }
}
