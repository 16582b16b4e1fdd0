/*
 * Decides from the text before the cursor whether to show one suggestion card, and slides that
 * card in and out. updateMatches tests every keyword of every item, fills the last match's
 * placeholders, puts that single item into the adapter and posts a delayed show unless the card is
 * visible or dismissed. hideSuggestions slides the card down by its link height, and
 * HideLazyViewCallback sets it GONE at the end. lazyView must be assigned first, or each access
 * throws the uninitialized-property exception.
 */
package affiliate.suggestions;

import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import au.Triple;
import au.Unit;

import flow.util.Collections2;

import com.ixtebex.afflliatesuggestions.AffiliateSuggestionsView;
import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.settings.SettingsStore;

import app.events.KeyboardService;

import jt.ListFactory;

import ls.DelayedShow;

import ou.Supplier;

import pu.Intrinsics;

import xu.StringUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public final class AffiliateSuggestionsController {
    /**
     * Not assigned in this class; it holds the view that inflates AffiliateSuggestionsView on
     * demand.
     */
    public LazyView lazyView;
    /**
     * Set by the close button. While it is true, updateMatches still fills the adapter but does
     * not post the delayed show.
     */
    public boolean dismissed;
    /**
     * True from the start of a slide until SlideAnimationListener clears it at the end; while it
     * is set, slideView ignores new requests.
     */
    public boolean animating;
    public final KeyboardService inputHost;
    /**
     * Bound to the constructing thread's looper. updateMatches clears all its pending messages
     * before hiding or rescheduling.
     */
    public final Handler handler;
    public final String source;
    public Object suggestions;

    public AffiliateSuggestionsController(KeyboardService keyboardService) {
        inputHost = keyboardService;
        this.handler = new Handler();
        this.source = "";
        this.suggestions = Collections2.EMPTY;
    }

    /**
     * Translates the card vertically from fromYDelta to toYDelta and runs onAnimationEnd when
     * done; a call made during another slide is dropped together with its callback.
     */
    public void slideView(float fromYDelta, float toYDelta, long duration, final Supplier<Unit> onAnimationEnd) {
        if (animating) {
            return;
        }
        Animation animation = new TranslateAnimation(0.0F, 0.0F, fromYDelta, toYDelta);
        animation.setDuration(duration);
        animation.setAnimationListener(new SlideAnimationListener(onAnimationEnd, this));

        View view = lazyView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lazyView");
            throw null;
        } else {
            view.startAnimation(animation);
            this.animating = true;
        }
    }

    public void hideSuggestions() {
        View view = lazyView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lazyView");
            throw null;
        } else if (view.isShown()) {
            LazyView lazyViewHolder = lazyView;
            if (lazyViewHolder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lazyView");
                throw null;
            } else {
                AffiliateSuggestionsView aff = lazyViewHolder.findInflatedView(AffiliateSuggestionsView.class);
                if (aff != null) {
                    // Slides from the current position down by the links height over 300 ms; if
                    // findInflatedView gave null, nothing slides.
                    this.slideView(0.0F, (float)aff.getLinksHeight(), 300L, new HideLazyViewCallback(this));
                }
            }
        }
    }

    /**
     * Returns true when a match is shown or queued. Returns false when the list is empty, the mode
     * setting is not 1, nothing matches or the card was dismissed.
     */
    public boolean updateMatches() {
        if (!((Collection) suggestions).isEmpty() && SettingsStore.instance.keyboardSettings.mode == 1) {
            String beforeCursor;
            // Only the last 100 characters are searched; a null result from the input connection
            // counts as empty text.
            CharSequence beforeCursorSeq = inputHost.inputHolder.connection.getTextBeforeCursor(100);
            if (beforeCursorSeq == null || (beforeCursor = beforeCursorSeq.toString()) == null) {
                beforeCursor = "";
            }

            Handler handler = this.handler;
            Triple<AffiliateLinkItem, String, String> matcher = null;
            // Every item and keyword is tested and each hit overwrites matcher, so the last
            // matching term in list order wins.
            for (Iterator<AffiliateLinkItem> iterator = ((List) this.suggestions).iterator(); iterator.hasNext(); ) {
                AffiliateLinkItem item = iterator.next();
                List keywords = item.getKeywords();
                if (keywords != null) {
                    Iterator iterator1 = keywords.iterator();
                    while (iterator1.hasNext()) {
                        List k = (List) iterator1.next();
                        if (k != null && !k.isEmpty()) {
                            int j = 0;
                            Iterator iterator2 = k.iterator();
                            while (iterator2.hasNext()) {
                                int i = j + 1;
                                String k2 = (String) iterator2.next();
                                // In a group of several keywords the first one is only the label reported for matches
                                if ((j != 0 || k.size() <= 1) && Pattern.compile("\\b" + k2 + "\\b", Pattern.CASE_INSENSITIVE).matcher(beforeCursor).find()) {
                                    matcher = new Triple<AffiliateLinkItem, String, String>(item, (String) k.get(0), beforeCursor);
                                }
                                j = i;
                            }
                        }
                    }
                }
            }

            if (matcher == null) {
                // Cancels any pending delayed show first, so that it cannot bring the card back
                // after the hide.
                handler.removeCallbacksAndMessages(null);
                this.hideSuggestions();
                return false;
            } else {
                AffiliateLinkItem linkItem = (AffiliateLinkItem) matcher.first;
                String matchedKeyword = (String) matcher.second;
                String query = (String) matcher.third;

                // {keyword} becomes the group label in text, url and title. {query} becomes the
                // whole text before the cursor, in url only and URL-encoded. E.g. "q={query}" with
                // "buy sneaker" gives "q=buy%20sneaker".
                String textWithKeyword = StringUtils.replace(linkItem.getText(), "{keyword}", matchedKeyword);
                String urlWithKeyword = StringUtils.replace(linkItem.getUrl(), "{keyword}", matchedKeyword);
                String urlWithQuery = StringUtils.replace(urlWithKeyword, "{query}", Uri.encode(query));
                String webViewTitle = linkItem.getWebViewTitle();
                // Without a webViewTitle, the title falls back to the item's text with its
                // placeholder filled.
                AffiliateLinkItem modifiedItem = AffiliateLinkItem.copyWithTexts(linkItem, textWithKeyword, urlWithQuery, webViewTitle != null ? StringUtils.replace(webViewTitle, "{keyword}", matchedKeyword) : textWithKeyword);

                LazyView lazyViewHolder = this.lazyView;
                if (lazyViewHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lazyView");
                    throw null;
                }
                // lazyViewHolder holds the lazily inflated view AffiliateSuggestionsView
                AffiliateSuggestionsView view = lazyViewHolder.inflateView(AffiliateSuggestionsView.class);

                // The adapter always gets exactly one item, the filled copy.
                List l2 = ListFactory.singletonList(modifiedItem);

                AffiliateLinkAdapter adapter = view.affiliateLinkAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("affiliateLinkAdapter");
                    throw null;
                }
                adapter.items = l2;
                adapter.notifyDataSetChanged();

                View curView = this.lazyView;
                if (curView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lazyView");
                    throw null;
                }

                // A card that is already visible is refreshed in place without a new show.
                if (curView.isShown()) {
                    return true;
                }

                if (!this.dismissed) {
                    handler.removeCallbacksAndMessages(null);
                    // Replaces any queued show with one 1 ms later; DelayedShow gets the original
                    // item, not the filled copy.
                    handler.postDelayed(new DelayedShow(this, view, linkItem, 1), 1L);
                    return true;
                }
                return false;
            }
        } else {
            return false;
        }
    }
}
