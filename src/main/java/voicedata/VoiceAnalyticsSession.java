package voicedata;

import android.media.MediaRecorder;

import app.events.KeyboardService;
import app.quarovo.QuaroVoModel;
import app.remoteconfig.AppConfig;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Job;

import timber.log.Timber;

/**
 * Voice data analytics for one voice session at a time: the session's model, the text around the
 * cursor and its recording in the cache directory. finish() queues a finished recording for
 * UploadTask unless upload was disabled.
 */
public final class VoiceAnalyticsSession {
    /** Sample rate of the native engine's 16-bit mono PCM, written into the WAV header. */
    private static final int WAV_SAMPLE_RATE = 8000;
    private static final int WAV_HEADER_SIZE = 44;

    public final KeyboardService keyboardService;
    public QuaroVoModel analytics;
    public boolean uploadDisabled = true;
    public String textBefore = "";
    public String textAfter = "";
    public MediaRecorder recorder;
    public Job uploadJob;

    /** Finished recordings that UploadTask has not sent yet. Guarded by itself. */
    final List<PendingUpload> pending = new ArrayList<>();
    private QuaroVoModel finishedModel;

    public VoiceAnalyticsSession(KeyboardService keyboardService) {
        keyboardService.getClass();
        this.keyboardService = keyboardService;
    }

    /** Voice data is collected only with the remote flag on and while input is not disabled. */
    public boolean isEnabled() {
        return AppConfig.getBoolean("enable_voice_data_analytics") && !keyboardService.isInputDisabled();
    }

    /** Forgets the current session, after stopping its recorder. Queued uploads are kept. */
    public void reset() {
        stopRecorder();
        this.analytics = null;
        this.finishedModel = null;
        this.textBefore = "";
        this.textAfter = "";
        this.uploadDisabled = true;
    }

    /**
     * Ends the current session's recording. With upload enabled the recording is queued, together
     * with the model (so text set on it later is still sent); otherwise it is deleted. Only the
     * first call for a session does anything.
     */
    public void finish() {
        QuaroVoModel model = this.analytics;
        if (model == null || model == finishedModel) {
            return;
        }
        stopRecorder();
        finishedModel = model;
        File file = new File(keyboardService.getCacheDir(), model.fileName);
        if (uploadDisabled || model.isRecordingCorrupted || !file.exists()) {
            if (file.exists() && !file.delete()) {
                Timber.w("Could not delete voice recording %s", file);
            }
            return;
        }
        if (model.isDesh) {
            try {
                writeWavHeader(file);
            } catch (IOException e) {
                Timber.e(e);
                model.isRecordingCorrupted = true;
            }
        }
        synchronized (pending) {
            pending.add(new PendingUpload(model, textBefore, textAfter, file));
        }
    }

    private void stopRecorder() {
        MediaRecorder mediaRecorder = this.recorder;
        if (mediaRecorder == null) {
            return;
        }
        this.recorder = null;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop throws when nothing valid was recorded.
            QuaroVoModel model = this.analytics;
            if (model != null) {
                model.isRecordingCorrupted = true;
            }
        } finally {
            mediaRecorder.release();
        }
    }

    /** Fills the 44 bytes that writeAudioChunk left at the start with a PCM WAV header. */
    private static void writeWavHeader(File file) throws IOException {
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            long dataSize = Math.max(0L, out.length() - WAV_HEADER_SIZE);
            int channels = 1;
            int bitsPerSample = 16;
            int byteRate = WAV_SAMPLE_RATE * channels * bitsPerSample / 8;
            byte[] header = new byte[WAV_HEADER_SIZE];
            putAscii(header, 0, "RIFF");
            putIntLe(header, 4, (int) (dataSize + 36));
            putAscii(header, 8, "WAVE");
            putAscii(header, 12, "fmt ");
            putIntLe(header, 16, 16);
            putShortLe(header, 20, 1);
            putShortLe(header, 22, channels);
            putIntLe(header, 24, WAV_SAMPLE_RATE);
            putIntLe(header, 28, byteRate);
            putShortLe(header, 32, channels * bitsPerSample / 8);
            putShortLe(header, 34, bitsPerSample);
            putAscii(header, 36, "data");
            putIntLe(header, 40, (int) dataSize);
            out.seek(0);
            out.write(header);
        }
    }

    private static void putAscii(byte[] buffer, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            buffer[offset + i] = (byte) text.charAt(i);
        }
    }

    private static void putIntLe(byte[] buffer, int offset, int value) {
        buffer[offset] = (byte) value;
        buffer[offset + 1] = (byte) (value >> 8);
        buffer[offset + 2] = (byte) (value >> 16);
        buffer[offset + 3] = (byte) (value >> 24);
    }

    private static void putShortLe(byte[] buffer, int offset, int value) {
        buffer[offset] = (byte) value;
        buffer[offset + 1] = (byte) (value >> 8);
    }

    /** A finished recording with what is sent along with it. */
    static final class PendingUpload {
        final QuaroVoModel model;
        final String textBefore;
        final String textAfter;
        final File file;

        PendingUpload(QuaroVoModel model, String textBefore, String textAfter, File file) {
            this.model = model;
            this.textBefore = textBefore;
            this.textAfter = textAfter;
            this.file = file;
        }
    }
}
