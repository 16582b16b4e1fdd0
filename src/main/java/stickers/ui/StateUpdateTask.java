/*
 * Applies a new ViewState to a StickerViewModel's page. It first checks whether the model's
 * category is the controller's selected category or the result of the active search. Only then,
 * and only if the page view is on screen, does it call onUpdate. The state is stored on the model
 * and passed to the listener's render in every case.
 */
package stickers.ui;

import android.view.View;

import com.ixtebex.stickers.common.StickerPanelController;
import com.ixtebex.stickers.common.StickerScreenState;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import sticker.ui.StickerPageController;

import stickers.config.TabModel;

public final class StateUpdateTask implements Runnable {

  public final StickerViewModel view;
  public final ViewState state;

  public StateUpdateTask(StickerViewModel view, ViewState state) {
    this.view = view;
    this.state = state;
  }

  @Override
  public final void run() {
    StickerViewModel view = this.view;
    StickerPanelController controller = view.controller;
    TabModel.NetworkTab category = view.category;

    String categoryId = category.id;
    StickerScreenState curState = controller.state;

    // Stays null unless the controller is in search mode.
    StickerScreenState.SearchState searchState = null;
    if (curState instanceof StickerScreenState.SearchState) {
      searchState = (StickerScreenState.SearchState) curState;
    }

    Pair selectedCategory = controller.selectedCategory;
    String selectedId = null;
    // With no selection, selectedId stays null, so the first comparison fails for any non-null
    // category id.
    if (selectedCategory != null) {
      TabModel selected = (TabModel) selectedCategory.getSecond();
      if (selected != null) {
        selectedId = selected.getId();
      }
    }

    // Render right away only for the selected category or the current search result
    boolean isCurrent = Intrinsics.areEqual(selectedId, categoryId);
    if (!isCurrent) {
      String searchId = null;
      if (searchState != null) {
        TabModel.NetworkTab result = searchState.result;
        if (result != null) {
          searchId = result.id;
        }
      }
      isCurrent = Intrinsics.areEqual(searchId, categoryId);
    }

    // A page that is not shown skips onUpdate but still gets the state below.
    if (isCurrent) {
      View pageView = view.listener;
      if ((pageView != null) && pageView.isShown()) {
        view.onUpdate(state);
      }
    }

    // The state is stored before render, so the model keeps the latest state even when no listener
    // is attached.
    view.state = state;
    StickerPageController.Listener listener = view.listener;
    if (listener != null) {
      listener.render(state);
    }
  }
}
