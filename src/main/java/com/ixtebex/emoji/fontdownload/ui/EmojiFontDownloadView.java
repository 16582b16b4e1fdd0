package com.ixtebex.emoji.fontdownload.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.stickers.received.ClickDispatcher;

import com.clusterdev.hindikeyboard.R;

import emoji.download.EmojiFontDownloadViewModel;

/**
 * Banner over the emoji list about the downloadable emoji font. It has four parts, of which the
 * view model shows one at a time: the offer to download, the running download's progress, the
 * error with a retry, and the success message.
 */
public final class EmojiFontDownloadView extends FrameLayout {

    /** Set through {@link #setViewModel}; the buttons act on it. */
    public EmojiFontDownloadViewModel viewModel;

    public final ProgressBar downloadProgressBar;
    public final TextView downloadProgressText;

    private final View downloadOffer;
    private final View downloadProgress;
    private final View downloadError;
    private final View downloadSuccess;

    public EmojiFontDownloadView(Context context) {
        this(context, null);
    }

    public EmojiFontDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.emoji_font_download_view, this, true);
        downloadOffer = findViewById(R.id.emojiFontDownloadOffer);
        downloadProgress = findViewById(R.id.emojiFontDownloadProgress);
        downloadError = findViewById(R.id.emojiFontDownloadError);
        downloadSuccess = findViewById(R.id.emojiFontDownloadSuccess);
        downloadProgressBar = findViewById(R.id.emojiFontDownloadProgressBar);
        downloadProgressText = findViewById(R.id.emojiFontDownloadProgressText);

        findViewById(R.id.emojiFontDownloadButton).setOnClickListener(v -> startDownload());
        findViewById(R.id.emojiFontDownloadRetryButton).setOnClickListener(v -> startDownload());
        // Cancelling stops the download and returns to the offer.
        findViewById(R.id.emojiFontDownloadCancelButton).setOnClickListener(new ClickDispatcher(2, this));
    }

    /** Attaches the view model and shows its current state. */
    public void setViewModel(EmojiFontDownloadViewModel viewModel) {
        this.viewModel = viewModel;
        viewModel.view = this;
        viewModel.updateView();
    }

    private void startDownload() {
        if (viewModel != null) {
            viewModel.onDownloadEmojiFontClicked();
        }
    }

    /** Hides every part and the banner itself. */
    public void hideDownloadViewItems() {
        hideDownloadView();
        hideDownloadProgress();
        hideDownloadError();
        hideDownloadSuccessMessage();
        setVisibility(View.GONE);
    }

    public void showDownloadView() {
        downloadOffer.setVisibility(View.VISIBLE);
    }

    public void hideDownloadView() {
        downloadOffer.setVisibility(View.GONE);
    }

    public void showDownloadProgress() {
        downloadProgress.setVisibility(View.VISIBLE);
    }

    public void hideDownloadProgress() {
        downloadProgress.setVisibility(View.GONE);
    }

    public void showDownloadError() {
        downloadError.setVisibility(View.VISIBLE);
    }

    public void hideDownloadError() {
        downloadError.setVisibility(View.GONE);
    }

    public void showDownloadSuccessMessage() {
        downloadSuccess.setVisibility(View.VISIBLE);
    }

    public void hideDownloadSuccessMessage() {
        downloadSuccess.setVisibility(View.GONE);
    }
}
