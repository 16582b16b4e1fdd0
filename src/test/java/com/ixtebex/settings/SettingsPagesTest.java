/*
 * Drives the home screen's settings page through Robolectric. clickSettingsRow builds HomeActivity
 * on its settings page and taps one row, and each test then works that row's page, its dialog or
 * its navigation. Several tests then start KeyboardService through KeyboardTypingTest and check
 * that the saved preference reached the running keyboard, through typed text, vibration length,
 * key height, bottom padding or theme. Preferences live in the shared SettingsStore.instance and
 * analytics events in a static list, so the high-contrast and premium tests put their values back
 * themselves. The main looper is idled after each click because navigation, dialogs and saves are
 * posted rather than run at once.
 */
package com.ixtebex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Reflection;

import app.events.KeyboardService;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppConfigOverrides;
import app.settings.SettingsFragment;
import app.events.KeyboardTypingTest;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.handwriting.HandwritingCanvas;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import com.ixtebex.home.HomeActivity;
import com.ixtebex.home.HomeTest;
import com.ixtebex.premium.PremiumfeaturesActivity;
import com.ixtebex.settings.ui.BottomSpaceBaseSettingsItemView;
import com.ixtebex.settings.ui.SettingsItemSeekBarView;
import com.ixtebex.settings.ui.SettingsSwitchItemView;
import com.ixtebex.themes.ThemeRegistry;

