/*
 * One shared AtomicHelper stores a waiter's thread through a field updater bound to ThreadWaiter's
 * thread field.
 */
package app.bridge2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ListenableResult {
    public static final AtomicHelper atomicHelper = new AtomicHelper();

    public static final class AtomicHelper {
        private static final AtomicReferenceFieldUpdater<ThreadWaiter, Thread> THREAD = AtomicReferenceFieldUpdater.newUpdater(ThreadWaiter.class, Thread.class, "thread");

        public void putThread(ThreadWaiter waiter, Thread thread) {
            // lazySet is an ordered write without a full fence, so other threads may see the new
            // thread slightly later.
            THREAD.lazySet(waiter, thread);
        }
    }
}
