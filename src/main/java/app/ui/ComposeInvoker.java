/*
 * Replays a drawSection call with arguments captured at construction, so it can be invoked later
 * as a two-argument composable function.
 */
package app.ui;

public final class ComposeInvoker implements BinaryFunction {
   public final Modifier2 content;
   public final JobCompletionListener first;
   public final JobCompletionListener second;
   public final short flags;
   public final boolean enabled;

   /**
    * enabled arrives as an int; any nonzero value means true.
    */
   public ComposeInvoker(int flags, int enabled, JobCompletionListener first, JobCompletionListener second, Modifier2 content) {
      this.content = content;
      this.first = first;
      this.second = second;
      this.flags = (short)flags;
      boolean isEnabled;
      if (enabled != 0) {
         isEnabled = true;
      } else {
         isEnabled = false;
      }

      this.enabled = isEnabled;
   }

   @Override
   public final Object invoke(Object rawComposer, Object rawFlags) {
      UiComposer composer = (UiComposer)rawComposer;
      ((Integer)rawFlags).getClass();
      // The stored flags are passed on with bit 1 set, and the enabled flag goes back to 1 or 0.
      CollectionUtilsKt.drawSection(Flags.updateFlags(this.flags | 1), this.enabled ? 1 : 0, this.first, this.second, composer, this.content);
      return VoidResult.INSTANCE;
   }
}
