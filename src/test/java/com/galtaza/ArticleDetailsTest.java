package com.galtaza;

import static com.galtaza.CultureTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.ui.ApiClient;
import app.ui.Article;
import app.ui.ArticleApi;
import app.ui.ArticleViewModel;
import app.ui.CommentApi;
import app.ui.CommentItem;
import app.ui.LikeService;
import app.ui.UiSuccess;

import backend.Accounts;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The reader: an article with its sentence blocks, comments and likes, against the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until MyApp compiles
public class ArticleDetailsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;

    @Before
    public void signIn() {
        app = ApplicationProvider.getApplicationContext();
        Accounts.User user = backend.server.accounts.create("reader" + System.nanoTime(), "r@example.com", "pw");
        app.getSharedPreferences("AuthPrefs", Context.MODE_PRIVATE).edit()
                .putString("jwt_token", backend.server.accounts.issueToken(user)).commit();
    }

    private ArticleViewModel open(String uuid) throws InterruptedException {
        ArticleViewModel vm = new ArticleViewModel(app, ApiClient.create(app, ArticleApi.class),
                ApiClient.create(app, CommentApi.class), ApiClient.create(app, LikeService.class));
        vm.loadArticle(uuid);
        await(() -> vm.getArticleState().getValue() instanceof UiSuccess);
        return vm;
    }

    @Test
    public void articleLoadsWithItsSentenceBlocksAndWordAnalysis() throws Exception {
        Article article = (Article) ((UiSuccess) open("seollal-customs").getArticleState().getValue()).data;
        assertEquals("설날 풍습", article.title);
        assertTrue(article.sentenceBlocks.size() >= 2);
        assertEquals("가족이", article.sentenceBlocks.get(0).words.get(1).text);
        assertEquals("家族", article.sentenceBlocks.get(0).words.get(1).segments.get(0).reference);
        assertFalse(article.translation.isEmpty());
        assertTrue(article.maleNarration.audioUrl.endsWith(".mp3"));
    }

    @Test
    public void commentIsPostedAndReadBackButAnEmptyOneIsNotSent() throws Exception {
        ArticleViewModel vm = open("kimjang-kimchi");
        int before = backend.server.articles.commentRequests();
        vm.postComment("   ");
        vm.postComment("김장 맛있겠다!");
        await(() -> !vm.getComments().getValue().isEmpty());
        assertEquals(before + 1, backend.server.articles.commentRequests());

        ArticleViewModel again = open("kimjang-kimchi");
        await(() -> !again.getComments().getValue().isEmpty());
        List<CommentItem> comments = again.getComments().getValue();
        assertEquals("김장 맛있겠다!", comments.get(0).content);
        assertTrue(comments.get(0).username.startsWith("reader"));
    }

    @Test
    public void likeIsToggledOnAndOff() throws Exception {
        ArticleViewModel vm = open("hangul-creation");
        assertFalse(vm.getLikeState().getValue().getLiked());
        vm.toggleLike();
        await(() -> vm.getLikeState().getValue().getLiked());
        assertEquals(1, vm.getLikeState().getValue().getCount());
        vm.toggleLike();
        await(() -> !vm.getLikeState().getValue().getLiked());
        assertEquals(0, vm.getLikeState().getValue().getCount());
    }
}
