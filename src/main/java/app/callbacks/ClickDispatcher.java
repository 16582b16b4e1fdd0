/*
 * Routes one View click to one of five actions, chosen by caseId and applied to captured, which
 * each case casts to the type it needs. Case 0 steps the promoted tiles back a page and case 1
 * dismisses the quick message dialog. Case 2 clears the media search box and refreshes results,
 * and case 3 fires a prompt callback. Every other caseId updates a GIF screen. A caseId paired
 * with the wrong captured type fails with ClassCastException on the first click.
 */
package app.callbacks;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.DialogType;
import app.events.KeyboardService;
import app.mediasearch.MediaSearchInput;
import app.prompt.PromptCallback;
import app.ui.binding.ExecutorProviderFactory;
import app.ui.binding.SearchBarBinding;

import com.ixtebex.gifs.ui.GifsScreen;
import com.ixtebex.promotedtiles.PageState;
import com.ixtebex.promotedtiles.PromotedTilesController;
import com.ixtebex.promotedtiles.PromotedTilesView;

public final class ClickDispatcher implements View.OnClickListener {
  public final int caseId;
  public final Object captured;

  public ClickDispatcher(int caseId, Object captured) {
    this.caseId = caseId;
    this.captured = captured;
  }

  @Override
  public final void onClick(View v) {
    switch (caseId) {
      case 0:
        final PromotedTilesView promotedTilesView =
            (PromotedTilesView) captured;
        final PromotedTilesController tilePillsController =
            promotedTilesView.controller;
        // The view's controller may still be unset; a click before it is attached throws instead
        // of doing nothing.
        if (tilePillsController == null) {
          Intrinsics.throwUninitializedPropertyAccessException("controller");
          throw null;
        }
        final TilesPage page = tilePillsController.currentTiles;
        // Nothing happens before any page has loaded or on a page with no previous page.
        if (page != null && page.previousPage != null) {
          final boolean isEmojiPage =
              tilePillsController.pageState instanceof PageState.EmojiPage;
          tilePillsController.cancelRequests(true);
          tilePillsController.clearPendingRequest();
          // On an emoji page the current page is selected again rather than its parent. Otherwise
          // the previous page is looked up by its key, and a key absent from tilesByKey leaves the
          // selection unchanged.
          if (isEmojiPage) {
            tilePillsController.selectCampaign(page, null);
          } else {
            final TilesPage previousPageModel =
                tilePillsController.tilesByKey.get(page.previousPage);
            if (previousPageModel != null) {
              tilePillsController.selectCampaign(previousPageModel, null);
            }
          }
        }
        return;
      case 1:
        final KeyboardService keyboardService =
            (KeyboardService) captured;
        keyboardService.dialogManager.dismiss(DialogType.QuickMessageDialog);
        return;
      case 2:
        final MediaSearchInput mediaSearchInput =
            (MediaSearchInput) captured;
        final ExecutorProviderFactory mediaSearchViewBinding =
            mediaSearchInput.mediaSearchViewBinding;
        final KeyboardService keyboardService2 =
            mediaSearchInput.owner;
        // An unset binding throws before the owner keyboard is touched, so the reset and refresh
        // only follow a cleared search box.
        if (mediaSearchViewBinding != null) {
          ((SearchBarBinding) mediaSearchViewBinding.loggerProvider).searchEditText.setText(null);
          keyboardService2.keyboardView.reset();
          keyboardService2.refreshSearchResults();
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("mediaSearchViewBinding");
          throw null;
        }
        return;
      case 3:
        final PromptCallback promptCallback = (PromptCallback) captured;
        promptCallback.trigger();
        return;
      default:
        final GifsScreen gifsScreen =
            (GifsScreen) captured;
        gifsScreen.update(true);
    }
  }
}
