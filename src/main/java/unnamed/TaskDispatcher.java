/*
 * Runs one of twelve small jobs on a target object, picking the job by the taskId given at
 * construction. This lets a single Runnable class carry many deferred actions, such as lifecycle
 * dispatch, preference writes and shutting down threads and executors. The target must have the
 * type its case casts to, or run throws ClassCastException. Any Throwable, checked ones included,
 * is rethrown unchanged through sneakyRethrow.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.HandlerThread;
import android.util.Log;

import de.mirolio.splus.geraete.StempelKachel;

import io.flutter.plugin.platform.PlatformViewsController;

import java.io.File;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class TaskDispatcher implements Runnable {

    /**
     * Ids 0 to 10 have their own case; every other value falls to the SubscriptionTask default.
     */
    public final int taskId;

    public final Object target;

    public TaskDispatcher(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            switch (this.taskId) {
                case 0:
                    PlatformViewsController.b((PlatformViewsController) this.target);
                    return;
                case 1:
                    ((ViewEntry) this.target).update();
                    return;
                case 2: {
                    LifecycleState state = (LifecycleState) this.target;
                    LifecycleEventRegistry registry = state.registry;
                    // ON_PAUSE fires only when nothing is resumed. ON_STOP then needs zero started
                    // and a pause already sent, now or on an earlier run, which keeps pause before
                    // stop.
                    if (state.resumedCount == 0) {
                        state.pauseSent = true;
                        registry.handleEvent(LifecycleEvent.ON_PAUSE);
                    }
                    if (state.startedCount == 0 && state.pauseSent) {
                        registry.handleEvent(LifecycleEvent.ON_STOP);
                        state.stopSent = true;
                    }
                    return;
                }
                case 3: {
                    ScannerHandler scannerHandler = (ScannerHandler) this.target;
                    try {
                        ScannerHandler.clearCache(new File(scannerHandler.context.getCacheDir(), "scans"));
                    } catch (Exception ignored) {
                        // cache cleanup is best effort
                    }
                    return;
                }
                case 4: {
                    PrefsWriter writer = (PrefsWriter) this.target;
                    // Locking pending keeps other threads from changing the list while it is
                    // joined. Each entry is followed by the separator, so entries a and b with
                    // separator ; store a;b;.
                    synchronized (writer.pending) {
                        SharedPreferences.Editor editor = writer.prefs.edit();
                        String key = writer.key;
                        StringBuilder builder = new StringBuilder();
                        for (String entry : writer.pending) {
                            builder.append(entry);
                            builder.append(writer.separator);
                        }
                        // apply writes asynchronously, so this runnable does not wait for the
                        // disk.
                        editor.putString(key, builder.toString()).apply();
                        return;
                    }
                }
                case 5: {
                    CallbackHolder holder = (CallbackHolder) this.target;
                    int status = StempelKachel.defaultStatus;
                    holder.notifyCallback();
                    return;
                }
                case 6: {
                    AbstractMap requests = ((ShortcutBuilder) this.target).requests;
                    // Every pending operation in the map is closed; a null map is skipped.
                    if (requests != null) {
                        for (PendingOperation operation : (Collection<PendingOperation>) requests.values()) {
                            operation.close();
                        }
                    }
                    return;
                }
                case 7:
                    ((ScanSession) this.target).end();
                    return;
                case 8: {
                    HandlerThread handlerThread = (HandlerThread) this.target;
                    // quit stops the looper, then join waits up to 1000 ms for the thread to end;
                    // an interrupt there is rethrown through sneakyRethrow.
                    handlerThread.quit();
                    handlerThread.join(1000L);
                    return;
                }
                case 9: {
                    ExecutorService service = (ExecutorService) this.target;
                    // shutdownNow interrupts running tasks, and awaitTermination then waits at
                    // most one second before run returns.
                    service.shutdownNow();
                    service.awaitTermination(1L, TimeUnit.SECONDS);
                    return;
                }
                case 10: {
                    IntentTask task = (IntentTask) this.target;
                    // Logs under the FirebaseMessaging tag, then completes the task's completion
                    // with null.
                    Log.w("FirebaseMessaging",
                            "Service took too long to process intent: " + task.intent.getAction() + " finishing.");
                    task.completion.complete(null);
                    return;
                }
                default: {
                    SubscriptionTask subsTask = (SubscriptionTask) this.target;
                    TaskQueue queue = (TaskQueue) subsTask.owner;
                    // The default case posts a SuccessListenerAdapter with code 19 onto the
                    // owner's TaskQueue instead of running the work here.
                    queue.post(new SuccessListenerAdapter(19, subsTask));
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as InterruptedException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
