/*
 * Stops and then releases the given AudioRecord when run; any exception from stop is caught and
 * ignored, so release still runs.
 */
package app.voice;

import android.media.AudioRecord;

public final class AudioRecordReleaser implements Runnable {

    public final AudioRecord recorder;

    public AudioRecordReleaser(AudioRecord recorder) {
        this.recorder = recorder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AudioRecord recorder = this.recorder;
        try {
            recorder.stop();
        } catch (Exception unused) {
        }
        recorder.release();
    }
}
