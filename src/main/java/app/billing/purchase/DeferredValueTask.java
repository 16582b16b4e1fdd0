/*
 * Produces a value on demand, chosen by kind: kind 0 serializes a map builder to a JSON string
 * through the shared Moshi instance, and any other kind invalidates drawing for a draw modifier
 * node and returns Unit.
 */
package app.billing.purchase;

import java.util.Map;

import common.MoshiProvider;

public final class DeferredValueTask implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object value;

    public DeferredValueTask(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                kotlin.collections.builders.MapBuilder paramMap = (kotlin.collections.builders.MapBuilder) this.value;
                return MoshiProvider.moshi.adapter(Map.class).toJson(paramMap);
            default:
                androidx.compose.ui.node.DrawModifierNodeKt.invalidateDraw((androidx.compose.ui.node.DrawModifierNode) this.value);
                return kotlin.Unit.INSTANCE;
        }
    }
}
