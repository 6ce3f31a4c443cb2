/*
 * Captures a source, a target and a transition modifier. When invoked with a composer, it renders
 * them through LayoutHelper.render with the stored mode.
 */
package app.ui;

public final class PlaceholderLambda extends LambdaBase implements Function2 {
   public final Modifier2 transition;
   public final ClickAction source;
   public final ClickAction target;
   public final byte mode;

   public PlaceholderLambda(ClickAction source, Modifier2 transition, ClickAction target, int flags, int mode) {
      super(2);
      this.source = source;
      this.transition = transition;
      this.target = target;
      this.mode = (byte)mode;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // The second invoke argument is ignored; changed flags come from a constant.
      LayoutHelper.render(this.source, this.transition, this.target, composer, Flags.updateChangedFlags(49), this.mode);
      return Unit.INSTANCE;
   }
}
