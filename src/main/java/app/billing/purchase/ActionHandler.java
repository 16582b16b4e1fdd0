/*
 * Bundles three unrelated callbacks into one Continuation; invoke picks a branch by kind and casts
 * owner, payload and the argument to that branch's types. Kind 0 resets subscription flags from a
 * SubscriptionState, then calls a() on owner and on payload. Kind 1 turns a drag delta into a
 * dragBy call on the drag scope. Any other kind records a config response in the loader's cache.
 * If kind does not match the stored objects' types, the casts throw ClassCastException.
 */
package app.billing.purchase;

import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.billing.SubscriptionState;

import gestures.DragScope;
import gestures.DragState;
import gestures.Orientation;

public final class ActionHandler implements functions.Continuation {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ActionHandler(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                com.google.gson.internal.i_2 first = (com.google.gson.internal.i_2) this.owner;
                com.google.gson.internal.j second = (com.google.gson.internal.j) this.payload;
                SubscriptionState state = (SubscriptionState) obj;
                state.getClass();
                SubscriptionManager.resetSubscriptionFlags(state);
                first.a();
                second.a();
                return lang.Unit.INSTANCE;
            }
            case 1: {
                DragScope dragScope = (DragScope) this.owner;
                DragState dragState = (DragState) this.payload;
                long delta = ((gestures.DragEvent.DragDelta) obj).delta;
                // alongAxis gets axis code 1 for a horizontal drag state and 2 for any other
                // orientation, and the result goes to dragBy.
                dragScope.dragBy(dragState.orientation == Orientation.Horizontal ? geometry.OffsetMath.alongAxis(delta, 1) : geometry.OffsetMath.alongAxis(delta, 2), 1);
                return lang.Unit.INSTANCE;
            }
            default: {
                config.ConfigLoader loader = (config.ConfigLoader) this.owner;
                coroutines.Job job = (coroutines.Job) this.payload;
                configdata.ConfigResponse.Payload response = (configdata.ConfigResponse.Payload) obj;
                // cacheReady is cleared even when response is null. Only a non-null response is
                // stored, as the key, with the job as its value.
                loader.cacheReady = false;
                if (response != null) {
                    loader.configCache.put(response, job);
                }
                return lang.Unit.INSTANCE;
            }
        }
    }
}
