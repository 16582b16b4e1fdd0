package emojipage;

import android.view.View;

import app.common2.ViewConsumer;
import app.events.KeyboardService;

import com.ixtebex.emoji.page.SkinTonePopup;
import com.ixtebex.emoji.page.viewpager.EmojiScreen;

import emoji.download.EmojiFontDownloadViewModel;

import keyboard.ui.MediaSearchController;

/**
 * Binds the media page's emoji screen once it is inflated: a tapped emoji is typed into the
 * editor, the font download banner gets its view model, a long press offers the skin tones, and the
 * search icon opens emoji search.
 */
public final class EmojiPageListener implements ViewConsumer<EmojiScreen> {
    public final MediaSearchController controller;

    public EmojiPageListener(MediaSearchController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(View view) {
        EmojiScreen screen = (EmojiScreen) view;
        KeyboardService service = controller.keyboard;
        EmojiFontDownloadViewModel fontDownload = new EmojiFontDownloadViewModel(service);
        screen.getEmojiFontDownloadView().setViewModel(fontDownload);
        screen.onEmojiItemClick(service::commitText, fontDownload, new SkinTonePopup(service));
        screen.getSearchIcon().setOnClickListener(v -> controller.showSearch(keyboard.ui.MediaSearchArgs.Emoji.INSTANCE));
    }
}