/** The settings page of the home screen: its rows open their pages, and what a page changes, the keyboard follows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {
    /** Keeps the events that the app hands to Firebase Analytics, whose upload can't be read back here. */
    @Implements(FirebaseAnalytics.class)
    public static class RecordingFirebaseAnalytics {
        /**
         * Static so that the shadow instance Robolectric creates and the test read the same list;
         * entries stay across tests, so a test clears it right before the action it checks.
         */
        static final List<String> events = new ArrayList<>();

        /**
         * Stands in for the real logEvent while the shadow is configured, adding one line "name
         * category=variant" per call; a Bundle without those keys gives "null=null", as in the
         * second event the number-row test expects.
         */
        @Implementation
        protected void logEvent(String name, Bundle params) {
            events.add(name + " " + params.getString("item_category") + "=" + params.getString("item_variant"));
        }
    }

    @Test
    @Config(shadows = RecordingFirebaseAnalytics.class)
    public void emojisNumbersSymbolsPageTogglesAndLogsTheNumberRowAndBackReturnsHome() {
        HomeActivity home = clickSettingsRow(R.id.tvEmojisNumbersSymbols);
        // The toolbar title names the page the row navigated to.
        assertEquals(home.getString(R.string.settings_home_emojis_numbers_symbols),
                HomeTest.title(home));

        SettingsSwitchItemView numberRow = home.findViewById(R.id.sivNumberRow);
        // When the key was never written, the switch's shown state is the fallback, so before is
        // the state the click starts from.
        boolean before = SettingsStore.instance.prefs.getBoolean("number_row", numberRow.binding.itemSwitch.isChecked());
        // Cleared here so only the events of this one click are compared below.
        RecordingFirebaseAnalytics.events.clear();
        numberRow.binding.contentLayout.performClick();
        // Idling runs the posted save and the logging before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(before, SettingsStore.instance.prefs.getBoolean("number_row", before));
        assertEquals(!before, numberRow.binding.itemSwitch.isChecked());
        // Three events in order: the setting with its new value, then key_number_row_enabled or
        // _disabled with no parameters, then the click; with before=false that is "settings
        // number_row=true", "key_number_row_enabled null=null", "settings number_row=clicked".
        assertEquals(List.of("settings number_row=" + !before, "key_number_row_" + (before ? "disabled" : "enabled") + " null=null",
                        "settings number_row=clicked"),
                RecordingFirebaseAnalytics.events);
        // On, the letters have the row of digits above them.
        EditText field = KeyboardTypingTest.newField();
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(field);
        // The tap finds the '1' key on the main keyboard view as built from the current settings
        // and sends it to the field.
        KeyboardTypingTest.tap(service, service.mKeyboardSwitcher.getMainKeyboardView(), '1');
        assertEquals("1", field.getText().toString());

        // Back from the page returns to the settings home, whose title is the plain settings
        // string.
        home.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.settings), HomeTest.title(home));
    }

    @Test
    public void autoCapitalizationTurnedOffInMoreSettingsLeavesASentenceLowerCase() {
        HomeActivity home = clickSettingsRow(R.id.tvMoreSettings);
        // The auto-capitalization switch is taken as the first child of the page's item container,
        // so reordering the More settings rows changes what this test clicks.
        SettingsSwitchItemView autoCap = (SettingsSwitchItemView) ((ViewGroup) home.findViewById(R.id.settingsItemsRoot)).getChildAt(0);
        // One click flips the stored setting, which the test expects to leave it off.
        autoCap.binding.contentLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        EditText field = KeyboardTypingTest.newField();
        // CAP_SENTENCES asks for a capital at the start of a sentence; with the setting off the
        // first 'o' stays lower case, giving "ok" rather than "Ok".
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(field);
        MainKeyboardView keys = service.mKeyboardSwitcher.getMainKeyboardView();
        KeyboardTypingTest.tap(service, keys, 'o');
        KeyboardTypingTest.tap(service, keys, 'k');
        assertEquals("ok", field.getText().toString());
    }

    @Test
    public void settingsOpenedFromTheKeyboardShowTheNamedPage() {
        // Only created, never bound to a field: openSettings needs just the service to start the
        // home screen.
        KeyboardService service = Robolectric.buildService(KeyboardService.class).create().get();
        service.openSettings(R.id.action_settingsFragment_to_emojisNumbersSymbolsFragment, "emoji_suggestions_enabled");
        // openSettings starts HomeActivity by intent; Robolectric records it instead of running
        // it, so the intent is replayed into a new activity whose extras pick the page.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.settings_home_emojis_numbers_symbols),
                HomeTest.title(home));
    }

    @Test
    public void handwritingSpeedChosenInItsDialogShowsOnTheGesturesPage() {
        HomeActivity home = clickSettingsRow(R.id.tvGestures);
        SettingsSwitchItemView speedRow = home.findViewById(R.id.sivHandwritingSpeed);
        // The helper returns the slider step it saved; fromId maps that step back to the speed
        // whose title the row's subtitle must show.
        int chosen = saveNextStepInDialogOf(speedRow, R.id.sbLevel);
        assertEquals(HandwritingCanvas.HandwritingSpeed.Companion.fromId(chosen).getTitle(),
                speedRow.binding.subTitleView.getText().toString());
    }

    @Test
    public void longPressDelaySavedInItsDialogShowsOnTheTypingPage() {
        HomeActivity home = clickSettingsRow(R.id.tvTyping);
        SettingsSwitchItemView delayRow = home.findViewById(R.id.sivLongPressDelay);
        int chosen = saveNextStepInDialogOf(delayRow, R.id.sbLongPressDuration);
        // The expected timeout is the minimum plus chosen steps; with a minimum of 100, a step of
        // 100 and chosen 2 it would be 300 ms.
        int millis = home.getResources().getInteger(R.integer.config_min_longpress_timeout)
                + chosen * home.getResources().getInteger(R.integer.config_longpress_timeout_step);
        // Checks the in-memory keyboard settings, which the dialog's save updates along with the
        // subtitle.
        assertEquals(millis, SettingsStore.instance.keyboardSettings.longPressTimeout);
        assertEquals(home.getString(R.string.format_millisecond_value, millis),
                delayRow.binding.subTitleView.getText().toString());
    }

    @Test
    public void theTypingPagesLayoutsRowGoesBackToTheHomeLayoutsTab() {
        HomeActivity home = clickSettingsRow(R.id.tvTyping);
        ((SettingsSwitchItemView) home.findViewById(R.id.sivLayouts)).binding.contentLayout.performClick();
        // The Layouts row switches the home screen's view pager instead of opening a settings
        // page; idling applies the pager change.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.PAGE_LAYOUTS, home.binding.viewPager.getCurrentItem());
    }

    @Test
    public void vibrationLevelSavedOnItsPageIsWhatTheRunningKeyboardVibrates() {
        HomeActivity home = clickSettingsRow(R.id.tvVibrationSound);
        EditText field = new EditText(home);
        EditorInfo editor = new EditorInfo();
        // The field's input connection and editor info start the keyboard, and editor is kept to
        // restart input after the save.
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(field.onCreateInputConnection(editor), editor);

        ((SettingsSwitchItemView) home.findViewById(R.id.secondSwitch)).binding.contentLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The switch row opens a dialog; the latest dialog is that one.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar level = dialog.findViewById(R.id.sbVibrateLevel);
        // A drag to 40 ms.
        level.setProgress(40);
        // setProgress alone does not count as a user change, so the listener is called with
        // fromUser true, as a drag would call it.
        shadowOf(level).getOnSeekBarChangeListener().onProgressChanged(level, 40, true);
        dialog.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The field gets the keyboard again.
        service.onStartInputView(editor, true);
        // Restarting input lets the service read the saved level; the key tap then vibrates for
        // that many milliseconds, which the Vibrator shadow records.
        KeyboardTypingTest.tap(service, service.mKeyboardSwitcher.getMainKeyboardView(), 'a');
        assertEquals(40, shadowOf(home.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void keyboardHeightAndBottomSpaceSetOnTheirPageResizeTheRunningKeyboard() {
        HomeActivity home = clickSettingsRow(R.id.tvKeyboardHeightLayout);
        EditText field = new EditText(home);
        EditorInfo editor = new EditorInfo();
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(field.onCreateInputConnection(editor), editor);
        MainKeyboardView keys = service.mKeyboardSwitcher.getMainKeyboardView();
        // Row height before any change, compared after the restart.
        int rowsBefore = keys.getKeyboard().keyboardHeight;
        ViewGroup rows = home.findViewById(R.id.settingsItemsRoot);
        SeekBar height = ((SettingsItemSeekBarView) rows.getChildAt(0)).getSeekBar();
        height.setProgress(0);
        // SeekBar only calls its listener when the value changes, so 0 first and then the maximum
        // makes sure a change is reported even if it already sat at the maximum.
        height.setProgress(height.getMax());

        // Bottom space: the switch turns it on, and while on the slider sets how much (progress + 1).
        BottomSpaceBaseSettingsItemView bottomSpace = (BottomSpaceBaseSettingsItemView) rows.getChildAt(2);
        bottomSpace.binding.enableToggle.setChecked(false);
        // A CompoundButton only notifies on a change, so off and then on fires the listener
        // whatever the starting state.
        bottomSpace.binding.enableToggle.setChecked(true);
        assertEquals(View.VISIBLE, bottomSpace.binding.sliderContainer.getVisibility());
        bottomSpace.binding.seekBar.setProgress(9);
        // Progress 9 is stored as 10, the stored padding being progress plus one.
        assertEquals(10, SettingsStore.instance.prefs.getInt("keyboard_bottom_padding", 0));

        // The field gets the keyboard again: taller rows and ten dp free below them.
        service.onStartInputView(editor, true);
        assertTrue(keys.getKeyboard().keyboardHeight > rowsBefore);
        // The padding is kept in dp and applied in pixels: 10 dp times the display density,
        // rounded, so at density 2.0 it is 20 px.
        assertEquals(Math.round(10 * home.getResources().getDisplayMetrics().density), keys.getPaddingBottom());
    }

    @Test
    public void highContrastChosenInAccessibilityBecomesTheKeyboardsTheme() {
        // Starts with high contrast off so the row's click turns it on; the shared preference is
        // written back at the end.
        SettingsStore.instance.prefs.edit().putBoolean("high_contrast_mode", false).commit();
        HomeActivity home = clickSettingsRow(R.id.tvAccessibility);
        View row = ((ViewGroup) home.findViewById(R.id.settingsItemsRoot)).getChildAt(0);
        // Clicking the row's container reveals its theme grid.
        row.findViewById(R.id.container).performClick();
        RecyclerView grid = row.findViewById(R.id.rvThemes);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // An explicit measure and layout at 1080 by 2000 creates the grid's item views now, so the
        // second one can be clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        // The item at index 1 must become the current theme, matched against the high-contrast
        // theme at the same index.
        grid.getChildAt(1).performClick();
        assertEquals(ThemeRegistry.highContrastThemes.get(1).getId(),
                SettingsStore.instance.getCurrentTheme().getId());
        SettingsStore.instance.prefs.edit().putBoolean("high_contrast_mode", false).commit();
    }

    @Test
    public void thePremiumRowOpensTheWritingAssistantPlansOrPremium() {
        HomeActivity home = clickSettingsRow(R.id.tvPremium);
        // The settings navigation handler is the SettingsFragment, whose nav controller tells
        // which destination the row reached.
        SettingsFragment settings = (SettingsFragment) home.getSettingsNavigationHandler();
        assertEquals(R.id.subscriptionFragment,
                NavHostFragment.findNavController(settings).getCurrentDestination().getId());

        // With the writing assistant off in the remote config, the row is the premium screen.
        AppConfig.setValue("writing_assistant_enable", Reflection.getOrCreateKotlinClass(Boolean.TYPE), "false");
        AppConfigOverrides.refresh(false);
        try {
            // A new home screen is built and its row clicked with the flag now off.
            home = clickSettingsRow(R.id.tvPremium);
            // The row now starts PremiumfeaturesActivity instead of navigating inside settings.
            assertEquals(PremiumfeaturesActivity.class.getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        } finally {
            AppConfigOverrides.refresh(true);
        }
    }

    /** Taps row, moves its dialog's slider seekBarId one step on (wrapping) and saves. Returns the step. */
    private static int saveNextStepInDialogOf(SettingsSwitchItemView row, int seekBarId) {
        row.binding.contentLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar slider = dialog.findViewById(seekBarId);
        // Next step with wrap-around: with max 4 and progress 4, (4 + 1) % 5 = 0, so the saved
        // value differs from the shown one unless max is 0.
        int chosen = (slider.getProgress() + 1) % (slider.getMax() + 1);
        slider.setProgress(chosen);
        // Save applies the value and closes the dialog; both dialogs use the same btnSave id.
        dialog.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return chosen;
    }

    /** Opens the home screen on its settings page and taps the settings home's row rowId. */
    public static HomeActivity clickSettingsRow(int rowId) {
        // The referring_screen extra makes HomeActivity open on its settings page rather than its
        // first page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("referring_screen", HomeActivity.PAGE_SETTINGS);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Idling lets the settings fragment and its rows appear before the row is looked up by id.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }
}
