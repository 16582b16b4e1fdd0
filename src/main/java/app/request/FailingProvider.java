/*
 * Kind 0 supplies null, which JsonRequest's GET constructor uses as its body provider. Any other
 * kind reports a Compose runtime error.
 */
package app.request;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.ComposerKt;

public final class FailingProvider implements Function0 {

    public final int kind;

    public FailingProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return null;
            default: {
                ComposerKt.composeRuntimeError("Unexpected call to default provider");
                // This keeps the method from falling through if composeRuntimeError ever returns.
                throw new kotlin.KotlinNothingValueException();
            }
        }
    }
}
