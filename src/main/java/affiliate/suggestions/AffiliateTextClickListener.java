/*
 * Forwards a tap on a card's button to the adapter's item callback with the card's item, just as
 * the whole-card listener does; nothing happens when the callback is null.
 */
package affiliate.suggestions;

import android.view.View;

import q9.ItemCallback;

public final class AffiliateTextClickListener implements View.OnClickListener {
   public final AffiliateLinkAdapter adapter;

   public final AffiliateLinkItem item;

   public AffiliateTextClickListener(AffiliateLinkAdapter adapter, AffiliateLinkItem affiliateLinkItem) {
      this.adapter = adapter;
      this.item = affiliateLinkItem;
   }

   @Override
   public final void onClick(View view) {
      ItemCallback listener = this.adapter.listener;
      if (listener != null) {
         listener.invoke(this.item);
      }
   }
}
