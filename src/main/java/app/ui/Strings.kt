package app.ui

import kotlin.jvm.internal.Intrinsics

/**
 * Kotlin's compiler intrinsics under the name the decompiled Java files call them by (the
 * equality and lateinit checks of kotlin.jvm.internal.Intrinsics, and an enum's entries list).
 * Shared: other areas add their members here.
 */
object Strings {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)

    /** Throws UninitializedPropertyAccessException for a lateinit property read before it was set. */
    @JvmStatic
    fun throwUninitializedProperty(propertyName: String) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName)
    }

    /** The entries of an enum in declaration order, for its static `entries` field. */
    @JvmStatic
    fun <E : Enum<E>> enumEntries(values: Array<E>): ConversationList<E> = ConversationList(values)
}
