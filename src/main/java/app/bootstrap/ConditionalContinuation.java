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
     * Holds this continuation, so the loop runs it again
     */
    final Holder loop;

    /**
     * Create Conditional Continuation
     */
    ConditionalContinuation(Task task, Callable condition, Continuation continuation, Executor executor, Holder loop) {
        this.task = task;
        this.condition = condition;
        this.continuation = continuation;
        this.executor = executor;
        this.loop = loop;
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
                // When true, runs continuation and then this loop again, both on executor; each
                // step runs only if the one before succeeded.
                return Task.forResult(null).onSuccessTask(continuation, executor).onSuccessTask((Continuation<Void, Task<Void>>) loop.get(), executor);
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
