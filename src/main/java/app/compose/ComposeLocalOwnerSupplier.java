package app.compose;

import androidx.lifecycle.j1_2;

import app.util.ObservableZeroHelper;

import app.ink.animation.ShapeDataKeyframes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import sv.x_2;

/**
 * Kind 0 fails because no lifecycle owner is present; any other kind builds a new instance.
 */
public final class ComposeLocalOwnerSupplier implements Function0 {

  public final int kind;

	public ComposeLocalOwnerSupplier(int kind) {
		this.kind = kind;
	}

  @Override
  public final Object invoke() {
    // Kind 0 always throws; every other kind returns a new instance on each call, never a cached
    // one.
    if (kind == 0)
		throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
    else {
		x_2.a_2 builder = new x_2.a_2(new ShapeDataKeyframes());
		ObservableZeroHelper.completeZero(builder);
		ObservableZeroHelper.emitZero(builder);
		bb.a_2.a(builder);
		Unit unit = Unit.INSTANCE;
		return new x_2(j1_2.c(builder));
    }
  }
}
