/*
 * Acts as a two-argument composable body in one of two modes, chosen by the constructor. Built
 * from a Function0, kind 0 draws the ic_close_quick_paste image, passing a size-24 modifier, a
 * ripple and the supplier into q50.d. MenuLayoutLambda uses this mode for its footer button. Built
 * from a UnifiedMenuView, kind 1 calls that view's menuContent with ChangedFlags.update(9).
 */
package ui.unifiedmenu;

import com.ixtebex.topview.unifiedmenu.UnifiedMenuView;
import com.google.android.gms.internal.mlkit_vision_digital_ink.q50;

import au.Unit;

import d0.Images;

import e0.ChangedFlags;

import k2.PainterResources;

import ou.Function0;
import ou.Function2;

import q0.Ripples;

import s0.Composer;

public final class MenuCloseButtonLambda implements Function2 {

    public final int kind;
    public final Object target;

    /**
     * The int argument is ignored, and this constructor always selects kind 1.
     */
    public MenuCloseButtonLambda(UnifiedMenuView unifiedMenuView, int i) {
        kind = 1;
        target = unifiedMenuView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The second argument to composer.C is false only when the two low bits of the
                // flags equal 2. For example, 6 & 3 = 2 gives false, while 7 & 3 = 3 gives true.
                // On the false path only composer.w runs.
                if (composer.C(intValue & 1, (intValue & 3) != 2)) {
                    Images.image(PainterResources.load(com.clusterdev.hindikeyboard.R.drawable.ic_close_quick_paste, composer), null,
                            q50.d(androidx.compose.foundation.layout.f_2.e(androidx.compose.foundation.layout.f_2.b, 24), Ripples.ripple(0.0F, 6, 0L, false), null,
                                    (Function0) this.target, composer, 390, 61), null, null, 0.0F, null, composer, 48, 120);
                } else {
                    composer.w();
                }
                return Unit.INSTANCE;
            default:
                UnifiedMenuView view = (UnifiedMenuView) target;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int stability = UnifiedMenuView.stability;
                view.menuContent(ChangedFlags.update(9), composer2);
                return Unit.INSTANCE;
        }
    }

    public MenuCloseButtonLambda(Function0 supplier) {
        kind = 0;
        target = supplier;
    }
}
