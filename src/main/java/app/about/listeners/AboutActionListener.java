package app.about.listeners;

import android.view.View;

import com.ixtebex.about.AboutUs;

/**
 * Actions of the About screen's rate/share card: kind 0 shares the app, any other kind opens its
 * store listing for rating.
 */
public final class AboutActionListener implements View.OnClickListener {
    public final int kind;
    public final AboutUs activity;

    public AboutActionListener(int kind, AboutUs activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.share(view);
        } else {
            activity.rate(view);
        }
    }
}
