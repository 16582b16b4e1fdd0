package app.welvolin;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ixtebex.livecricketscore.CricketScoreBannerView;

/**
 * Image-load listener for a banner logo. Both outcomes clear the banner's pending update messages
 * and then post their follow-up work to the logo view, so it runs on that view's UI thread.
 */
public final class BannerLogoTarget implements com.bumptech.glide.request.RequestListener<Drawable> {
    public final CricketScoreBannerView banner;
    public final ImageView logoView;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> unitSupplier;
    public final VoiceUiConfig config;

    public BannerLogoTarget(CricketScoreBannerView cricketScoreBannerView, ImageView imageView, kotlin.jvm.functions.Function0<kotlin.Unit> supplier, VoiceUiConfig voiceUiConfig) {
        this.banner = cricketScoreBannerView;
        this.logoView = imageView;
        this.unitSupplier = supplier;
        this.config = voiceUiConfig;
    }

    @Override
    public final boolean onResourceReady(Drawable obj, Object obj2, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) obj;
        obj2.getClass();
        target.getClass();
        dataSource.getClass();
        // All queued banner update messages are dropped before the logo result is acted on.
        this.banner.updateHandler.removeCallbacksAndMessages(null);
        LogoReadyRunnable logoReadyRunnable = new LogoReadyRunnable(target, this.config);
        this.logoView.post(logoReadyRunnable);
        return false;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        target.getClass();
        this.banner.updateHandler.removeCallbacksAndMessages(null);
        TargetActionRunnable targetActionRunnable = new TargetActionRunnable(target, 0, this.unitSupplier);
        this.logoView.post(targetActionRunnable);
        return false;
    }
}
