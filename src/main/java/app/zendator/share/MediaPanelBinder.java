/*
 * Serves three callback roles over one untyped target, and each method casts that target to the
 * type it needs, so an instance works only through the method that matches what it was built with.
 * b passes two fields of the target to the argument's V. c handles a boolean result for a pending
 * download on QuickWebViewActivity. accept checks every required child of a media page view, and
 * only when all are present does it build the MediaPageBinding, bottom bar, lazy-screen inflate
 * listeners and debounced click handlers on a MediaSearchController. The first missing view is
 * reported by its resource name, and binding stops.
 */
package app.zendator.share;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.binding.ImageRowBinding;
import app.ui.binding.ModelDownloadCallback;
import app.ui.binding.IconPairRowBinding;
import databinding.MediaPageBinding;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.emoji.page.EmojiScreen;
import com.ixtebex.gifs.ui.GifsScreen;
import com.ixtebex.zendator.webview.QuickWebViewActivity;
import com.ixtebex.stickers.common.StickersScreen;

import i5.a0_2;

import java.util.Set;

import l5.p_2;

import app.welvolin.BannerClickHandler;
import app.welvolin.CloseClickHandler;

import r5.d1_2;
import r5.v_2;

import toast.ToastPresenter;

import app.common2.ViewConsumer;
import app.common2.ClickUtils;

import app.ui.handlers.ReloadClickListener;
import app.ui.handlers.RetryClickListener;

import keyboard.ui.BottomBarController;
import keyboard.ui.StickersScreenBinder;
import keyboard.ui.MediaSearchController;

import emojipage.EmojiPageListener;

import errors.ErrorReporter;

public final class MediaPanelBinder implements f.b_2, p_2.a_2, ViewConsumer {
    public final Object target;

    public MediaPanelBinder(Object obj) {
        this.target = obj;
    }

    @Override
    public void b(Object obj) {
        d1_2 settingsBinding = (d1_2) this.target;
        ((a0_2.c_2) obj).V(settingsBinding.e, settingsBinding.l);
    }

    @Override
    public void c(Object obj) {
        // A ClassCastException follows if target is not a QuickWebViewActivity.
        QuickWebViewActivity quickWebViewActivity = (QuickWebViewActivity) this.target;
        // True starts the download only if a URL is waiting; false shows the download-permission
        // failure toast instead.
        if (((Boolean) obj).booleanValue()) {
            String url = quickWebViewActivity.pendingDownloadUrl;
            if (url != null) {
                quickWebViewActivity.downloadFile(url);
            }
        } else {
            Set<String> set = QuickWebViewActivity.allowedMimeTypes;
            ToastPresenter.show(R.string.failed_to_download_file_permission);
        }
        // The URL is cleared in both cases, so a later result cannot reuse it.
        quickWebViewActivity.pendingDownloadUrl = null;
    }

