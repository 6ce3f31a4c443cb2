package app.ui

import androidx.compose.foundation.pager.PagerState

/**
 * A pager's state (foundation's PagerState, as rememberPagerState makes it: the first page, its
 * offset and the page count's source), under the name the compiled callers use.
 */
class DialogContent(currentPage: Int, currentPageOffsetFraction: Float, private val pageCountSource: Function0<Any?>) :
    PagerState(currentPage, currentPageOffsetFraction) {
    override val pageCount: Int get() = pageCountSource.invoke() as Int
}
