package app.ui;

public abstract class ThreadLocalHolder {
   /**
    * Holds at most one loop per thread.
    */
   public static final ThreadLocal CURRENT = new ThreadLocal<>();

   // Lazily creates a blocking loop bound to the calling thread.
   public static ThreadLoop currentLoop() {
      ThreadLocal holder = CURRENT;
      ThreadLoop existing = (ThreadLoop)holder.get();
      ThreadLoop loop = existing;
      if (existing == null) {
         loop = new BlockingLoop(Thread.currentThread());
         holder.set(loop);
      }

      return loop;
   }
}
