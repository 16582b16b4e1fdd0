package userdict;

import com.ixtebex.promotedtiles.testing.TilesTestingActivity;

/**
 * A delayed step of a developer screen; kind picks it and the type of target. Kind 2 shows the
 * tiles screen's chosen testing option (target a TilesTestingActivity); no other kind is created.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind != 2) {
            throw new IllegalArgumentException("Unsupported kind " + kind);
        }
        ((TilesTestingActivity) target).showSelectedOption();
    }
}
