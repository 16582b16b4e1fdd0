/*
 * Holds a fixed list of seek-bar size multipliers and maps between a bar position (the array
 * index) and its multiplier, with a default that must be one of the steps.
 */
package com.ixtebex.settings;

import java.util.Arrays;
import java.util.NoSuchElementException;

public final class KeyboardSizeSteps implements SeekBarSetting {
    public final float[] steps;

    public final float defaultMultiplier;

    /**
     * Throws if the default is not exactly equal (float ==) to some step, so getDefaultIndex can
     * find it later; a NaN default always throws.
     */
    public KeyboardSizeSteps(float[] steps, float defaultMultiplier) {
        this.steps = steps;
        this.defaultMultiplier = defaultMultiplier;
        for (float step : steps) {
            if (step == this.defaultMultiplier) {
                return;
            }
        }
        throw new IllegalArgumentException(("defaultMultiplier=" + this.defaultMultiplier + " not found in steps " + Arrays.toString(this.steps)).toString());
    }

    @Override
    public float getDefaultMultiplier() {
        return this.defaultMultiplier;
    }

    @Override
    public int indexOfStep(float multiplier) {
        float[] steps = this.steps;
        // Returns the first match, e.g. steps {0.9, 1.0, 1.12} and 1.0 give 1, while 1.05 throws.
        for (int index = 0; index <= steps.length - 1; index++) {
            if (steps[index] == multiplier) {
                return index;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    @Override
    public int getDefaultIndex() {
        return indexOfStep(getDefaultMultiplier());
    }

    @Override
    public float getStep(int index) {
        return this.steps[index];
    }
}
