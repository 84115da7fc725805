/*
 * Holds the outcome of work that finishes later and chains further work onto it. Only a
 * CompletionSource completes a task, through complete, which records the outcome under the task's
 * lock and then, outside the lock, starts every continuation queued in pending. continueWith is
 * the base that the other chaining methods build on: whenAll calls it directly, onSuccessTask and
 * continueWhile go through continueWithTask, and continueWithTask goes through continueWith. With
 * the IMMEDIATE executor a continuation runs on whichever thread completes the task, as a nested
 * call on that thread's stack.
 */
package app.bootstrap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The result of work that completes later: a result, an error or cancellation. Continuations added
 * before completion run when it completes; those added after run at once on their executor.
 */
public class Task<TResult> {
    /**
     * Runs each runnable on the calling thread.
     */
    private static final Executor IMMEDIATE = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            // Nothing is queued or handed to another thread, so a long chain of continuations runs
            // as nested calls on one stack.
            runnable.run();
        }
    };

    /**
     * Guards every field below; the getters take it too, so a reader on another thread sees the
     * values that complete wrote.
     */
    private final Object lock = new Object();
    private boolean complete;
    private boolean cancelled;
    private TResult result;
    private Exception error;
    /**
     * Starts the continuations added before completion; null once completed.
     */
    private List<Runnable> pending = new ArrayList<Runnable>();

    /**
     * Private so that a task is only created, and completed, by a CompletionSource.
     */
    private Task() {
    }

    /**
     * Each of these three factories returns a task that is already complete, so any continuation
     * added to it starts at once.
     */
    public static <TResult> Task<TResult> forResult(TResult value) {
        CompletionSource<TResult> source = new CompletionSource<TResult>();
        source.setResult(value);
        return source.getTask();
    }

    public static <TResult> Task<TResult> forError(Exception error) {
        CompletionSource<TResult> source = new CompletionSource<TResult>();
        source.setError(error);
        return source.getTask();
    }

    public static <TResult> Task<TResult> cancelled() {
        CompletionSource<TResult> source = new CompletionSource<TResult>();
        source.setCancelled();
        return source.getTask();
    }

    /**
     * Completes once every task has; see WhenAllContinuation for how errors and cancellation
     * combine.
     */
    @SuppressWarnings("unchecked")
    public static Task<Void> whenAll(Collection<? extends Task<?>> tasks) {
        // With no tasks no continuation would ever be attached, so the finished task is produced
        // here instead.
        if (tasks.isEmpty()) {
            return forResult(null);
        }
        CompletionSource<Void> source = new CompletionSource<Void>();
        // Every task gets this one continuation, which shares one error list, one cancel flag and
        // a counter that starts at the number of tasks; a task listed twice is counted twice and
        // has the continuation added twice.
        WhenAllContinuation continuation = new WhenAllContinuation(new Object(), new ArrayList<Exception>(),
                new AtomicBoolean(false), new AtomicInteger(tasks.size()), source);
        for (Task<?> task : tasks) {
            ((Task<Object>) task).continueWith(continuation, IMMEDIATE);
        }
        return source.getTask();
    }

    public boolean isCompleted() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    /**
     * Faulted only when an error object is stored, so a task completed through setError(null)
     * reads as neither faulted nor cancelled.
     */
    public boolean isFaulted() {
        return getError() != null;
    }

    public TResult getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public Exception getError() {
        synchronized (lock) {
            return error;
        }
    }

    public <TContinuationResult> Task<TContinuationResult> continueWith(
            final Continuation<TResult, TContinuationResult> continuation, final Executor executor) {
        final CompletionSource<TContinuationResult> source = new CompletionSource<TContinuationResult>();
        // The executor is reached only when start runs, so a continuation added early is not
        // scheduled until this task completes.
        Runnable start = new Runnable() {
            @Override
            public void run() {
                executor.execute(new CompletionRunnable(continuation, Task.this, source));
            }
        };
        // The check and the enqueue share the lock with complete, so a continuation is either
        // queued before complete takes the pending list or finds complete set and starts below; it
        // cannot be lost between the two.
        synchronized (lock) {
            if (!complete) {
                pending.add(start);
                return source.getTask();
            }
        }
        // Started after the lock is released, so neither the executor nor the continuation runs
        // while this task's lock is held.
        start.run();
        return source.getTask();
    }

    public <TContinuationResult> Task<TContinuationResult> continueWithTask(
            Continuation<TResult, Task<TContinuationResult>> continuation) {
        return continueWithTask(continuation, IMMEDIATE);
    }

    /**
     * The returned task completes as the task that the continuation returns does.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWithTask(
            final Continuation<TResult, Task<TContinuationResult>> continuation, Executor executor) {
        final CompletionSource<TContinuationResult> source = new CompletionSource<TContinuationResult>();
        // This outer continuation only launches the work; its own returned task is discarded, and
        // source alone carries the outcome.
        continueWith(new Continuation<TResult, Void>() {
            @Override
            public Void then(Task<TResult> task) {
                Task<TContinuationResult> next;
                try {
                    next = continuation.then(task);
                } catch (Exception e) {
                    // A throw from the continuation faults the returned task directly, without any
                    // inner task.
                    source.setError(e);
                    return null;
                }
                // A null task counts as success with a null result, so a continuation that has
                // nothing further to wait for may return null.
                if (next == null) {
                    source.setResult(null);
                    return null;
                }
                next.continueWith(new Continuation<TContinuationResult, Void>() {
                    @Override
                    public Void then(Task<TContinuationResult> next) {
                        // Cancellation is checked first, then the error; only when neither applies
                        // is the inner result copied.
                        if (next.isCancelled()) {
                            source.setCancelled();
                        } else if (next.isFaulted()) {
                            source.setError(next.getError());
                        } else {
                            source.setResult(next.getResult());
                        }
                        return null;
                    }
                }, IMMEDIATE);
                return null;
            }
        }, executor);
        return source.getTask();
    }

    /**
     * Runs the continuation only when this task succeeded; see AndThenContinuation.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <TContinuationResult> Task<TContinuationResult> onSuccessTask(
            Continuation<TResult, Task<TContinuationResult>> continuation, Executor executor) {
        return continueWithTask(new AndThenContinuation(this, continuation), executor);
    }

    /**
     * After this task, runs the continuation for as long as the predicate answers true.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<Void> continueWhile(Callable<Boolean> predicate, Continuation<Void, Task<Void>> continuation,
                                    Executor executor) {
        // ConditionalContinuation is given the holder that will contain it, because it cannot be
        // handed a reference to itself before it exists; set fills the holder straight after
        // construction.
        Holder<Continuation> loop = new Holder<Continuation>();
        loop.set(new ConditionalContinuation(this, predicate, continuation, executor, loop));
        return continueWithTask(loop.get(), executor);
    }

    private void complete(TResult result, Exception error, boolean cancelled) {
        List<Runnable> started;
        synchronized (lock) {
            // A task completes once; later calls leave it as it is.
            if (complete) {
                return;
            }
            complete = true;
            this.result = result;
            this.error = error;
            this.cancelled = cancelled;
            // Taking the list and nulling pending under the lock hands every queued start to this
            // one call; a second complete returns early above.
            started = pending;
            pending = null;
        }
        // Run after the lock is released, in the order they were added, so continuations that read
        // this task or add new ones are not made to wait on a lock held across their work.
        for (Runnable start : started) {
            start.run();
        }
    }

    /**
     * Completes its task, once.
     */
    public static class CompletionSource<T> {
        /**
         * Each source creates its own task; the first set call decides the outcome, and complete
         * ignores any later one.
         */
        private final Task<T> task = new Task<T>();

        public Task<T> getTask() {
            return task;
        }

        public void setResult(T result) {
            task.complete(result, null, false);
        }

        public void setError(Exception error) {
            task.complete(null, error, false);
        }

        public void setCancelled() {
            task.complete(null, null, true);
        }
    }
}
