/*
 * One listener class serves three unrelated views, chosen by action. 0 empties the viewer's input
 * field. 1 hides the keyboard and hands the text editor's result to its done listener. Any other
 * value forwards a permission click to the sticker page's view model. Each case casts target to
 * the type it needs, so action and target must match.
 */
package app.testing;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.stickers.received.ReceivedStickersViewModel;
import app.stickers.received.WaStickerPage;
import app.ui.binding.UserDictViewerBinding;

import com.ixtebex.promotedtiles.testing.UserDictViewerActivity;

import kotlin.jvm.internal.Intrinsics;

import photoedit.TextEditorDialog;

/** Click listener shared by several views; {@code action} selects what a click does. */
public final class MultiClickListener implements View.OnClickListener {
  public final int action;
  public final Object target;

  public MultiClickListener(int action, Object target) {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0 -> {
        // clear field
        UserDictViewerActivity activity = (UserDictViewerActivity) target;
        UserDictViewerBinding binding = activity.binding;
        if (binding != null) {
          binding.inputField.setText(null);
        } else {
          // A null binding throws the Kotlin uninitialized-property exception, so the return is
          // never reached.
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          return;
        }
      }
      case 1 -> {
        // save and close
        TextEditorDialog editor = (TextEditorDialog) target;
        Context context = v.getContext();
        // The token comes from the clicked view before it loses focus; hideSoftInputFromWindow
        // closes the keyboard for that window.
        IBinder token = v.getWindowToken();
        InputMethodManager imm = (InputMethodManager) context.getSystemService("input_method");
        imm.hideSoftInputFromWindow(token, 0);
        v.clearFocus();
        editor.k0(false, false, false);
        ja.burhanrashid52.photoeditor.f_2 result = editor.buildResult();
        // Nothing is delivered when the editor builds no result or has no done listener. Both
        // views are invalidated only after a delivery.
        if (result != null) {
          TextEditorDialog.DoneListener listener = editor.doneListener;
          if (listener != null) {
            listener.onDone(result);
            editor.previewView.invalidate();
            editor.editorView.invalidate();
          }
        }
      }
      default ->
          // on permissions
          ((ReceivedStickersViewModel) (((WaStickerPage) target).getVm()))
              .onPermissionClicked();
    }
  }
}
