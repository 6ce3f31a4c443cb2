/*
 * Bundles many composable lambdas into one class: each instance stores a kind byte and up to five
 * values, and k, called with a Composer and boxed change flags, switches on kind, casts the five
 * slots to the types that kind expects and calls one composable. Typed constructors fix the kind
 * and the slot each argument lands in, while the two generic constructors take the kind from the
 * caller. A slot's meaning is set only by the pairing of constructor and case, so the same field
 * holds different types for different kinds. Some branches honour the caller's flags through
 * shouldExecute and skipToGroupEnd, others read and drop them. Kinds 9, 10 and 11 emit layout
 * nodes directly and must keep every start call matched by its end call.
 */
package app.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.navigation.NavHostController;

import app.ui.ComposableSwitchLambdaNames.ApiCaller;
import app.ui.ComposableSwitchLambdaNames.ArticleActions;
import app.ui.ComposableSwitchLambdaNames.BookingFilter;
import app.ui.ComposableSwitchLambdaNames.BookingGroup;
import app.ui.ComposableSwitchLambdaNames.ButtonLabel;
import app.ui.ComposableSwitchLambdaNames.ChatListHeader;
import app.ui.ComposableSwitchLambdaNames.ChatListState;
import app.ui.ComposableSwitchLambdaNames.ClickHandler;
import app.ui.ComposableSwitchLambdaNames.CodeSendStatus;
import app.ui.ComposableSwitchLambdaNames.CollectionUtilsKt;
import app.ui.ComposableSwitchLambdaNames.ComposableLambdaFactory;
import app.ui.ComposableSwitchLambdaNames.ComposeLayoutUtils;
import app.ui.ComposableSwitchLambdaNames.FlowCollectUtilsKt;
import app.ui.ComposableSwitchLambdaNames.ItemListContent;
import app.ui.ComposableSwitchLambdaNames.LayoutHelper;
import app.ui.ComposableSwitchLambdaNames.LessonActions;
import app.ui.ComposableSwitchLambdaNames.LessonOptions;
import app.ui.ComposableSwitchLambdaNames.LessonViews;
import app.ui.ComposableSwitchLambdaNames.ListItemState;
import app.ui.ComposableSwitchLambdaNames.PageSelectAction;
import app.ui.ComposableSwitchLambdaNames.RatingState;
import app.ui.ComposableSwitchLambdaNames.ScreenMode;
import app.ui.ComposableSwitchLambdaNames.SeminarListScreen;
import app.ui.ComposableSwitchLambdaNames.SeminarRatingSheet;
import app.ui.ComposableSwitchLambdaNames.SheetCallbacks;
import app.ui.ComposableSwitchLambdaNames.SheetConfig;
import app.ui.ComposableSwitchLambdaNames.SheetOptions;
import app.ui.ComposableSwitchLambdaNames.Strings;
import app.ui.ComposableSwitchLambdaNames.ToolbarActions;
import app.ui.ComposableSwitchLambdaNames.ToolbarState;
import app.ui.ComposableSwitchLambdaNames.TypographyTokens;
import app.ui.ComposableSwitchLambdaNames.UiHelpers;
import app.ui.ComposableSwitchLambdaNames.ViewModelAction;
import app.ui.ComposableSwitchLambdaNames.VoiceModelViewModel;
import app.ui.ComposableSwitchLambdaNames.av1;
import app.ui.ComposableSwitchLambdaNames.du3;
import app.ui.ComposableSwitchLambdaNames.lo0;
import app.ui.ComposableSwitchLambdaNames.TopBarColors;
import app.ui.ComposableSwitchLambdaNames.no;
import app.ui.ComposableSwitchLambdaNames.rd4;
import app.ui.ComposableSwitchLambdaNames.wi;
import app.ui.ComposableSwitchLambdaNames.zx;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.Iterator;
import java.util.List;

/**
 * Which body of k runs depends only on kind, which is fixed when the instance is built; the five
 * slots are never reassigned.
 */
