/*
 * Is a task bound to a continuation that, when run, cancels itself with a TimedOutError naming the
 * timeout in milliseconds. describe adds the timeout to the parent's description.
 */
package app.ui;

public final class TimeoutCoroutine extends ScopedTask implements Runnable {
   public final long timeMillis;

   public TimeoutCoroutine(long timeMillis, ContinuationBase continuation) {
      super(continuation, continuation.context());
      this.timeMillis = timeMillis;
   }

   @Override
   public final String describe() {
      StringBuilder builder = new StringBuilder(super.describe());
      builder.append("(timeMillis=");
      builder.append(this.timeMillis);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public final void run() {
      // delayOf is called with the delegate before the error is built.
      Delays.delayOf(this.delegate);
      StringBuilder builder = new StringBuilder();
      builder.append("Timed out waiting for ");
      builder.append(this.timeMillis);
      builder.append(" ms");
      // The message reads, for example, Timed out waiting for 500 ms, and the error carries this
      // coroutine as its source.
      this.cancelWith(new TimedOutError(builder.toString(), this));
   }
}
