package app.bootstrap;

/**
 * Work that runs once a task has completed.
 */
public interface Continuation<TTaskResult, TContinuationResult> {
    TContinuationResult then(Task<TTaskResult> task) throws Exception;
}
