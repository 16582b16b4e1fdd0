package app.welvolin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

/**
 * Progress callback for a banner share that skips the quick message sheet (DIRECT_SEND_FIRST).
 * There is no sheet row to draw progress in, and the banner's own share spinner stays up until
 * the send completes or fails, so the progress is only logged.
 */
public final class DirectSendCallback implements Function1<Integer, Unit> {
    @Override
    public Unit invoke(Integer percent) {
        Timber.Forest.d("Direct banner share progress: %d%%", percent);
        return Unit.INSTANCE;
    }
}
