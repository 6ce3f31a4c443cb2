/*
 * Renders and handles events for several Compose screens and callbacks from one two-argument
 * function object: the byte `variant` picks a branch of `invoke`, and the three stored slots
 * `first`, `second` and `third` are cast to whatever that branch needs. Composable branches take a
 * `Composer` and a changed-flag integer. They run their body only when the composer says so, keep
 * event handlers in remembered slots, and either emit layout nodes directly or call a screen
 * function. The other branches are plain callbacks: a text-change saver, comment-item builders,
 * scroll handlers and a scroll-task launcher. Each branch reads only the captured slots and the
 * two arguments.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.RatingScreenNames.Arrangements;
import app.ui.RatingScreenNames.TypographyTokens;
import app.ui.RatingScreenNames.LayoutMeasurers;
import app.ui.RatingScreenNames.RememberHelper;
import app.ui.RatingScreenNames.AlignmentFactory;
import app.ui.RatingScreenNames.LocalProvider;
import app.ui.RatingScreenNames.TextUtils2;
import app.ui.RatingScreenNames.ContentBlock;
import app.ui.RatingScreenNames.LayoutHelper;
import app.ui.RatingScreenNames.ContentLayout;
import app.ui.RatingScreenNames.LocalColors;
import app.ui.RatingScreenNames.TypographyKey;
import app.ui.RatingScreenNames.RatingParts;
import app.ui.RatingScreenNames.Screens;
import app.ui.RatingScreenNames.SetOperationsKt;
import app.ui.RatingScreenNames.SetUtilsKt;
import app.ui.RatingScreenNames.StringConcat;
import app.ui.RatingScreenNames.FlowCollectUtilsKt;
import app.ui.RatingScreenNames.ComposableLambdaFactory;
import app.ui.RatingScreenNames.AppBarLayout;
import app.ui.RatingScreenNames.Tabs;
import app.ui.RatingScreenNames.TextLabel;
import app.ui.RatingScreenNames.SurfaceHost;
import app.ui.RatingScreenNames.ProgressIndicator;
import app.ui.RatingScreenNames.IconView;
import app.ui.RatingScreenNames.RectUtils;
import app.ui.RatingScreenNames.ColorValues;
import app.ui.RatingScreenNames.VectorIconBuilder;
import app.ui.RatingScreenNames.PathCommands;
import app.ui.RatingScreenNames.CoroutineLauncher;
import app.ui.RatingScreenNames.StepScreens;
import app.ui.RatingScreenNames.MapScreens;
import app.ui.RatingScreenNames.ChatHub;
import app.ui.RatingScreenNames.SeminarScreens;
import app.ui.RatingScreenNames.SeminarDetail;
import app.ui.RatingScreenNames.ComposeLayoutUtils;
import app.ui.RatingScreenNames.UiHelpers;
import app.ui.RatingScreenNames.ScopeProvider;
import app.ui.RatingScreenNames.StepState;
import app.ui.RatingScreenNames.JobStatus;
import app.ui.RatingScreenNames.ContentRenderer;
import app.ui.RatingScreenNames.AutoSaveFlag;
import app.ui.RatingScreenNames.SelectedItem;
import app.ui.RatingScreenNames.MutableStateHolder;
import app.ui.RatingScreenNames.StateHolder2;
import app.ui.RatingScreenNames.ViewEvent;
import app.ui.RatingScreenNames.DialogState;
import app.ui.RatingScreenNames.LessonItem;
import app.ui.RatingScreenNames.LessonItemState;
import app.ui.RatingScreenNames.SeminarListState;
import app.ui.RatingScreenNames.CategoryRepository;
import app.ui.RatingScreenNames.ScrollAccumulator;
import app.ui.RatingScreenNames.ScrollScope;
import app.ui.RatingScreenNames.ScrollConverter;
import app.ui.RatingScreenNames.FlingHelper;
import app.ui.RatingScreenNames.RatingSummary;
import app.ui.RatingScreenNames.ConnectionLostStatus;
import app.ui.RatingScreenNames.RequestFailedStatus;
import app.ui.RatingScreenNames.LoadFailedStatus;
import app.ui.RatingScreenNames.FinishedStatus;
import app.ui.RatingScreenNames.FailedState;
import app.ui.RatingScreenNames.FieldUpdater;
import app.ui.RatingScreenNames.SubmitHandler;
import app.ui.RatingScreenNames.RatingStepContent;
import app.ui.RatingScreenNames.TitleContent;
import app.ui.RatingScreenNames.ActionBinder;
import app.ui.RatingScreenNames.TabClickHandler;
import app.ui.RatingScreenNames.StarClickHandler;
import app.ui.RatingScreenNames.FeedbackHandler;
import app.ui.RatingScreenNames.FeedbackLambda;
import app.ui.RatingScreenNames.SaveTextTask;
import app.ui.RatingScreenNames.ScrollTask;
import app.ui.RatingScreenNames.CommentComparator;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.navigation.NavHostController;
import kotlinx.coroutines.CoroutineScope;
import app.ui.RatingScreenNames.RememberSentinel;
import com.galtaza.R;
import com.galtaza.data.network.dto.strapi.ArticleAttributes;
import com.galtaza.data.network.dto.strapi.CommentAttributes;
import com.galtaza.data.network.dto.strapi.StrapiMedia;
import com.galtaza.data.network.dto.strapi.StrapiMediaAttributes;
import com.galtaza.data.network.dto.strapi.StrapiMediaData;
import com.galtaza.data.network.dto.strapi.UserAttributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Two-argument lambda shared by several screens; {@link #variant} selects which body runs
 * and the three captured values are interpreted according to it.
 */
public final class RatingScreenLambda implements TwoArgFunction {
    /**
     * Selects the branch of `invoke`: values 0 to 20 and 27 and above are handled inline, and 21
     * to 26 go to the private render helpers. It is set once by each constructor and never
     * changed.
     */
    public final byte variant;
    /**
     * Captured slot whose type depends on `variant`. For example, it is an `Article` in branch 12,
     * a `MutableFlag` in branch 1 and a `UserAttributes` in branch 3. Each branch casts it on
     * entry, so a wrong type fails with a `ClassCastException` there.
     */
    public final Object second;
    public final Object first;
    public final Object third;

    /**
     * Hard-codes `variant` 12 and stores the arguments in the slot layout that branch 12 reads:
     * modifier in `first`, article in `second`, callback in `third`. The `marker` argument is
     * ignored.
     */
    public RatingScreenLambda(Article article, Condition onAction, Modifier modifier, int marker) {
        variant = 12;
        this.second = article;
        this.third = onAction;
        this.first = modifier;
    }

