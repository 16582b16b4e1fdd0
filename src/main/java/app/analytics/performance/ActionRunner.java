package app.analytics.performance;

import kotlin.Unit;

import com.ixtebex.common.ui.ClippedImageView;
import com.ixtebex.settings.SettingsStore;

import kotlin.jvm.functions.Function1;

public final class ActionRunner implements Function1 {
    public final int kind;

    public ActionRunner(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // kind 0 clears the hardware-sent flag; any other kind clears the image of the given view.
        switch (this.kind) {
            case 0:
                // Clear the sent flag so the hardware info goes out with the next upload.
                SettingsStore.instance.prefs.edit().putBoolean("device_performance_sent_hardware_info", false).apply();
                return Unit.INSTANCE;
            default:
                // For non-zero kinds the argument must be a ClippedImageView, or the cast throws.
                ClippedImageView clippedImageView = (ClippedImageView) obj;
                clippedImageView.setImageDrawable(null);
                return Unit.INSTANCE;
        }
    }
}
