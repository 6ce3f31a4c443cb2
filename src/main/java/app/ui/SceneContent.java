/*
 * Renders one of many small Compose UI pieces, picked by a byte mode fixed at construction, each
 * time invoke runs with a Composer and an Integer of changed flags. Every branch first asks the
 * composer whether to execute; when the answer is no it calls skipToGroupEnd, and every branch
 * returns the same unit object. Column and row branches emit a layout node through a fixed
 * sequence: start a reusable node, create or reuse it, set policy, locals, key hash and modifier,
 * emit the children, then end the node. Icon branches build their vector image only while a static
 * field is still null, store it there, and reuse it afterwards.
 */
package app.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;

import com.galtaza.R;

import app.ui.SceneJoins.*;

import java.util.ArrayList;
import java.util.List;

/**
 * Composable content blocks; {@code mode} selects which block is rendered.
 */
public final class SceneContent implements TwoArgCallable {
    /**
     * Read once per invoke; values 0 through 28 each have their own branch, and every other byte
     * value, negatives included, falls to the default illustration branch.
     */
    public final byte mode;

    /**
     * Any byte is accepted without a range check, so an out-of-range mode renders the default
     * branch.
     */
    public SceneContent(byte mode) {
        this.mode = mode;
    }

    /**
     * Each branch casts scopeArg to Composer and unboxes flagsArg as an Integer, so a caller must
     * pass exactly those types: another type throws ClassCastException and a null flagsArg throws
     * NullPointerException on unboxing.
     */
    @Override
    public final Object invoke(Object scopeArg, Object flagsArg) {
        byte mode = this.mode;
        // Sentinel compared by identity with rememberedValue() in the branches that remember an
        // action; a match means that slot has never been written.
        Object empty = SlotDefaults.EMPTY;
        Arrangement.Vertical columnArrangement = Arrangements.COLUMN_DEFAULT;
        // Base of every modifier chain built below, including the sizes, the spacers and the
        // report rows.
        Modifier modifier = ModifierRoot.INSTANCE;
        // Every branch, the skipping path included, returns this same object.
        Object unit = UnitResult.INSTANCE;
        // Always false, so the form (changed & 3) != 2 ? true : off used by many branches reduces
        // to (changed & 3) != 2, the same test that branches 0 to 5, 11 and 15 write directly.
        boolean off = false;
        switch (mode) {
            case 0:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    // The low two bits of changed pick the first argument: changed = 6 gives 6 & 3
                    // = 2, so false is passed and the composer may skip; changed = 1 gives 1 & 3 =
                    // 1, so true is passed, and bit 0 (here 1) goes in as the second argument.
                    if (scope.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Column measure policy from the default vertical arrangement and column
                        // alignment; it is computed before the node is opened and installed on it
                        // by SET_POLICY below.
                        MeasurePolicy policy = ColumnPolicies.of(columnArrangement, Alignments.COLUMN_ALIGN, scope, 0);
                        // Folds the 64-bit composite key into an int as (int) (v ^ (v >>> 32));
                        // for example, a key of 0x1_0000_0002 gives 1 ^ 2 = 3.
                        int keyHash = Long.hashCode(scope.getCompositeKeyHashCode());
                        // Snapshot of the current composition locals, stored on the node by
                        // SET_LOCALS.
                        CompositionLocalMap locals = scope.getCurrentCompositionLocalMap();
                        // Resolves the base modifier against this composer; the result is what
                        // SET_MODIFIER installs on the node.
                        Modifier element = ModifierOps.materialize(scope, modifier);
                        // Dereferences OPS, so a null OPS fails here with a NullPointerException
                        // before any node is started.
                        LayoutNodes.OPS.getClass();
                        NodeFactory factory = NodeOps.CONSTRUCTOR;
                        // Opens the node group, which the endNode call after the children must
                        // balance; every ComposeSupport.set below targets the node opened here.
                        scope.startReusableNode();
                        // True when this position is being composed for the first time, so a node
                        // is built from the factory; on recomposition the existing node is reused
                        // instead.
                        if (scope.getInserting()) {
                            scope.createNode(factory);
                        } else {
                            scope.useNode();
                        }
                        // Setters run in the order policy, locals, key hash, then modifier, and
                        // APPLY_KEY_HASH runs directly after the hash is stored.
                        ComposeSupport.set(NodeOps.SET_POLICY, scope, policy);
                        ComposeSupport.set(NodeOps.SET_LOCALS, scope, locals);
                        Integer integer = keyHash;
                        ComposeSupport.set(NodeOps.SET_KEY_HASH, scope, integer);
                        ComposeSupport.apply(NodeOps.APPLY_KEY_HASH, scope);
                        ComposeSupport.set(NodeOps.SET_MODIFIER, scope, element);
                        // The title and the subtitle list become the column's children because
                        // they are emitted between startReusableNode and endNode.
                        UiHelpers.scenarioTitle("Scenario B1: \u671d\u6587\u754c\u9762 - \u53cc\u8bed\u5bf9\u7167\u5f00 / \u53e3\u8bed\u8fde\u8bfb\u5f00",
                                scope, 6);
                        // Cases 0 to 3 pass the same document and identical trailing arguments,
                        // and differ only in the title and in the third, fourth and fifth
                        // arguments, here true, 2, true.
                        UiHelpers.AudioSubtitleList(SchoolHistoryData.document, null, true, 2, true, false, false, false, "ko", "ko", null, 0, 0L, null,
                                new ContentConfig(8191, 0.0F), scope, 920350080, 6, 30722);
                        // Closes the column node; leaving it out would leave the composer's node
                        // group unbalanced.
                        scope.endNode();
                    } else {
                        // When not executing, skipToGroupEnd moves past this group's recorded
                        // content so that the earlier output stays in place.
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            // Same column structure as case 0; only the title text and the list flags differ.
            case 1:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2, changed & 1)) {
                        MeasurePolicy policy = ColumnPolicies.of(columnArrangement, Alignments.COLUMN_ALIGN, scope, 0);
                        int keyHash = Long.hashCode(scope.getCompositeKeyHashCode());
                        CompositionLocalMap locals = scope.getCurrentCompositionLocalMap();
                        Modifier element = ModifierOps.materialize(scope, modifier);
                        LayoutNodes.OPS.getClass();
                        NodeFactory factory = NodeOps.CONSTRUCTOR;
                        scope.startReusableNode();
                        if (scope.getInserting()) {
                            scope.createNode(factory);
                        } else {
                            scope.useNode();
                        }
                        ComposeSupport.set(NodeOps.SET_POLICY, scope, policy);
                        ComposeSupport.set(NodeOps.SET_LOCALS, scope, locals);
                        Integer integer = keyHash;
                        ComposeSupport.set(NodeOps.SET_KEY_HASH, scope, integer);
                        ComposeSupport.apply(NodeOps.APPLY_KEY_HASH, scope);
                        ComposeSupport.set(NodeOps.SET_MODIFIER, scope, element);
                        UiHelpers.scenarioTitle("Scenario B2: \u671d\u6587\u754c\u9762 - \u53cc\u8bed\u5bf9\u7167\u5173 / \u7f57\u9a6c\u97f3\u5f00",
                                scope, 6);
                        // Flags here are false, 1, false.
                        UiHelpers.AudioSubtitleList(SchoolHistoryData.document, null, false, 1, false, false, false, false, "ko", "ko", null, 0, 0L, null,
                                new ContentConfig(8191, 0.0F), scope, 920350080, 6, 30722);
                        scope.endNode();
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2, changed & 1)) {
                        MeasurePolicy policy = ColumnPolicies.of(columnArrangement, Alignments.COLUMN_ALIGN, scope, 0);
                        int keyHash = Long.hashCode(scope.getCompositeKeyHashCode());
                        CompositionLocalMap locals = scope.getCurrentCompositionLocalMap();
                        Modifier element = ModifierOps.materialize(scope, modifier);
                        LayoutNodes.OPS.getClass();
                        NodeFactory factory = NodeOps.CONSTRUCTOR;
                        scope.startReusableNode();
                        if (scope.getInserting()) {
                            scope.createNode(factory);
                        } else {
                            scope.useNode();
                        }
                        ComposeSupport.set(NodeOps.SET_POLICY, scope, policy);
                        ComposeSupport.set(NodeOps.SET_LOCALS, scope, locals);
                        Integer integer = keyHash;
                        ComposeSupport.set(NodeOps.SET_KEY_HASH, scope, integer);
                        ComposeSupport.apply(NodeOps.APPLY_KEY_HASH, scope);
                        ComposeSupport.set(NodeOps.SET_MODIFIER, scope, element);
                        UiHelpers.scenarioTitle("Scenario B3: \u671d\u6587\u754c\u9762 - \u53cc\u8bed\u5bf9\u7167\u5f00 / \u6ce8\u97f3\u8f85\u52a9\u5173",
                                scope, 6);
                        // Flags here are true, 0, false.
                        UiHelpers.AudioSubtitleList(SchoolHistoryData.document, null, true, 0, false, false, false, false, "ko", "ko", null, 0, 0L, null,
                                new ContentConfig(8191, 0.0F), scope, 920350080, 6, 30722);
                        scope.endNode();
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2, changed & 1)) {
                        MeasurePolicy policy = ColumnPolicies.of(columnArrangement, Alignments.COLUMN_ALIGN, scope, 0);
                        int keyHash = Long.hashCode(scope.getCompositeKeyHashCode());
                        CompositionLocalMap locals = scope.getCurrentCompositionLocalMap();
                        Modifier element = ModifierOps.materialize(scope, modifier);
                        LayoutNodes.OPS.getClass();
                        NodeFactory factory = NodeOps.CONSTRUCTOR;
                        scope.startReusableNode();
                        if (scope.getInserting()) {
                            scope.createNode(factory);
                        } else {
                            scope.useNode();
                        }
                        ComposeSupport.set(NodeOps.SET_POLICY, scope, policy);
                        ComposeSupport.set(NodeOps.SET_LOCALS, scope, locals);
                        Integer integer = keyHash;
                        ComposeSupport.set(NodeOps.SET_KEY_HASH, scope, integer);
                        ComposeSupport.apply(NodeOps.APPLY_KEY_HASH, scope);
                        ComposeSupport.set(NodeOps.SET_MODIFIER, scope, element);
                        UiHelpers.scenarioTitle("Scenario B4: \u671d\u6587\u754c\u9762 - \u5168\u9762\u5173\u95ed (Pure Native Reading View)",
                                scope, 6);
                        // Flags here are false, 0, false, so all three are off.
                        UiHelpers.AudioSubtitleList(SchoolHistoryData.document, null, false, 0, false, false, false, false, "ko", "ko", null, 0, 0L, null,
                                new ContentConfig(8191, 0.0F), scope, 920350080, 6, 30722);
                        scope.endNode();
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 4:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // The vector is built only while IconCache.graphicEq is null and is stored
                        // at the end, so later invocations reuse the same ImageVector.
                        ImageVector icon = IconCache.graphicEq;
                        if (icon == null) {
                            // Named builder; every path coordinate below lies between 1 and 23.
                            VectorBuilder builder = new VectorBuilder("Outlined.GraphicEq", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = VectorDefaults.FILL_TYPE;
                            SolidFill fill = new SolidFill(Palette.PATH_COLOR);
                            PathBuilder path = new PathBuilder((byte) 1);
                            // Five closed bars, each drawn with a move, a horizontal step, lines
                            // and a vertical step back: this first one runs from (7,18) to (9,18)
                            // to (9,6) to (7,6) and, after +12 vertically, back to (7,18), a 2 by
                            // 12 bar.
                            path.moveTo(7.0F, 18.0F);
                            path.horizontalRel(2.0F);
                            path.lineTo(9.0F, 6.0F);
                            path.lineTo(7.0F, 6.0F);
                            path.verticalRel(12.0F);
                            path.close();
                            // The tallest bar spans x 11 to 13 and y 2 to 22; the next ones span x
                            // 3 to 5 and y 10 to 14, then x 15 to 17 and y 6 to 18.
                            path.moveTo(11.0F, 22.0F);
                            path.horizontalRel(2.0F);
                            path.lineTo(13.0F, 2.0F);
                            path.horizontalRel(-2.0F);
                            path.verticalRel(20.0F);
                            path.close();
                            path.moveTo(3.0F, 14.0F);
                            path.horizontalRel(2.0F);
                            path.verticalRel(-4.0F);
                            path.lineTo(3.0F, 10.0F);
                            path.verticalRel(4.0F);
                            path.close();
                            path.moveTo(15.0F, 18.0F);
                            path.horizontalRel(2.0F);
                            path.lineTo(17.0F, 6.0F);
                            path.horizontalRel(-2.0F);
                            path.verticalRel(12.0F);
                            path.close();
                            // The last bar spans x 19 to 21 and y 10 to 14, drawn by vertical and
                            // horizontal steps only.
                            path.moveTo(19.0F, 10.0F);
                            path.verticalRel(4.0F);
                            path.horizontalRel(2.0F);
                            path.verticalRel(-4.0F);
                            path.horizontalRel(-2.0F);
                            path.close();
                            // All five subpaths go into a single path with the one solid fill.
                            VectorBuilder.addPath(builder, path.nodes, 0, fill);
                            icon = builder.build();
                            IconCache.graphicEq = icon;
                        }
                        long tint = GraphicsUtil.color(4287299584L);
                        // Sized 20 through Sizing.size on the base modifier, with "Acoustic Echo"
                        // as the content description.
                        IconView.show(icon, "Acoustic Echo", Sizing.size(modifier, 20.0F), tint, scope, 3504, 0);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 5:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Cached in SetOperationsKt.reportIcon under the same rule as case 4:
                        // built once while null, then reused.
                        ImageVector icon = SetOperationsKt.reportIcon;
                        if (icon == null) {
                            VectorBuilder builder = new VectorBuilder("Outlined.ReportProblem", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = VectorDefaults.FILL_TYPE;
                            SolidFill fill = new SolidFill(Palette.PATH_COLOR);
                            PathBuilder path = new PathBuilder((byte) 1);
                            // Inner triangle (12,5.99), (19.53,19), (4.47,19); it returns to its
                            // start point without an explicit close.
                            path.moveTo(12.0F, 5.99F);
                            path.lineTo(19.53F, 19.0F);
                            path.lineTo(4.47F, 19.0F);
                            path.lineTo(12.0F, 5.99F);
                            // Outer triangle (12,2), (1,21), then +22 horizontally to (23,21),
                            // back to (12,2), closed.
                            path.moveTo(12.0F, 2.0F);
                            path.lineTo(1.0F, 21.0F);
                            path.horizontalRel(22.0F);
                            path.lineTo(12.0F, 2.0F);
                            path.close();
                            // Small square spanning x 11 to 13 and y 16 to 18.
                            path.moveTo(13.0F, 16.0F);
                            path.horizontalRel(-2.0F);
                            path.verticalRel(2.0F);
                            path.horizontalRel(2.0F);
                            path.verticalRel(-2.0F);
                            path.close();
                            // Bar spanning x 11 to 13 and y 10 to 14, above the square.
                            path.moveTo(13.0F, 10.0F);
                            path.horizontalRel(-2.0F);
                            path.verticalRel(4.0F);
                            path.horizontalRel(2.0F);
                            path.verticalRel(-4.0F);
                            path.close();
                            VectorBuilder.addPath(builder, path.nodes, 0, fill);
                            icon = builder.build();
                            SetOperationsKt.reportIcon = icon;
                        }
                        // Same REPORT_COLOR constant that case 11 uses for its reason text.
                        long tint = Palette.REPORT_COLOR;
                        IconView.show(icon, "Report", Sizing.size(modifier, 20.0F), tint, scope, 3504, 0);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 6:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    // Emits nothing: when shouldExecute returns true the branch does no work, and
                    // when it returns false the branch only skips the group.
                    if (!scope.shouldExecute((changed & 3) != 2 ? true : off, changed & 1)) {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 7:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2 ? true : off, changed & 1)) {
                        // Remember pattern: the first composition finds the sentinel, creates an
                        // ActionLambdas with mode 27 and stores it, so recompositions hand
                        // actionPane the same instance.
                        Object action = scope.rememberedValue();
                        if (action == empty) {
                            action = new ActionLambdas((byte) 27);
                            scope.updateRememberedValue(action);
                        }
                        UiHelpers.actionPane((Action) action, scope, 6);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 8:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2 ? true : off, changed & 1)) {
                        // Tint is read from LocalColorScheme through consume, so it follows the
                        // color scheme in effect here; the icon is sized 16 on the base modifier.
                        IconView.show(CloseIcons.close(), "Close Player", Sizing.size(modifier, 16.0F), ThemeTints.iconTint((ColorScheme) scope.consume(ColorSchemeKt.getLocalColorScheme())), scope, 432, 0);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 9:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2 ? true : off, changed & 1)) {
                        // Same tint source as case 8, but the modifier is null.
                        IconView.show(GraphicsUtil.minimizeIcon(), "Minimize Player", null, ThemeTints.iconTint((ColorScheme) scope.consume(ColorSchemeKt.getLocalColorScheme())), scope, 48, 4);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 10:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2 ? true : off, changed & 1)) {
                        // The string resource is resolved through scope and shown in the theme's
                        // titleLarge style, read from LocalTypography.
                        TextComposable.text(ResultUtils.string(R.string.report_dialog_title, scope), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                                0, 0, ((Typography) scope.consume(TypographyKt.getLocalTypography())).getTitleLarge(), scope, 0, 0, 65534);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 11:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Column holding the reason label, a 16-unit spacer and one row for each
                        // of the four report options.
                        MeasurePolicy policy = ColumnPolicies.of(columnArrangement, Alignments.COLUMN_ALIGN, scope, 0);
                        int keyHash = Long.hashCode(scope.getCompositeKeyHashCode());
                        CompositionLocalMap locals = scope.getCurrentCompositionLocalMap();
                        Modifier element = ModifierOps.materialize(scope, modifier);
                        LayoutNodes.OPS.getClass();
                        NodeFactory factory = NodeOps.CONSTRUCTOR;
                        scope.startReusableNode();
                        if (scope.getInserting()) {
                            scope.createNode(factory);
                        } else {
                            scope.useNode();
                        }
                        ComposeSupport.set(NodeOps.SET_POLICY, scope, policy);
                        ComposeSupport.set(NodeOps.SET_LOCALS, scope, locals);
                        Integer integer = keyHash;
                        ComposeSupport.set(NodeOps.SET_KEY_HASH, scope, integer);
                        ComposeSupport.apply(NodeOps.APPLY_KEY_HASH, scope);
                        ComposeSupport.set(NodeOps.SET_MODIFIER, scope, element);
                        // Reason label in bodyMedium style and REPORT_COLOR.
                        String reason = ResultUtils.string(R.string.report_dialog_reason, scope);
                        TextStyle bodyStyle = ((Typography) scope.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                        TextComposable.text(reason, null, Palette.REPORT_COLOR, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, scope, 384, 0, 65530);
                        Spacers.spacer(scope, Sizing.height(modifier, 16.0F));
                        // The row loop runs inside its own replace group, which endReplaceGroup
                        // closes before the column's endNode, so the groups nest correctly.
                        scope.startReplaceGroup(-2128347718);
                        // One selectable row per report reason
                        for (String option : (List<String>) CollectionUtil.listOf(new String[]{ResultUtils.string(R.string.report_dialog_political, scope),
                                ResultUtils.string(R.string.report_dialog_bad_info, scope),
                                ResultUtils.string(R.string.report_dialog_inappropriate_remarks, scope),
                                ResultUtils.string(R.string.report_dialog_impersonation, scope)})) {
                            // Each row starts from a full-width modifier built from the base
                            // modifier.
                            Modifier fullWidth = Sizing.fillWidth(modifier, 1.0F);
                            // Each iteration reads the next remembered slot, so every row keeps
                            // its own ActionLambdas, and all of them are created with mode 28.
                            Object action = scope.rememberedValue();
                            if (action == empty) {
                                action = new ActionLambdas((byte) 28);
                                scope.updateRememberedValue(action);
                            }
                            // The clickable modifier wraps the full-width one, and padding is
                            // chained on top to give the row modifier.
                            Modifier rowModifier = CoreOps.padding(ModifierOps.clickable(15, (Action) action, fullWidth, null, false), 0.0F, 12.0F, 1);
                            Alignment.Vertical rowAlignment = Alignments.ROW_ALIGN;
                            // Row policy from the default horizontal arrangement and the row
                            // alignment, installed on the row node by SET_POLICY.
                            MeasurePolicy rowPolicy = RowPolicies.of(Arrangements.ROW_DEFAULT, rowAlignment, scope, 48);
                            int rowKeyHash = Long.hashCode(scope.getCompositeKeyHashCode());
                            CompositionLocalMap rowLocals = scope.getCurrentCompositionLocalMap();
                            Modifier rowElement = ModifierOps.materialize(scope, rowModifier);
                            LayoutNodes.OPS.getClass();
                            NodeFactory rowFactory = NodeOps.CONSTRUCTOR;
                            // Opens a row node nested inside the column node; the same
                            // create-or-reuse and setter sequence as the column follows.
                            scope.startReusableNode();
                            if (scope.getInserting()) {
                                scope.createNode(rowFactory);
                            } else {
                                scope.useNode();
                            }
                            ComposeSupport.set(NodeOps.SET_POLICY, scope, rowPolicy);
                            ComposeSupport.set(NodeOps.SET_LOCALS, scope, rowLocals);
                            Integer rowInteger = rowKeyHash;
                            ComposeSupport.set(NodeOps.SET_KEY_HASH, scope, rowInteger);
                            ComposeSupport.apply(NodeOps.APPLY_KEY_HASH, scope);
                            ComposeSupport.set(NodeOps.SET_MODIFIER, scope, rowElement);
                            // Every row's radio button gets false as its first argument.
                            SetOperationsKt.radioButton(false, null, null, false, null, scope, 54, 60);
                            Spacers.spacer(scope, Sizing.width(modifier, 8.0F));
                            TextComposable.text(option, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, scope, 0, 0, 131070);
                            // Ends the row node before the next iteration opens another one.
                            scope.endNode();
                        }
                        scope.endReplaceGroup();
                        // Closes the column that was opened before the loop.
                        scope.endNode();
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 12:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2 ? true : off, changed & 1)) {
                        // Tint comes from the accent of the current color scheme, and the modifier
                        // is null.
                        IconView.show(VoiceIcons.settings(), "Change Voice in Settings", null, ThemeTints.accent((ColorScheme) scope.consume(ColorSchemeKt.getLocalColorScheme())), scope, 48, 4);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 13:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2 ? true : off, changed & 1)) {
                        // Plain text from a string resource with default style arguments; case 14
                        // has the same shape.
                        TextComposable.text(ResultUtils.string(R.string.reading_assistant_section_sino_korean_words, scope), null, 0L, 0L, null, null,
                                0L, null, 0L, 0, false, 0, 0, null, scope, 0, 0, 131070);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 14:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2 ? true : off, changed & 1)) {
                        TextComposable.text(ResultUtils.string(R.string.auth_password_confirm, scope), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                                false, 0, 0, null, scope, 0, 0, 131070);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 15:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Cached in ComposeSupport.sendIcon: built once while null, then reused.
                        ImageVector icon = ComposeSupport.sendIcon;
                        if (icon == null) {
                            VectorBuilder builder = new VectorBuilder("Filled.Send", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = VectorDefaults.FILL_TYPE;
                            SolidFill fill = new SolidFill(Palette.PATH_COLOR);
                            // The nodes are listed directly instead of through PathBuilder:
                            // (2.01,21) to (23,12) to (2.01,3) to (2,10), then relative +(15,2) to
                            // (17,12) and -(15,2)... i.e. relative (-15,2) to (2,14), then closed.
                            ArrayList nodes = new ArrayList<>(32);
                            nodes.add(new PathNode.MoveTo(2.01F, 21.0F));
                            nodes.add(new PathNode.LineTo(23.0F, 12.0F));
                            nodes.add(new PathNode.LineTo(2.01F, 3.0F));
                            nodes.add(new PathNode.LineTo(2.0F, 10.0F));
                            nodes.add(new PathNode.RelativeLineTo(15.0F, 2.0F));
                            nodes.add(new PathNode.RelativeLineTo(-15.0F, 2.0F));
                            nodes.add(PathNode.Close.INSTANCE);
                            VectorBuilder.addPath(builder, nodes, 0, fill);
                            icon = builder.build();
                            ComposeSupport.sendIcon = icon;
                        }
                        // The content description comes from a string resource, and the tint
                        // argument is 0L.
                        IconView.show(icon, ResultUtils.string(R.string.chat_send_message, scope), null, 0L, scope, 0, 12);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 16:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2 ? true : off, changed & 1)) {
                        // Literal text in ALERT_COLOR at fontSize(14); case 19 repeats this
                        // exactly.
                        TextComposable.text("\u4e3e\u62a5\u8fdd\u89c4\u5185\u5bb9", null, Palette.ALERT_COLOR, SetOperationsKt.fontSize(14), null, null, 0L, null, 0L,
                                0, false, 0, 0, null, scope, 3462, 0, 131058);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 17:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2 ? true : off, changed & 1)) {
                        // Alert icon in ALERT_COLOR with no content description; case 20 repeats
                        // this exactly.
                        IconView.show(MenuIcons.alert(), null, null, Palette.ALERT_COLOR, scope, 3120, 4);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 18:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2 ? true : off, changed & 1)) {
                        // Literal text at fontSize(14) with the default color; case 21 repeats
                        // this exactly.
                        TextComposable.text("\u5c4f\u853d\u6b64\u4eba", null, 0L, SetOperationsKt.fontSize(14), null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, scope, 3078, 0, 131062);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 19:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2 ? true : off, changed & 1)) {
                        TextComposable.text("\u4e3e\u62a5\u8fdd\u89c4\u5185\u5bb9", null, Palette.ALERT_COLOR, SetOperationsKt.fontSize(14), null, null, 0L, null, 0L,
                                0, false, 0, 0, null, scope, 3462, 0, 131058);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 20:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2 ? true : off, changed & 1)) {
                        IconView.show(MenuIcons.alert(), null, null, Palette.ALERT_COLOR, scope, 3120, 4);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 21:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2 ? true : off, changed & 1)) {
                        TextComposable.text("\u5c4f\u853d\u6b64\u4eba", null, 0L, SetOperationsKt.fontSize(14), null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, scope, 3078, 0, 131062);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 22:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2 ? true : off, changed & 1)) {
                        // Back icon with tint 0L; case 27 repeats this exactly.
                        IconView.show(NavIcons.BACK, "Back", null, 0L, scope, 54, 12);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 23:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2 ? true : off, changed & 1)) {
                        ConsultationTab state = ConsultationTab.INSTANCE;
                        // Only the consultation string resource is shown, in the default style.
                        TextComposable.text(ResultUtils.string(R.string.consultation, scope), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, scope, 0, 0, 131070);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 24:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2 ? true : off, changed & 1)) {
                        // Icon with the content description "Delete All Chat History" and tint 0L.
                        IconView.show(NavIcons.DELETE_ALL, "Delete All Chat History", null, 0L, scope, 54, 12);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 25:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2 ? true : off, changed & 1)) {
                        // Title and confirmation text for deleting all chats come from separate
                        // string resources in cases 25 and 26.
                        TextComposable.text(ResultUtils.string(R.string.delete_all_chats_title, scope), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                                false, 0, 0, null, scope, 0, 0, 131070);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 26:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2 ? true : off, changed & 1)) {
                        TextComposable.text(ResultUtils.string(R.string.delete_all_chats_confirmation, scope), null, 0L, 0L, null, null, 0L, null, 0L,
                                0, false, 0, 0, null, scope, 0, 0, 131070);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 27:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2 ? true : off, changed & 1)) {
                        IconView.show(NavIcons.BACK, "Back", null, 0L, scope, 54, 12);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 28:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2 ? true : off, changed & 1)) {
                        // Mentor list heading from a string resource, in the default style.
                        TextComposable.text(ResultUtils.string(R.string.mentors_by_accent, scope), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                                0, 0, null, scope, 0, 0, 131070);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    Composer scope = (Composer) scopeArg;
                    int changed = (Integer) flagsArg;
                    if (scope.shouldExecute((changed & 3) != 2 ? true : off, changed & 1)) {
                        // Reached for every mode outside 0 to 28; it shows the default mentor
                        // illustration.
                        Illustrations.show(MentorArt.DEFAULT, null, null, null, 0.0F, null, null, scope, 6, 254);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
