/*
 * submit resets every field, then fills either styles or urls from the query, so after any call at
 * most one of the two lists has entries, and positions index into that one. Binding checks urls
 * first: a url row is loaded with Glide, and a style row draws the text, reusing the query's cache
 * when it has one. A tap on either kind goes through send, which starts a StickerDownloadSender
 * whose completion callback closes the tray through the panel's active controller. panel must be
 * set before any tap, since both send paths read it.
 */
package stickerlist;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.media.senders.MediaSender;
import com.ixtebex.media.senders.PairMapperLambda;
import com.ixtebex.stickers.suggestions.StickerSuggestionsPanel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.stickercache.TextStickerCache;
import app.stickers.StickerFiles;
import app.stickerstyles.TextStickerStyles;
import app.ui.actions.DeferredAction;
import app.ui.actions.SuggestionQuery;
import app.ui.actions.TextStickerSuggestionsModel;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import customstickers.CustomSticker;
import media.stickers.StickerDownloadSender;
import stickerdata.Sticker;
import stickers.ui.StickerDownloader;
import suggest.NetworkStickerSuggestions;

/**
 * The sticker grid of the suggestion strip. A text sticker query shows its text once in every
 * style, starting with the model's preview style; the drawn images are kept in the model's cache.
 * A network query shows the server's stickers; a tapped sticker of either kind is sent into the editor.
 */
public final class StickerSuggestionsAdapter extends RecyclerView.Adapter<StickerSuggestionsAdapter.StickerHolder> {
    /** The size of a WhatsApp sticker, so a drawn one is sent as it is. */
    private static final int STICKER_SIZE_PX = 512;

    /**
     * Every style once, rotated so the preview style comes first; empty for a network query.
     */
    private final List<TextStickerStyles.Style> styles = new ArrayList<>();
    private String text = "";
    /**
     * The current text query's bitmap cache, or null; entries are keyed by style id and text
     * joined with "|".
     */
    private TextStickerCache cache;
    private final List<String> urls = new ArrayList<>();
    /** The panel the strip belongs to (set by its view); a sent sticker closes it. */
    public StickerSuggestionsPanel panel;

