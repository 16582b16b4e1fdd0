/*
 * Reacts to the outcome of a Drawable load for a score banner's logo. In both cases it first drops
 * every pending callback and message on the banner's update handler. It then posts a follow-up
 * runnable to the logo view, so that runnable runs on the view's UI thread. On success that
 * runnable is a LogoReadyRunnable built from the target and the voice UI config; on failure it is
 * a TargetActionRunnable built from the target, 0 and the supplier.
 */
package app.welvolin;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ixtebex.livecricketscore.CricketScoreBannerView;

public final class BannerLogoTarget implements imageload.LoadListener<Drawable> {
    public final CricketScoreBannerView banner;
    public final ImageView logoView;
    public final functions.Supplier<runtime.Unit> unitSupplier;
    public final VoiceUiConfig config;

    public BannerLogoTarget(CricketScoreBannerView cricketScoreBannerView, ImageView imageView, functions.Supplier<runtime.Unit> supplier, VoiceUiConfig voiceUiConfig) {
        this.banner = cricketScoreBannerView;
        this.logoView = imageView;
        this.unitSupplier = supplier;
        this.config = voiceUiConfig;
    }

    @Override
    public final void onResourceReady(Object obj, Object obj2, imagetarget.Target target, imagesource.DataSource dataSource) {
        Drawable drawable = (Drawable) obj;
        // These getClass calls act as null checks and throw NullPointerException on a null
        // argument.
        obj2.getClass();
        target.getClass();
        dataSource.getClass();
        this.banner.updateHandler.removeCallbacksAndMessages(null);
        LogoReadyRunnable logoReadyRunnable = new LogoReadyRunnable(target, this.config);
        this.logoView.post(logoReadyRunnable);
    }

    @Override
    public final void onLoadFailed(imageerror.LoadException exception, imagetarget.Target target) {
        target.getClass();
        this.banner.updateHandler.removeCallbacksAndMessages(null);
        TargetActionRunnable targetActionRunnable = new TargetActionRunnable(target, 0, this.unitSupplier);
        this.logoView.post(targetActionRunnable);
    }
}
