package chooser;

import android.view.View;

import app.ui.KeyboardSwitcher;

import com.ixtebex.stickers.common.StickerPanelController;
import com.ixtebex.stickers.common.StickerScreenState;
import com.ixtebex.stickers.suggestions.StickerSuggestionsPanel;
import com.ixtebex.stickers.types.customsticker.CustomStickerTypeChooserView;

/**
 * Click on the text sticker card of the custom sticker type chooser. Text stickers are made from
 * what the user types (TextStickerSuggestionController, made the strip's source here, offers them
 * over the typed text), so the chooser closes and the keyboard goes back to its main layout for typing.
 */
public final class TextCardClickListener implements View.OnClickListener {
    public final CustomStickerTypeChooserView chooser;

    public TextCardClickListener(CustomStickerTypeChooserView chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(View view) {
        StickerPanelController panel = chooser.viewModel;
        if (panel == null) {
            return;
        }
        panel.state = StickerScreenState.DefaultState.INSTANCE;
        panel.refreshState();
        StickerSuggestionsPanel suggestions = panel.context.stickerSuggestionsPanel;
        suggestions.activeController = suggestions.textStickerController;
        KeyboardSwitcher switcher = panel.context.mKeyboardSwitcher;
        if (switcher != null) {
            switcher.switchTo(KeyboardSwitcher.Mode.MAIN_KEYBOARD, null);
        }
    }
}
