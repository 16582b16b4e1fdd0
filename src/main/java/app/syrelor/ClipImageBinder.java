package app.syrelor;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.SaversKt;

import kotlin.Unit;

import com.ixtebex.common.ui.ClippedImageView;

/**
 * kind 0 resets a ClippedImageView through Glide. Any other kind restores a saved offset.
 */
public final class ClipImageBinder implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public ClipImageBinder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.kind) {
            case 0: {
                ClippedImageView view = (ClippedImageView) it;
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(view);
                requestManager.clear(view);
                return Unit.INSTANCE;
            }
            default: {
                // Restores an offset stored as a list of two floats, or false when unspecified.
                // A null entry fails with a NullPointerException; a list with fewer than two
                // entries fails on get.
                return SaversKt.getSaver(Offset.Companion).restore(it);
            }
        }
    }
}
