package quickmessage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.clusterdev.hindikeyboard.R;
import com.google.gson.annotations.SerializedName;

import unifiedmenu.UnifiedMenuConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.common2.MainThreadUtils;
import app.dialog.DialogType;
import app.dialog.ViewPresentation;
import app.events.KeyboardService;
import app.network.NetworkHolder;
import app.ui.binding.KeyboardSwitcherState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A quick message: the pill the keyboard's top bar shows, parsed by Gson from the quick-message
 * entries of the sticker config (and the "quick_message_testing" remote config value). Its id is
 * also the preference key that marks it as closed by the user.
 */
public final class QuickMessage {

    @SerializedName("id")
    private final String id;

    @SerializedName("text")
    private final String text;

    /** HTML shown in the pill instead of text; null to show text. */
    @SerializedName("display_text")
    private final String displayText;

    @SerializedName("is_dismissible")
    private final boolean dismissible;

    /** Icon shown beside the text; null or blank for none. */
    @SerializedName("icon_url")
    private final String iconUrl;

    /** "left" or "right"; anything else puts the icon on the left. */
    @SerializedName("icon_position")
    private final String iconPosition;

    @SerializedName("animations")
    private final QuickMessageAnimations animations;

    /** The items the quick message sheet offers when the pill is clicked; may be null. */
    @SerializedName("contents")
    private final List<Item> contents;

    /** The live score banner this message opens instead of the sheet; null for none. */
    @SerializedName("cricket_score")
    private final UnifiedMenuConfig cricketScore;

    public QuickMessage(String id, String text, String displayText, boolean dismissible, String iconUrl,
            String iconPosition, QuickMessageAnimations animations, List<Item> contents, UnifiedMenuConfig cricketScore) {
        this.id = id;
        this.text = text;
        this.displayText = displayText;
        this.dismissible = dismissible;
        this.iconUrl = iconUrl;
        this.iconPosition = iconPosition;
        this.animations = animations;
        this.contents = contents;
        this.cricketScore = cricketScore;
    }

    public final String getId() {
        return this.id;
    }

    public final String getText() {
        return this.text;
    }

    public final String getDisplayText() {
        return this.displayText;
    }

