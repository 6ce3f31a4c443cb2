package app.ui

import androidx.navigation.NavController

/**
 * The route adapters' navigation clicks; [kind] picks where to go. The account tab's links go to
 * edit_profile (21), voice_selection (0) and apply (1); after log-out (2) the app returns to
 * authentication with nothing to go back to; the seminars tab's empty list offers to book lessons
 * (16: browse the mentors); the other kinds go back.
 */
class LessonClickAction(@JvmField val navController: NavController, @JvmField val kind: Byte) : ButtonContent {
    override fun execute(): Any? {
        when (kind.toInt()) {
            21 -> navController.navigate("edit_profile")
            0 -> navController.navigate("voice_selection")
            1 -> navController.navigate("apply")
            2 -> navController.navigate("authentication") { popUpTo(0) { inclusive = true } }
            16 -> navController.navigate("browse")
            else -> navController.navigateUp()
        }
        return Unit
    }
}
