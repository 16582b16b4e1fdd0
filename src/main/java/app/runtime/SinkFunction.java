/*
 * Renders the wrapped content into the composer passed on each call; the second argument is only
 * checked to be a non-null Integer.
 */
package app.runtime;

public final class SinkFunction implements ou.p_2 {
    public final ComposableContent sink;

    public SinkFunction(ComposableContent content, int i) {
        this.sink = content;
    }

    public final Object l(Object obj, Object changed) {
        s0.l_2 composer = (s0.l_2) obj;
        ((Integer) changed).getClass();
        this.sink.render(e0.l1_2.e(1), composer);
        return au.h0_2.a;
    }
}
