/*
 * A no-argument factory whose result depends on kind. A kind of 0 gives a new HiddenStickers; any
 * other value gives a q0_2 built from a q0_2.a_2 builder configured through o_2.a.
 */
package app.stickers;

import androidx.lifecycle.j1_2;

import app.fonts.h_2;

import app.ink.animation.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import p2.a1_2;

import sv.o_2;
import sv.q0_2;

public final class ProviderFactory implements Function0 {
    public final int kind;

    public ProviderFactory(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new HiddenStickers();
            default:
                q0_2.a_2 builder = new q0_2.a_2(new e_2());
                o_2.a(builder, new Function1[]{new a1_2(1)}, new h_2(2));
                Unit unit = Unit.INSTANCE;
                return new q0_2(j1_2.c(builder));
        }
    }
}