    @Override
    public void accept(View view) {
        MediaSearchController mediaSearchController = (MediaSearchController) this.target;
        // missingId always holds the id being looked up; each success moves it to the next id. If
        // a lookup returns null, control falls to the report at the end, which names that id. For
        // example, with ivKeyboard absent, the report names R.id.ivKeyboard.
        int missingId = R.id.bottomBarContainer;
        LinearLayout bottomBarContainer = (LinearLayout) a3.a_2.c(view, R.id.bottomBarContainer);
        if (bottomBarContainer != null) {
            missingId = R.id.emojiBackspaceContainer;
            LinearLayout emojiBackspaceContainer = (LinearLayout) a3.a_2.c(view, R.id.emojiBackspaceContainer);
            if (emojiBackspaceContainer != null) {
                missingId = R.id.gotoKeyboardContainer;
                FrameLayout gotoKeyboardContainer = (FrameLayout) a3.a_2.c(view, R.id.gotoKeyboardContainer);
                if (gotoKeyboardContainer != null) {
                    missingId = R.id.holderMediaPage;
                    // holderMediaPage, ivBackspace and ivKeyboard are only checked for presence
                    // and are not kept.
                    if (((FrameLayout) a3.a_2.c(view, R.id.holderMediaPage)) != null) {
                        missingId = R.id.ivBackspace;
                        if (((AppCompatImageView) a3.a_2.c(view, R.id.ivBackspace)) != null) {
                            missingId = R.id.ivKeyboard;
                            if (((AppCompatImageView) a3.a_2.c(view, R.id.ivKeyboard)) != null) {
                                missingId = R.id.ivPoweredByStickify;
                                AppCompatImageView poweredByStickify = (AppCompatImageView) a3.a_2.c(view, R.id.ivPoweredByStickify);
                                if (poweredByStickify != null) {
                                    missingId = R.id.layoutEmojis;
                                    LazyView layoutEmojis = (LazyView) a3.a_2.c(view, R.id.layoutEmojis);
                                    if (layoutEmojis != null) {
                                        missingId = R.id.layoutGifs;
                                        LazyView layoutGifs = (LazyView) a3.a_2.c(view, R.id.layoutGifs);
                                        if (layoutGifs != null) {
                                            missingId = R.id.layoutPlaceholderEmoji;
                                            // Children of a placeholder are looked up inside it
                                            // and reported through its own resources, returning
                                            // directly instead of falling to the final report.
                                            View emojiPlaceholder = a3.a_2.c(view, R.id.layoutPlaceholderEmoji);
                                            if (emojiPlaceholder != null) {
                                                int missingChildId = R.id.ivEmoji;
                                                AppCompatImageView emojiIcon = (AppCompatImageView) a3.a_2.c(emojiPlaceholder, R.id.ivEmoji);
                                                if (emojiIcon == null) {
                                                    ErrorReporter.report("Missing required view with ID: ".concat(emojiPlaceholder.getResources().getResourceName(missingChildId)));
                                                    return;
                                                }
                                                missingChildId = R.id.ivLine;
                                                AppCompatImageView emojiLine = (AppCompatImageView) a3.a_2.c(emojiPlaceholder, R.id.ivLine);
                                                if (emojiLine == null) {
                                                    ErrorReporter.report("Missing required view with ID: ".concat(emojiPlaceholder.getResources().getResourceName(missingChildId)));
                                                    return;
                                                }
                                                // The placeholder root is cast to LinearLayout, so
                                                // the layout must use that type there.
                                                ImageRowBinding emojiBinding = new ImageRowBinding((LinearLayout) emojiPlaceholder, emojiIcon, emojiLine);
                                                missingId = R.id.layoutPlaceholderGif;
                                                View gifPlaceholder = a3.a_2.c(view, R.id.layoutPlaceholderGif);
                                                if (gifPlaceholder != null) {
                                                    AppCompatImageView gifIcon = (AppCompatImageView) a3.a_2.c(gifPlaceholder, R.id.ivGif);
                                                    if (gifIcon == null) {
                                                        missingChildId = R.id.ivGif;
                                                        ErrorReporter.report("Missing required view with ID: ".concat(gifPlaceholder.getResources().getResourceName(missingChildId)));
                                                        return;
                                                    }
                                                    // If only the gif line is missing, missingChildId
                                                    // still holds R.id.ivLine from the emoji row, so the
                                                    // report names ivLine.
                                                    AppCompatImageView gifLine = (AppCompatImageView) a3.a_2.c(gifPlaceholder, R.id.ivLine);
                                                    if (gifLine == null) {
                                                        ErrorReporter.report("Missing required view with ID: ".concat(gifPlaceholder.getResources().getResourceName(missingChildId)));
                                                        return;
                                                    }
                                                    ModelDownloadCallback gifBinding = new ModelDownloadCallback((LinearLayout) gifPlaceholder, gifIcon, gifLine);
                                                    missingId = R.id.layoutPlaceholderSticker;
                                                    View stickerPlaceholder = a3.a_2.c(view, R.id.layoutPlaceholderSticker);
                                                    if (stickerPlaceholder != null) {
                                                        // Here missingChildId still holds R.id.ivLine,
                                                        // because the only branch that changes it returns,
                                                        // so a missing sticker line is reported as ivLine.
                                                        AppCompatImageView stickerLine = (AppCompatImageView) a3.a_2.c(stickerPlaceholder, R.id.ivLine);
                                                        if (stickerLine == null) {
                                                            ErrorReporter.report("Missing required view with ID: ".concat(stickerPlaceholder.getResources().getResourceName(missingChildId)));
                                                            return;
                                                        }
                                                        missingChildId = R.id.ivSticker;
                                                        AppCompatImageView stickerIcon = (AppCompatImageView) a3.a_2.c(stickerPlaceholder, R.id.ivSticker);
                                                        if (stickerIcon == null) {
                                                            ErrorReporter.report("Missing required view with ID: ".concat(stickerPlaceholder.getResources().getResourceName(missingChildId)));
                                                            return;
                                                        }
                                                        // This row takes the line before the icon, unlike
                                                        // the emoji and gif rows.
                                                        IconPairRowBinding stickerBinding = new IconPairRowBinding((LinearLayout) stickerPlaceholder, stickerLine, stickerIcon);
                                                        missingId = R.id.layoutStickers;
                                                        LazyView layoutStickers = (LazyView) a3.a_2.c(view, R.id.layoutStickers);
                                                        if (layoutStickers != null) {
                                                            missingId = R.id.mediaPageNavigationBar;
                                                            // The navigation bar is checked for presence only.
                                                            if (((LinearLayout) a3.a_2.c(view, R.id.mediaPageNavigationBar)) != null) {
                                                                // The binding is assigned only after every lookup
                                                                // has succeeded, so a partly built page never
                                                                // reaches the controller.
                                                                mediaSearchController.binding = new MediaPageBinding((LinearLayout) view, bottomBarContainer, emojiBackspaceContainer, gotoKeyboardContainer, poweredByStickify, layoutEmojis, layoutGifs, emojiBinding, gifBinding, stickerBinding, layoutStickers);
                                                                mediaSearchController.bottomBarController = new BottomBarController(bottomBarContainer, poweredByStickify, mediaSearchController);
                                                                // Each lazy layout gets a listener keyed to the
                                                                // screen class it inflates.
                                                                mediaSearchController.binding.layoutGifs.setInflateListener(GifsScreen.class, new v_2(mediaSearchController));
                                                                mediaSearchController.binding.layoutStickers.setInflateListener(StickersScreen.class, new StickersScreenBinder(mediaSearchController));
                                                                mediaSearchController.binding.layoutEmojis.setInflateListener(EmojiScreen.class, new EmojiPageListener(mediaSearchController));
                                                                mediaSearchController.refreshTenorVisibility();
                                                                // Each of these four click targets is debounced at
                                                                // 300 ms.
                                                                ClickUtils.ClickDebouncer.setDebouncedClickListener((LinearLayout) mediaSearchController.binding.placeholderEmoji.root, new BannerClickHandler(1, mediaSearchController), 300L, true, true);
                                                                ClickUtils.ClickDebouncer.setDebouncedClickListener(mediaSearchController.binding.placeholderGif.icon, new CloseClickHandler(1, mediaSearchController), 300L, true, true);
                                                                ClickUtils.ClickDebouncer.setDebouncedClickListener(mediaSearchController.binding.placeholderSticker.icon, new ReloadClickListener(2, mediaSearchController), 300L, true, true);
                                                                ClickUtils.ClickDebouncer.setDebouncedClickListener(mediaSearchController.binding.gotoKeyboardContainer, new RetryClickListener(2, mediaSearchController), 300L, true, true);
                                                                // The root's touch events go to the controller's
                                                                // touch listener.
                                                                mediaSearchController.binding.root.setOnTouchListener(mediaSearchController.touchListener);
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the outer lookups returned null; missingId names that view.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
