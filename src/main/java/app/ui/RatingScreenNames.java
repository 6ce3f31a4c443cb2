package app.ui;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.navigation.NavHostController;

import com.galtaza.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The names RatingScreenLambda uses for library members and for its own parts, each imported there
 * by name (file-local names: the package keeps other classes under several of them): layout
 * policies, alignments and node setters, theme colours and typography, buttons, tabs, the top bar,
 * a surface, an image, icons and the star's vector builder, the labels of its forms, and the types
 * its kinds read. The kinds that only call a screen again with the values they hold (the screen's
 * restart) hand on to that screen as the app has it now: mapScreen to the Hangul chart (HangulSoundChart.content),
 * chatHubScreen to ChatScreens.ConversationListScreen, chatHubRoot to the culture tab
 * (Delays.Content), seminarList to the article card (ArticleCards.articleCard), lessonContent to the
 * bottom bar (AppBottomBar), detailScreen to the lesson's join section (SeminarDetailScreen.joinSection),
 * VoiceScreenScaffold to VoiceQualityViews' dialog, and SaveTextTask to the apply form's email code
 * check (verifyEmailCode). Where no screen on main takes a kind's values (stepScreen, lessonRow,
 * seminarListScreen, ShowLogItems), the join says what is missing and throws: nothing in the app
 * builds those kinds.
 */
public final class RatingScreenNames {
    private RatingScreenNames() {
    }

    static Function0<Unit> unit(ButtonContent action) {
        return () -> {
            action.invoke();
            return Unit.INSTANCE;
        };
    }

    public static final class RememberSentinel {
        public static final Object EMPTY = Composer.Companion.getEmpty();
    }

    static UnsupportedOperationException lost(String name) {
        return new UnsupportedOperationException(name + ": the sources lost this screen");
    }

    // Layout.

    public static final class Arrangements {
        public static final Arrangement.Vertical columnArrangement = Arrangement.INSTANCE.getTop();
        public static final Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
    }

    public static final class TypographyTokens {
        public static final Alignment boxAlignment = Alignment.Companion.getTopStart();
        public static final Alignment.Horizontal columnAlignment = Alignment.Companion.getStart();
        public static final Alignment.Horizontal centerAlignment = Alignment.Companion.getCenterHorizontally();
        public static final Alignment.Vertical rowAlignment = Alignment.Companion.getTop();
    }

    public static final class LayoutMeasurers {
        public static MeasurePolicy boxMeasureRule(Alignment alignment, boolean propagateMinConstraints) {
            return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
        }
    }

    public static final class RememberHelper {
        public static MeasurePolicy columnMeasureRule(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
            return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
        }
    }

    public static final class AlignmentFactory {
        public static MeasurePolicy rowMeasureRule(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
            return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
        }
    }

    public static final class LocalProvider {
        /** The star's border icon, built once. */
        public static ImageVector starBorderIcon;

        public static void set(Function2 setter, Composer composer, Object value) {
            ComposeUpdaters.set(setter, composer, value);
        }

        public static void apply(Function2 hook, Composer composer) {
            ComposeUpdaters.apply(hook, composer);
        }
    }

    public static final class TextUtils2 {
        /** Calls a box's content (its scope, the composer and the changed bits). */
        public static void invokeContent(int changed, ContentBlock content, Composer composer, boolean endNode) {
            content.invoke(androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE, composer, changed);
            if (endNode) {
                composer.endNode();
            }
        }

        public static void setKeyHash(int keyHash, Composer composer, Function2 setter, Composer same, Function2 onAttach) {
            ComposeUpdaters.set(setter, composer, keyHash);
            ComposeUpdaters.apply(onAttach, composer);
        }
    }

    /** A box's content lambda (BoxScope, composer, changed bits). */
    public interface ContentBlock {
        Object invoke(Object scope, Object composer, Object changed);
    }

    public static final class LayoutHelper {
        public static Modifier materialize(Composer composer, Modifier modifier) {
            return app.ui.LayoutHelper.materialize(composer, modifier);
        }

