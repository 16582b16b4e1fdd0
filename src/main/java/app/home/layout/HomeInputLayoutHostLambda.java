package app.home.layout;

import androidx.lifecycle.h1_2;

import g2.r1_2;

import jv.h0_2;

import s0.d4_2;
import s0.e0_2;
import s0.o1_2;
import s0.s3_2;
import s0.t0_2;
import s0.v3;
import s0.x3_2;

public final class HomeInputLayoutHostLambda implements ou.p_2 {
    public final HomeInputLayoutHost this$0;

    public HomeInputLayoutHostLambda(HomeInputLayoutHost host) {
        this.this$0 = host;
    }

    @Override
    public final Object l(Object composer, Object changed) {
        HomeInputLayoutHost host = this.this$0;
        h1_2 viewModelLazy = host.viewModel;
        s0.l_2 parentComposer = (s0.l_2) composer;
        int $changed = (Integer) changed;
        if (parentComposer.C($changed & 1, ($changed & 3) != 2)) {
            h0_2 stateFlow = ((HomeInputLayoutViewModel) viewModelLazy.getValue()).stateFlow;
            // The flow's current value seeds the state, so the first frame shows real data before
            // any collection runs.
            Object initialValue = stateFlow.x.getValue();
            eu.j context = eu.j.x;
            boolean collectorInvalid = parentComposer.l(context) | parentComposer.l(stateFlow);
            Object collectorCached = parentComposer.g();
            Object empty = s0.l_2.a_2.a;
            if (collectorInvalid || collectorCached == empty) {
                // The collector is rebuilt only when the context or the flow instance changes.
                collectorCached = new x3_2(context, stateFlow, null);
                parentComposer.E(collectorCached);
            }
            ou.p_2 collector = (ou.p_2) collectorCached;
            Object stateCached = parentComposer.g();
            // The state holder is created once at this position and then reused, even if stateFlow
            // changes. The producer keeps writing into the same holder.
            if (stateCached == empty) {
                stateCached = s3_2.d(initialValue);
                parentComposer.E(stateCached);
            }
            o1_2 collectedState = (o1_2) stateCached;
            boolean producerInvalid = parentComposer.l(collector);
            Object producerCached = parentComposer.g();
            if (producerInvalid || producerCached == empty) {
                producerCached = new v3(collector, collectedState, null);
                parentComposer.E(producerCached);
            }
            // The producer is keyed on the flow and context, so a new flow restarts collection
            // into the existing holder.
            t0_2.d(stateFlow, context, (ou.p_2) producerCached, parentComposer);
            o1_2 inputLayoutVisible = b1.d_2.d(((HomeInputLayoutViewModel) viewModelLazy.getValue()).inputLayoutVisible,
                    parentComposer);
            d4_2 localDensity = r1_2.h_4;
            float density = ((a3.e_2) parentComposer.n(localDensity)).getDensity();
            // Keep the density but pin the font scale to 1 for this content.
            e0_2.a(localDensity.a(new a3.f_2(density, 1.0F)),
                    a1.e_2.b(-249444077, new HomeInputLayoutHostContentLambda(host, collectedState, inputLayoutVisible),
                            parentComposer),
                    parentComposer, 56);
        } else {
            parentComposer.w();
        }
        return au.h0_2.a;
    }
}
