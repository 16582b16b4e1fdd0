/*
 * Binds a logo header by checking for a logo card and an app-name text. It then keeps only the
 * root view, in a single mutable field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.PercentRoundedCardView;

import androidx.viewbinding.ViewBindings;
public final class LogoBinding {
    public Object rootView;

    public LogoBinding(Object ivLogo) {
        this.rootView = ivLogo;
    }

    /**
     * Requires both ivLogo and tvAppName among the children of rootView, and throws a
     * NullPointerException naming whichever is missing. ivLogo must be a PercentRoundedCardView
     * and rootView a LinearLayout, or a cast fails.
     */
    public static LogoBinding bind(View rootView) {
        View ivLogo = ViewBindings.findChildViewById(rootView, R.id.ivLogo);
        if (ivLogo != null) {
            PercentRoundedCardView ivLogo1 = (PercentRoundedCardView) ivLogo;
            TextView tvAppName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAppName);
            if (tvAppName != null) {
                // Only the root is stored; the two views found above serve only as presence
                // checks.
                return new LogoBinding((LinearLayout) rootView);
            }

            // Each failure path names its own view ID in a NullPointerException.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.tvAppName)));
        } else {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.ivLogo)));
        }
    }
}
