/*
 * The two states a SerialExecutor records: IDLE or RUNNING.
 */
package executor;

public enum ExecutorState {
    IDLE,
    RUNNING
}
