/*
 * Renders one of nine Compose UI fragments from a single state holder, with the fragment chosen by
 * the kind byte given at construction. invoke receives a scope or content object, the Composer and
 * the packed change flags. Each branch first asks the composer whether it may skip. If it may not,
 * the branch reads the state and emits text, progress indicators, an icon, menu items or a box
 * node. Callbacks given to menu items are kept in the composer's remembered slots so the same
 * instance returns on later recompositions. Every branch returns the unit result except the one
 * for an unmatched reset-link state.
 */
package app.ui;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.input.TextFieldValue;

import com.galtaza.R;

import kotlin.Unit;

/** Composable content lambdas; {@code kind} picks which one runs. */
public final class ContentLambda2 implements ComposableContent {
    /**
     * Values 0 to 7 each have their own case, and any other value falls through to the reset-link
     * label.
     */
    public final byte kind;
    /**
     * Every branch reads this holder. Depending on kind it holds a text field value, a logout or
     * upload status, a base state, a reset-link state, the argument for the recording check, or a
     * MutableState that the menu callbacks wrap.
     */
    public final State state;

    public ContentLambda2(State tabsFeatureService, byte kind) {
        this.kind = kind;
        this.state = tabsFeatureService;
    }

    /**
     * The arguments are the scope or content object, the Composer, and the int change flags; the
     * low bit and a masked comparison of those flags decide whether the body runs or the group is
     * skipped.
     */
    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        byte kind = this.kind;
        // In the flags, the value 4 marks a parameter as changed; only case 0 uses it.
        int changedBit = 4;
        // Fallback mapped value for a null status: case 1 compares it directly, and case 2
        // overwrites it with the table entry when a status is present.
        int branch = -1;
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        // Sentinel that rememberedValue returns for a slot that has never been filled; cases 5 to
        // 7 compare against it.
        Object empty = Composer.Companion.getEmpty();
        Unit unit = UnitResult.INSTANCE;
        // Always false, so in cases 5 to 7 the conditional is the same as the plain comparison.
        boolean fallback = false;
        State state = this.state;
        switch (kind) {
            case 0:
                {
                    LanguageSelector content = (LanguageSelector) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    content.getClass();
                    // When bits 1 and 2 leave the content's change state unknown, the composer is
                    // asked and sets 2 for unchanged or 4 for changed. Example: flags 0 with the
                    // same content become 2, and 2 & 0x13 is 2, not 18, so the composer is told
                    // parameters changed and the body runs.
                    if ((intValue & 6) == 0) {
                        intValue |= !composer.changed(content) ? 2 : changedBit;
                    }
                    if (composer.shouldExecute((intValue & 0x13) != 18, intValue & 1)) {
                        Modifier fillWidth = SizeModifiers.FILL_MAX_WIDTH;
                        long background;
                        // Full colour once there is text, dimmed otherwise.
                        if (((TextFieldValue) state.getValue()).getText().length() > 0) {
                            // Each colour path has its own replace-group key, so the composer
                            // keeps the slots of the two branches apart when the text goes from
                            // empty to non-empty.
                            composer.startReplaceGroup(1729470721);
                            background = ThemeColors.fillColor((ColorScheme) composer.consume(ThemeLocals.COLORS));
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1729475212);
                            background = ColorUtils.withAlpha(ThemeColors.dimColor((ColorScheme) composer.consume(ThemeLocals.COLORS)), 0.3F);
                            composer.endReplaceGroup();
                        }
                        // Full-width background in the theme's medium shape, painted in the colour
                        // chosen above.
                        Modifier modifier = LazyListGeometryEffekt.background(fillWidth, 1.0F, background,
                                ((Shapes) composer.consume(ShapeLocals.SHAPES)).getMedium());
                        MeasurePolicy measureRule = BoxLayouts.boxPolicy(Alignments.CONTENT_ALIGNMENT, false);
                        // The hash, the composition locals and the materialized modifier are
                        // gathered before startNode, and the setters below write them into the
                        // node.
                        int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
                        UiNode.COMPANION.getClass();
                        NodeConstructor constructor = NodeSetters.CONSTRUCTOR;
                        // startNode and endNode bracket the node. A new node is created only while
                        // the composer is inserting; otherwise the node at this position is reused
                        // and the same setters are applied to it.
                        composer.startNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdates.set(NodeSetters.SET_MEASURE_POLICY, composer, measureRule);
                        NodeUpdates.set(NodeSetters.SET_LOCALS, composer, locals);
                        Integer keyHash = hashCode;
                        NodeUpdates.set(NodeSetters.SET_COMPOSITE_KEY_HASH, composer, keyHash);
                        NodeUpdates.apply(NodeSetters.APPLY_KEY_HASH, composer);
                        NodeUpdates.set(NodeSetters.SET_MODIFIER, composer, materialized);
                        // Masking with 0xe forwards only the content parameter's change bits to
                        // the child render.
                        content.render(composer, intValue & 0xe);
                        composer.endNode();
                    } else {
                        // Skipping leaves the output this group produced last time in place.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    RowScope scope = (RowScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    scope.getClass();
                    if (composer.shouldExecute((intValue & 0x11) != 16, intValue & 1)) {
                        LogoutStatus value = (LogoutStatus) state.getValue();
                        // A null status falls back to -1 and shows the logout text; only a mapped
                        // value of 1 replaces it with a 20-unit spinner.
                        if ((value != null ? LogoutMappings.LOGOUT_STATUS[value.ordinal()] : branch) == 1) {
                            composer.startReplaceGroup(1585816881);
                            ProgressIndicators.circular(SizeModifiers.size(emptyModifier, 20.0F), 0L, 4.0F, 0L, 0, composer, 390, 26);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1586202335);
                            TextViews.text(ResourceStrings.load(R.string.logout, composer), null,
                                    ThemeColors.textColor((ColorScheme) composer.consume(ThemeLocals.COLORS)), 0L, null, null, 0L, null,
                                    0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    RowScope scope = (RowScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    scope.getClass();
                    if (composer.shouldExecute((intValue & 0x11) != 16, intValue & 1)) {
                        UploadState value = (UploadState) state.getValue();
                        // A null status leaves branch at -1, which, like any value outside 1 to 4,
                        // ends in the plain apply label.
                        if (value != null) {
                            branch = ApplyMappings.APPLY_STATUS[value.ordinal()];
                        }
                        // Mapped value 1 shows a spinner with the applying text, 2 a spinner with
                        // uploading_media, 3 the apply label, 4 the applied label, and any other
                        // value the apply label. Every outcome has its own group key, so a change
                        // of status swaps groups instead of reusing the old slots.
                        if (branch != 1) {
                            if (branch != 2) {
                                if (branch != 3) {
                                    if (branch != 4) {
                                        composer.startReplaceGroup(-1370354077);
                                        TextViews.text(ResourceStrings.load(R.string.apply, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                                                false, 0, 0, null, composer, 0, 0, 131070);
                                        composer.endReplaceGroup();
                                    } else {
                                        composer.startReplaceGroup(-1370563451);
                                        TextViews.text(ResourceStrings.load(R.string.applied, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                                                false, 0, 0, null, composer, 0, 0, 131070);
                                        composer.endReplaceGroup();
                                    }
                                } else {
                                    composer.startReplaceGroup(-1370711972);
                                    TextViews.text(ResourceStrings.load(R.string.apply, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                                            0, 0, null, composer, 0, 0, 131070);
                                    composer.endReplaceGroup();
                                }
                            } else {
                                composer.startReplaceGroup(-1371230788);
                                ProgressIndicators.circular(SizeModifiers.size(emptyModifier, ButtonSizes.ICON_SIZE),
                                        ThemeColors.indicatorColor((ColorScheme) composer.consume(ThemeLocals.COLORS)), 2.0F, 0L, 0, composer, 384, 24);
                                Spacers.spacer(composer, SizeModifiers.size(emptyModifier, ButtonSizes.ICON_SPACING));
                                TextViews.text(ResourceStrings.load(R.string.uploading_media, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                                        false, 0, 0, null, composer, 0, 0, 131070);
                                composer.endReplaceGroup();
                            }
                        } else {
                            composer.startReplaceGroup(-1371758749);
                            ProgressIndicators.circular(SizeModifiers.size(emptyModifier, ButtonSizes.ICON_SIZE),
                                    ThemeColors.indicatorColor((ColorScheme) composer.consume(ThemeLocals.COLORS)), 2.0F, 0L, 0, composer, 384, 24);
                            Spacers.spacer(composer, SizeModifiers.size(emptyModifier, ButtonSizes.ICON_SPACING));
                            TextViews.text(ResourceStrings.load(R.string.applying, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                    null, composer, 0, 0, 131070);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    RowScope scope = (RowScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    scope.getClass();
                    if (composer.shouldExecute((intValue & 0x11) != 16, intValue & 1)) {
                        // The cache is a static field, so the icon built on the first render is
                        // shared by every instance and every later composition.
                        ImageVector icon = CommonUtils.clearIcon;
                        // Build the clear icon once and cache it.
                        if (icon == null) {
                            // The viewport is 24 by 24. The path below outlines two crossed
                            // strokes running corner to corner inside the 5 to 19 square, then
                            // closes.
                            VectorBuilder builder = new VectorBuilder("Filled.Clear", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = PathDefaults.DEFAULT_FILL_TYPE;
                            SolidBrush fill = new SolidBrush(ColorUtils.DEFAULT_COLOR);
                            PathBuilder path = new PathBuilder((byte) 1);
                            path.moveTo(19.0F, 6.41F);
                            path.lineTo(17.59F, 5.0F);
                            path.lineTo(12.0F, 10.59F);
                            path.lineTo(6.41F, 5.0F);
                            path.lineTo(5.0F, 6.41F);
                            path.lineTo(10.59F, 12.0F);
                            path.lineTo(5.0F, 17.59F);
                            path.lineTo(6.41F, 19.0F);
                            path.lineTo(12.0F, 13.41F);
                            path.lineTo(17.59F, 19.0F);
                            path.lineTo(19.0F, 17.59F);
                            path.lineTo(13.41F, 12.0F);
                            path.close();
                            VectorBuilder.addPath(builder, path.nodes, 0, fill);
                            icon = builder.build();
                            CommonUtils.clearIcon = icon;
                        }
                        // The icon and spacer come before the label whatever the recording state.
                        IconViews.icon(icon, "Clear Introduction Media", null, 0L, composer, 48, 12);
                        Spacers.spacer(composer, SizeModifiers.size(emptyModifier, ButtonSizes.ICON_SPACING));
                        int groupKey;
                        int labelRes;
                        // While the state reports recording, the stop-and-clear string replaces
                        // clear_media; each choice is loaded under its own group key.
                        if (RecordingState.isRecording(state)) {
                            groupKey = -1782374368;
                            labelRes = R.string.stop_recording_and_clear;
                        } else {
                            groupKey = -1782372621;
                            labelRes = R.string.clear_media;
                        }
                        TextViews.text(GroupedStrings.load(composer, groupKey, labelRes, composer, false), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 4:
                {
                    ColumnScope scope = (ColumnScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    scope.getClass();
                    if (composer.shouldExecute((intValue & 0x11) != 16, intValue & 1)) {
                        BaseState value = (BaseState) state.getValue();
                        // Precondition: the state must hold a non-null SuccessState; getClass
                        // throws on null, and the cast throws on any other BaseState.
                        value.getClass();
                        ContentViews.render(((SuccessState) value).data, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 5:
                {
                    ColumnScope scope = (ColumnScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    scope.getClass();
                    if (composer.shouldExecute((intValue & 0x11) != 16 ? true : fallback, intValue & 1)) {
                        Scope2 firstLabel = ContentLayout.SECOND_MENU_PRIMARY_LABEL;
                        // rememberedValue reads the next slot in order, so the two remember blocks
                        // must stay in this sequence. On first composition each returns the empty
                        // sentinel, and the callback is then created around the MutableState and
                        // stored. Later recompositions get the stored instance back.
                        Object onFirstClick = composer.rememberedValue();
                        if (onFirstClick == empty) {
                            // Here Split gets kind 28, while case 6 gives its two items kinds 26
                            // and 27.
                            onFirstClick = new Split((MutableState) state, (byte) 28);
                            composer.updateRememberedValue(onFirstClick);
                        }
                        MenuItems.item(firstLabel, (JobCompletionListener) onFirstClick, null, ContentLayout.SECOND_MENU_PRIMARY_LEADING, false, null, null, composer, 3126, 500);
                        Scope2 secondLabel = ContentLayout.SECOND_MENU_SECONDARY_LABEL;
                        Object onSecondClick = composer.rememberedValue();
                        if (onSecondClick == empty) {
                            onSecondClick = new StateAction((MutableState) state, (byte) 1);
                            composer.updateRememberedValue(onSecondClick);
                        }
                        // Unlike the first item, the second has no leading element.
                        MenuItems.item(secondLabel, (JobCompletionListener) onSecondClick, null, null, false, null, null, composer, 54, 508);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 6:
                {
                    ColumnScope scope = (ColumnScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    scope.getClass();
                    if (composer.shouldExecute((intValue & 0x11) != 16 ? true : fallback, intValue & 1)) {
                        Scope2 firstLabel = ContentLayout.FIRST_MENU_PRIMARY_LABEL;
                        Object onFirstClick = composer.rememberedValue();
                        if (onFirstClick == empty) {
                            // Same remember pattern as case 5, with Split kinds 26 and 27 for this
                            // menu's two items.
                            onFirstClick = new Split((MutableState) state, (byte) 26);
                            composer.updateRememberedValue(onFirstClick);
                        }
                        MenuItems.item(firstLabel, (JobCompletionListener) onFirstClick, null, ContentLayout.FIRST_MENU_PRIMARY_LEADING, false, null, null, composer, 3126, 500);
                        Scope2 secondLabel = ContentLayout.FIRST_MENU_SECONDARY_LABEL;
                        Object onSecondClick = composer.rememberedValue();
                        if (onSecondClick == empty) {
                            onSecondClick = new Split((MutableState) state, (byte) 27);
                            composer.updateRememberedValue(onSecondClick);
                        }
                        MenuItems.item(secondLabel, (JobCompletionListener) onSecondClick, null, null, false, null, null, composer, 54, 508);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 7:
                {
                    ColumnScope scope = (ColumnScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    scope.getClass();
                    if (composer.shouldExecute((intValue & 0x11) != 16 ? true : fallback, intValue & 1)) {
                        Scope2 label = LazyListGeometryEffekt.MENU_LABEL;
                        Object onClick = composer.rememberedValue();
                        if (onClick == empty) {
                            // This menu has one item, served by a single remembered StateCallback
                            // of kind 7.
                            onClick = new StateCallback((MutableState) state, (byte) 7);
                            composer.updateRememberedValue(onClick);
                        }
                        MenuItems.item(label, (JobCompletionListener) onClick, null, LazyListGeometryEffekt.MENU_LEADING, false, null, null, composer, 3126, 500);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    RowScope scope = (RowScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    scope.getClass();
                    if (composer.shouldExecute((intValue & 0x11) != 16, intValue & 1)) {
                        ResetLinkState value = (ResetLinkState) state.getValue();
                        int groupKey;
                        int labelRes;
                        // The state is first compared with the three fixed progress values; any
                        // ResetLinkFailed then gets the retry label.
                        if (CommonUtils.areEqual(value, ResetLinkProgress.IDLE)) {
                            groupKey = 341978857;
                            labelRes = R.string.request_reset_link;
                        } else if (CommonUtils.areEqual(value, ResetLinkProgress.REQUESTING)) {
                            groupKey = 341982081;
                            labelRes = R.string.requesting;
                        } else if (CommonUtils.areEqual(value, ResetLinkSent.INSTANCE)) {
                            groupKey = 341985056;
                            labelRes = R.string.link_sent;
                        } else {
                            // A state that matches none of the four known shapes opens and closes
                            // an empty group, calls the no-match failure, and returns null instead
                            // of the unit result.
                            if (!(value instanceof ResetLinkFailed)) {
                                composer.startReplaceGroup(341976825);
                                composer.endReplaceGroup();
                                Failures.noWhenBranchMatched();
                                return null;
                            }
                            groupKey = 341988036;
                            labelRes = R.string.retry_request;
                        }
                        // The chosen group key and string resource are passed together, so each
                        // label loads in its own group.
                        TextViews.text(GroupedStrings.load(composer, groupKey, labelRes, composer, false), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
