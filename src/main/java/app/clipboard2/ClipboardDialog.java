/*
 * Builds, shows and validates the keyboard's add or edit clip dialog. showDialog inflates the
 * layout, binds its views into an EditTextPair, and fills the fields from the clip being edited.
 * It sends the save button and the shortcut field's done action to saveClip, and adds focus
 * listeners that point keyboard input at the focused field. saveClip rejects empty content,
 * duplicate content, and bad or taken shortcuts by setting an error on a field; otherwise it
 * builds a ClipItem, passes it to the caller's onSave and dismisses the dialogs. The dialog is
 * shown through the service's dialog manager, and the keyboard view is restored when the dialog
 * view is removed.
 */
package app.clipboard2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.module.AppModule;

import app.billing.purchase.ManageClickListener;

import app.ui.binding.EditTextPair;
import app.ui.binding.KeyboardSwitcherState;

import app.clipboard.ClipboardController;
import app.clipboard.ClipboardHistory;

import clipdata.ClipItem;
import clipdata.ClipType;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.KeyboardEditText;

import app.common2.DebouncingEditorActionListener;
import app.common2.EditorActionListenerWrapper;
import app.common2.ViewExtensions;

import app.dialog.DialogType;
import app.dialog.ViewPresentation;


import app.events.KeyboardService;


import app.language2.LanguageState;

import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.language.LanguageScripts;

import affiliate.suggestions.NoOpClickListener;

import com.ixtebex.settings.ScriptLetters;

import app.toast.KeyboardToast;

public final class ClipboardDialog {
  /**
   * Supplies resources, the keyboard view, suggestions and the dialog manager; the two focus
   * listeners also reach the service through this field.
   */
  public final KeyboardService service;
  /**
   * Dismisses the dialogs after a save, on a tap outside the card, and when showDialog has nothing
   * to edit.
   */
  public final ClipboardController clipboardRepository;

  public ClipboardDialog(KeyboardService service, ClipboardController clipboardRepository) {
    this.service = service;
    this.clipboardRepository = clipboardRepository;
  }

  /**
   * Checks run in a fixed order and stop at the first failure, which leaves an error on the field
   * concerned: empty content, content already in history, a shortcut with a disallowed character,
   * then a shortcut already in use. Only when every check passes does onSave get a TEXT clip,
   * built with 0L and Boolean.FALSE for its other fields.
   */
  public final void saveClip(
      EditTextPair views,
      boolean isNew,
      ClipItem clip,
      boolean withShortcut,
      Function1<? super ClipItem, Unit> onSave) {
    // Kotlin's trim removes whitespace from both ends, so input made only of spaces becomes empty
    // and fails the check below.
    String obj =
        StringsKt.trim(((KeyboardEditText) views.first).getText().toString()).toString();
    // Stays null when shortcuts are off or the field is empty. That skips both shortcut checks and
    // saves the clip with no label.
    String lowerCase = null;
    if (withShortcut) {
      CharSequence shortcutText = ((KeyboardEditText) views.second).getText();
      // An empty field counts as no shortcut. Lowercasing with Locale.ENGLISH makes "BRB" and
      // "brb" the same key whatever the device locale is.
      if (shortcutText != null && shortcutText.length() != 0) {
        // Strips characters up to and including the space on both ends.
        lowerCase = shortcutText.toString().trim().toLowerCase(Locale.ENGLISH);
      }
    }
    if (Intrinsics.areEqual(obj, "")) {
      ((KeyboardEditText) views.first)
          .setError(
              ((KeyboardEditText) views.first)
                  .getContext()
                  .getString(R.string.clipboard_content_empty_message));
      return;
    }
    // Creates the shared history lazily so the duplicate check always has an instance. The second
    // null test, inside the lock, stops two threads from each creating one.
    if (ClipboardHistory.instance == null) {
      synchronized (ClipboardHistory.class) {
        if (ClipboardHistory.instance == null) {
          ClipboardHistory.instance =
              new ClipboardHistory(AppModule.getAppContext());
        }
      }
    }
    ClipboardHistory clipboardHistory = ClipboardHistory.instance;
    // Content already in the pinned or recent clips is rejected, unless this is an edit that keeps
    // the clip's own text. For example, editing "hello" and saving "hello" passes, while a new
    // clip "hello" fails when "hello" is already in history.
    if ((ClipboardHistory.containsClip(obj, clipboardHistory.pinnedClips)
            || ClipboardHistory.containsClip(obj, clipboardHistory.recentClips))
        && (isNew || !obj.equals(clip != null ? clip.text : null))) {
      ((KeyboardEditText) views.first)
          .setError(
              ((KeyboardEditText) views.first)
                  .getContext()
                  .getString(R.string.clipboard_content_already_exists_message));
      return;
    }
    if (lowerCase != null) {
      int length = lowerCase.length();
      // Each shortcut character must be a letter (index 11 is no script of ScriptLetters, so any
      // letter passes), or of the current script when the input mode has suggestions. The first other character clears the field and refocuses it.
      for (int i = 0; i < length; i++) {
        char charAt = lowerCase.charAt(i);
        if (!ScriptLetters.isLetter(charAt, 11)
            && (!LanguageState.INSTANCE.getInputMode().hasSuggestions()
                || !ScriptLetters.isLetter(charAt, LanguageScripts.getScriptIndex()))) {
          ((KeyboardEditText) views.second)
              .setError(
                  ((KeyboardEditText) views.second)
                      .getContext()
                      .getString(R.string.clipboard_malformed_shortcut_message));
          ((KeyboardEditText) views.second).setText(null);
          ((KeyboardEditText) views.second).requestFocus();
          return;
        }
      }
    }
    // A shortcut already in use by a pinned clip is rejected, unless an existing clip is being
    // edited and the shortcut equals its own.
    if (lowerCase != null
        && ClipboardController.getTextByShortcut().get(lowerCase) != null
        && (isNew
            || clip == null
            || !lowerCase.equals(
                clip.label))) {
      ((KeyboardEditText) views.second)
          .setError(
              ((KeyboardEditText) views.second)
                  .getContext()
                  .getString(R.string.clipboard_shortcut_already_in_use_message));
      ((KeyboardEditText) views.second).requestFocus();
      return;
    }
    // The new item carries the trimmed text and the lowercased shortcut, or null. The dialogs are
    // dismissed only after onSave returns.
    onSave.invoke(
        new ClipItem(
            obj, 0L, lowerCase, ClipType.TEXT, Boolean.FALSE));
    this.clipboardRepository.dismissDialogs();
  }

