/*
 * Shows the storage management screen: a RecyclerView of storage rows fed by a
 * StorageManagementViewModel. The constructor sets up a lazily created view model and an adapter
 * whose clear handler is bound to this activity. onCreate binds the layout, attaches the adapter
 * and observes the view model's state LiveData through a LiveDataObserver, and onResume asks the
 * view model to refresh. finish applies any pop animations passed in the intent, and SizeFormatter
 * produces the size texts the adapter shows.
 */
package com.ixtebex.storage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.language2.ActionClickListener;

import analytics.AnalyticsLogger;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.MultiCaseLambda;

import com.clusterdev.hindikeyboard.R;

import app.common2.ActivityUtils;
import app.common2.ViewExtensions;

import databinding.ActivityStorageManagementBinding;

import app.eventname.AnalyticsEvent;

import kotlin.jvm.internal.Reflection;

/**
 * Activity responsible for managing storage
 */
public final class StorageSettingsActivity extends AppCompatActivity {

  public static final int ZERO_VALUE = 0;
  public final StorageAdapter adapter;
  /**
   * Created on the first getValue; the lambdas defer the store, factory and extras lookups until
   * then, so nothing touches the activity's ViewModelStore during construction.
   */
  public final ViewModelLazy<StorageManagementViewModel> viewModel;
  public ActivityStorageManagementBinding binding;

  public StorageSettingsActivity() {
    viewModel =
        new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(StorageManagementViewModel.class),
            () -> getViewModelStore(),
            () -> getDefaultViewModelProviderFactory(),
            () -> getDefaultViewModelCreationExtras());
    // The handler is bound to this activity with arity 1; its invoke casts the receiver back to
    // StorageSettingsActivity to host the confirmation dialog.
    adapter =
        new StorageAdapter(
            new ClearClickHandler(1, this, StorageSettingsActivity.class, "onClickClear", "onClickClear(Lcom/ixtebex/storage/StorageClearable;)V", 0));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    ActivityUtils.setupWindow(this, true, true);
    super.onCreate(savedInstanceState);

    View view =
        getLayoutInflater().inflate(R.layout.activity_storage_management, null, false);
    // Bind the layout's views; the first one missing is reported below.
    int missingId = R.id.barrierRightItems;
    // barrierRightItems, barrierToolbar, pbLoading, topSpace and tvTitle are checked only for
    // presence; the other found views go into the binding.
    if ((Barrier) ViewBindings.findChildViewById(view, R.id.barrierRightItems) != null) {
      missingId = R.id.barrierToolbar;
      if ((Barrier) ViewBindings.findChildViewById(view, R.id.barrierToolbar) != null) {
        missingId = R.id.ivBack;
        ImageButton ivBack = (ImageButton) ViewBindings.findChildViewById(view, R.id.ivBack);
        if (ivBack != null) {
          missingId = R.id.loadingGroup;
          Group loadingGroup = (Group) ViewBindings.findChildViewById(view, R.id.loadingGroup);
          if (loadingGroup != null) {
            missingId = R.id.pbLoading;
            if ((ProgressBar) ViewBindings.findChildViewById(view, R.id.pbLoading) != null) {
              missingId = R.id.pbTotalSizeLoading;
              ProgressBar pbTotalSizeLoading =
                  (ProgressBar) ViewBindings.findChildViewById(view, R.id.pbTotalSizeLoading);
              if (pbTotalSizeLoading != null) {
                missingId = R.id.rvContent;
                RecyclerView rvContent =
                    (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvContent);
                if (rvContent != null) {
                  missingId = R.id.topSpace;
                  if ((Space) ViewBindings.findChildViewById(view, R.id.topSpace) != null) {
                    missingId = R.id.tvLoading;
                    TextView tvLoading =
                        (TextView) ViewBindings.findChildViewById(view, R.id.tvLoading);
                    if (tvLoading != null) {
                      missingId = R.id.tvTitle;
                      if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTitle)
                          != null) {
                        missingId = R.id.tvTotalSize;
                        TextView tvTotalSize =
                            (TextView) ViewBindings.findChildViewById(view, R.id.tvTotalSize);
                        if (tvTotalSize != null) {
                          ConstraintLayout root = (ConstraintLayout) view;
                          binding =
                              new ActivityStorageManagementBinding(
                                  root,
                                  ivBack,
                                  loadingGroup,
                                  pbTotalSizeLoading,
                                  rvContent,
                                  tvLoading,
                                  tvTotalSize);
                          setContentView(root);

                          ActivityUtils.applyInsets(binding.root);

                          // A non-null saved state means the activity is being recreated, so the
                          // page-open event is logged only on first creation.
                          if (savedInstanceState == null) {
                            AnalyticsLogger.logEvent(AnalyticsEvent.STORAGE_PAGE_OPENED);
                          }

                          ViewExtensions.setClickListener(binding.ivBack, new ActionClickListener(1, this));

                          binding.rvContent.setAdapter(adapter);
                          binding.rvContent.setHasFixedSize(true);
                          // With no item animator, list updates from the differ apply without
                          // change animations.
                          binding.rvContent.setItemAnimator(null);
                          binding.rvContent.setLayoutManager(new LinearLayoutManager(this));

                          // getValue creates the view model here if needed; observing with this
                          // activity as lifecycle owner delivers state only while it is active and
                          // stops when it is destroyed.
                          viewModel
                              .getValue()
                              .state
                              .observe(this, new LiveDataObserver(new MultiCaseLambda(2, this)));
                          return;
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
        .getResourceName(missingId)));
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Runs on every resume, including the first one right after onCreate.
    viewModel.getValue().refresh();
  }

  @Override
  public final void finish() {
    super.finish();
    final Intent intent = getIntent();
    if (intent == null) {
      return;
    }
    // Get overrides for new pendingTransitions that are passed with intent.
    // Defaults to -1 if the value is not populated.
    int enterAnim =
        intent.getIntExtra("android-support-navigation:ActivityNavigator:popEnterAnim", -1);
    int exitAnim =
        intent.getIntExtra("android-support-navigation:ActivityNavigator:popExitAnim", -1);
    // No override when both extras are missing; when just one is set, the other becomes 0, which
    // means no animation, e.g. enter set and exit -1 gives overridePendingTransition(enter, 0).
    if (enterAnim == -1 && exitAnim == -1) {
      return;
    }
    if (enterAnim == -1) {
      enterAnim = 0;
    }
    if (exitAnim == -1) {
      exitAnim = 0;
    }
    overridePendingTransition(enterAnim, exitAnim);
  }

  /**
   * Formats byte counts into human-readable sizes
   */
  public static final class SizeFormatter {

    /**
     * Uses integer division with 1024-based units, so values round down: 0 gives "0 KB", 1 to 1023
     * and any negative value give "1 KB", 1536 gives "1 KB", 1572864 gives "1 MB", and 3221225472
     * gives "3 GB".
     */
    public static String formatSize(long bytes) {
      if (bytes == 0) {
        return "0 KB";
      } else if (bytes < 1024) {
        return "1 KB";
      } else if (bytes < 1024 * 1024) {
        return (bytes / 1024) + " KB";
      } else if (bytes < 1024 * 1024 * 1024) {
        return (bytes / (1024 * 1024)) + " MB";
      } else {
        return (bytes / (1024 * 1024 * 1024)) + " GB";
      }
    }
  }
}
