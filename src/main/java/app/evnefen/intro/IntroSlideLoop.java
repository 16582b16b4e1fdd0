package app.evnefen.intro;

import android.view.animation.LinearInterpolator;


import app.ui.binding.ScreenBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

/**
 * The intro overlay's slide loop, launched by IntroStep in the activity's lifecycle scope. Each
 * slide stays for SLIDE_DURATION_MS; then the page fades out over 200 ms and SlideAdvanceRunnable
 * binds the next slide and fades it back in. It runs until its job is cancelled.
 */
final class IntroSlideLoop extends SuspendLambda implements Function2<Object, Object, Object> {
    /** How long one slide is shown before the next one. */
    static final long SLIDE_DURATION_MS = 3000L;

    public final IntroStep introStep;
    public final ScreenBinding binding;
    /** 0 before the first delay, 1 once a delay has been started. */
    private int label;

    IntroSlideLoop(IntroStep introStep, ScreenBinding binding, Continuation<? super IntroSlideLoop> completion) {
        super(2, (Continuation) completion);
        this.introStep = introStep;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((IntroSlideLoop) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new IntroSlideLoop(this.introStep, this.binding, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Resumed after a suspended delay: that slide's time is up.
        if (this.label == 1) {
            advance();
        }
        // Cancellation ends the loop inside delay.
        while (true) {
            this.label = 1;
            Object delayed = DelayKt.delay(SLIDE_DURATION_MS, this);
            if (delayed == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return delayed;
            }
            advance();
        }
    }

    /** Fades the page out, then the runnable binds the next slide and fades it in. */
    private void advance() {
        this.binding.footerSection.root.animate().alpha(0.0f)
                .setInterpolator(new LinearInterpolator()).setDuration(200L)
                .withEndAction(new SlideAdvanceRunnable(this.introStep, this.binding));
    }
}
