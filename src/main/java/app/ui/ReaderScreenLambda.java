/*
 * A single two-argument callback that picks one of thirty bodies by a byte variant fixed at
 * construction. Most variants take a Composer and its changed-flags integer, emit Compose UI
 * (text, icons, a box with a dropdown, or columns of subtitle scenarios) and return Unit. Variant
 * 7 instead joins a String accumulator and a LabelItem into a comma-separated string. Every
 * composable body except variants 1 to 3 first asks the composer whether it may skip, and then
 * either emits content or calls skipToGroupEnd. The node-emitting bodies pair startReusableNode
 * with endNode and keep their remember calls in a fixed order across recompositions.
 */
package app.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.VectorKt;
import androidx.compose.ui.layout.MeasurePolicy;

import com.galtaza.R;

import kotlin.Unit;

/**
 * Instances differ only in variant, since it is the only field, so this one class serves every
 * callback shape in the switch.
 */
public final class ReaderScreenLambda implements in1 {
    /**
     * Chooses the switch branch in k. Values 0 to 28 have their own case; any other value,
     * including negative bytes, falls to the default scenario A4 column.
     */
    public final byte variant;

    /**
     * Sets variant 6, so such an instance runs the body that remembers two SyllableTransform
     * actions and shows HangulSoundChart content.
     */
    public ReaderScreenLambda(LambdaOwner owner) {
        this.variant = (byte) 6;
    }

    public ReaderScreenLambda(byte b) {
        this.variant = b;
    }

    /**
     * Only the byte is stored, so two instances built with different ints and the same byte behave
     * identically.
     */
    public ReaderScreenLambda(int i, byte b) {
        this.variant = b;
    }

