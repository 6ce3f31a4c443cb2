package app.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.galtaza.R
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * cultural_inheritors_accent: the mentors of one accent from the server, shown in sections by
 * accent, filtered by a search text and sorted by name or price.
 */
class MentorsViewModel(application: Application, @JvmField val api: MentorsApi) : AppViewModel(application) {
    val context: Context get() = getApplication()

    /** LoadingState, SuccessState(List<UserProfile>) or ErrorState. */
    val state = MutableStateFlow<BaseState>(LoadingState.INSTANCE)
    val searchText = MutableStateFlow("")
    val sortKey = MutableStateFlow(SORT_NAME)

    fun load(accent: String) {
        state.value = LoadingState.INSTANCE
        viewModelScope.launch {
            state.value = try {
                val response = api.getMentors(accent)
                val body = response.body()
                if (response.isSuccessful) {
                    // A null body or an empty list is an empty success, not an error.
                    SuccessState(body?.data.orEmpty().mapNotNull { item -> item.attributes?.toProfile(item.id, context) })
                } else {
                    val detail = try {
                        response.errorBody()?.string()?.let { JSONObject(it).getString("detail") }
                    } catch (e: Exception) {
                        null
                    }
                    ErrorState(context.getString(R.string.failed_to_load_mentors, detail ?: "Unknown error.", response.code()))
                }
            } catch (e: IOException) {
                ErrorState(context.getString(R.string.network_error, e.message))
            } catch (e: Exception) {
                ErrorState(e.localizedMessage ?: "Unknown error")
            }
        }
    }

    /** The loaded mentors whose names contain the search text, sorted, one section per accent code. */
    fun sections(): List<Pair<String, List<UserProfile>>> {
        @Suppress("UNCHECKED_CAST")
        val all = (state.value as? SuccessState)?.data as? List<UserProfile> ?: return emptyList()
        return sections(all, searchText.value, sortKey.value)
    }

    companion object {
        const val SORT_NAME = "name"
        const val SORT_PRICE = "price"

        fun sections(mentors: List<UserProfile>, search: String, sortKey: String): List<Pair<String, List<UserProfile>>> {
            val query = search.trim()
            val shown = mentors.filter {
                query.isEmpty() || it.nameDisplayed.contains(query, true) || it.userName.contains(query, true)
            }
            val sorted = if (sortKey == SORT_PRICE) shown.sortedBy { it.price } else shown.sortedBy { it.nameDisplayed.lowercase() }
            return sorted.groupBy { it.accent.code }.toList()
        }
    }
}
