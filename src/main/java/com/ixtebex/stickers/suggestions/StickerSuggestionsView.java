package com.ixtebex.stickers.suggestions;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.clusterdev.hindikeyboard.R;

import app.ui.actions.StickerSuggestionsHideListener;
import app.ui.actions.StickerSuggestionsShowListener;
import app.ui.actions.SuggestionQuery;

import binding.StickerSuggestionsViewBinding;

import stickerlist.StickerSuggestionsAdapter;

/**
 * The sticker suggestion strip above the keyboard. Expanded it shows a card with the sticker grid;
 * collapsed only a small button, which expands it again. currentTag names the state the latest
 * call asked for, so an animation that ends after another call does not undo it.
 */
public final class StickerSuggestionsView extends FrameLayout implements StickerSuggestionsPanel.PanelHost {
    public static final String TAG_EXPANDED = "expanded";
    public static final String TAG_COLLAPSED = "collapsed";

    /** Bound in onFinishInflate. */
    public StickerSuggestionsViewBinding binding;
    public StickerSuggestionsPanel vm;
    public StickerSuggestionsAdapter adapter;
    public final int spanCount;
    public String currentTag;
    public boolean isAnimating;
    private SuggestionQuery query;

    public StickerSuggestionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.spanCount = context.getResources().getInteger(R.integer.sticker_suggestions_span_count);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        binding = StickerSuggestionsViewBinding.bind(this);
        binding.root.setVisibility(View.GONE);
        binding.collapsedButton.setVisibility(View.GONE);
        binding.collapsedButton.setOnClickListener(v -> expandFromButton());
    }

    /** The collapsed button opens the card again, telling the active controller first. */
    private void expandFromButton() {
        StickerSuggestionsPanel panel = vm;
        SuggestionQuery shown = query;
        if (!TAG_COLLAPSED.equals(currentTag) || panel == null || shown == null) {
            return;
        }
        panel.activeController.onExpandClicked(shown);
        panel.visibility = StickerSuggestionsPanel.PanelVisibility.EXPANDED;
        showExpanded(shown, true);
    }

    private int animTime() {
        return getResources().getInteger(R.integer.sticker_suggestions_anim_time);
    }

    /**
     * Shows the card. With animate and the collapsed button on screen, the button shrinks away
     * first and the card then grows in (StickerSuggestionsShowListener).
     */
    public final void showExpanded(SuggestionQuery query, boolean animate) {
        this.query = query;
        currentTag = TAG_EXPANDED;
        View button = binding.collapsedButton;
        if (animate && button.getVisibility() == View.VISIBLE) {
            ScaleAnimation shrink = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, button.getWidth() / 2f, button.getHeight() / 2f);
            shrink.setDuration(animTime());
            // Once the button is gone (and the view still wants expanded), the card grows in.
            shrink.setAnimationListener(new StickerSuggestionsHideListener(this, TAG_EXPANDED, () -> {
                binding.collapsedButton.setVisibility(View.GONE);
                new StickerSuggestionsShowListener(this).onAnimationEnd(shrink);
            }));
            button.startAnimation(shrink);
            return;
        }
        button.clearAnimation();
        button.setVisibility(View.GONE);
        binding.root.clearAnimation();
        binding.root.setVisibility(View.VISIBLE);
    }

    /** Hides the card and shows the collapsed button; with animate the card shrinks away first. */
    public final void showCollapsed(boolean animate) {
        currentTag = TAG_COLLAPSED;
        View root = binding.root;
        if (animate && root.getVisibility() == View.VISIBLE) {
            ScaleAnimation shrink = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, root.getPivotX(), root.getPivotY());
            shrink.setDuration(animTime());
            shrink.setAnimationListener(new StickerSuggestionsHideListener(this, TAG_COLLAPSED, this::showCollapsedButton));
            root.startAnimation(shrink);
            return;
        }
        showCollapsedButton();
    }

    private void showCollapsedButton() {
        binding.root.clearAnimation();
        binding.root.setVisibility(View.GONE);
        binding.collapsedButton.clearAnimation();
        binding.collapsedButton.setVisibility(View.VISIBLE);
    }

    /** Hides card and button at once, dropping any running animation. */
    public final void hideSuggestions() {
        currentTag = null;
        if (binding == null) {
            return;
        }
        binding.root.clearAnimation();
        binding.collapsedButton.clearAnimation();
        binding.root.setVisibility(View.GONE);
        binding.collapsedButton.setVisibility(View.GONE);
        isAnimating = false;
    }

    @Override
    public void setStickerSuggestions(SuggestionQuery query) {
        this.query = query;
        binding.content.title.setText(query.getTitle());
        String description = query.getDescription();
        binding.content.description.setText(description);
        binding.content.description.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        if (adapter != null) {
            adapter.panel = vm;
            adapter.submit(query);
        }
    }

    /** Shows the current suggestions again, e.g. once the adapter has been attached. */
    public final void refresh() {
        SuggestionQuery shown = query;
        if (shown != null) {
            setStickerSuggestions(shown);
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Where the collapsed button is on screen; empty while it is not shown. */
    @Override
    public Rect getCollapsedButtonRect() {
        Rect rect = new Rect();
        if (binding != null && binding.collapsedButton.getVisibility() == View.VISIBLE) {
            binding.collapsedButton.getGlobalVisibleRect(rect);
        }
        return rect;
    }
}
