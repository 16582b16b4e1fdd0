/*
 * Continuation for StorageManagementViewModel.getItem. L$0 and L$1 carry a Long and a
 * StorageClearable across its suspension, and value holds the result it is resumed with.
 */
package storage;

import com.ixtebex.storage.StorageManagementViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.ixtebex.storage.StorageManagementViewModel", f = "StorageManagementViewModel.kt", l = {124}, m = "getItem", v = 1)
public final class GetItemContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object value;
    public int label;
    public Long L$0;
    public StorageClearable L$1;
    public final StorageManagementViewModel viewModel;

    public GetItemContinuation(StorageManagementViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        value = result;
        // Sets the sign bit of label before calling getItem again with null arguments and this
        // object.
        label |= 0x80000000;
        return viewModel.getItem(null, null, this);
    }
}
