package app.providers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.d_2;
import androidx.media3.ui.PlayerView;

import app.hint.DispatchLambda;
import app.hint.VideoHint;
import app.video.DataSources;

import com.google.android.gms.internal.measurement.eu_2;

import datasource.DataSource;

import extractor.ExtractorFactory;

import functions.Continuation;
import functions.Supplier;

import java.util.Collections;
import java.util.List;

import lang.Unit;

import logging.AppLogger;

import media.DeviceInfo;
import media.MediaItemBuilder;
import media.MediaMetadata;
import media.PlaybackException;
import media.PlaybackParameters;
import media.Player;
import media.Timeline;
import media.Tracks;
import media.VideoSize;

import source.MediaSource;
import source.ProgressiveSourceFactory;

import text.CueGroup;

/**
 * Drives one player shown in a PlayerView and forwards end, error and progress events to the
 * optional listeners.
 */
@SuppressLint("UnsafeOptInUsageError")
public final class ExoPlayerController implements Player.Listener {

    public final PlayerView playerView;
    public final d_2 player;
    public final Handler handler;
    // Reports the playback position to the progress listener every 100 ms while it is posted.
    public final Runnable positionUpdater = new Runnable() {
        @Override
        public final void run() {
            d_2 player = ExoPlayerController.this.player;
            long duration = player.j0();
            long currentPosition = player.getCurrentPosition();
            if (duration > 0L) {
                VideoHint.ProgressListener listener = progressListener;
                if (listener != null) {
                    listener.onProgress(currentPosition, duration);
                }
            }
            // Reschedules itself unconditionally, so only removeCallbacks stops it and every stop
            // path must remove it. Progress is reported only while the duration is positive.
            handler.postDelayed(this, 100L);
        }
    };

    // Runs once when the player next becomes ready, then is replaced with a no-op.
    public Supplier<Unit> pendingAction = new UnitSupplier();
    public boolean repeat;
    public DispatchLambda completionListener;
    public VideoHint.ProgressListener progressListener;
    public Continuation<? super PlaybackException, Unit> errorHandler;

    public ExoPlayerController(Context context, PlayerView playerView) {
        this.playerView = playerView;
        ExoPlayer.b_2 builder = new ExoPlayer.b_2(context);
        eu_2.h(!builder.w);
        builder.q = 5000L;
        eu_2.h(!builder.w);
        builder.p = 5000L;
        player = builder.a();

        // Bound to the main looper, so position updates run on the main thread whichever thread
        // posts them.
        handler = new Handler(Looper.getMainLooper());

        playerView.setPlayer(player);
        player.m.a(this);
    }

    public final void playUrl(String url) {
        DataSource.Factory dataSourceFactory = DataSources.createFactory();
        // A new progressive media source is built on every call.
        MediaSource httpUrl = new ProgressiveSourceFactory(dataSourceFactory, new ExtractorFactory()).createMediaSource(MediaItemBuilder.fromUri(url));

        player.C0();
        List list = Collections.singletonList(httpUrl);
        player.C0();
        player.s0(list);
        player.b();
        AppLogger.INSTANCE.log("Playing %s", url);
    }

    public final void restart() {
        // Removed first so restart never leaves two updaters posted. It is posted again only when
        // a progress listener is set.
        handler.removeCallbacks(positionUpdater);
        player.a0(0L, 5);
        player.C0();
        player.z0(1, true);
        if (progressListener != null) handler.post(positionUpdater);
    }

    public final void reset() {
        // Installs a no-op error handler and pending action, so an error or ready event after
        // reset does nothing. The listeners and the repeat flag are kept.
        errorHandler = new ValueMapper(0);
        pendingAction = new EccsPrefsProvider(0);
        handler.removeCallbacks(positionUpdater);
        player.w0();
        player.a0(0L, 5);
        player.C0();
        player.z0(1, false);
    }

    public final void release() {
        // Besides reset, release also drops the listeners and clears repeat, so later events find
        // nothing to call.
        handler.removeCallbacks(positionUpdater);
        reset();
        playerView.setPlayer(null);
        player.t(this);
        player.p0();
        pendingAction = new ServiceProvider(0);
        progressListener = null;
        completionListener = null;
        errorHandler = null;
        repeat = false;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        AppLogger.INSTANCE.logError(error, "ExoPlayer playback error");
        // Position updates stop on any error. The handler is null after release and is then
        // skipped.
        handler.removeCallbacks(positionUpdater);

        Continuation<? super PlaybackException, Unit> errorHandler = this.errorHandler;
        if (errorHandler != null) errorHandler.invoke(error);
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {}

    @Override
    public final void onEvents(Player.Events events) {}

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {}

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {}

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}

    @Override
    public final void onTimelineChanged(Timeline timeline) {}

    @Override
    public final void onRepeatModeChanged(int repeatMode) {}

    @Override
    public final void onCues(CueGroup cues) {}

    @Override
    public final void onRenderedFirstFrame() {}

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {}

    @Override
    public final void onCues(List list) {}

    @Override
    public final void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {}

    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {}

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {}

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {}

    @Override
    public final void onMediaItemTransition(MediaItemBuilder mediaItem, int reason) {}

    @Override
    public final void onTracksChanged(Tracks tracks) {}

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {}

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {}

    @Override
    public final void onPositionDiscontinuity(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {}

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {}

    @Override
    public final void onVolumeChanged(float volume) {}

    @Override
    public final void onPositionDiscontinuity(int reason) {}

    @Override public final void onPlaybackStateChanged(int playbackState) {
        // 4: playback reached the end
        if (playbackState == 4) {
            // The completion listener learns whether playback will repeat before the replay or
            // stop happens.
            if (completionListener != null) completionListener.dispatch(repeat);

            // Repeat does not repost positionUpdater; one already posted keeps running.
            if (repeat) {
                player.a0(0L, 5);
                player.C0();
                player.z0(1, true);
            } else {
                handler.removeCallbacks(positionUpdater);
                playerView.h(playerView.g());
            }
        }

        // 3: player is ready
        if (playbackState == 3) {
            // Replaced after running, so an action fires only on the first ready state after it is
            // set.
            pendingAction.get();
            pendingAction = new EmptySupplier();
        }
    }
}
