/*
 * Runs one of three jobs chosen by taskType, with target cast to the type that job needs. Type 0
 * fills the promoted-item card on a KeyboardSwitcher: it hides all three content layouts and
 * starts the shimmer. It then either hands items with media to bindMedia or shows the text layout
 * itself, and finally puts one shared click listener on every clickable part. Type 1 resets a
 * toast view, and any other value passes a byte stream to StreamLoader.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;

import app.common2.ViewExtensions;
import app.stream.StreamLoader;

import com.ixtebex.keyboardtoast.KeyboardToastView;
import com.ixtebex.promoteditem.PromotedItem;
import com.ixtebex.promoteditem.PromotedItemButtonListener;
import com.ixtebex.promoteditem.PromotedItemClickListener;
import com.ixtebex.promoteditem.PromotedItemViewHolder;

import java.io.ByteArrayInputStream;

public final class PromotedItemTask implements Runnable {

    /**
     * 0 and 1 select fixed jobs and every other value selects the stream job. For that job target
     * must be a ByteArrayInputStream, or the cast throws ClassCastException.
     */
    public final int taskType;
    public final Object target;

    public PromotedItemTask(
            int taskType,
            Object target
    ) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0 -> {
                KeyboardSwitcher host = (KeyboardSwitcher) target;
                host.binding.promotedItemContainer.setVisibility(View.VISIBLE);
                PromotedItemViewHolder binding = host.promotedItemView;
                PromotedItem promotedItem = host.promotedItem;
                // Called for its effect; the returned view is discarded.
                binding.stub.getView(View.class);
                binding.videoLayout.setVisibility(View.GONE);
                binding.imageLayout.setVisibility(View.GONE);
                binding.textLayout.setVisibility(View.GONE);
                binding.shimmerLayout.startShimmer();
                ViewExtensions.setClickListener(binding.cardView, new PromotedItemButtonListener(0, binding));
                // This method does not stop the shimmer for items with media. The else branch
                // stops and hides it itself.
                if (promotedItem.hasMedia()) {
                    binding.bindMedia(promotedItem);
                } else {
                    binding.shimmerLayout.stopShimmer();
                    binding.shimmerLayout.setVisibility(View.GONE);
                    binding.videoLayout.setVisibility(View.GONE);
                    binding.imageLayout.setVisibility(View.GONE);
                    binding.textLayout.setVisibility(View.VISIBLE);
                    binding.descriptionText.setText(promotedItem.getDescription());
                    if (promotedItem.isDescriptionCentered()) {
                        binding.descriptionText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    }
                    binding.titleText.setText(promotedItem.getTitle());
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse. A null colour keeps the view's current colour.
                    if (promotedItem.getTitleColor() != null) {
                        binding.titleText.setTextColor(Color.parseColor(promotedItem.getTitleColor()));
                    }
                    binding.actionText.setText(promotedItem.getActionText());
                    if (promotedItem.getActionTextColor() != null) {
                        binding.actionText.setTextColor(Color.parseColor(promotedItem.getActionTextColor()));
                    }
                    String imageUrl = promotedItem.getImageUrl();
                    binding.stub.getView(View.class);
                    // The image is loaded into imageView even on this text path, using the
                    // holder's host context.
                    com.bumptech.glide.Glide.with(binding.host.context).load(imageUrl).into(binding.imageView);
                }
                // One listener instance is shared by all seven views, so a tap anywhere on the
                // card reaches the same handler.
                PromotedItemClickListener clickListener = new PromotedItemClickListener(binding, 0, promotedItem);
                ViewExtensions.setClickListener(binding.headerView, clickListener);
                ViewExtensions.setClickListener(binding.mediaView, clickListener);
                ViewExtensions.setClickListener(binding.actionText, clickListener);
                ViewExtensions.setClickListener(binding.titleText, clickListener);
                ViewExtensions.setClickListener(binding.footerView, clickListener);
                ViewExtensions.setClickListener(binding.cardView, clickListener);
                ViewExtensions.setClickListener(binding.iconView, clickListener);
            }
            case 1 -> {
                KeyboardToastView view = (KeyboardToastView) target;
                int gravity = KeyboardToastView.DEFAULT_GRAVITY;
                view.setAlpha(0.0F);
                // Leaves the toast fully transparent and shifted down by its own height. A view
                // 120 pixels tall ends up 120 pixels below its laid-out place.
                view.setTranslationY(view.getHeight());
            }
            default -> {
                StreamLoader.load((ByteArrayInputStream) target);
            }
        }
    }
}
