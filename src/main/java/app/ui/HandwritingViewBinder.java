/*
 * Binds the inflated handwriting layout for a keyboard panel and builds per-item entries for a
 * list. accept reads the handwriting controller and main keyboard view from the owner, looks up
 * each required child by id in a fixed order, and on success stores a new HandwritingBinding on
 * the controller and gives the canvas the controller and keyboard view. If any lookup returns
 * null, binding stops and a message naming that view's resource is passed to b4.d1_2.d. The a
 * method casts the same owner to g6.m_2.d_2 and builds one g6.m_2.b_2 per index of the item list.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.common2.ViewConsumer;
import app.handwriting.HandwritingController;
import app.ui.binding.HandwritingBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.handwriting.HandwritingCanvas;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;

import eq.j0_2;
import eq.u_2;

import i5.d0_2;

public final class HandwritingViewBinder implements ViewConsumer, g6.m_2.h_2.a_2 {
    /**
     * Cast to KeyboardPanel by accept and to g6.m_2.d_2 by a, so each method throws
     * ClassCastException when the owner lacks the type it needs.
     */
    public final Object owner;

    public HandwritingViewBinder(Object owner) {
        this.owner = owner;
    }

    /**
     * Binds the handwriting layout and hands its canvas the controller and keyboard view.
     *
     * @param view - the handwriting layout root
     */
    @Override
    public void accept(View view) {
        // The controller comes from the owner's keyboard service; both it and the keyboard view
        // are fetched before any lookup so they can be null-checked up front.
        HandwritingController handwritingController = ((KeyboardPanel) this.owner).keyboardService.handwritingController;
        MainKeyboardView mainKeyboardView = ((KeyboardPanel) this.owner).getMainKeyboardView();
        // getClass() acts as a null check: a null controller or keyboard view throws
        // NullPointerException before the layout is touched.
        handwritingController.getClass();
        mainKeyboardView.getClass();
        // Id of the view being looked up, reported if it is missing
        int id = R.id.bottomPadding;
        // Each lookup calls a3.a_2.c on the root view; a null result falls through every enclosing
        // if to the report at the end of the method.
        View bottomPadding = a3.a_2.c(view, R.id.bottomPadding);
        if (bottomPadding != null) {
            // id is advanced just before each lookup, so when one returns null it still holds that
            // view's id; a missing retry button, for example, leaves id at R.id.btnRetry and the
            // report names that resource.
            id = R.id.btnRetry;
            Button btnRetry = (Button) a3.a_2.c(view, R.id.btnRetry);
            if (btnRetry != null) {
                id = R.id.handwritingCanvas;
                HandwritingCanvas handwritingCanvas = (HandwritingCanvas) a3.a_2.c(view, R.id.handwritingCanvas);
                if (handwritingCanvas != null) {
                    id = R.id.handwritingDownloadProgressbar;
                    ProgressBar downloadProgressBar = (ProgressBar) a3.a_2.c(view, R.id.handwritingDownloadProgressbar);
                    if (downloadProgressBar != null) {
                        id = R.id.handwritingErrorInternal;
                        LinearLayout errorInternal = (LinearLayout) a3.a_2.c(view, R.id.handwritingErrorInternal);
                        if (errorInternal != null) {
                            id = R.id.handwritingErrorLowStorage;
                            LinearLayout errorStorage = (LinearLayout) a3.a_2.c(view, R.id.handwritingErrorLowStorage);
                            if (errorStorage != null) {
                                id = R.id.handwritingErrorNetwork;
                                ScrollView errorNetwork = (ScrollView) a3.a_2.c(view, R.id.handwritingErrorNetwork);
                                if (errorNetwork != null) {
                                    id = R.id.handwritingHelperAnimation;
                                    LottieAnimationView handwritingHelperAnimation = (LottieAnimationView) a3.a_2.c(view, R.id.handwritingHelperAnimation);
                                    if (handwritingHelperAnimation != null) {
                                        id = R.id.handwritingHelperAnimationLl;
                                        LinearLayout handWritingHelperAnimLl = (LinearLayout) a3.a_2.c(view, R.id.handwritingHelperAnimationLl);
                                        if (handWritingHelperAnimLl != null) {
                                            id = R.id.handwritingHelperText;
                                            // These views gate binding like the others but are not
                                            // among the HandwritingBinding arguments; a layout
                                            // without any one of them still fails binding.
                                            TextView handwritingHelperText = (TextView) a3.a_2.c(view, R.id.handwritingHelperText);
                                            if (handwritingHelperText != null) {
                                                id = R.id.handwritingInternalText;
                                                TextView handwritingInternalText = (TextView) a3.a_2.c(view, R.id.handwritingInternalText);
                                                if (handwritingInternalText != null) {
                                                    id = R.id.handwritingInternalTitle;
                                                    TextView handwritingInternalTitle = (TextView) a3.a_2.c(view, R.id.handwritingInternalTitle);
                                                    if (handwritingInternalTitle != null) {
                                                        id = R.id.handwritingLoadingText;
                                                        TextView handwritingLoadingText = (TextView) a3.a_2.c(view, R.id.handwritingLoadingText);
                                                        if (handwritingLoadingText != null) {
                                                            id = R.id.handwritingLowStorageText;
                                                            TextView handwritingLowStorageText = (TextView) a3.a_2.c(view, R.id.handwritingLowStorageText);
                                                            if (handwritingLowStorageText != null) {
                                                                id = R.id.handwritingLowStorageTitle;
                                                                TextView handwritingLowStorageTitle = (TextView) a3.a_2.c(view, R.id.handwritingLowStorageTitle);
                                                                if (handwritingLowStorageTitle != null) {
                                                                    id = R.id.handwritingNoNetworkIcon;
                                                                    AppCompatImageView handwritingNoNetworkIcon = (AppCompatImageView) a3.a_2.c(view, R.id.handwritingNoNetworkIcon);
                                                                    if (handwritingNoNetworkIcon != null) {
                                                                        id = R.id.handwritingNoNetworkText;
                                                                        TextView handwritingNoNetworkText = (TextView) a3.a_2.c(view, R.id.handwritingNoNetworkText);
                                                                        if (handwritingNoNetworkText != null) {
                                                                            id = R.id.handwritingNoNetworkTitle;
                                                                            TextView handwritingNoNetworkTitle = (TextView) a3.a_2.c(view, R.id.handwritingNoNetworkTitle);
                                                                            if (handwritingNoNetworkTitle != null) {
                                                                                id = R.id.handwritingProgressBarLl;
                                                                                ConstraintLayout handWritingProgressBarLl = (ConstraintLayout) a3.a_2.c(view, R.id.handwritingProgressBarLl);
                                                                                if (handWritingProgressBarLl != null) {
                                                                                    // The root itself is cast to ConstraintLayout, which
                                                                                    // throws ClassCastException for any other root type;
                                                                                    // this cast runs only after all earlier lookups
                                                                                    // succeed.
                                                                                    androidx.constraintlayout.widget.ConstraintLayout constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) view;
                                                                                    id = R.id.tvProgressPercent;
                                                                                    TextView tvProgressPercent = (TextView) a3.a_2.c(view, R.id.tvProgressPercent);
                                                                                    if (tvProgressPercent != null) {
                                                                                        // Replaces any binding the controller held; the
                                                                                        // arguments follow HandwritingBinding's parameter
                                                                                        // order, with the root first and tvProgressPercent
                                                                                        // last, so adding or reordering views here means
                                                                                        // matching that constructor.
                                                                                        handwritingController.binding =
                                                                                                new HandwritingBinding(
                                                                                                        constraintLayout,
                                                                                                        bottomPadding,
                                                                                                        btnRetry,
                                                                                                        handwritingCanvas,
                                                                                                        downloadProgressBar,
                                                                                                        errorInternal,
                                                                                                        errorStorage,
                                                                                                        errorNetwork,
                                                                                                        handwritingHelperAnimation,
                                                                                                        handWritingHelperAnimLl,
                                                                                                        handwritingLoadingText,
                                                                                                        handWritingProgressBarLl,
                                                                                                        tvProgressPercent);
                                                                                        // The canvas gets the controller and keyboard view
                                                                                        // only on the success path, after the controller
                                                                                        // already holds the new binding.
                                                                                        handwritingCanvas.controller = handwritingController;
                                                                                        handwritingCanvas.keyboardView = mainKeyboardView;
                                                                                        // Returning here skips the missing-view report
                                                                                        // below.
                                                                                        return;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message joins the fixed prefix with the
        // full resource name of the last id tried, such as the package-qualified name of
        // R.id.btnRetry.
        b4.d1_2.d("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public j0_2 a(int layoutResId, d0_2 itemList, int[] bindingIds) {
        g6.m_2.d_2 parameters = (g6.m_2.d_2) this.owner;
        u_2.b_2 listConstant = u_2.y;
        u_2.a_2 builder = new u_2.a_2<>();
        // bindingIds must hold at least itemList.a entries or the loop throws
        // ArrayIndexOutOfBoundsException; with itemList.a at zero nothing is added. With
        // itemList.a = 3, three entries are built using bindingIds[0], bindingIds[1] and
        // bindingIds[2].
        for (int index = 0; index < itemList.a; index++) {
            builder.c(new g6.m_2.b_2(layoutResId, itemList, index, parameters, bindingIds[index]));
        }
        // The list comes from builder.g() after all entries have been added in index order.
        return builder.g();
    }

}
