/*
 * Holds four unrelated single-argument callbacks behind one Function1, picking the body by caseId
 * and casting captured and the argument to that body's types. Case 0 sends impression pings for an
 * unselected tile pill, and case 1 runs a menu action for a clicked view. Case 2 renders a storage
 * analysis LoadState into the settings screen, and any other caseId joins two strings. The first
 * three cases return Unit and the last returns a String.
 */
package app.callbacks;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import timber.log.Timber;
import app.menu.ActionHandler;
import app.menu.BaseActionHandler;
import app.ui.binding.StorageBinding;
import com.ixtebex.promotedtiles.PromotedTilesController;
import com.ixtebex.promotedtiles.PromotedTilesView;
import com.ixtebex.promotedtiles.TilePillModel;
import com.ixtebex.storage.LoadState;
import com.ixtebex.storage.StorageAdapter;
import com.ixtebex.storage.StorageItem;
import com.ixtebex.storage.StorageSettingsActivity;

import java.util.List;

/**
 * Shared lambda body; {@code caseId} selects which behaviour runs.
 */
public final class MultiCaseLambda implements Function1 {
  /**
   * Values 0, 1 and 2 pick their own case; every other value falls through to the string join.
   */
  public final int caseId;
  public final Object captured;

  public MultiCaseLambda(int caseId, Object captured) {
    this.caseId = caseId;
    this.captured = captured;
  }

