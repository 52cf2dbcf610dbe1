package app.bridge2;

public final class ThreadWaiter {
   public static final ThreadWaiter EMPTY = new ThreadWaiter(0);
   public volatile Thread thread;
   public volatile ThreadWaiter next;

   /**
    * Stores the calling thread through the shared atomic helper, not a plain field write.
    */
   public ThreadWaiter() {
      ListenableResult.atomicHelper.putThread(this, Thread.currentThread());
   }

   // Builds the sentinel instance without recording the current thread.
   public ThreadWaiter(int marker) {
   }
}
