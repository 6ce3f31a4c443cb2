package app.ui;

/**
 * Selects the composable that receives first, second and third by variant. Each variant casts them
 * to different types, so the constructor arguments must match the variant used.
 */
public final class ComposeContentLambda extends LambdaBase implements BiInvoker {
    public final byte variant;
    public final Object first;
    public final Object second;
    public final Object third;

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
        UnitValue unit = UnitValue.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Variants 0, 1 and 3 forward directly with updated change flags. Every variant above 5
        // falls to the default case.
        switch (variant) {
            case 0: {
                UiComposer composer = (UiComposer) arg0;
                SeminarRatingSheet.render((ScreenState) first, (ValueHandler) second, (ButtonContent) third, composer, Flags.updateChanged(1));
                return unit;
            }
            case 1: {
                UiComposer composer = (UiComposer) arg0;
                ContentHosts.host((HostHandle) first, (HostConfig) second, (ComposableBlock) third, composer, Flags.updateChanged(1));
                return unit;
            }
            case 2: {
                UiComposer composer = (UiComposer) arg0;
                // The body is skipped when bits (arg1 & 3) equal 2 and the composer reports it can
                // skip.
                if ((((Number) arg1).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Order is 8 vertical padding on the given modifier, then max intrinsic
                    // height, then scrolling with the given position.
                    UiModifier modifier = ContentLayout.scroll(IntrinsicSizing.height(LinearInterpolation.paddingSymmetric((UiModifier) first, 0.0F, 8.0F, 1), SizeMode.Max), (ScrollPosition) second);
                    ComposableBlock content = (ComposableBlock) third;
                    ColumnMeasureRule measureRule = RememberHelper.columnMeasureRule(Arrangements.top, TypographyTokens.start, composer, 0);
                    int keyHash = FlowCollectUtilsKt.currentKeyHash(composer);
                    ScreenKey locals = composer.currentLocals();
                    UiModifier materialized = LayoutHelper.materialize(composer, modifier);
                    NodeConstructor constructor = NodeOps.constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    AppTheme.setNode(NodeOps.measureRuleSetter, composer, measureRule);
                    AppTheme.setNode(NodeOps.localsSetter, composer, locals);
                    KeyHashSetter keyHashSetter = NodeOps.keyHashSetter;
                    // The key hash is written only on insert or when it differs from the
                    // remembered value, which avoids a redundant update.
                    if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), keyHash)) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, keyHashSetter);
                    }
                    AppTheme.setNode(NodeOps.modifierSetter, composer, materialized);
                    content.invoke(ColumnContentScope.INSTANCE, composer, 6);
                    composer.end(true);
                }
                return unit;
            }
            case 3: {
                UiComposer composer = (UiComposer) arg0;
                LayoutComposables.layout((LayoutSpec) first, (UiModifier) second, (ComposableBlock) third, composer, Flags.updateChanged(7));
                return unit;
            }
            case 4: {
                UiComposer composer = (UiComposer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    UiModifier tagged = Dividers.withTag(EmptyModifier.INSTANCE, "Container");
                    // first is passed as a reference to its value getter, not as the value read
                    // now.
                    PropertyRef valueRef = new PropertyRef((StateHolder) first, StateHolder.class, "value", "getValue()Ljava/lang/Object;", 0);
                    PositionSource position = (PositionSource) second;
                    int modifierFlags = ModifierFlags.NONE;
                    UiModifier positioned = Checks.withElement(tagged, new PositionAction(valueRef, position, (byte) 13));
                    ComposableBlock content = (ComposableBlock) third;
                    MeasureRule measureRule = BoxLayout.measureRule(TypographyTokens.topStart, true);
                    int keyHash = FlowCollectUtilsKt.currentKeyHash(composer);
                    ScreenKey locals = composer.currentLocals();
                    UiModifier materialized = LayoutHelper.materialize(composer, positioned);
                    NodeConstructor constructor = NodeOps.constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    AppTheme.setNode(NodeOps.measureRuleSetter, composer, measureRule);
                    AppTheme.setNode(NodeOps.localsSetter, composer, locals);
                    KeyHashSetter keyHashSetter = NodeOps.keyHashSetter;
                    if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), keyHash)) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, keyHashSetter);
                    }
                    AppTheme.setNode(NodeOps.modifierSetter, composer, materialized);
                    content.invoke(composer, 0);
                    composer.end(true);
                }
                return unit;
            }
            case 5: {
                UiComposer composer = (UiComposer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    OverlayState overlay = (OverlayState) first;
                    // The overlay's action is wrapped into the modifier that the box node uses.
                    OverlayAction action = new OverlayAction(overlay, (byte) 1);
                    WrappedModifier wrapped = new WrappedModifier(action);
                    ComposableBlock content = (ComposableBlock) second;
                    OverlayScope scope = (OverlayScope) third;
                    MeasureRule measureRule = BoxLayout.measureRule(TypographyTokens.topStart, false);
                    int keyHash = FlowCollectUtilsKt.currentKeyHash(composer);
                    ScreenKey locals = composer.currentLocals();
                    UiModifier materialized = LayoutHelper.materialize(composer, wrapped);
                    NodeConstructor constructor = NodeOps.constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    AppTheme.setNode(NodeOps.measureRuleSetter, composer, measureRule);
                    AppTheme.setNode(NodeOps.localsSetter, composer, locals);
                    KeyHashSetter keyHashSetter = NodeOps.keyHashSetter;
                    if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), keyHash)) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, keyHashSetter);
                    }
                    AppTheme.setNode(NodeOps.modifierSetter, composer, materialized);
                    content.invoke(scope, composer, 6);
                    composer.end(true);
                }
                return unit;
            }
            default: {
                UiComposer composer = (UiComposer) arg0;
                int changed = ((Number) arg1).intValue();
                HostController controller = (HostController) first;
                // The body is skipped when (changed & 3) equals 2 and the composer allows it.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    HostHandle handle = controller.handle;
                    // Each remembered effect is rebuilt only when the controller instance changes.
                    // A separate changedInstance call is made for each, because each call uses its
                    // own slot.
                    boolean controllerChanged = composer.changedInstance(controller);
                    Object firstEffect = composer.rememberedValue();
                    EmptyMarker empty = ComposeKeyHolder.EMPTY;
                    if (controllerChanged || firstEffect == empty) {
                        firstEffect = new HostEffect(controller, null, (byte) 0);
                        composer.updateRememberedValue(firstEffect);
                    }
                    // Both effects are keyed on the handle, so they restart when the handle
                    // changes. They are registered before the content is wrapped.
                    Effects.launched((BiInvoker) firstEffect, composer, handle);
                    boolean controllerChangedAgain = composer.changedInstance(controller);
                    Object secondEffect = composer.rememberedValue();
                    if (controllerChangedAgain || secondEffect == empty) {
                        secondEffect = new HostEffect(controller, null, (byte) 1);
                        composer.updateRememberedValue(secondEffect);
                    }
                    Effects.launched((BiInvoker) secondEffect, composer, handle);
                    ((ContentWrapper) second).wrap(handle, (ComposableBlock) third, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Same field setup as the other constructor, without the Producer-typed third argument or the
     * flags.
     */
    public ComposeContentLambda(Object first, Object second, Object third, byte variant) {
        super(2);
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
