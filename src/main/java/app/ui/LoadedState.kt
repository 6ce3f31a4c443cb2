package app.ui

/** A loaded list (ListState): the items, and a map of what the rows show beside them. */
class LoadedState(@JvmField val items: List<*>, @JvmField val itemMap: Map<*, *>) : BaseState() {
    override fun equals(other: Any?) = other is LoadedState && other.items == items && other.itemMap == itemMap

    override fun hashCode() = items.hashCode() * 31 + itemMap.hashCode()

    override fun toString() = "Loaded(items=$items, itemMap=$itemMap)"
}
