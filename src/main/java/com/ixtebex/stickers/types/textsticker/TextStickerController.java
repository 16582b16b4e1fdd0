package com.ixtebex.stickers.types.textsticker;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;
import app.events.KeyboardService;
import app.stickers.StickerFiles;
import app.toast.KeyboardToast;
import app.ui.KeyboardSwitcher;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.media.senders.MediaSender;
import com.ixtebex.media.senders.PairMapperLambda;
import com.ixtebex.stickers.types.textsticker.view.TextStickerView;

import customstickers.CustomSticker;

import java.io.File;

import keyboard.input.Analytics;

import kotlin.Unit;
import kotlin.collections.MapsKt;

import media.stickers.StickerDownloadSender;

/**
 * The text sticker panel, opened from the feature bar: the keys type into its field, its canvas
 * draws the text as a sticker, and a tap on the canvas keeps the sticker with the text stickers and
 * sends it into the editor, which closes the panel.
 */
public final class TextStickerController {

    /** What the panel holds: nothing typed yet, or the text typed so far. */
    public abstract static class State {
        public static final class Empty extends State {
            public static final Empty INSTANCE = new Empty();
        }

        public static final class TextEntered extends State {
            public final String text;

            public TextEntered(String text) {
                this.text = text;
            }
        }
    }

    public final KeyboardService context;
    public final LazyView lazyView;
    public State state = State.Empty.INSTANCE;

    public TextStickerController(KeyboardService context, LazyView lazyView) {
        this.context = context;
        this.lazyView = lazyView;
        lazyView.setInflateListener(TextStickerView.class, view -> bind((TextStickerView) view));
    }

    private void bind(TextStickerView panel) {
        panel.closeButton.setOnClickListener(v -> close());
        panel.canvas.setOnClickListener(v -> onCanvasClicked(panel.canvas));
        panel.field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                state = new State.TextEntered(text.toString());
                panel.canvas.setText(text.toString());
            }
        });
    }

    /** Shows the panel over the keys with an empty field that takes the keys' typing. */
    public void open() {
        context.mKeyboardSwitcher.switchTo(KeyboardSwitcher.Mode.MAIN_KEYBOARD, null);
        TextStickerView panel = lazyView.inflateView(TextStickerView.class);
        lazyView.setVisibility(View.VISIBLE);
        panel.field.setText(null);
        context.onEditorFocus(panel.field);
    }

    /** Hides the panel; the keys type into the app's field again. */
    public void close() {
        lazyView.setVisibility(View.GONE);
        state = State.Empty.INSTANCE;
        context.restoreKeyboardView();
        context.refreshInputState();
    }

    /** A blank text is refused with a message; otherwise the drawn sticker is kept and sent. */
    private void onCanvasClicked(TextStickerCanvas canvas) {
        if (!(state instanceof State.TextEntered) || canvas.bitmap == null) {
            return;
        }
        String text = ((State.TextEntered) state).text;
        if (text.trim().isEmpty()) {
            KeyboardToast.showResource(R.string.text_sticker_text_empty);
            return;
        }
        AnalyticsLogger.logEventWithItem(AnalyticsEvent.TEXT_STICKER_PREVIEW_CLICKED, null, text);
        Analytics.track(AnalyticsEvent.STICKER_SENT_TEXT);
        File file = StickerFiles.saveBitmap(context, canvas.bitmap);
        if (file != null) {
            // The file is named by its id.
            long id = Long.parseLong(file.getName().substring(0, file.getName().indexOf('.')));
            sendSticker(new CustomSticker(file, false, id, false));
        }
    }

    /** Sends sticker into the app's editor; once it is in, the panel closes. */
    public void sendSticker(CustomSticker sticker) {
        close();
        MediaSender.Config config = new MediaSender.Config(context, MediaSender.SendMode.INLINE, null,
                new PairMapperLambda(0), error -> Unit.INSTANCE, completed -> Unit.INSTANCE, MapsKt.emptyMap());
        new StickerDownloadSender<>(sticker, config, "textstickers").start();
    }
}
