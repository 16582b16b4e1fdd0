/*
 * Binds a step's action button: a ConstraintLayout root holding an animated overlay, a next-arrow
 * image, the action label and a background view. bind returns the binding only when all four are
 * found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.evnefen.utils.EvneFenButtonAnimationView;

import androidx.viewbinding.ViewBindings;
public final class StepActionBinding {
    public final ConstraintLayout rootView;

    public final EvneFenButtonAnimationView btnOverlayAnimateView;

    public final ImageView ivButtonNext;

    public final TextView tvActionText;

    public final View vBg;

    public StepActionBinding(ConstraintLayout rootView, EvneFenButtonAnimationView btnOverlayAnimateView,
            ImageView ivButtonNext, TextView tvActionText, View vBg) {
        this.rootView = rootView;
        this.btnOverlayAnimateView = btnOverlayAnimateView;
        this.ivButtonNext = ivButtonNext;
        this.tvActionText = tvActionText;
        this.vBg = vBg;
    }

    /**
     * Searches in the order btnOverlayAnimateView, ivButtonNext, tvActionText, vBg. missingId is
     * set before each lookup, so the exception names the first view missing. For example, if only
     * vBg is absent, the three outer ifs pass and missingId holds R.id.vBg at the throw.
     */
    public static StepActionBinding bind(View rootView) {
        int missingId = R.id.btnOverlayAnimateView;
        EvneFenButtonAnimationView btnOverlayAnimateView = (EvneFenButtonAnimationView) ViewBindings.findChildViewById(rootView,
                R.id.btnOverlayAnimateView);
        if (btnOverlayAnimateView != null) {
            missingId = R.id.ivButtonNext;
            ImageView ivButtonNext = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivButtonNext);
            if (ivButtonNext != null) {
                missingId = R.id.tvActionText;
                TextView tvActionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvActionText);
                if (tvActionText != null) {
                    missingId = R.id.vBg;
                    // vBg is kept as a plain View, so a view of any class with that ID is
                    // accepted.
                    View vBg = ViewBindings.findChildViewById(rootView, R.id.vBg);
                    if (vBg != null) {
                        // This cast requires rootView to be a ConstraintLayout.
                        return new StepActionBinding((ConstraintLayout) rootView, btnOverlayAnimateView,
                                ivButtonNext, tvActionText, vBg);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }
}
