/*
 * Task contract: cancel, check completion, apply for a result, accept a context.
 */
package app.ui;

public interface CancellableTask {
   void cancel();

   boolean isComplete();

   TaskResult apply();

   boolean accept(TaskContext context);
}
