package app.ui4;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OverscrollBinder implements Function1 {
  public final Function0 startEnabled;
  public final Function0 endEnabled;

  public OverscrollBinder(Function0 startEnabled, Function0 endEnabled) {
    this.startEnabled = startEnabled;
    this.endEnabled = endEnabled;
  }

  @Override
  public final Object invoke(Object obj) {
    GraphicsLayerScope editor = (GraphicsLayerScope) obj;

    // Passes 0 only when both edges are disabled; either enabled gives 1. Both providers must
    // return Boolean.
    editor.setCompositingStrategy(
        !((Boolean) this.startEnabled.invoke()).booleanValue()
                && !((Boolean) this.endEnabled.invoke()).booleanValue()
            ? 0
            : 1);

    return Unit.INSTANCE;
  }
}
