package com.ixtebex.settings;

/**
 * Maps a seek bar progress to a float multiplier setting and back. Progress is an index into the
 * setting's steps, so toValue and toProgress are inverses for every stored step.
 */
public interface SeekBarSetting {

    /** Key font size multipliers offered by the stepped seek bar, smallest first. */
    float[] SIZE_STEPS = {0.8f, 0.9f, 1.0f, 1.1f, 1.2f};

    /** Default multiplier; one of SIZE_STEPS. */
    float DEFAULT_SIZE = 1.0f;

    /**
     * Keyboard height multiplier on a 0..100 seek bar: 0.75 to 1.25 with progress 50 at 1.0, which
     * also covers the values migrated from the old "keyboard_size" index (0.9, 1.12, 1.23).
     */
    SeekBarSetting KEYBOARD_SIZE = new LinearRange(0.75f, 1.25f, 100, DEFAULT_SIZE);

    float getDefaultMultiplier();

    /** Progress (step index) of the given multiplier. */
    int indexOfStep(float multiplier);

    int getDefaultIndex();

    /** Multiplier at the given progress (step index). */
    float getStep(int index);

    default int getDefaultProgress() {
        return getDefaultIndex();
    }

    default int toProgress(float multiplier) {
        return indexOfStep(multiplier);
    }

    default float toValue(int progress) {
        return getStep(progress);
    }

    /** Evenly spaced multipliers from min to max over progress 0..maxProgress. */
    final class LinearRange implements SeekBarSetting {
        public final float min;
        public final float max;
        public final int maxProgress;
        public final float defaultMultiplier;

        public LinearRange(float min, float max, int maxProgress, float defaultMultiplier) {
            this.min = min;
            this.max = max;
            this.maxProgress = maxProgress;
            this.defaultMultiplier = defaultMultiplier;
        }

        @Override
        public float getDefaultMultiplier() {
            return defaultMultiplier;
        }

        /** Nearest progress for the multiplier, clamped to 0..maxProgress. */
        @Override
        public int indexOfStep(float multiplier) {
            int index = Math.round((multiplier - min) * maxProgress / (max - min));
            return Math.max(0, Math.min(maxProgress, index));
        }

        @Override
        public int getDefaultIndex() {
            return indexOfStep(defaultMultiplier);
        }

        @Override
        public float getStep(int index) {
            return min + (max - min) * index / maxProgress;
        }
    }
}
