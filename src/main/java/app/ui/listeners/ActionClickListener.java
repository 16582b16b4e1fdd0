/*
 * Routes a click to one of three handlers picked by kind, casting target and data to types that
 * depend on that kind. Case 0 passes the tile's app to the view state's listener. Case 1 logs two
 * analytics events and then resubmits the failed request through the screen's controller. The
 * default case reads the controller's state and opens the delete dialog with the current
 * selection.
 */
package app.ui.listeners;

import android.view.View;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;
import app.fonts.FontActions;
import app.zendator.share.ShareFileSupplier;

import kotlin.collections.EmptyList;

import com.ixtebex.promotedtiles.TileItem;
import com.ixtebex.stickers.common.StickerPanelController;
import com.ixtebex.stickers.common.StickerScreenState;
import com.ixtebex.stickers.common.StickersScreen;
import com.ixtebex.writingassistant.SuggestionItem;
import com.ixtebex.writingassistant.SuggestionState;
import com.ixtebex.writingassistant.WritingAssistantController;
import com.ixtebex.writingassistant.WritingAssistantScreen;

import java.util.List;

import keyboard.input.Analytics;
import keyboard.input.KeyboardSessionEvent;

/**
 * Click listener shared by several screens; {@code kind} selects the action: 0 opens a promoted
 * app tile, 1 retries a failed writing-assistant request, anything else opens the sticker delete
 * dialog.
 */
public final class ActionClickListener implements View.OnClickListener {
   /**
    * Target and data are typed as Object; their real types must match kind, or the casts in
    * onClick throw ClassCastException when the click arrives.
    */
   public final Object target;
   public final int kind;
   public final Object data;

   @Override
   public void onClick(final View view) {
      // Stays null unless the controller's state is a SelectionState; the default case reads it
      // for both the sticker list and the hide flag.
      StickerScreenState.SelectionState selection = null;
      switch (this.kind) {
         case 0: {
            ViewState viewState = (ViewState)this.target;
            TileItem.AppTile item = (TileItem.AppTile)this.data;
            viewState.listener.onAppClick(item.app);
            return;
         }

         case 1: {
            WritingAssistantScreen screen = (WritingAssistantScreen)this.target;
            SuggestionState payload = (SuggestionState)this.data;
            int stable = WritingAssistantScreen.$stable;
            AnalyticsLogger.log(AnalyticsEvent.AI_ERROR_RETRY_CLICKED);
            Analytics.track(new KeyboardSessionEvent.IconClicked("ic_ai_error_retry"));
            WritingAssistantController controller = screen.controller;
            // Assumes the payload is the Failed state; any other SuggestionState throws
            // ClassCastException here.
            SuggestionItem.Request request = ((SuggestionState.Failed)payload).request;
            controller.submit(request);
            return;
         }

         default: {
            StickerPanelController controller = (StickerPanelController)this.target;
            StickersScreen screen = (StickersScreen)this.data;
            // Built with kind 2 and the screen, then passed to the supplier together with the
            // controller.
            FontActions deleteCallback = new FontActions(2, screen);
            StickerScreenState state = controller.state;
            if (state instanceof StickerScreenState.SelectionState) {
               selection = (StickerScreenState.SelectionState)state;
            }
            ShareFileSupplier supplier = new ShareFileSupplier(deleteCallback, 1, controller);
            List stickers;
            // Falls back to an empty list so the dialog never gets null: with no SelectionState,
            // stickers is EmptyList and the hide flag passed below is false.
            if (selection == null || (stickers = selection.selectedStickers) == null) {
               stickers = EmptyList.INSTANCE;
            }
            controller.showDeleteDialog(view, supplier, stickers, controller.context, selection != null ? selection.isHideAction : false);
            return;
         }
      }

   }

   /**
    * Nothing is checked here; a mismatch between kind and the argument types only shows up on the
    * first click.
    */
   public ActionClickListener(final Object target, final int kind, final Object data) {
      this.target = target;
      this.kind = kind;
      this.data = data;
   }
}
