package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Browse's map: its state (loading, or the regions by id) and the summary of the regions. */
sealed class MapUiState

object MapLoading : MapUiState()

data class MapResult(@JvmField val entries: Map<Int, Any?>) : MapUiState()

class MapViewModel : ViewModel() {
    @JvmField val state = MutableStateFlow<MapUiState>(MapLoading)
}

object MapParts {
    /** The regions the map holds, one line each. */
    @Composable
    @JvmStatic
    fun MapSummary(viewModel: MapViewModel) {
        val state by viewModel.state.collectAsState()
        Column {
            (state as? MapResult)?.entries?.values?.forEach { Text(it.toString()) }
        }
    }
}
