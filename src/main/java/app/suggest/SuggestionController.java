/*
 * Base for keyboard suggestion sources. Subclasses supply the keyboard service, parameters,
 * fetching and tray analytics hooks. Fetch results are reported through an updater as a
 * SuggestionState, either Hide or Success. canShowStickerSuggestions is a shared gate combining
 * editor, setting, orientation, panel, voice and overlay checks. The only shared mutable state is
 * the optional sticker sender, which clearSession cancels.
 */
package app.suggest;

import android.content.res.Configuration;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import apps.KnownApp;
import app.events.KeyboardService;
import app.ui.MenuItem2;
import media.stickers.BaseStickerSender;
import app.ui.actions.DeferredAction;
import app.ui.actions.SuggestionQuery;
import app.ui.actions.SuggestionStateUpdater;
import app.voice.VoiceInputController;

import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.media.senders.MediaSendUtils;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.topview.TopViewController;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class SuggestionController {
  /**
   * May be null; clearSession cancels it only when set.
   */
  public BaseStickerSender sender;

  public interface SuggestionState {
    final class Hide implements SuggestionState {
      public final boolean resetSessionToNetwork;

      public Hide(boolean resetSessionToNetwork) {
        this.resetSessionToNetwork = resetSessionToNetwork;
      }

      @Override
      public final boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof Hide)) {
          return false;
        }
        // Equality and hashing depend only on the flag, so two Hide states with the same flag are
        // interchangeable.
        return resetSessionToNetwork == ((Hide) o).resetSessionToNetwork;
      }

      @Override
      public final int hashCode() {
        // These are the values Boolean.hashCode uses for true and false, so equal states hash
        // alike.
        return resetSessionToNetwork ? 1231 : 1237;
      }

      @Override
      public final String toString() {
        return "Hide(resetSessionToNetwork=" + resetSessionToNetwork + ")";
      }
    }

    final class Success implements SuggestionState {
      public final SuggestionQuery stickerSuggestions;

      public Success(SuggestionQuery stickerSuggestions) {
        this.stickerSuggestions = stickerSuggestions;
      }

      @Override
      public final boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof Success)) {
          return false;
        }
        // Equality delegates to the query's own equals.
        return Intrinsics.areEqual(stickerSuggestions, ((Success) o).stickerSuggestions);
      }

      @Override
      public final int hashCode() {
        return stickerSuggestions.hashCode();
      }

      @Override
      public final String toString() {
        return "Success(stickerSuggestions=" + stickerSuggestions + ")";
      }
    }
  }

  public abstract KeyboardService getKeyboard();

  public abstract Map<String, Object> buildParams(int startPosition, SuggestionQuery query);

  public abstract void fetchSuggestions(
      LazyView suggestionView, String inputTextSnapshot, SuggestionStateUpdater updater);

  public abstract void onTrayShown(SuggestionQuery query);

  public abstract void onTrayClosed(boolean isSentWithoutChange);

  public abstract void onExpandClicked(SuggestionQuery query);

  /**
   * Each check returns false as soon as it fails, so true requires all of them to pass.
   */
  public boolean canShowStickerSuggestions() {
    if (!getKeyboard().isInputViewShown()) {
      return false;
    }

    // Only suggest inside WhatsApp
    EditorInfo editorInfo = getKeyboard().getCurrentInputEditorInfo();
    // A null package name is rejected before the known-app lookup is attempted.
    if (editorInfo.packageName == null
            || !KnownApp.WHATSAPP.hasPackageName(editorInfo.packageName)) {
      return false;
    }
    // Only suggest when auto-correct is on and suggestions are not disabled
    if ((editorInfo.inputType & InputType.TYPE_TEXT_FLAG_AUTO_CORRECT) == 0
            || (editorInfo.inputType & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) != 0) {
      return false;
    }

    // Don't show suggestions when hint text present
    if (editorInfo.hintText != null && editorInfo.hintText.length() != 0) {
      return false;
    }

    // Used as the MIME type the current editor must accept for stickers to be offered.
    String allValidMimeTypes = "image/webp.wasticker";
    InputConnection ic = getKeyboard().getCurrentInputConnection();
    EditorInfo ei = getKeyboard().getCurrentInputEditorInfo();
    // The setting defaults to true when never stored, so only an explicit false turns sticker
    // suggestions off.
    if (MediaSendUtils.acceptsMimeType(ei, allValidMimeTypes, ic)
            && SettingsStore.instance.prefs.getBoolean("sticker_suggestions", true)
            && getKeyboard().getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE) {
      final TopViewController topViewController = getKeyboard().topViewController;
      // A missing top view controller is treated like an open panel, and both block suggestions.
      if (topViewController == null || topViewController.state.panel.isOpen) {
        return false;
      }

      var state = VoiceInputController.VoiceStateHolder.getState();
      if (state.listening){
        return false;
      }
      android.widget.PopupWindow overlayPopup = getKeyboard().overlay.popupWindow;
      // The overlay blocks suggestions only when its popup is showing and its content view is
      // visible; a showing popup with invisible content does not block.
      View overlayView = overlayPopup != null && overlayPopup.isShowing() ? overlayPopup.getContentView() : null;
      return overlayView == null || overlayView.getVisibility() != View.VISIBLE;
    }
    return false;
  }

  /**
   * The service argument is not stored; subclasses keep their own reference and return it from
   * getKeyboard.
   */
  public SuggestionController(KeyboardService keyboardService) {
  }

  public void onQueryChanged(String text) {
  }

  public void runCommand(DeferredAction command) {
    // Runs the action at once on the calling thread.
    command.invoke();
  }

  public void showStickerPanel(SuggestionQuery query) {
    // The query is not used; the sticker panel opens the same way for any query.
    getKeyboard().mKeyboardSwitcher.openPanel(MenuItem2.STICKER);
  }

  public void clearSession() {
    if (sender != null) sender.cancel();
  }

  public void onSessionStart(SuggestionQuery query) {
  }

  public void onAttach() { }
}
