/*
 * Adapts a panel-drawing call to a two-argument composable function. Kind 0 draws through
 * CollectionUtilsKt only when the composer says the group must run, and skips it otherwise. Kind 1
 * always draws through CollectionUtilsKt, and any other kind always draws through PanelViews; both
 * pass updated flags.
 */
package app.ui;

public final class ComposableLambdaWrapper implements BinaryFunction {
   public final JobCompletionListener content;
   public final byte kind;
   public final PanelState state;

   public ComposableLambdaWrapper(PanelState state, JobCompletionListener content, int changed, byte kind) {
      this.kind = kind;
      this.state = state;
      this.content = content;
   }

   public ComposableLambdaWrapper(PanelState state, JobCompletionListener content) {
      this.kind = 0;
      this.state = state;
      this.content = content;
   }

   @Override
   public final Object invoke(Object rawComposer, Object rawFlags) {
      byte kind = this.kind;
      VoidResult result = VoidResult.INSTANCE;
      JobCompletionListener content = this.content;
      PanelState state = this.state;
      UiComposer composer = (UiComposer)rawComposer;
      Integer changed = (Integer)rawFlags;
      // The nonzero kinds never skip. They pass Flags.updateFlags(1) instead of 0 and only
      // null-check the incoming flags.
      if (kind != 0) {
         if (kind != 1) {
            changed.getClass();
            PanelViews.drawContent(state, content, composer, Flags.updateFlags(1));
         } else {
            changed.getClass();
            CollectionUtilsKt.drawContent(state, content, composer, Flags.updateFlags(1));
         }
      } else {
         int flags = changed;
         // Skip when the caller reports the inputs as unchanged.
         if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            CollectionUtilsKt.drawContent(state, content, composer, 0);
         } else {
            composer.skipToGroupEnd();
         }
      }

      return result;
   }
}
