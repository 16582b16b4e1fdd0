/*
 * A Player listener tied to one preview page holder. Only three events change the page. The first
 * rendered frame hides the thumbnail, playback state changes drive the buffering flag, and an
 * error stops buffering and shows the error text. StatusPreviewAdapter.attachPlayer creates a new
 * listener for each attach, and performFinalizationCleanup removes it from the player. Every other
 * callback is left empty.
 */
package app.status;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.List;

public final class PreviewPlayerListener implements Player.Listener {

  /**
   * Fixed at construction. The adapter must remove this listener before the holder is reused, or a
   * later page would be changed by this player's events.
   */
  public final StatusPreviewAdapter.PreviewViewHolder holder;

  public PreviewPlayerListener(StatusPreviewAdapter.PreviewViewHolder holder) {
    this.holder = holder;
  }

  /**
   * The empty overrides below leave these player events with no effect on the page.
   */
  @Override
  public final void onIsLoadingChanged(boolean flag) {}

  @Override
  public final void onEvents(Player player, Player.Events commands) {}

  @Override
  public final void onMediaMetadataChanged(MediaMetadata value) {}

  @Override
  public final void onPlaybackSuppressionReasonChanged(int value) {}

  @Override
  public final void onMetadata(Metadata value) {}

  @Override
  public final void onPlaybackParametersChanged(PlaybackParameters value) {}

  @Override
  public final void onRepeatModeChanged(int value) {}

  @Override
  public final void onCues(CueGroup cues) {}

  @Override
  public final void onRenderedFirstFrame() {
        // attachPlayer shows the thumbnail before attaching, so the picture covers the video
        // surface until this first frame arrives.
        holder.setThumbnailVisible(false);
  }

  @Override
  public final void onLoadingChanged(boolean flag) {}

  @Override
  public final void onCues(List list) {}

  @Override
  public final void onDeviceVolumeChanged(int value, boolean flag) {}

  @Override
  public final void onAvailableCommandsChanged(Player.Commands value) {}

  @Override
  public final void onVideoSizeChanged(VideoSize value) {}

  @Override
  public final void onSurfaceSizeChanged(int first, int second) {}

  @Override
  public final void onMediaItemTransition(MediaItem value, int reason) {}

  @Override
  public final void onTrackSelectionParametersChanged(TrackSelectionParameters value) {}

  @Override
  public final void onPlayerErrorChanged(PlaybackException value) {}

  @Override
  public final void onIsPlayingChanged(boolean flag) {}

  @Override
  public final void onPlayerError(PlaybackException error) {
          // Clearing buffering first lets the progress bar hide, unless a picture load still holds
          // it through keepProgressVisible.
          holder.setBuffering(false);
          holder.setErrorVisible(true);
  }

  @Override
  public final void onPositionDiscontinuity(int value) {}

  @Override
  public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {}

  @Override
  public final void onTracksChanged(Tracks value) {}

  @Override
  public final void onShuffleModeEnabledChanged(boolean flag) {}

  @Override
  public final void onPlayWhenReadyChanged(boolean flag, int value) {}

  @Override
  public final void onVolumeChanged(float value) {}

  @Override
  public final void onAudioSessionIdChanged(int value) {}

  @Override
  public final void onPlaybackStateChanged(int playbackState) {
    // 2 is the buffering playback state
    boolean isBuffering = playbackState == 2;
          // Every other state, such as ready or ended, clears the flag. The bar still stays up
          // while the holder is preparing.
          holder.setBuffering(isBuffering);
  }
}