  @Override
  public final Object invoke(Object arg0) {
    switch (caseId) {
      case 0:
        {
          final PromotedTilesView v = (PromotedTilesView) captured;
          final TilePillRow p = (TilePillRow) arg0;
          if (p.isSelected) {
            // Skip counting impressions for selected pill.
            return Unit.INSTANCE;
          }
          // Count impressions.
          if (v.controller == null) {
            // An unattached controller throws here; an attached one is not used further, because
            // impressions go through a static call.
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
          }
          final TilePillModel pill = p.pill;
          pill.getClass();
          final Timber.Forest logger = Timber.Forest;
          logger.tag("PillsImpression");
          logger.d("Hitting impression urls: %s", pill.impressionUrls);
          final List<String> impressionUrls = pill.impressionUrls;
          // A pill with no impression URL list sends an empty list rather than null.
          PromotedTilesController.sendImpressions(
              impressionUrls == null ? EmptyList.INSTANCE : impressionUrls);
          return Unit.INSTANCE;
        }
      case 1:
        {
          final ActionHandler handler = (BaseActionHandler) captured;
          ((View) arg0).getClass();
          handler.handle();
          return Unit.INSTANCE;
        }
      case 2:
        {
          final StorageSettingsActivity activity = (StorageSettingsActivity) captured;
          final LoadState it = (LoadState) arg0;
          if (it instanceof LoadState.LoadedState) {
            // Show the content of the storage analysis result when analysis
            // is done.
            final StorageBinding storageBinding = activity.binding;
            if (storageBinding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
            storageBinding.loadingBar.setVisibility(View.GONE);
            final StorageBinding storageBinding2 = activity.binding;
            if (storageBinding2 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
            storageBinding2.contentView.setVisibility(View.VISIBLE);
            final StorageAdapter adapter = activity.adapter;
            // The items go to the adapter's differ first; the loop below only reads them to sum
            // sizes.
            final List<StorageItem> items = ((LoadState.LoadedState) it).items;
            adapter.getClass();
            adapter.differ.submitList(items, null);
            // Sums, in bytes, the sizes of enabled management items. Other item kinds, disabled
            // items and items with a null size add nothing.
            long total = 0L;

            for (final StorageItem storageItem : items) {
              boolean bool;
              if (storageItem instanceof StorageItem.ManagementItem) {
                bool = true;
              } else {
                bool = false;
              }
              StorageItem.ManagementItem managementItem;
              if (bool) {
                managementItem = (StorageItem.ManagementItem) storageItem;
              } else {
                managementItem = null;
              }
              if (managementItem == null) {
                continue;
              }
              if (managementItem.enabled) {
                final Long size = managementItem.size;
                if (size != null) {
                  final long actualSize = (long) size;
                  if (actualSize == -1L) {
                    // An item of unknown size (-1) would make the summed total
                    // incorrect, so the unknown size text is shown instead.
                    final StorageBinding storageBinding3 = activity.binding;
                    if (storageBinding3 == null) {
                      Intrinsics.throwUninitializedPropertyAccessException("binding");
                      throw null;
                    }
                    storageBinding3.totalSizeProgress.setVisibility(View.VISIBLE);
                    final StorageBinding storageBinding4 = activity.binding;
                    if (storageBinding4 == null) {
                      Intrinsics.throwUninitializedPropertyAccessException("binding");
                      throw null;
                    }
                    storageBinding4.totalSizeText.setVisibility(View.GONE);
                    // Returning here leaves the progress indicator showing and writes no total,
                    // even if later items have known sizes.
                    return Unit.INSTANCE;
                  }
                  total += (long) size;
                }
              }
            }
            final StorageBinding storageBinding5 = activity.binding;
            if (storageBinding5 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
            storageBinding5.totalSizeProgress.setVisibility(View.GONE);
            final StorageBinding storageBinding6 = activity.binding;
            if (storageBinding6 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
            storageBinding6.totalSizeText.setVisibility(View.VISIBLE);
            final StorageBinding storageBinding7 = activity.binding;
            if (storageBinding7 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
            // Uses binary units with integer division. For example, 524288000 bytes gives 500 MB,
            // 1610612736 bytes gives 1 GB, and a non-zero total under 1048576 bytes also prints 0
            // MB. Only an exact zero takes the literal 0 MB branch.
            final String concat =
                "Total "
                    .concat(
                        total == 0L
                            ? "0 MB"
                            : total < 1073741824L ? total / 1048576 + " MB" : total / 1073741824 + " GB");
            storageBinding7.totalSizeText.setText(concat);
          } else if (it instanceof LoadState.LoadingState) {
            // Show loading bar and its message while we are getting the analysis
            // results.
            final StorageBinding storageBinding8 = activity.binding;
            if (storageBinding8 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
            // While loading, the content is hidden, the total is replaced by its progress
            // indicator, and the state's message is shown with the loading bar.
            storageBinding8.loadingBar.setVisibility(View.VISIBLE);
            final StorageBinding storageBinding9 = activity.binding;
            if (storageBinding9 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
            storageBinding9.messageText.setText(((LoadState.LoadingState) it).message);
            final StorageBinding storageBinding10 = activity.binding;
            if (storageBinding10 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
            storageBinding10.contentView.setVisibility(View.GONE);
            final StorageBinding storageBinding11 = activity.binding;
            if (storageBinding11 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
            storageBinding11.totalSizeProgress.setVisibility(View.VISIBLE);
            final StorageBinding storageBinding12 = activity.binding;
            if (storageBinding12 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
            storageBinding12.totalSizeText.setVisibility(View.GONE);
          } else {
            // Any LoadState other than loaded or loading ends in an exception rather than leaving
            // the screen unchanged.
            throw new kotlin.NoWhenBranchMatchedException();
          }
          return Unit.INSTANCE;
        }
      default:
        {
          final String key = (String) captured;
          final String keyCode = (String) arg0;
          // A null keyCode throws here. A keyCode with visible characters is appended to key. A
          // blank keyCode returns the longer of the two, with keyCode winning a tie. For example,
          // key "a" with keyCode "b" gives "ab", while key "a" with a keyCode of two spaces gives
          // the two spaces.
          keyCode.getClass();
          if (!StringsKt.isBlank(keyCode)) {
            return key.concat(keyCode);
          }
          if (keyCode.length() >= key.length()) {
            return keyCode;
          }
          return key;
        }
    }
  }
}
