/*
 * Packs up to three captured objects and a variant byte into one two-argument callable. Its invoke
 * takes a Composer and a changed-flags number and switches on the variant. Variants 0, 1 and 3
 * forward the captures to another composable and ignore the second argument. Variants 2, 4 and 5
 * emit a single layout node inline and compose the captured content inside it. Any other value
 * takes the default branch, which remembers two host effects before wrapping the content, and
 * every branch returns UnitValue.INSTANCE.
 */
package app.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import app.ui.ComposeContentLambdaNames.BoxLayout;
import app.ui.ComposeContentLambdaNames.Checks;
import app.ui.ComposeContentLambdaNames.ColumnContentScope;
import app.ui.ComposeContentLambdaNames.ComposeKeyHolder;
import app.ui.ComposeContentLambdaNames.ContentHosts;
import app.ui.ComposeContentLambdaNames.ContentWrapper;
import app.ui.ComposeContentLambdaNames.Dividers;
import app.ui.ComposeContentLambdaNames.Effects;
import app.ui.ComposeContentLambdaNames.FlowCollectUtilsKt;
import app.ui.ComposeContentLambdaNames.HostConfig;
import app.ui.ComposeContentLambdaNames.HostController;
import app.ui.ComposeContentLambdaNames.HostEffect;
import app.ui.ComposeContentLambdaNames.HostHandle;
import app.ui.ComposeContentLambdaNames.IntrinsicSizing;
import app.ui.ComposeContentLambdaNames.KeyHashSetter;
import app.ui.ComposeContentLambdaNames.KeyHashUpdater;
import app.ui.ComposeContentLambdaNames.LambdaBase;
import app.ui.ComposeContentLambdaNames.LayoutComposables;
import app.ui.ComposeContentLambdaNames.LayoutSpec;
import app.ui.ComposeContentLambdaNames.ModifierFlags;
import app.ui.ComposeContentLambdaNames.NodeOps;
import app.ui.ComposeContentLambdaNames.OverlayAction;
import app.ui.ComposeContentLambdaNames.OverlayScope;
import app.ui.ComposeContentLambdaNames.OverlayState;
import app.ui.ComposeContentLambdaNames.PositionAction;
import app.ui.ComposeContentLambdaNames.PositionSource;
import app.ui.ComposeContentLambdaNames.Producer;
import app.ui.ComposeContentLambdaNames.PropertyRef;
import app.ui.ComposeContentLambdaNames.ScreenState;
import app.ui.ComposeContentLambdaNames.SeminarRatingSheet;
import app.ui.ComposeContentLambdaNames.TypographyTokens;
import app.ui.ComposeContentLambdaNames.ValueHandler;
import app.ui.ComposeContentLambdaNames.WrappedModifier;

