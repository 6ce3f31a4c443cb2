/*
 * Defines the five bottom-bar tabs as objects with a route, a label string and an icon, and draws
 * them in a NavigationBar. The bar marks the tab whose route matches the current back-stack
 * destination, and it navigates so that each tab keeps one copy of its screen and its saved state.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.MailOutline
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.galtaza.R

/** A bottom-bar tab: its route, label and icon. The tab routes show the bottom bar. */
sealed class BottomTab(val route: String, val label: Int, val icon: ImageVector)

object CultureTab : BottomTab("culture", R.string.tab_culture, Icons.Filled.Home)

object BrowseTab : BottomTab("browse", R.string.tab_browse, Icons.Filled.Search)

object ConsultationTab : BottomTab("consultation", R.string.consultation, Icons.Filled.MailOutline)

object AccountTab : BottomTab("account", R.string.tab_account, Icons.Filled.AccountCircle)

object SeminarsTab : BottomTab("seminars", R.string.tab_seminars, Icons.Filled.DateRange)

/**
 * Order of the items in the bar.
 */
val BOTTOM_TABS = listOf(CultureTab, BrowseTab, ConsultationTab, AccountTab, SeminarsTab)

/** The bottom bar: each of the five tabs opens its route, keeping one copy of each tab. */
@Composable
fun AppBottomBar(nav: NavHostController) {
    /**
     * Recomposes the bar on every navigation; it is null before the first destination, so no tab
     * is selected then.
     */
    val entry by nav.currentBackStackEntryAsState()
    NavigationBar {
        BOTTOM_TABS.forEach { tab ->
            NavigationBarItem(
                selected = entry?.destination?.route == tab.route,
                onClick = {
                    nav.navigate(tab.route) {
                        // Pops back to the start destination and saves the popped screens' state,
                        // so switching tabs doesn't pile screens up on the back stack.
                        popUpTo(nav.graph.findStartDestination().id) { saveState = true }
                        // Tapping the current tab adds no second copy.
                        launchSingleTop = true
                        // Brings back the state that was saved when this tab was last popped.
                        restoreState = true
                    }
                },
                icon = { Icon(tab.icon, contentDescription = null) },
                label = { Text(stringResource(tab.label)) },
            )
        }
    }
}
