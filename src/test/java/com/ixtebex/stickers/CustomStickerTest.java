/*
 * Runs the three ways of making an own sticker in the keyboard: a photo sticker built through the
 * picker and preview activities, text stickers offered in the suggestions strip, and the text
 * sticker panel. Each test starts KeyboardService through KeyboardTypingTest, opens a feature from
 * the top bar with FeatureBarTest.tapIcon, and follows started intents by hand, building each next
 * activity from the intent the previous one recorded. Work that finishes later is awaited with
 * waitFor before the checks. shows is a recursive search of a view tree for a TextView holding a
 * given text.
 */
package com.ixtebex.stickers;

import static app.events.KeyboardTypingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.events.KeyboardService;
import app.events.KeyboardTypingTest;
import app.stickers.StickerFiles;
import app.stickers.custom.CustomStickerStore;
import app.stickerstyles.TextStickerStyles;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import com.ixtebex.stickers.common.StickersScreen;
import com.ixtebex.stickers.suggestions.StickerSuggestionsView;
import com.ixtebex.stickers.types.customsticker.imagepicker.CustomStickerImagePickerActivity;
import com.ixtebex.stickers.types.customsticker.preview.CustomStickerAddedToastActivity;
import com.ixtebex.stickers.types.customsticker.preview.CustomStickerPreviewActivity;
import com.ixtebex.stickers.types.textsticker.view.TextStickerView;
import com.ixtebex.topview.FeatureBarTest;
import com.ixtebex.topview.unifiedmenu.FeatureIconsView;
import texteditor.TextEditorFragment;

