package app.home.layout;

import androidx.lifecycle.ViewModelLazy;

import androidx.compose.ui.platform.CompositionLocalsKt;

import kotlinx.coroutines.flow.StateFlow;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class HomeInputLayoutHostLambda implements Function2 {
    public final HomeInputLayoutSelectorFragment this$0;

    public HomeInputLayoutHostLambda(HomeInputLayoutSelectorFragment host) {
        this.this$0 = host;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        HomeInputLayoutSelectorFragment host = this.this$0;
        ViewModelLazy viewModelLazy = host.viewModel;
        Composer parentComposer = (Composer) composer;
        int $changed = (Integer) changed;
        if (($changed & 3) != 2 || !parentComposer.getSkipping()) {
            StateFlow stateFlow = ((HomePageViewModel) viewModelLazy.getValue()).getLayoutPagesFlow();
            // The flow's current value seeds the state, so the first frame shows real data before
            // any collection runs.
            Object initialValue = stateFlow.getValue();
            CoroutineContext context = EmptyCoroutineContext.INSTANCE;
            // The state holder is created once at this position and then reused, even if stateFlow
            // changes. The producer keeps writing into the same holder.
            // The producer is keyed on the flow and context, so a new flow restarts collection
            // into the existing holder.
            State collectedState = SnapshotStateKt.collectAsState(stateFlow, initialValue, context, parentComposer, 0, 0);
            State inputLayoutVisible = LiveDataAdapterKt.observeAsState(((HomePageViewModel) viewModelLazy.getValue()).selectedLayout,
                    parentComposer, 0);
            ProvidableCompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
            float density = ((Density) parentComposer.consume(localDensity)).getDensity();
            // Keep the density but pin the font scale to 1 for this content.
            CompositionLocalKt.CompositionLocalProvider(localDensity.provides(DensityKt.Density(density, 1.0F)),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-249444077, true, new InputLayoutSelectorContent(host, collectedState, inputLayoutVisible),
                            parentComposer, 54),
                    parentComposer, 56);
        } else {
            parentComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
