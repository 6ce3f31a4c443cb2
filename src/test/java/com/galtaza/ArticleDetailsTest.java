package com.galtaza;

import static com.galtaza.CultureTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.ui.AnalysisResult;
import app.ui.ApiClient;
import app.ui.Article;
import app.ui.ArticleApi;
import app.ui.ArticleViewModel;
import app.ui.CommentApi;
import app.ui.CommentItem;
import app.ui.Feedback;
import app.ui.LikeService;
import app.ui.Segment;
import app.ui.SoundShiftTask;
import app.ui.UiSuccess;
import app.ui.Utterance;

import backend.Accounts;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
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

    /** The word popup's sound-shift analysis of the word at index, written form against spoken form. */
    private AnalysisResult shift(List<String> written, List<String> spoken, int index) {
        Feedback[] out = new Feedback[1];
        Utterance word = new Utterance(written.get(index), List.of(new Segment(written.get(index), "native", null, "m", null, null)), index);
        new SoundShiftTask(null, index, word, app, written, spoken, value -> out[0] = (Feedback) value).run();
        assertEquals(written.get(index), out[0].word);
        return out[0].analysis;
    }

    @Test
    public void soundShiftRulesExplainTheSpokenForm() {
        AnalysisResult liaison = shift(List.of("한글은"), List.of("한그른"), 0);
        assertEquals("한그른", liaison.reading);
        assertEquals("han-geu-reun", liaison.tone);
        assertEquals(app.getString(R.string.when_is_followed_bysound_shift_analyzer_a_weak_or_empty_pausing_between_them_feels_choppy_korean_slides_straight_into_the_next_syllable_much_smoother_to_pronounce), liaison.explanation);

        // The second word is analysed on its own: no sound change crosses into it from the first.
        AnalysisResult nasal = shift(Arrays.asList("한글은", "학년"), Arrays.asList("한그른", "항년"), 1);
        assertEquals("학년", nasal.original);
        assertEquals(app.getString(R.string.sound_shift_analyzer_when_and_meet_stopping_the_air_completely_feels_clunky_korean_keeps_the_airflow_smooth_by_shifting_to_try_saying_both_out_loud_it_flows_way_more_easily), nasal.explanation);

        AnalysisResult tensing = shift(List.of("학교"), List.of("학꾜"), 0);
        assertEquals("hak-kkyo", tensing.tone);
        assertEquals(app.getString(R.string.sound_shift_analyzer_so_pops_out_as_a_sharper), tensing.explanation);

        assertEquals(null, shift(List.of("김치"), List.of("김치"), 0));
    }
}
