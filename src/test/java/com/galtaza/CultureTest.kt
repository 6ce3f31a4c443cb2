/*
 * Holds the package-level await that the reader tests also use, and tests the culture tab:
 * ArticleSyncer loads the server's articles and filters them by category index, and the tab screen
 * shows one category and hands the chosen article's id to its callback.
 */
package com.galtaza

import android.app.Application
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.ui.ApiClient
import app.ui.ArticleListApi
import app.ui.ArticleSyncer
import app.ui.Delays
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [done] holds (the backend answers on OkHttp's threads). */
fun await(done: () -> Boolean) {
    // Runs up to 250 checks about 20 ms apart, roughly 5 s, idling the main looper between them.
    repeat(250) {
        if (done()) return
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
    // After the last round the looper is idled once more and the function returns without failing,
    // so the caller's own assertions must catch a condition that never held.
    ShadowLooper.idleMainLooper()
}

/** The culture tab: the server's articles by category. */
@RunWith(RobolectricTestRunner::class)
class CultureTest {
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun listsTheServersArticlesByCategory() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val syncer = ArticleSyncer(app, ApiClient.create(app, ArticleListApi::class.java))
        await { syncer.articles.value.isNotEmpty() }
        val titles = listOf("한글의 탄생", "설날 풍습", "김장과 김치")
        // Categories 0, 1 and 2 each hold exactly one article, in the order of titles.
        for (tab in 0..2) {
            assertEquals(listOf(titles[tab]), ArticleSyncer.inCategory(syncer.articles.value, tab).map { it.title })
        }
        // Loading is clear once the articles have arrived.
        assertFalse(syncer.loading.value)
    }

    @Test
    fun screenShowsTheChosenCategoryAndOpensAnArticle() {
        var opened: Any? = null
        compose.setContent { Delays.Content(Modifier, { opened = it }, null) }
        compose.waitUntil(5000) { compose.onAllNodesWithText("한글의 탄생").fetchSemanticsNodes().isNotEmpty() }
        // Only the first category is shown at the start, so an article from another category is
        // absent.
        compose.onNodeWithText("설날 풍습").assertDoesNotExist()
        compose.onNodeWithText("민속").performClick()
        compose.onNodeWithText("설날 풍습").performClick()
        // Tapping an article passes its id, not its title, to the open callback.
        assertEquals("seollal-customs", opened)
    }
}