        /** Calls the listener with the layout's size changes (onSizeChanged). */
        public static Modifier withListener(Modifier modifier, Condition listener) {
            return androidx.compose.ui.layout.OnRemeasuredModifierKt.onSizeChanged(modifier, size -> {
                listener.invoke(size);
                return Unit.INSTANCE;
            });
        }

        public static Modifier clickable(int defaults, ButtonContent onClick, Modifier modifier, Object interactionSource, boolean unused) {
            return ChatScreensJoins.clickable(modifier, () -> {
                onClick.invoke();
                return Unit.INSTANCE;
            });
        }
    }

    public static final class ContentLayout {
        public static ScrollState rememberScrollState(Composer composer) {
            return ScrollKt.rememberScrollState(0, composer, 0, 1);
        }

        public static Modifier verticalScroll(Modifier modifier, ScrollState state) {
            return ScrollKt.verticalScroll(modifier, state, true, null, false);
        }

        /**
         * Kind 14: the bottom bar while the route shows it (ComposableSwitchLambda kind 8's host holds
         * the NavHostController, the visibility flag and this flag). The app's bar takes the
         * NavHostController alone; the Boolean is not read by it.
         */
        public static void lessonContent(NavHostController key, Boolean expanded, Composer composer, int changed) {
            BottomTabsKt.AppBottomBar(key, composer, 0);
        }
    }

    // Theme.

    public static final class LocalColors {
        public static final ProvidableCompositionLocal KEY = ColorSchemeKt.getLocalColorScheme();
    }

    public static final class TypographyKey {
        public static final ProvidableCompositionLocal KEY = TypographyKt.getLocalTypography();
    }

    public static final class RatingParts {
        public static long primary(ColorScheme scheme) {
            return ReaderJoins.primary(scheme);
        }

        public static long surfaceVariant(ColorScheme scheme) {
            return ReaderJoins.surfaceVariant(scheme);
        }

        public static long error(ColorScheme scheme) {
            return ReaderJoins.error(scheme);
        }

        public static long outline(ColorScheme scheme) {
            return RatingViews.outlineColor(scheme);
        }
    }

    public static final class Screens {
        /** A colour's packed bits from its ARGB value. */
        public static long color(long argb) {
            return ChatScreensJoins.rawColor(argb);
        }

        /** Kind 10: the culture tab (modifier, the article click, its ArticleSyncer). */
        public static void chatHubRoot(Modifier modifier, Condition onAction, ArticleSyncer syncer, Composer composer, int changed) {
            Delays.Content(modifier, onAction, syncer, composer, changed);
        }

        /** Kind 12 (RatingScreenLambda's four-argument constructor): an article card of the culture list. */
        public static void seminarList(Article article, Condition onAction, Modifier modifier, Composer composer, int changed) {
            ArticleCards.articleCard(article, onAction, modifier, composer, changed);
        }
    }

    public static final class SetOperationsKt {
        public static long sp(int value) {
            return app.ui.SetOperationsKt.fontSize(value);
        }

        /**
         * Kind 13: a composable of (a constant first value: changed 6 marks it static, a state, a
         * click). No screen on main takes such values (the seminars' LessonRow takes a LessonNetwork
         * and three clicks), so LessonItem and LessonItemState stand for types nothing names.
         */
        public static void lessonRow(LessonItem item, LessonItemState state, ButtonContent onClick, Composer composer, int changed) {
            throw lost("lessonRow");
        }
    }

    public static final class SetUtilsKt {
        public static Object first(Iterable items) {
            return items.iterator().next();
        }

        public static List plus(Collection items, Object element) {
            List all = new ArrayList(items);
            all.add(element);
            return all;
        }

        public static List sortedWith(Iterable items, Comparator comparator) {
            List all = new ArrayList();
            for (Object item : items) {
                all.add(item);
            }
            all.sort(comparator);
            return all;
        }
    }

    public static final class StringConcat {
        public static String append(int value, String prefix) {
            return prefix + value;
        }
    }

    // Components.

