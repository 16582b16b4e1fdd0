package app.request;

import java.lang.reflect.InvocationTargetException;
import androidx.compose.ui.unit.IntOffset;

import android.view.View;

import kotlin.Unit;

import java.util.Map;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ValueSupplier implements Function0 {

    public final Object value;
    public final int kind;

    public ValueSupplier(int kind, Object value) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object obj = value;
        String str = null;
        switch (kind) {
            case 1: {
                View view = ((com.ixtebex.promotedtiles.PromotedTilesController) obj).lazyView;
                if (view == null) {
                    // If Intrinsics.throwUninitializedPropertyAccessException returns, the throw null below raises a NullPointerException.
                    Intrinsics.throwUninitializedPropertyAccessException("lazyView");
                    throw null;
                }
                return Integer.valueOf(view.getResources().getDimensionPixelSize(com.clusterdev.hindikeyboard.R.dimen.promoted_tile_view_min_height));
            }
            case 2: {
                ((Runnable) obj).run();
                return Unit.INSTANCE;
            }
            default: {
                // Packs a into the high and b into the low 32 bits
                IntPair pair = (IntPair) obj;
                int high = pair.a;
                // Masking b keeps a negative low half from sign-extending over the high bits. For
                // example, a=1 and b=-1 give 0x1_FFFFFFFF.
                long packed = pair.b & 0xffffffffL | (long) high << 32;
                return boxIntOffset(packed);
            }
            case 0: {
                Map map = (Map) obj;
                // A null map yields null rather than "{}".
                if (map != null) {
                    str = new JSONObject(map).toString();
                }
                return str;
            }
        }
    }

    /**
     * Wraps a packed offset in an IntOffset. IntOffset is a Kotlin value class: its boxing method
     * is public in bytecode but has a name Java source cannot spell, so it is looked up by name.
     */
    private static Object boxIntOffset(long packed) {
        try {
            return IntOffset.class.getMethod("box-impl", long.class).invoke(null, packed);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("Cannot box IntOffset", e);
        }
    }
}
