/*
 * Event sent to each player listener. It wraps an ExoTimeoutException for the release operation in
 * an unexpected-error ExoPlaybackException with the timeout error code and passes it to
 * onPlayerError.
 */
package app.util;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;

/** Reports to a player listener that releasing the player timed out. */
public final class ReleaseTimeoutListener implements ListenerSet.Event {

  @Override
  public void invoke(Object result) {
    final Player.Listener listener = (Player.Listener) result;
    listener.onPlayerError(ExoPlaybackException.createForUnexpected(
        new ExoTimeoutException(ExoTimeoutException.TIMEOUT_OPERATION_RELEASE),
        PlaybackException.ERROR_CODE_TIMEOUT
    ));
  }
}
