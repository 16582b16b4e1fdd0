/*
 * Runs one of four unrelated zero-argument actions chosen by kind, casting target to the type that
 * case expects; a target of the wrong type throws ClassCastException.
 */
package app.keyboard.actions;

import android.media.AudioManager;

import app.keyboard.input.KeyboardConfig;
import app.pager.StatusPreviewView;

import au.h0_2;

public final class MultiAction implements ou.a_2 {
    public final int kind;
    public final Object target;

    public MultiAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                ((ou.l_2) target).b(2);
                return h0_2.a;
            case 1:
                ((KeyboardConfig) target).controller.update();
                return h0_2.a;
            case 2:
                return ((p0.l_2) target).b();
            // Every kind other than 0, 1 and 2 lands here and returns the audio system service
            // instead of h0_2.a.
            default:
                Object systemService = ((StatusPreviewView) target).context.getSystemService("audio");
                return (AudioManager) systemService;
        }
    }
}
