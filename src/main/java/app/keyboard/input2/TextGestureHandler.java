/*
 * Carries out keyboard gestures on the text state that KeyboardService's SuggestionController
 * keeps. Each edit reads at most 64 characters next to the cursor or the current selection, walks
 * it with java.text.BreakIterator, so grapheme clusters are not split and word edges come from the
 * word iterator and SymbolRules separators, and writes the result back through
 * ViewState.setSelection. Afterwards it notifies the service or the suggestion controller and
 * vibrates. DirectionChecker classifies a swipe by its angle.
 */
package app.keyboard.input2;

import android.content.res.Resources;
import android.text.TextUtils;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;
import app.events.KeyboardService;
import app.feedback.KeyFeedback;
import app.keyboard.input.KeyboardConfig;
import app.keyboard.state.SymbolRules;
import app.suggestions.SuggestionController;
import app.timed.TimedAction;

import com.ixtebex.keyboard.view.InputView;
import com.ixtebex.settings.KeyboardSettings;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.topview.TopViewContent;
import com.ixtebex.topview.TopViewController;

import textinput.ViewState;

import keyboard.input.Analytics;
import keyboard.input.KeyboardSessionEvent;

import logging.AppLogger;

import java.text.BreakIterator;

public final class TextGestureHandler implements InputGestureListener {
    /**
     * Fixed once at class load from the system display density, and truncated: at density 2.75 the
     * three constants are 27, 82 and 110 pixels.
     */
    public static final int TEN_DP = (int) (Resources.getSystem().getDisplayMetrics().density * 10.0);
    public static final int THIRTY_DP = (int) (Resources.getSystem().getDisplayMetrics().density * 30.0);
    public static final int FORTY_DP = (int) (Resources.getSystem().getDisplayMetrics().density * 40.0);
    public final KeyboardService keyboardService;

    public TextGestureHandler(KeyboardService keyboardService) {
        this.keyboardService = keyboardService;
    }

    @Override
    public final void onSpaceBarCursorMovement() {
        KeyboardService keyboardService = this.keyboardService;
        SuggestionController suggestionController = keyboardService.suggestionController;
        // Clears the tracked last word and the pending timed action before the cursor starts
        // moving.
        keyboardService.wordTracker.lastWord = null;
        TimedAction.current = null;
        AppLogger.INSTANCE.log("onSpaceBarCursorMovement");
        TopViewController topViewController = keyboardService.topViewController;
        if (topViewController != null) {
            topViewController.close();
        }
        // Refreshes suggestions for the current keyboard with false as the second argument.
        suggestionController.updateSuggestions(SettingsStore.instance.keyboardSettings, false, keyboardService.mKeyboardSwitcher.getKeyboard());
        AnalyticsLogger.logEvent(AnalyticsEvent.SPACEBAR_CURSOR_CONTROL);
        int selectionStart = suggestionController.viewState.selectionStart;
        // The session event records the selection start at the moment the gesture began.
        Analytics.track(new KeyboardSessionEvent.SpaceCursorControl(selectionStart));
        keyboardService.onInputAction(KeyboardConfig.InputAction.SPACEBAR_CURSOR_CONTROL);
    }

