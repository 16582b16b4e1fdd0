/*
 * Shows one text cell per emoji in a category grid. Each bind reduces the emoji to its base form,
 * looks up a saved skin tone for it in SkinTonePreferences and displays that tone if there is one.
 * It then wires the cell: a tap records the shown emoji through KeyboardPrefs and hands it to the
 * EmojiClickListener, and a long press passes the base form to the SkinToneDialogController.
 */
package com.ixtebex.emoji.page;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.clusterdev.hindikeyboard.R;

import java.util.List;

import app.emoji.EmojiText;
import skintone.SkinTonePreferences;

/**
 * The emoji cells of one category page. An emoji with a saved skin tone is shown in that tone; a
 * tap types the shown emoji and records it as recent, a long press offers the skin tones.
 */
public final class EmojiGridAdapter extends RecyclerView.Adapter<EmojiGridAdapter.EmojiHolder> {

    private final Context context;
    private final List<String> emojis;
    private final EmojiClickListener clickListener;
    private final SkinToneDialogController skinToneDialogController;

    public EmojiGridAdapter(
            Context context,
            List<String> emojis,
            EmojiClickListener clickListener,
            SkinToneDialogController skinToneDialogController) {
        this.context = context;
        this.emojis = emojis;
        this.clickListener = clickListener;
        this.skinToneDialogController = skinToneDialogController;
    }

    @NonNull
    @Override
    public EmojiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        // The cell height is the same dimension AutofitRecyclerView divides its width by to count
        // columns, so each cell is at least about one column wide and one column tall.
        int size = parent.getResources().getDimensionPixelSize(R.dimen.emoji_grid_column_width);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        cell.setSoundEffectsEnabled(false);
        return new EmojiHolder(cell);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiHolder holder, int position) {
        // Looking up by base form means a list entry in any tone finds the same saved choice.
        // Listeners are set again on every bind because holders are recycled between positions.
        String base = EmojiText.toBase(emojis.get(position));
        String saved = SkinTonePreferences.getSkinTone(base);
        // The listeners capture shown, so a tap types exactly what the cell displays.
        String shown = saved != null ? saved : emojis.get(position);
        holder.cell.setText(shown);
        holder.cell.setOnClickListener(v -> {
            KeyboardPrefs.getInstance(context).addRecentEmoji(shown);
            if (clickListener != null) {
                clickListener.onEmojiClicked(shown);
            }
        });
        // Returning false, when there is no controller or the emoji has no tones, leaves the long
        // press unconsumed.
        holder.cell.setOnLongClickListener(v ->
                skinToneDialogController != null && skinToneDialogController.showSkinTones(v, base));
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    static final class EmojiHolder extends RecyclerView.ViewHolder {
        final TextView cell;

        EmojiHolder(TextView cell) {
            super(cell);
            this.cell = cell;
        }
    }
}