    public final boolean isDismissible() {
        return this.dismissible;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final boolean getHasIcon() {
        return this.iconUrl != null && !this.iconUrl.trim().isEmpty();
    }

    public final boolean isIconOnLeft() {
        return !"right".equalsIgnoreCase(this.iconPosition);
    }

    public final QuickMessageAnimations getAnimations() {
        return this.animations;
    }

    public final List<Item> getContents() {
        return this.contents;
    }

    public final UnifiedMenuConfig getCricketScore() {
        return this.cricketScore;
    }

    /** A message can be shown only with an id (its close key) and some text. */
    public final boolean isValid() {
        return this.id != null && !this.id.trim().isEmpty()
                && ((this.text != null && !this.text.trim().isEmpty())
                || (this.displayText != null && !this.displayText.trim().isEmpty()));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuickMessage)) {
            return false;
        }
        QuickMessage that = (QuickMessage) other;
        return this.dismissible == that.dismissible && Objects.equals(this.id, that.id)
                && Objects.equals(this.text, that.text) && Objects.equals(this.displayText, that.displayText)
                && Objects.equals(this.iconUrl, that.iconUrl) && Objects.equals(this.iconPosition, that.iconPosition)
                && Objects.equals(this.animations, that.animations) && Objects.equals(this.contents, that.contents)
                && Objects.equals(this.cricketScore, that.cricketScore);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, text, displayText, dismissible, iconUrl, iconPosition, animations, contents, cricketScore);
    }

    @Override
    public String toString() {
        return "QuickMessage(id=" + id + ", text=" + text + ", displayText=" + displayText + ", isDismissible="
                + dismissible + ", iconUrl=" + iconUrl + ", iconPosition=" + iconPosition + ", animations="
                + animations + ", contents=" + contents + ", cricketScore=" + cricketScore + ")";
    }

    /**
     * One shareable content of a quick message or of a cricket banner's share options. The title
     * identifies it in analytics (content_id) and the content type groups it (content_group_id).
     */
    public static final class Item {
        /** Content type of an item that is sent as an image. */
        public static final String TYPE_IMAGE = "image";
        /** Content type of an item that is sent as a GIF. */
        public static final String TYPE_GIF = "gif";

        @SerializedName("title")
        private final String title;

        @SerializedName("text")
        private final String text;

        @SerializedName("image_url")
        private final String imageUrl;

        @SerializedName("content_type")
        private final String contentType;

        public Item(String title, String text, String imageUrl, String contentType) {
            this.title = title;
            this.text = text;
            this.imageUrl = imageUrl;
            this.contentType = contentType;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getText() {
            return this.text;
        }

        public final String getImageUrl() {
            return this.imageUrl;
        }

        public final String getContentType() {
            return this.contentType;
        }

        /** True when the item carries an image (or GIF) to send, false for a text-only item. */
        public final boolean isMedia() {
            return !isBlank(this.imageUrl) || TYPE_IMAGE.equals(this.contentType) || TYPE_GIF.equals(this.contentType);
        }

        /** A copy with the text replaced. */
        public final Item withText(String newText) {
            return new Item(this.title, newText, this.imageUrl, this.contentType);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Item)) {
                return false;
            }
            Item that = (Item) other;
            return Objects.equals(this.title, that.title) && Objects.equals(this.text, that.text)
                    && Objects.equals(this.imageUrl, that.imageUrl) && Objects.equals(this.contentType, that.contentType);
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, text, imageUrl, contentType);
        }

        @Override
        public String toString() {
            return "Item(title=" + title + ", text=" + text + ", imageUrl=" + imageUrl + ", contentType="
                    + contentType + ")";
        }
    }

    /** The icon animations of a quick message: one when the pill appears, one repeated while shown. */
    public static final class QuickMessageAnimations {
        @SerializedName("on_show")
        private final QuickMessageAnimation onShow;

        @SerializedName("repeat")
        private final QuickMessageAnimation repeat;

        public QuickMessageAnimations(QuickMessageAnimation onShow, QuickMessageAnimation repeat) {
            this.onShow = onShow;
            this.repeat = repeat;
        }

        public final QuickMessageAnimation getOnShow() {
            return this.onShow;
        }

        public final QuickMessageAnimation getRepeat() {
            return this.repeat;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof QuickMessageAnimations)) {
                return false;
            }
            QuickMessageAnimations that = (QuickMessageAnimations) other;
            return Objects.equals(this.onShow, that.onShow) && Objects.equals(this.repeat, that.repeat);
        }

        @Override
        public int hashCode() {
            return Objects.hash(onShow, repeat);
        }

        @Override
        public String toString() {
            return "QuickMessageAnimations(onShow=" + onShow + ", repeat=" + repeat + ")";
        }

        /** One icon animation: its kind (such as "shake", "pulse" or "bounce"), length and repeats. */
        public static final class QuickMessageAnimation {
            @SerializedName("type")
            private final String type;

            @SerializedName("duration_ms")
            private final long durationMs;

            @SerializedName("repeat_count")
            private final int repeatCount;

            public QuickMessageAnimation(String type, long durationMs, int repeatCount) {
                this.type = type;
                this.durationMs = durationMs;
                this.repeatCount = repeatCount;
            }

            public final String getType() {
                return this.type;
            }

            public final long getDurationMs() {
                return this.durationMs;
            }

            public final int getRepeatCount() {
                return this.repeatCount;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof QuickMessageAnimation)) {
                    return false;
                }
                QuickMessageAnimation that = (QuickMessageAnimation) other;
                return this.durationMs == that.durationMs && this.repeatCount == that.repeatCount
                        && Objects.equals(this.type, that.type);
            }

            @Override
            public int hashCode() {
                return Objects.hash(type, durationMs, repeatCount);
            }

            @Override
            public String toString() {
                return "QuickMessageAnimation(type=" + type + ", durationMs=" + durationMs + ", repeatCount="
                        + repeatCount + ")";
            }
        }
    }

    /**
     * Helpers shared by the quick message sheet and the cricket banner. Java callers reach them as
     * QuickMessage.Companion.x(...), so they are static members of this nested class.
     */
    public static final class Companion {
        /** Placeholder in an item's text that is replaced by the share link. */
        public static final String SHARE_LINK_PLACEHOLDER = "{SHARE_LINK}";

        /** Where the quick message sheet is shown: over the keyboard, or over the whole screen. */
        public enum DialogMode {
            NORMAL,
            FULLSCREEN
        }

        private Companion() {
        }

        /**
         * The items ready to offer: the share link is filled into each text, items without a title
         * (their analytics id) are dropped, and text-only and media items are kept only when
         * includeText and includeMedia allow them. Order is kept.
         */
        public static List<Item> resolveItems(List<Item> items, String shareLink, boolean includeText,
                boolean includeMedia) {
            ArrayList<Item> resolved = new ArrayList<>();
            if (items == null) {
                return resolved;
            }
            for (Item item : items) {
                if (item == null || isBlank(item.getTitle())) {
                    continue;
                }
                boolean media = item.isMedia();
                if (media ? !includeMedia : !includeText) {
                    continue;
                }
                String text = item.getText();
                if (text != null && shareLink != null) {
                    text = text.replace(SHARE_LINK_PLACEHOLDER, shareLink);
                }
                // A text item with nothing to send is left out.
                if (!media && isBlank(text)) {
                    continue;
                }
                resolved.add(text == null ? item : item.withText(text));
            }
            return resolved;
        }

        /**
         * Shows the item full screen over the keyboard: its text and, when it has one, its image
         * loaded from imageUrl. A tap anywhere closes the preview.
         */
        public static void showPreview(KeyboardService ime, String text, String imageUrl, String contentType) {
            KeyboardSwitcherState switcherState = ime.mKeyboardSwitcher.binding;
            FrameLayout container = Objects.requireNonNull(switcherState != null ? switcherState.fullScreenContainer : null);
            View root = View.inflate(ime, R.layout.quick_message_preview, null);
            TextView textView = root.findViewById(R.id.tvPreviewText);
            ImageView imageView = root.findViewById(R.id.ivPreviewImage);
            if (isBlank(text)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT));
            }
            boolean hasImage = !isBlank(imageUrl);
            imageView.setVisibility(hasImage ? View.VISIBLE : View.GONE);
            imageView.setContentDescription(contentType);
            if (hasImage) {
                loadImage(imageView, imageUrl);
            }
            root.setOnClickListener(v -> ime.dialogManager.dismiss(DialogType.QuickMessagePreviewDialog));
            ViewPresentation<View> presentation = new ViewPresentation<>(ime, container, root, null,
                    (Function1<View, Unit>) removed -> {
                        imageView.setImageDrawable(null);
                        return Unit.INSTANCE;
                    });
            // The sheet stays open beneath the preview.
            ime.dialogManager.replaceAndShow(DialogType.QuickMessagePreviewDialog, presentation, false);
        }

        /** Downloads url with the app's HTTP client and shows it in view, unless the view was reused. */
        public static void loadImage(ImageView view, String url) {
            view.setTag(R.id.quick_message_image_url, url);
            OkHttpClient client = (OkHttpClient) NetworkHolder.httpClientHolder.getValue();
            okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    timber.log.Timber.Forest.w(e, "Quick message image failed: %s", url);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful() || body == null) {
                            return;
                        }
                        Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                        if (bitmap == null) {
                            return;
                        }
                        MainThreadUtils.runOnMainThread(() -> {
                            if (url.equals(view.getTag(R.id.quick_message_image_url))) {
                                view.setImageBitmap(bitmap);
                            }
                        });
                    }
                }
            });
        }
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