    // A negative count moves the selection start back by whole words, a positive one moves it forward.
    @Override
    public final void selectWordsToDelete(int count) {
        KeyboardService keyboardService = this.keyboardService;
        // Pending input and composing text are finished first, so the read text matches what the
        // editor shows.
        keyboardService.finishPendingInput();
        SuggestionController suggestionController = keyboardService.suggestionController;
        suggestionController.finishComposing();
        // Backward reads up to 64 characters before the cursor; forward reads only the selected
        // text, so a forward step can only shrink the selection.
        CharSequence text = count < 0 ? suggestionController.viewState.getTextBeforeCursor(64) : suggestionController.viewState.getSelectedText();
        // With empty text nothing changes and there is no vibration.
        if (!TextUtils.isEmpty(text)) {
            int offset;
            compute: {
                if (count < 0) {
                    String str = String.valueOf(text);
                    int remaining = Math.abs(count);
                    KeyboardSettings keyboardSettings = SettingsStore.instance.keyboardSettings;
                    SymbolRules symbolRules = keyboardSettings.inputConfig;
                    BreakIterator characterInstance = BreakIterator.getCharacterInstance();
                    characterInstance.setText(str);
                    // The character iterator starts at the end of the text and moves left; length
                    // is the number of characters between it and the end.
                    characterInstance.last();
                    int length;
                    words: while (true) {
                        if (remaining <= 0) {
                            length = str.length() - characterInstance.current();
                            break;
                        }
                        // Skip the separators before the word
                        do {
                            // Reaching index 0 while skipping means the whole text is consumed, so
                            // all of it is selected.
                            if (characterInstance.previous() == 0) {
                                length = str.length();
                                break words;
                            }
                        } while (symbolRules.isWordSeparator(str.charAt(characterInstance.current())));
                        characterInstance.next();
                        BreakIterator wordInstance = BreakIterator.getWordInstance();
                        wordInstance.setText(str);
                        // The word iterator marks where the current word begins; the character
                        // walk stops there or right after a separator.
                        wordInstance.preceding(characterInstance.current());
                        while (characterInstance.previous() > wordInstance.current()) {
                            if (symbolRules.isWordSeparator(str.charAt(characterInstance.current()))) {
                                characterInstance.next();
                                break;
                            }
                        }
                        remaining--;
                    }
                    // Example, if letters are not separators: "hello world" with count -1 stops at
                    // index 6, so the offset is -(11 - 6) = -5 and "world" is selected.
                    offset = -length;
                } else if (count > 0) {
                    String str = String.valueOf(text);
                    int remaining = Math.abs(count);
                    KeyboardSettings keyboardSettings = SettingsStore.instance.keyboardSettings;
                    SymbolRules symbolRules = keyboardSettings.inputConfig;
                    BreakIterator characterInstance = BreakIterator.getCharacterInstance();
                    characterInstance.setText(str);
                    characterInstance.first();
                    BreakIterator wordInstance = BreakIterator.getWordInstance();
                    wordInstance.setText(str);
                    words: while (remaining > 0) {
                        // Moves to the end of the current word, stopping early at a separator.
                        wordInstance.following(characterInstance.current());
                        while (characterInstance.current() < wordInstance.current() && !symbolRules.isWordSeparator(str.charAt(characterInstance.current()))) {
                            characterInstance.next();
                        }
                        // Skip the separators after the word
                        while (characterInstance.current() != str.length()) {
                            if (!symbolRules.isWordSeparator(str.charAt(characterInstance.current()))) {
                                remaining--;
                                // A non-separator begins the next word, so one word is counted and
                                // the outer loop restarts from there.
                                continue words;
                            }
                            characterInstance.next();
                        }
                        // Running out of text releases the whole selection, so the offset is the
                        // full length.
                        offset = str.length();
                        break compute;
                    }
                    // Example, if space is a separator and letters are not: selected "foo bar"
                    // with count 1 stops at index 4, so "foo " leaves the selection.
                    offset = characterInstance.current();
                } else {
                    offset = 0;
                }
            }
            ViewState viewState = suggestionController.viewState;
            int selectionEnd = viewState.selectionEnd;
            int newStart = viewState.selectionStart + offset;
            // A start past the selection end is rejected, and the selection stays as it was.
            if (newStart <= selectionEnd) {
                viewState.setSelection(newStart, selectionEnd);
                keyboardService.onSelectionUpdated();
                InputView inputView = keyboardService.mKeyboardSwitcher.getInputView();
                KeyFeedback.INSTANCE.vibrate(inputView);
                return;
            }
        }
    }

    @Override
    public final void onBackspaceSwipe() {
        KeyboardService keyboardService = this.keyboardService;
        SuggestionController suggestionController = keyboardService.suggestionController;
        // The selected text is read before anything is deleted, so it can be offered in
        // DeletedText mode afterwards.
        CharSequence selectedText = suggestionController.viewState.getSelectedText();
        String str = null;
        if (selectedText != null) {
            str = selectedText.toString();
        }
        // With no selection the gesture opens the top view in candidate mode instead of deleting.
        if (str == null || str.length() == 0) {
            keyboardService.topViewController.close();
            TopViewController topViewController = keyboardService.topViewController;
            // When the top view is pinned, previousStickyOpen is set to true; otherwise the
            // current sticky state is saved and sticky mode is forced on.
            if (((KeyboardService.TopViewListener) topViewController.listener).this$0.isTopViewPinned()) {
                topViewController.previousStickyOpen = true;
            } else {
                topViewController.previousStickyOpen = topViewController.stickyOpen;
                topViewController.stickyOpen = true;
            }
            topViewController.openedByGesture = true;
            topViewController.content = TopViewContent.Mode.CandidateMode.INSTANCE;
            topViewController.refreshState();
            topViewController.render();
            return;
        }
        suggestionController.finishComposing();
        keyboardService.onCodeInput(-5, -1, -1, 32);
        AnalyticsLogger.logEvent(AnalyticsEvent.BACKSPACE_SWIPE_GESTURE);
        TopViewController topViewController2 = keyboardService.topViewController;
        TopViewContent.Mode mode = new TopViewContent.Mode.DeletedText(str);
        // DeletedText is shown only when the mode reports it is available and the editor is not
        // internal; otherwise the top view closes.
        if (mode.isAvailable && !SettingsStore.instance.keyboardSettings.editorInfo.isInternalEditor) {
            topViewController2.content = mode;
            topViewController2.render();
            return;
        }
        topViewController2.close();
    }