    /** Shows the stickers of query; a query without stickers empties the grid. */
    public void submit(SuggestionQuery query) {
        // Resetting everything first means a query of any other type leaves an empty grid.
        styles.clear();
        cache = null;
        text = "";
        urls.clear();
        if (query instanceof NetworkStickerSuggestions) {
            text = query.getText();
            urls.addAll(((NetworkStickerSuggestions) query).stickerUrls);
        } else if (query instanceof TextStickerSuggestionsModel) {
            TextStickerSuggestionsModel model = (TextStickerSuggestionsModel) query;
            text = model.text;
            cache = model.textStickerCacheHolder;
            List<TextStickerStyles.Style> all = TextStickerStyles.styles;
            // floorMod keeps start within 0 to size-1, even for a negative index: with 10 styles,
            // index -1 gives 9 and index 12 gives 2. An empty style list would make it throw.
            int start = Math.floorMod(model.previewVariantIndex, all.size());
            for (int i = 0; i < all.size(); i++) {
                // The modulo wraps once around the list: a start of 9 with 10 styles adds styles
                // 9, 0, 1, through 8.
                styles.add(all.get((start + i) % all.size()));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // After submit, one of the two terms is zero, so this is the size of whichever list is in
        // use.
        return styles.size() + urls.size();
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        int size = parent.getResources().getDimensionPixelSize(R.dimen.sticker_suggestions_item_size);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new StickerHolder(imageView);
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        // The mode is decided by urls, not by position; when urls has entries, every row is a
        // network sticker.
        if (!urls.isEmpty()) {
            String url = urls.get(position);
            Glide.with(holder.image).load(url).into(holder.image);
            holder.image.setContentDescription(text);
            // Each tap builds a new StickerDownloader for this row's url and sends it under the
            // networkstickers cache folder.
            holder.image.setOnClickListener(v -> send(new StickerDownloader(url, url, false, false, false, new LinkedHashMap<>()), "networkstickers"));
            return;
        }
        // A recycled holder may still have a Glide load pending from a url row; clearing it stops
        // that image from replacing the drawn bitmap.
        Glide.with(holder.image).clear(holder.image);
        TextStickerStyles.Style style = styles.get(position);
        // Drawn, or taken from the cache, during bind; the click then sends this same bitmap.
        Bitmap sticker = render(style, text);
        holder.image.setImageBitmap(sticker);
        holder.image.setContentDescription(text);
        holder.image.setOnClickListener(v -> sendTextSticker(sticker));
    }

    /** Keeps the drawn text sticker with the text stickers and sends it like the others. */
    private void sendTextSticker(Bitmap bitmap) {
        File file = StickerFiles.saveBitmap(panel.keyboardService, bitmap);
        // If the bitmap could not be saved, the tap does nothing.
        if (file == null) {
            return;
        }
        // Wrapping the saved file as a CustomSticker sends it through the same download sender as
        // other stickers, under the textstickers folder.
        send(new CustomSticker(file, false, file.lastModified(), false), "textstickers");
    }

    /** Sends sticker into the editor; once it is in, the strip closes. */
    private void send(Sticker sticker, String cacheDirName) {
        // The callback uses this local, so it acts on the panel the send started from even if the
        // field is set again later.
        StickerSuggestionsPanel shownIn = panel;
        MediaSender.Config config = new MediaSender.Config(shownIn.keyboardService, MediaSender.SendMode.INLINE, null,
                new PairMapperLambda(0), error -> Unit.INSTANCE, completed -> {
                    // Closes the tray, then runs a DeferredAction for this panel through the same
                    // controller.
                    shownIn.activeController.onTrayClosed(true);
                    shownIn.activeController.runCommand(new DeferredAction(0, shownIn));
                    return Unit.INSTANCE;
                }, MapsKt.emptyMap());
        new StickerDownloadSender<>(sticker, config, cacheDirName).start();
    }

    private Bitmap render(TextStickerStyles.Style style, String stickerText) {
        // Style id 7 with the text hi gives the key 7|hi.
        String key = style.id + "|" + stickerText;
        // Without a cache, every bind draws the bitmap again.
        if (cache != null) {
            Bitmap cached = cache.rendered.get(key);
            if (cached != null) {
                return cached;
            }
        }
        Bitmap bitmap = drawTextSticker(style, stickerText);
        if (cache != null) {
            cache.rendered.put(key, bitmap);
        }
        return bitmap;
    }

    /** Draws the text centred, shrunk to fit, over the style's background and outline. */
    public static Bitmap drawTextSticker(TextStickerStyles.Style style, String stickerText) {
        Bitmap bitmap = Bitmap.createBitmap(STICKER_SIZE_PX, STICKER_SIZE_PX, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 8% per side is 40.96 px, which leaves 512 - 81.92 = 430.08 px of width for the text.
        float padding = STICKER_SIZE_PX * 0.08f;
        // A fully transparent background colour skips the rounded rectangle (corner radius 61.44
        // px), so the bitmap stays transparent there.
        if (Color.alpha(style.backgroundColor) != 0) {
            Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
            background.setColor(style.backgroundColor);
            float radius = STICKER_SIZE_PX * 0.12f;
            canvas.drawRoundRect(new RectF(0, 0, STICKER_SIZE_PX, STICKER_SIZE_PX), radius, radius, background);
        }
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(style.textColor);
        fill.setTextAlign(Paint.Align.CENTER);
        fill.setFakeBoldText(true);
        // Text starts at 40% of the size, 204.8 px; only the width is then checked.
        float textSize = STICKER_SIZE_PX * 0.4f;
        fill.setTextSize(textSize);
        float available = STICKER_SIZE_PX - 2 * padding;
        float width = fill.measureText(stickerText);
        if (width > available) {
            // The size is scaled so the measured width about equals the available width: text
            // measuring 860.16 px at 204.8 px shrinks to 102.4 px.
            textSize = textSize * available / width;
            fill.setTextSize(textSize);
        }
        Paint.FontMetrics metrics = fill.getFontMetrics();
        float x = STICKER_SIZE_PX / 2f;
        // Ascent is negative, so subtracting the mean of ascent and descent lowers the baseline
        // until the glyph box is vertically centred.
        float y = STICKER_SIZE_PX / 2f - (metrics.ascent + metrics.descent) / 2f;
        if (Color.alpha(style.outlineColor) != 0) {
            // Copied from fill so the outline keeps the same size, alignment and bold; it is drawn
            // before the fill, so the fill covers the stroke's inner half.
            Paint outline = new Paint(fill);
            outline.setColor(style.outlineColor);
            outline.setStyle(Paint.Style.STROKE);
            outline.setStrokeJoin(Paint.Join.ROUND);
            // The stroke width follows the final text size: at 102.4 px the stroke is 15.36 px.
            outline.setStrokeWidth(textSize * 0.15f);
            canvas.drawText(stickerText, x, y, outline);
        }
        canvas.drawText(stickerText, x, y, fill);
        return bitmap;
    }

    public static final class StickerHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public StickerHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
