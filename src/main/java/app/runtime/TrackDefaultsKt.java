/*
 * Builds repeating, spring and tween settings in which bits of mask select fixed defaults. Bit 4
 * zeroes the repeat delay, drops the spring threshold or picks the default easing. Bit 2 picks
 * Restart or a stiffness of 1500 instead of 400.
 */
package app.runtime;

public final class TrackDefaultsKt {
    public static final SimpleTrackFactory repeating(TimedSpec spec, RepeatBehavior mode, long delay, int mask) {
        if ((mask & 2) != 0) {
            mode = RepeatBehavior.Restart;
        }
        return new SimpleTrackFactory(spec, mode, (mask & 4) != 0 ? 0L : delay);
    }

    public static SpringSettings spring(int mask, Object threshold) {
        return new SpringSettings(1.0f, (mask & 2) != 0 ? 1500.0f : 400.0f, (mask & 4) != 0 ? null : threshold);
    }

    public static TimedTween tween(int duration, int mask, EasingCurve easing) {
        if ((mask & 4) != 0) {
            easing = EasingCurves.DEFAULT;
        }
        return new TimedTween(duration, 0, easing);
    }
}
