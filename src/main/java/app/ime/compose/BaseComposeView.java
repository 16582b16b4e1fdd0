/*
 * Abstract base view for Compose content. The constructor sets the composition strategy and clears
 * the parent composition context, and b composes a subtree that provides a new f_2 built from the
 * current density and 1.0f. Inside it, ComposeContentFunction variant 0 applies AppTheme and
 * ComposeRenderer variant 0 calls renderContent, where subclasses draw.
 */
package app.ime.compose;

import a3.f_2;

import android.content.Context;
import android.util.AttributeSet;

import g2.d3_2;
import g2.r1_2;

import s0.d4_2;
import s0.e0_2;
import s0.l_2;
import s0.o2_2;
import s0.p_2;

public abstract class BaseComposeView extends g2.a_2 {

    public BaseComposeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setViewCompositionStrategy(d3_2.a_2.a);
        setParentCompositionContext(null);
    }

    @Override
    public final void b(int $changed, l_2 $composer) {
        p_2 $composer2 = $composer.r(1464110012);
        // dirty gains 4 when K(this) is true and 2 otherwise; with $changed 0 and K false, dirty &
        // 3 is 2, so C gets false as its second argument.
        int dirty = $changed | ($composer2.K(this) ? 4 : 2);
        if ($composer2.C(dirty & 1, (dirty & 3) != 2)) {
            d4_2 localDensity = r1_2.h_4;
            float density =
                    ((a3.e_2) $composer2.n(localDensity)).getDensity();
            e0_2.a(
                    localDensity.a(new f_2(density, 1.0f)),
                    a1.e_2.b(-308612996, new ComposeContentFunction(0, this), $composer2),
                    $composer2,
                    56);
        } else {
            $composer2.w();
        }
        o2_2 endRestartGroup = $composer2.V();
        if (endRestartGroup != null) {
            // The stored DeferredComposable variant 0 calls b on this view again when invoked.
            endRestartGroup.d = new DeferredComposable(this, $changed);
        }
    }

    /**
     * ComposeRenderer calls this with 8 as the changed value, inside the app theme.
     */
    public abstract void renderContent(int $changed, l_2 $composer);
}
