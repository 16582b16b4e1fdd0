package com.ixtebex.media.senders;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.core.content.FileProvider;

import app.common2.MainThreadUtils;
import app.events.KeyboardService;
import app.toast.KeyboardToast;

import com.clusterdev.hindikeyboard.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Sends a media file (sticker, GIF, image, video) to the editor the keyboard is typing in.
 * Subclasses produce the file in {@link #prepareFile} on a background coroutine; it is then
 * committed inline through a FileProvider content URI, shared with an intent, or its link copied,
 * as the {@link SendMode} allows.
 */
public abstract class MediaSender {
    public final Config arguments;
    public final KeyboardService service;
    private Job job;
    private volatile boolean cancelled;

    public MediaSender(Config config) {
        this.arguments = config;
        this.service = config.service;
    }

    /** The running send started by start(), or null before it. */
    public final Job getJob() {
        return job;
    }

    /** Name of the directory under the cache dir that the file to send is written to. */
    public String getCacheDirName() {
        return "temp_media";
    }

    public abstract String getFileExtension();

    /**
     * Writes the media into sendFile (or produces another file) and returns a {@link PreparedMedia}.
     * Runs off the main thread; dispatchState carries the send's coroutine context.
     */
    public abstract Object prepareFile(File sendFile, SendMediaAsyncContinuation dispatchState)
            throws SendError;

    /** Starts the send, cancelling one this sender already has running. */
    public void start() {
        cancel();
        cancelled = false;
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SendBlock(this, null));
    }

    /** Stops the running send; no callback is delivered for it afterwards. */
    public void cancel() {
        cancelled = true;
        Job running = job;
        if (running != null) {
            running.cancel((CancellationException) null);
        }
        job = null;
    }

    /** Reports a failed send to the caller and shows its message, if it has one. */
    public void onSendError(SendError e) {
        arguments.onError.invoke(e);
        if (e instanceof SendError.WithMessage) {
            KeyboardToast.showResource(((SendError.WithMessage) e).messageRes);
        }
    }

    public void onSendComplete(Completed completed) {
        arguments.onComplete.invoke(completed);
    }

    private void postError(final SendError e) {
        MainThreadUtils.mainHandler.post(() -> {
            if (!cancelled) {
                onSendError(e);
            }
        });
    }

    /** Main thread: hands the prepared file to the editor as the mode allows. */
    private void dispatch(PreparedMedia media) {
        if (cancelled) {
            return;
        }
        // Media goes to the app's editor, also while a search box takes the keys.
        EditorInfo editorInfo = service.getCurrentInputEditorInfo();
        InputConnection ic = service.getAppInputConnection();
        if (editorInfo == null || ic == null) {
            onSendError(new SendError.NotSupported(null));
            return;
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(service, service.getPackageName() + ".fileprovider",
                    media.file);
        } catch (IllegalArgumentException e) {
            onSendError(new SendError.Failed(e));
            return;
        }
        String mimeType = media.mimeType.shareMimeType;
        Object ignoreLink = arguments.extras.get("ignore_link_url");
        String linkUrl = Boolean.TRUE.equals(ignoreLink) ? null : media.linkUrl;
        boolean accepted = MediaSendUtils.acceptsMimeType(editorInfo, mimeType, ic);

        MediaSendUtils.SendResult result = MediaSendUtils.SendResult.CANT_SEND_HERE;
        switch (arguments.mode) {
            case INLINE:
                if (accepted) {
                    result = MediaSendUtils.commitContent(service, ic, editorInfo, uri, linkUrl, mimeType);
                }
                break;
            case INLINE_OR_SHARE_TO_ANY_APP:
                if (accepted) {
                    result = MediaSendUtils.commitContent(service, ic, editorInfo, uri, linkUrl, mimeType);
                }
                if (result == MediaSendUtils.SendResult.CANT_SEND_HERE) {
                    result = MediaSendUtils.shareContent(service, mimeType, arguments.shareText,
                            editorInfo, uri, false);
                }
                break;
            case SHARE_TO_SAME_APP:
                result = MediaSendUtils.shareContent(service, mimeType, arguments.shareText,
                        editorInfo, uri, true);
                break;
            case SHARE_TO_ANY_APP:
                result = MediaSendUtils.shareContent(service, mimeType, arguments.shareText,
                        editorInfo, uri, false);
                break;
        }

        if (result == MediaSendUtils.SendResult.SENT_INLINE
                || result == MediaSendUtils.SendResult.SENT_SHARE) {
            onSendComplete(new Completed(media.file, result == MediaSendUtils.SendResult.SENT_INLINE,
                    media.compressed, editorInfo.packageName));
        } else if (linkUrl != null) {
            // The editor takes neither the file nor a share: the link goes to the clipboard instead.
            ClipboardManager clipboard =
                    (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("link", linkUrl));
            onSendError(new SendError.WithMessage(R.string.media_send_link_copied, null));
        } else {
            onSendError(new SendError.NotSupported(null));
        }
    }

    /** Copies a file:, content: or android.resource: uri into target; false on any I/O error. */
    protected final boolean copyLocalUri(Uri uri, File target) {
        try (InputStream in = service.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return false;
            }
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }

    /** Prepares the file off the main thread, then dispatches it on the main thread. */
    private static final class SendBlock extends SuspendLambda
            implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        private final MediaSender sender;

        SendBlock(MediaSender sender, Continuation continuation) {
            super(2, continuation);
            this.sender = sender;
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
            return ((SendBlock) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public Continuation create(Object value, Continuation<?> completion) {
            return new SendBlock(sender, completion);
        }

        @Override
        public Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            File dir = new File(sender.service.getCacheDir(), sender.getCacheDirName());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File sendFile = new File(dir, System.currentTimeMillis() + sender.getFileExtension());
            try {
                Object prepared = sender.prepareFile(sendFile, new SendMediaAsyncContinuation(null, this));
                if (!JobKt.isActive(getContext())) {
                    return Unit.INSTANCE;
                }
                if (prepared instanceof PreparedMedia) {
                    final PreparedMedia media = (PreparedMedia) prepared;
                    MainThreadUtils.mainHandler.post(() -> sender.dispatch(media));
                } else {
                    sender.postError(new SendError.Failed(null));
                }
            } catch (SendError e) {
                sender.postError(e);
            } catch (CancellationException e) {
                throw e;
            } catch (RuntimeException e) {
                sender.postError(new SendError.Failed(e));
            }
            return Unit.INSTANCE;
        }
    }

    public enum SendMode {
        /** Commit into the editor only. */
        INLINE,
        /** Commit into the editor, or share to any app when it does not take the type. */
        INLINE_OR_SHARE_TO_ANY_APP,
        /** Share to the editor's own app. */
        SHARE_TO_SAME_APP,
        /** Share to any app the user picks. */
        SHARE_TO_ANY_APP
    }

    /**
     * What to send with and whom to tell: onProgress gets Integer progress values, onError a
     * {@link SendError}, onComplete a {@link Completed}; extras carry per-send flags.
     */
    public static final class Config {
        public final KeyboardService service;
        public final SendMode mode;
        public final String shareText;
        public final Function1 onProgress;
        public final Function1 onError;
        public final Function1 onComplete;
        public final Map extras;

        public Config(KeyboardService service, SendMode mode, String shareText, Function1 onProgress,
                Function1 onError, Function1 onComplete, Map extras) {
            this.service = service;
            this.mode = mode;
            this.shareText = shareText;
            this.onProgress = onProgress;
            this.onError = onError;
            this.onComplete = onComplete;
            this.extras = extras;
        }
    }

    /** The file ready to send; compressed is true when it was re-encoded for sending. */
    public static final class PreparedMedia {
        public final File file;
        public final boolean compressed;
        public final MediaSendUtils.StickerMimeType mimeType;
        public final String linkUrl;

        public PreparedMedia(File file, boolean compressed, MediaSendUtils.StickerMimeType mimeType,
                String linkUrl) {
            this.file = file;
            this.compressed = compressed;
            this.mimeType = mimeType;
            this.linkUrl = linkUrl;
        }
    }

    /** Passed to onComplete; inline is false when the media went out through a share intent. */
    public static final class Completed {
        public final File file;
        public final boolean inline;
        public final boolean compressed;
        public final String packageName;

        public Completed(File file, boolean inline, boolean compressed, String packageName) {
            this.file = file;
            this.inline = inline;
            this.compressed = compressed;
            this.packageName = packageName;
        }
    }

    public static class SendError extends Exception {
        public SendError(Throwable cause) {
            super(cause);
        }

        public static class Cancelled extends SendError {
            public Cancelled(Throwable cause) {
                super(cause);
            }
        }

        public static class DownloadFailed extends SendError {
            public DownloadFailed(Throwable cause) {
                super(cause);
            }
        }

        public static class ProcessingFailed extends SendError {
            public ProcessingFailed(Throwable cause) {
                super(cause);
            }
        }

        public static class Failed extends SendError {
            public Failed(Throwable cause) {
                super(cause);
            }
        }

        /** An error whose string resource is shown to the user. */
        public static class WithMessage extends SendError {
            public final int messageRes;

            public WithMessage(int messageRes, Throwable cause) {
                super(cause);
                this.messageRes = messageRes;
            }
        }

        /** The editor's app takes neither this media type nor a share. */
        public static class NotSupported extends WithMessage {
            public NotSupported(Throwable cause) {
                super(R.string.media_send_not_supported, cause);
            }
        }
    }
}
