package app.billing.purchase;

import java.util.Map;

import utils.JsonProvider;

/**
 * kind 0 serializes value as a map to JSON. Any other kind passes value to f2.q_2.a and returns
 * au.h0_2.a.
 */
public final class DeferredValueTask implements ou.a_2 {
    public final int kind;
    public final Object value;

    public DeferredValueTask(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                cu.d_2 paramMap = (cu.d_2) this.value;
                return JsonProvider.json.a(Map.class).f(paramMap);
            default:
                f2.q_2.a((r0.a_2) this.value);
                return au.h0_2.a;
        }
    }
}
