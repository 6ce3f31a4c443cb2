package app.ui

/**
 * The entries of an enum in declaration order, as Kotlin's EnumEntries gives them (that sealed
 * interface can't be implemented here): a read-only list over the enum's values, built once by
 * [Strings.enumEntries] for the enum's static `entries` field.
 */
class ConversationList<E : Enum<E>>(private val values: Array<E>) : AbstractList<E>() {
    override val size: Int
        get() = values.size

    override fun get(index: Int): E = values[index]
}
