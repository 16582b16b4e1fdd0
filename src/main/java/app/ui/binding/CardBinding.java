/*
 * Keeps only two views of a card, the content callback and the divider. The constructor also takes
 * the root card, header text, list, item binding and animation helpers but stores none of them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CardBinding {
    public final SourceHolderCallback content;

    public final View divider;

    public CardBinding(CardView rootView, TextView headerText, SourceHolderCallback content,
            RecyclerView recyclerView, View divider, CardItemBinding viewHolder, SharedHelpers animationCallback) {
        this.content = content;
        this.divider = divider;
    }
}