/**
 * A sticker made from a photo: the sticker page's plus, the photo card, the system photo picker,
 * the picked photo's preview with a text added, save; the sticker joins the user's own and the
 * confirmation shows. Robolectric decodes the picked photo only with its native graphics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomStickerTest {

    @Test
    public void aPickedPhotoWithATextIsSavedAsAStickerOfTheUsersOwn() throws Exception {
        // The keyboard is bound to an editor field before its top bar can be used.
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(KeyboardTypingTest.newOnlineField());
        FeatureBarTest.tapIcon((FeatureIconsView) service.mKeyboardSwitcher.binding.topBar.menuView, "Stickers");
        StickersScreen stickers = service.mKeyboardSwitcher.mediaController.keyboardBinding.stickersContainer
                .findInflatedView(StickersScreen.class);
        // The plus reveals the chooser of sticker kinds; the image card then starts the picker
        // activity.
        stickers.binding.addStickerButton.performClick();
        stickers.binding.customStickerTypeChooser.findViewById(R.id.imageStickerCard).performClick();
        // Robolectric records started activities without running them, so each one is built from
        // its recorded intent.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomStickerImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        CustomStickerImagePickerActivity picker = Robolectric.buildActivity(CustomStickerImagePickerActivity.class, pick).setup().get();
        // The picker asks for a photo by activity result; that request is answered below with a
        // file URI.
        Intent photos = shadowOf(picker).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A 300 by 200 bitmap of one colour, written as PNG into the cache directory, gives the
        // preview a real image to decode, which needs the class's native graphics mode.
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF43A047);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult hands the file URI back as if the user had chosen it, and the picker then
        // starts the preview.
        shadowOf(picker).receiveResult(photos, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent previewIntent = shadowOf(picker).getNextStartedActivity();
        assertEquals(CustomStickerPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());

        // The photo loads into the preview, and a text is added over it.
        CustomStickerPreviewActivity preview = Robolectric.buildActivity(CustomStickerPreviewActivity.class, previewIntent).setup().get();
        // The crop finishes later; a non-null cropped URI marks it done.
        waitFor(() -> preview.customStickerModel.getCroppedImageUri() != null);
        assertEquals(View.VISIBLE, preview.binding.clPreview.getVisibility());
        preview.binding.llContent.llText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The text button adds the text editor as the first fragment of the preview.
        TextEditorFragment editor = (TextEditorFragment) preview.getSupportFragmentManager().getFragments().get(0);
        ((EditText) editor.requireView().findViewById(R.id.etStickerText)).setText("Hi");
        editor.requireView().findViewById(R.id.btnTextDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The done button puts the text over the photo; shows searches the editor view's whole
        // subtree for it.
        assertTrue(shows(preview.binding.llContent.photoEditorView, "Hi"));

        // Saved, it is the one sticker of the user's own, and the confirmation shows.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Earlier started activities are cleared first, so the next one found is the confirmation
        // that save starts.
        preview.binding.llContent.btnSave.performClick();
        // The preview finishes once saving is done; waitFor polls until then.
        waitFor(preview::isFinishing);
        // Exactly one sticker in the store: the saved photo sticker.
        assertEquals(1, CustomStickerStore.listStickers(preview).size());
        assertEquals(CustomStickerAddedToastActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTextCardTurnsTypedTextIntoStickersThatSendIntoTheChat() throws Exception {
        // A one-element array lets the content listener set up by startInChat hand the received
        // content back.
        ContentInfo[] received = new ContentInfo[1];
        KeyboardService service = StickerPanelTest.startInChat(received);
        FeatureBarTest.tapIcon((FeatureIconsView) service.mKeyboardSwitcher.binding.topBar.menuView, "Stickers");
        StickersScreen stickers = service.mKeyboardSwitcher.mediaController.keyboardBinding.stickersContainer
                .findInflatedView(StickersScreen.class);
        stickers.binding.addStickerButton.performClick();
        // The text card returns to the keys, where typed text turns into text stickers.
        stickers.binding.customStickerTypeChooser.findViewById(R.id.textStickerCard).performClick();

        // Back on the keys, the typed text comes as text stickers, one per style.
        MainKeyboardView keys = service.mKeyboardSwitcher.getMainKeyboardView();
        KeyboardTypingTest.tap(service, keys, 'h');
        KeyboardTypingTest.tap(service, keys, 'i');
        // The editor reports the moved cursor, as the system does after each change.
        service.onUpdateSelection(1, 1, 2, 2, -1, -1);
        StickerSuggestionsView strip = service.stickerSuggestionsPanel.suggestionsView;
        // The collapsed button expands the strip to its sticker list.
        strip.binding.collapsedButton.performClick();
        RecyclerView list = strip.binding.content.stickerList;
        assertEquals(TextStickerStyles.styles.size(), list.getAdapter().getItemCount());
        // Measured and laid out at 1080 wide so the list's item views exist to be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 2000);
        list.getChildAt(0).performClick();
        // The sticker image arrives later; waitFor lasts until the field's listener has it.
        waitFor(() -> received[0] != null);
        assertTrue(received[0].getClip().getDescription().getMimeType(0).startsWith("image/"));
        // Sending writes one rendered file into the text sticker folder.
        assertEquals(1, StickerFiles.textStickerDir(service).list().length);
    }

    @Test
    public void theTextStickerPanelSendsTheTypedTextAsASticker() throws Exception {
        com.ixtebex.gifs.ui.GifsScreenTest.forgetEarlierApps();
        ContentInfo[] received = new ContentInfo[1];
        KeyboardService service = StickerPanelTest.startInChat(received);
        FeatureBarTest.tapIcon((FeatureIconsView) service.mKeyboardSwitcher.binding.topBar.menuView, "Text Sticker");
        TextStickerView panel = service.textStickerController.lazyView.findInflatedView(TextStickerView.class);
        // A tap on the canvas with nothing typed sends nothing.
        panel.canvas.performClick();
        assertNull(received[0]);

        MainKeyboardView keys = service.mKeyboardSwitcher.getMainKeyboardView();
        KeyboardTypingTest.tap(service, keys, 'h');
        KeyboardTypingTest.tap(service, keys, 'i');
        // Typed keys go into the panel's own field, not the chat's.
        assertEquals("hi", panel.field.getText().toString());
        panel.canvas.performClick();
        waitFor(() -> received[0] != null);
        assertTrue(received[0].getClip().getDescription().getMimeType(0).startsWith("image/"));
        // After sending, the panel's view is hidden.
        assertEquals(View.GONE, service.textStickerController.lazyView.getVisibility());
    }

    /**
     * Depth-first: true at the first TextView whose text equals text, false when no view in the
     * subtree has it; contentEquals compares with the CharSequence as it is.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
