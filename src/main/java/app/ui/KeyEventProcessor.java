/*
 * Builds a key-input modifier for a text field inside composition. Two helper objects, a
 * SelectionCache and a KeyCombinerState, are remembered across recompositions, while a fresh
 * TextKeyHandler is built each time from the saved state and the remembered helpers. A bound
 * reference to the handler's process method is remembered and rebuilt only when the composer
 * reports the handler changed. That reference is attached through keyInput.
 */
package app.ui;

public final class KeyEventProcessor implements ComposableContent {
   public final TextInputState savedState;
   public final MapViewModel inputSource;
   public final EditorState coroutineScope;
   public final boolean enabled;
   public final boolean active;
   public final OffsetTranslator focusManager;
   public final DirectionSetting layoutDirection;
   public final CallbackHandler density;
   public final int repeatCount;

   public KeyEventProcessor(TextInputState savedState, MapViewModel inputSource, EditorState coroutineScope, boolean enabled, boolean active, OffsetTranslator focusManager, DirectionSetting layoutDirection, CallbackHandler density, int repeatCount) {
      this.savedState = savedState;
      this.inputSource = inputSource;
      this.coroutineScope = coroutineScope;
      this.enabled = enabled;
      this.active = active;
      this.focusManager = focusManager;
      this.layoutDirection = layoutDirection;
      this.density = density;
      this.repeatCount = repeatCount;
   }

   @Override
   public final Object apply(Object rawModifier, Object rawComposer, Object rawFlags) {
      Modifier2 modifier = (Modifier2)rawModifier;
      UiComposer composer = (UiComposer)rawComposer;
      ((Integer)rawFlags).getClass();
      // Remembered values are read in a fixed order inside this group. Changing the order of the
      // rememberedValue calls would hand each slot another slot's object.
      composer.startGroup(851809892);
      Object selectionSlot = composer.rememberedValue();
      ComposeKeyHolder empty = ComposableSingletons.EMPTY;
      // The EMPTY marker means nothing was remembered yet. This happens on first composition, and
      // the cache is created and stored once.
      if (selectionSlot == empty) {
         selectionSlot = new SelectionCache();
         composer.updateRememberedValue(selectionSlot);
      }

      SelectionCache selectionCache = (SelectionCache)selectionSlot;
      Object combinerSlot = composer.rememberedValue();
      if (combinerSlot == empty) {
         combinerSlot = new KeyCombinerState();
         composer.updateRememberedValue(combinerSlot);
      }

      KeyCombinerState combiner = (KeyCombinerState)combinerSlot;
      // The handler is rebuilt on every composition, while the selection cache and combiner it
      // receives persist across compositions.
      TextKeyHandler handler = new TextKeyHandler(this.savedState, this.inputSource, this.coroutineScope, this.enabled, this.active, selectionCache, this.focusManager, this.layoutDirection, combiner, this.density, this.repeatCount);
      // changed compares the new handler with the value the composer saw last. It must be called
      // here so the remembered processor is replaced when the handler differs.
      boolean changed = composer.changed(handler);
      Object processorSlot = composer.rememberedValue();
      // Rebuild the bound reference to handler.process whenever the handler changed.
      if (changed || processorSlot == empty) {
         BoundMethodRef reference = new BoundMethodRef(1, handler, TextKeyHandler.class, "process", "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 0, (byte)6);
         composer.updateRememberedValue(reference);
         processorSlot = reference;
      }

      ValueFunction processor = (ValueFunction)(ReflectedFunction)processorSlot;
      // The modifier chain starts from the base modifier, so the incoming modifier is not part of
      // the result.
      Modifier2 result = FlowCollectUtilsKt.keyInput(BaseModifier.INSTANCE, processor);
      composer.endGroup(false);
      return result;
   }
}
