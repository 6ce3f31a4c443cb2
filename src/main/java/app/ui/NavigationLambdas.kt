package app.ui

import android.net.Uri
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The navigation lambdas of the route adapters (ContentLambda3): kind-byte classes, the kind picks
 * the body. They navigate to a route or go back; voice_selection and speaker_review_screen hand
 * their results over through the voice_selection entry's saved state.
 */

/** voice_selection's saved-state keys: the tab to show, and the speaker review's results. */
object VoiceSelectionKeys {
    const val TARGET_TAB = "TARGET_TAB_INDEX_KEY"
    const val SPEAKER_DATA_CHANGED = "HAS_SPEAKER_DATA_CHANGED_KEY"
    const val CONFIRMED_SPEAKER = "CONFIRMED_SPEAKER_ID_KEY"

    /** The voice models tab, where the speakers are listed. */
    const val MODELS_TAB = 2

    /** Back from the speaker review to voice_selection's models tab, with what the review changed. */
    fun returnFromSpeakerReview(nav: NavController, changed: Boolean, confirmedSpeakerId: String?) {
        nav.previousBackStackEntry?.savedStateHandle?.let { state ->
            state[TARGET_TAB] = MODELS_TAB
            state[SPEAKER_DATA_CHANGED] = changed
            if (confirmedSpeakerId != null) state[CONFIRMED_SPEAKER] = confirmedSpeakerId
        }
        nav.popBackStack()
    }
}

/**
 * The route adapters' two-argument navigation, nested because the apply form's files already use
 * the name Callback1 in this package (ContentLambda3 imports it).
 */
object RouteCallbacks {
    /**
     * 5: the consultation tab opens a conversation (its id and type) in message_details; 3: the
     * speaker review chooses its speaker as the voice (speaker id, whether the speaker's data
     * changed) and returns to voice_selection.
     */
    class Callback1(@JvmField val navController: NavController, @JvmField val kind: Byte) : (Any?, Any?) -> Any? {
        override fun invoke(first: Any?, second: Any?): Any? {
            when (kind.toInt()) {
                5 -> navController.navigate("message_details?convo_id=${Uri.encode(first.toString())}&convo_type=${Uri.encode(second.toString())}")
                3 -> VoiceSelectionKeys.returnFromSpeakerReview(navController, second == true, first as String)
                else -> throw IllegalStateException("Callback1 kind $kind has no body")
            }
            return Unit
        }
    }
}

/** One-argument navigation: 1 the culture tab opens an article (its shared uuid); 2 voice_selection opens a route. */
class NavigationAction(@JvmField val navController: NavController, @JvmField val kind: Byte) : ClickAction {
    override fun invoke(value: Any?): Any? {
        when (kind.toInt()) {
            1 -> navController.navigate("article_details?article_id=${Uri.encode(value.toString())}")
            2 -> navController.navigate(value as String)
            else -> throw IllegalStateException("NavigationAction kind $kind has no body")
        }
        return Unit
    }
}

/** 7: the speaker review's back: to voice_selection's models tab, which reloads the speakers. */
class NavigationHandler(@JvmField val navController: NavController, @JvmField val kind: Byte) : ButtonContent {
    override fun execute(): Any? {
        when (kind.toInt()) {
            7 -> VoiceSelectionKeys.returnFromSpeakerReview(navController, true, null)
            else -> throw IllegalStateException("NavigationHandler kind $kind has no body")
        }
        return Unit
    }
}

/** 17: voice_selection's tab row selects a tab. */
class IntStateUpdater(@JvmField val state: IntState, @JvmField val kind: Byte) : ClickAction {
    override fun invoke(value: Any?): Any? {
        state.setIntValue(value as Int)
        return Unit
    }
}

/**
 * 13: voice_selection's effect on its back-stack entry: while the entry lives, the speaker review's
 * results in its saved state reach the view model (changed speaker data reloads the speakers, a
 * confirmed speaker becomes the chosen voice); the requested tab has been read by then and is dropped.
 */
class Setters(
    @JvmField val target: Any?,
    @JvmField val captured: Any?,
    @Suppress("unused") completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() != 13) throw IllegalStateException("Setters kind $kind has no body")
        val viewModel = captured as SpeechViewModel
        val entry = (target as NavController).currentBackStackEntry ?: return
        if (entry.destination.route != "voice_selection") return
        val state = entry.savedStateHandle
        state.getLiveData<Boolean>(VoiceSelectionKeys.SPEAKER_DATA_CHANGED).observe(entry, Observer { changed ->
            if (changed == true) {
                viewModel.loadSpeakers()
                state.remove<Boolean>(VoiceSelectionKeys.SPEAKER_DATA_CHANGED)
            }
        })
        state.getLiveData<String>(VoiceSelectionKeys.CONFIRMED_SPEAKER).observe(entry, Observer { speakerId ->
            if (speakerId != null) {
                viewModel.setVoice(speakerId)
                state.remove<String>(VoiceSelectionKeys.CONFIRMED_SPEAKER)
            }
        })
        state.remove<Int>(VoiceSelectionKeys.TARGET_TAB)
    }
}
