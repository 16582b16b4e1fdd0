/*
 * RecyclerView adapter that draws one card per AffiliateLinkItem. onCreateViewHolder looks up the
 * card's three child views into a binding. onBindViewHolder fills the query text and button label,
 * hides the online animation when asked, and attaches two listeners that both hand the item to the
 * one ItemCallback.
 */
package affiliate.suggestions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.emoji2.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import a3.ViewFinder;

import b4.ErrorReporter;

import flow.util.Collections2;

import app.ui.binding.EmojiCardBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.clusterdev.hindikeyboard.R;

import app.callbacks.ViewInflater;

import java.util.List;

import q9.ItemCallback;

import app.common2.ViewExtensions;

public final class AffiliateLinkAdapter extends RecyclerView.Adapter {
   public final ItemCallback listener;
   /**
    * The controller replaces this list as a whole and then calls notifyDataSetChanged; the adapter
    * only reads it.
    */
   public List<AffiliateLinkItem> items;

   public AffiliateLinkAdapter(ItemCallback listener) {
      this.listener = listener;
      this.items = Collections2.EMPTY;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      AffiliateLinkViewHolder holder = (AffiliateLinkViewHolder) viewHolder;
      AffiliateLinkItem item = this.items.get(position);
      EmojiCardBinding binding = holder.binding;
      binding.emojiText.setText(item.getText());
      TextView button = binding.button;

      button.setText(item.getButtonText());
      LottieAnimationView adapter = binding.animationView;
      int visibility;
      // 8 and 0 are View.GONE and View.VISIBLE; GONE also frees the animation's layout space.
      if (item.getHideOnline()) {
         visibility = 8;
      } else {
         visibility = 0;
      }

      adapter.setVisibility(visibility);
      // The card and its button get separate listener objects, but both forward the same item to
      // the same callback.
      ViewExtensions.setClickListener(holder.itemView, new AffiliateFindClickListener(this, item));
      ViewExtensions.setClickListener(button, new AffiliateTextClickListener(this, item));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View inflated = ViewInflater.inflateView(parent, R.layout.item_affiliate_suggestion, parent, false);

      // id of the first child view that could not be found
      int missingId = R.id.btnAffiliateFind;
      // Lookups run in order, and each success moves missingId on to the next ID, so a failure
      // leaves it naming the absent view. E.g. if the button and animation are found but tvQuery
      // is not, tvQuery is reported.
      Button button = (Button) ViewFinder.findChildViewById(inflated, R.id.btnAffiliateFind);
      if (button != null) {
         missingId = R.id.ivOnlineIcon;
         LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(inflated, R.id.ivOnlineIcon);
         if (animationView != null) {
            missingId = R.id.tvQuery;
            EmojiTextView emojiText = (EmojiTextView) ViewFinder.findChildViewById(inflated, R.id.tvQuery);
            if (emojiText != null) {
               CardView cardView = (CardView) inflated;
               EmojiCardBinding binding = new EmojiCardBinding(
                       cardView,
                       button, animationView, emojiText);
               return new AffiliateLinkViewHolder(binding);
            }
         }
      }
      // Reached only when a lookup fails; the error is reported and null is returned as the
      // holder.
      ErrorReporter.report("Missing required view with ID: ".concat(inflated.getResources().getResourceName(missingId)));
      return null;
   }

   /**
    * Holder whose item view is the card root; it keeps the binding so that binds skip repeated
    * view lookups.
    */
   public static final class AffiliateLinkViewHolder extends RecyclerView.ViewHolder {
      public final EmojiCardBinding binding;

      public AffiliateLinkViewHolder(EmojiCardBinding binding) {
         super(binding.cardView);
         this.binding = binding;
      }
   }
}
