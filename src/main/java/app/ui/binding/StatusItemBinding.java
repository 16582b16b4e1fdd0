package app.ui.binding;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of one WhatsApp status cell (layout status_item): the picture, its loading animation, the
 * error icon and the badge that marks a video. StatusAdapter looks the views up and passes them in,
 * root first.
 */
public final class StatusItemBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView errorView;

    public final ImageView ivStatus;

    public final LottieAnimationView loading;

    public final CardView videoIndicator;

    public StatusItemBinding(ConstraintLayout rootView, AppCompatImageView errorView, ImageView ivStatus,
            LottieAnimationView loading, CardView videoIndicator) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.ivStatus = ivStatus;
        this.loading = loading;
        this.videoIndicator = videoIndicator;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
