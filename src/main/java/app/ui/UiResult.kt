package app.ui

/** The state of a screen's data that loads from the server: loading, loaded, or failed with a message. */
sealed interface UiResult

object UiLoading : UiResult

data class UiSuccess(@JvmField val data: Any?) : UiResult

data class UiError(@JvmField val message: String) : UiResult
