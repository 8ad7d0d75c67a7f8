/*
 * A one-shot completable task: finish records the result or exception under the lock, then runs
 * the queued callbacks outside it. whenDone queues a callback until completion or dispatches it at
 * once if the task has already ended, so listeners and steps added at any time are each dispatched
 * once to their executor. chain and chainOnSuccess return a new TaskImpl that follow completes
 * from the step's answer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * A task that its maker completes once (setResult or setException). Listeners added before or after that
 * are told on their executor; failure listeners without one run on the main thread.
 */
public final class TaskImpl extends Task {
    /**
     * Callbacks registered before completion; guarded by this task's monitor and emptied by
     * finish.
     */
    private final ArrayList<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public final TaskImpl addOnSuccessListener(Executor executor, TaskSuccessListener listener) {
        whenDone(executor, () -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    public final TaskImpl addOnFailureListener(TaskFailureListener listener) {
        whenDone(TaskExecutorHolder.MAIN, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    public final synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public final synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new IllegalStateException("Task failed", exception);
        }
        return result;
    }

    public final synchronized Exception getException() {
        return exception;
    }

    public final Task chain(Executor executor, TaskStep step) {
        TaskImpl next = new TaskImpl();
        whenDone(executor, () -> next.follow(step, this));
        return next;
    }

    public final Task chainOnSuccess(Executor executor, TaskStep step) {
        TaskImpl next = new TaskImpl();
        whenDone(executor, () -> {
            if (exception != null) {
                next.setException(exception);
            } else {
                next.follow(step, this);
            }
        });
        return next;
    }

    // ends this task as the step's answer for the given task: a value, or the end of a task it gives
    private void follow(TaskStep step, Task done) {
        Object answer;
        try {
            answer = step.then(done);
        } catch (RuntimeException e) {
            setException(e);
            return;
        }
        if (answer instanceof TaskImpl) {
            TaskImpl other = (TaskImpl) answer;
            // A TaskImpl answer is flattened: this task ends with that task's result or exception
            // once it finishes, run inline on the thread that finishes it.
            other.whenDone(Runnable::run, () -> finish(other.result, other.exception));
        } else {
            setResult(answer);
        }
    }

    public final void setResult(Object value) {
        finish(value, null);
    }

    public final void setException(Exception e) {
        finish(null, e);
    }

    private void whenDone(Executor executor, Runnable call) {
        // The executor hand-off is wrapped so it happens at dispatch time, after completion.
        Runnable run = () -> executor.execute(call);
        synchronized (this) {
            if (!complete) {
                waiting.add(run);
                return;
            }
        }
        // Already complete: dispatch now, outside the lock, so executor code never runs while this
        // task's monitor is held.
        run.run();
    }

    private void finish(Object value, Exception e) {
        ArrayList<Runnable> toRun;
        synchronized (this) {
            // Completing twice throws, so a task keeps one outcome; setResult(null) still counts
            // as success because success only means no exception.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            // The queue is copied so callbacks run outside the lock; a callback added after this
            // point sees complete and dispatches itself.
            toRun = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable run : toRun) {
            run.run();
        }
    }
}
