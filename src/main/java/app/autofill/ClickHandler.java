/*
 * One click listener whose `kind` picks how `target` and `argument` are cast. Kind 0 logs autofill
 * suggestion usage. Kind 1 opens a store URL from a premium-features activity. Any other kind
 * forwards a promoted tile's click data to its holder. A target or argument of the wrong type for
 * its kind fails with `ClassCastException` on click.
 */
package app.autofill;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InlineSuggestionInfo;

import app.ui.listeners.AppSuggestionHolder;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.premium.PremiumfeaturesActivity;
import com.ixtebex.promotedtiles.PromotedTiles;

import toast.ToastPresenter;

public final class ClickHandler implements View.OnClickListener {
  public final Object target;
  public final int kind;
  public final Object argument;

  public ClickHandler(Object target, int kind, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void onClick(View v) {
    switch (kind) {
      case 0:
        AutoFillController.logUsage((AutoFillController) target, (InlineSuggestionInfo) argument);
        break;
      case 1:
        {
          PremiumfeaturesActivity activity = (PremiumfeaturesActivity) target;
          String storeUrl = (String) argument;
          // `startActivity` throws `ActivityNotFoundException` when no installed app handles the
          // URL; that case shows a string-resource toast instead of crashing.
          try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(storeUrl));
            activity.startActivity(intent);
          } catch (ActivityNotFoundException e) {
            ToastPresenter.showResource(R.string.whatsapp_not_installed);
          }
          break;
        }
      default:
        AppSuggestionHolder appSuggestionHolder = (AppSuggestionHolder) target;
        PromotedTiles.Tile gboardPromotedTileItem = (PromotedTiles.Tile) argument;
        // The tile's `clickData` goes straight to the holder's callback; nothing else about the
        // tile is used.
        appSuggestionHolder.onSuggestionClick.invoke(gboardPromotedTileItem.clickData);
        break;
    }
  }
}
