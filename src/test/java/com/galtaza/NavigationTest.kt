package com.galtaza

import android.content.Context
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ui.PreferencesHolder
import com.galtaza.ui.compose.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start through MainActivity and AppNavigation: the start destination and the bottom bar. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<MyApp>()

    private fun text(id: Int) = app.getString(id)

    private fun signedIn() {
        app.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).edit().putBoolean("welcomeScreenShown", true).commit()
        val user = backend.server.accounts.create("nav_user", "nav_user@example.org", "pw")
        PreferencesHolder(app).getPrefs().edit()
            .putString("jwt_token", backend.server.accounts.issueToken(user))
            .putString("jwt_token_refresh", "refresh").commit()
    }

    @Test
    fun welcomeIsShownOnTheFirstStartOnly() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText(text(R.string.welcome_title)).assertExists()
            compose.onNodeWithText(text(R.string.welcome_continue)).performClick()
            compose.waitForIdle()
            compose.onAllNodesWithText(text(R.string.log_in))[0].assertExists()
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            assertEquals(0, compose.onAllNodesWithText(text(R.string.welcome_title)).fetchSemanticsNodes().size)
            assertTrue(compose.onAllNodesWithText(text(R.string.log_in)).fetchSemanticsNodes().isNotEmpty())
        }
    }

    @Test
    fun bothTokensOpenCultureAndEachTabOpensItsRoute() {
        signedIn()
        ActivityScenario.launch(MainActivity::class.java).use {
            fun tab(id: Int) = compose.onNode(hasText(text(id)) and isSelectable())
            tab(R.string.tab_culture).assertIsSelected()
            for (id in listOf(R.string.tab_browse, R.string.consultation, R.string.tab_account, R.string.tab_seminars, R.string.tab_culture)) {
                tab(id).performClick()
                compose.waitForIdle()
                tab(id).assertIsSelected()
            }
        }
    }
}
