package app.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The names ComposableSwitchLambda uses, each imported there by name (file-local: the package keeps
 * other classes under several of them, or lacks the members read here). Library names are joined
 * to the real libraries: the alignments and arrangements under R8's letters (Alignment.Companion's
 * TopStart b, CenterVertically u, Start w, CenterHorizontally x; Arrangement's Top c, Center e),
 * the row measure policy, clip, background and clickable, the top app bars
 * (ComposableSwitchLambdaParts) and the Button.
 *
 * Nothing in the app builds this class, and every kind draws composables of other areas whose
 * bodies the sources lost (the seminar list's item content, the reader's audio
 * track, app-bar title and actions, the feedback panel, the auth error field, the chat list header,
 * the voice model panel, the lesson screen, the booking summary bar, the sheets, the rating sheet,
 * the pager's dot action and the button labels): those joins throw, saying what is missing
 * (lost); the code-sent status (kind 1) is ComposeLayoutUtils.kt's. The app types
 * the kinds cast to are written with only what the lines read.
 */
final class ComposableSwitchLambdaNames {
    private ComposableSwitchLambdaNames() {
    }

    static UnsupportedOperationException lost(String name) {
        return new UnsupportedOperationException(name + ": the sources lost this part");
    }

    // Library names.

    static final class TypographyTokens {
        static final Alignment b = Alignment.Companion.getTopStart();
        static final Alignment.Vertical u = Alignment.Companion.getCenterVertically();
        static final Alignment.Horizontal x = Alignment.Companion.getCenterHorizontally();
    }

    static final class no {
        static final Arrangement.Vertical c = Arrangement.INSTANCE.getTop();
        static final Arrangement.HorizontalOrVertical e = Arrangement.INSTANCE.getCenter();
    }

    static final class du3 {
        static MeasurePolicy a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
            return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
        }
    }

    static final class LayoutHelper {
        static final Shape j = RectangleShapeKt.getRectangleShape();

        static Modifier J(Composer composer, Modifier modifier) {
            return app.ui.LayoutHelper.materialize(composer, modifier);
        }

        static Modifier M(Modifier modifier, ClickAction action) {
            throw lost("the box modifier taking StateAction kind 22");
        }

        /** Modifier.clickable with its defaults (mask 15: enabled, no label, no role). */
        static Modifier k(int defaults, ButtonContent onClick, Modifier modifier, String label, boolean enabled) {
            return ChatScreensJoins.clickable(modifier, () -> {
                onClick.invoke();
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    static final class ComposableLambdaFactory {
        static ComposableLambda f0(int key, Object block, Composer composer) {
            return app.ui.ComposableLambdaFactory.f0(key, block, composer);
        }

        static Modifier z(Modifier modifier, long color, Shape shape) {
            return app.ui.ComposableLambdaFactory.z(modifier, color, shape);
        }

        static Modifier E(Modifier modifier, Shape shape) {
            return app.ui.ComposableLambdaFactory.clip(modifier, shape);
        }
    }

    static final class TopBarColors {
        static TopAppBarColors topAppBarColors(long containerColor, long scrolledContainerColor, Composer composer, int changed) {
            return ComposableSwitchLambdaParts.switchBarColors(containerColor, scrolledContainerColor, composer, 0);
        }
    }

    /** material3's TopAppBar (a) and CenterAlignedTopAppBar (d): title, modifier, navigation icon, actions... */
    static final class wi {
        static void a(Object title, Modifier modifier, Object navigationIcon, Object actions, float expandedHeight, Object windowInsets,
                TopAppBarColors colors, Composer composer, int changed, int defaults) {
            ComposableSwitchLambdaParts.SwitchTopBar(title, modifier == null ? Modifier.Companion : modifier, navigationIcon, actions, colors, false,
                    composer, 0);
        }

        static void d(Object title, Modifier modifier, Object navigationIcon, Object actions, float expandedHeight, Object windowInsets,
                TopAppBarColors colors, Composer composer, int changed, int defaults) {
            ComposableSwitchLambdaParts.SwitchTopBar(title, modifier == null ? Modifier.Companion : modifier, navigationIcon, actions, colors, true,
                    composer, 0);
        }
    }

    static final class FlowCollectUtilsKt {
        /** material3's Button (onClick, modifier, enabled, ..., content). */
        static void c(ButtonContent onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border,
                Object padding, ComposableLambda content, Composer composer, int changed, int defaults) {
            app.ui.FlowCollectUtilsKt.observe(onClick, modifier, enabled, null, null, null, null, null, (Function3) content, composer, changed,
                    defaults);
        }
    }

    static final class SeminarListScreen {
        /** LazyColumn (SeminarListScreen.lazyList) with the given content. */
        static void b(int changed, int defaults, LazyListState state, Arrangement.Vertical arrangement, Alignment.Horizontal alignment,
                Object fling, Function1 content, Composer composer, Object listState, Modifier modifier, Object padding, boolean reverse) {
            app.ui.SeminarListScreen.lazyList(changed, defaults, state, arrangement, alignment, null, content, composer, listState, modifier, null,
                    reverse);
        }
    }

    // The composables of other areas that the kinds redraw; the sources lost their bodies.

    static final class ComposeLayoutUtils {
        static final Object appBarTitle = (Function2Body) (composer, changed) -> {
            throw lost("ComposeLayoutUtils.appBarTitle");
        };

        static void showCodeSentStatus(Modifier modifier, UiState2 state, CodeSendStatus status, String text, ComposableLambdaHolder content, Composer composer,
                int changed) {
            // Its body stands in ComposeLayoutUtils.kt; the status is the code's RequestState.
            app.ui.ComposeLayoutUtils.showCodeSentStatus(modifier, state, (RequestState) (Object) status, text, content, composer, changed);
        }
    }

    interface Function2Body extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    }

    static final class UiHelpers {
        static void audioTrackPanel(Article article, ButtonContent content, ButtonContent content2, Modifier modifier,
                VoiceSettingsViewModel viewModel, Composer composer, int changed) {
            throw lost("UiHelpers.audioTrackPanel");
        }

        static void feedbackPanel(Feedback feedback, ClickAction action, in1 content, ButtonContent content2, ButtonContent content3,
                Composer composer, int changed) {
            throw lost("UiHelpers.feedbackPanel");
        }

        static void voiceModelPanel(Modifier modifier, ButtonContent content, String text, ClickAction action, VoiceModelViewModel viewModel,
                Composer composer, int changed) {
            throw lost("UiHelpers.voiceModelPanel");
        }
    }

    static final class Strings {
        static void authErrorField(Modifier modifier, String text, ClickAction action, String text2, AuthStatus errorType, Composer composer,
                int changed) {
            throw lost("Strings.authErrorField");
        }
    }

    static final class ChatListHeader {
        static void header(String text, String text2, Modifier modifier, ButtonContent content, Object extra, ChatListState state,
                Composer composer, int changed) {
            throw lost("ChatListHeader.header");
        }
    }

    static final class LessonViews {
        static void lessonScreen(androidx.navigation.NavHostController key, MutableFlag flag, LessonOptions options, Boolean value, LessonActions actions, Composer composer,
                int changed) {
            throw lost("LessonViews.lessonScreen");
        }
    }

    static final class ApiCaller {
        static void summaryBar(BookingFilter filter, Integer total, ButtonContent onClick, Composer composer, int changed) {
            throw lost("ApiCaller.summaryBar");
        }
    }

    static final class CollectionUtilsKt {
        static void sheetContent(SheetOptions options, SheetConfig config, Object third, Object fourth, SheetCallbacks callbacks,
                Composer composer, int changed) {
            throw lost("CollectionUtilsKt.sheetContent");
        }
    }

    static final class SeminarRatingSheet {
        static void ratingSheet(ButtonContent content, ButtonContent content2, String text, ClickAction action, RatingState state,
                Composer composer, int changed) {
            throw lost("SeminarRatingSheet.ratingSheet");
        }
    }

    /** The seminar list's item content (kind 0). */
    static final class ItemListContent implements Function1<Object, Object> {
        ItemListContent(List list, ListItemState state, String text, ClickAction action, ButtonContent content, byte kind) {
        }

        @Override
        public Object invoke(Object scope) {
            throw lost("ItemListContent");
        }
    }

    /** The reader bar's actions (kind 3). */
    static final class ArticleActions implements in1 {
        ArticleActions(Article article, VoiceSettingsViewModel viewModel, MutableFlag flag, MutableFlag flag2, byte kind) {
        }

        @Override
        public Object k(Object first, Object second) {
            throw lost("ArticleActions");
        }
    }

    /** The centred bar's actions (kind 12). */
    static final class ToolbarActions implements in1 {
        ToolbarActions(String text, ToolbarState state, MutableFlag flag) {
        }

        @Override
        public Object k(Object first, Object second) {
            throw lost("ToolbarActions");
        }
    }

    /** The button's label (kind 10). */
    static final class ButtonLabel implements in1 {
        ButtonLabel(ClickHandler handler, MutableFlag modeState, byte kind) {
        }

        @Override
        public Object k(Object first, Object second) {
            throw lost("ButtonLabel");
        }
    }

    /** The button's and the summary bar's click (kinds 3 and 6). */
    static final class ViewModelAction implements ButtonContent {
        final byte kind;

        ViewModelAction(Object target, byte kind) {
            this.kind = kind;
        }

        @Override
        public Object execute() {
            throw lost("ViewModelAction kind " + kind);
        }
    }

    /** A page dot's click (kinds 1 and 2). */
    static final class PageSelectAction implements ButtonContent {
        final byte kind;

        PageSelectAction(lo0 scope, DialogContent pages, int page, byte kind) {
            this.kind = kind;
        }

        @Override
        public Object execute() {
            throw lost("PageSelectAction kind " + kind);
        }
    }

    // App types, with what the lines read.

    interface lo0 {
    }

    interface av1 {
    }

    interface rd4 {
    }

    interface zx {
        void b(ButtonContent content, Composer composer, int changed);
    }

    interface ClickHandler {
        int count();
    }

    enum ScreenMode {
        SETTING
    }

    static final class BookingGroup {
        List items;
    }

    interface VoiceModelViewModel {
    }

    interface ToolbarState {
    }

    interface RatingState {
    }

    interface CodeSendStatus {
    }

    interface ChatListState {
    }

    interface SheetOptions {
    }

    interface SheetConfig {
    }

    interface SheetCallbacks {
    }

    interface ListItemState {
    }

    interface LessonOptions {
    }

    interface LessonActions {
    }

    interface BookingFilter {
    }
}
