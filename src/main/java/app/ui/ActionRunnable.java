package app.ui;

/**
 * Both kinds run the same call: the action applied to the stored option.
 */
public final class ActionRunnable implements JobCompletionListener {
   public final ValueFunction action;
   public final byte kind;
   public final OptionItem argument;

   public ActionRunnable(ValueFunction action, OptionItem argument, byte kind) {
      this.kind = kind;
      this.action = action;
      this.argument = argument;
   }

   @Override
   public final Object run() {
      byte kind = this.kind;
      VoidResult result = VoidResult.INSTANCE;
      OptionItem argument = this.argument;
      ValueFunction action = this.action;
      if (kind != 0) {
         action.invoke(argument);
      } else {
         action.invoke(argument);
      }

      return result;
   }
}
