package app.keyboard.actions;

import android.media.AudioManager;

import app.keyboard.input.KeyboardConfig;
import app.pager.StatusPreviewView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MultiAction implements Function0 {
    public final int kind;
    public final Object target;

    public MultiAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // kind fixes the expected type of target, and a mismatched pair throws ClassCastException.
        // Every kind outside 0 to 2 takes the audio branch.
        switch (kind) {
            case 0:
                ((Function1) target).invoke(2);
                return Unit.INSTANCE;
            case 1:
                ((KeyboardConfig) target).controller.update();
                return Unit.INSTANCE;
            case 2:
                return ((p0.l_2) target).b();
            default:
                // "audio" is Context.AUDIO_SERVICE. A null lookup result passes through the cast
                // unchanged.
                Object systemService = ((StatusPreviewView) target).context.getSystemService("audio");
                return (AudioManager) systemService;
        }
    }
}
