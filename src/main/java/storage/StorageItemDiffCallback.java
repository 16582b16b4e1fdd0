/*
 * DiffUtil item callback for lists of StorageItem.
 */
package storage;

import androidx.recyclerview.widget.DiffUtil;

import com.ixtebex.storage.StorageItem;

public final class StorageItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        StorageItem old = (StorageItem) oldItem;
        StorageItem anew = (StorageItem) newItem;
        return old.equals(anew);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        StorageItem old = (StorageItem) oldItem;
        StorageItem anew = (StorageItem) newItem;
        // Items count as the same when their runtime classes match, so each class acts as one
        // identity. Field changes then surface through equals in areContentsTheSame.
        return old.getClass() == anew.getClass();
    }
}
