package storage

import com.ixtebex.storage.StorageManagementViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body [ClearItemAction] launches: clears [clearable] and then refreshes the list,
 * both through [viewModel]. [completion] is unused: launch supplies the continuation on invoke.
 */
class ClearAndRefreshBlock(
    private val clearable: StorageClearable,
    private val viewModel: StorageManagementViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<in Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        val block: suspend () -> Unit = { viewModel.clearAndRefresh(clearable) }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
