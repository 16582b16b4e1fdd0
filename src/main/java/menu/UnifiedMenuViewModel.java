package menu;

import java.util.List;

import app.beltezo.InputMode;
import app.events.KeyboardService;
import app.ui.KeyboardSwitcher;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import layouts.LayoutSet;

/**
 * State of the keyboard's unified menu, kept by KeyboardService and shared by every
 * UnifiedMenuView it inflates. StartupTask fills it each time the menu is opened; the view
 * collects the flows and calls back into close.
 */
public final class UnifiedMenuViewModel {

    /** The pages of the menu. */
    public enum Section {
        /** The input layouts (transliteration, English, native, handwriting) to switch to. */
        INPUT_LAYOUT,
        /** Links to the app's themes and settings screens. */
        SETTINGS
    }

    /** Fixed choices made when the view model is created. */
    public static final class Settings {
        /** The section the menu opens on. */
        public final Section initialSection;

        public Settings(Section initialSection) {
            this.initialSection = initialSection;
        }
    }

    public final KeyboardService service;
    public final Settings settings;
    public final MutableStateFlow<ViewState> viewState = StateFlowKt.MutableStateFlow(ViewState.HIDDEN);
    /** The keyboard's high contrast appearance setting, copied in when the menu opens. */
    public final MutableStateFlow<Boolean> highContrast = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /** The input layouts the menu offers, in the order StartupTask chose for the flavor. */
    public final MutableStateFlow<LayoutSet> layoutSet = StateFlowKt.MutableStateFlow(null);
    /** The input mode in use; the menu marks it as selected. */
    public final MutableStateFlow<InputMode> inputMode = StateFlowKt.MutableStateFlow(null);
    /** Set when the menu closes, so the view scrolls back to the top before it is shown again. */
    public final MutableStateFlow<Boolean> resetRequested = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public UnifiedMenuViewModel(KeyboardService service) {
        this.service = service;
        // With a single input layout there is nothing to choose, so the menu opens on settings.
        Section initial = InputMode.InputModeFactory.getAvailableModes().size() > 1
                ? Section.INPUT_LAYOUT : Section.SETTINGS;
        this.settings = new Settings(initial);
    }

    /** Adds mode to modes when the current flavor and config offer it. */
    public static void addIfAvailable(List<InputMode> modes, InputMode mode) {
        if (InputMode.InputModeFactory.getAvailableModes().contains(mode)) {
            modes.add(mode);
        }
    }

    /** Shows the menu on the given section. */
    public void selectSection(Section section) {
        viewState.setValue(new ViewState(true, section));
    }

    public boolean needsReset() {
        return Boolean.TRUE.equals(resetRequested.getValue());
    }

    /** Hides the menu and brings back the main keyboard. */
    public void close() {
        viewState.setValue(ViewState.HIDDEN);
        resetRequested.setValue(Boolean.TRUE);
        KeyboardSwitcher switcher = service.mKeyboardSwitcher;
        if (switcher != null) {
            switcher.switchTo(KeyboardSwitcher.Mode.MAIN_KEYBOARD, null);
        }
    }
}
