package app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import java.time.LocalDate
import java.time.LocalTime

/*
 * Lambda classes of the mentor routes (kind-byte classes: one class, the kind picks the body) and
 * the day grids their list items draw.
 */

/** A tap on a free half-hour of a day: 5 chooses it to publish (set_available), 7 books it (slot_registration). */
class ScheduleItemAction(@JvmField val viewModel: AppViewModel, @JvmField val item: Any, @JvmField val kind: Byte) : UiAction {
    override fun invoke(value: Any?): Any? {
        val slot = value as TimeSlot
        when (kind.toInt()) {
            5 -> (viewModel as ScheduleViewModel).toggle(item as ScheduleItem, slot.time)
            7 -> (viewModel as BookingViewModel).select(slot)
            else -> throw IllegalStateException("ScheduleItemAction kind $kind has no body")
        }
        return Unit
    }
}

/** A tap on a published slot (17: set_available, 18: slot_registration): it is kept and its dialog shown. */
class ScheduleClickAction(@JvmField val shown: MutableState<Any?>, @JvmField val clicked: MutableState<Any?>, @JvmField val kind: Byte) : UiAction {
    override fun invoke(value: Any?): Any? {
        clicked.value = value
        shown.value = true
        return Unit
    }
}

/** Opens a mentor's profile from the accent list (0); reports the profile's mentor (1: report_violation). */
class ContextCallback(@JvmField val context: Context, @JvmField val navController: NavController, @JvmField val kind: Byte) : UiAction {
    override fun invoke(value: Any?): Any? {
        val profile = value as UserProfile
        navController.navigate(if (kind.toInt() == 1) "report_violation?user_id=${profile.userId}" else profile.route())
        return Unit
    }
}

/** A bound reference to NavController.navigateUp (Kotlin's FunctionReferenceImpl as the sources build it). */
class NavigateUpFunction(
    @Suppress("unused") arity: Int,
    @JvmField val receiver: Any?,
    @Suppress("unused") owner: Class<*>,
    @Suppress("unused") name: String,
    @Suppress("unused") signature: String,
    @Suppress("unused") flags: Int,
) : ButtonContent {
    override fun execute(): Any? = (receiver as NavController).navigateUp()
}

/** The mentor profile's navigation with two arguments: 1 books (slot_registration), 2 messages (message_details). */
class NavigationCallback(@JvmField val navController: NavController, @JvmField val kind: Byte) : TwoArgCallback {
    override fun invoke(first: Any?, second: Any?): Any? {
        fun arg(v: Any?) = Uri.encode(v?.toString() ?: "")
        when (kind.toInt()) {
            1 -> navController.navigate("slot_registration?id=${arg(first)}&user_id=${arg(second)}")
            2 -> navController.navigate("message_details?convo_id=${arg(first)}&convo_type=${arg(second)}")
            else -> throw IllegalStateException("NavigationCallback kind $kind has no body")
        }
        return Unit
    }
}

/** browse's back (0): up from the tab. */
class ClickCallbackAction(@JvmField val navController: NavController, @JvmField val kind: Byte) : ClickAction {
    override fun invoke(value: Any?): Any? = navController.navigateUp()
}

/** browse's region (1): the mentors of the chosen accent. */
class ContextClickAction(@JvmField val context: Context, @JvmField val navController: NavController, @JvmField val kind: Byte) : ClickAction {
    override fun invoke(value: Any?): Any? {
        navController.navigate("cultural_inheritors_accent?accent=" + Uri.encode(value.toString()))
        return Unit
    }
}
