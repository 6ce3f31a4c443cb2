package com.galtaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import app.ui.ApiClient;
import app.ui.Article;
import app.ui.ArticleListApi;
import app.ui.ArticleSyncer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The culture tab: articles by category, from the server's list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until MyApp compiles
public class CultureTest {
    @Rule
    public BackendRule backend = new BackendRule();

    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsTheServersArticlesByCategory() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ArticleSyncer syncer = new ArticleSyncer(app, ApiClient.create(app, ArticleListApi.class));
        await(() -> !syncer.getArticles().getValue().isEmpty());

        List<Article> all = syncer.getArticles().getValue();
        assertEquals(3, all.size());
        String[] expected = {"한글의 탄생", "설날 풍습", "김장과 김치"};
        for (int tab = 0; tab < 3; tab++) {
            List<Article> inTab = ArticleSyncer.inCategory(all, tab);
            assertEquals(1, inTab.size());
            assertEquals(expected[tab], inTab.get(0).title);
            assertEquals(ArticleSyncer.CATEGORIES.get(tab), inTab.get(0).category);
        }
        assertFalse(syncer.getLoading().getValue());
    }
}
