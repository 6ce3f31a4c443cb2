package app.ui

/*
 * Kotlin runtime helpers under the names the compiled state machines call them by.
 */

/** kotlin.Unit, as the compiled code reads it (UnitValue.INSTANCE, UnitValue.instance). */
object UnitValue {
    @JvmField
    val INSTANCE: Unit = Unit

    @JvmStatic
    val instance: Unit
        get() = Unit
}

/** kotlin.ResultKt.throwOnFailure: rethrows the failure a raw result carries. */
object ResultChecks {
    @JvmStatic
    fun checkResult(result: Any?) = ResultUtils.throwOnFailure(result)

    @JvmStatic
    fun throwOnFailure(result: Any?) = ResultUtils.throwOnFailure(result)
}

/** The failures the compiled code raises: an illegal state, and a when without a matching branch. */
object Failures {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}
