/*
 * Click listener shared by three screens and switched by kind. Kind 0 validates the word-entry
 * form and asks for confirmation before saving, kind 1 forwards to a high-contrast theme switch,
 * and any other kind advances a sticker preview to the next sticker, wrapping to the first. Target
 * is cast according to kind, so a mismatched pair throws ClassCastException.
 */
package dalnevia;

import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsLogger;

import com.ixtebex.settings.ui.HighContrastThemeSelectionSwitchView;
import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordEntryActivity;
import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordStore;

import databinding.UserNativeWordEntryBinding;
import app.dialog.AlertDialogPresentation;
import app.eventname.AnalyticsEvent;

import java.util.List;

import stickerdata.Sticker;
import sticker.ui.StickerPreviewController;
import sticker.ui.StickerPreviewState;
import app.toast.KeyboardToast;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SaveWordClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public SaveWordClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                UserNativeWordEntryActivity activity = (UserNativeWordEntryActivity) target;
                UserNativeWordEntryBinding binding = activity.binding;
                // Every use of binding repeats this check because the field is read afresh each
                // time. A null binding throws Kotlin's uninitialized-property exception.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Errors from a previous attempt are cleared first, so only the problem found in
                // this attempt is shown.
                binding.nativeWordInput.setError(null);

                UserNativeWordEntryBinding englishBinding = activity.binding;
                if (englishBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                englishBinding.englishWordInput.setError(null);

                UserNativeWordEntryBinding binding1 = activity.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // The input is trimmed before it is checked, so a field holding only spaces counts
                // as empty.
                String nativeWord = StringsKt.trim((CharSequence) String.valueOf(binding1.nativeWordInput.getText())).toString();

                // The native word is checked before the English word. When both are empty, only
                // the native field shows an error and takes focus.
                if (nativeWord.length() == 0) {
                    UserNativeWordEntryBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding2.nativeWordInput.setError("Can't be empty");

                    UserNativeWordEntryBinding focusBinding = activity.binding;
                    if (focusBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    focusBinding.nativeWordInput.requestFocus();
                } else {
                    UserNativeWordEntryBinding binding3 = activity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    String engWord = StringsKt.trim((CharSequence) String.valueOf(binding3.englishWordInput.getText())).toString();

                    if (engWord.length() == 0) {
                        UserNativeWordEntryBinding binding4 = activity.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        binding4.englishWordInput.setError("Can't be empty");

                        UserNativeWordEntryBinding focusBinding = activity.binding;
                        if (focusBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        focusBinding.englishWordInput.requestFocus();
                    } else {
                        UserNativeWordStore nativeWordStore = UserNativeWordStore.holder.getInstance();
                        // Any non-null mapping already stored for this English word stops the save
                        // here and keeps the existing entry.
                        boolean b = nativeWordStore.getWord(engWord) != null;
                        if (b) {
                            UserNativeWordEntryBinding binding4 = activity.binding;
                            if (binding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            binding4.englishWordInput.setError("English word already in use");

                            UserNativeWordEntryBinding focusBinding = activity.binding;
                            if (focusBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            focusBinding.englishWordInput.requestFocus();
                        } else {
                            // Nothing is written until the user presses Save, and the callback
                            // captures the trimmed words as they are now.
                            AlertDialogPresentation dialog = AlertDialogPresentation.AlertDialogFactory.createForActivity(activity);
                            dialog.dialog2.setTitle("Save word?");

                            StringBuilder sb = new StringBuilder();
                            // For English "namaste", the message reads: When you enter “namaste”,
                            // the keyboard will show you, followed by the native word in quotes
                            // and the question on a new paragraph.
                            sb.append("When you enter \u201c");
                            sb.append(engWord);
                            sb.append("\u201d, the keyboard will show you \u201c");
                            sb.append(nativeWord);
                            sb.append("\u201d.\n\nDo you want to save this?");
                            String enteredMessage = sb.toString();
                            dialog.setMessage(enteredMessage);

                            SaveWordCallback callback = new SaveWordCallback(engWord, nativeWord, activity);
                            // -1 and -2 match the values of Android's DialogInterface positive and
                            // negative button ids. Cancel has no action attached.
                            dialog.setButton("Save", -1, callback);

                            dialog.setButton("Cancel", -2, null);
                            dialog.show();
                        }
                    }
                }
                break;
            }
            case 1:
                HighContrastThemeSelectionSwitchView.onSwitchClick((HighContrastThemeSelectionSwitchView) target);
                break;
            default: {
                StickerPreviewState previewState = ((StickerPreviewController) target).previewState;
                List stickers = previewState.stickers;

                // The position moves forward by one and wraps to 0 at or past the last index. With
                // three stickers, 0 becomes 1 and 2 becomes 0; an empty list has last index -1, so
                // the position resets to 0.
                if (previewState.position >= kotlin.collections.CollectionsKt.getLastIndex(stickers)) {
                    previewState.position = 0;
                } else {
                    previewState.position++;
                }

                // getOrNull returns null instead of throwing when the list is empty.
                Sticker selectedSticker = (Sticker) kotlin.collections.CollectionsKt.getOrNull(stickers, previewState.position);

                if (selectedSticker == null) {
                    selectedSticker = null;
                } else {
                    String category = selectedSticker.getCategory();
                    // The position logged to analytics is 1-based, so index 0 is logged as 1.
                    int selectedPosition = previewState.position + 1;

                    Bundle bundle = new Bundle();
                    bundle.putString("item_category", category);

                    AnalyticsEvent event = AnalyticsEvent.STICKER_PREVIEW_NEXT_BUTTON;
                    bundle.putInt("sticker_position", selectedPosition);

                    AnalyticsLogger.logEventWithBundle(event, bundle);
                }

                boolean noNextSticker;

                // With a single sticker the position wraps back onto itself. That case counts as
                // having no next sticker, so the toast is shown instead of reloading the same
                // sticker.
                if (selectedSticker != null && previewState.stickers.size() > 1) {
                    noNextSticker = false;
                } else {
                    noNextSticker = true;
                }

                if (!noNextSticker) {
                    previewState.selectedSticker = selectedSticker;

                    // The sticker is loaded through the state's own controller reference, which
                    // may be null. In that case the selection is still updated but nothing is
                    // loaded.
                    StickerPreviewController previewController = previewState.controller;
                    if (previewController != null) {
                        previewController.loadSticker(selectedSticker);
                    }
                } else {
                    KeyboardToast.showText("No more stickers in this section");
                }
                break;
            }
        }
    }
}
