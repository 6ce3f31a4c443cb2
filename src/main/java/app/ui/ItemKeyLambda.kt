package app.ui

/** A lazy list's per-item function over its list; 2: the content type of message_details' item i (its message's type). */
class ItemKeyLambda(@JvmField val items: List<*>, @JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = when (kind.toInt()) {
        2 -> (items[index as Int] as? io.agora.chat.ChatMessage)?.type
        else -> throw IllegalStateException("ItemKeyLambda kind $kind has no body")
    }
}