    @Override
    public final void moveCursorByCharacters(int count) {
        KeyboardService keyboardService = this.keyboardService;
        keyboardService.finishPendingInput();
        SuggestionController suggestionController = keyboardService.suggestionController;
        int step = 0;
        // Text is read on the moving side, so a single call moves at most 64 characters; with no
        // text there, the call returns without moving.
        CharSequence text = count < 0 ? suggestionController.viewState.getTextBeforeCursor(64) : suggestionController.viewState.getTextAfterCursor(64, 0);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ViewState viewState = suggestionController.viewState;
        // Starts from the selection edge on the moving side, which is the cursor itself when
        // nothing is selected. Count 0 keeps the middle, for example 7 for selection 4..10.
        int cursor = count < 0 ? viewState.selectionStart : count > 0 ? viewState.selectionEnd : (viewState.selectionStart + viewState.selectionEnd) / 2;
        String str = String.valueOf(text);
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        boolean backward = count < 0;
        int length = str.length();
        // A count larger than the text is capped at the text length.
        int limit = Math.min(length, Math.abs(count));
        characterInstance.setText(str);
        if (backward) {
            characterInstance.last();
        } else {
            characterInstance.first();
        }
        int boundary = 0;
        for (; step < limit; step++) {
            if (backward) {
                boundary = characterInstance.previous();
                // Stopping at an edge of the text keeps the boundary at that edge, so the move
                // ends there.
                if (boundary == 0) {
                    break;
                }
            } else {
                boundary = characterInstance.next();
                if (boundary == str.length()) {
                    break;
                }
            }
        }
        // Backward: "abcdef" with count -3 stops at boundary 3, so the cursor moves 6 - 3 = 3
        // left. Forward: "xyz" with count 2 moves right by boundary 2. Count 0 leaves boundary at
        // 0 and collapses the selection to its middle.
        int newPosition = cursor + (backward ? -(length - boundary) : boundary);
        suggestionController.viewState.setSelection(newPosition, newPosition);
        // Tells the suggestion controller the cursor moved, using the same position for both
        // position arguments.
        suggestionController.onCursorMoved(newPosition, true, newPosition);
        InputView inputView = keyboardService.mKeyboardSwitcher.getInputView();
        KeyFeedback.INSTANCE.vibrate(inputView);
    }

    @Override
    public final void moveCursorToEnd() {
        KeyboardService keyboardService = this.keyboardService;
        SuggestionController suggestionController = keyboardService.suggestionController;
        // With no selection there is nothing to collapse.
        if (!suggestionController.viewState.hasSelection()) {
            return;
        }
        ViewState viewState = suggestionController.viewState;
        int selectionEnd = viewState.selectionEnd;
        // Collapses the selection to a caret at its end.
        viewState.setSelection(selectionEnd, selectionEnd);
        keyboardService.onSelectionUpdated();
    }

    public static final class DirectionChecker {
        // True when the direction from the start point to the end point lies between 135 and 225 degrees, i.e. points left.
        public static boolean isLeftward(float startX, float startY, int endX, int endY) {
            // Y is negated because screen y grows downward, which makes the angle counterclockwise
            // as seen on screen. Example: from (100, 100) to (50, 100) gives -180, which becomes
            // 180, so the swipe counts as leftward.
            double degrees = Math.toDegrees(-(double) (float) Math.atan2(endY - startY, endX - startX));
            double angle = 0.0;
            if (degrees < 0.0) {
                // Maps negative angles into the range 0 to 360.
                degrees += (double) 360;
            }
            // A value that lands exactly on 360 after the shift is treated as 0.
            if (degrees != 360.0) {
                angle = degrees;
            }
            // The two ranges together form the closed range 135 to 225 degrees.
            return 135.0 <= angle && angle <= 180.0 || 180.0 <= angle && angle <= 225.0;
        }
    }
}
