package com.ixtebex.storage

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import appsize.AppSizeAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import storage.StorageClearable

/**
 * Backs [StorageSettingsActivity]: lists what the app stores, grouped by category, with each
 * item's size, and clears items on request. Only one refresh or clear runs at a time
 * ([currentJob]).
 */
class StorageManagementViewModel(application: Application) : AndroidViewModel(application) {

    /** Posted to from any thread; the activity observes it as [state]. */
    @JvmField val loadState = MutableLiveData<LoadState>()

    @JvmField val state: LiveData<LoadState> = loadState

    /** The running refresh or clear; a new one cancels it first. */
    @JvmField var currentJob: Job? = null

    /** Recomputes the list. Items show with size -1 (still calculating) until the sizes are known. */
    fun refresh() {
        // Only the first load shows the full-screen loader; later refreshes update the list in place.
        if (loadState.value == null) {
            loadState.value = LoadState.LoadingState("Loading...")
        }
        currentJob?.cancel(null)
        currentJob = viewModelScope.launch(Dispatchers.IO) { refreshInternal(this@StorageManagementViewModel) }
    }

    /** Clears [clearable] and then lists everything again with fresh sizes. */
    suspend fun clearAndRefresh(clearable: StorageClearable) {
        clearable.clear(getApplication())
        refreshInternal(this)
    }

    /** Builds the row for [clearable]; [size] is null (no size), -1 (calculating) or bytes. */
    suspend fun getItem(size: Long?, clearable: StorageClearable): StorageItem.ManagementItem =
        StorageItem.ManagementItem(clearable, clearable.isEnabled(getApplication()), size, false, false)

    companion object {
        /** Categories in display order, each with the items shown under it. */
        private val GROUPS: List<Pair<String, List<StorageClearable>>> =
            listOf(
                "Downloads" to listOf(StorageClearable.HANDWRITING_MODEL, StorageClearable.CACHE),
                "Typing" to
                    listOf(
                        StorageClearable.ENGLISH_LEARNT_SUGGESTIONS,
                        StorageClearable.USER_REORDERED_NATIVE_WORDS,
                        StorageClearable.USER_ADDED_NATIVE_WORDS,
                    ),
                "Clipboard" to listOf(StorageClearable.CLIPBOARD_PINNED, StorageClearable.CLIPBOARD_RECENT),
                "Stickers" to
                    listOf(
                        StorageClearable.RECENT_STICKERS,
                        StorageClearable.FAVORITE_STICKERS,
                        StorageClearable.CUSTOM_STICKERS,
                    ),
                "Emojis and themes" to
                    listOf(StorageClearable.RECENT_EMOJIS, StorageClearable.CUSTOM_PHOTO_THEMES),
                "Settings" to listOf(StorageClearable.USER_SETTINGS),
                "App data" to listOf(StorageClearable.CLEAR_ALL),
            )

        /**
         * Posts the list twice: first with sizes still calculating (-1) so the rows show at
         * once, then with the measured sizes. Items whose clearable has no size keep null.
         */
        @JvmStatic
        suspend fun refreshInternal(viewModel: StorageManagementViewModel) {
            val context = viewModel.getApplication<Application>()
            val pending = ArrayList<StorageItem>()
            for ((title, clearables) in GROUPS) {
                pending.add(StorageItem.CategoryItem(title))
                clearables.forEachIndexed { i, clearable ->
                    // USER_SETTINGS and CLEAR_ALL are the entries without a size.
                    val sized =
                        clearable != StorageClearable.USER_SETTINGS && clearable != StorageClearable.CLEAR_ALL
                    val item = viewModel.getItem(if (sized) -1L else null, clearable)
                    item.first = i == 0
                    item.last = i == clearables.size - 1
                    pending.add(item)
                }
            }
            viewModel.loadState.postValue(LoadState.LoadedState(pending))

            val data = AppSizeAnalytics.calculator.apply(context)
            val measured =
                pending.map { item ->
                    if (item is StorageItem.ManagementItem) {
                        StorageItem.ManagementItem(
                            item.clearable, item.enabled, item.clearable.getSize(data), item.first, item.last)
                    } else {
                        item
                    }
                }
            viewModel.loadState.postValue(LoadState.LoadedState(measured))
        }
    }
}
