/*
 * Builds the emoji row. Start padding comes from spacing.endValue and the arrangement gap from
 * spacing.startValue, both 0 when there is no spacing. It obtains an EmojiPageContent, then passes
 * the fill element, textStyle, padding, arrangement and that content to j0.d_2.b. The content is
 * created anew only when one of its five inputs is reported changed or the value read back is the
 * Composer.a_2.a marker; otherwise the earlier one is reused.
 */
package velrenix;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.runtime.Composer;

import a3.i_2;

import com.ixtebex.topview.TopViewLayout;

import h0.u0_2;

import j0.m0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class VelreNixComposable implements Function3 {
    public final TopViewLayout.Spacing item;
    public final av.b_2 emojiProvider;
    public final i_2 emojiState;
    public final Function2 onClick;
    public final Function4 onRender;
    public final Function0 onPress;
    /**
     * Filled from the constructor's listState argument and passed as the second argument to
     * j0.d_2.b.
     */
    public final m0_2 textStyle;

    public VelreNixComposable(TopViewLayout.Spacing spacing, m0_2 listState, av.b_2 emojiProvider, i_2 state, Function2 function2, Function4 function4, Function0 supplier) {
        this.item = spacing;
        this.textStyle = listState;
        this.emojiProvider = emojiProvider;
        this.emojiState = state;
        this.onClick = function2;
        this.onRender = function4;
        this.onPress = supplier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        h0.k_2 scope = (h0.k_2) obj;
        Composer composer = (Composer) obj2;
        int i = (Integer) obj3;
        // The scope is only null-checked.
        scope.getClass();
        if (composer.C(1 & i, (i & 17) != 16)) {
            TopViewLayout.Spacing spacing = item;
            FillElement fillElement = androidx.compose.foundation.layout.f_2.c;
            // Null spacing uses 0 for both values, so neither the padding nor the gap depends on
            // an absent Spacing.
            u0_2 padding = androidx.compose.foundation.layout.e_2.a(au.w_2.e(spacing != null ? spacing.endValue : 0, composer), 0.0f, 0.0f, 0.0f, 14);
            h0.b_2.d_2 defaultArrangement = h0.b_2.a;
            h0.b_2.h_2 it = h0.b_2.g(au.w_2.e(spacing != null ? spacing.startValue : 0, composer));
            av.b_2 layoutSet = emojiProvider;
            // The checks are combined with the non-short-circuit |, so all five run on every pass
            // even after one reports a change.
            boolean emojisChanged = composer.K(layoutSet);
            i_2 state = emojiState;
            boolean stateChanged = emojisChanged | composer.K(state);
            Function2 function2 = onClick;
            boolean clickChanged = stateChanged | composer.K(function2);
            Function4 function4 = onRender;
            boolean renderChanged = clickChanged | composer.K(function4);
            Function0 supplier = onPress;
            boolean anyChanged = renderChanged | composer.K(supplier);
            Object cv = composer.g();

            if (anyChanged || cv == Composer.a_2.a) {
                cv = new EmojiPageContent(layoutSet, state, function2, function4, supplier);
                composer.E(cv);
            }
            j0.d_2.b(fillElement, textStyle, padding, it, f1.b_2.a_2.k, null, false, null, (Function1) cv, composer, 196614, 456);
        } else {
            // Taken when the composer's check on the flags fails, and no content is built.
            composer.w();
        }
        return Unit.INSTANCE;
    }
}
