package app.ui;

/**
 * Both kinds run the same call: the action applied to the stored option.
 * The option is the comment of a comment row (QuizContentLambda kind 1's two buttons).
 */
public final class ActionRunnable implements JobCompletionListener {
   public final ValueFunction action;
   public final byte kind;
   public final CommentItem argument;

   public ActionRunnable(ValueFunction action, CommentItem argument, byte kind) {
      this.kind = kind;
      this.action = action;
      this.argument = argument;
   }

   /** The same with an action typed as any one-argument function (the comment row's actions, QuizContentLambda kind 1). */
   public ActionRunnable(ClickAction action, CommentItem argument, byte kind) {
      this(action instanceof ValueFunction ? (ValueFunction) action : action::invoke, argument, kind);
   }

   @Override
   public final Object run() {
      byte kind = this.kind;
      Object result = VoidResult.INSTANCE;
      CommentItem argument = this.argument;
      ValueFunction action = this.action;
      if (kind != 0) {
         action.invoke(argument);
      } else {
         action.invoke(argument);
      }

      return result;
   }
}
