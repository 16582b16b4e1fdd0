/*
 * Builds a holder of the about-us screen's views from an inflated activity_about_us layout.
 * inflate inflates the layout with no parent and hands it to bind. bind looks each required id up
 * in a fixed order into an array and stops with a NullPointerException naming the first id it
 * can't find. It then casts the array entries by position into the constructor. The logo header is
 * not taken from its own id but built from the app name view's parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.toolbar.DeshToolbar;
import com.ixtebex.settings.ui.SettingsSwitchItemView;

/**
 * Views of activity_about_us: the logo header, follow-us links, rate/share rows, help, privacy
 * and diagnostics links, support email and the desktop site card.
 */
public final class AboutUsBinding {
    /**
     * The inflated layout's root, cast to LinearLayout in bind and returned by getRoot.
     */
    public final LinearLayout root;
    public final DeshToolbar toolbar;
    public final LogoHeaderBinding logo;
    public final TextView tvVersion;
    public final TextView followUsTextView;
    public final CardView lcwFollow;
    public final SettingsSwitchItemView llInstagram;
    public final SettingsSwitchItemView llFacebook;
    public final SettingsSwitchItemView llTwitter;
    public final TextView rateShareTextView;
    public final SettingsSwitchItemView rateItem;
    public final SettingsSwitchItemView shareItem;
    public final TextView tvEmail;
    public final CardView lcwDesktop;
    public final TextView tvWebsite;
    public final TextView tvDesktop;
    public final TextView faqView;
    public final TextView tvPrivacyPolicy;
    public final TextView tvShareDiagnostics;

    /** The clickable header with the app logo and name. */
    public static final class LogoHeaderBinding {
        /**
         * Set in bind to the parent of the tvAboutUsAppName view, not to the view found under
         * R.id.logo.
         */
        public final LinearLayout header;
        public final TextView appName;

        public LogoHeaderBinding(LinearLayout header, TextView appName) {
            this.header = header;
            this.appName = appName;
        }
    }

    /**
     * Stores each view as given, with no null or type check; bind is the path that makes sure
     * every view was found first.
     */
    public AboutUsBinding(LinearLayout root, DeshToolbar toolbar, LogoHeaderBinding logo, TextView tvVersion,
                          TextView followUsTextView, CardView lcwFollow, SettingsSwitchItemView llInstagram,
                          SettingsSwitchItemView llFacebook, SettingsSwitchItemView llTwitter,
                          TextView rateShareTextView, SettingsSwitchItemView rateItem,
                          SettingsSwitchItemView shareItem, TextView tvEmail, CardView lcwDesktop,
                          TextView tvWebsite, TextView tvDesktop, TextView faqView, TextView tvPrivacyPolicy,
                          TextView tvShareDiagnostics) {
        this.root = root;
        this.toolbar = toolbar;
        this.logo = logo;
        this.tvVersion = tvVersion;
        this.followUsTextView = followUsTextView;
        this.lcwFollow = lcwFollow;
        this.llInstagram = llInstagram;
        this.llFacebook = llFacebook;
        this.llTwitter = llTwitter;
        this.rateShareTextView = rateShareTextView;
        this.rateItem = rateItem;
        this.shareItem = shareItem;
        this.tvEmail = tvEmail;
        this.lcwDesktop = lcwDesktop;
        this.tvWebsite = tvWebsite;
        this.tvDesktop = tvDesktop;
        this.faqView = faqView;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvShareDiagnostics = tvShareDiagnostics;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With no parent and attachToRoot false, the returned binding's root is not attached anywhere,
     * and its layout parameters are not resolved against a parent until the caller adds getRoot()
     * to a window or container.
     */
    public static AboutUsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_about_us, null, false));
    }

    /**
     * Binds an inflated activity_about_us. A missing view throws a NullPointerException naming its
     * id.
     */
    public static AboutUsBinding bind(View rootView) {
        // The position of each id here is the index that the casts below read, so an id inserted
        // in the middle shifts every later index. For example, tvAboutUsAppName sits at index 2
        // and feeds views[2] for the logo header, while tvShareDiagnostics at index 18 feeds the
        // last argument.
        int[] ids = {
                R.id.toolbar, R.id.logo, R.id.tvAboutUsAppName, R.id.tvVersion, R.id.followUsTextView,
                R.id.lcwFollow, R.id.llInstagram, R.id.llFacebook, R.id.llTwitter, R.id.rateShareTextView,
                R.id.rateItem, R.id.shareItem, R.id.tvEmail, R.id.lcwDesktop, R.id.tvWebsite, R.id.tvDesktop,
                R.id.faqView, R.id.tvPrivacyPolicy, R.id.tvShareDiagnostics
        };
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop stops at the first missing view, so later ids are never looked up.
            // getResourceName gives the full package:id/name form for the message.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The toolbar holds a view with the id logo too, so the header is the app name's parent.
        LogoHeaderBinding logo = new LogoHeaderBinding((LinearLayout) views[2].getParent(), (TextView) views[2]);
        // Each cast must match the view's real class or a ClassCastException is thrown here.
        // views[1], found under R.id.logo, is only required to be present and is not passed on.
        return new AboutUsBinding((LinearLayout) rootView, (DeshToolbar) views[0], logo, (TextView) views[3],
                (TextView) views[4], (CardView) views[5], (SettingsSwitchItemView) views[6],
                (SettingsSwitchItemView) views[7], (SettingsSwitchItemView) views[8], (TextView) views[9],
                (SettingsSwitchItemView) views[10], (SettingsSwitchItemView) views[11], (TextView) views[12],
                (CardView) views[13], (TextView) views[14], (TextView) views[15], (TextView) views[16],
                (TextView) views[17], (TextView) views[18]);
    }
}
