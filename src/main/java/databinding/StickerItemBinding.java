package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtebex.common.ui.ClippedImageView;

/**
 * Views of one sticker search result row (layout sticker_search_result_item): the sticker image
 * over its background, the loading shimmer, the error icon and the card shown after a tap.
 */
public final class StickerItemBinding {
    /** Background behind the sticker image, shown once the image has loaded (vBackground). */
    public final View container;
    public final ProgressBar loadingBar;
    public final AppCompatImageView errorIcon;
    public final CardView shimmerCard;
    public final ConstraintLayout itemView;
    public final LottieAnimationView shimmerLottie;
    public final ClippedImageView stickerImage;

    public StickerItemBinding(View container, ProgressBar loadingBar, AppCompatImageView errorIcon,
                              CardView shimmerCard, ConstraintLayout itemView,
                              LottieAnimationView shimmerLottie, ClippedImageView stickerImage) {
        this.container = container;
        this.loadingBar = loadingBar;
        this.errorIcon = errorIcon;
        this.shimmerCard = shimmerCard;
        this.itemView = itemView;
        this.shimmerLottie = shimmerLottie;
        this.stickerImage = stickerImage;
    }

    public ConstraintLayout getRoot() {
        return itemView;
    }
}