    /**
     * Returns Unit for every composable variant and a String for variant 7. Arguments of the wrong
     * type for the chosen variant fail with ClassCastException at the casts.
     */
    @Override
    public final Object k(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        // This is the sentinel that rememberedValue returns while a slot holds nothing yet. Each
        // remember block below compares against it to decide whether to create and store its
        // value.
        Object statementCompositionKey = Composer.Companion.getEmpty();
        // Top vertical arrangement, shared by the column-building cases 14, 25, 26, 28 and
        // default.
        Arrangement.Vertical ioHolder = Arrangement.INSTANCE.getTop();
        // Modifier.Companion is the empty modifier chain and serves as the base for the modifiers
        // built below.
        Modifier modifier = Modifier.Companion;
        // The variant selects which lambda body this instance runs.
        switch (this.variant) {
            // Builds one node whose content reads and shares a single remembered Boolean state
            // between an action, a dropdown and the dropdown's content.
            case 0: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                // When the low two bits of changed equal 2, the caller reports unchanged arguments
                // and the composer may skip. For example, changed = 2 gives (2 & 3) == 2, so the
                // first argument is false, while changed = 0 or 3 makes it true and forces
                // execution.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Modifier paddedModifier = LinearInterpolation.P(AppDispatchers.c, 16.0f);
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap screenKey = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                    ThemeKeys.l.getClass();
                    NodeFactory nodeFactory = ThemeKeyHolder.b;
                    // startReusableNode opens a node group that the endNode call after the
                    // dropdown closes. createNode with the factory runs only while inserting, and
                    // otherwise useNode reuses the node already in the tree.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // The measure policy, composition-local map, key hash and materialized
                    // modifier all go to the node through LocalProvider calls keyed by
                    // ThemeKeyHolder fields.
                    LocalProvider.z(ThemeKeyHolder.f, composer, measurePolicy);
                    LocalProvider.z(ThemeKeyHolder.e, composer, screenKey);
                    LocalProvider.z(ThemeKeyHolder.g, composer, Integer.valueOf(keyHash));
                    LocalProvider.v(ThemeKeyHolder.h, composer);
                    LocalProvider.z(ThemeKeyHolder.d, composer, materializedModifier);
                    // First slot: on the first composition the sentinel comes back, so a state
                    // built from Boolean.FALSE is stored. Later passes read the same object, which
                    // keeps the flag's value across recompositions.
                    Object flagState = composer.rememberedValue();
                    if (flagState == statementCompositionKey) {
                        flagState = ResultUtils.E(Boolean.FALSE);
                        composer.updateRememberedValue(flagState);
                    }
                    MutableState flag = (MutableState) flagState;
                    // Second slot: a FlagLambda with variant 5 bound to the same flag is created
                    // once and then reused, so the action object stays the same between
                    // recompositions.
                    Object openAction = composer.rememberedValue();
                    if (openAction == statementCompositionKey) {
                        FlagLambda openLambda = new FlagLambda(flag, (byte) 5);
                        composer.updateRememberedValue(openLambda);
                        openAction = openLambda;
                    }
                    ButtonContent buttonContent = (ButtonContent) openAction;
                    CollectionUtilsKt.e(buttonContent, ComposableLambdaFactory.z(modifier, ChatScreensJoins.copyAlpha(PackedColors.BLACK, 0.4f), Corners.NONE_CORNERS), false, null, LinearInterpolation.o, composer, 196614, 28);
                    // Reading the state value during composition ties this body to the flag, so
                    // any write to the flag re-runs it with the new expanded value.
                    boolean expanded = ((Boolean) flag.getValue()).booleanValue();
                    // Third slot: remembered values are matched by position, so the order flag,
                    // open action, dismiss action must stay the same on every pass.
                    Object dismissAction = composer.rememberedValue();
                    if (dismissAction == statementCompositionKey) {
                        FlagLambda dismissLambda = new FlagLambda(flag, (byte) 6);
                        composer.updateRememberedValue(dismissLambda);
                        dismissAction = dismissLambda;
                    }
                    // ContentLambda2 captures the same flag object, so the dropdown's visibility
                    // argument and its content see one shared state.
                    DropdownMenuComposable.show(expanded, (ButtonContent) dismissAction, null, null, null, null, 0L, 0.0f, ComposableLambdaFactory.f0(376553074, new ContentLambda2(flag, (byte) 7), composer), composer, 48, 2044);
                    composer.endNode();
                } else {
                    // Skipping leaves the group as it was, so the remembered flag and both actions
                    // keep their stored values.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Cases 1 to 3 unbox second only for its cast and never check the changed flags. They
            // call UiHelpers on every invocation, with no skip.
            case 1: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                UiHelpers.CommentsTitle(Flags.X(1), composer);
                return unit;
            }
            case 2: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                UiHelpers.LoadingIndicator(Flags.X(1), composer);
                return unit;
            }
            case 3: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                UiHelpers.NoCommentsMessage(Flags.X(1), composer);
                return unit;
            }
            case 4: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Always shows the text "0", from String.valueOf(0), styled with labelLarge
                    // from the current LocalTypography.
                    TextComposable.b(String.valueOf(0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelLarge(), composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // TextRangeUtils.d is a static cache shared by all instances. It is null on
                    // the first call, so the vector is built once, and every later call reuses the
                    // stored ImageVector.
                    ImageVector icon = TextRangeUtils.d;
                    if (icon == null) {
                        SinglePathVectorBuilder builder = new SinglePathVectorBuilder("Outlined.Whatshot", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i = VectorKt.getDefaultFillType();
                        SolidPathFill fill = new SolidPathFill(PackedColors.BLACK);
                        PathBuilder pathBuilder = TextUtils2.f(11.57f, 13.16f);
                        // Relative curves offset from the current point. Starting at (11.57,
                        // 13.16), an end offset of (-2.17, 2.41) lands at (9.40, 15.57).
                        pathBuilder.curveToRelative(-1.36f, 0.28f, -2.17f, 1.16f, -2.17f, 2.41f);
                        pathBuilder.curveToRelative(0.0f, 1.34f, 1.11f, 2.42f, 2.49f, 2.42f);
                        pathBuilder.curveToRelative(2.05f, 0.0f, 3.71f, -1.66f, 3.71f, -3.71f);
                        pathBuilder.curveToRelative(0.0f, -1.07f, -0.15f, -2.12f, -0.46f, -3.12f);
                        pathBuilder.curveToRelative(-0.79f, 1.07f, -2.2f, 1.72f, -3.57f, 2.0f);
                        pathBuilder.close();
                        // After close, moveTo starts a second subpath at absolute (13.5, 0.67).
                        // The absolute curveTo at its end returns to that same point before close.
                        pathBuilder.moveTo(13.5f, 0.67f);
                        pathBuilder.reflectiveCurveToRelative(0.74f, 2.65f, 0.74f, 4.8f);
                        pathBuilder.curveToRelative(0.0f, 2.06f, -1.35f, 3.73f, -3.41f, 3.73f);
                        pathBuilder.curveToRelative(-2.07f, 0.0f, -3.63f, -1.67f, -3.63f, -3.73f);
                        pathBuilder.lineToRelative(0.03f, -0.36f);
                        pathBuilder.curveTo(5.21f, 7.51f, 4.0f, 10.62f, 4.0f, 14.0f);
                        pathBuilder.curveToRelative(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f);
                        // reflectiveCurveToRelative mirrors the previous curve's second control
                        // point, so only one control point and the end offset (8, -3.58) are
                        // given.
                        pathBuilder.reflectiveCurveToRelative(8.0f, -3.58f, 8.0f, -8.0f);
                        pathBuilder.curveTo(20.0f, 8.61f, 17.41f, 3.8f, 13.5f, 0.67f);
                        pathBuilder.close();
                        // Third subpath: the relative steps go from (12, 20) to (6, 14), (6.86,
                        // 9.57), (10.83, 11.2) and (16.11, 6.77), then absolutely to (18, 14), and
                        // the last offset (-6, 6) returns to (12, 20).
                        pathBuilder.moveTo(12.0f, 20.0f);
                        pathBuilder.curveToRelative(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f);
                        pathBuilder.curveToRelative(0.0f, -1.53f, 0.3f, -3.04f, 0.86f, -4.43f);
                        pathBuilder.curveToRelative(1.01f, 1.01f, 2.41f, 1.63f, 3.97f, 1.63f);
                        pathBuilder.curveToRelative(2.66f, 0.0f, 4.75f, -1.83f, 5.28f, -4.43f);
                        pathBuilder.curveTo(17.34f, 8.97f, 18.0f, 11.44f, 18.0f, 14.0f);
                        pathBuilder.curveToRelative(0.0f, 3.31f, -2.69f, 6.0f, -6.0f, 6.0f);
                        pathBuilder.close();
                        // Three subpaths, each ended by close, are added with a single fill.
                        SinglePathVectorBuilder.addPath(builder, pathBuilder.getNodes(), 0, fill);
                        ImageVector built = builder.build();
                        // The field is written before the icon is used, so the next call from any
                        // instance finds the cached vector.
                        TextRangeUtils.d = built;
                        icon = built;
                    }
                    // Shown in PackedColors.GRAY with the content description "Cultural
                    // Resonance".
                    IconComposable.show(icon, "Cultural Resonance", null, PackedColors.GRAY, composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The first action is rebuilt when changedInstance reports a change for its
                    // null argument or when the slot is still empty. The second action is rebuilt
                    // only when its slot is empty.
                    boolean invalid = composer.changedInstance(null);
                    Object action = composer.rememberedValue();
                    if (invalid || action == statementCompositionKey) {
                        // The two actions come from different SyllableTransform constructors: one
                        // receives null, and the other receives the byte 19.
                        action = new SyllableTransform(null);
                        composer.updateRememberedValue(action);
                    }
                    ClickAction clickAction = (ClickAction) action;
                    Object secondAction = composer.rememberedValue();
                    if (secondAction == statementCompositionKey) {
                        secondAction = new SyllableTransform((byte) 19);
                        composer.updateRememberedValue(secondAction);
                    }
                    // Both remembered actions are passed as ClickAction, so their identities stay
                    // stable across recompositions unless the first is rebuilt.
                    HangulSoundChart.content(384, clickAction, (ClickAction) secondAction, composer, null);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                // Variant 7 is a fold step, not a composable: first is the accumulated string and
                // second is the next item. The getClass calls throw NullPointerException when
                // either argument is null, before any joining.
                String str = (String) first;
                LabelItem item = (LabelItem) second;
                str.getClass();
                item.getClass();
                // An empty accumulator yields just the item's text, and otherwise ", " separates
                // them. For example, "" with A gives "A", then "A" with B gives "A, B". An item
                // whose text is empty leaves the accumulator empty, so the next item appears
                // without a leading comma.
                return str.length() == 0 ? item.toString() : new StringBuilder(str).append(", ").append(item).toString();
            }
            case 8: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                // Cases 8 and 17 emit nothing. They only follow the skip protocol, so the group is
                // either skipped or left empty.
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Cases 9 to 12, 16, 18, 20 and 21 share this shape: the resource id goes
                    // through ResultUtils.L with the composer, and the result is shown with a null
                    // style argument.
                    TextComposable.b(ResultUtils.L(R.string.dialog_language_select_title, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    TextComposable.b(ResultUtils.L(R.string.confirm_logout, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    TextComposable.b(ResultUtils.L(R.string.are_you_sure_you_want_to_log_out, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    TextComposable.b(ResultUtils.L(R.string.apply_for_cultural_inheritor_position, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Cases 13, 23 and 24 show literal strings instead of resources, so they read
                    // the same in every locale. Each is styled from LocalTypography.
                    TextComposable.b("申请已提交", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getHeadlineSmall(), composer, 6, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 14: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Builds a column-shaped node whose measure policy comes from
                    // RememberHelper.a, using the top arrangement and start alignment. Children
                    // emitted before endNode attach to this node in emission order.
                    MeasurePolicy savedState = RememberHelper.a(ioHolder, Alignment.Companion.getStart(), composer, 0);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap screenKey = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                    ThemeKeys.l.getClass();
                    NodeFactory nodeFactory = ThemeKeyHolder.b;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    LocalProvider.z(ThemeKeyHolder.f, composer, savedState);
                    LocalProvider.z(ThemeKeyHolder.e, composer, screenKey);
                    LocalProvider.z(ThemeKeyHolder.g, composer, Integer.valueOf(keyHash));
                    LocalProvider.v(ThemeKeyHolder.h, composer);
                    LocalProvider.z(ThemeKeyHolder.d, composer, materializedModifier);
                    TextComposable.b("您的文化传承人资料已进入后台审核系统。", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium(), composer, 6, 0, 65534);
                    // AppTheme.g sits between the two texts with a modifier derived from 8.0f.
                    // Moving it changes the order of children inside the node.
                    AppTheme.g(composer, AppDispatchers.e(modifier, 8.0f));
                    // The second line takes its color from the current color scheme through
                    // ReaderJoins.primary, so it follows theme changes without new arguments.
                    TextComposable.b("当前状态：审核中 (Pending Review)\n请耐心等待系统确认您的文化传承人身份。", null, ReaderJoins.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall(), composer, 6, 0, 65530);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Back arrow with a 0L color argument. Case 19 shows the same icon with
                    // PackedColors.WHITE and different trailing integers.
                    IconComposable.show(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Back", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    TextComposable.b(ResultUtils.L(R.string.accent, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 18: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    TextComposable.b(ResultUtils.L(R.string.reading_assistant_section_grammar, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    IconComposable.show(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Back", null, PackedColors.WHITE, composer, 3120, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 20: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    TextComposable.b(ResultUtils.L(R.string.reading_assistant_section_foreign_words, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 21: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    TextComposable.b(ResultUtils.L(R.string.reading_assistant_section_native_words, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 22: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // SetOperationsKt.u() supplies the icon, and "Stop Audio" is its content
                    // description.
                    IconComposable.show(SetOperationsKt.u(), "Stop Audio", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 23: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    TextComposable.b("文化感悟 (Cultural Reflections)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelMedium(), composer, 6, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 24: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Styled with bodySmall, which is smaller than the labelMedium heading in case
                    // 23.
                    TextComposable.b("分享您的感悟，并尝试开启‘寻根者’回响...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall(), composer, 6, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 25: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Cases 25, 26 and 28 and the default case build the same column node and
                    // differ only in the subtitle text and the AudioSubtitleList arguments.
                    MeasurePolicy savedState = RememberHelper.a(ioHolder, Alignment.Companion.getStart(), composer, 0);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap screenKey = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                    ThemeKeys.l.getClass();
                    NodeFactory nodeFactory = ThemeKeyHolder.b;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    LocalProvider.z(ThemeKeyHolder.f, composer, savedState);
                    LocalProvider.z(ThemeKeyHolder.e, composer, screenKey);
                    LocalProvider.z(ThemeKeyHolder.g, composer, Integer.valueOf(keyHash));
                    LocalProvider.v(ThemeKeyHolder.h, composer);
                    LocalProvider.z(ThemeKeyHolder.d, composer, materializedModifier);
                    UiHelpers.SubtitleText("Scenario A1: 中文界面 - 双语对照开 / 罗马音开", composer, 6);
                    // Scenario A1 passes true, 1, true as the third to fifth arguments with
                    // languages "zh" and "ko". A new ContentConfig(8191, 0.0f) is built on every
                    // executed pass.
                    UiHelpers.AudioSubtitleList(SchoolHistoryData.document, null, true, 1, true, false, false, false, "zh", "ko", null, 0, 0L, null, new ContentConfig(8191, 0.0f), composer, 920350080, 6, 30722);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 26: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    MeasurePolicy savedState = RememberHelper.a(ioHolder, Alignment.Companion.getStart(), composer, 0);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap screenKey = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                    ThemeKeys.l.getClass();
                    NodeFactory nodeFactory = ThemeKeyHolder.b;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    LocalProvider.z(ThemeKeyHolder.f, composer, savedState);
                    LocalProvider.z(ThemeKeyHolder.e, composer, screenKey);
                    LocalProvider.z(ThemeKeyHolder.g, composer, Integer.valueOf(keyHash));
                    LocalProvider.v(ThemeKeyHolder.h, composer);
                    LocalProvider.z(ThemeKeyHolder.d, composer, materializedModifier);
                    UiHelpers.SubtitleText("Scenario A2: 中文界面 - 双语对照关 / 口语连读开 (Lock Korean Full Width)", composer, 6);
                    // Compared with A1, A2 passes false, 2, false and keeps the languages "zh" and
                    // "ko".
                    UiHelpers.AudioSubtitleList(SchoolHistoryData.document, null, false, 2, false, false, false, false, "zh", "ko", null, 0, 0L, null, new ContentConfig(8191, 0.0f), composer, 920350080, 6, 30722);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 27: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Close icon with a modifier from AppDispatchers.j(modifier, 18.0f), tinted
                    // with onSurfaceVariant from the current color scheme.
                    IconComposable.show(CloseKt.getClose(Icons.Filled.INSTANCE), "Close Player", AppDispatchers.j(modifier, 18.0f), ReaderJoins.onSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 28: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    MeasurePolicy savedState = RememberHelper.a(ioHolder, Alignment.Companion.getStart(), composer, 0);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap screenKey = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                    ThemeKeys.l.getClass();
                    NodeFactory nodeFactory = ThemeKeyHolder.b;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    LocalProvider.z(ThemeKeyHolder.f, composer, savedState);
                    LocalProvider.z(ThemeKeyHolder.e, composer, screenKey);
                    LocalProvider.z(ThemeKeyHolder.g, composer, Integer.valueOf(keyHash));
                    LocalProvider.v(ThemeKeyHolder.h, composer);
                    LocalProvider.z(ThemeKeyHolder.d, composer, materializedModifier);
                    UiHelpers.SubtitleText("Scenario A3: 中文界面 - 双语对照开 / 注音辅助关", composer, 6);
                    // A3 passes true, 0, false and uses "zh" for both languages.
                    UiHelpers.AudioSubtitleList(SchoolHistoryData.document, null, true, 0, false, false, false, false, "zh", "zh", null, 0, 0L, null, new ContentConfig(8191, 0.0f), composer, 920350080, 6, 30722);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Handles variant 29 and every other byte not matched above, including negative
            // values.
            default: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    MeasurePolicy savedState = RememberHelper.a(ioHolder, Alignment.Companion.getStart(), composer, 0);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap screenKey = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                    ThemeKeys.l.getClass();
                    NodeFactory nodeFactory = ThemeKeyHolder.b;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    LocalProvider.z(ThemeKeyHolder.f, composer, savedState);
                    LocalProvider.z(ThemeKeyHolder.e, composer, screenKey);
                    LocalProvider.z(ThemeKeyHolder.g, composer, Integer.valueOf(keyHash));
                    LocalProvider.v(ThemeKeyHolder.h, composer);
                    LocalProvider.z(ThemeKeyHolder.d, composer, materializedModifier);
                    UiHelpers.SubtitleText("Scenario A4: 中文界面 - 全面关闭 (Standard Chinese Audiobook View)", composer, 6);
                    // A4 passes false, 0, false with "zh" for both languages. All four scenarios
                    // use SchoolHistoryData.document.
                    UiHelpers.AudioSubtitleList(SchoolHistoryData.document, null, false, 0, false, false, false, false, "zh", "zh", null, 0, 0L, null, new ContentConfig(8191, 0.0f), composer, 920350080, 6, 30722);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
