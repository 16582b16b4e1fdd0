/*
 * Drives the home screen under Robolectric: each test builds HomeActivity, acts through its
 * toolbar, bottom navigation, back dispatcher or layout cards, and then checks the page shown, the
 * activity started or shared app state. The public helpers title, pickMenuItem and tapLayoutCard
 * are also called from other test classes, so a change to them changes those tests too. Work
 * posted to the main looper runs only when the looper is idled, and waitFor polls with real sleeps
 * where another thread must answer first. The layout card test puts the process-wide input mode
 * back before it returns.
 */
package com.ixtebex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import app.home.layout.HomeInputLayoutSelectorFragment;
import app.language2.KeyboardLayout;
import app.language2.LanguageState;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppConfigAdapter;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.appconfig.AppConfigActivity;
import com.ixtebex.common.ui.WebViewActivity;
import com.ixtebex.promotedtiles.testing.UserDictViewerActivity;
import dictionaries.UserDictionaryProvider;
import dictionary.EnglishDictOption;

/** The home screen that setup ends on and the launcher extras open. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** The title the home screen's toolbar shows. */
    public static String title(HomeActivity home) {
        // Reads the title view held by the custom toolbar's own binding; the tests compare it with
        // the string of the page the view pager shows.
        return home.binding.toolbar.getBinding().title.getText().toString();
    }

    /** Opens the toolbar's menu and picks the item id in it. */
    public static void pickMenuItem(HomeActivity home, int id) {
        // Clicking the menu view makes the toolbar show a PopupMenu, and ShadowPopupMenu keeps the
        // latest one, so this click must come before the lookup on the next line.
        home.binding.toolbar.getBinding().menu.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's click listener directly with the item found by id, as a tap on that
        // row would; if id is not in the menu, findItem returns null and the listener receives
        // null.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
    }

    /** The home screen opened on its themes tab, as the keyboard's Themes icon opens it. */
    private static HomeActivity openOnThemesTab() {
        // A referring_screen extra of 1 is what this helper relies on to land on the themes page;
        // the first test checks that the pager's current item is then 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("referring_screen", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // setup() brings the activity to resumed, but work it posts to the paused main looper runs
        // only when the looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void bottomTabsSwitchPagesAndTheToolbarFollows() {
        HomeActivity home = openOnThemesTab();
        // On page 1 the toolbar shows the themes title and the floating button is hidden.
        assertEquals(1, home.binding.viewPager.getCurrentItem());
        assertEquals(home.getString(R.string.home_tab_themes), title(home));
        assertEquals(View.GONE, home.binding.fab.getVisibility());

        // A tap on the first tab of the bottom navigation.
        ((TextView) ((android.view.ViewGroup) home.binding.bottomNavigation).getChildAt(0)).performClick();
        // The first child moves the pager to PAGE_LAYOUTS, which brings back the button and the
        // try-typing field; isShown also requires every ancestor to be visible.
        assertEquals(HomeActivity.PAGE_LAYOUTS, home.binding.viewPager.getCurrentItem());
        assertEquals(home.getString(R.string.home_tab_layouts), title(home));
        assertEquals(View.VISIBLE, home.binding.fab.getVisibility());
        assertTrue(home.binding.editText.isShown());
    }

    @Test
    public void overflowMenuOpensAppConfigWhereAValueIsSetAndReset() {
        // Built without extras, so the screen opens on its default page; only the overflow menu is
        // used here.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        pickMenuItem(home, R.id.app_config);
        // getNextStartedActivity returns the intent that the menu click started; that intent then
        // builds a real AppConfigActivity, so its extras carry over.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(AppConfigActivity.class.getName(), open.getComponent().getClassName());

        AppConfigActivity config = Robolectric.buildActivity(AppConfigActivity.class, open).setup().get();
        RecyclerView rows = config.findViewById(R.id.rvAppConfig);
        int position = 0;
        // Scans the adapter's items for the tenor_enable key; if the key were absent, get would
        // run past the end and throw IndexOutOfBoundsException.
        while (!config.adapter.items.get(position).key.equals("tenor_enable")) {
            position++;
        }
        // RecyclerView binds view holders only during layout, so the list is scrolled to the row
        // and then given an exact 1080 by 2000 pixel size and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        rows.scrollToPosition(position);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        AppConfigAdapter.AppConfigViewHolder row =
                (AppConfigAdapter.AppConfigViewHolder) rows.findViewHolderForAdapterPosition(position);
        // The switch starts checked, so tenor_enable is true before the test touches it.
        assertTrue(row.binding.switchBoolean.isChecked());

        // Toggling writes false and marks the key as modified; the reset link then restores true
        // and drops the key from the modified set, leaving the process as it started.
        row.binding.switchBoolean.performClick();
        assertFalse(AppConfig.getBoolean("tenor_enable"));
        assertTrue(AppConfig.getModifiedKeys().contains("tenor_enable"));
        row.binding.tvReset.performClick();
        assertTrue(AppConfig.getBoolean("tenor_enable"));
        assertFalse(AppConfig.getModifiedKeys().contains("tenor_enable"));
    }

    @Test
    public void overflowMenuOpensTheLearntWordsWithSearchAndClear() throws Exception {
        // The user dictionary is a singleton, loaded here for the hi-IN locale before the viewer
        // opens, so the words added below are what the viewer lists.
        UserDictionaryProvider provider = UserDictionaryProvider.getInstance();
        provider.loadDictionary(RuntimeEnvironment.getApplication(), new Locale("hi", "IN"), false, true, true,
                EnglishDictOption.PROD, null);
        // namaste is added twice and dhanyavad once, which gives the counts 2 and 1 in the
        // viewer's tab-separated lines, in that order.
        provider.getUserHistoryDictionary().addWord("namaste");
        provider.getUserHistoryDictionary().addWord("namaste");
        provider.getUserHistoryDictionary().addWord("dhanyavad");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        pickMenuItem(home, R.id.user_dict_viewer);
        Intent open = shadowOf(home).getNextStartedActivity();
        UserDictViewerActivity viewer = Robolectric.buildActivity(UserDictViewerActivity.class, open).setup().get();
        // The viewer fills its text once the dictionary's thread answers, so waitFor idles the
        // looper until the text is non-empty.
        waitFor(() -> viewer.binding.contentText.length() > 0);
        assertEquals("namaste\t2\ndhanyavad\t1\n", viewer.binding.contentText.getText().toString());

        // The text holds five a's, two in namaste and three in dhanyavad, so searching for "a"
        // records five match offsets.
        viewer.binding.searchField.setText("a");
        assertEquals(5, viewer.matchOffsets.size());
        // Clear empties the history dictionary; once the shown text is empty, namaste is no longer
        // a valid word.
        viewer.binding.btnClear.performClick();
        waitFor(() -> viewer.binding.contentText.length() == 0);
        assertFalse(provider.getUserHistoryDictionary().isValidWord("namaste"));
    }

    @Test
    public void helpOpensTheFaqPage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The help button starts WebViewActivity with a title extra and a url extra that carries a
        // source query parameter.
        home.binding.toolbar.getBinding().help.performClick();
        Intent help = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("Help", help.getStringExtra("title_text"));
        // The help page's address, with where it was opened from.
        Uri url = Uri.parse(help.getStringExtra("url"));
        // Clearing the query leaves the base help_url string, so this comparison ignores the
        // source=about that the next line checks.
        assertEquals(home.getString(R.string.help_url), url.buildUpon().clearQuery().build().toString());
        assertEquals("about", url.getQueryParameter("source"));
    }

    @Test
    public void backOnTheThemesTabReturnsToLayoutsAndOnlyThenLeaves() {
        HomeActivity home = openOnThemesTab();
        // On the themes tab the activity's back callback takes the first press and moves to the
        // layouts page instead of finishing.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(HomeActivity.PAGE_LAYOUTS, home.binding.viewPager.getCurrentItem());
        assertFalse(home.isFinishing());
        // On the layouts page the second press is not intercepted, so the activity finishes.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aLayoutCardSwitchesTheInputModeAndOpensTheTryTypingField() {
        // The label keeps the brackets because tapLayoutCard compares String.valueOf of the card's
        // Text semantics, which is a list.
        HomeInputLayoutSelectorFragment layouts = tapLayoutCard("[Native Layout]");
        // The tap sets the process-wide LanguageState to the native layout and shows the
        // try-typing group.
        assertEquals(KeyboardLayout.NATIVE_LAYOUT, LanguageState.INSTANCE.getInputMode());
        assertEquals(View.VISIBLE, layouts.binding.tryTypingGroup.getVisibility());
        // The input mode is process-wide; the next test starts from a fresh install's.
        LanguageState.INSTANCE.setMode(KeyboardLayout.getDefault());
    }

    /** Opens the home screen on its Layouts page and taps the card whose text is label. */
    public static HomeInputLayoutSelectorFragment tapLayoutCard(String label) {
        // Each call builds a new HomeActivity; other test classes call this helper to reach the
        // voice card.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View window = home.getWindow().getDecorView();
        // Measures and lays out the whole decor view at a fixed 1080 by 2280 size so the Compose
        // cards are composed and have semantics nodes; idling the looper then runs the pending
        // work.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 2280);
        shadowOf(Looper.getMainLooper()).idle();
        // The Layouts page is pager position 0, found by the tag FragmentPagerAdapter gives its
        // fragments: android:switcher:, the pager's id, a colon and the position.
        HomeInputLayoutSelectorFragment layouts = (HomeInputLayoutSelectorFragment) home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + home.binding.viewPager.getId() + ":0");

        // The cards are Compose nodes: the tap goes through the card's click action.
        SemanticsNode cards = ((RootForTest) layouts.binding.cvItems.getChildAt(0)).getSemanticsOwner()
                .getRootSemanticsNode().getChildren().get(0);
        // Collects every card's text so that a failed search reports what was there.
        StringBuilder seen = new StringBuilder();
        for (SemanticsNode card : cards.getChildren()) {
            // A card without a Text property yields null, which String.valueOf turns into the
            // string "null".
            Object text = card.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            seen.append(text).append(' ');
            if (String.valueOf(text).equals(label)) {
                // Invokes the onClick semantics action's lambda instead of a touch; its Boolean
                // result is ignored, and idling the looper lets the click take effect before the
                // fragment is returned.
                AccessibilityAction<Function0<Boolean>> click =
                        card.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
                click.getAction().invoke();
                shadowOf(Looper.getMainLooper()).idle();
                return layouts;
            }
        }
        // Reached when no card matched; the message lists the texts collected in seen.
        throw new AssertionError("no card " + label + " among " + seen);
    }

    /** Runs the main looper until the dictionary's thread has answered. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 50 times with 50 ms sleeps, about 2.5 seconds, idling the main looper each
        // time so callbacks posted from the other thread run; the last assertion fails the test if
        // done is still false.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
