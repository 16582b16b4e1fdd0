package com.ixtebex.stickers.types.customsticker.preview;

import android.view.MotionEvent;
import android.view.View;

import com.clusterdev.hindikeyboard.R;
import com.example.samplestickerapp.stickermaker.photoeditor.StickerEditText;

import editor.EditorCallback;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.ViewType;

/**
 * Listens to the sticker's photo editor: a tap on a text opens the text editor on it. Adding,
 * removing and moving views and touches on the image need nothing from the screen.
 */
public final class StickerEditorListener implements OnPhotoEditorListener {
    public final EditorCallback callback;

    public StickerEditorListener(EditorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onEditTextChangeListener(View rootView, String text, int colorCode) {
        StickerEditText textView = rootView.findViewById(R.id.dtvPhotoEditorText);
        if (textView != null) {
            StickerText.Builder builder = new StickerText.Builder();
            builder.view = textView;
            callback.editExistingText(rootView, builder.build());
        }
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        // The screen shows no count of added views.
    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        // Removed texts are simply no longer among the editor's views; nothing else tracks them.
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        // Dragging a text needs no change elsewhere on the screen.
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        // The position is read from the view itself when the state is saved.
    }

    @Override
    public void onTouchSourceImage(MotionEvent event) {
        // Touches on the sticker image itself do nothing on this screen.
    }
}
