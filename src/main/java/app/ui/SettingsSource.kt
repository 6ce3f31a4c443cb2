package app.ui

/**
 * The app's settings endpoints, handed to the view models that keep settings; none of the sign-in
 * jobs calls one.
 */
interface SettingsSource
