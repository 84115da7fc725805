package app.bootstrap;

/**
 * Represents running continuation
 */
class AndThenContinuation implements Continuation {

    /**
     * Task that received this continuation
     */
    final Task task;
    /**
     * Continuation post-operation
     */
    final Continuation continuation;

    /**
     * Create AndThenContinuation
     */
    AndThenContinuation(final Task task, final Continuation continuation) {
        this.task = task;
        this.continuation = continuation;
    }

    @Override
    public Object then(Task task) {
        return runAndThen(task);
    }

    /**
     * Runs continuation unless the task failed or was cancelled
     */
    public Task runAndThen(final Task task) {
        // Faults and cancellation are passed on as a new task without running continuation; only a
        // successful task reaches continueWithTask.
        if (task.isFaulted()) {
            return Task.forError(task.getError());
        } else if (task.isCancelled()) {
            return Task.cancelled();
        }

        return task.continueWithTask(continuation);
    }


}