public final class ComposableSwitchLambda implements in1 {
    /**
     * Values 0 to 13 have their own cases in k; 14 and any other value outside 0 to 13 run the
     * default branch, which reads the slots the way the kind-14 constructor stores them.
     */
    public final byte kind;
    /**
     * The five slots are untyped, so a value of the wrong type for its kind is not caught at
     * construction and only fails with ClassCastException when k casts it.
     */
    public final Object first;
    public final Object fifth;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The only constructor that fixes kind 14; it stores content2 in first and content in fifth,
     * and the default branch casts them back in that order so ratingSheet gets content first.
     */
    public ComposableSwitchLambda(ButtonContent content, ButtonContent content2, String text, ClickAction action, RatingState ratingState, int flags) {
        this.kind = 14;
        this.fifth = content;
        this.first = content2;
        this.third = text;
        this.fourth = action;
        this.second = ratingState;
    }

    // Each kind is a separate composable lambda that shares this class.
    @Override
    public final Object k(Object composerObject, Object flagsObject) {
        // Locals shared by several cases are read before the switch; rowArrangement and
        // columnArrangement are used only by kinds 10 and 11, and baseModifier only by kinds 0 and
        // 11.
        byte kind = this.kind;
        Arrangement.Horizontal rowArrangement = no.e;
        Arrangement.Vertical columnArrangement = no.c;
        Modifier baseModifier = Modifier.Companion;
        // rememberedValue returns this marker when nothing is stored in the current slot yet;
        // kinds 9, 10 and 11 compare against it to decide whether to build and store a fresh
        // action.
        Object empty = Composer.Companion.getEmpty();
        Object fourth = this.fourth;
        Object third = this.third;
        // Every branch returns this same Unit, so the result of k never depends on kind.
        Object unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        Object fifth = this.fifth;
        switch (kind) {
            case 0: {
                // Kind 0 has no typed constructor, so a generic constructor must store list,
                // listState, text, action and content in first through fifth.
                List list = (List) first;
                ListItemState listState = (ListItemState) second;
                String text = (String) third;
                ClickAction action = (ClickAction) fourth;
                ButtonContent content = (ButtonContent) fifth;
                Composer composer = (Composer) composerObject;
                int changed = (Integer) flagsObject;
                // The second argument is false only when the low two bits of changed equal 2. For
                // example, changed 2 or 6 gives false, while 0, 1, 3 or 7 gives true. When shouldExecute
                // returns false nothing is emitted and skipToGroupEnd is called instead.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Fraction 1.0 gives the list the full available width.
                    Modifier fillModifier = SizeKt.fillMaxWidth(baseModifier, 1.0F);
                    // The five captured values reach the list inside one ItemListContent with tag
                    // 0 instead of as separate arguments.
                    SeminarListScreen.b(6, 510, null, null, null, null, new ItemListContent(list, listState, text, action, content, (byte) 0), composer, null, fillModifier, null, false);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Modifier modifier = (Modifier) first;
                UiState2 state = (UiState2) second;
                CodeSendStatus status = (CodeSendStatus) fourth;
                String text = (String) third;
                ComposableLambdaHolder content = (ComposableLambdaHolder) fifth;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                // The caller's flags are unboxed and dropped; this branch never calls
                // shouldExecute, so showCodeSentStatus is called on every invocation with Flags.X
                // of a fixed constant.
                ComposeLayoutUtils.showCodeSentStatus(modifier, state, status, text, content, composer, Flags.X(24577));
                return unit;
            }
            case 2: {
                // Slots follow the kind-2 constructor: article in first, content in fifth,
                // content2 in second, modifier in third, viewModel in fourth.
                Article article = (Article) first;
                ButtonContent content = (ButtonContent) fifth;
                ButtonContent content2 = (ButtonContent) second;
                Modifier modifier = (Modifier) third;
                VoiceSettingsViewModel viewModel = (VoiceSettingsViewModel) fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                // As in kind 1, the incoming flags are ignored and the panel is called
                // unconditionally.
                UiHelpers.audioTrackPanel(article, content, content2, modifier, viewModel, composer, Flags.X(1));
                return unit;
            }
            case 3: {
                ButtonContent content = (ButtonContent) fifth;
                Article article = (Article) first;
                VoiceSettingsViewModel viewModel = (VoiceSettingsViewModel) second;
                MutableFlag flag = (MutableFlag) third;
                MutableFlag flag2 = (MutableFlag) fourth;
                Composer composer = (Composer) composerObject;
                int changed = (Integer) flagsObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The same color value is passed as both color arguments of topAppBarColors,
                    // so the two colors it receives are equal.
                    long barColor = PackedColors.WHITE;
                    // The title is ComposeLayoutUtils.appBarTitle; two lambdas are built each
                    // pass, one around content with tag 9 and one holding article, viewModel and
                    // both flags with tag 3.
                    wi.a(ComposeLayoutUtils.appBarTitle, null, ComposableLambdaFactory.f0(-1340403978, new ComposeContent(content, (byte) 9), composer),
                            ComposableLambdaFactory.f0(89735085, new ArticleActions(article, viewModel, flag, flag2, (byte) 3), composer), 0.0F, null,
                            TopBarColors.topAppBarColors(barColor, barColor, composer, 28), composer, 3462, 178);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Feedback feedback = (Feedback) first;
                ClickAction action = (ClickAction) fourth;
                // content is typed as in1, the same interface this class implements, so any in1
                // may fill this slot.
                in1 content = (in1) second;
                ButtonContent content2 = (ButtonContent) fifth;
                ButtonContent content3 = (ButtonContent) third;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                // Caller flags are dropped and feedbackPanel runs on every invocation.
                UiHelpers.feedbackPanel(feedback, action, content, content2, content3, composer, Flags.X(27649));
                return unit;
            }
            case 5: {
                Modifier modifier = (Modifier) first;
                String text = (String) third;
                ClickAction action = (ClickAction) fourth;
                String text2 = (String) second;
                // fifth holds an AuthStatus here, a type no other kind stores in that slot.
                AuthStatus errorType = (AuthStatus) fifth;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                Strings.authErrorField(modifier, text, action, text2, errorType, composer, Flags.X(1));
                return unit;
            }
            case 6: {
                String text = (String) third;
                // The kind-6 constructor puts its first string in third and its second in first,
                // so reading them back this way restores the order header receives them in.
                String text2 = (String) first;
                Modifier modifier = (Modifier) second;
                ButtonContent content = (ButtonContent) fifth;
                ChatListState chatState = (ChatListState) fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                ChatListHeader.header(text, text2, modifier, content, null, chatState, composer, Flags.X(1));
                return unit;
            }
            case 7: {
                Modifier modifier = (Modifier) first;
                ButtonContent content = (ButtonContent) fifth;
                String text = (String) third;
                ClickAction action = (ClickAction) fourth;
                // The view model sits in second, where kinds 2 and 3 keep other values, so slot
                // positions cannot be reused across kinds.
                VoiceModelViewModel viewModel = (VoiceModelViewModel) second;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                UiHelpers.voiceModelPanel(modifier, content, text, action, viewModel, composer, Flags.X(1));
                return unit;
            }
            case 8: {
                // Kind 8 has no typed constructor, so a generic constructor must put the
                // NavHostController in first and the Boolean in fourth.
                NavHostController lessonKey = (NavHostController) first;
                MutableFlag flag = (MutableFlag) second;
                LessonOptions options = (LessonOptions) third;
                Boolean value = (Boolean) fourth;
                LessonActions actions = (LessonActions) fifth;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                // Flags.X(49) is passed whatever flags the caller supplied.
                LessonViews.lessonScreen(lessonKey, flag, options, value, actions, composer, Flags.X(49));
                return unit;
            }
            case 9: {
                Modifier modifier = (Modifier) first;
                MutableFlag flag = (MutableFlag) second;
                ComposableLambdaHolder content = (ComposableLambdaHolder) third;
                // zx is only cast here; overlay is called with overlayContent after content has
                // been emitted.
                zx overlay = (zx) fourth;
                ButtonContent overlayContent = (ButtonContent) fifth;
                Composer composer = (Composer) composerObject;
                int changed = (Integer) flagsObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The StateAction is built only when rememberedValue returns the empty marker, then stored
                    // with updateRememberedValue, and later passes reuse the stored object. It is not rebuilt if flag
                    // differs on a later pass.
                    Object remembered = composer.rememberedValue();
                    if (remembered == empty) {
                        // The stored object is cast to ClickAction on the next pass through this
                        // branch, so StateAction must be a ClickAction or that cast fails.
                        remembered = new StateAction(flag, (byte) 22);
                        composer.updateRememberedValue(remembered);
                    }
                    Modifier boxModifier = LayoutHelper.M(modifier, (ClickAction) remembered);
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(TypographyTokens.b, true);
                    // The composite key hash is narrowed from long to int with Long.hashCode
                    // before being boxed as an Integer below.
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = LayoutHelper.J(composer, boxModifier);
                    ThemeKeys.l.getClass();
                    CompositionKey factory = ThemeKeyHolder.b;
                    // startReusableNode followed by createNode on first insertion or useNode on
                    // recomposition is the Compose sequence for emitting a node, so the node made
                    // by factory is built once and reused afterwards.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // measurePolicy, locals, hash and materialized are each passed to
                    // LocalProvider.z with a ThemeKeyHolder field, with a LocalProvider.v call
                    // between hash and materialized; kinds 10 and 11 repeat this sequence for
                    // their column node.
                    LocalProvider.z(ThemeKeyHolder.f, composer, measurePolicy);
                    LocalProvider.z(ThemeKeyHolder.e, composer, locals);
                    Integer hash = keyHash;
                    LocalProvider.z(ThemeKeyHolder.g, composer, hash);
                    LocalProvider.v(ThemeKeyHolder.h, composer);
                    LocalProvider.z(ThemeKeyHolder.d, composer, materialized);
                    // content is emitted before the overlay inside the same node. The endNode
                    // below pairs with the startReusableNode call above.
                    content.invoke(composer, 0);
                    overlay.b(overlayContent, composer, 6);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                // Kind 10 has no typed constructor; a generic constructor must store uiState,
                // handler, modeState, pages and scope in first through fifth.
                MutableFlag uiState = (MutableFlag) first;
                ClickHandler handler = (ClickHandler) second;
                MutableFlag modeState = (MutableFlag) third;
                DialogContent pages = (DialogContent) fourth;
                lo0 scope = (lo0) fifth;
                Composer composer = (Composer) composerObject;
                int changed = (Integer) flagsObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Everything below is emitted only when uiState holds a SuccessState. Any
                    // other value emits only an empty replace group with its own key.
                    if ((UiState2) uiState.getValue() instanceof SuccessState) {
                        // Key 657120997 differs from the key 660681409 used in the else branch, so
                        // the composer treats the success layout and the empty group as different
                        // content when uiState switches between them.
                        composer.startReplaceGroup(657120997);
                        Alignment.Horizontal horizontalAlignment = TypographyTokens.x;
                        Modifier emptyModifier = Modifier.Companion;
                        Modifier columnModifier = PaddingModifiers.padding(SizeKt.fillMaxWidth(emptyModifier, 1.0F), 0.0F, 0.0F, 0.0F, 8.0F, 7);
                        MeasurePolicy columnPolicy = RememberHelper.a(columnArrangement, horizontalAlignment, composer, 48);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = LayoutHelper.J(composer, columnModifier);
                        ThemeKeys.l.getClass();
                        CompositionKey factory = ThemeKeyHolder.b;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setPolicy = ThemeKeyHolder.f;
                        LocalProvider.z(setPolicy, composer, columnPolicy);
                        Function2 setLocals = ThemeKeyHolder.e;
                        LocalProvider.z(setLocals, composer, locals);
                        Integer hash = keyHash;
                        Function2 setHash = ThemeKeyHolder.g;
                        LocalProvider.z(setHash, composer, hash);
                        Function2 setNode = ThemeKeyHolder.h;
                        LocalProvider.v(setNode, composer);
                        Function2 setModifier = ThemeKeyHolder.d;
                        LocalProvider.z(setModifier, composer, materialized);
                        // For example, a count of 0 disables the button whatever the mode, while a
                        // count of 3 enables it unless modeState holds ScreenMode.SETTING.
                        boolean buttonEnabled = handler.count() > 0 && (ScreenMode) modeState.getValue() != ScreenMode.SETTING;
                        Modifier buttonModifier = PaddingModifiers.padding(emptyModifier, 0.0F, 0.0F, 0.0F, 8.0F, 7);
                        // changedInstance compares handler with the instance recorded at this
                        // point on the previous pass, so a new handler object forces a new action
                        // below.
                        boolean handlerChanged = composer.changedInstance(handler);
                        Object onClick = composer.rememberedValue();
                        // The click action is rebuilt whenever changedInstance reports handler as changed, not
                        // only on first use.
                        if (handlerChanged || onClick == empty) {
                            onClick = new ViewModelAction(handler, (byte) 3);
                            composer.updateRememberedValue(onClick);
                        }
                        // The remembered action is cast to ButtonContent, so ViewModelAction must
                        // be one; the label lambda captures handler and modeState, the same two
                        // values that decide buttonEnabled.
                        FlowCollectUtilsKt.c((ButtonContent) onClick, buttonModifier, buttonEnabled, null, null, null, null, null,
                                ComposableLambdaFactory.f0(-1980620127, new ButtonLabel(handler, modeState, (byte) 12), composer), composer, 805306416, 504);
                        // The row that holds the page dots fills the full width and is 20 units
                        // high.
                        Modifier indicatorModifier = SizeKt.fillMaxWidth(ChatScreensJoins.height(emptyModifier, 20.0F), 1.0F);
                        MeasurePolicy rowPolicy = du3.a(rowArrangement, TypographyTokens.u, composer, 54);
                        int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier rowMaterialized = LayoutHelper.J(composer, indicatorModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        LocalProvider.z(setPolicy, composer, rowPolicy);
                        LocalProvider.z(setLocals, composer, rowLocals);
                        // For the row, the hash and setNode steps go through
                        // CompositeKeyHashUpdater.update instead of the separate LocalProvider
                        // calls used for the column node.
                        CompositeKeyHashUpdater.update(rowKeyHash, composer, setHash, composer, setNode);
                        LocalProvider.z(setModifier, composer, rowMaterialized);
                        // This group wraps the loop so the number of dots can change between
                        // passes while the groups around it stay aligned.
                        composer.startReplaceGroup(-1012743597);
                        // For example, pageCount 3 with current page 1 emits three dots, index 1
                        // in primary and 0 and 2 in onSurface at alpha 0.3; pageCount 0 emits no
                        // dots but still opens and closes the group.
                        int pageCount = pages.getPageCount();
                        // One indicator dot per page; the current page is highlighted.
                        for (int page = 0; page < pageCount; page++) {
                            long dotColor;
                            // Each branch opens its own replace group with a distinct key, and the
                            // endReplaceGroup after the if closes whichever one ran, so the count stays
                            // balanced.
                            if (pages.getCurrentPage() == page) {
                                composer.startReplaceGroup(1694922500);
                                dotColor = ReaderJoins.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                            } else {
                                composer.startReplaceGroup(1694924157);
                                dotColor = ChatScreensJoins.copyAlpha(ReaderJoins.onSurface((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), 0.3F);
                            }
                            composer.endReplaceGroup();
                            // Each dot starts from 4 units of padding on all sides, passes through
                            // ComposableLambdaFactory.E with the circle shape and
                            // ComposableLambdaFactory.z with dotColor, then is sized to 8 units.
                            Modifier dotModifier = ChatScreensJoins.size(ComposableLambdaFactory.z(ComposableLambdaFactory.E(PaddingModifiers.paddingAll(emptyModifier, 4.0F), RoundedCornerShapeKt.getCircleShape()), dotColor, LayoutHelper.j), 8.0F);
                            // The non-short-circuit | keeps all three checks running on every
                            // pass. With ||, a true result from changedInstance would skip the changed calls.
                            // The action is rebuilt when scope, pages or the page index changes.
                            boolean dotChanged = composer.changedInstance(scope) | composer.changed(pages) | composer.changed(page);
                            Object onDotClick = composer.rememberedValue();
                            if (dotChanged || onDotClick == empty) {
                                // Each dot's action captures its own page index along with scope
                                // and pages; kind 10 uses tag 1 where kind 11 uses tag 2.
                                onDotClick = new PageSelectAction(scope, pages, page, (byte) 1);
                                composer.updateRememberedValue(onDotClick);
                            }
                            // rememberedValue is positional, so each loop iteration reads and
                            // stores its own action slot rather than sharing one across dots.
                            BoxKt.Box(LayoutHelper.k(15, (ButtonContent) onDotClick, dotModifier, null, false), composer, 0);
                        }
                        // These four closing calls mirror the openings in reverse order. They are
                        // endReplaceGroup for -1012743597, endNode for the row's node, endNode for the
                        // column's node, then endReplaceGroup for 657120997. Adding or removing an
                        // opening call needs a matching change here.
                        composer.endReplaceGroup();
                        composer.endNode();
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        // A state other than SuccessState emits only this empty group, so no
                        // column, button or dots appear.
                        composer.startReplaceGroup(660681409);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                // Kind 11 has no typed constructor; first through fifth must hold uiState,
                // viewModel, filterState, pages and scope.
                MutableFlag uiState = (MutableFlag) first;
                BookingViewModel viewModel = (BookingViewModel) second;
                MutableFlag filterState = (MutableFlag) third;
                DialogContent pages = (DialogContent) fourth;
                lo0 scope = (lo0) fifth;
                Composer composer = (Composer) composerObject;
                int changed = (Integer) flagsObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if ((UiState2) uiState.getValue() instanceof SuccessState) {
                        composer.startReplaceGroup(430234458);
                        Alignment.Horizontal horizontalAlignment = TypographyTokens.x;
                        Modifier columnModifier = PaddingModifiers.padding(SizeKt.fillMaxWidth(baseModifier, 1.0F), 0.0F, 0.0F, 0.0F, 8.0F, 7);
                        MeasurePolicy columnPolicy = RememberHelper.a(columnArrangement, horizontalAlignment, composer, 48);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = LayoutHelper.J(composer, columnModifier);
                        ThemeKeys.l.getClass();
                        CompositionKey factory = ThemeKeyHolder.b;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setPolicy = ThemeKeyHolder.f;
                        LocalProvider.z(setPolicy, composer, columnPolicy);
                        Function2 setLocals = ThemeKeyHolder.e;
                        LocalProvider.z(setLocals, composer, locals);
                        Integer hash = keyHash;
                        Function2 setHash = ThemeKeyHolder.g;
                        LocalProvider.z(setHash, composer, hash);
                        Function2 setNode = ThemeKeyHolder.h;
                        LocalProvider.v(setNode, composer);
                        Function2 setModifier = ThemeKeyHolder.d;
                        LocalProvider.z(setModifier, composer, materialized);
                        // The count comes from viewModel's own state, not from uiState, so this
                        // path needs that state to be a SuccessState whose data is a List of
                        // BookingGroup; otherwise the casts below throw ClassCastException.
                        BookingFilter filter = (BookingFilter) filterState.getValue();
                        Object current = viewModel.getUiState().getValue();
                        // Total number of items across all groups.
                        Iterator iterator = ((List) ((SuccessState) current).data).iterator();
                        int total = 0;
                        while (iterator.hasNext()) {
                            // For example, groups holding 2, 0 and 3 items give a total of 5, and
                            // an empty list gives 0.
                            total = ((BookingGroup) iterator.next()).items.size() + total;
                        }
                        Integer totalCount = total;
                        boolean viewModelChanged = composer.changedInstance(viewModel);
                        Object onClick = composer.rememberedValue();
                        // Rebuilt when changedInstance reports viewModel as changed, as well as on first use.
                        if (viewModelChanged || onClick == empty) {
                            onClick = new ViewModelAction(viewModel, (byte) 6);
                            composer.updateRememberedValue(onClick);
                        }
                        // The summary bar takes the filter, the boxed total and the remembered
                        // action, where kind 10 emits a button.
                        ApiCaller.summaryBar(filter, totalCount, (ButtonContent) onClick, composer, 0);
                        Modifier indicatorModifier = SizeKt.fillMaxWidth(ChatScreensJoins.height(baseModifier, 20.0F), 1.0F);
                        MeasurePolicy rowPolicy = du3.a(rowArrangement, TypographyTokens.u, composer, 54);
                        int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier rowMaterialized = LayoutHelper.J(composer, indicatorModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        LocalProvider.z(setPolicy, composer, rowPolicy);
                        LocalProvider.z(setLocals, composer, rowLocals);
                        CompositeKeyHashUpdater.update(rowKeyHash, composer, setHash, composer, setNode);
                        LocalProvider.z(setModifier, composer, rowMaterialized);
                        composer.startReplaceGroup(-1602003430);
                        int pageCount = pages.getPageCount();
                        // One indicator dot per page; the current page is highlighted.
                        for (int page = 0; page < pageCount; page++) {
                            long dotColor;
                            if (pages.getCurrentPage() == page) {
                                composer.startReplaceGroup(1972422699);
                                dotColor = ReaderJoins.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                            } else {
                                composer.startReplaceGroup(1972424356);
                                dotColor = ChatScreensJoins.copyAlpha(ReaderJoins.onSurface((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), 0.3F);
                            }
                            composer.endReplaceGroup();
                            Modifier dotModifier = ChatScreensJoins.size(ComposableLambdaFactory.z(ComposableLambdaFactory.E(PaddingModifiers.paddingAll(baseModifier, 4.0F), RoundedCornerShapeKt.getCircleShape()), dotColor, LayoutHelper.j), 8.0F);
                            boolean dotChanged = composer.changedInstance(scope) | composer.changed(pages) | composer.changed(page);
                            Object onDotClick = composer.rememberedValue();
                            if (dotChanged || onDotClick == empty) {
                                // Tag 2 here where kind 10 uses tag 1; apart from that and the
                                // group keys, the dot loop matches kind 10.
                                onDotClick = new PageSelectAction(scope, pages, page, (byte) 2);
                                composer.updateRememberedValue(onDotClick);
                            }
                            BoxKt.Box(LayoutHelper.k(15, (ButtonContent) onDotClick, dotModifier, null, false), composer, 0);
                        }
                        // Closing order mirrors kind 10: group -1602003430, the row, the column, then
                        // group 430234458.
                        composer.endReplaceGroup();
                        composer.endNode();
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        // Key 433033758 differs from 430234458 for the same reason as in kind 10.
                        composer.startReplaceGroup(433033758);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                String text = (String) third;
                ButtonContent content = (ButtonContent) fifth;
                String text2 = (String) first;
                ToolbarState toolbarState = (ToolbarState) second;
                MutableFlag flag = (MutableFlag) fourth;
                Composer composer = (Composer) composerObject;
                int changed = (Integer) flagsObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Three composable lambdas are built on each executing pass: a ContentSlot
                    // around text with tag 10, a ComposeContent around content with tag 29, and
                    // ToolbarActions holding text2, toolbarState and flag.
                    wi.d(ComposableLambdaFactory.f0(-570825435, new ContentSlot(text, (byte) 10), composer), null,
                            ComposableLambdaFactory.f0(-1270891805, new ComposeContent(content, (byte) 29), composer),
                            ComposableLambdaFactory.f0(-900846310, new ToolbarActions(text2, toolbarState, flag), composer), 0.0F, null, null, composer, 3462, 242);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                // Only first, second and fifth are cast; third and fourth go to sheetContent as
                // plain Objects, read directly from the fields.
                SheetOptions options = (SheetOptions) first;
                SheetConfig config = (SheetConfig) second;
                SheetCallbacks callbacks = (SheetCallbacks) fifth;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changedFlags = Flags.X(1);
                CollectionUtilsKt.sheetContent(options, config, this.third, this.fourth, callbacks, composer, changedFlags);
                return unit;
            }
            default: {
                // Reached for kind 14 and for any other kind outside 0 to 13; the slots are cast
                // as the kind-14 constructor stores them, so a different kind arriving here with
                // other slot types fails the casts.
                ButtonContent content = (ButtonContent) fifth;
                ButtonContent content2 = (ButtonContent) first;
                String text = (String) third;
                ClickAction action = (ClickAction) fourth;
                RatingState ratingState = (RatingState) second;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                // Caller flags are dropped and ratingSheet is called with Flags.X(7) on every
                // invocation.
                SeminarRatingSheet.ratingSheet(content, content2, text, action, ratingState, composer, Flags.X(7));
                return unit;
            }
        }
    }

    /**
     * Fixes kind 3: content in fifth, article in first, viewModel in second and the two flags in
     * third and fourth, as case 3 casts them.
     */
    public ComposableSwitchLambda(ButtonContent content, Article article, VoiceSettingsViewModel viewModel, MutableFlag flag, MutableFlag flag2) {
        this.kind = 3;
        this.fifth = content;
        this.first = article;
        this.second = viewModel;
        this.third = flag;
        this.fourth = flag2;
    }

    /**
     * Fixes kind 2, with content in fifth and content2 in second so the panel receives them in
     * parameter order.
     */
    public ComposableSwitchLambda(Article article, ButtonContent content, ButtonContent content2, Modifier modifier, VoiceSettingsViewModel viewModel, int flags) {
        this.kind = 2;
        this.first = article;
        this.fifth = content;
        this.second = content2;
        this.third = modifier;
        this.fourth = viewModel;
    }

    /**
     * Fixes kind 7, storing the view model in second and text in third to match the casts in case
     * 7.
     */
    public ComposableSwitchLambda(Modifier modifier, ButtonContent content, String text, ClickAction action, VoiceModelViewModel viewModel, int flags) {
        this.kind = 7;
        this.first = modifier;
        this.fifth = content;
        this.third = text;
        this.fourth = action;
        this.second = viewModel;
    }

    /**
     * Fixes kind 1; status goes to fourth and text to third, the reverse of their parameter order.
     */
    public ComposableSwitchLambda(Modifier modifier, UiState2 state, CodeSendStatus status, String text, ComposableLambdaHolder content, int flags) {
        this.kind = 1;
        this.first = modifier;
        this.second = state;
        this.fourth = status;
        this.third = text;
        this.fifth = content;
    }

    /**
     * Fixes kind 5; the first string goes to third and the second to second, where case 5 reads
     * them back in parameter order.
     */
    public ComposableSwitchLambda(Modifier modifier, String text, ClickAction action, String text2, AuthStatus errorType, int flags) {
        this.kind = 5;
        this.first = modifier;
        this.third = text;
        this.fourth = action;
        this.second = text2;
        this.fifth = errorType;
    }

    /**
     * Fixes kind 4; content2 goes to fifth and content3 to third, matching the casts in case 4.
     */
    public ComposableSwitchLambda(Feedback feedback, ClickAction action, in1 content, ButtonContent content2, ButtonContent content3, int flags) {
        this.kind = 4;
        this.first = feedback;
        this.fourth = action;
        this.second = content;
        this.fifth = content2;
        this.third = content3;
    }

    /**
     * The kind comes from the caller and the five values fill first through fifth in parameter
     * order, with the rd4 value in second; this is one way to build kinds 0, 8, 9, 10, 11 and 13,
     * which have no typed constructor.
     */
    public ComposableSwitchLambda(Object value, rd4 state, Object value2, Object value3, Object value4, int flags, byte kind) {
        this.kind = kind;
        this.first = value;
        this.second = state;
        this.third = value2;
        this.fourth = value3;
        this.fifth = value4;
    }

    /**
     * Fully untyped variant: the caller must order the values exactly as the chosen case casts
     * them, for example uiState, handler, modeState, pages and scope for kind 10.
     */
    public ComposableSwitchLambda(Object value, Object value2, Object value3, Object value4, Object value5, byte kind) {
        this.kind = kind;
        this.first = value;
        this.second = value2;
        this.third = value3;
        this.fourth = value4;
        this.fifth = value5;
    }

    /**
     * Fixes kind 12; text2 goes to first and text to third, and case 12 reads them back from those
     * slots.
     */
    public ComposableSwitchLambda(String text, ButtonContent content, String text2, ToolbarState toolbarState, MutableFlag flag) {
        this.kind = 12;
        this.third = text;
        this.fifth = content;
        this.first = text2;
        this.second = toolbarState;
        this.fourth = flag;
    }

    /**
     * Fixes kind 6; chatState goes to fourth and content to fifth, the slots case 6 casts them
     * from.
     */
    public ComposableSwitchLambda(String text, String text2, Modifier modifier, ButtonContent content, av1 extra, ChatListState chatState, int flags) {
        this.kind = 6;
        this.third = text;
        this.first = text2;
        this.second = modifier;
        this.fifth = content;
        this.fourth = chatState;
    }
}
