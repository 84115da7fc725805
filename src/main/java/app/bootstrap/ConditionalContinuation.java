package app.bootstrap;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

class ConditionalContinuation implements Continuation {
    /**
     * Executor
     */
    final Executor executor;
    /**
     * Task
     */
    final Task task;
    /**
     * Condition
     */
    final Callable condition;
    /**
     * Continuation
     */
    final Continuation continuation;
    /**
     * Else Supplier
     */
    final Holder elseSupplier;

    /**
     * Create Conditional Continuation
     */
    ConditionalContinuation(Task task, Callable condition, Continuation continuation, Executor executor, Holder elseSupplier) {
        this.task = task;
        this.condition = condition;
        this.continuation = continuation;
        this.executor = executor;
        this.elseSupplier = elseSupplier;
    }

    @Override
    public Object then(Task con) {
        return runConditional(con);
    }

    /**
     * Runs conditional
     */
    public Task<Void> runConditional(Task<Void> con) {
        try {
            // The condition must return a Boolean; any exception it throws is rethrown unchanged.
            Boolean result = (Boolean) condition.call();
            if (result) {
                // When true, runs continuation and then the continuation from elseSupplier, both
                // on executor; each step runs only if the one before succeeded.
                return Task.forResult(null).onSuccessTask(continuation, executor).onSuccessTask((Continuation<Void, Task<Void>>) elseSupplier.get(), executor);
            }
            // When false, returns a task already completed with null.
            return Task.forResult(null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the throwable unchanged, including checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
