/*
 * For kind 0, this click listener dismisses a SubscriptionSuccessDialog. For any other kind, it
 * deletes each word selected in a UserNativeWordListActivity's adapter from the shared
 * UserNativeWordStore and then reloads the list. All selected items are removed before loadWords
 * runs.
 */
package app.billing.purchase;

import android.view.View;

import com.ixtebex.billing.SubscriptionSuccessDialog;
import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordListActivity;
import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordStore;

import java.util.ArrayList;

public final class ClearWordsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ClearWordsClickListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((SubscriptionSuccessDialog) this.owner).dismiss();
                return;
            default:
                UserNativeWordListActivity userNativeWordListActivity = (UserNativeWordListActivity) this.owner;
                dalnevia.UserNativeWordAdapter userNativeWordAdapter = userNativeWordListActivity.adapter;
                // If the adapter has not been assigned yet, the click ends with an
                // uninitialized-property exception named mAdapter.
                if (userNativeWordAdapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                ArrayList selectedItems = userNativeWordAdapter.getSelectedItems();
                // The size is taken once before the loop. Each item is removed from the store by
                // its word string; the selection list itself is not changed.
                int size = selectedItems.size();
                int index = 0;
                while (index < size) {
                    Object item = selectedItems.get(index);
                    index++;
                    dalnevia.UserNativeWordItem word = (dalnevia.UserNativeWordItem) item;
                    UserNativeWordStore.holder.getInstance().removeWord(word.getWord());
                }
                // Reloading only after the loop lets the list show the store after every removal.
                userNativeWordListActivity.loadWords();
                return;
        }
    }
}
