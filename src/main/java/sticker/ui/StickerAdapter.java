package sticker.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import com.bumptech.glide.Glide;
import android.os.Looper;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clusterdev.hindikeyboard.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.common2.ActivityUtils;
import app.common2.ViewExtensions;
import app.ui.binding.NetworkFeedbackButtonBinding;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import stickerdata.Sticker;
import stickers.ui.StickerSearch;
import stickerui.StickerPanelEvents;

import timber.log.Timber;

/**
 * List of one sticker page: stickers laid out in the page's grid, plus full-width rows (section
 * headers, a "show more" footer, feedback and search links, and a full-page sticker preview).
 * Taps are passed on to the page's Callbacks.
 */
public final class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_STICKER = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_FEEDBACK = 3;
    private static final int TYPE_FEEDBACK_LINK = 4;
    private static final int TYPE_PAGE = 5;

    /** Rebinds only the selection mark of a sticker, not its image. */
    private static final Object SELECTION_PAYLOAD = new Object();

    public final Callbacks callbacks;
    /** The rows shown; replaced from outside, followed by notifyDataSetChanged. */
    public List<Item> items = new ArrayList<>();
    /** Columns of the grid this adapter is attached to; full-width rows span all of them. */
    private int spanCount = 1;

    public StickerAdapter(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** What a sticker page does with the taps on its list. */
    public interface Callbacks {
        /** A sticker was tapped outside selection mode. */
        void onStickerTap(StickerPanelEvents.StickerTap stickerTap);

        /** A sticker was long-pressed, or tapped in selection mode: select or deselect it. */
        void onStickerToggled(Sticker sticker);

        /** Whether taps currently select stickers rather than open them. */
        boolean isSelectionMode();

        /** The plus button of the first section header was tapped. */
        void onPlusClicked();

        /** A search link row in the list was tapped. */
        void onSecondaryAction();

        /** Whether sticker is among the selected stickers. */
        boolean isStickerSelected(Sticker sticker);

        /** The "show more" footer under a cut section was tapped. */
        void onExpandClicked();

        /** A sticker was tapped outside selection mode: open its preview. */
        void onStickerPreview(Sticker sticker);
    }

    /** One row of the list. */
    public abstract static class Item {

        private Item() {
        }

        /** A section title spanning the grid. */
        public static final class Header extends Item {
            public final String title;

            public Header(String title) {
                this.title = title;
            }
        }

        /** One sticker cell. */
        public static final class StickerItem extends Item {
            public final Sticker sticker;

            public StickerItem(Sticker sticker) {
                this.sticker = sticker;
            }
        }

        /** The "show more" row under a section that was cut short. */
        public static final class Footer extends Item {
            public static final Footer INSTANCE = new Footer();

            private Footer() {
            }
        }

        /** A link to the feedback page, opened externally when isExternalLink is set. */
        public static final class FeedbackItem extends Item {
            public final String title;
            public final String url;
            public final boolean isExternalLink;

            public FeedbackItem(String title, String url, boolean isExternalLink) {
                this.title = title;
                this.url = url;
                this.isExternalLink = isExternalLink;
            }

            /** Shows this item on a feedback button: the title as label, a tap opens url. */
            public void bind(NetworkFeedbackButtonBinding binding) {
                binding.button.setText(title);
                ViewExtensions.setClickListener(binding.button, v -> open(v.getContext()));
            }

            /** Opens url in the app that handles it, or the browser for in-app links. */
            public void open(Context context) {
                if (isExternalLink && ActivityUtils.tryOpenInApp(context, url)) {
                    return;
                }
                ActivityUtils.openUrl(context, url);
            }
        }

        /** A link row offering a sticker search. */
        public static final class FeedbackLinkItem extends Item {
            public final StickerSearch.Suggestion suggestion;

            public FeedbackLinkItem(StickerSearch.Suggestion suggestion) {
                this.suggestion = suggestion;
            }
        }

        /**
         * A row as tall as the keyboard (height px) showing a few stickers centred below a header.
         */
        public static final class StickerPageItem extends Item {
            public final int height;
            public final List<Item> items;

            public StickerPageItem(int height, List<Item> items) {
                this.height = height;
                this.items = items;
            }
        }
    }

    /** Views of the full-page row: the header and the grid centred under it. */
    public static final class PageBinding {
        public final ViewGroup root;
        public final TextView header;
        public final RecyclerView grid;

        public PageBinding(ViewGroup root, TextView header, RecyclerView grid) {
            this.root = root;
            this.header = header;
            this.grid = grid;
        }

        public static PageBinding bind(View view) {
            return new PageBinding((ViewGroup) view, view.findViewById(R.id.header),
                    view.findViewById(R.id.pageGrid));
        }
    }

    /** Holder of the full-page row. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final PageBinding binding;

        public Holder(PageBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /** Holder of a sticker cell. */
    public static final class StickerHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final View selectedMark;

        public StickerHolder(View view) {
            super(view);
            image = view.findViewById(R.id.stickerImage);
            selectedMark = view.findViewById(R.id.selectedIcon);
        }
    }

    /** Holder of a section header. */
    public static final class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final View plusButton;

        public HeaderHolder(View view) {
            super(view);
            title = view.findViewById(R.id.header);
            plusButton = view.findViewById(R.id.plusButton);
        }
    }

    /** Holder of a one-line text row (footer, feedback and search links). */
    public static final class TextHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public TextHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    /** Redraws every row, reloading sticker images that failed before. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /** Called when the page is shown again: redraws the selection marks, which may have changed. */
    public final void onShown() {
        notifyItemRangeChanged(0, getItemCount(), SELECTION_PAYLOAD);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Item item = items.get(position);
        if (item instanceof Item.StickerItem) {
            return TYPE_STICKER;
        } else if (item instanceof Item.Header) {
            return TYPE_HEADER;
        } else if (item instanceof Item.Footer) {
            return TYPE_FOOTER;
        } else if (item instanceof Item.FeedbackItem) {
            return TYPE_FEEDBACK;
        } else if (item instanceof Item.FeedbackLinkItem) {
            return TYPE_FEEDBACK_LINK;
        } else if (item instanceof Item.StickerPageItem) {
            return TYPE_PAGE;
        }
        throw new IllegalArgumentException("Unknown sticker item " + item);
    }

    /** Stickers take one column; every other row spans the whole grid. */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            spanCount = grid.getSpanCount();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position < 0 || position >= items.size()) {
                        return 1;
                    }
                    return items.get(position) instanceof Item.StickerItem ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_STICKER:
                return new StickerHolder(inflater.inflate(R.layout.sticker_adapter_sticker, parent, false));
            case TYPE_HEADER:
                return new HeaderHolder(inflater.inflate(R.layout.sticker_adapter_header, parent, false));
            case TYPE_PAGE:
                return new Holder(PageBinding.bind(inflater.inflate(R.layout.sticker_adapter_page, parent, false)));
            default:
                return new TextHolder((TextView) inflater.inflate(R.layout.sticker_adapter_text, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
            @NonNull List<Object> payloads) {
        if (payloads.contains(SELECTION_PAYLOAD) && holder instanceof StickerHolder) {
            bindSelection((StickerHolder) holder, ((Item.StickerItem) items.get(position)).sticker);
            return;
        }
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item item = items.get(position);
        if (item instanceof Item.StickerItem) {
            bindSticker((StickerHolder) holder, ((Item.StickerItem) item).sticker);
        } else if (item instanceof Item.Header) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            headerHolder.title.setText(((Item.Header) item).title);
            // Only the first section offers adding stickers.
            headerHolder.plusButton.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            ViewExtensions.setClickListener(headerHolder.plusButton, v -> callbacks.onPlusClicked());
        } else if (item instanceof Item.Footer) {
            TextView text = ((TextHolder) holder).text;
            text.setText(R.string.sticker_adapter_show_more);
            ViewExtensions.setClickListener(text, v -> callbacks.onExpandClicked());
        } else if (item instanceof Item.FeedbackItem) {
            Item.FeedbackItem feedback = (Item.FeedbackItem) item;
            TextView text = ((TextHolder) holder).text;
            text.setText(feedback.title);
            ViewExtensions.setClickListener(text, v -> feedback.open(v.getContext()));
        } else if (item instanceof Item.FeedbackLinkItem) {
            TextView text = ((TextHolder) holder).text;
            text.setText(((Item.FeedbackLinkItem) item).suggestion.getText());
            ViewExtensions.setClickListener(text, v -> callbacks.onSecondaryAction());
        } else if (item instanceof Item.StickerPageItem) {
            bindPage((Holder) holder, (Item.StickerPageItem) item);
        }
    }

    private void bindSticker(StickerHolder holder, Sticker sticker) {
        loadImage(holder.image, sticker);
        bindSelection(holder, sticker);
        ViewExtensions.setClickListener(holder.itemView, v -> {
            if (callbacks.isSelectionMode()) {
                callbacks.onStickerToggled(sticker);
                return;
            }
            callbacks.onStickerTap(new StickerPanelEvents.StickerTap(sticker, holder.getBindingAdapterPosition()));
            callbacks.onStickerPreview(sticker);
        });
        ViewExtensions.setOnLongClick(holder.itemView, v -> {
            callbacks.onStickerToggled(sticker);
            return true;
        });
    }

    private void bindSelection(StickerHolder holder, Sticker sticker) {
        boolean selected = callbacks.isSelectionMode() && callbacks.isStickerSelected(sticker);
        holder.itemView.setSelected(selected);
        holder.selectedMark.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    private void bindPage(Holder holder, Item.StickerPageItem item) {
        ViewGroup.LayoutParams params = holder.binding.root.getLayoutParams();
        if (params != null && params.height != item.height) {
            params.height = item.height;
            holder.binding.root.setLayoutParams(params);
        }
        RecyclerView grid = holder.binding.grid;
        grid.setLayoutManager(new GridLayoutManager(grid.getContext(), spanCount));
        StickerAdapter pageAdapter = new StickerAdapter(callbacks);
        pageAdapter.items = item.items;
        grid.setAdapter(pageAdapter);
        // Once laid out, the centred grid is moved below the header if they overlap.
        grid.post(new TopMarginAdjuster(grid, item.height, holder));
    }

    // Sticker images: local files and content URIs are decoded by Glide, off the main thread; remote
    // ones are fetched once and kept in memory.

    private static final LruCache<String, Bitmap> IMAGE_CACHE =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 16)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    private static final ExecutorService IMAGE_EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static OkHttpClient httpClient;

    private static synchronized OkHttpClient client() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }

    private static void loadImage(ImageView image, Sticker sticker) {
        Uri uri = sticker.getDownloadUri();
        Glide.with(image.getContext()).clear(image);
        image.setTag(R.id.stickerImage, uri);
        image.setImageDrawable(null);
        if (uri == null) {
            return;
        }
        String scheme = uri.getScheme();
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            Glide.with(image.getContext()).load(uri).into(image);
            return;
        }
        String key = uri.toString();
        Bitmap cached = IMAGE_CACHE.get(key);
        if (cached != null) {
            image.setImageBitmap(cached);
            return;
        }
        IMAGE_EXECUTOR.execute(() -> {
            Bitmap bitmap = download(key);
            if (bitmap == null) {
                return;
            }
            IMAGE_CACHE.put(key, bitmap);
            MAIN_HANDLER.post(() -> {
                // The view may have been rebound to another sticker meanwhile.
                if (uri.equals(image.getTag(R.id.stickerImage))) {
                    image.setImageBitmap(bitmap);
                }
            });
        });
    }

    private static Bitmap download(String url) {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                Timber.w("Sticker image %s failed with %d", url, response.code());
                return null;
            }
            try (InputStream stream = body.byteStream()) {
                return BitmapFactory.decodeStream(stream);
            }
        } catch (Exception e) {
            Timber.w(e, "Sticker image %s failed", url);
            return null;
        }
    }
}
