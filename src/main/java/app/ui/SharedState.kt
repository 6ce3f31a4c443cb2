package app.ui

/** The process-wide state object that ComposeLayoutUtils holds as sharedState. */
class SharedState
