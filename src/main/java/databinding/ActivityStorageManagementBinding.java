package databinding;

import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.StorageBinding;

/**
 * Views of layout activity_storage_management under their layout ids; the load-state roles
 * (loading group, list, total size) are the {@link StorageBinding} fields of the same views.
 */
public final class ActivityStorageManagementBinding extends StorageBinding {

  public final ImageButton ivBack;
  public final Group loadingGroup;
  public final ProgressBar pbTotalSizeLoading;
  public final RecyclerView rvContent;
  public final TextView tvLoading;
  public final TextView tvTotalSize;

  public ActivityStorageManagementBinding(
      ConstraintLayout root,
      ImageButton ivBack,
      Group loadingGroup,
      ProgressBar pbTotalSizeLoading,
      RecyclerView rvContent,
      TextView tvLoading,
      TextView tvTotalSize) {
    super(root, loadingGroup, tvLoading, rvContent, pbTotalSizeLoading, tvTotalSize);
    this.ivBack = ivBack;
    this.loadingGroup = loadingGroup;
    this.pbTotalSizeLoading = pbTotalSizeLoading;
    this.rvContent = rvContent;
    this.tvLoading = tvLoading;
    this.tvTotalSize = tvTotalSize;
  }
}
