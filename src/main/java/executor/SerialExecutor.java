package executor;

import java.util.ArrayDeque;

/* Runs its tasks one at a time, in order, on a delegate executor. */
public final class SerialExecutor {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public ExecutorState state = ExecutorState.IDLE;
    public long runCount;
}
