/*
 * Advances the intro to the next slide, wrapping after the last, rebinds the page and animates the
 * footer back to full opacity.
 */
package app.evnefen.intro;

import android.view.animation.LinearInterpolator;


import app.ui.binding.ScreenBinding;

public final class SlideAdvanceRunnable implements Runnable {
    public final IntroStep introStep;
    public final ScreenBinding binding;

    public SlideAdvanceRunnable(IntroStep introStep, ScreenBinding screenBinding) {
        this.introStep = introStep;
        this.binding = screenBinding;
    }

    @Override
    public final void run() {
        IntroStep introStep = this.introStep;
        // With two slides, index 1 becomes (1 + 1) % 2 = 0.
        introStep.slideIndex = (introStep.slideIndex + 1) % IntroSlides.SLIDES.size();
        ScreenBinding screenBinding = this.binding;
        introStep.bindSlide(screenBinding);
        // The fade runs linearly over 200 ms; the animation starts without an explicit start()
        // call.
        screenBinding.footerSection.root.animate().alpha(1.0f).setInterpolator(new LinearInterpolator()).setDuration(200L);
    }
}
