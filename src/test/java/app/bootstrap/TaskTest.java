/*
 * Unit tests of Task's chaining, looping, joining and error handling, each run on an inline
 * executor so that every outcome can be read as soon as the chain has been built.
 */
package app.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class TaskTest {
    private static final Executor NOW = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            runnable.run();
        }
    };

    /**
     * Adds one to the result; it must not run on a faulted or cancelled task, because getResult
     * would be null and unboxing it would throw.
     */
    private static final Continuation<Integer, Task<Integer>> PLUS_ONE = new Continuation<Integer, Task<Integer>>() {
        @Override
        public Task<Integer> then(Task<Integer> task) {
            return Task.forResult(task.getResult() + 1);
        }
    };

    @Test
    public void continueWithPassesResultOn() {
        Task<String> task = Task.forResult(2).continueWith(new Continuation<Integer, String>() {
            @Override
            public String then(Task<Integer> task) {
                return "got " + task.getResult();
            }
        }, NOW);
        assertEquals("got 2", task.getResult());
    }

    @Test
    public void onSuccessTaskChainsAndFaultSkipsIt() {
        // 1 becomes 2 and then 3.
        assertEquals(Integer.valueOf(3), Task.forResult(1).onSuccessTask(PLUS_ONE, NOW).onSuccessTask(PLUS_ONE, NOW).getResult());

        Exception error = new Exception("failed");
        // The same error object reaches the end, neither copied nor wrapped.
        Task<Integer> faulted = Task.<Integer>forError(error).onSuccessTask(PLUS_ONE, NOW);
        assertSame(error, faulted.getError());
        assertTrue(Task.<Integer>cancelled().onSuccessTask(PLUS_ONE, NOW).isCancelled());
    }

    @Test
    public void continueWhileLoopsUntilPredicateIsFalse() {
        final int[] count = {0};
        Task<Void> loop = Task.forResult(null).continueWhile(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Answers true for counts 0, 1 and 2, so the body runs three times, and each null
                // it returns counts as a finished round.
                return count[0] < 3;
            }
        }, new Continuation<Void, Task<Void>>() {
            @Override
            public Task<Void> then(Task<Void> task) {
                count[0]++;
                return null;
            }
        }, NOW);
        assertTrue(loop.isCompleted());
        assertEquals(3, count[0]);
    }

    @Test
    public void whenAllCombinesErrorsAndCancellation() {
        Task<Void> succeeded = Task.whenAll(Arrays.asList(Task.forResult(1), Task.forResult("a")));
        assertTrue(succeeded.isCompleted());
        assertFalse(succeeded.isFaulted() || succeeded.isCancelled());

        Exception first = new Exception("1");
        Exception second = new Exception("2");
        // A single error is passed on unwrapped.
        assertSame(first, Task.whenAll(Arrays.asList(Task.forResult(1), Task.forError(first))).getError());
        AggregateException both = (AggregateException) Task.whenAll(
                Arrays.asList(Task.forError(first), Task.cancelled(), Task.forError(second))).getError();
        assertEquals(Arrays.asList(first, second), both.getErrors());
        // With no error, one cancelled task makes the joined task cancelled.
        assertTrue(Task.whenAll(Arrays.asList(Task.forResult(1), Task.cancelled())).isCancelled());
    }

    @Test
    public void thrownExceptionFaultsTheReturnedTask() {
        final Exception error = new Exception("thrown");
        Task<Object> task = Task.forResult(1).continueWith(new Continuation<Integer, Object>() {
            @Override
            public Object then(Task<Integer> task) throws Exception {
                throw error;
            }
        }, NOW);
        assertSame(error, task.getError());
    }

    @Test
    public void continuationAddedBeforeCompletionRunsWhenSourceIsSet() {
        Task.CompletionSource<Integer> source = new Task.CompletionSource<Integer>();
        Task<Integer> next = source.getTask().onSuccessTask(PLUS_ONE, NOW);
        // Nothing runs before the source is set; setResult(4) then runs PLUS_ONE, giving 5.
        assertFalse(next.isCompleted());
        source.setResult(4);
        assertEquals(Integer.valueOf(5), next.getResult());
    }
}
