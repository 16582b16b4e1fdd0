/*
 * Drives the keyboard's feature bar through a running keyboard service. Each test taps icons by
 * their accessibility description and then checks the KeyboardSwitcher's mode, the media
 * controller's containers, the panels inflated into containers and the activities started. The bar
 * is drawn in Compose, so tapIcon searches its semantics tree breadth first and invokes the
 * matching node's click action. It then idles the main looper so the resulting change settles
 * before any assertion. Both tests get their field and service from KeyboardTypingTest, and the
 * custom-font test also uses its tap and waitFor helpers to type through the main keyboard view.
 */
package com.ixtebex.topview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import java.util.ArrayDeque;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.events.KeyboardService;
import app.events.KeyboardTypingTest;
import app.ui.KeyboardSwitcher;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.customfont.CustomFontView;
import com.ixtebex.home.HomeActivity;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import com.ixtebex.stickers.common.StickersScreen;
import com.ixtebex.topview.unifiedmenu.FeatureIconsView;
import com.ixtebex.writingassistant.WritingAssistantScreen;

/** The feature bar above the keys: each icon opens its feature. */
@RunWith(RobolectricTestRunner.class)
public class FeatureBarTest {
    @Test
    public void featureIconsOpenTheirPanels() {
        EditText field = KeyboardTypingTest.newField();
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(field);
        // menuView is cast to FeatureIconsView because tapIcon needs that view's Compose root.
        FeatureIconsView bar = (FeatureIconsView) service.mKeyboardSwitcher.binding.topBar.menuView;

        tapIcon(bar, "Clipboard");
        assertEquals(KeyboardSwitcher.Mode.CLIPBOARD, service.mKeyboardSwitcher.currentMode);

        // Emoji, GIFs and stickers share the media panel, which opens on the tapped one's page.
        tapIcon(bar, "GIF");
        assertEquals(KeyboardSwitcher.Mode.MEDIA, service.mKeyboardSwitcher.currentMode);
        // The selected GIF tab button shows that the media panel opened on the tapped page.
        assertTrue(service.mKeyboardSwitcher.mediaController.keyboardBinding.gifTab.button.isSelected());
        tapIcon(bar, "Stickers");
        // findInflatedView returns the StickersScreen inflated into the container once the
        // stickers page has been opened.
        StickersScreen stickers = service.mKeyboardSwitcher.mediaController.keyboardBinding.stickersContainer
                .findInflatedView(StickersScreen.class);
        // Without downloaded packs the pager holds the built-in tabs: create new, favourites, received.
        assertEquals(3, stickers.binding.viewPager.getAdapter().getCount());
        // Its search opens the search bar over the keys; back returns to the page.
        stickers.binding.searchBar.searchButton.performClick();
        // The search panel sits over the keys, so the switcher reports the main keyboard mode
        // while the panel is open.
        assertEquals(View.VISIBLE, service.mediaSearchPanel.lazyView.getVisibility());
        assertEquals(KeyboardSwitcher.Mode.MAIN_KEYBOARD, service.mKeyboardSwitcher.currentMode);
        // The back arrow is found through the keyboard's root view, not through the stickers
        // screen.
        service.mKeyboardSwitcher.getRootView().findViewById(com.clusterdev.hindikeyboard.R.id.ivMediaSearchBack).performClick();
        assertEquals(KeyboardSwitcher.Mode.MEDIA, service.mKeyboardSwitcher.currentMode);
        // Returning from search restores the media mode without reopening the GIF page, whose
        // container stays hidden.
        assertEquals(View.GONE, service.mKeyboardSwitcher.mediaController.keyboardBinding.gifsContainer.getVisibility());
        tapIcon(bar, "Emoji");
        // Switching to emoji inside the media panel shows the emoji container and hides the
        // stickers view.
        assertEquals(View.VISIBLE, service.mKeyboardSwitcher.mediaController.keyboardBinding.emojiContainer.getVisibility());
        assertEquals(View.GONE, service.mKeyboardSwitcher.mediaController.keyboardBinding.stickersView.getVisibility());

        // The writing assistant's panel opens in the keyboard's theme; its back button returns to the keys.
        tapIcon(bar, "English Assistant");
        WritingAssistantScreen assistant = service.mKeyboardSwitcher.binding.writingAssistantContainer
                .findInflatedView(WritingAssistantScreen.class);
        assertEquals(View.VISIBLE, service.mKeyboardSwitcher.binding.writingAssistantContainer.getVisibility());
        assistant.binding.backButton.performClick();
        // Idling runs the change posted by the back button before the mode is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(KeyboardSwitcher.Mode.MAIN_KEYBOARD, service.mKeyboardSwitcher.currentMode);

        // Themes is no keyboard panel: the home screen opens on its themes tab.
        tapIcon(bar, "Themes");
        // Themes starts an activity from the service instead of switching mode, so the intent is
        // read from the service's shadow.
        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("referring_screen", 0));
    }

    @Test
    public void theCustomFontStripMakesTheKeysTypeInThePickedFont() throws Exception {
        EditText field = KeyboardTypingTest.newField();
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(field);
        tapIcon((FeatureIconsView) service.mKeyboardSwitcher.binding.topBar.menuView, "Custom Font");
        CustomFontView strip = service.topViewViewModel.customFontContainer.findInflatedView(CustomFontView.class);
        RecyclerView fonts = strip.findViewById(R.id.rvFonts);
        // The font list becomes visible only some time after the tap, so the test polls until it
        // is shown.
        KeyboardTypingTest.waitFor(() -> fonts.getVisibility() == View.VISIBLE);
        // Laying the list out in a 1080 by 120 pixel strip creates the view holders for positions
        // 0 and 1, which are read below.
        fonts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        fonts.layout(0, 0, 1080, 120);
        // The plain font first and in use, then the fonts of the font file, each named in its style.
        TextView plain = (TextView) fonts.findViewHolderForAdapterPosition(0).itemView;
        TextView bold = (TextView) fonts.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(plain.isSelected());
        // The label is compared as UTF-16 surrogate pairs, because each styled letter lies outside
        // the basic plane.
        assertEquals("\uD835\uDC01\uD835\uDC28\uD835\uDC25\uD835\uDC1D", bold.getText().toString());

        bold.performClick();
        MainKeyboardView keys = service.mKeyboardSwitcher.getMainKeyboardView();
        // With the bold font picked, tapping the h key commits one styled letter, a single
        // surrogate pair, instead of a plain h.
        KeyboardTypingTest.tap(service, keys, 'h');
        assertEquals("\uD835\uDC21", field.getText().toString());

        // The icon at the strip's start closes it; the font stays, until the plain one is picked.
        strip.findViewById(R.id.biCustomFont).performClick();
        // Closing the strip hides its container in the top view.
        assertEquals(View.GONE, service.topViewViewModel.customFontContainer.getVisibility());
        KeyboardTypingTest.tap(service, keys, 'i');
        // The next key adds another styled letter, which shows that the picked font outlives the
        // closed strip.
        assertEquals("\uD835\uDC21\uD835\uDC22", field.getText().toString());
        tapIcon((FeatureIconsView) service.mKeyboardSwitcher.binding.topBar.menuView, "Custom Font");
        // Picking position 0, the plain font, turns the styling off again.
        fonts.findViewHolderForAdapterPosition(0).itemView.performClick();
        KeyboardTypingTest.tap(service, keys, 'a');
        // Only the end of the text is checked, because the earlier part still holds the two styled
        // letters.
        assertTrue(field.getText().toString().endsWith("a"));
    }

    /** Taps the icon whose description is title, through its Compose click action. */
    public static void tapIcon(FeatureIconsView bar, String title) {
        // Breadth-first search over the semantics tree, starting at the root node of the bar's
        // first child, which has to be a Compose root.
        ArrayDeque<SemanticsNode> nodes = new ArrayDeque<>();
        nodes.add(((RootForTest) bar.getChildAt(0)).getSemanticsOwner().getRootSemanticsNode());
        while (!nodes.isEmpty()) {
            SemanticsNode node = nodes.poll();
            // getOrElseNullable yields null for nodes that carry no content description, instead
            // of throwing.
            List<String> description = node.getConfig().getOrElseNullable(
                    SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
            // contains compares whole entries of the description list, not substrings, so title
            // has to equal one description exactly.
            if (description != null && description.contains(title)) {
                // The matching node has to carry an onClick action, because get throws when the
                // key is absent.
                AccessibilityAction<Function0<Boolean>> click =
                        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
                click.getAction().invoke();
                // Idling runs whatever the click posted, so callers can assert straight after
                // tapIcon returns.
                ShadowLooper.idleMainLooper();
                return;
            }
            nodes.addAll(node.getChildren());
        }
        // The whole tree was searched and no node was described by title, so the test fails and
        // names the missing icon.
        throw new AssertionError("no icon " + title);
    }
}
