package app.ui

import androidx.compose.foundation.lazy.LazyListState

/** Scrolls the list to the item at [index] (LazyListState.scrollToItem). */
suspend fun LazyListState.scrollToIndex(index: Int) = scrollToItem(index)

/** A list's scroll state, which LikeUpdateJob kind 2 scrolls to an item. */
class SyncTask(@JvmField val listState: LazyListState)
