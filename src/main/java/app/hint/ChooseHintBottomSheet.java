package app.hint;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import app.common2.ViewExtensions;
import app.providers.ExoPlayerController;

import com.clusterdev.hindikeyboard.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Bottom sheet offered after the keyboard picker was closed without choosing this keyboard. It
 * plays the how-to video given as {@link #ARG_VIDEO_URL} and offers to open the picker again.
 */
public final class ChooseHintBottomSheet extends BottomSheetDialogFragment {
    public static final String ARG_VIDEO_URL = "arg_video_url";

    /** Runs after "try again" closed the sheet; opens the picker again. */
    public Function0 primaryAction;
    /** Runs when the sheet goes away, with (video watched to its end, closed by the app rather than the user). */
    public Function2 dismissAction;
    public ExoPlayerController videoController;
    public boolean videoReady;
    public boolean videoCompleted;
    public boolean cancelledByUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_choose_hint, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.tvHintTitle);
        View videoLayout = view.findViewById(R.id.flHintVideo);
        View loadingView = view.findViewById(R.id.pbHintVideoLoading);
        View playButton = view.findViewById(R.id.ivHintPlay);
        PlayerView playerView = view.findViewById(R.id.hintPlayerView);
        View continueButton = view.findViewById(R.id.btnHintContinue);

        title.setText(getString(R.string.choose_hint_title, getString(R.string.app_name)));

        String videoUrl = requireArguments().getString(ARG_VIDEO_URL);
        if (TextUtils.isEmpty(videoUrl)) {
            videoLayout.setVisibility(View.GONE);
        } else {
            ExoPlayerController controller = new ExoPlayerController(requireContext(), playerView);
            videoController = controller;
            // The video waits behind a spinner until the player is ready, then for a tap on play.
            controller.pendingAction = () -> {
                loadingView.setVisibility(View.GONE);
                playerView.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                videoReady = true;
                return Unit.INSTANCE;
            };
            controller.player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    if (playbackState == Player.STATE_ENDED) {
                        videoCompleted = true;
                    }
                }
            });
            ViewExtensions.setClickListener(playButton, v -> {
                playButton.setVisibility(View.GONE);
                controller.player.play();
            });
            controller.playUrl(videoUrl);
        }

        ViewExtensions.setClickListener(continueButton, v -> {
            dismiss();
            if (primaryAction != null) {
                primaryAction.invoke();
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (videoController != null) {
            videoController.release();
            videoController = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back, swipe down or a tap outside.
        cancelledByUser = true;
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissAction != null) {
            dismissAction.invoke(videoCompleted, !cancelledByUser);
        }
    }
}