  /**
   * Opens the dialog for a new clip when isNew is true, or for editing when clip is given; if
   * neither holds, it only dismisses the dialogs. When the boolean resource show_clip_dialog is
   * false, it only shows the not-available-in-landscape toast and touches nothing else.
   */
  public final void showDialog(
      boolean isNew,
      ClipItem clip,
      boolean withShortcut,
      Function1<? super ClipItem, Unit> onSave) {
    if (!this.service.getResources().getBoolean(R.bool.show_clip_dialog)) {
      KeyboardToast.showResource(R.string.not_available_in_landscape_message);
      return;
    }
    if (isNew || clip != null) {
      // Before inflating, suggestions are reset, the service is prepared for a dialog, and code
      // -25 is passed to onCodeInput with -1 coordinates.
      this.service.suggestionController.reset();
      this.service.prepareForDialog();
      this.service.onCodeInput(-25, -1, -1, 0);
      // The layout is inflated with the keyboard view's context, so it takes that context's theme.
      // A null parent leaves attaching the view to ViewPresentation.
      View inflate =
          LayoutInflater.from(this.service.mKeyboardSwitcher.getKeyboardView().getContext())
              .inflate(R.layout.dialog_clipboard_add_edit_clips, null, false);
      // i always holds the ID being looked up, so when a lookup returns null, the exception after
      // this chain of checks can name the missing view.
      int i = R.id.cvClipboardDialog;
      CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, R.id.cvClipboardDialog);
      if (cardView != null) {
        i = R.id.etClipboardDialogContent;
        KeyboardEditText keyboardEditText =
            (KeyboardEditText) ViewBindings.findChildViewById(inflate, R.id.etClipboardDialogContent);
        if (keyboardEditText != null) {
          i = R.id.etClipboardDialogShortcut;
          KeyboardEditText keyboardEditText2 =
              (KeyboardEditText) ViewBindings.findChildViewById(inflate, R.id.etClipboardDialogShortcut);
          if (keyboardEditText2 != null) {
            i = R.id.llClipboardDialogCard;
            LinearLayout linearLayout =
                (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llClipboardDialogCard);
            if (linearLayout != null) {
              i = R.id.tvClipboardDialogCancel;
              AppCompatTextView emojiTextView =
                  (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvClipboardDialogCancel);
              if (emojiTextView != null) {
                i = R.id.tvClipboardDialogContentHint;
                TextView textView =
                    (TextView) ViewBindings.findChildViewById(inflate, R.id.tvClipboardDialogContentHint);
                if (textView != null) {
                  i = R.id.tvClipboardDialogSave;
                  TextView textView2 =
                      (TextView) ViewBindings.findChildViewById(inflate, R.id.tvClipboardDialogSave);
                  if (textView2 != null) {
                    i = R.id.tvClipboardDialogShortcutDescription;
                    TextView textView3 =
                        (TextView)
                            ViewBindings.findChildViewById(
                                inflate, R.id.tvClipboardDialogShortcutDescription);
                    if (textView3 != null) {
                      i = R.id.tvClipboardDialogShortcutHint;
                      TextView textView4 =
                          (TextView) ViewBindings.findChildViewById(inflate, R.id.tvClipboardDialogShortcutHint);
                      if (textView4 != null) {
                        i = R.id.tvClipboardDialogTitle;
                        TextView textView5 =
                            (TextView) ViewBindings.findChildViewById(inflate, R.id.tvClipboardDialogTitle);
                        if (textView5 != null) {
                          // The root becomes the dialog's whole view; a click on it dismisses the
                          // dialogs.
                          LinearLayout linearLayout2 = (LinearLayout) inflate;
                          EditTextPair editTextPair =
                              new EditTextPair(
                                  linearLayout2,
                                  keyboardEditText,
                                  keyboardEditText2,
                                  linearLayout,
                                  emojiTextView,
                                  textView2,
                                  textView3,
                                  textView4,
                                  textView5);
                          // The shortcut hint, field and description are visible only when
                          // withShortcut is true; saveClip also ignores the shortcut field in that
                          // case.
                          textView4.setVisibility(withShortcut ? View.VISIBLE : View.GONE);
                          keyboardEditText2.setVisibility(withShortcut ? View.VISIBLE : View.GONE);
                          textView3.setVisibility(withShortcut ? View.VISIBLE : View.GONE);
                          // The card takes clicks with a listener that does nothing, so a tap
                          // inside the card is consumed there and never reaches the root's dismiss
                          // listener.
                          ViewExtensions.setClickListener(linearLayout, new NoOpClickListener());
                          ViewExtensions.setClickListener(
                              linearLayout2, v -> this.clipboardRepository.dismissDialogs());
                          ViewExtensions.setClickListener(
                              emojiTextView, new ManageClickListener(1, this));
                          // Whichever field gains focus becomes the keyboard's input target
                          // through these listeners.
                          keyboardEditText.setOnFocusChangeListener(
                              new ContentFocusListener(editTextPair, this));
                          keyboardEditText2.setOnFocusChangeListener(
                              new ShortcutFocusListener(editTextPair, this));
                          textView5.setText(
                              isNew
                                  ? R.string.clipboard_add_new_clip_dialog_title
                                  : R.string.clipboard_edit_clip_dialog_title);
                          // The fields start with the edited clip's text and label, or empty for a
                          // new clip, and each cursor is placed at the end; for example, text
                          // "hello" puts the cursor at 5.
                          keyboardEditText.setText(clip != null ? clip.text : null);
                          keyboardEditText2.setText(clip != null ? clip.label : null);
                          CharSequence text = keyboardEditText.getText();
                          keyboardEditText.setSelection(text != null ? text.length() : 0);
                          CharSequence text2 = keyboardEditText2.getText();
                          keyboardEditText2.setSelection(text2 != null ? text2.length() : 0);
                          // Done on the shortcut field saves just as the save button does. The
                          // save listener is wrapped in an EditorActionListenerWrapper and then a
                          // DebouncingEditorActionListener.
                          keyboardEditText2.setOnEditorActionListener(
                              new DebouncingEditorActionListener(
                                  new EditorActionListenerWrapper(
                                      new ClipSaveEditorListener(
                                          this,
                                          editTextPair,
                                          isNew,
                                          clip,
                                          withShortcut,
                                          onSave))));
                          ViewExtensions.setClickListener(
                              textView2,
                              new ClipSaveClickListener(
                                  this, editTextPair, isNew, clip, withShortcut, onSave));
                          // The content field gets focus first, so through ContentFocusListener it
                          // becomes the keyboard's target as soon as the dialog opens.
                          keyboardEditText.requestFocus();
                          KeyboardSwitcherState switcherState =
                              this.service.mKeyboardSwitcher.binding;
                          // Throws if the keyboard switcher has no binding or keyboard container.
                          ViewPresentation viewPresentation =
                              new ViewPresentation<>(
                                  this.service,
                                  Objects.requireNonNull(
                                      switcherState != null ? switcherState.keyboardContainer : null),
                                  linearLayout2,
                                  null,
                                  (Function1<View, Unit>) removedView -> {
                                    // The dialog's fields had the input; it goes back to the app's
                                    // editor once the dialog view is gone.
                                    this.service.restoreKeyboardView();
                                    return Unit.INSTANCE;
                                  });
                          // The view is shown as ClipboardAddNewDialog for both adding and
                          // editing, and the top view visibility is refreshed afterwards.
                          this.service.dialogManager.replaceAndShow(
                              DialogType.ClipboardAddNewDialog, viewPresentation, true);
                          this.service.updateTopViewVisibility();
                          return;
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only when a required view is missing. A NullPointerException names it and no
      // dialog is shown.
      throw new NullPointerException(
          "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
    // Reached when isNew is false and clip is null: there is nothing to edit, so any open dialogs
    // are dismissed instead.
    this.clipboardRepository.dismissDialogs();
  }
}
