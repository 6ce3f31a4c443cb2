package app.ui

/** Which form the authentication screen shows. */
enum class AuthScreenMode { LOGIN, SIGN_UP }
