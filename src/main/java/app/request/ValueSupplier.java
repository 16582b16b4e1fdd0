package app.request;

import a3.m_2;
import a3.o_2;

import android.view.View;

import au.h0_2;

import java.util.Map;

import org.json.JSONObject;

import ou.a_2;

import pu.k_2;

public final class ValueSupplier implements a_2 {

    public final Object value;
    public final int kind;

    public ValueSupplier(int kind, Object value) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        int kind = this.kind;
        Object obj = value;
        String str = null;
        switch (kind) {
            case 1: {
                View view = ((com.ixtebex.promotedtiles.PromotedTilesController) obj).lazyView;
                if (view == null) {
                    // If k_2.e returns, the throw null below raises a NullPointerException.
                    k_2.e("lazyView");
                    throw null;
                }
                return Integer.valueOf(view.getResources().getDimensionPixelSize(com.clusterdev.hindikeyboard.R.dimen.promoted_tile_view_min_height));
            }
            case 2: {
                ((Runnable) obj).run();
                return h0_2.a;
            }
            default: {
                // Packs a into the high and b into the low 32 bits
                o_2 pair = (o_2) obj;
                int high = pair.a;
                // Masking b keeps a negative low half from sign-extending over the high bits. For
                // example, a=1 and b=-1 give 0x1_FFFFFFFF.
                long packed = pair.b & 0xffffffffL | (long) high << 32;
                return new m_2(packed);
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
}
