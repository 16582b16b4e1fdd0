package app.keyboard.actions;

import android.content.Context;
import android.widget.ImageView;

import au.Unit;

import com.ixtebex.home.components.HomeBottomNavigation;

import ou.Function1;

public final class NavIconFactory implements Function1 {
    /**
     * Fixed per instance, and selects which branch invoke takes.
     */
    public final int kind;

    public NavIconFactory(int kind) {
        this.kind = kind;
    }

    // Kind 0 accepts a screen index and does nothing; any other kind builds an ImageView for a Context.
    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                {
                    int stability = HomeBottomNavigation.STABILITY;
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any kind other than 0 requires a Context argument. Anything else throws
                    // ClassCastException.
                    Context context = (Context) obj;
                    return new ImageView(context);
                }
        }
    }
}
