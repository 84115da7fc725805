/*
 * Attached to every task in a group, it records each task's error or cancellation in shared state
 * and lets the last task to finish complete the combined task. All instances share one lock, error
 * list, cancelled flag, remaining counter and completer, and remaining must start at the number of
 * tasks.
 */
package app.bootstrap;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

final class WhenAllContinuation implements Continuation<Object, Void> {

    final Object lock;
    final ArrayList<Exception> errors;
    final AtomicBoolean cancelled;
    final AtomicInteger remaining;
    final Task.CompletionSource<Void> completer;

    WhenAllContinuation(Object lock, ArrayList<Exception> errors, AtomicBoolean cancelled, AtomicInteger remaining, Task.CompletionSource<Void> completer) {
        this.lock = lock;
        this.errors = errors;
        this.cancelled = cancelled;
        this.remaining = remaining;
        this.completer = completer;
    }

    @Override
    public Void then(final Task<Object> task) {
        if (task.isFaulted()) {
            synchronized (lock) {
                errors.add(task.getError());
            }
        }

        if (task.isCancelled()) {
            cancelled.set(true);
        }

        // The last finished task completes the combined result.
        if (remaining.decrementAndGet() == 0) {
            // A single error is passed on as is, and several are wrapped in an AggregateException;
            // errors win over cancellation. For example, with remaining at 3, one faulted and one
            // cancelled task, the third call brings it to 0 and sets that one error.
            if (errors.size() != 0) {
                if (errors.size() == 1) {
                    completer.setError(errors.get(0));
                } else {
                    completer.setError(new AggregateException(errors));
                }
            } else if (cancelled.get()) {
                completer.setCancelled();
            } else {
                completer.setResult(null);
            }
        }

        return null;
    }
}
