/*
 * Lists the two intro slides in display order; IntroStep indexes it by slideIndex, and
 * SlideAdvanceRunnable wraps that index around its size.
 */
package app.evnefen.intro;

import com.clusterdev.hindikeyboard.R;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class IntroSlides {
    public static final List<IntroSlide> SLIDES = CollectionsKt.listOf(new IntroSlide[]{new IntroSlide(R.drawable.ec_onboarding_enable, R.string.easy_config_intro_slide_1_text), new IntroSlide(R.drawable.ec_onboarding_choose, R.string.easy_config_intro_slide_2_text)});
}
