package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The storage screen's views (layout activity_storage_management) named by their role in the
 * load states: the loading group with its message, the list, and the total size or its spinner.
 */
public class StorageBinding {

  public final ConstraintLayout root;
  /** Group of the full-screen progress bar and its message (loadingGroup). */
  public final Group loadingBar;
  /** Message under the progress bar (tvLoading). */
  public final TextView messageText;
  /** The item list (rvContent). */
  public final RecyclerView contentView;
  /** Spinner shown in place of the total while a size is unknown (pbTotalSizeLoading). */
  public final View totalSizeProgress;
  /** The summed size, "Total …" (tvTotalSize). */
  public final TextView totalSizeText;

  public StorageBinding(
      ConstraintLayout root,
      Group loadingBar,
      TextView messageText,
      RecyclerView contentView,
      View totalSizeProgress,
      TextView totalSizeText) {
    this.root = root;
    this.loadingBar = loadingBar;
    this.messageText = messageText;
    this.contentView = contentView;
    this.totalSizeProgress = totalSizeProgress;
    this.totalSizeText = totalSizeText;
  }

  public ConstraintLayout getRoot() {
    return root;
  }
}
