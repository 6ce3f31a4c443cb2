package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda

/*
 * The parts of the accent list (AccentSectionsAction): a section's header, its mentor rows, and the
 * rows' keys and content types.
 */

/** A section's header (the accent's name) as a lazy item's content. */
class AccentHeader(
    @JvmField val index: Int,
    @JvmField val name: String,
    @JvmField val info: DialectInfo?,
    @JvmField val colorScheme: MutableState<*>?,
) : (LazyItemScope, Composer, Int) -> Unit {
    private val body: @Composable LazyItemScope.() -> Unit = { AccentHeaderRow(name) }

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        (body as ComposableLambda).invoke(scope, composer, changed)
    }
}

/** A section's rows: one mentor each; a tap gives the mentor to onSelect. */
class AccentItemContent(
    private val items: List<*>,
    @Suppress("unused") private val searchText: String,
    @Suppress("unused") private val compact: Boolean,
    @Suppress("unused") private val sortKey: String,
    private val onSelect: Condition,
    @Suppress("unused") private val onHeaderClick: Function2<*, *, *>?,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    private val body: @Composable LazyItemScope.(Int) -> Unit = { index -> MentorRow(items[index] as UserProfile) { onSelect.invoke(it) } }

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (body as ComposableLambda).invoke(scope, index, composer, changed)
    }
}

/** The key of a list item; 8: a mentor's id. */
class ItemKey(@JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind.toInt()) {
        8 -> "mentor_" + (item as UserProfile).id
        else -> throw IllegalStateException("ItemKey kind $kind has no body")
    }
}

/** The key (from keyOf) or the content type (13: a mentor row) of the item at an index. */
class ItemSpec private constructor(private val keyOf: ((Any?) -> Any?)?, private val items: List<*>, private val kind: Byte) : (Int) -> Any? {
    constructor(keyOf: (Any?) -> Any?, items: List<*>) : this(keyOf, items, 0)

    constructor(items: List<*>, kind: Byte) : this(null, items, kind)

    override fun invoke(index: Int): Any? = keyOf?.invoke(items[index]) ?: when (kind.toInt()) {
        13 -> "mentor"
        else -> null
    }
}
