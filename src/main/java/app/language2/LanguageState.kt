/*
 * Keeps the keyboard's current layout and whether Manglish transliteration is on as process-wide
 * mutable state, with both fields first read from SettingsStore when the object is first used.
 * switchLanguage maps a chosen InputMode to a layout and saves the choice to preferences. It then
 * updates the fields through setManglishEnabled and setMode, each of which also asks
 * HomePageViewModel to reselect its default layout. Finally, applyLanguageSwitch refreshes the
 * live keyboard's caps mode, suggestions, top view and home-page highlight.
 */
package app.language2

import candidates.CandidateList
import app.events.KeyboardService
import app.home.layout.HomePageViewModel
import app.beltezo.InputMode
import app.keyboard.state.KeyboardStateManager.DialogType
import app.keyboard.input.KeyboardConfig.InputAction.SMART_LANGUAGE_SELECTION
import app.keyboard.input.KeyboardConfig.InputAction.USER_LANGUAGE_TOGGLE
import com.ixtebex.settings.SettingsStore
import com.ixtebex.topview.TopViewState

object LanguageState {
  /**
   * PROD turns both flags off and CHOOSER_ON_LANGUAGE_TOGGLE turns both on.
   */
  enum class InputVariant(
    val isToggleInAllLayoutVariant: Boolean,
    val isChooserMenuVariant: Boolean = false,
  ) {
    PROD(isToggleInAllLayoutVariant = false),
    CHOOSER_ON_LANGUAGE_TOGGLE(isToggleInAllLayoutVariant = true, isChooserMenuVariant = true)
  }

  var pendingToggle: Boolean? = null
  var pendingFlag = false
  var lastInputMode: KeyboardLayout? = null

  var defaultVariant = InputVariant.PROD

  /**
   * Read once at initialization; later changes go only through setManglishEnabled.
   */
  var manglishEnabled = SettingsStore.instance.isManglishMode
    private set

  var inputMode: KeyboardLayout = SettingsStore.instance.defaultInputLayout
    private set

  /** The device is locked since it started, so the user's own data (emoji use, history) is out of reach. */
  @JvmStatic
  fun isRestrictedMode(): Boolean =
    !androidx.core.os.UserManagerCompat.isUserUnlocked(app.module.AppModule.getAppContext())

  /**
   * Manglish counts only on the LATIN layout, so manglishEnabled true with NATIVE_LAYOUT gives
   * false.
   */
  fun isManglishActive(): Boolean = inputMode == KeyboardLayout.LATIN && manglishEnabled

  fun isLatinWithoutManglish() = !isNotLatinOrManglish()

  /**
   * True for every non-LATIN layout and for LATIN with Manglish on, so isLatinWithoutManglish is
   * true only for LATIN with manglishEnabled false.
   */
  fun isNotLatinOrManglish() =
    when (inputMode) {
      KeyboardLayout.LATIN -> isManglishActive()
      else -> true
    }

  fun applyLanguageSwitch(
    keyboard: KeyboardService?,
    type: DialogType,
    oldMode: KeyboardLayout,
  ) {
    // With no keyboard, the fields and preferences already changed by switchLanguage stay changed
    // but nothing on screen is refreshed.
    if (keyboard == null) return
    val suggestionController = keyboard.suggestionController
    val keyboardSwitcher = keyboard.mKeyboardSwitcher
    val mode = keyboard.currentCapsMode()
    val count = suggestionController.getCurrentState()
    if (keyboardSwitcher.keyboard != null) {
      keyboardSwitcher.stateManager.applyMode(mode, count)
    }
    // Suggestions are kept only when both the old and new layouts are LATIN, such as English to
    // Manglish, but the candidate list below is emptied in every case.
    if (oldMode != KeyboardLayout.LATIN || inputMode != KeyboardLayout.LATIN) {
      suggestionController.clearSuggestions()
    }
    suggestionController.candidates = CandidateList.EMPTY
    // Never changes, so the top view is not kept open and showIfNeeded always receives false.
    var reset = false
    val topView = keyboard.topViewController
    topView.setKeepOpen(reset)
    topView.setMode(TopViewState.Suggestions.Kind.DEFAULT)
    topView.refresh()
    // Only SMART_LANGUAGE_SELECTION keeps its own action; every other dialog type is reported as a
    // user toggle.
    keyboard.onInputAction(
      if (type === DialogType.SMART_LANGUAGE_SELECTION) SMART_LANGUAGE_SELECTION
      else USER_LANGUAGE_TOGGLE
    )
    val homeController = keyboard.homePageController
    val openedFromMa = type === DialogType.MA_KEY
    // A leftover highlight is cleared and then set again only for MA_KEY, so showIfNeeded runs
    // only when the switch came from that key.
    if (HomePageViewModel.pendingEffect == HomePageViewModel.HomeEffect.HIGHLIGHT_LANGUAGE_KEY) {
      HomePageViewModel.pendingEffect = null
    }
    if (openedFromMa) {
      HomePageViewModel.pendingEffect = HomePageViewModel.HomeEffect.HIGHLIGHT_LANGUAGE_KEY
    }
    if (HomePageViewModel.pendingEffect == HomePageViewModel.HomeEffect.HIGHLIGHT_LANGUAGE_KEY) {
      homeController.showIfNeeded(reset)
    }
  }

  fun setMode(mode: KeyboardLayout) {
    inputMode = mode
    val channel = HomePageViewModel.layoutChannel
    HomePageViewModel.selectDefaultLayout()
  }

  fun setManglishEnabled(value: Boolean) {
    manglishEnabled = value
    val channel = HomePageViewModel.layoutChannel
    HomePageViewModel.selectDefaultLayout()
  }

  fun switchLanguage(mode: InputMode, keyboard: KeyboardService?, dialogType: DialogType) {
    val previousMode = inputMode

    val newMode =
      when (mode) {
        InputMode.ENGLISH,
        InputMode.TRANSLITERATION -> KeyboardLayout.LATIN
        InputMode.NATIVE_LAYOUT,
        InputMode.NATIVE_LAYOUT_ALT_1 -> KeyboardLayout.NATIVE_LAYOUT
        InputMode.HANDWRITING -> KeyboardLayout.HANDWRITING
      }

    // For non-LATIN layouts the stored Manglish flag is left as it was.
    if (newMode == KeyboardLayout.LATIN) {
      val manglishMode = mode === InputMode.TRANSLITERATION
      setManglishEnabled(manglishMode)
      SettingsStore.instance.prefs.edit().putBoolean("manglish_mode", manglishMode).apply()
    }

    val prefs = SettingsStore.instance.prefs
    val nativeLayoutType = mode.nativeLayoutType
    prefs.edit().putLong("native_layout_type", nativeLayoutType.value).apply()

    val channel = HomePageViewModel.layoutChannel
    HomePageViewModel.selectDefaultLayout()

    prefs.edit().putInt("default_input_layout", newMode.value).apply()

    // previousMode was captured before this call, so applyLanguageSwitch compares the old layout
    // with the new one.
    setMode(newMode)
    applyLanguageSwitch(keyboard, dialogType, previousMode)
  }
}
