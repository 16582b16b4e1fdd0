package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The large preview of the WhatsApp status panel: a pager of statuses with download and share
 * buttons, and a "saved" animation shown once the status was downloaded.
 */
public final class PreviewBinding {
    public final FrameLayout root;

    public final LottieAnimationView doneLottie;

    public final DownloadButtonBinding downloadButton;

    /** Holds doneLottie; visible for a saved status. */
    public final LinearLayout lottieContainer;

    public final StatusShareButtonBinding shareButton;

    public final ViewPager2 statusPager;

    public PreviewBinding(FrameLayout root, LottieAnimationView doneLottie, DownloadButtonBinding downloadButton,
            LinearLayout lottieContainer, StatusShareButtonBinding shareButton, ViewPager2 statusPager) {
        this.root = root;
        this.doneLottie = doneLottie;
        this.downloadButton = downloadButton;
        this.lottieContainer = lottieContainer;
        this.shareButton = shareButton;
        this.statusPager = statusPager;
    }
}
