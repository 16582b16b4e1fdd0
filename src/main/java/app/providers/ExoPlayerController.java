/*
 * Wraps one ExoPlayer bound to a PlayerView and turns its events into caller callbacks. playUrl
 * loads a progressive HTTP stream, and restart plays from the start and begins progress reports.
 * Those reports come from a runnable that reposts itself on a main-thread Handler every 100 ms
 * until it is removed. State events drive repeat, completion and a one-shot pendingAction run when
 * the player becomes ready. reset stops playback but keeps the listeners, and release also frees
 * the player, which must not be used afterwards.
 */
package app.providers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.PlayerView;


import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import timber.log.Timber;

@SuppressLint("UnsafeOptInUsageError")
public final class ExoPlayerController implements Player.Listener {

    public final PlayerView playerView;
    public final ExoPlayer player;
    /**
     * Bound to the main looper, so positionUpdater and its player calls run on the main thread.
     */
    public final Handler handler;
    // Reports the playback position to the progress listener every 100 ms while it is posted.
    public final Runnable positionUpdater = new Runnable() {
        @Override
        public final void run() {
            ExoPlayer player = ExoPlayerController.this.player;
            long duration = player.getDuration();
            long currentPosition = player.getCurrentPosition();
            // getDuration is negative (C.TIME_UNSET) while the length is unknown, so nothing is
            // reported until it is known; the loop keeps reposting and checks for a listener on
            // each tick.
            if (duration > 0L) {
                Function2<? super Long, ? super Long, Unit> listener = progressListener;
                if (listener != null) {
                    listener.invoke(currentPosition, duration);
                }
            }
            // Reposting keeps the loop alive until removeCallbacks; restart, reset, release,
            // errors and a non-repeating end each remove it.
            handler.postDelayed(this, 100L);
        }
    };

    // Runs once when the player next becomes ready, then is replaced with a no-op.
    public Function0<Unit> pendingAction = new UnitSupplier();
    /**
     * When true, reaching the end seeks back to 0 and keeps playing instead of stopping progress
     * reports.
     */
    public boolean repeat;
    // Told at the end of playback whether it will repeat.
    public Function1<? super Boolean, Unit> completionListener;
    // Gets (position, duration) in milliseconds.
    public Function2<? super Long, ? super Long, Unit> progressListener;
    /**
     * Told about playback errors; reset swaps in a no-op and release sets it to null.
     */
    public Function1<? super PlaybackException, Unit> errorHandler;

    public ExoPlayerController(Context context, PlayerView playerView) {
        this.playerView = playerView;
        ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
        builder.setSeekForwardIncrementMs(5000L);
        builder.setSeekBackIncrementMs(5000L);
        player = builder.build();

        handler = new Handler(Looper.getMainLooper());

        playerView.setPlayer(player);
        player.addListener(this);
    }

    public final void playUrl(String url) {
        DataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        MediaSource httpUrl = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(url));

        List list = Collections.singletonList(httpUrl);
        // setMediaSources replaces any earlier item and prepare starts loading, but
        // play-when-ready is left alone, so playback starts only if it is already on or restart
        // turns it on.
        player.setMediaSources(list);
        player.prepare();
        Timber.Forest.d("Playing %s", url);
    }

    public final void restart() {
        // Removing before posting keeps one update loop; two loops would report twice per
        // interval.
        handler.removeCallbacks(positionUpdater);
        player.seekTo(0L);
        player.setPlayWhenReady(true);
        if (progressListener != null) handler.post(positionUpdater);
    }

    public final void reset() {
        // ValueMapper and EccsPrefsProvider of kind 0 are no-ops, dropping the old error handler
        // and pending action while progressListener, completionListener and repeat survive the
        // reset.
        errorHandler = new ValueMapper(0);
        pendingAction = new EccsPrefsProvider(0);
        handler.removeCallbacks(positionUpdater);
        // After stop the player must be prepared again, for example through playUrl, before it can
        // play.
        player.stop();
        player.seekTo(0L);
        player.setPlayWhenReady(false);
    }

    public final void release() {
        handler.removeCallbacks(positionUpdater);
        reset();
        // The view is detached and this listener removed before the player is released, so no
        // later events reach this object.
        playerView.setPlayer(null);
        player.removeListener(this);
        player.release();
        pendingAction = new ServiceProvider(0);
        progressListener = null;
        completionListener = null;
        errorHandler = null;
        repeat = false;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        Timber.Forest.e(error, "ExoPlayer playback error");
        // Errors stop progress reports; errorHandler is null after release, hence the check.
        handler.removeCallbacks(positionUpdater);

        Function1<? super PlaybackException, Unit> errorHandler = this.errorHandler;
        if (errorHandler != null) errorHandler.invoke(error);
    }

    /**
     * Player.Listener methods have default bodies, so these empty overrides leave the other events
     * unhandled.
     */
    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {}

    @Override
    public final void onEvents(Player player, Player.Events events) {}

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {}

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {}

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {}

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
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}

    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {}

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {}

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {}

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {}

    @Override
    public final void onTracksChanged(Tracks tracks) {}

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {}

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {}

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {}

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
            // The listener hears true when the item will restart and false when playback stops
            // here.
            if (completionListener != null) completionListener.invoke(repeat);

            if (repeat) {
                player.seekTo(0L);
                player.setPlayWhenReady(true);
            } else {
                handler.removeCallbacks(positionUpdater);
                playerView.showController();
            }
        }

        // 3: player is ready
        if (playbackState == 3) {
            // The action runs before being replaced, so any pendingAction it assigns is
            // overwritten by the EmptySupplier, and a repeat that returns to ready does not rerun
            // it.
            pendingAction.invoke();
            pendingAction = new EmptySupplier();
        }
    }
}
