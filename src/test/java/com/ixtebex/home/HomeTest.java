package com.ixtebex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.clusterdev.hindikeyboard.R;

/** The home screen that setup ends on and the launcher extras open. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void bottomTabsSwitchPagesAndTheToolbarFollows() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("referring_screen", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.binding.viewPager.getCurrentItem());
        assertEquals(home.getString(R.string.home_tab_themes), home.getSupportActionBar().getTitle());
        assertEquals(View.GONE, home.binding.fab.getVisibility());

        // A tap on the first tab of the bottom navigation.
        ((TextView) ((android.view.ViewGroup) home.binding.bottomNavigation).getChildAt(0)).performClick();
        assertEquals(HomeActivity.PAGE_LAYOUTS, home.binding.viewPager.getCurrentItem());
        assertEquals(home.getString(R.string.home_tab_layouts), home.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, home.binding.fab.getVisibility());
        assertTrue(home.binding.editText.isShown());
    }
}
