/*
 * On every broadcast it receives, sets the preview's player to full volume (1.0f).
 */
package app.pager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PlayerVolumeReceiver extends BroadcastReceiver {
    public final StatusPreviewView previewView;

    public PlayerVolumeReceiver(StatusPreviewView statusPreviewView) {
        this.previewView = statusPreviewView;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        androidx.media3.exoplayer.ExoPlayer player = this.previewView.player;
        // When the preview holds no player, the broadcast changes nothing.
        if (player != null) {
            player.setVolume(1.0f);
        }
    }
}
