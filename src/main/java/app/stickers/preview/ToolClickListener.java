package app.stickers.preview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtebex.stickers.types.customsticker.preview.CustomStickerPreviewActivity;

import analytics.AnalyticsLogger;
import app.eventname.AnalyticsEvent;
import app.beltezo.InputMethodSwitcherAdapter;

/** Click listener whose {@code kind} selects the action and the type of {@code ref}. */
public final class ToolClickListener implements View.OnClickListener {

    public final int kind;
    public final Object ref;

    public ToolClickListener(int kind, Object ref) {
        this.kind = kind;
        this.ref = ref;
    }

    @Override
    public final void onClick(View v) {
        // kind 0 needs the preview activity as ref and opens the text editor with no sticker. Any
        // other kind needs a ToggleViewHolder whose bound adapter is an InputMethodSwitcherAdapter.
        switch (kind) {
            case 0:
                CustomStickerPreviewActivity activity = (CustomStickerPreviewActivity) ref;
                AnalyticsLogger.logEvent(AnalyticsEvent.CUSTOM_STICKER_TEXT_CLICK);
                activity.showTextEditor(null);
                break;
            default:
                final RecyclerView.Adapter adapter = ((InputMethodSwitcherAdapter.ToggleViewHolder) ref).getBindingAdapter();
                InputMethodSwitcherAdapter stickerPicker = (InputMethodSwitcherAdapter) adapter;
                // Sets expanded, then rebinds every item through notifyDataSetChanged().
                stickerPicker.expanded = true;
                stickerPicker.notifyDataSetChanged();
                break;
        }
    }
}
