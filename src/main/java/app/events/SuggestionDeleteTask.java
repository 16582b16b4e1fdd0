/*
 * Runs as a callback after a suggestion is deleted. It removes the candidate from the store that
 * matches its type, updates a matching clipboard entry, logs the deletion through two loggers, and
 * finally tells the service to run the after-word-remove action. The type checks are separate ifs,
 * so a candidate that matches more than one branch is handled by each of them. The clipboard
 * history singleton is created here if it does not exist yet.
 */
package app.events;

import actions.ActionDispatcher;

import analytics.AnalyticsLogger;

import app.clipboard.ClipboardController;
import app.clipboard.ClipboardHistory;
import app.common2.Callback;
import app.eventname.AnalyticsEvent;
import app.module.AppModule;

import candidates.CandidateList;

import clipdata.ClipItem;

import com.ixtebex.clipboard.clipboardview.ClipboardView;
import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordStore;

import history.HistoryStore;

import java.util.ArrayList;

import keyboard.input.Analytics;

import kotlin.jvm.internal.Intrinsics;

/** Removes a deleted suggestion from the store it came from and logs the deletion. */
public final class SuggestionDeleteTask implements Callback {

  /**
   * Supplies the clipboard controller and receives the final input action.
   */
  public final KeyboardService service;
  /**
   * Recorded as the source value in the logged deletion event.
   */
  public final String source;
  /**
   * The deleted candidate; its type, word and clipboard flag decide which branches run.
   */
  public final CandidateList.CandidateItem item;

  public SuggestionDeleteTask(
      KeyboardService service, CandidateList.CandidateItem item, String source) {
    this.service = service;
    this.item = item;
    this.source = source;
  }

  @Override
  public final void run() {
    KeyboardService currentService = this.service;
    CandidateList.CandidateItem candidateItem = this.item;
    String source = this.source;
    // User-native words are removed by the suggestion's text, not by the candidate's word field.
    if (candidateItem.type.equals("user_native")) {
      UserNativeWordStore.Companion.getExistingInstance()
          .removeWord(candidateItem.suggestion.getText());
    }
    if (candidateItem.type.equals("history")) {
      // remove the entry from history
      HistoryStore.getInstance().removeEntry(candidateItem.historyEntry);
    }
    if (candidateItem.isClipboardItem()) {
      ClipboardController clipboardController = currentService.clipboardController;
      String word = candidateItem.word;
      // Double-checked locking: the outer check skips the lock once the instance exists, and the
      // inner check stops two threads that both saw null from each building a history.
      if (ClipboardHistory.instance == null) {
        synchronized (ClipboardHistory.class) {
          if (ClipboardHistory.instance == null) {
            ClipboardHistory.instance = new ClipboardHistory(AppModule.getContext());
          }
        }
      }
      ClipboardHistory history = ClipboardHistory.instance;
      ArrayList<ClipItem> items = history.items;
      int size = items.size();
      ClipItem match = null;
      // Linear search for the first item whose text equals the candidate word; Intrinsics.areEqual
      // treats two nulls as equal. With no hit, match stays null and the history is left
      // unchanged.
      for (int i = 0; i < size; i++) {
        ClipItem candidate = items.get(i);
        if (Intrinsics.areEqual(candidate.text, word)) {
          match = candidate;
          break;
        }
      }
      // Replace a labelled matching clipboard item with an updated copy.
      if (match != null) {
        String label = match.label;
        if (label != null && label.length() != 0) {
          ClipItem updated = ClipItem.copyWith(match, null, 0L, null, 27);
          // The copy goes back at the same index, so list order is kept, and save persists the
          // change.
          int index = history.items.indexOf(match);
          history.items.remove(index);
          history.items.add(index, updated);
          history.save();
        }
      }
      ClipboardView clipboardView = clipboardController.clipboardView;
      // The view is refreshed only when the controller holds one.
      if (clipboardView != null) {
        clipboardView.refresh();
      }
    }
    AnalyticsLogger.logEventWithItem(
        AnalyticsEvent.SUGGESTION_DELETED, /* name= */ null, /* item= */ null);
    Analytics.logEventWithItems(
        AnalyticsEvent.SUGGESTION_DELETED, "word", candidateItem.word, "source", source);
    // Runs last, after the stores and the logs are updated.
    currentService.performAction(ActionDispatcher.InputAction.AFTER_WORD_REMOVE);
  }
}
