/*
 * Forwards a tap on a whole suggestion card to the adapter's item callback with the card's item;
 * when the adapter has no callback, the tap does nothing.
 */
package affiliate.suggestions;

import android.view.View;

import q9.ItemCallback;

public final class AffiliateFindClickListener implements View.OnClickListener {
   public final AffiliateLinkAdapter adapter;

   public final AffiliateLinkItem item;

   public AffiliateFindClickListener(AffiliateLinkAdapter adapter, AffiliateLinkItem affiliateLinkItem) {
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
