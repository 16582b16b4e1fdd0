package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

/** The download button of the status preview: its text, or a progress bar while saving. */
public final class DownloadButtonBinding {
    public final LinearLayout root;

    public final AppCompatTextView downloadButtonText;

    public final ProgressBar downloadProgress;

    public DownloadButtonBinding(LinearLayout root, AppCompatTextView downloadButtonText,
            ProgressBar downloadProgress) {
        this.root = root;
        this.downloadButtonText = downloadButtonText;
        this.downloadProgress = downloadProgress;
    }
}