public final class ComposeContentLambda extends LambdaBase implements BiInvoker {
    /**
     * Picks the branch in invoke and so decides how first, second and third are cast. A variant
     * paired with the wrong captures fails with ClassCastException when invoke runs, not at
     * construction.
     */
    public final byte variant;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The flags argument is not stored. This constructor and the one taking plain Objects fill the
     * same three fields.
     */
    public ComposeContentLambda(Object first, Object second, Producer third, int flags, byte variant) {
        super(2);
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        byte variant = this.variant;
        Object unit = UnitValue.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            case 0: {
                Composer composer = (Composer) arg0;
                // arg1 is not read in this branch; the flags passed on come from
                // Flags.updateChanged(1) instead.
                SeminarRatingSheet.render((ScreenState) first, (ValueHandler) second, (ButtonContent) third, composer, Flags.updateChanged(1));
                return unit;
            }
            case 1: {
                Composer composer = (Composer) arg0;
                // As in variant 0, arg1 is ignored, and the captures are cast to the handle,
                // config and content that ContentHosts.host takes.
                ContentHosts.host((HostHandle) first, (HostConfig) second, (ComposableLambda) third, composer, Flags.updateChanged(1));
                return unit;
            }
            case 2: {
                Composer composer = (Composer) arg0;
                // The group is skipped only when the low two bits of arg1 equal 2 and the composer
                // also allows skipping. For example, arg1 = 2 with skipping on skips the group,
                // while arg1 = 3 or arg1 = 0 composes the node again.
                if ((((Number) arg1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The chain is built inside out. first gets symmetric padding, then a height
                    // set to the content's maximum intrinsic height, then scrolling driven by the
                    // ScrollState held in second.
                    Modifier modifier = ContentLayout.scroll(IntrinsicSizing.height(LinearInterpolation.paddingSymmetric((Modifier) first, 0.0F, 8.0F, 1), IntrinsicSize.Max), (ScrollState) second);
                    ComposableLambda content = (ComposableLambda) third;
                    // Children stack from the top and are aligned to the start edge.
                    MeasurePolicy measureRule = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    // Read before the node starts, then written to the node below only when it
                    // differs from the value the composer remembers.
                    int keyHash = FlowCollectUtilsKt.currentKeyHash(composer);
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = LayoutHelper.materialize(composer, modifier);
                    NodeConstructor constructor = NodeOps.constructor;
                    // Opens the reusable-node bracket. The node is created only while the composer
                    // is inserting and is reused on later passes; endNode further down must close
                    // this bracket on every path through the branch.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    AppTheme.setNode(NodeOps.measureRuleSetter, composer, measureRule);
                    AppTheme.setNode(NodeOps.localsSetter, composer, locals);
                    KeyHashSetter keyHashSetter = NodeOps.keyHashSetter;
                    // Skips the key-hash write when the remembered value already equals keyHash,
                    // so a recomposition at an unchanged position does no node update.
                    if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), keyHash)) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, keyHashSetter);
                    }
                    AppTheme.setNode(NodeOps.modifierSetter, composer, materialized);
                    // The content runs inside the node with the column scope as its receiver and
                    // changed flags 6.
                    content.invoke(ColumnContentScope.INSTANCE, composer, 6);
                    composer.endNode();
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) arg0;
                LayoutComposables.layout((LayoutSpec) first, (Modifier) second, (ComposableLambda) third, composer, Flags.updateChanged(7));
                return unit;
            }
            case 4: {
                Composer composer = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier tagged = Dividers.withTag(EmptyModifier.INSTANCE, "Container");
                    // first must be a StateHolder. PositionAction gets a reference to its getValue
                    // getter rather than a value read here, along with the PositionSource taken
                    // from second.
                    PropertyRef valueRef = new PropertyRef((StateHolder) first, StateHolder.class, "value", "getValue()Ljava/lang/Object;", 0);
                    PositionSource position = (PositionSource) second;
                    int modifierFlags = ModifierFlags.NONE;
                    Modifier positioned = Checks.withElement(tagged, new PositionAction(valueRef, position, (byte) 13));
                    ComposableLambda content = (ComposableLambda) third;
                    // Box measure rule anchored top-start with true as its second argument;
                    // variant 5 uses the same anchor but passes false.
                    MeasurePolicy measureRule = BoxLayout.measureRule(TypographyTokens.topStart, true);
                    int keyHash = FlowCollectUtilsKt.currentKeyHash(composer);
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = LayoutHelper.materialize(composer, positioned);
                    NodeConstructor constructor = NodeOps.constructor;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    AppTheme.setNode(NodeOps.measureRuleSetter, composer, measureRule);
                    AppTheme.setNode(NodeOps.localsSetter, composer, locals);
                    KeyHashSetter keyHashSetter = NodeOps.keyHashSetter;
                    if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), keyHash)) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, keyHashSetter);
                    }
                    AppTheme.setNode(NodeOps.modifierSetter, composer, materialized);
                    // Unlike variants 2 and 5, the content here gets no scope receiver, only the
                    // composer and flags 0.
                    content.invoke(composer, 0);
                    composer.endNode();
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The capture order differs from the other node variants: second holds the
                    // content lambda and third holds the scope it is invoked with.
                    OverlayState overlay = (OverlayState) first;
                    OverlayAction action = new OverlayAction(overlay, (byte) 1);
                    // The overlay state is wrapped first in an OverlayAction and then in a
                    // WrappedModifier, which becomes this node's materialized modifier.
                    WrappedModifier wrapped = new WrappedModifier(action);
                    ComposableLambda content = (ComposableLambda) second;
                    OverlayScope scope = (OverlayScope) third;
                    MeasurePolicy measureRule = BoxLayout.measureRule(TypographyTokens.topStart, false);
                    int keyHash = FlowCollectUtilsKt.currentKeyHash(composer);
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = LayoutHelper.materialize(composer, wrapped);
                    NodeConstructor constructor = NodeOps.constructor;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    AppTheme.setNode(NodeOps.measureRuleSetter, composer, measureRule);
                    AppTheme.setNode(NodeOps.localsSetter, composer, locals);
                    KeyHashSetter keyHashSetter = NodeOps.keyHashSetter;
                    if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), keyHash)) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, keyHashSetter);
                    }
                    AppTheme.setNode(NodeOps.modifierSetter, composer, materialized);
                    content.invoke(scope, composer, 6);
                    composer.endNode();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) arg0;
                int changed = ((Number) arg1).intValue();
                HostController controller = (HostController) first;
                // shouldExecute receives whether the low two bits differ from 2, plus bit 0 of
                // arg1. For example, changed = 2 passes false and 0; when the call returns false,
                // the group is skipped.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    HostHandle handle = controller.handle;
                    // Each changedInstance and rememberedValue call consumes the next slot, so the
                    // two remember steps must stay in this order. Each HostEffect is rebuilt when
                    // controller is a different instance or its slot still holds EMPTY.
                    boolean controllerChanged = composer.changedInstance(controller);
                    Object firstEffect = composer.rememberedValue();
                    Object empty = ComposeKeyHolder.EMPTY;
                    if (controllerChanged || firstEffect == empty) {
                        firstEffect = new HostEffect(controller, null, (byte) 0);
                        composer.updateRememberedValue(firstEffect);
                    }
                    // Launches the first effect keyed by the controller's handle; the second
                    // effect below uses the same key.
                    Effects.launched((BiInvoker) firstEffect, composer, handle);
                    // Checked again instead of reusing controllerChanged because this call reads
                    // its own slot; dropping it would shift every later slot.
                    boolean controllerChangedAgain = composer.changedInstance(controller);
                    Object secondEffect = composer.rememberedValue();
                    if (controllerChangedAgain || secondEffect == empty) {
                        secondEffect = new HostEffect(controller, null, (byte) 1);
                        composer.updateRememberedValue(secondEffect);
                    }
                    // After both effects are launched, second is used as a ContentWrapper that
                    // wraps the handle and the content in third.
                    Effects.launched((BiInvoker) secondEffect, composer, handle);
                    ((ContentWrapper) second).wrap(handle, (ComposableLambda) third, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Constructor without the flags argument; it fills the same fields as the other constructor.
     */
    public ComposeContentLambda(Object first, Object second, Object third, byte variant) {
        super(2);
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
