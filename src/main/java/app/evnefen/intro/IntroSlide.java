/*
 * Holds one intro slide as a pair of Android resource ids: a drawable and a string.
 */
package app.evnefen.intro;

public final class IntroSlide {
    public final int imageRes;
    public final int textRes;

    public IntroSlide(int imageRes, int textRes) {
        this.imageRes = imageRes;
        this.textRes = textRes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntroSlide)) {
            return false;
        }
        IntroSlide introSlide = (IntroSlide) obj;
        if (this.imageRes != introSlide.imageRes) {
            return false;
        }
        return this.textRes == introSlide.textRes;
    }

    @Override
    public final int hashCode() {
        // Combines both ids, so imageRes 2 and textRes 5 give 2*31+5 = 67.
        return (this.imageRes * 31) + this.textRes;
    }

    @Override
    public final String toString() {
        return "IntroSlide(image=" + this.imageRes + ", text=" + this.textRes + ")";
    }
}