    public static final class FlowCollectUtilsKt {
        public static void button(ButtonContent onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border, Object padding,
                Object content, Composer composer, int changed, int defaults) {
            RatingViews.RatingButton(unit(onClick), modifier == null ? Modifier.Companion : modifier, (defaults & 4) != 0 || enabled, false, (Function2) content, composer, 0);
        }

        public static void outlinedButton(ButtonContent onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object elevation, Object content,
                Composer composer, int changed, int defaults) {
            RatingViews.RatingButton(unit(onClick), modifier == null ? Modifier.Companion : modifier, enabled, true, (Function2) content, composer, 0);
        }
    }

    public static final class ComposableLambdaFactory {
        public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
            return app.ui.ComposableLambdaFactory.rememberLambda(key, block, composer);
        }

        public static Modifier clip(Modifier modifier, androidx.compose.ui.graphics.Shape shape) {
            return app.ui.ComposableLambdaFactory.clip(modifier, shape);
        }

        public static void mapHubScreen(Modifier modifier, MapViewModel viewModel, ContentBlock content, Composer composer, int changed) {
            MapParts.MapSummary(viewModel, composer, 0);
        }
    }

    public static final class AppBarLayout {
        public static void topBar(Object title, Modifier modifier, Object actions, Object navigationIcon, float expandedHeight, Object windowInsets, Object colors,
                Composer composer, int changed, int defaults) {
            RatingViews.RatingTopBar((Function2) title, (Function2) actions, composer, 0);
        }
    }

    public static final class Tabs {
        public static void tab(int changed, long selectedColor, long unselectedColor, Object text, ButtonContent onClick, Composer composer, Modifier modifier,
                boolean selected, boolean unused) {
            RatingViews.RatingTab(selected, unit(onClick), (Function2) text, composer, 0);
        }
    }

    public static final class TextLabel {
        public static void image(String url, String description, Modifier modifier, Composer composer, int changed) {
            RatingViews.RatingImage(url, description, modifier, composer, 0);
        }
    }

    public static final class SurfaceHost {
        public static void surface(Modifier modifier, androidx.compose.ui.graphics.Shape shape, long color, long contentColor, float tonalElevation, float shadowElevation,
                Object border, Object content, Composer composer, int changed, int defaults) {
            RatingViews.RatingSurface(modifier, shape, color, (Function2) content, composer, 0);
        }
    }

    public static final class ProgressIndicator {
        public static void indicator(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, Composer composer, int changed, int defaults) {
            ComposeJoins.CircularProgressJoin(modifier, color, 4.0f, trackColor, 0, composer, 0);
        }
    }

    public static final class IconView {
        public static void icon(ImageVector icon, String description, Modifier modifier, long tint, Composer composer, int changed, int defaults) {
            ComposeJoins.IconJoin(icon, description, modifier, tint, composer, 0);
        }
    }

    public static final class RectUtils {
        public static ImageVector filledStar() {
            return RatingViews.filledStar();
        }
    }

    public static final class ColorValues {
        public static final long defaultFill = ChatScreensJoins.rawColor(0xFF000000L);
    }

    /** ImageVector.Builder as the star's border icon builds it. */
    public static final class VectorIconBuilder {
        private final ImageVector.Builder builder;

        public VectorIconBuilder(String name, float width, float height, float viewportWidth, float viewportHeight, long tint, int blendMode, boolean autoMirror, int defaults) {
            this.builder = RatingViews.vectorBuilder(name, width, height, viewportWidth, viewportHeight);
        }

        public static void addPath(VectorIconBuilder builder, List nodes, int fillType, Object fill) {
            RatingViews.addPath(builder.builder, (List<PathNode>) nodes, fillType, ((SolidFill) fill).color);
        }

        public ImageVector build() {
            return builder.build();
        }
    }

    public static final class PathCommands {
        private final PathBuilder path = RatingViews.pathBuilder();
        public final List nodes;

        public PathCommands(byte kind) {
            this.nodes = path.getNodes();
        }

        public void moveTo(float x, float y) {
            path.moveTo(x, y);
        }

        public void lineTo(float x, float y) {
            path.lineTo(x, y);
        }

        public void lineToRelative(float dx, float dy) {
            path.lineToRelative(dx, dy);
        }

        public void close() {
            path.close();
        }
    }

    // Labels.

    static Function2<Composer, Integer, Unit> label(int id) {
        return (composer, changed) -> {
            RatingViews.RatingLabel(id, composer, 0);
            return Unit.INSTANCE;
        };
    }

    public static final class CoroutineLauncher {
        public static final Function2 commentLabel = label(R.string.rating_comment_label);
        public static final Function2 commentPlaceholder = label(R.string.rating_comment_placeholder);
        public static final Function2 firstFieldLabel = label(R.string.form_first_field);
        public static final Function2 secondFieldLabel = label(R.string.form_second_field);
        public static final Function2 thirdFieldLabel = label(R.string.form_third_field);

        public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
            return app.ui.CoroutineLauncher.launch(scope, context, start, block, defaults);
        }
    }

    public static final class StepScreens {
        public static final Function2 continueLabel = label(R.string.rating_continue);
        public static final Function2 retryLabel = label(R.string.retry);

        /**
         * Kind 21: a composable of (a state, an Integer index, a click). No composable on main takes
         * these three, so StepState stands for a type nothing names.
         */
        public static void stepScreen(StepState state, Integer index, ButtonContent onClick, Composer composer, int changed) {
            throw lost("stepScreen");
        }
    }

    // Other areas' screens.

    public static final class MapScreens {
        /** Kind 5: the Hangul chart (its consonant and vowel actions), called as ReaderScreenLambda calls it. */
        public static void mapScreen(int changed, Condition onFirst, Condition onSecond, Composer composer, Modifier modifier) {
            HangulSoundChart.content(changed, onFirst, onSecond, composer, modifier);
        }

        /** The selection's summary line and its close button. */
        public static void selectionSummary(String summary, ButtonContent onClose, Composer composer, int changed) {
            RatingViews.SelectionSummary(summary, unit(onClose), composer, 0);
        }
    }

    public static final class ChatHub {
        /** Kind 7: the conversation list (modifier, its view model, the conversation click). */
        public static void chatHubScreen(Modifier modifier, ProfileViewModel viewModel, TwoArgFunction content, Composer composer, int changed) {
            ChatScreens.ConversationListScreen(modifier, viewModel, content, composer, changed);
        }
    }

    public static final class SeminarScreens {
        /**
         * Kind 15: a composable of (a SeminarArgs, a state, a three-argument content; changed 384
         * marks the content static). No screen on main takes these: navigation's LocalOwnersProvider
         * takes a NavBackStackEntry and a SaveableStateHolder but a two-argument content, and the
         * seminars list (SeminarDetailScreen.Content) takes a view model and callbacks. SeminarListState
         * stands for a type nothing names.
         */
        public static void seminarListScreen(SeminarArgs args, SeminarListState state, ContentBlock content, Composer composer, int changed) {
            throw lost("seminarListScreen");
        }
    }

    public static final class SeminarDetail {
        /** Kind 18: the lesson's join section (join, the second action, the token request's state), as LessonDetailsScreen calls it. */
        public static void detailScreen(ButtonContent onFirst, ButtonContent onSecond, UiState2 state, Composer composer, int changed) {
            SeminarDetailScreen.joinSection(onFirst, onSecond, (BaseState) state, composer, changed);
        }
    }

    public static final class ComposeLayoutUtils {
        /**
         * Kind 23: a composable of (a list, a click, an item action). No screen on main takes these
         * three: the transcript history (SeminarDetailScreen.ActionButton) draws its lines inline, the
         * dialect list (EditScreen) takes a modifier and two item actions.
         */
        public static void ShowLogItems(List items, ButtonContent onClick, Condition onSelect, Composer composer, int changed) {
            throw lost("ShowLogItems");
        }

        /** Kind 24: the speaker review's dialog (its state, cancel, confirm). */
        public static void VoiceScreenScaffold(UiState state, ButtonContent onFirst, ButtonContent onSecond, Composer composer, int changed) {
            VoiceQualityViews.INSTANCE.VoiceScreenScaffold(state, unit(onFirst), unit(onSecond), composer, changed);
        }
    }

    public static final class UiHelpers {
        public static void actionButtons(ButtonContent confirm, ButtonContent dismiss, Composer composer, int changed) {
            RatingViews.ActionButtons(unit(confirm), unit(dismiss), composer, 0);
        }

        public static void throwIndexOverflow() {
            throw new ArithmeticException("Index overflow has happened.");
        }
    }

    public static final class ScopeProvider {
        public static CoroutineScope scopeOf(androidx.lifecycle.ViewModel viewModel) {
            return androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
        }
    }

    // The kinds' own types.

    public static final class StepState {
    }

    public enum JobStatus {
        IDLE, CANCELLING
    }

    public interface ContentRenderer {
        void render(Object[] keys, Condition onChange, Composer composer, int changed);
    }

    public static final class AutoSaveFlag {
        public boolean launched;
    }

    public static final class SelectedItem {
        public Integer id;
    }

    public interface MutableStateHolder {
        Object getValue();

        void updateState(Object expected, Object value);
    }

    /** The reader's comments, as the posted-comment step replaces them. */
    public static final class StateHolder2 {
        public final List items;

        public StateHolder2(List items) {
            this.items = items;
        }
    }

    public static final class ViewEvent {
        public static final CommentStatus COMMENT_POSTED = CommentStatus.COMMENT_POSTED;
    }

    public static final class DialogState {
    }

    public static final class LessonItem {
    }

    public static final class LessonItemState {
    }

    public static final class SeminarListState {
    }

    public interface CategoryRepository {
        Object scrollBy(float value, SeminarArgs args, Continuation continuation);
    }

    public static final class ScrollAccumulator {
        public float total;
    }

    public interface ScrollScope {
    }

    public abstract static class ScrollConverter {
        public ScrollScope scrollScope;

        public abstract long toOffset(float value);

        public abstract float reverseIfNeeded(float value);

        public abstract float toFloat(long offset);

        public abstract long performScroll(ScrollScope scope, long offset, int source);
    }

    public static final class FlingHelper {
        public ScrollConverter converter;
    }

    /** A lesson's rating in progress (the stars chosen so far). */
    public interface RatingSummary {
        int rating();

        void rate(int stars);
    }

    public static final class ConnectionLostStatus {
    }

    public static final class RequestFailedStatus {
    }

    public static final class LoadFailedStatus {
    }

    public static final class FinishedStatus {
    }

    public static final class FailedState extends BaseState {
    }

    // The kinds' own lambdas.

    /** Stores what it is handed (a field's new text, kinds 25 to 28; the box's new size, kind 0) in the flag. */
    public static final class FieldUpdater implements Condition {
        private final MutableFlag flag;

        public FieldUpdater(MutableFlag flag, byte kind) {
            this.flag = flag;
        }

        @Override
        public Object invoke(Object value) {
            flag.setValue(value);
            return Unit.INSTANCE;
        }
    }

    /** Submits the value (kind 16). */
    public static final class SubmitHandler implements ButtonContent {
        private final Condition onSubmit;
        private final Integer value;

        public SubmitHandler(JobStatus status, Condition onSubmit, Integer value, byte kind) {
            this.onSubmit = onSubmit;
            this.value = value;
        }

        @Override
        public Object run() {
            return onSubmit.invoke(value);
        }
    }

    /** The job button's label (kind 12): cancel, or cancelling while it cancels. */
    public static final class RatingStepContent implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
        private final JobStatus status;

        public RatingStepContent(JobStatus status, byte kind) {
            this.status = status;
        }

        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            RatingViews.RatingLabel(status == JobStatus.CANCELLING ? R.string.cancel_lesson : R.string.cancel, (Composer) composer, 0);
            return Unit.INSTANCE;
        }
    }

    /** The top bar's actions (kind 0). */
    public static final class TitleContent implements Function2<Object, Object, Object> {
        private final TwoArgFunction actions;

        public TitleContent(TwoArgFunction actions, MutableFlag state, byte kind) {
            this.actions = actions;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            return actions.invoke(composer, changed);
        }
    }

    /** The dialog's confirm (kind 0) and dismiss (kind 1): the callback gets the dialog and which of the two. */
    public static final class ActionBinder implements ButtonContent {
        private final TwoArgFunction callback;
        private final DialogState dialog;
        private final byte kind;

        public ActionBinder(TwoArgFunction callback, DialogState dialog, byte kind) {
            this.callback = callback;
            this.dialog = dialog;
            this.kind = kind;
        }

        @Override
        public Object run() {
            return callback.invoke(dialog, kind == 0);
        }
    }

    /** A tab's click: the pager goes to the tab's page. */
    public static final class TabClickHandler implements ButtonContent {
        private final CoroutineScope scope;
        private final DialogContent pager;
        private final int index;

        public TabClickHandler(CoroutineScope scope, DialogContent pager, int index, byte kind) {
            this.scope = scope;
            this.pager = pager;
            this.index = index;
        }

        @Override
        public Object run() {
            app.ui.CoroutineLauncher.launch(scope, null, null, (Function2) (s, continuation) -> pager.scrollToPage(index, 0.0f, (Continuation) continuation), 3);
            return Unit.INSTANCE;
        }
    }

    /** A star's click: the rating becomes its number. */
    public static final class StarClickHandler implements ButtonContent {
        private final int star;
        private final RatingSummary summary;

        public StarClickHandler(int star, RatingSummary summary, byte kind) {
            this.star = star;
            this.summary = summary;
        }

        @Override
        public Object run() {
            summary.rate(star);
            return Unit.INSTANCE;
        }
    }

    /** The feedback's button: with a note, the result gets the feedback; else it is tried again. */
    public static final class FeedbackHandler implements ButtonContent {
        private final boolean hasNote;
        private final Condition onRetry;
        private final Feedback feedback;
        private final TwoArgFunction onResult;

        public FeedbackHandler(boolean hasNote, Condition onRetry, Feedback feedback, TwoArgFunction onResult) {
            this.hasNote = hasNote;
            this.onRetry = onRetry;
            this.feedback = feedback;
            this.onResult = onResult;
        }

        @Override
        public Object run() {
            return hasNote ? onResult.invoke(feedback, feedback.note) : onRetry.invoke(feedback);
        }
    }

    /** The feedback button's label (kind 1): continue with a note, else retry. */
    public static final class FeedbackLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
        private final boolean hasNote;

        public FeedbackLambda(byte kind, Feedback feedback, boolean hasNote) {
            this.hasNote = hasNote;
        }

        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            RatingViews.RatingLabel(hasNote ? R.string.rating_continue : R.string.retry, (Composer) composer, 0);
            return Unit.INSTANCE;
        }
    }

    /**
     * Kind 1 is the apply form's code entry (OtpCodeInput's onCodeChange: the code, whether all of
     * its digits are given); once the code is whole, this checks it on the view model.
     */
    public static final class SaveTextTask implements Function2<Object, Object, Object> {
        private final MediaViewModel viewModel;
        private final String value;

        public SaveTextTask(MediaViewModel viewModel, String value, Continuation completion) {
            this.viewModel = viewModel;
            this.value = value;
        }

        @Override
        public Object invoke(Object scope, Object continuation) {
            ApplyVerificationKt.verifyEmailCode(viewModel, value);
            return Unit.INSTANCE;
        }
    }

    /** Scrolls the repository's list by the value. */
    public static final class ScrollTask implements Function2<Object, Object, Object> {
        private final float value;
        private final CategoryRepository repository;
        private final SeminarArgs args;

        public ScrollTask(float value, CategoryRepository repository, SeminarArgs args, Continuation completion) {
            this.value = value;
            this.repository = repository;
            this.args = args;
        }

        @Override
        public Object invoke(Object scope, Object continuation) {
            return repository.scrollBy(value, args, (Continuation) continuation);
        }
    }

    /** The reader's comments, newest first (kind 8). */
    public static final class CommentComparator implements Comparator<CommentItem> {
        public CommentComparator(byte kind) {
        }

        @Override
        public int compare(CommentItem a, CommentItem b) {
            return b.timestamp.compareTo(a.timestamp);
        }
    }
}
