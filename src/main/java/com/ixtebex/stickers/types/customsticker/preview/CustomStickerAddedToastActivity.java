/*
 * An overlay activity that briefly shows a sticker-added confirmation. onCreate checks that
 * textView11 exists in the inflated layout, binds the root, and posts a DelayedActionRunnable to
 * run after 4 seconds. It also attaches an ActionClickListener2 to the root. onDestroy drops any
 * callbacks still pending on the handler. finish() turns off the exit transition.
 */
package com.ixtebex.stickers.types.customsticker.preview;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.DualLayoutBinding;

import clipboard.ui.ActionClickListener2;

import com.clusterdev.hindikeyboard.R;

import app.common2.ActivityUtils;
import app.common2.ViewExtensions;

import app.stickers.preview.DelayedActionRunnable;

public final class CustomStickerAddedToastActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public DualLayoutBinding binding;
    /**
     * Holds only the delayed task posted in onCreate; all of its pending callbacks are dropped in
     * onDestroy.
     */
    public final Handler handler = new Handler();

    @Override
    public final void finish() {
        super.finish();
        // Passing 0 for both animations removes the close transition, so the overlay disappears at
        // once.
        this.overridePendingTransition(0, 0);
    }

    @Override
    public final void onDestroy() {
        // Without this, the 4-second runnable could run after the activity has been destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityUtils.configureOverlay(this);
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(
                R.layout.activity_sticker_added_toast,
                null,
                false);
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // Only textView11 is checked; if it is absent, onCreate throws a NullPointerException that
        // names the id.
        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.textView11) != null) {
            // Both binding fields get the same root ConstraintLayout, so hindiLayout and
            // romanLayout are one view.
            binding = new DualLayoutBinding(constraintLayout, constraintLayout);

            this.setContentView(constraintLayout);
            ActivityUtils.applyInsets(binding.hindiLayout);

            // Close the toast automatically after a few seconds
            handler.postDelayed(new DelayedActionRunnable(this, 0), 4000L);

            ConstraintLayout secondLayout = binding.romanLayout;
            secondLayout.getClass();
            ActionClickListener2 actionClickListener2 = new ActionClickListener2(1, this);
            // Because romanLayout is the root, a tap anywhere in the layout reaches
            // ActionClickListener2.
            ViewExtensions.setClickListener(secondLayout, actionClickListener2);
            return;
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(R.id.textView11)));
    }
}
