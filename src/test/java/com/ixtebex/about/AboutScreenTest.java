/*
 * Opens the about screen from the settings home and follows each row's click through the intent it
 * starts. Each getNextStartedActivity call takes the next intent from that activity's queue, so
 * the clicks and reads must stay in the same order. The policy intent is also built into a
 * WebViewActivity to read the address its web view loaded.
 */
package com.ixtebex.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.WebViewActivity;
import com.ixtebex.home.HomeActivity;
import com.ixtebex.settings.SettingsPagesTest;
import com.ixtebex.shortcuts.diagnosticinfo.DiagnosticInfoActivity;

/** The about screen that the settings home's About row opens: version, rate, share, policy and diagnostics. */
@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest {
    @Test
    public void aboutShowsTheVersionAndItsRowsOpenStoreShareWebPageAndDiagnostics() {
        HomeActivity home = SettingsPagesTest.clickSettingsRow(R.id.tvAbout);
        Intent open = shadowOf(home).getNextStartedActivity();
        // The About row's intent is built into a real AboutUs activity so that its rows can be
        // clicked.
        AboutUs about = Robolectric.buildActivity(AboutUs.class, open).setup().get();
        assertEquals("Version 17.7.1", about.binding.tvVersion.getText().toString());

        about.binding.rateItem.performClick();
        Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent's data carries the app's own package name, so it refers to this app.
        assertEquals(true, store.getData().toString().contains(about.getPackageName()));

        about.binding.shareItem.performClick();
        Intent share = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());

        // The policy opens in the app's own web page.
        about.binding.tvPrivacyPolicy.performClick();
        Intent policy = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
        // Building the activity from the intent makes it load its page, and the shadow web view
        // keeps the last address it loaded.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, policy).setup().get();
        assertEquals("https://www.example.com/privacy-policy?app=hindi&page=about",
                shadowOf(page.binding.webView).getLastLoadedUrl());

        about.binding.tvShareDiagnostics.performClick();
        assertEquals(DiagnosticInfoActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