    /**
     * Branch 21. Unpacks step state, index and click handler, then forwards them to
     * `StepScreens.stepScreen`. It passes `Flags.changed(1)` as the changed mask instead of the
     * incoming integer, which is only dereferenced so that a null argument fails here.
     */
    private final Object renderStepScreen(Object composerArg, Object changedArg) {
        StepState state = (StepState) this.first;
        Integer index = (Integer) this.second;
        ButtonContent onClick = (ButtonContent) this.third;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The mask is rebuilt from a constant, so the callee's own skipping logic sees the same
        // flags on every call, whatever the caller passed.
        StepScreens.stepScreen(state, index, onClick, composer, Flags.changed(1));
        return UnitResult.INSTANCE;
    }

    /**
     * Branch 22. Draws an outlined button whose click handler is kept across recompositions. The
     * button is disabled only while the job status is `CANCELLING`, and its label comes from a
     * remembered lambda that reads the same status.
     */
    private final Object renderJobButton(Object composerArg, Object changedArg) {
        JobStatus status = (JobStatus) this.first;
        Condition onSubmit = (Condition) this.second;
        Integer value = (Integer) this.third;
        Composer composer = (Composer) composerArg;
        int flags = (Integer) changedArg;
        boolean enabled = true;
        // Runs the body unless the low two bits of the changed flags equal 2 and the composer
        // allows skipping. When it skips, `skipToGroupEnd` keeps the previous output. Every
        // composable branch below uses this test.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            // A null status is mapped to -1 so that `changed` still gets a stable integer. Any
            // change in status, callback or value forces a new `SubmitHandler`.
            boolean invalid = composer.changed(status == null ? -1 : status.ordinal()) | composer.changed(onSubmit)
                    | composer.changed(value);
            Object handler = composer.rememberedValue();
            // The remembered slot holds the sentinel the first time it is read, so the handler is
            // created once and then reused until one of the three inputs changes.
            if (invalid || handler == RememberSentinel.EMPTY) {
                handler = new SubmitHandler(status, onSubmit, value, (byte) 16);
                composer.updateRememberedValue(handler);
            }
            // The trailing integers are the composer's changed and default masks for
            // `outlinedButton` and must stay in step with which arguments are passed as null.
            FlowCollectUtilsKt.outlinedButton((ButtonContent) handler, null, status == JobStatus.CANCELLING ? false : enabled,
                    null, null, null,
                    ComposableLambdaFactory.rememberLambda(839676191, new RatingStepContent(status, (byte) 12), composer),
                    composer, 805306368, 506);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Branch 23. Forwards the log item list and its two callbacks to `ShowLogItems` with a fixed
     * changed mask. The incoming integer is only null-checked.
     */
    private final Object renderLogItems(Object composerArg, Object changedArg) {
        List items = (List) this.first;
        ButtonContent onClick = (ButtonContent) this.second;
        Condition onSelect = (Condition) this.third;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        ComposeLayoutUtils.ShowLogItems(items, onClick, onSelect, composer, Flags.changed(1));
        return UnitResult.INSTANCE;
    }

    /**
     * Branch 24. Forwards the UI state and two click handlers to `VoiceScreenScaffold` with a
     * fixed changed mask.
     */
    private final Object renderVoiceScaffold(Object composerArg, Object changedArg) {
        UiState state = (UiState) this.first;
        ButtonContent onFirst = (ButtonContent) this.second;
        ButtonContent onSecond = (ButtonContent) this.third;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        ComposeLayoutUtils.VoiceScreenScaffold(state, onFirst, onSecond, composer, Flags.changed(1));
        return UnitResult.INSTANCE;
    }

    /**
     * Branch 25. Builds a top bar whose title slot shows the captured string and whose actions
     * slot is a remembered lambda that wraps the captured actions function and the mutable state.
     */
    private final Object renderTopBar(Object composerArg, Object changedArg) {
        String title = (String) this.first;
        TwoArgFunction actions = (TwoArgFunction) this.third;
        MutableFlag state = (MutableFlag) this.second;
        Composer composer = (Composer) composerArg;
        int flags = (Integer) changedArg;
        // As in the other composable branches, the body is skipped when the flags say nothing
        // changed and skipping is allowed.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            // Each slot lambda is keyed by its own integer in `rememberLambda`, so the title and
            // actions lambdas keep separate identities across recompositions.
            AppBarLayout.topBar(ComposableLambdaFactory.rememberLambda(-1796557683, new ContentSlot(title, (byte) 9), composer), null,
                    ComposableLambdaFactory.rememberLambda(-1971679985, new TitleContent(actions, state, (byte) 0), composer),
                    null, 0.0F, null, null, composer, 390, 250);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Branch 26. Lets the captured renderer draw with the captured key array and change callback,
     * using a fixed changed mask.
     */
    private final Object renderWithKeys(Object composerArg, Object changedArg) {
        ContentRenderer renderer = (ContentRenderer) this.first;
        Object[] keys = (Object[]) this.second;
        Condition onChange = (Condition) this.third;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        renderer.render(keys, onChange, composer, Flags.changed(1));
        return UnitResult.INSTANCE;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        // The locals below are read into variables once and shared by several branches: the column
        // arrangement, the empty base `Modifier`, the composer's empty sentinel and `Unit`.
        byte variant = this.variant;
        Arrangement.Vertical columnArrangement = Arrangements.columnArrangement;
        Modifier modifier = Modifier.Companion;
        // Composer's empty sentinel. A remembered slot equal to it has never been written, which
        // is how each branch decides to create a handler for the first time.
        Object empty = Composer.Companion.getEmpty();
        boolean skipFlag = false;
        Unit unit = Unit.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // The branch also fixes how the two arguments are read. Composable branches expect a
        // `Composer` and an `Integer`, while branches 1, 3, 4, 16 and 17 receive data values
        // instead.
        switch (variant) {
            case 0:
                {
                    // Branch 0 wraps the given content in a box layout node. The box modifier
                    // carries a listener that writes into the captured flag.
                    Modifier baseModifier = (Modifier) first;
                    MutableFlag flag = (MutableFlag) second;
                    ContentBlock content = (ContentBlock) third;
                    Composer composer = (Composer) firstArg;
                    int flags = (Integer) secondArg;
                    if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                        // The listener is created once, when the slot is still empty, and never
                        // rebuilt. If the flag instance changed later, the old listener would keep
                        // writing to the first flag.
                        Object listener = composer.rememberedValue();
                        if (listener == empty) {
                            listener = new FieldUpdater(flag, (byte) 0);
                            composer.updateRememberedValue(listener);
                        }
                        // The listener is attached to the caller's modifier before
                        // materialization, so it is part of the node's modifier chain.
                        Modifier observed = LayoutHelper.withListener(baseModifier, (Condition) listener);
                        // Box measure rule with the shared box alignment. The `true` argument is
                        // passed through to the measure-rule factory unchanged.
                        MeasurePolicy measureRule = LayoutMeasurers.boxMeasureRule(TypographyTokens.boxAlignment, true);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = LayoutHelper.materialize(composer, observed);
                        ThemeKeys.instance.getClass();
                        CompositionKey factory = ThemeKeyHolder.nodeFactory;
                        // Node creation protocol: start a reusable node, create it when inserting
                        // new content or reuse the existing one, then apply measure policy,
                        // composition locals, key hash, the attach callback and the modifier, in
                        // that order.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        LocalProvider.set(ThemeKeyHolder.setMeasurePolicy, composer, measureRule);
                        LocalProvider.set(ThemeKeyHolder.setLocalMap, composer, localMap);
                        Integer keyHashValue = keyHash;
                        LocalProvider.set(ThemeKeyHolder.setCompositeKeyHash, composer, keyHashValue);
                        LocalProvider.apply(ThemeKeyHolder.applyOnAttach, composer);
                        LocalProvider.set(ThemeKeyHolder.setModifier, composer, materialized);
                        // The box's children are drawn by invoking the captured content block
                        // inside the open node.
                        TextUtils2.invokeContent(0, content, composer, true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    AutoSaveFlag saveFlag = (AutoSaveFlag) first;
                    MediaViewModel viewModel = (MediaViewModel) third;
                    MutableFlag text = (MutableFlag) second;
                    // Branch 1 is a text-change callback, not a composable: the first argument is
                    // the new text and the second says whether the edit is committed.
                    String input = (String) firstArg;
                    boolean commit = (Boolean) secondArg;
                    // A null input fails here before the flag is updated.
                    input.getClass();
                    // The shared flag always gets the latest text, so the value saved below is
                    // whatever is current at the moment of the first commit.
                    text.setValue(input);
                    // Save only once, on the first committed edit.
                    if (commit && !saveFlag.launched) {
                        String value = (String) text.getValue();
                        value.getClass();
                        // The save is launched in the view model's scope with a snapshot of the
                        // text, so later edits do not change what that task saves. Example: typing
                        // "ab", then committing "abc", saves "abc"; a later commit of "abcd" saves
                        // nothing.
                        CoroutineLauncher.launch(ScopeProvider.scopeOf(viewModel), null, null, new SaveTextTask(viewModel, value, null), 3);
                        saveFlag.launched = true;
                    }
                    return unit;
                }
            case 2:
                {
                    // Branch 2 draws a vertically scrolling feedback column: an optional image, an
                    // optional analysis card, the message text and, when there is a note or a
                    // partial score, an action button.
                    Feedback feedback = (Feedback) first;
                    Condition onRetry = (Condition) second;
                    TwoArgFunction onResult = (TwoArgFunction) third;
                    Composer composer = (Composer) firstArg;
                    int flags = (Integer) secondArg;
                    if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                        // The scroll state is remembered by the composer, so the scroll position
                        // survives recomposition.
                        Modifier scrolled = ContentLayout.verticalScroll(modifier, ContentLayout.rememberScrollState(composer));
                        MeasurePolicy columnRule = RememberHelper.columnMeasureRule(columnArrangement, TypographyTokens.columnAlignment, composer, 0);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = LayoutHelper.materialize(composer, scrolled);
                        ThemeKeys.instance.getClass();
                        CompositionKey factory = ThemeKeyHolder.nodeFactory;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        LocalProvider.set(ThemeKeyHolder.setMeasurePolicy, composer, columnRule);
                        LocalProvider.set(ThemeKeyHolder.setLocalMap, composer, localMap);
                        Integer keyHashValue = keyHash;
                        LocalProvider.set(ThemeKeyHolder.setCompositeKeyHash, composer, keyHashValue);
                        LocalProvider.apply(ThemeKeyHolder.applyOnAttach, composer);
                        LocalProvider.set(ThemeKeyHolder.setModifier, composer, materialized);
                        // Each optional part opens a replace group with a different key depending
                        // on presence, so the slot table can tell the two shapes apart. Each group
                        // is closed right after the branch.
                        String imageUrl = feedback.imageUrl;
                        if (imageUrl == null) {
                            composer.startReplaceGroup(1103715142);
                        } else {
                            composer.startReplaceGroup(1103715143);
                            // The image fills the width at 150 high and is clipped to 12-radius
                            // rounded corners, followed by a 12-high spacer.
                            TextLabel.image(imageUrl, feedback.imageDescription,
                                    ComposableLambdaFactory.clip(AppDispatchers.height(AppDispatchers.fillMaxWidth(modifier, 1.0F), 150.0F), Corners.roundedCorners(12.0F)),
                                    composer, 1572864);
                            AppTheme.spacer(composer, AppDispatchers.height(modifier, 12.0F));
                        }
                        composer.endReplaceGroup();
                        AnalysisResult analysis = feedback.analysis;
                        if (analysis == null) {
                            composer.startReplaceGroup(1104384029);
                        } else {
                            composer.startReplaceGroup(1104384030);
                            RoundedCornerShape shape = Corners.roundedCorners(10.0F);
                            // The analysis card uses the theme's surface-variant color from the
                            // local color scheme. Its content is a remembered lambda bound to the
                            // analysis object.
                            long surfaceColor = RatingParts.surfaceVariant((ColorScheme) composer.consume(LocalColors.KEY));
                            SurfaceHost.surface(AppDispatchers.fillMaxWidth(modifier, 1.0F), shape, surfaceColor, 0L, 0.0F, 0.0F, null,
                                    ComposableLambdaFactory.rememberLambda(-1521356550, new LambdaWrapper(analysis, (byte) 3), composer), composer, 12582918, 120);
                            AppTheme.spacer(composer, AppDispatchers.height(modifier, 12.0F));
                        }
                        composer.endReplaceGroup();
                        // The message is drawn at 15 sp with a 24 sp line height. The trailing
                        // integers are the masks for `text`.
                        TextComposable.text(feedback.message, null, 0L, SetOperationsKt.sp(15), null, null, 0L, null, SetOperationsKt.sp(24), 0, false, 0, 0, null, composer,
                                3072, 6, 130038);
                        String note = feedback.note;
                        // A note counts as present only if it is non-null and not blank.
                        // Whitespace alone counts as no note.
                        boolean noteBlank = note == null || StringSplitter.isBlank(note);
                        boolean hasNote = !noteBlank;
                        float score = feedback.score;
                        // A score counts only when it is non-negative and strictly below the
                        // maximum. Examples: score 7 of max 10 is true; 10 of 10 is false; -1 is
                        // false.
                        boolean hasScore = score >= 0.0F && feedback.maxScore > score;
                        // The button group is drawn only when there is a note or a counted score;
                        // otherwise an empty replace group keeps the slot structure consistent.
                        if (noteBlank && !hasScore) {
                            composer.startReplaceGroup(1048949861);
                        } else {
                            composer.startReplaceGroup(1106160392);
                            AppTheme.spacer(composer, AppDispatchers.height(modifier, 16.0F));
                            // The handler depends on note presence, both callbacks and the
                            // feedback object. A change in any of them replaces it.
                            boolean invalid = composer.changed(hasNote) | composer.changed(onRetry) | composer.changed(feedback) | composer.changed(onResult);
                            Object handler = composer.rememberedValue();
                            if (invalid || handler == empty) {
                                handler = new FeedbackHandler(hasNote, onRetry, feedback, onResult);
                                composer.updateRememberedValue(handler);
                            }
                            // The button fills the width, and its label lambda gets the same
                            // feedback and note flag as the handler, so the text and the action
                            // agree.
                            FlowCollectUtilsKt.button((ButtonContent) handler, AppDispatchers.fillMaxWidth(modifier, 1.0F), false, null, null, null, null, null,
                                    ComposableLambdaFactory.rememberLambda(814238888, new FeedbackLambda((byte) 1, feedback, hasNote), composer), composer, 805306416, 508);
                        }
                        composer.endReplaceGroup();
                        // Closes the column node opened above.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    // Branch 3 builds a `CommentItem` from the captured username, user and
                    // comment, with the index and article passed as arguments.
                    String username = (String) first;
                    UserAttributes user = (UserAttributes) second;
                    CommentAttributes comment = (CommentAttributes) third;
                    int index = (Integer) firstArg;
                    // The shared id comes from the article argument, not from the captured
                    // comment.
                    String sharedUuid = ((ArticleAttributes) secondArg).getSharedUuid();
                    StrapiMedia profilePicture = user.getProfilePicture();
                    StrapiMediaData data;
                    StrapiMediaAttributes pictureAttributes;
                    String url;
                    String avatarUrl;
                    // The avatar address is built only when the whole picture, data, attributes
                    // and URL chain is non-null. The relative URL is appended to a fixed base
                    // prefix; otherwise the avatar stays null.
                    if (profilePicture != null && (data = profilePicture.getData()) != null
                            && (pictureAttributes = data.getAttributes()) != null && (url = pictureAttributes.getUrl()) != null) {
                        avatarUrl = "https://api.app.example".concat(url);
                    } else {
                        avatarUrl = null;
                    }
                    String content = comment.getContent();
                    String timestamp = comment.getTimestamp();
                    // Fields come from three sources: index and article from the arguments, name
                    // and avatar from the captured user, content and timestamp from the captured
                    // comment.
                    return new CommentItem(index, sharedUuid, username, avatarUrl, content, timestamp);
                }
            case 4:
                {
                    // Branch 4 completes a posted comment: it takes the locally built pending
                    // item, fills in author details from the user argument and the server's
                    // timestamp, then inserts it into the view model's comment list.
                    CommentItem pending = (CommentItem) first;
                    CommentAttributes comment = (CommentAttributes) second;
                    VoiceSettingsViewModel viewModel = (VoiceSettingsViewModel) third;
                    // This state holder is the one whose value holds the list; it is read and
                    // replaced below.
                    MutableStateHolder commentsState = viewModel.selectedVoiceState;
                    ((Integer) firstArg).getClass();
                    UserAttributes user = (UserAttributes) secondArg;
                    String username = user.getUsername();
                    StrapiMedia profilePicture = user.getProfilePicture();
                    StrapiMediaData data;
                    StrapiMediaAttributes pictureAttributes;
                    String url;
                    String avatarUrl;
                    if (profilePicture != null && (data = profilePicture.getData()) != null
                            && (pictureAttributes = data.getAttributes()) != null && (url = pictureAttributes.getUrl()) != null) {
                        avatarUrl = "https://api.app.example".concat(url);
                    } else {
                        avatarUrl = null;
                    }
                    // Index, shared id and content come from the pending item; username and avatar
                    // from the user argument; the timestamp from the returned comment.
                    CommentItem posted = new CommentItem(pending.index, pending.sharedUuid, username, avatarUrl, pending.content, comment.getTimestamp());
                    Object value = commentsState.getValue();
                    value.getClass();
                    // The new item is appended to a copy of the current list, then the whole list
                    // is sorted with `CommentComparator`. The result does not depend on where the
                    // item was appended.
                    List list = SetUtilsKt.sortedWith(SetUtilsKt.plus((Collection) ((StateHolder2) value).items, posted), new CommentComparator((byte) 8));
                    list.toString();
                    StateHolder2 updated = new StateHolder2(list);
                    commentsState.getClass();
                    // A new `StateHolder2` replaces the old one instead of mutating its list, so
                    // observers see a new value.
                    commentsState.updateState(null, updated);
                    // The list is replaced before the posted status is set.
                    viewModel.setCommentStatus(ViewEvent.COMMENT_POSTED);
                    return unit;
                }
            case 5:
                {
                    // Branch 5 calls the map screen with a fixed changed mask. Note the argument
                    // order: the mask comes first and the modifier last.
                    Modifier screenModifier = (Modifier) first;
                    Condition onFirst = (Condition) second;
                    Condition onSecond = (Condition) third;
                    Composer composer = (Composer) firstArg;
                    ((Integer) secondArg).getClass();
                    MapScreens.mapScreen(Flags.changed(385), onFirst, onSecond, composer, screenModifier);
                    return unit;
                }
            // Branch 6 computes a summary for the current map selection and passes it with the
            // close handler to `selectionSummary`.
            case 6:
                {
                    ButtonContent onClose = (ButtonContent) first;
                    MutableFlag mapState = (MutableFlag) second;
                    MutableFlag selection = (MutableFlag) third;
                    Composer composer = (Composer) firstArg;
                    int flags = (Integer) secondArg;
                    if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                        // The summary is only computed when the map state holds a `MapResult`; any
                        // other state keeps the empty string.
                        boolean loaded = (MapUiState) mapState.getValue() instanceof MapResult;
                        String summary = "";
                        if (loaded) {
                            MapUiState value = (MapUiState) mapState.getValue();
                            value.getClass();
                            Map entries = ((MapResult) value).entries;
                            LinkedHashMap others = new LinkedHashMap<>();
                            // Keeps entries whose key differs from the selected id, preserving
                            // their order. With no selection, nothing is kept.
                            for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                                int key = ((Number) entry.getKey()).intValue();
                                SelectedItem selected = (SelectedItem) selection.getValue();
                                Integer selectedId;
                                if (selected != null) {
                                    selectedId = selected.id;
                                } else {
                                    selectedId = null;
                                }
                                // Example: entries for keys 1 and 2 with selected id 1 keep only
                                // key 2. With the same entries and no selection, the map stays
                                // empty.
                                if (selectedId != null && key != selectedId.intValue()) {
                                    others.put(entry.getKey(), entry.getValue());
                                }
                            }
                            // If any entry was kept, the summary becomes null; if none was, the
                            // empty string stays. The first kept entry is only dereferenced.
                            Collection remaining = others.values();
                            if (!remaining.isEmpty()) {
                                Iterable iterable = (Iterable) remaining;
                                ((ListEntry) SetUtilsKt.first(iterable)).getClass();
                                ((ListEntry) SetUtilsKt.first(iterable)).getClass();
                                ((ListEntry) SetUtilsKt.first(iterable)).getClass();
                                summary = null;
                            }
                        }
                        // The flags passed are 0, so the callee does no skipping based on them.
                        MapScreens.selectionSummary(summary, onClose, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 7:
                {
                    Modifier screenModifier = (Modifier) first;
                    ProfileViewModel viewModel = (ProfileViewModel) second;
                    TwoArgFunction content = (TwoArgFunction) third;
                    Composer composer = (Composer) firstArg;
                    ((Integer) secondArg).getClass();
                    // Branch 7 forwards the modifier, profile view model and content function to
                    // the chat hub screen.
                    ChatHub.chatHubScreen(screenModifier, viewModel, content, composer, Flags.changed(1));
                    return unit;
                }
            case 8:
                {
                    Modifier screenModifier = (Modifier) first;
                    MapViewModel viewModel = (MapViewModel) second;
                    ContentBlock content = (ContentBlock) third;
                    Composer composer = (Composer) firstArg;
                    ((Integer) secondArg).getClass();
                    // Branch 8 forwards the modifier, map view model and content block to the map
                    // hub screen, with a changed mask built from a different constant than branch
                    // 7.
                    ComposableLambdaFactory.mapHubScreen(screenModifier, viewModel, content, composer, Flags.changed(385));
                    return unit;
                }
            case 9:
                {
                    // Branch 9 draws a confirm and dismiss button pair for a dialog, each bound to
                    // its own callback and the shared dialog state.
                    TwoArgFunction onConfirm = (TwoArgFunction) first;
                    DialogState dialog = (DialogState) second;
                    TwoArgFunction onDismiss = (TwoArgFunction) third;
                    Composer composer = (Composer) firstArg;
                    int flags = (Integer) secondArg;
                    if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                        // `changedInstance` compares the dialog by reference. A new dialog object
                        // replaces both handlers even if its contents are equal.
                        boolean confirmInvalid = composer.changed(onConfirm) | composer.changedInstance(dialog);
                        Object confirm = composer.rememberedValue();
                        if (confirmInvalid || confirm == empty) {
                            confirm = new ActionBinder(onConfirm, dialog, (byte) 0);
                            composer.updateRememberedValue(confirm);
                        }
                        ButtonContent confirmAction = (ButtonContent) confirm;
                        // The two handlers sit in consecutive remembered slots, so this read
                        // returns the dismiss slot. The order of these two blocks must not be
                        // swapped.
                        boolean dismissInvalid = composer.changed(onDismiss) | composer.changedInstance(dialog);
                        Object dismiss = composer.rememberedValue();
                        if (dismissInvalid || dismiss == empty) {
                            dismiss = new ActionBinder(onDismiss, dialog, (byte) 1);
                            composer.updateRememberedValue(dismiss);
                        }
                        // The two `ActionBinder` values differ only in the last byte, which picks
                        // confirm or dismiss behavior inside the binder.
                        UiHelpers.actionButtons(confirmAction, (ButtonContent) dismiss, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 10:
                {
                    Modifier screenModifier = (Modifier) first;
                    Condition onAction = (Condition) second;
                    ArticleSyncer syncer = (ArticleSyncer) third;
                    Composer composer = (Composer) firstArg;
                    ((Integer) secondArg).getClass();
                    // Branch 10 forwards the modifier, action callback and article syncer to the
                    // chat hub root.
                    Screens.chatHubRoot(screenModifier, onAction, syncer, composer, Flags.changed(1));
                    return unit;
                }
            case 11:
                {
                    // Branch 11 draws one tab per title. A tab is selected when the pager's
                    // current page equals its position.
                    Iterable titles = (List) first;
                    DialogContent tabs = (DialogContent) second;
                    CoroutineScope scope = (CoroutineScope) third;
                    Composer composer = (Composer) firstArg;
                    int flags = (Integer) secondArg;
                    if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                        int index = 0;
                        for (Object item : titles) {
                            int nextIndex = index + 1;
                            // An index that wrapped negative means more than `Integer.MAX_VALUE`
                            // items. It is reported through `throwIndexOverflow`, and `throw null`
                            // marks the path as ending.
                            if (index < 0) {
                                UiHelpers.throwIndexOverflow();
                                throw null;
                            }
                            String title = (String) item;
                            boolean selected = tabs.getCurrentPage() == index;
                            // Each tab has its own remembered handler, rebuilt when the scope
                            // instance, the tabs state or the index changes, so a click always
                            // targets that tab's position.
                            boolean invalid = composer.changedInstance(scope) | composer.changed(tabs) | composer.changed(index);
                            Object handler = composer.rememberedValue();
                            if (invalid || handler == empty) {
                                handler = new TabClickHandler(scope, tabs, index, (byte) 0);
                                composer.updateRememberedValue(handler);
                            }
                            ButtonContent onClick = (ButtonContent) handler;
                            // The tab label is a remembered lambda keyed by a constant. Each loop
                            // pass places it in its own slot.
                            Tabs.tab(24576, 0L, 0L, ComposableLambdaFactory.rememberLambda(-2133555928, new ContentSlot(title, (byte) 7), composer), onClick, composer, null,
                                    selected, false);
                            index = nextIndex;
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 12:
                {
                    // Branch 12 forwards the article, callback and modifier to the seminar list
                    // screen. It is the branch the article constructor always selects.
                    Article article = (Article) second;
                    Condition onAction = (Condition) third;
                    Modifier screenModifier = (Modifier) first;
                    Composer composer = (Composer) firstArg;
                    ((Integer) secondArg).getClass();
                    Screens.seminarList(article, onAction, screenModifier, composer, Flags.changed(1));
                    return unit;
                }
            case 13:
                {
                    // Branch 13 forwards a lesson item, its state and a click handler to
                    // `lessonRow`.
                    LessonItem item = (LessonItem) first;
                    LessonItemState state = (LessonItemState) second;
                    ButtonContent onClick = (ButtonContent) third;
                    Composer composer = (Composer) firstArg;
                    ((Integer) secondArg).getClass();
                    SetOperationsKt.lessonRow(item, state, onClick, composer, Flags.changed(7));
                    return unit;
                }
            case 14:
                {
                    // Branch 14 shows the lesson content only while the captured flag is true. The
                    // controller and the expanded value are passed through.
                    MutableFlag visible = (MutableFlag) second;
                    NavHostController key = (NavHostController) first;
                    Boolean expanded = (Boolean) third;
                    Composer composer = (Composer) firstArg;
                    int flags = (Integer) secondArg;
                    if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                        // Visible and hidden use different replace group keys, so toggling the
                        // flag swaps the slot content instead of mixing the two shapes.
                        if ((Boolean) visible.getValue()) {
                            composer.startReplaceGroup(1754741759);
                            ContentLayout.lessonContent(key, expanded, composer, 48);
                        } else {
                            composer.startReplaceGroup(1747817506);
                        }
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 15:
                {
                    // Branch 15 forwards seminar arguments, list state and content block to the
                    // seminar list screen.
                    SeminarArgs args = (SeminarArgs) first;
                    SeminarListState state = (SeminarListState) second;
                    ContentBlock content = (ContentBlock) third;
                    Composer composer = (Composer) firstArg;
                    ((Integer) secondArg).getClass();
                    SeminarScreens.seminarListScreen(args, state, content, composer, Flags.changed(385));
                    return unit;
                }
            case 16:
                {
                    // Branch 16 is a two-float callback that starts a `ScrollTask` in the captured
                    // scope for each call.
                    CoroutineScope scope = (CoroutineScope) first;
                    CategoryRepository repository = (CategoryRepository) second;
                    SeminarArgs args = (SeminarArgs) third;
                    // Only the first float is used. The second is only null-checked.
                    float value = (Float) firstArg;
                    ((Float) secondArg).getClass();
                    // Each call starts a new coroutine. Nothing here cancels an earlier task.
                    CoroutineLauncher.launch(scope, null, null, new ScrollTask(value, repository, args, null), 3);
                    return unit;
                }
            case 17:
                {
                    // Branch 17 is a scroll callback. The accumulator records how much of the
                    // requested distance has actually been scrolled so far.
                    ScrollAccumulator accumulator = (ScrollAccumulator) first;
                    ScrollConverter converter = (ScrollConverter) second;
                    FlingHelper fling = (FlingHelper) third;
                    float delta = (Float) firstArg;
                    ((Float) secondArg).getClass();
                    // Scroll by the part of the delta not yet consumed and add what was actually consumed.
                    long offset = converter.toOffset(converter.reverseIfNeeded(delta - accumulator.total));
                    // The scroll is performed on the fling helper's converter and its scroll
                    // scope, not on the converter captured here.
                    ScrollConverter target = fling.converter;
                    // `reverseIfNeeded` is applied both before and after, so the accumulator stays
                    // in the caller's sign convention. Example: delta 30 with total 10 asks for
                    // 20; if 15 is consumed, the total becomes 25.
                    float consumed = converter.reverseIfNeeded(converter.toFloat(target.performScroll(target.scrollScope, offset, 1)));
                    accumulator.total += consumed;
                    return unit;
                }
            case 18:
                {
                    // Branch 18 forwards two click handlers and a UI state to the seminar detail
                    // screen with a fixed changed mask.
                    ButtonContent onFirst = (ButtonContent) first;
                    ButtonContent onSecond = (ButtonContent) second;
                    UiState2 state = (UiState2) third;
                    Composer composer = (Composer) firstArg;
                    ((Integer) secondArg).getClass();
                    SeminarDetail.detailScreen(onFirst, onSecond, state, composer, Flags.changed(49));
                    return unit;
                }
            case 19:
                {
                    // Branch 19 draws the lesson rating panel: a title, a row of five clickable
                    // stars, a comment field and a status line chosen by the submit state.
                    BaseState submitState = (BaseState) first;
                    RatingSummary summary = (RatingSummary) third;
                    MutableFlag commentText = (MutableFlag) second;
                    Composer composer = (Composer) firstArg;
                    int flags = (Integer) secondArg;
                    if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                        // Centered column. The outer node is opened here and closed by the final
                        // `endNode` of this branch.
                        MeasurePolicy columnRule = RememberHelper.columnMeasureRule(columnArrangement, TypographyTokens.centerAlignment, composer, 48);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier root = Modifier.Companion;
                        Modifier materialized = LayoutHelper.materialize(composer, root);
                        ThemeKeys.instance.getClass();
                        CompositionKey factory = ThemeKeyHolder.nodeFactory;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        // The node setters are kept in locals because both the column and the
                        // nested star row use them.
                        Function2 setMeasurePolicy = ThemeKeyHolder.setMeasurePolicy;
                        LocalProvider.set(setMeasurePolicy, composer, columnRule);
                        Function2 setLocalMap = ThemeKeyHolder.setLocalMap;
                        LocalProvider.set(setLocalMap, composer, localMap);
                        Integer keyHashValue = keyHash;
                        Function2 setKeyHash = ThemeKeyHolder.setCompositeKeyHash;
                        LocalProvider.set(setKeyHash, composer, keyHashValue);
                        Function2 onAttach = ThemeKeyHolder.applyOnAttach;
                        LocalProvider.apply(onAttach, composer);
                        Function2 setModifier = ThemeKeyHolder.setModifier;
                        LocalProvider.set(setModifier, composer, materialized);
                        TextComposable.text(ResultUtils.stringResource(R.string.how_would_you_rate_this_lesson, composer), null, 0L, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKey.KEY)).getTitleMedium(), composer, 0, 0, 65534);
                        AppTheme.spacer(composer, AppDispatchers.height(root, 16.0F));
                        Modifier rowModifier = AppDispatchers.fillMaxWidth(root, 1.0F);
                        // A full-width row node for the stars, opened inside the column with the
                        // same node factory. Its key hash and attach call go through `setKeyHash`.
                        MeasurePolicy rowRule = AlignmentFactory.rowMeasureRule(Arrangements.rowArrangement, TypographyTokens.rowAlignment, composer, 6);
                        int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier rowMaterialized = LayoutHelper.materialize(composer, rowModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        LocalProvider.set(setMeasurePolicy, composer, rowRule);
                        LocalProvider.set(setLocalMap, composer, rowLocalMap);
                        TextUtils2.setKeyHash(rowKeyHash, composer, setKeyHash, composer, onAttach);
                        LocalProvider.set(setModifier, composer, rowMaterialized);
                        // Wraps the star loop in one replace group so the five stars are stored as
                        // one block of slots.
                        composer.startReplaceGroup(-1993948890);
                        // Five stars; those up to the current rating are filled.
                        for (int star = 1; star < 6; star++) {
                            ImageVector icon;
                            // Example: with a rating of 3, stars 1 to 3 get the filled icon and
                            // stars 4 and 5 get the border icon.
                            if (star <= summary.rating()) {
                                icon = RectUtils.filledStar();
                            } else {
                                // The border icon is built only on first use and then kept in a
                                // static field, so every later star and screen reuses the same
                                // `ImageVector`.
                                icon = LocalProvider.starBorderIcon;
                                if (icon == null) {
                                    // The builder is filled with two closed paths, an outer and an
                                    // inner outline, using one solid fill.
                                    VectorIconBuilder builder = new VectorIconBuilder("Filled.StarBorder", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                                    int fillType = PathDefaults.DEFAULT_FILL_TYPE;
                                    SolidFill fill = new SolidFill(ColorValues.defaultFill);
                                    PathCommands path = new PathCommands((byte) 1);
                                    path.moveTo(22.0F, 9.24F);
                                    path.lineToRelative(-7.19F, -0.62F);
                                    path.lineTo(12.0F, 2.0F);
                                    path.lineTo(9.19F, 8.63F);
                                    path.lineTo(2.0F, 9.24F);
                                    path.lineToRelative(5.46F, 4.73F);
                                    path.lineTo(5.82F, 21.0F);
                                    path.lineTo(12.0F, 17.27F);
                                    path.lineTo(18.18F, 21.0F);
                                    path.lineToRelative(-1.63F, -7.03F);
                                    path.lineTo(22.0F, 9.24F);
                                    path.close();
                                    path.moveTo(12.0F, 15.4F);
                                    path.lineToRelative(-3.76F, 2.27F);
                                    path.lineToRelative(1.0F, -4.28F);
                                    path.lineToRelative(-3.32F, -2.88F);
                                    path.lineToRelative(4.38F, -0.38F);
                                    path.lineTo(12.0F, 6.1F);
                                    path.lineToRelative(1.71F, 4.04F);
                                    path.lineToRelative(4.38F, 0.38F);
                                    path.lineToRelative(-3.32F, 2.88F);
                                    path.lineToRelative(1.0F, 4.28F);
                                    path.lineTo(12.0F, 15.4F);
                                    path.close();
                                    VectorIconBuilder.addPath(builder, path.nodes, 0, fill);
                                    icon = builder.build();
                                    // Caching after `build` means a partly built icon is never
                                    // stored.
                                    LocalProvider.starBorderIcon = icon;
                                }
                            }
                            // The content description combines "Star " with the star number, so
                            // each star has a distinct accessibility label.
                            String description = StringConcat.append(star, "Star ");
                            long tint;
                            // Filled stars use a fixed color constant; the others use the theme's
                            // outline color. Each branch has its own replace group key.
                            if (star <= summary.rating()) {
                                composer.startReplaceGroup(-1993939897);
                                composer.endReplaceGroup();
                                tint = Screens.color(4294956800L);
                            } else {
                                composer.startReplaceGroup(-1993938330);
                                tint = RatingParts.outline((ColorScheme) composer.consume(LocalColors.KEY));
                                composer.endReplaceGroup();
                            }
                            Modifier starModifier = AppDispatchers.size(root, 40.0F);
                            // The click handler is keyed only by the star number and is rebuilt
                            // when that number's slot changes.
                            boolean invalid = composer.changed(star);
                            Object onStar = composer.rememberedValue();
                            if (invalid || onStar == empty) {
                                onStar = new StarClickHandler(star, summary, (byte) 2);
                                composer.updateRememberedValue(onStar);
                            }
                            // The click area is the 40-size star modifier, so the whole icon is
                            // clickable.
                            IconView.icon(icon, description, LayoutHelper.clickable(15, (ButtonContent) onStar, starModifier, null, false), tint, composer, 0, 0);
                        }
                        composer.endReplaceGroup();
                        composer.endNode();
                        AppTheme.spacer(composer, AppDispatchers.height(root, 16.0F));
                        // The comment field is 100 high and full width. Its updater writes every
                        // edit back into the captured text flag.
                        String comment = (String) commentText.getValue();
                        Modifier fieldModifier = AppDispatchers.height(AppDispatchers.fillMaxWidth(root, 1.0F), 100.0F);
                        // Created on first composition only, like the other field updaters, with
                        // no change key.
                        Object onChange = composer.rememberedValue();
                        if (onChange == empty) {
                            onChange = new FieldUpdater(commentText, (byte) 28);
                            composer.updateRememberedValue(onChange);
                        }
                        PasswordTextField.textField(comment, (Condition) onChange, fieldModifier, false, false, null, CoroutineLauncher.commentLabel,
                                CoroutineLauncher.commentPlaceholder, null, null, false, null, null,
                                null, false, 0, 0, null, null, composer, 14156208, 0, 8388408);
                        // Exactly one status branch runs, each under its own replace group key.
                        // Progress and plain text while submitting; primary-colored text when
                        // submitted or already rated; error-colored text for an error message.
                        if (submitState instanceof SubmittingState) {
                            composer.startReplaceGroup(-192855903);
                            ProgressIndicator.indicator(LinearInterpolation.padding(root, 0.0F, 8.0F, 0.0F, 0.0F, 13), 0L, 0.0F, 0L, 0, composer, 6, 30);
                            TextComposable.text(ResultUtils.stringResource(R.string.submitting_rating, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                                    false, 0, 0, null, composer, 0, 0, 131070);
                            composer.endReplaceGroup();
                        } else if (submitState instanceof SubmittedState) {
                            composer.startReplaceGroup(-192602974);
                            String message = ResultUtils.stringResource(R.string.rating_submitted_successfully, composer);
                            long primary = RatingParts.primary((ColorScheme) composer.consume(LocalColors.KEY));
                            TextComposable.text(message, LinearInterpolation.padding(root, 0.0F, 8.0F, 0.0F, 0.0F, 13), primary, 0L, null, null, 0L, null, 0L, 0, false,
                                    0, 0, null, composer, 48, 0, 131064);
                            composer.endReplaceGroup();
                        } else if (submitState instanceof ErrorState) {
                            composer.startReplaceGroup(-192230137);
                            String message = ResultUtils.formattedStringResource(R.string.error, new Object[]{((ErrorState) submitState).message}, composer);
                            long errorColor = RatingParts.error((ColorScheme) composer.consume(LocalColors.KEY));
                            TextComposable.text(message, LinearInterpolation.padding(root, 0.0F, 8.0F, 0.0F, 0.0F, 13), errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0,
                                    0, null, composer, 48, 0, 131064);
                            composer.endReplaceGroup();
                        } else if (submitState instanceof AlreadyRatedState) {
                            composer.startReplaceGroup(-191854851);
                            String message = ResultUtils.stringResource(R.string.you_have_already_rated_this_lesson, composer);
                            long primary = RatingParts.primary((ColorScheme) composer.consume(LocalColors.KEY));
                            TextComposable.text(message, LinearInterpolation.padding(root, 0.0F, 8.0F, 0.0F, 0.0F, 13), primary, 0L, null, null, 0L, null, 0L, 0, false,
                                    0, 0, null, composer, 48, 0, 131064);
                            composer.endReplaceGroup();
                        } else if (submitState instanceof EmptyState || submitState instanceof IdleState) {
                            composer.startReplaceGroup(-191046650);
                            composer.endReplaceGroup();
                        } else {
                            // Any other state type is shown as an error whose text is the state's
                            // class simple name.
                            composer.startReplaceGroup(-191403398);
                            String message = ResultUtils.formattedStringResource(R.string.error, new Object[]{submitState.getClass().getSimpleName()}, composer);
                            long errorColor = RatingParts.error((ColorScheme) composer.consume(LocalColors.KEY));
                            TextComposable.text(message, LinearInterpolation.padding(root, 0.0F, 8.0F, 0.0F, 0.0F, 13), errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0,
                                    0, null, composer, 48, 0, 131064);
                            composer.endReplaceGroup();
                        }
                        // Closes the column opened at the start of this branch.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 20:
                {
                    // Branch 20 draws a centered column of three single-line text fields. Note the
                    // slot order: `second` feeds the first field and `first` the second.
                    MutableFlag firstField = (MutableFlag) second;
                    MutableFlag secondField = (MutableFlag) first;
                    MutableFlag thirdField = (MutableFlag) third;
                    Composer composer = (Composer) firstArg;
                    int flags = (Integer) secondArg;
                    // `skipFlag` is always false, so this test is the same as in the other
                    // composable branches.
                    if (composer.shouldExecute((flags & 3) != 2 ? true : skipFlag, flags & 1)) {
                        Modifier columnModifier = AppDispatchers.fillMaxWidth(modifier, 1.0F);
                        Alignment.Horizontal center = TypographyTokens.centerAlignment;
                        // Column spacing of 8 between fields. The remaining arguments of the
                        // spacing config are passed through as given.
                        MeasurePolicy columnRule = RememberHelper.columnMeasureRule(new ShapeConfig(8.0F, true, new CoroutineChecks((byte) 10)), center, composer, 54);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = LayoutHelper.materialize(composer, columnModifier);
                        ThemeKeys.instance.getClass();
                        CompositionKey factory = ThemeKeyHolder.nodeFactory;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        LocalProvider.set(ThemeKeyHolder.setMeasurePolicy, composer, columnRule);
                        LocalProvider.set(ThemeKeyHolder.setLocalMap, composer, localMap);
                        Integer keyHashValue = keyHash;
                        LocalProvider.set(ThemeKeyHolder.setCompositeKeyHash, composer, keyHashValue);
                        LocalProvider.apply(ThemeKeyHolder.applyOnAttach, composer);
                        LocalProvider.set(ThemeKeyHolder.setModifier, composer, materialized);
                        String firstValue = (String) firstField.getValue();
                        Modifier firstModifier = AppDispatchers.fillMaxWidth(modifier, 1.0F);
                        // The three updaters occupy three consecutive remembered slots in field
                        // order. Each is created once and writes to its own flag.
                        Object firstUpdater = composer.rememberedValue();
                        if (firstUpdater == empty) {
                            firstUpdater = new FieldUpdater(firstField, (byte) 25);
                            composer.updateRememberedValue(firstUpdater);
                        }
                        PasswordTextField.textField(firstValue, (Condition) firstUpdater, firstModifier, false, false, null, CoroutineLauncher.firstFieldLabel, null, null, null, false, null, null,
                                null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464);
                        String secondValue = (String) secondField.getValue();
                        Modifier secondModifier = AppDispatchers.fillMaxWidth(modifier, 1.0F);
                        Object secondUpdater = composer.rememberedValue();
                        if (secondUpdater == empty) {
                            secondUpdater = new FieldUpdater(secondField, (byte) 26);
                            composer.updateRememberedValue(secondUpdater);
                        }
                        PasswordTextField.textField(secondValue, (Condition) secondUpdater, secondModifier, false, false, null, CoroutineLauncher.secondFieldLabel, null, null, null, false, null, null,
                                null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464);
                        String thirdValue = (String) thirdField.getValue();
                        Modifier thirdModifier = AppDispatchers.fillMaxWidth(modifier, 1.0F);
                        Object thirdUpdater = composer.rememberedValue();
                        if (thirdUpdater == empty) {
                            thirdUpdater = new FieldUpdater(thirdField, (byte) 27);
                            composer.updateRememberedValue(thirdUpdater);
                        }
                        PasswordTextField.textField(thirdValue, (Condition) thirdUpdater, thirdModifier, false, false, null, CoroutineLauncher.thirdFieldLabel, null, null, null, false, null, null,
                                null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464);
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Branches 21 to 26 are delegated to private methods that read the same three slots.
            case 21:
                return renderStepScreen(firstArg, secondArg);
            case 22:
                return renderJobButton(firstArg, secondArg);
            case 23:
                return renderLogItems(firstArg, secondArg);
            case 24:
                return renderVoiceScaffold(firstArg, secondArg);
            case 25:
                return renderTopBar(firstArg, secondArg);
            case 26:
                return renderWithKeys(firstArg, secondArg);
            default:
                {
                    // Any other variant draws a status action: a retry button for connection-lost,
                    // request-failed and load-failed statuses, a continue button for a finished
                    // status, and nothing otherwise.
                    Object status = first;
                    ButtonContent onRetry = (ButtonContent) second;
                    ButtonContent onContinue = (ButtonContent) third;
                    Composer composer = (Composer) firstArg;
                    int flags = (Integer) secondArg;
                    if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                        // The failure check comes first, so a status matching both a failure type
                        // and the finished type would show retry.
                        if (!(status instanceof ConnectionLostStatus) && !(status instanceof RequestFailedStatus) && !(status instanceof LoadFailedStatus)) {
                            if (status instanceof FinishedStatus) {
                                composer.startReplaceGroup(1962253840);
                                FlowCollectUtilsKt.button(onContinue, null, false, null, null, null, null, null, StepScreens.continueLabel, composer, 805306368, 510);
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(1962569575);
                                composer.endReplaceGroup();
                            }
                        } else {
                            composer.startReplaceGroup(1961908686);
                            FlowCollectUtilsKt.button(onRetry, null, false, null, null, null, null, null, StepScreens.retryLabel, composer, 805306368, 510);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }

    /**
     * Stores the flag in `second` and the other values in `first` and `third`, matching branches
     * that expect a `MutableFlag` there, such as 1 and 6.
     */
    public RatingScreenLambda(MutableFlag flag, Object value, Object extra, byte variant) {
        this.variant = variant;
        this.second = flag;
        this.first = value;
        this.third = extra;
    }

    /**
     * Same slot layout as the previous constructor with the parameters in another order. Only the
     * signature differs, so callers can pass arguments in their own order.
     */
    public RatingScreenLambda(Object value, Object extra, MutableFlag flag, byte variant) {
        this.variant = variant;
        this.first = value;
        this.third = extra;
        this.second = flag;
    }

    /**
     * General form: each slot receives the argument of the same name, and the caller chooses the
     * branch.
     */
    public RatingScreenLambda(Object first, Object second, Object third, byte variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Same as the general form. The extra `marker` integer is not stored and only makes the
     * signature distinct.
     */
    public RatingScreenLambda(Object first, Object second, Object third, int marker, byte variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
