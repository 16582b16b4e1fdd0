/*
 * Binds one banner item into the expanded banner layout, then completes the reveal with true.
 * Share clicks go to a MultiClickListener built with the value 1. The item's background and tint
 * colors are applied when present. The score row, status text and bottom divider are always hidden
 * while the expanded container is shown. It follows the same steps as BannerBindAction, but for
 * the expanded container, header, footer and score layout.
 */
package app.welvolin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.ixtebex.livecricketscore.CricketScoreBannerView;

import app.suggest.BannerRevealAction;
import app.ui.binding.ClipboardFragmentBinding;
import handlers.MultiClickListener;
import utils.ClickUtils;

public final class BannerBindWhatsappAction implements ou.a_2 {
    public final BannerItem banner;
    public final ClipboardFragmentBinding binding;
    public final CricketScoreBannerView view;
    public final BannerRevealAction reveal;

    public BannerBindWhatsappAction(BannerItem banner, ClipboardFragmentBinding binding, CricketScoreBannerView view, BannerRevealAction reveal) {
        this.banner = banner;
        this.binding = binding;
        this.view = view;
        this.reveal = reveal;
    }

    @Override
    public final Object a() {
        CricketScoreBannerView.Companion companion = CricketScoreBannerView.Companion;
        BannerItem banner = this.banner;
        boolean shareable = banner.isShareable();
        ClipboardFragmentBinding binding = this.binding;
        CricketScoreBannerView view = this.view;
        if (shareable) {
            ClickUtils.setOnClick(binding.expandedShareButton, new MultiClickListener(view, 1, banner));
        } else {
            // Clearing the listener for a non-shareable item drops any listener left by an earlier
            // bind.
            ClickUtils.setOnClick(binding.expandedShareButton, null);
        }
        String backgroundColor = banner.getBackgroundColor();
        // The container and the header both take the same color. An unparseable string makes
        // Color.parseColor throw IllegalArgumentException before the flag below is set.
        if (backgroundColor != null && backgroundColor.length() != 0) {
            binding.expandedContainer.setBackgroundColor(Color.parseColor(banner.getBackgroundColor()));
            binding.expandedHeader.setBackgroundColor(Color.parseColor(banner.getBackgroundColor()));
            // The flag is set only when a non-empty background color was applied. An item without
            // one leaves the flag as it was.
            view.hasCustomBackground = true;
        }
        String tintColor = banner.getTintColor();
        if (tintColor != null && tintColor.length() != 0) {
            ImageView closeIcon = binding.expandedCloseIcon;
            Context context = view.getContext();
            int parseColor = Color.parseColor(banner.getTintColor());
            Drawable drawable = c3.c_2.d(context, com.clusterdev.hindikeyboard.R.drawable.ic_close_white);
            // The drawable is tinted in place with setTint before it is put on the close icon.
            drawable.setTint(parseColor);
            closeIcon.setImageDrawable(drawable);
            view.tintScore(view.binding.expandedScoreLayout, Color.parseColor(banner.getTintColor()));
        }
        // Score and footer visibility follow the item's flags. GONE also removes the views from
        // layout, unlike INVISIBLE.
        binding.expandedScoreLayout.root.setVisibility(banner.isScoreHidden() ? View.GONE : View.VISIBLE);
        binding.footer.setVisibility(banner.isFooterHidden() ? View.GONE : View.VISIBLE);
        binding.expandedContainer.setVisibility(View.VISIBLE);
        binding.scoreRow.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.GONE);
        binding.bottomDivider.setVisibility(View.GONE);
        Boolean result = Boolean.TRUE;
        // The reveal completes only after every visibility change above, and only if no color
        // failed to parse.
        reveal.complete(result);
        return au.h0_2.a;
    }
}
