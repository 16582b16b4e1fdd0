/*
 * Continuation for StorageManagementViewModel.refreshInternal. The lists L$0 to L$2 and the int
 * I$0 hold locals across its suspension points.
 */
package storage;

import java.util.List;

import com.ixtebex.storage.StorageManagementViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.ixtebex.storage.StorageManagementViewModel", f = "StorageManagementViewModel.kt", l = {51, 52, 54, 55, 56, 58, 59, 61, 62, 63, 65, 66, 68, 70}, m = "refreshInternal", v = 1)
public final class RefreshInternalContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object value;
    public int label;
    public List L$0;
    public int I$0;
    public List L$1;
    public List L$2;
    public final StorageManagementViewModel viewModel;

    public RefreshInternalContinuation(StorageManagementViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        value = result;
        // Sets the top bit 0x80000000 of label after recording the result, then calls
        // refreshInternal again with this object.
        label |= 0x80000000;
        return StorageManagementViewModel.refreshInternal(viewModel, this);
    }
}
