package app.compose;

import androidx.lifecycle.j1_2;

import au.h0_2;

import app.util.ObservableZeroHelper;

import app.ink.animation.ShapeDataKeyframes;

import sv.x_2;

/**
 * Kind 0 fails because no lifecycle owner is present; any other kind builds a new instance.
 */
public final class ComposeLocalOwnerSupplier implements ou.a_2 {

  public final int kind;

	public ComposeLocalOwnerSupplier(int kind) {
		this.kind = kind;
	}

  @Override
  public final Object a() {
    // Kind 0 always throws; every other kind returns a new instance on each call, never a cached
    // one.
    if (kind == 0)
		throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
    else {
		x_2.a_2 builder = new x_2.a_2(new ShapeDataKeyframes());
		ObservableZeroHelper.completeZero(builder);
		ObservableZeroHelper.emitZero(builder);
		bb.a_2.a(builder);
		h0_2 unit = h0_2.a;
		return new x_2(j1_2.c(builder));
    }
  }
}
