/*
 * Renders five different Compose screen bodies from one callable, picked by the variant byte that
 * the chosen constructor sets. Each constructor puts its arguments into the shared slots first to
 * fourth and state, and invoke casts them back by position, so a constructor and its case must
 * stay in step. Variants 0 to 3 receive padding insets, a Composer and a change bitmask, while the
 * default case receives a ColumnScope instead of insets. Each case either skips or emits a layout
 * node, then picks its children by the current value of a state holder.
 */
package app.ui;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import com.galtaza.R;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenContentLambda implements ComposableContent {
    // Selects which screen body this lambda renders.
    public final byte variant;
    /**
     * Which holder this is depends on the variant. Variants 1 and 3 branch on its value, and
     * variant 4 edits it as the new name. Variant 0 passes it to AppRoutes and variant 2 passes it
     * to ItemActionLambda, but neither of those two branches on it.
     */
    public final MutableFlag state;
    /**
     * Untyped slot whose real type depends on the variant. Each case casts it back, so storing a
     * different type here fails with ClassCastException inside invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Variant 1 slot layout: first and third hold the two click actions, second the Context and
     * fourth the ScreenLayout.
     */
    public ScreenContentLambda(ClickAction clickAction, Context context, ClickAction clickAction2, MutableFlag mutableFlag, ScreenLayout screenLayout) {
        this.variant = 1;
        this.first = clickAction;
        this.second = context;
        this.third = clickAction2;
        this.state = mutableFlag;
        this.fourth = screenLayout;
    }

    /**
     * Variant 0 slot layout: first holds the list scroll state, fourth holds the holder whose
     * ListState drives the branch, and second and third hold the flags passed on to AppRoutes.
     */
    public ScreenContentLambda(LazyListState chatListState, MutableFlag mutableFlag, MutableFlag mutableFlag2, MutableFlag mutableFlag3, MutableFlag mutableFlag4) {
        this.variant = 0;
        this.first = chatListState;
        this.state = mutableFlag;
        this.second = mutableFlag2;
        this.third = mutableFlag3;
        this.fourth = mutableFlag4;
    }

    /**
     * Variant 4 slot layout: first holds the InputState, second the current name, third the error
     * text and fourth the UsernameStatus holder.
     */
    public ScreenContentLambda(MutableFlag mutableFlag, InputState inputState, MutableFlag mutableFlag2, MutableFlag mutableFlag3, MutableFlag mutableFlag4) {
        this.variant = 4;
        this.state = mutableFlag;
        this.first = inputState;
        this.second = mutableFlag2;
        this.third = mutableFlag3;
        this.fourth = mutableFlag4;
    }

    /**
     * Variant 3 slot layout: the click handler goes into fourth, not third, and second and third
     * hold the flags handed to ScreenContentLambda2.
     */
    public ScreenContentLambda(MutableFlag mutableFlag, DialogContent dialogContent, ScheduleViewModel clickHandler, MutableFlag mutableFlag2, MutableFlag mutableFlag3) {
        this.variant = 3;
        this.state = mutableFlag;
        this.first = dialogContent;
        this.fourth = clickHandler;
        this.second = mutableFlag2;
        this.third = mutableFlag3;
    }

    /**
     * Variant 2 slot layout: the Context goes into third, and second holds the holder whose
     * UiState2 drives the branch. The state field is only passed on to the item actions.
     */
    public ScreenContentLambda(ButtonContent buttonContent, Context context, MutableFlag mutableFlag, NavigationCallbacks navigationCallbacks, MutableFlag mutableFlag2) {
        this.variant = 2;
        this.first = buttonContent;
        this.third = context;
        this.state = mutableFlag;
        this.fourth = navigationCallbacks;
        this.second = mutableFlag2;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        CompositionKey constructor;
        ComposeNodes.Hook onAttach;
        Function2 setMeasurePolicy;
        Function2 setLocalMap;
        Function2 setKeyHash;
        Function2 setModifier;
        Unit unit = Unit.INSTANCE;
        // Sentinel that rememberedValue returns for a slot that has never been written, so each
        // "== empty" test means first composition.
        Object empty = Composer.Companion.getEmpty();
        switch (this.variant) {
            case 0:
                LazyListState chatListState = (LazyListState) this.first;
                MutableFlag mutableFlag = (MutableFlag) this.second;
                MutableFlag mutableFlag2 = (MutableFlag) this.third;
                StateHolder stateHolder = (MutableFlag) this.fourth;
                PaddingValues contentInsets = (PaddingValues) object;
                Composer composer = (Composer) object2;
                int intValue = (Integer) object3;
                Alignment boxAlignment = AlignmentDefaults.BOX;
                contentInsets.getClass();
                // When bits 2 and 4 are both clear, the caller supplied no change information for
                // the insets, so the code computes it. It sets 4 if the insets differ from the
                // last composition and 2 if they are equal.
                if ((intValue & 6) == 0) {
                    intValue |= true != composer.changed(contentInsets) ? 2 : 4;
                }
                // The body is skipped only when the bits masked by 19 equal exactly 18, that is
                // with 2 and 16 set and 1 clear. For example, 2|16 = 18 allows a skip, while 4|16
                // = 20 forces the body to run.
                if (composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
                    // rememberedValue hands out slots in call order. The scope, time and ticker
                    // reads must therefore stay unconditional and in this order, or a slot would
                    // reach the wrong cast.
                    Object rememberedScope = composer.rememberedValue();
                    if (rememberedScope == empty) {
                        rememberedScope = Closeables.rememberScope(composer);
                        composer.updateRememberedValue(rememberedScope);
                    }
                    ScopeHolder scopeHolder = (ScopeHolder) rememberedScope;
                    Object rememberedTime = composer.rememberedValue();
                    if (rememberedTime == empty) {
                        // Holds the wall-clock milliseconds at first composition in a mutable
                        // holder. The holder lives as long as this slot and is handed both to the
                        // ticker and to AppRoutes below.
                        rememberedTime = ResultUtils.mutableLongOf(System.currentTimeMillis());
                        composer.updateRememberedValue(rememberedTime);
                    }
                    MutableFlag currentTime = (MutableFlag) rememberedTime;
                    Object rememberedTicker = composer.rememberedValue();
                    if (rememberedTicker == empty) {
                        rememberedTicker = new TimeTicker(currentTime, null, (byte) 1);
                        composer.updateRememberedValue(rememberedTicker);
                    }
                    // The key given here is the constant Unit, unlike the loaded branch, which
                    // keys its effect on the item count.
                    Closeables.runEffect((EffectBlock) rememberedTicker, composer, unit);
                    Modifier padded = LayoutUtils.padding(BaseModifier.INSTANCE, contentInsets);
                    Modifier fillMaxSize = SizeModifiers.FILL_MAX_SIZE;
                    // Applies the insets first, then fill-max-size, then the extra symmetric
                    // padding with values 8 and 0, so the added padding sits inside the insets.
                    Modifier columnModifier = LayoutUtils.paddingSymmetric(padded.then(fillMaxSize), 8.0f, 0.0f, 2);
                    MeasurePolicy columnPolicy = RememberHelper.measurePolicy(ThemeKeys.DEFAULT, AlignmentDefaults.HORIZONTAL, composer, 0);
                    // Key hash, local map and materialized modifier are all taken before
                    // startNode. This setup repeats for every node in this method.
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = LayoutHelper.materialize(composer, columnModifier);
                    UiNode.COMPANION.getClass();
                    constructor = ThemeKeyHolder.CONSTRUCTOR;
                    composer.startNode();
                    // While inserting, a fresh node is built from the constructor; otherwise the
                    // existing node at this position is reused. The setters that follow then
                    // update it either way.
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    // The setter keys are kept in locals so that the nested box nodes in each
                    // branch apply their properties through the same keys.
                    setMeasurePolicy = ThemeKeyHolder.SET_MEASURE_POLICY;
                    LocalProvider.set(setMeasurePolicy, composer, columnPolicy);
                    setLocalMap = ThemeKeyHolder.SET_LOCAL_MAP;
                    LocalProvider.set(setLocalMap, composer, currentCompositionLocalMap);
                    setKeyHash = ThemeKeyHolder.SET_KEY_HASH;
                    LocalProvider.set(setKeyHash, composer, Integer.valueOf(keyHash));
                    onAttach = ThemeKeyHolder.ON_ATTACH;
                    LocalProvider.update(onAttach, composer);
                    setModifier = ThemeKeyHolder.SET_MODIFIER;
                    LocalProvider.set(setModifier, composer, materialized);
                    // Each ListState subtype gets its own replace group with a distinct key.
                    // Switching from loading to loaded therefore replaces the children instead of
                    // reusing slots meant for another layout.
                    ListState listState = (ListState) stateHolder.getValue();
                    if (listState instanceof LoadingState) {
                        composer.startReplaceGroup(558822763);
                        MeasurePolicy boxPolicy = BoxMeasures.boxPolicy(boxAlignment, false);
                        int keyHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
                        Modifier materialized2 = LayoutHelper.materialize(composer, fillMaxSize);
                        composer.startNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        LocalProvider.set(setMeasurePolicy, composer, boxPolicy);
                        LocalProvider.set(setLocalMap, composer, currentCompositionLocalMap2);
                        TextUtils2.applyKeyHash(keyHash2, composer, setKeyHash, composer, onAttach);
                        LocalProvider.set(setModifier, composer, materialized2);
                        Progress.indicator(null, 0L, 0.0f, 0L, 0, composer, 0, 31);
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else if (listState instanceof LoadedState) {
                        composer.startReplaceGroup(559231436);
                        // The holder is read again here and cast to LoadedState. This relies on
                        // the value not changing within this composition pass.
                        ListState listState2 = (ListState) stateHolder.getValue();
                        listState2.getClass();
                        List list = ((LoadedState) listState2).items;
                        ListState listState3 = (ListState) stateHolder.getValue();
                        listState3.getClass();
                        Map map = ((LoadedState) listState3).itemMap;
                        Integer listSize = list.size();
                        // Uses a non-short-circuit | so that both changed checks always run, which
                        // keeps the composer's recorded comparisons in step. The job is rebuilt
                        // when the list instance or the scroll state changes.
                        boolean changed = composer.changedInstance(list) | composer.changed(chatListState);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == empty) {
                            rememberedValue = new BatchDispatchJob(list, chatListState, null);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        // Keyed on the item count. For example, a list growing from 10 to 11 items
                        // hands a different key than on the previous pass.
                        Closeables.runEffect((EffectBlock) rememberedValue, composer, listSize);
                        Modifier listModifier = SizeModifiers.fillMaxWidth(BaseModifier.INSTANCE, 1.0f).then(new PinningStrategy(1.0f, true));
                        boolean changedInstance = composer.changedInstance(list);
                        MutableFlag mutableFlag3 = this.state;
                        // All five checks run on every pass because of |. AppRoutes is rebuilt
                        // when the list, the map or any of the three flags change. The remembered
                        // time holder is not checked because it is created only once.
                        boolean changed2 = changedInstance | composer.changed(mutableFlag3) | composer.changed(mutableFlag) | composer.changed(mutableFlag2) | composer.changedInstance(map);
                        Object rememberedValue2 = composer.rememberedValue();
                        if (changed2 || rememberedValue2 == empty) {
                            rememberedValue2 = new AppRoutes(list, map, mutableFlag3, mutableFlag, currentTime, mutableFlag2);
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        // Passes the remembered item action and the shared scroll state. The list
                        // therefore keeps its scroll position across recompositions that do not
                        // change it.
                        SeminarListScreen.lazyList(0, 508, null, null, null, null, (ClickAction) rememberedValue2, composer, chatListState, listModifier, null, false);
                        composer.endReplaceGroup();
                    } else if (listState instanceof ErrorState) {
                        composer.startReplaceGroup(563274270);
                        ListState listState4 = (ListState) stateHolder.getValue();
                        listState4.getClass();
                        // The error text fills the placeholder of the error_loading_messages
                        // string and is drawn in the error color, centered in a full-size box.
                        String errorMessage = ((ErrorState) listState4).message;
                        MeasurePolicy boxPolicy3 = BoxMeasures.boxPolicy(boxAlignment, false);
                        int keyHash3 = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap();
                        Modifier materialized3 = LayoutHelper.materialize(composer, fillMaxSize);
                        composer.startNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        LocalProvider.set(setMeasurePolicy, composer, boxPolicy3);
                        LocalProvider.set(setLocalMap, composer, currentCompositionLocalMap3);
                        TextUtils2.applyKeyHash(keyHash3, composer, setKeyHash, composer, onAttach);
                        LocalProvider.set(setModifier, composer, materialized3);
                        TextComposable.text(ResultUtils.formatString(R.string.error_loading_messages, new Object[]{errorMessage}, composer), null, ChatScreensJoins.errorColor(composer, 0), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        // Any ListState outside the four handled subtypes opens and closes an
                        // empty group, calls failNoBranch and returns null. The outer node is
                        // never closed on this path.
                        if (!(listState instanceof EmptyState)) {
                            composer.startReplaceGroup(-1783085973);
                            composer.endReplaceGroup();
                            CoroutineChecks.failNoBranch();
                            return null;
                        }
                        // The empty state shows the load_messages string centered in a full-size
                        // box, built the same way as the error box.
                        composer.startReplaceGroup(563758459);
                        MeasurePolicy boxPolicy4 = BoxMeasures.boxPolicy(boxAlignment, false);
                        int keyHash4 = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap currentCompositionLocalMap4 = composer.getCurrentCompositionLocalMap();
                        Modifier materialized4 = LayoutHelper.materialize(composer, fillMaxSize);
                        composer.startNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        LocalProvider.set(setMeasurePolicy, composer, boxPolicy4);
                        LocalProvider.set(setLocalMap, composer, currentCompositionLocalMap4);
                        TextUtils2.applyKeyHash(keyHash4, composer, setKeyHash, composer, onAttach);
                        LocalProvider.set(setModifier, composer, materialized4);
                        TextComposable.text(ResultUtils.loadString(R.string.load_messages, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                        composer.endNode();
                        composer.endReplaceGroup();
                    }
                    // Closes the outer column node, which must pair with the startNode before the
                    // branch on every normal path.
                    composer.endNode();
                } else {
                    // Taken when the bitmask shows nothing changed, so the composer keeps the
                    // previous output of this group.
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                ClickAction clickAction = (ClickAction) this.first;
                Context context = (Context) this.second;
                ClickAction clickAction2 = (ClickAction) this.third;
                ScreenLayout screenLayout = (ScreenLayout) this.fourth;
                PaddingValues contentInsets2 = (PaddingValues) object;
                Composer composer2 = (Composer) object2;
                int intValue2 = (Integer) object3;
                contentInsets2.getClass();
                // Same insets bookkeeping as in variant 0: 4 when the insets changed, 2 when they
                // did not.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer2.changed(contentInsets2) ? 4 : 2;
                }
                if (composer2.shouldExecute((intValue2 & 19) != 18, intValue2 & 1)) {
                    // Only the top inset is applied as padding and the other three sides are 0, so
                    // the bottom and side insets are ignored here.
                    float topSpacing = ScreenContentJoins.top(contentInsets2);
                    Modifier padded2 = LayoutUtils.paddingEdges(BaseModifier.INSTANCE, 0.0f, topSpacing, 0.0f, 0.0f, 13);
                    Modifier fillMaxSize2 = SizeModifiers.FILL_MAX_SIZE;
                    Modifier boxModifier2 = padded2.then(fillMaxSize2);
                    MeasurePolicy boxPolicy5 = BoxMeasures.boxPolicy(AlignmentDefaults.BOX, false);
                    int keyHash5 = Long.hashCode(composer2.getCompositeKeyHashCode());
                    CompositionLocalMap currentCompositionLocalMap5 = composer2.getCurrentCompositionLocalMap();
                    Modifier materialized5 = LayoutHelper.materialize(composer2, boxModifier2);
                    UiNode.COMPANION.getClass();
                    constructor = ThemeKeyHolder.CONSTRUCTOR;
                    composer2.startNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    LocalProvider.set(ThemeKeyHolder.SET_MEASURE_POLICY, composer2, boxPolicy5);
                    LocalProvider.set(ThemeKeyHolder.SET_LOCAL_MAP, composer2, currentCompositionLocalMap5);
                    LocalProvider.set(ThemeKeyHolder.SET_KEY_HASH, composer2, Integer.valueOf(keyHash5));
                    LocalProvider.update(ThemeKeyHolder.ON_ATTACH, composer2);
                    LocalProvider.set(ThemeKeyHolder.SET_MODIFIER, composer2, materialized5);
                    // The branch reads the state field. Success shows a list, loading shows a
                    // 50-size indicator, and any other value leaves the box empty apart from an
                    // empty group.
                    UiState2 uiState2 = (UiState2) this.state.getValue();
                    if (uiState2 instanceof SuccessState) {
                        composer2.startReplaceGroup(-2057667788);
                        FixedPadding insets = LayoutUtils.insetsOf(1);
                        ShapeConfig shapeConfig = new ShapeConfig(8.0f, true, new CoroutineChecks((byte) 10));
                        // The action is rebuilt when the state, either click action or the Context
                        // changes. screenLayout is not compared, so a new layout instance on its
                        // own keeps the old action.
                        boolean changed3 = composer2.changed(uiState2) | composer2.changed(clickAction) | composer2.changedInstance(context) | composer2.changed(clickAction2);
                        Object rememberedValue3 = composer2.rememberedValue();
                        if (changed3 || rememberedValue3 == empty) {
                            rememberedValue3 = new SuccessActions((SuccessState) uiState2, screenLayout, clickAction, context, clickAction2);
                            composer2.updateRememberedValue(rememberedValue3);
                        }
                        // No scroll state is passed, so the list manages its own. The ShapeConfig
                        // with 8 and the insets from insetsOf(1) are handed in unchanged.
                        SeminarListScreen.lazyList(24966, 490, null, shapeConfig, null, null, (ClickAction) rememberedValue3, composer2, null, fillMaxSize2, insets, false);
                        composer2.endReplaceGroup();
                    } else if (uiState2 instanceof LoadingState) {
                        composer2.startReplaceGroup(-2053446828);
                        Progress.indicator(SizeModifiers.size(BaseModifier.INSTANCE, 50.0f), 0L, 4.0f, 0L, 0, composer2, 390, 26);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(-2052736742);
                        composer2.endReplaceGroup();
                    }
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            case 2:
                ButtonContent buttonContent = (ButtonContent) this.first;
                Context context2 = (Context) this.third;
                NavigationCallbacks navigationCallbacks = (NavigationCallbacks) this.fourth;
                // Variant 2 branches on the holder kept in second, not on the state field.
                StateHolder stateHolder2 = (MutableFlag) this.second;
                PaddingValues contentInsets3 = (PaddingValues) object;
                Composer composer3 = (Composer) object2;
                int intValue3 = (Integer) object3;
                contentInsets3.getClass();
                if ((intValue3 & 6) == 0) {
                    intValue3 |= composer3.changed(contentInsets3) ? 4 : 2;
                }
                if (composer3.shouldExecute((intValue3 & 19) != 18, intValue3 & 1)) {
                    float topSpacing2 = ScreenContentJoins.top(contentInsets3);
                    Modifier padded3 = LayoutUtils.paddingEdges(BaseModifier.INSTANCE, 0.0f, topSpacing2, 0.0f, 0.0f, 13);
                    Modifier fillMaxSize3 = SizeModifiers.FILL_MAX_SIZE;
                    Modifier boxModifier3 = padded3.then(fillMaxSize3);
                    MeasurePolicy boxPolicy6 = BoxMeasures.boxPolicy(AlignmentDefaults.BOX, false);
                    int keyHash6 = Long.hashCode(composer3.getCompositeKeyHashCode());
                    CompositionLocalMap currentCompositionLocalMap6 = composer3.getCurrentCompositionLocalMap();
                    Modifier materialized6 = LayoutHelper.materialize(composer3, boxModifier3);
                    UiNode.COMPANION.getClass();
                    constructor = ThemeKeyHolder.CONSTRUCTOR;
                    composer3.startNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(constructor);
                    } else {
                        composer3.useNode();
                    }
                    LocalProvider.set(ThemeKeyHolder.SET_MEASURE_POLICY, composer3, boxPolicy6);
                    LocalProvider.set(ThemeKeyHolder.SET_LOCAL_MAP, composer3, currentCompositionLocalMap6);
                    LocalProvider.set(ThemeKeyHolder.SET_KEY_HASH, composer3, Integer.valueOf(keyHash6));
                    LocalProvider.update(ThemeKeyHolder.ON_ATTACH, composer3);
                    LocalProvider.set(ThemeKeyHolder.SET_MODIFIER, composer3, materialized6);
                    UiState2 uiState22 = (UiState2) stateHolder2.getValue();
                    if (uiState22 instanceof SuccessState) {
                        composer3.startReplaceGroup(-442046828);
                        // The success payload is cast to List. An empty list shows emptyContent
                        // with the button content, and anything else shows the item list.
                        List list2 = (List) ((SuccessState) uiState22).data;
                        if (list2.isEmpty()) {
                            // The inner replace groups have their own keys, so a change between an
                            // empty and a non-empty list swaps the content inside the outer
                            // success group.
                            composer3.startReplaceGroup(-442140634);
                            SeminarDetailScreen.emptyContent(fillMaxSize3, buttonContent, composer3, 6);
                            composer3.endReplaceGroup();
                        } else {
                            composer3.startReplaceGroup(-441654337);
                            // Uses padding of 16 horizontally and 8 vertically, with a ShapeConfig
                            // of 12 in place of the 8 that variant 1 uses.
                            FixedPadding listPadding = new FixedPadding(16.0f, 8.0f, 16.0f, 8.0f);
                            ShapeConfig shapeConfig2 = new ShapeConfig(12.0f, true, new CoroutineChecks((byte) 10));
                            // ItemActionLambda is rebuilt when the list, the Context, the state
                            // holder or the navigation callbacks change.
                            boolean changedInstance2 = composer3.changedInstance(list2) | composer3.changedInstance(context2);
                            MutableFlag mutableFlag4 = this.state;
                            boolean changed4 = changedInstance2 | composer3.changed(mutableFlag4) | composer3.changed(navigationCallbacks);
                            Object rememberedValue4 = composer3.rememberedValue();
                            if (changed4 || rememberedValue4 == empty) {
                                rememberedValue4 = new ItemActionLambda(list2, context2, navigationCallbacks, mutableFlag4, (byte) 13);
                                composer3.updateRememberedValue(rememberedValue4);
                            }
                            SeminarListScreen.lazyList(24966, 490, null, shapeConfig2, null, null, (ClickAction) rememberedValue4, composer3, null, fillMaxSize3, listPadding, false);
                            composer3.endReplaceGroup();
                        }
                        composer3.endReplaceGroup();
                    } else if (uiState22 instanceof LoadingState) {
                        composer3.startReplaceGroup(-436008617);
                        Progress.indicator(SizeModifiers.size(BaseModifier.INSTANCE, 50.0f), 0L, 4.0f, 0L, 0, composer3, 390, 26);
                        composer3.endReplaceGroup();
                    } else {
                        // Any state other than success or loading produces only an empty group, so
                        // the box stays blank.
                        composer3.startReplaceGroup(-435298531);
                        composer3.endReplaceGroup();
                    }
                    composer3.endNode();
                } else {
                    composer3.skipToGroupEnd();
                }
                break;
            case 3:
                DialogContent dialogContent = (DialogContent) this.first;
                ScheduleViewModel clickHandler = (ScheduleViewModel) this.fourth;
                MutableFlag mutableFlag5 = (MutableFlag) this.second;
                MutableFlag mutableFlag6 = (MutableFlag) this.third;
                PaddingValues contentInsets4 = (PaddingValues) object;
                Composer composer4 = (Composer) object2;
                int intValue4 = (Integer) object3;
                contentInsets4.getClass();
                if ((intValue4 & 6) == 0) {
                    intValue4 |= composer4.changed(contentInsets4) ? 4 : 2;
                }
                if (composer4.shouldExecute((intValue4 & 19) != 18, intValue4 & 1)) {
                    // Unlike variants 1 and 2, all four insets are applied here, followed by
                    // fill-max-size.
                    Modifier boxModifier4 = LayoutUtils.padding(BaseModifier.INSTANCE, contentInsets4).then(SizeModifiers.FILL_MAX_SIZE);
                    MeasurePolicy boxPolicy7 = BoxMeasures.boxPolicy(AlignmentDefaults.BOX, false);
                    int keyHash7 = Long.hashCode(composer4.getCompositeKeyHashCode());
                    CompositionLocalMap currentCompositionLocalMap7 = composer4.getCurrentCompositionLocalMap();
                    Modifier materialized7 = LayoutHelper.materialize(composer4, boxModifier4);
                    UiNode.COMPANION.getClass();
                    constructor = ThemeKeyHolder.CONSTRUCTOR;
                    composer4.startNode();
                    if (composer4.getInserting()) {
                        composer4.createNode(constructor);
                    } else {
                        composer4.useNode();
                    }
                    setMeasurePolicy = ThemeKeyHolder.SET_MEASURE_POLICY;
                    LocalProvider.set(setMeasurePolicy, composer4, boxPolicy7);
                    setLocalMap = ThemeKeyHolder.SET_LOCAL_MAP;
                    LocalProvider.set(setLocalMap, composer4, currentCompositionLocalMap7);
                    setKeyHash = ThemeKeyHolder.SET_KEY_HASH;
                    LocalProvider.set(setKeyHash, composer4, Integer.valueOf(keyHash7));
                    onAttach = ThemeKeyHolder.ON_ATTACH;
                    LocalProvider.update(onAttach, composer4);
                    setModifier = ThemeKeyHolder.SET_MODIFIER;
                    LocalProvider.set(setModifier, composer4, materialized7);
                    // These remembered reads come after the box node has started, so their slots
                    // are positional inside that node. Their order must stay fixed, just as in
                    // variant 0.
                    Object rememberedTime2 = composer4.rememberedValue();
                    if (rememberedTime2 == empty) {
                        rememberedTime2 = ResultUtils.mutableLongOf(System.currentTimeMillis());
                        composer4.updateRememberedValue(rememberedTime2);
                    }
                    MutableFlag currentTime2 = (MutableFlag) rememberedTime2;
                    Object rememberedValue5 = composer4.rememberedValue();
                    if (rememberedValue5 == empty) {
                        // The ticker gets its own time holder with byte 4 and runs under the
                        // constant Unit key.
                        rememberedValue5 = new TimeTicker(currentTime2, null, (byte) 4);
                        composer4.updateRememberedValue(rememberedValue5);
                    }
                    Closeables.runEffect((EffectBlock) rememberedValue5, composer4, unit);
                    UiState2 uiState23 = (UiState2) this.state.getValue();
                    // On success, a column node wraps the dialog content, and ScreenContentLambda2
                    // receives the success state, the click handler and the two flags.
                    if (uiState23 instanceof SuccessState) {
                        composer4.startReplaceGroup(952450174);
                        MeasurePolicy columnPolicy2 = RememberHelper.measurePolicy(ThemeKeys.DEFAULT, AlignmentDefaults.HORIZONTAL, composer4, 0);
                        int keyHash8 = Long.hashCode(composer4.getCompositeKeyHashCode());
                        CompositionLocalMap currentCompositionLocalMap8 = composer4.getCurrentCompositionLocalMap();
                        Modifier materialized8 = LayoutHelper.materialize(composer4, BaseModifier.INSTANCE);
                        composer4.startNode();
                        if (composer4.getInserting()) {
                            composer4.createNode(constructor);
                        } else {
                            composer4.useNode();
                        }
                        LocalProvider.set(setMeasurePolicy, composer4, columnPolicy2);
                        LocalProvider.set(setLocalMap, composer4, currentCompositionLocalMap8);
                        TextUtils2.applyKeyHash(keyHash8, composer4, setKeyHash, composer4, onAttach);
                        LocalProvider.set(setModifier, composer4, materialized8);
                        // A new ScreenContentLambda2 is created on every pass, and
                        // composableLambda under the fixed key -979350038 takes it.
                        ResultUtils.content(dialogContent, new PinningStrategy(1.0f, true), null, null, null, null, false, null, null, null, ComposableLambdaFactory.composableLambda(-979350038, new ScreenContentLambda2((SuccessState) uiState23, clickHandler, mutableFlag5, mutableFlag6, (byte) 0), composer4), composer4, 0);
                        composer4.endNode();
                        composer4.endReplaceGroup();
                    } else if (uiState23 instanceof LoadingState) {
                        composer4.startReplaceGroup(955964799);
                        Progress.indicator(SizeModifiers.size(BaseModifier.INSTANCE, 50.0f), 0L, 4.0f, 0L, 0, composer4, 390, 26);
                        composer4.endReplaceGroup();
                    } else {
                        composer4.startReplaceGroup(956674885);
                        composer4.endReplaceGroup();
                    }
                    composer4.endNode();
                } else {
                    composer4.skipToGroupEnd();
                }
                break;
            default:
                InputState inputState = (InputState) this.first;
                StateHolder stateHolder3 = (MutableFlag) this.second;
                MutableFlag mutableFlag8 = (MutableFlag) this.third;
                MutableFlag mutableFlag9 = (MutableFlag) this.fourth;
                ColumnScope contentScope = (ColumnScope) object;
                Composer composer5 = (Composer) object2;
                int intValue5 = (Integer) object3;
                contentScope.getClass();
                // The ColumnScope argument has no change check, so the mask here is 17. The body
                // is skipped only when 16 is set and 1 is clear.
                if (composer5.shouldExecute((intValue5 & 17) != 16, intValue5 & 1)) {
                    Modifier padded5 = LayoutUtils.paddingAll(BaseModifier.INSTANCE, 16.0f);
                    // The column arranges its children with ShapeConfig(8) and horizontal
                    // alignment, inside 16 of padding on all sides.
                    MeasurePolicy columnPolicy3 = RememberHelper.measurePolicy(new ShapeConfig(8.0f, true, new CoroutineChecks((byte) 10)), AlignmentDefaults.HORIZONTAL, composer5, 6);
                    int keyHash9 = Long.hashCode(composer5.getCompositeKeyHashCode());
                    CompositionLocalMap currentCompositionLocalMap9 = composer5.getCurrentCompositionLocalMap();
                    Modifier materialized9 = LayoutHelper.materialize(composer5, padded5);
                    UiNode.COMPANION.getClass();
                    constructor = ThemeKeyHolder.CONSTRUCTOR;
                    composer5.startNode();
                    if (composer5.getInserting()) {
                        composer5.createNode(constructor);
                    } else {
                        composer5.useNode();
                    }
                    LocalProvider.set(ThemeKeyHolder.SET_MEASURE_POLICY, composer5, columnPolicy3);
                    LocalProvider.set(ThemeKeyHolder.SET_LOCAL_MAP, composer5, currentCompositionLocalMap9);
                    LocalProvider.set(ThemeKeyHolder.SET_KEY_HASH, composer5, Integer.valueOf(keyHash9));
                    LocalProvider.update(ThemeKeyHolder.ON_ATTACH, composer5);
                    LocalProvider.set(ThemeKeyHolder.SET_MODIFIER, composer5, materialized9);
                    TextComposable.text(ResultUtils.loadString(R.string.change_user_name, composer5), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer5.consume(TypographyKt.getLocalTypography())).getHeadlineSmall(), composer5, 0, 0, 65534);
                    // A null current name is shown as an empty string in the read-only field. The
                    // submit check further down still compares against the raw value, which may be
                    // null.
                    String currentName = (String) stateHolder3.getValue();
                    if (currentName == null) {
                        currentName = "";
                    }
                    Modifier fillWidth = SizeModifiers.fillMaxWidth(BaseModifier.INSTANCE, 1.0f);
                    // The change action for the read-only field is remembered once with no keys
                    // and is never rebuilt.
                    Object rememberedValue6 = composer5.rememberedValue();
                    if (rememberedValue6 == empty) {
                        rememberedValue6 = new ClearTextAction((byte) 6);
                        composer5.updateRememberedValue(rememberedValue6);
                    }
                    PasswordTextField.textField(currentName, (ClickAction) rememberedValue6, fillWidth, false, true, null, TextFieldColors.DISPLAY, null, null, null, false, null, null, null, false, 0, 0, null, null, composer5, 1600944, 0, 8388512);
                    String newName = (String) this.state.getValue();
                    // The error flag is true whenever the error holder has any non-null text,
                    // including an empty string.
                    boolean hasError = ((String) mutableFlag8.getValue()) != null;
                    Modifier fillWidth2 = SizeModifiers.fillMaxWidth(BaseModifier.INSTANCE, 1.0f);
                    MutableFlag mutableFlag10 = this.state;
                    boolean changed5 = composer5.changed(mutableFlag10);
                    Object rememberedValue7 = composer5.rememberedValue();
                    // PasswordFieldAction receives both the new-name holder and the error holder.
                    // It is rebuilt only when the new-name holder instance changes.
                    if (changed5 || rememberedValue7 == empty) {
                        rememberedValue7 = new PasswordFieldAction(mutableFlag10, mutableFlag8, (byte) 6);
                        composer5.updateRememberedValue(rememberedValue7);
                    }
                    PasswordTextField.textField(newName, (ClickAction) rememberedValue7, fillWidth2, false, false, null, TextFieldColors.INPUT, null, null, ComposableLambdaFactory.composableLambda(1415269570, new IconLambda(mutableFlag8, (byte) 21), composer5), hasError, null, null, null, true, 0, 0, null, null, composer5, 1573248, 12583296, 8245176);
                    // Submitting is allowed only for a non-blank new name, while no change is
                    // running, and when the new name differs from the current one. For example,
                    // current "ann" and new "ann" gives false, new "  " gives false, and current
                    // null with new "bob" gives true.
                    boolean canSubmit = !StringSplitter.isBlank((String) this.state.getValue()) && (UsernameStatus) mutableFlag9.getValue() != UsernameStatus.USERNAME_CHANGING && !Intrinsics.areEqual((String) this.state.getValue(), (String) stateHolder3.getValue());
                    Modifier fillWidth3 = SizeModifiers.fillMaxWidth(BaseModifier.INSTANCE, 1.0f);
                    // SubmitAction is rebuilt when the InputState instance or the new-name holder
                    // changes. The button content lambda reads the status and the new name.
                    boolean changed6 = composer5.changedInstance(inputState) | composer5.changed(mutableFlag10);
                    Object rememberedValue8 = composer5.rememberedValue();
                    if (changed6 || rememberedValue8 == empty) {
                        rememberedValue8 = new SubmitAction(inputState, mutableFlag10, (byte) 17);
                        composer5.updateRememberedValue(rememberedValue8);
                    }
                    FlowCollectUtilsKt.observe((ButtonContent) rememberedValue8, fillWidth3, canSubmit, null, null, null, null, null, ComposableLambdaFactory.composableLambda(-307097296, new ButtonIconAction(mutableFlag9, mutableFlag10, (byte) 1), composer5), composer5, 805306416, 504);
                    composer5.endNode();
                } else {
                    // Skips the whole form when the bitmask shows no change, keeping the previous
                    // text fields and button.
                    composer5.skipToGroupEnd();
                }
                break;
        }
        return unit;
    }
}
