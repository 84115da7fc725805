/*
 * Runs a continuation against a task and feeds the outcome into a completion source: the value
 * returned by then becomes the result, and any Exception thrown by then becomes the error.
 */
package app.bootstrap;

/**
 * Runs completion operation
 */
final class CompletionRunnable implements Runnable {
    /**
     * Continuation
     */
    final Continuation continuation;
    /**
     * Prev Task
     */
    final Task task;
    /**
     * Completer
     */
    final Task.CompletionSource completer;

    /**
     * Create CompletionRunnable
     */
    CompletionRunnable(final Continuation continuation, final Task task, final Task.CompletionSource completer) {
        this.continuation = continuation;
        this.task = task;
        this.completer = completer;
    }

    @Override
    public void run() {
        try {
            Object result = continuation.then(task);
            completer.setResult(result);
        } catch (final Exception error) {
            completer.setError(error);
        }
    }
}
