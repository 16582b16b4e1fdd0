/*
 * A LinearLayout that offers two cards, one for image stickers and one for text stickers. The
 * constructor inflates the chooser layout, then finds both cards by id and binds each with
 * CardBinding. It wires a click listener to each card, sets the card titles, and shows the image
 * preview on one card and the text preview on the other. A missing card ends construction with a
 * NullPointerException. A controller is attached later through setVm and is kept in viewModel.
 */
package com.ixtebex.stickers.types.customsticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import bindings.CardBinding;
import bindings.ChooserBinding;

import chooser.CardClickListener;
import chooser.TextCardClickListener;

import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.stickers.common.StickerPanelController;

public final class CustomStickerTypeChooserView extends LinearLayout {
    public static final int DEFAULT_TYPE = 0;
    public final ChooserBinding binding;
    /**
     * Null until setVm is called; the constructor does not set it.
     */
    public StickerPanelController viewModel;

    public CustomStickerTypeChooserView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // getClass() throws a NullPointerException on a null argument, so both a Context and an
        // AttributeSet are required.
        context.getClass();
        attributeSet.getClass();
        // Inflated with attachToRoot false and then added by addView, so the chooser layout sits
        // as the only child of this view.
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.create_custom_sticker_type_chooser,
                this,
                false);
        addView(rootView);

        CardBinding imageStickerCard;
        // id is reused for both lookups, so the exception at the end names whichever card was
        // missing first.
        int id = R.id.imageStickerCard;
        View imageStickerCardView = ViewBindings.findChildViewById(rootView, id);
        if (imageStickerCardView != null) {
            imageStickerCard = CardBinding.bind(imageStickerCardView);

            CardBinding textStickerCard;
            id = R.id.textStickerCard;
            View textStickerCardView = ViewBindings.findChildViewById(rootView, id);
            if (textStickerCardView != null) {
                textStickerCard = CardBinding.bind(textStickerCardView);
                // The layout's root must be a LinearLayout; any other root type fails this cast
                // with a ClassCastException.
                LinearLayout linearLayout = (LinearLayout) rootView;
                this.binding = new ChooserBinding(linearLayout, imageStickerCard, textStickerCard);
                imageStickerCard.root.setOnClickListener(new CardClickListener(0, this));
                textStickerCard.root.setOnClickListener(new TextCardClickListener(this));

                String imageCardTitle = "Image Sticker";
                imageStickerCard.title.setText(imageCardTitle);
                String textCardTitle = "Text Sticker";
                textStickerCard.title.setText(textCardTitle);

                // Each card shows exactly one preview: the image card its image preview, the text
                // card its text preview.
                imageStickerCard.imagePreview.setVisibility(VISIBLE);
                imageStickerCard.textPreview.setVisibility(GONE);
                textStickerCard.imagePreview.setVisibility(GONE);
                textStickerCard.textPreview.setVisibility(VISIBLE);
                return;
            }
        }

        // Reached only when a card is missing; the NullPointerException stops the constructor, so
        // binding is never left unset.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public final ChooserBinding getBinding() {
        return this.binding;
    }

    /**
     * Rejects null through getClass() before storing it.
     */
    public final void setVm(StickerPanelController stickerPanelController) {
        stickerPanelController.getClass();
        this.viewModel = stickerPanelController;
    }
}
