/*
 * Packages a modifier, an alignment and flags into a two-argument callback. When invoked with a
 * composer, it passes them to one of four rendering routines, chosen by the kind byte.
 */
package app.ui;

public final class ActionInvoker2 implements Function2 {
   public final Alignment scope;
   public final Modifier2 modifier;
   public final int flags;
   public final byte kind;

   public ActionInvoker2(Modifier2 modifier, Alignment scope, int flags, byte kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.scope = scope;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      int flags = this.flags;
      Alignment scope = this.scope;
      Modifier2 modifier = this.modifier;
      Composer composer = (Composer)composerArg;
      // Every branch gets the stored flags with the lowest bit set and passed through
      // Flags.updateChangedFlags. The second invoke argument is never read.
      int changed = Flags.updateChangedFlags(flags | 1);
      switch(kind) {
      case 0:
         Closeables.layout(modifier, scope, composer, changed);
         return unit;
      case 1:
         Closeables.layoutAligned(modifier, scope, composer, changed);
         return unit;
      case 2:
         Drawing.draw(modifier, scope, composer, changed);
         return unit;
      // Any kind other than 0, 1 or 2 goes to Panels.show instead of failing.
      default:
         Panels.show(modifier, scope, composer, changed);
         return unit;
      }
   }
}
