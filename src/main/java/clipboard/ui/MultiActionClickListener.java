/*
 * Routes a click by actionType to one of three actions. Code 0 asks the clipboard view to confirm
 * deleting a row, and 1 passes a tile suggestion to its holder. Any other code starts the writing
 * assistant's try-example flow. That flow logs two analytics events and resets the assistant. It
 * shows a typing tooltip only the first time, requesting cursor updates and arming a five-second
 * timeout. Finally it moves the assistant state to TryExample and refreshes the UI.
 */
package clipboard.ui;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputConnection;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;

import app.events.KeyboardService;

import app.ui.listeners.TitleHolder;

import clipmodel.ClipListItem;

import com.ixtebex.clipboard.clipboardview.ClipboardView;
import com.ixtebex.promotedtiles.PromotedTiles;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.writingassistant.AssistantState;
import com.ixtebex.writingassistant.WritingAssistantController;
import com.ixtebex.writingassistant.WritingAssistantOption;
import com.ixtebex.writingassistant.WritingAssistantScreen;

import keyboard.input.Analytics;
import keyboard.input.KeyboardSessionEvent;

import tooltip.TooltipTimeoutTask;
import tooltip.TypingTooltipController;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;
    public final Object payload;

    public MultiActionClickListener(Object receiver, int actionType, Object arg) {
        this.actionType = actionType;
        this.target = receiver;
        this.payload = arg;
    }

    @Override
    public final void onClick(View view) {
        int action = actionType;
        Object argument = payload;
        Object receiver = target;
        switch (action) {
            case 0:
                ClipboardItemBinder binder = (ClipboardItemBinder) receiver;
                ClipListItem clip = (ClipListItem) argument;
                ClipboardItemHandler handler = binder.listener;
                ClipboardView clipboardView = handler.clipboardView;
                boolean extractionEnabled = handler.extractionEnabled;
                // Deletion is only requested here; confirmDelete receives the extraction flag
                // fixed in the handler.
                clipboardView.confirmDelete(clip, extractionEnabled);
                break;
            case 1:
                TitleHolder holder = (TitleHolder) receiver;
                PromotedTiles.Tile suggestion = (PromotedTiles.Tile) argument;
                holder.onSuggestionClick.invoke(suggestion.content);
                break;
            default:
                WritingAssistantScreen screen = (WritingAssistantScreen) receiver;
                WritingAssistantOption option = (WritingAssistantOption) argument;
                // Both events are logged before the controller and option checks, so they fire
                // even when the rest of the flow is skipped.
                AnalyticsLogger.logEvent(AnalyticsEvent.AI_TRY_EXAMPLE_CLICKED);
                Analytics.track(new KeyboardSessionEvent.UiEvent("ic_ai_try"));
                WritingAssistantController controller = screen.controller;
                if (controller == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                // A null option skips everything below, leaving both the state and the tooltip
                // untouched.
                if (option != null) {
                    controller.reset();
                    TypingTooltipController tooltip = controller.typingTooltip;
                    KeyboardService keyboard = tooltip.service;
                    // The tooltip shows only when no fullscreen extract view is up and it has
                    // never been shown before; in every other case it is dismissed.
                    if (!keyboard.isExtractViewShown() && !SettingsStore.instance.keyboardSettings.writingAssistantSettings.typingTooltipShown) {
                        AnalyticsLogger.logEvent(AnalyticsEvent.AI_TRY_TYPING_TOOLTIP_SHOWN);
                        // The shown flag is saved before display, so later taps take the dismiss
                        // path even if this tooltip ends early.
                        SettingsStore.instance.keyboardSettings.writingAssistantSettings.markTypingTooltipShown();
                        TooltipTimeoutTask task = tooltip.timeoutTask;
                        Handler handler2 = tooltip.handler;
                        tooltip.visible = true;
                        // Clears any cursor position kept from an earlier showing.
                        tooltip.cursorAnchorInfo = null;
                        // Cursor updates are requested at most once per tooltip controller; the
                        // flag is set before the request, so repeated taps do not request again.
                        if (!tooltip.cursorUpdatesRequested) {
                            tooltip.cursorUpdatesRequested = true;
                            // 3 is CURSOR_UPDATE_IMMEDIATE or CURSOR_UPDATE_MONITOR (1 or 2). From
                            // API 33, 7 also adds CURSOR_UPDATE_FILTER_EDITOR_BOUNDS (4), which
                            // exists only from that level.
                            int type = Build.VERSION.SDK_INT >= 33 ? 7 : 3;
                            InputConnection conn = keyboard.getCurrentInputConnection();
                            // With no active input connection the request is skipped, but the
                            // requested flag above stays set.
                            if (conn != null) {
                                conn.requestCursorUpdates(type);
                            }
                        }
                        // Removing any pending task first restarts the 5000 ms timeout instead of
                        // queuing a second one.
                        handler2.removeCallbacks(task);
                        handler2.postDelayed(task, 5000L);
                    } else {
                        tooltip.dismiss();
                    }
                    // The state is set after the tooltip decision, and ui.update must follow it
                    // for TryExample to be rendered.
                    controller.state = AssistantState.TryExample.INSTANCE;
                    controller.ui.update();
                }
                break;
        }
    }
}
