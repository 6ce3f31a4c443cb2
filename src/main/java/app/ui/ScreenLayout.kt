package app.ui

import androidx.compose.runtime.mutableStateMapOf

/**
 * A screen's state per list item (the runtime's SnapshotStateMap, which mutableStateMapOf makes,
 * under the sources' name): reads and writes are tracked, so a row recomposes when its entry
 * changes. The seminars list keeps here which lessons show their details.
 */
class ScreenLayout : MutableMap<Any?, Any?> by mutableStateMapOf()
