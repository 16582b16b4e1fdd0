package voicedata;

import app.network.NetworkHolder;
import app.quarovo.QuaroVoModel;
import app.remoteconfig.AppConfig;

import java.io.File;
import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Sends the session's queued voice recordings, oldest first, each as a multipart POST of its
 * metadata and audio to the "voice_data" path under the configured "analytics_url". A sent
 * recording is deleted; the first failure stops the run and keeps the rest for the next one.
 * Runs blocking calls, so it is launched on the IO dispatcher.
 */
public final class UploadTask extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType WAV = MediaType.parse("audio/wav");
    private static final MediaType THREE_GPP = MediaType.parse("audio/3gpp");

    public final VoiceAnalyticsSession session;

    public UploadTask(VoiceAnalyticsSession session, Continuation<? super UploadTask> completion) {
        super(2, (Continuation) completion);
        this.session = session;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((UploadTask) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UploadTask(session, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String base = AppConfig.getString2("analytics_url");
        HttpUrl baseUrl = base == null ? null : HttpUrl.parse(base);
        if (baseUrl == null) {
            Timber.w("No valid analytics_url, voice data kept");
            return Unit.INSTANCE;
        }
        HttpUrl url = baseUrl.newBuilder().addPathSegment("voice_data").build();
        OkHttpClient client = (OkHttpClient) NetworkHolder.httpClientHolder.getValue();
        while (session.isEnabled()) {
            JobKt.ensureActive(getContext());
            VoiceAnalyticsSession.PendingUpload upload;
            synchronized (session.pending) {
                if (session.pending.isEmpty()) {
                    break;
                }
                upload = session.pending.get(0);
            }
            if (upload.file.exists()) {
                try {
                    send(client, url, upload);
                } catch (IOException | JSONException e) {
                    Timber.w(e, "Voice data upload failed");
                    break;
                }
                if (!upload.file.delete()) {
                    Timber.w("Could not delete voice recording %s", upload.file);
                }
            }
            synchronized (session.pending) {
                session.pending.remove(upload);
            }
        }
        return Unit.INSTANCE;
    }

    private static void send(OkHttpClient client, HttpUrl url, VoiceAnalyticsSession.PendingUpload upload)
            throws IOException, JSONException {
        QuaroVoModel model = upload.model;
        JSONObject metadata = new JSONObject();
        metadata.put("file_name", model.fileName);
        metadata.put("is_desh", model.isDesh);
        metadata.put("active_package", model.activePackage);
        metadata.put("text", model.text);
        metadata.put("text_before", upload.textBefore);
        metadata.put("text_after", upload.textAfter);
        metadata.put("is_english", model.isEnglish);
        metadata.put("is_corrected", model.isCorrected);
        metadata.put("corrected_text", model.correctedText);
        metadata.put("is_interrupted", model.isInterrupted);
        metadata.put("is_muted", model.isMuted);
        metadata.put("did_keyboard_close", model.didKeyboardClose);
        metadata.put("is_recording_corrupted", model.isRecordingCorrupted);
        File file = upload.file;
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("metadata", null, RequestBody.create(metadata.toString(), JSON))
                .addFormDataPart("audio", model.fileName,
                        RequestBody.create(file, model.isDesh ? WAV : THREE_GPP))
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
        }
    }
}
