/*
 * Shows a hint overlay that tells the user which permission to grant, with status or sticker
 * wording chosen by the is_status extra. onCreate binds four required views in order and throws a
 * NullPointerException that names the first one missing. It then installs a window-insets listener
 * on the root and shows the branding title only for status requests. It also attaches a
 * ClickDispatcher to the root. onPause releases the audio tracker unless the event now playing is
 * marked to keep playing in the background.
 */
package com.ixtebex.stickers.types.receivedsticker;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import app.ui3.FeatureTracker;

import app.ui.binding.DoubleFrameBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.clusterdev.hindikeyboard.R;

import app.common2.ActivityUtils;
import app.insets.WindowInsetsHandler;
import app.common2.ViewExtensions;

import app.insets.InsetsCallback;

import app.stickers.received.ClickDispatcher;

import kotlin.jvm.internal.Intrinsics;

public final class StickerPermissionToastActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * firstFrame and secondFrame are both the root FrameLayout; firstText is the branding title
     * and secondText is the permission hint.
     */
    public DoubleFrameBinding binding;
    /**
     * Created in onCreate; onPause relies on it being set.
     */
    public FeatureTracker audioInstructionsController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityUtils.setupWindow(this, false, false);
        super.onCreate(savedInstanceState);

        View inflatedView = this.getLayoutInflater().inflate(
                R.layout.activity_sticker_permission_toast,
                null,
                false
        );

        // id is reassigned before each lookup (clContent, ivDown, tvBrandingTitle,
        // tvPermissionHint), so the final exception names the first view not found.
        int id = R.id.clContent;
        View clContentView = ViewBindings.findChildViewById(inflatedView, id);
        if (clContentView != null) {
            // clContent and ivDown are only checked for presence and cast; neither is stored in
            // the binding.
            ConstraintLayout clContent = (ConstraintLayout) clContentView;
            id = R.id.ivDown;
            View ivDownView = ViewBindings.findChildViewById(inflatedView, id);

            if (ivDownView != null) {
                LottieAnimationView ivDown = (LottieAnimationView) ivDownView;
                FrameLayout root = (FrameLayout) inflatedView;
                id = R.id.tvBrandingTitle;
                View tvBrandingTitleView = ViewBindings.findChildViewById(inflatedView, id);

                if (tvBrandingTitleView != null) {
                    TextView tvBrandingTitle = (TextView) tvBrandingTitleView;
                    id = R.id.tvPermissionHint;
                    View tvPermissionHintView = ViewBindings.findChildViewById(inflatedView, id);
                    if (tvPermissionHintView != null) {
                        TextView tvPermissionHint = (TextView) tvPermissionHintView;

                        binding = new DoubleFrameBinding(root, root, tvBrandingTitle, tvPermissionHint);
                        this.setContentView(root);

                        audioInstructionsController = new FeatureTracker(this);
                        // Window insets for the root are passed to PermissionToastInsets through
                        // this callback.
                        InsetsCallback windowInsetsHandler = new PermissionToastInsets(this);
                        WindowInsetsHandler insetsListener = new WindowInsetsHandler(647, windowInsetsHandler);

                        ViewCompat.setOnApplyWindowInsetsListener(binding.firstFrame, insetsListener);

                        boolean isStatus = this.getIntent().getBooleanExtra("is_status", false);
                        // When is_status is absent it defaults to false, so the branding title is
                        // hidden and the sticker hint is used.
                        binding.firstText.setVisibility(isStatus ? View.VISIBLE : View.GONE);

                        // Builds "Status Saver " followed by the powered_by_format string filled
                        // with another string resource. The text is set even when the title is
                        // hidden.
                        String statusSaverBranding = "Status Saver " + this.getString(
                                R.string.powered_by_format,
                                this.getString(R.string.powered_by_desh_keyboard)
                        );
                        binding.firstText.setText(statusSaverBranding);

                        int stringId = isStatus ?
                                R.string.status_permission_toast_hint :
                                R.string.sticker_permission_toast_hint;
                        binding.secondText.setText(stringId);

                        FrameLayout secondFrame = binding.secondFrame;
                        secondFrame.getClass();

                        ClickDispatcher clickListener = new ClickDispatcher(0, this);
                        // Because secondFrame is the root, a tap anywhere on the overlay goes to
                        // ClickDispatcher.
                        ViewExtensions.setClickListener(secondFrame, clickListener);
                        return;
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(id)));
    }

    @Override
    public final void onPause() {
        super.onPause();

        FeatureTracker featureTracker = this.audioInstructionsController;
        if (featureTracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("audioInstructionsController");
            throw null;
        }
        // Keep instructions that should continue in the background playing
        FeatureTracker.Event currentFeature = featureTracker.currentEvent;
        // A null current event, or one not marked for background play, falls through to release().
        if (currentFeature != null && currentFeature.getShouldPlayInBackground()) {
            return;
        }
        featureTracker.release();
    }
}
