package app.ui

/** Why an action of the app failed, as the screens tell it. */
enum class FailureReason { FAILURE_UNEXPECTED_ERROR, CANCELLED }
