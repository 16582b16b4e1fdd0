/*
 * Prepared listener for the word-entry video. Once the player is ready, it attaches a
 * VideoInfoListener to that same player to handle the first rendered frame; playback is not
 * started here.
 */
package dalnevia;

import android.media.MediaPlayer;

import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordEntryActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final UserNativeWordEntryActivity activity;

    public VideoPreparedListener(UserNativeWordEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int code = UserNativeWordEntryActivity.DEFAULT_REQUEST_CODE;

        MediaPlayer player = mediaPlayer;
        VideoInfoListener listener = new VideoInfoListener(activity, player);
        mediaPlayer.setOnInfoListener(listener);
    }
}
