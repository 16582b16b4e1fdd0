/*
 * Composable callback that calls VelreNixKt.VelreNixHost again with the captured view model and
 * spacing. The flags passed on are always l1_2.e(1), and the caller's int is only null-checked.
 */
package velrenix;

import androidx.compose.runtime.Composer;

import com.ixtebex.topview.TopViewLayout;

import e0.l1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VelreNixStateLambda implements Function2 {
    public final VelreNixViewModel state;
    public final TopViewLayout.Spacing item;
    
    public VelreNixStateLambda(VelreNixViewModel state, TopViewLayout.Spacing item, int i) {
        this.state = state;
        this.item = item;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updatedFlags = l1_2.e(1);
        VelreNixKt.VelreNixHost(state, item, composer, updatedFlags);

        return Unit.INSTANCE;
    }
}
