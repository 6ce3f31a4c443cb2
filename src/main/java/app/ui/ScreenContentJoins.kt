@file:JvmName("ScreenContentJoins")

package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/*
 * ScreenContentLambda's library calls that Java can't make itself (value-class results, composable
 * lambdas), and the list-state calls of its BatchDispatchJob.
 */

/** The top of the padding (PaddingValues.calculateTopPadding), in dp. */
fun top(padding: PaddingValues): Float = padding.calculateTopPadding().value

/** foundation's HorizontalPager with the page content the compiled caller built (a PagerScope.(page) composable). */
@Suppress("UNCHECKED_CAST")
@Composable
fun HorizontalPagerJoin(state: PagerState, modifier: Modifier, pageContent: Function4<*, *, *, *, *>) {
    HorizontalPager(state, modifier, pageContent = pageContent as @Composable PagerScope.(Int) -> Unit)
}

/** LazyListState.animateScrollToItem as the compiled caller calls it, on the class. */
suspend fun LazyListState.Companion.animateTo(state: LazyListState, index: Int) = state.animateScrollToItem(index)

/**
 * What the list shows first once the scroll is done (its first visible item): BatchDispatchJob
 * reads it for a log message that R8 removed, so only the read is left.
 */
fun LazyListState.onScrolledToEnd(): Int = firstVisibleItemIndex

/** kotlinx's delay, under the name BatchDispatchJob calls it by. */
object ChatDelays {
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
