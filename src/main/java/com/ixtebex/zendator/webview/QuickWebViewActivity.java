package com.ixtebex.zendator.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.common2.ActivityUtils;
import app.onboarding.ActivityClickListener;
import app.syrelor.ClickHandler;
import app.ui.binding.QuickWebBinding;
import app.zendator.share.ShareProgress;

import com.clusterdev.hindikeyboard.R;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.io.FilesKt;

import toast.ToastPresenter;

/**
 * A plain WebView screen for quick messages. It loads the "url" extra, lets the page download the
 * files it offers (through the system DownloadManager, with a cancellable progress bar) and closes
 * from its close button.
 */
public final class QuickWebViewActivity extends AppCompatActivity {
    /** Mime types the page may hand over for download; other files open in another app. */
    public static final Set<String> allowedMimeTypes = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "image/jpeg", "image/png", "image/gif", "image/webp", "video/mp4", "audio/mpeg", "application/pdf")));

    /** Folder in the cache that holds files prepared for sharing (see ShareFileSupplier). */
    private static final String SHARE_FOLDER = "whatsapp_share";

    private static final long PROGRESS_POLL_MS = 500L;

    /** A download the DownloadManager is running for this screen. */
    public static final class DownloadInfo {
        public final long downloadId;
        public final String url;
        public final String fileName;

        public DownloadInfo(long downloadId, String url, String fileName) {
            this.downloadId = downloadId;
            this.url = url;
            this.fileName = fileName;
        }
    }

    public QuickWebBinding binding;
    public DownloadManager downloadManager;
    /** The running download, or null; the cancel button removes it. */
    public DownloadInfo pendingDownload;
    /** A URL waiting for the storage permission answer. */
    public String pendingDownloadUrl;
    /** Group id of the quick message this page belongs to, sent with share analytics. */
    public String quickMessageGroupId;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** On a grant, downloads the waiting URL; on a denial, says why nothing happens. */
    private final ActivityResultLauncher<String> storagePermission = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) {
                    String url = pendingDownloadUrl;
                    if (url != null) {
                        downloadFile(url);
                    }
                } else {
                    ToastPresenter.show(R.string.failed_to_download_file_permission);
                }
                // Cleared in both branches, so a later result cannot download the same URL again.
                pendingDownloadUrl = null;
            });

    private final Runnable progressPoll = this::pollDownload;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = QuickWebBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Intent intent = getIntent();
        quickMessageGroupId = intent.getStringExtra("quick_message_group_id");
        binding.ivClose.setOnClickListener(new ClickHandler(1, this));
        binding.ivCancelDownload.setOnClickListener(new ActivityClickListener(this, 1));
        updateDownloadViews(false, false);

        WebView webView = binding.webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links meant for other apps leave the WebView; the rest load in place.
                if (ActivityUtils.shouldOpenExternally(url) || url.startsWith("mailto:") || url.startsWith("tel:")) {
                    openExternally(url);
                    return true;
                }
                return false;
            }
        });
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (mimeType != null && allowedMimeTypes.contains(mimeType)) {
                requestDownload(url);
            } else {
                openExternally(url);
            }
        });
        String url = intent.getStringExtra("url");
        if (url == null) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    /** The close button: steps back in the page history first, and closes at its start. */
    public void handleClick() {
        WebView webView = binding.webView;
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            close(false, false);
        }
    }

    /**
     * Finishes the screen. shared sets RESULT_OK instead of RESULT_CANCELED; unless
     * keepShareFiles, the files prepared for sharing are deleted first.
     */
    public void close(boolean shared, boolean keepShareFiles) {
        handler.removeCallbacks(progressPoll);
        if (!keepShareFiles) {
            FilesKt.deleteRecursively(new File(getCacheDir(), SHARE_FOLDER));
        }
        setResult(shared ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    /** Downloads url, asking for the storage permission first where Android still needs it. */
    public void requestDownload(String url) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            pendingDownloadUrl = url;
            storagePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        downloadFile(url);
    }

    /** Starts a DownloadManager download of url into Downloads and shows its progress. */
    public void downloadFile(String url) {
        if (downloadManager == null) {
            ToastPresenter.show(R.string.failed_to_download_file);
            return;
        }
        String fileName = URLUtil.guessFileName(url, null, null);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        long downloadId = downloadManager.enqueue(request);
        pendingDownload = new DownloadInfo(downloadId, url, fileName);
        updateDownloadViews(true, true);
        handler.removeCallbacks(progressPoll);
        handler.post(progressPoll);
    }

    /**
     * Shows or hides the download bar. indeterminate makes the bar spin while the size is not
     * known yet.
     */
    public void updateDownloadViews(boolean downloading, boolean indeterminate) {
        binding.downloadBar.setVisibility(downloading ? View.VISIBLE : View.GONE);
        binding.progressBar.setIndeterminate(indeterminate);
        if (!downloading) {
            binding.progressBar.setProgress(0);
            handler.removeCallbacks(progressPoll);
        }
    }

    /** Reads the pending download's state and repeats while it runs. */
    private void pollDownload() {
        DownloadInfo download = pendingDownload;
        if (download == null || downloadManager == null) {
            return;
        }
        int status = -1;
        long done = 0L;
        long total = -1L;
        try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(download.downloadId))) {
            if (cursor != null && cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            }
        }
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            pendingDownload = null;
            updateDownloadViews(false, false);
            ToastPresenter.show(R.string.download_completed);
        } else if (status == DownloadManager.STATUS_FAILED || status == -1) {
            // -1: the download is gone (removed outside this screen).
            pendingDownload = null;
            updateDownloadViews(false, false);
            if (status == DownloadManager.STATUS_FAILED) {
                ToastPresenter.show(R.string.failed_to_download_file);
            }
        } else {
            boolean sizeKnown = total > 0;
            updateDownloadViews(true, !sizeKnown);
            if (sizeKnown) {
                showProgress(new ShareProgress((int) (done * 100 / total)));
            }
            handler.postDelayed(progressPoll, PROGRESS_POLL_MS);
        }
    }

    private void showProgress(ShareProgress progress) {
        binding.progressBar.setProgress(progress.progress);
    }

    private void openExternally(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivitySafely(this, intent);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(progressPoll);
        super.onDestroy();
    }
}
