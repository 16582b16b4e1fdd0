/*
 * Serves two unrelated callbacks that read the one target differently: onResult casts it to
 * ClearDataActivity and accept casts it to AffiliateSuggestionsController. Each instance must
 * therefore wrap the object that its callback expects.
 */
package affiliate.suggestions;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ResettableHolder;

import com.ixtebex.afflliatesuggestions.AffiliateSuggestionsView;
import com.ixtebex.promoteditem.PromotedItemManager;
import com.ixtebex.shortcuts.cleardata.ClearDataActivity;

import f.ResultCallback;

import pu.Intrinsics;

import q9.ItemCallback;

import app.common2.ViewConsumer;
import app.common2.ViewExtensions;

public final class AffiliateSuggestionsHandler implements ViewConsumer, ResultCallback {
   public final Object target;

   public AffiliateSuggestionsHandler(Object obj) {
      this.target = obj;
   }

   @Override
   public void onResult(Object result) {
      ClearDataActivity activity = (ClearDataActivity) this.target;
      // Calls the activity's installed or missing handler, depending on whether a package with
      // this fixed name is installed.
      if (PromotedItemManager.isAppInstalled(activity.getPackageManager(), "com.clusterdev.appconfigsaver")) {
         activity.onConfigSaverInstalled(false);
         return;
      }
      activity.onConfigSaverMissing();
   }

   @Override
   public void accept(View view) {
      // Wires up a newly given suggestions view: the close icon gets the dismiss listener, and a
      // new adapter tied to the controller is stored on the view and attached to the list with a
      // vertical linear layout.
      AffiliateSuggestionsController controller = (AffiliateSuggestionsController) this.target;
      AffiliateSuggestionsView aff = (AffiliateSuggestionsView) view;

      ResettableHolder holder = aff.holder;
      ViewExtensions.setClickListener((AppCompatImageView) holder.first, new AffiliateCloseClickListener(controller));
      aff.affiliateLinkAdapter = new AffiliateLinkAdapter(new ItemCallback(1, controller));

      RecyclerView recyclerView = (RecyclerView) holder.second;
      recyclerView.setLayoutManager(new LinearLayoutManager(aff.getContext()));

      AffiliateLinkAdapter adapter = aff.affiliateLinkAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("affiliateLinkAdapter");
         throw null;
      }
      recyclerView.setAdapter(adapter);
   }
}
