/*
 * Deferred tasks packed into one Runnable that holds three untyped objects and an integer taskId.
 * run switches on taskId, casts the three objects to the types that branch needs, and performs one
 * action. The actions include copying a file range into a pipe, delivering results to callbacks,
 * wiring observers, scheduling events, completing view transitions, and replying to platform or
 * plugin channels. The constructors either fix taskId or take it from the caller. Whoever builds
 * the object must pair the id with objects of the matching types.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.car.app.IOnDoneCallback;
import androidx.car.app.utils.RemoteUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;

import de.mirolio.splus.MainActivity;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingReceiver;
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run. The fixed-id constructors set 10 or 11, the others take it from
     * the caller, and any value outside 0 to 25 reaches the default branch.
     */
    public final int taskId;
    /**
     * The three slots are cast in run to the types the chosen branch expects, so a mismatch shows
     * up only as a ClassCastException when run executes.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes taskId at 10, so run submits the task to the TaskQueue's delegate and reports the
     * outcome to the callback.
     */
    public DispatchRunnable(TaskQueue queue, Task task, Callback callback) {
        this.taskId = 10;
        Map map = Collections.EMPTY_MAP;
        this.first = queue;
        this.second = task;
        this.third = callback;
    }

    /**
     * Stores the dispatcher, request and listener for branches 3 and 4, with the taskId chosen by
     * the caller.
     */
    public DispatchRunnable(Dispatcher dispatcher, Resolver resolver, Request request, Object listener, int taskId) {
        this.taskId = taskId;
        this.first = dispatcher;
        this.second = request;
        this.third = listener;
    }

    /**
     * Same as the TaskQueue form, but fixes taskId at 11 for a BatchQueue.
     */
    public DispatchRunnable(BatchQueue queue, Task task, Callback callback) {
        this.taskId = 11;
        Map map = Collections.EMPTY_MAP;
        this.first = queue;
        this.second = task;
        this.third = callback;
    }

    public DispatchRunnable(Object first, Object second, Object third, int taskId) {
        this.taskId = taskId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public DispatchRunnable(Object first, Object second, Object ignored, Object third, int taskId) {
        this.taskId = taskId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) this.first;
                File file = (File) this.second;
                FileRange range = (FileRange) this.third;
                // Closing the AutoCloseOutputStream also closes the descriptor, so the reader of
                // the pipe sees end of stream whether the copy finishes, stops early or fails.
                try (ParcelFileDescriptor.AutoCloseOutputStream output = new ParcelFileDescriptor.AutoCloseOutputStream(descriptor);
                     FileInputStream input = new FileInputStream(file)) {
                    long toSkip = range.skipBytes;
                    while (toSkip > 0L) {
                        // skip may return 0 before the end of the file. For example, skipBytes 10
                        // with skip always returning 0 reads ten single bytes instead.
                        long skipped = input.skip(toSkip);
                        if (skipped > 0L) {
                            toSkip -= skipped;
                            continue;
                        }
                        // skip() made no progress, fall back to reading single bytes
                        if (input.read() < 0) {
                            break;
                        }
                        toSkip -= 1L;
                    }
                    byte[] buffer = new byte[8192];
                    // a negative length copies up to the end of the file
                    long toCopy = range.copyBytes;
                    while (toCopy != 0L) {
                        // Each read is capped at the buffer size and at what remains. For example,
                        // copyBytes 20000 reads 8192, 8192, then 3616, which leaves 0 and ends the
                        // loop.
                        int read = input.read(buffer, 0, toCopy < 0L ? 8192 : (int) Math.min(8192L, toCopy));
                        if (read <= 0) {
                            break;
                        }
                        output.write(buffer, 0, read);
                        if (toCopy > 0L) {
                            toCopy -= read;
                        }
                    }
                } catch (IOException e) {
                    // An IOException ends the task without any report; the try-with-resources has
                    // already closed both streams.
                    return;
                }
                break;
            }
            case 1: {
                Throwable error = (Throwable) this.first;
                ResultDelivery delivery = (ResultDelivery) this.second;
                List results = (List) this.third;
                // An error takes precedence; results are delivered only when error is null.
                if (error != null) {
                    delivery.callback.onError(error);
                } else {
                    delivery.callback.onResult(results);
                }
                break;
            }
            case 2: {
                Context context = (Context) this.first;
                TwoArgFunction checkCallback = (TwoArgFunction) this.second;
                Handler handler = (Handler) this.third;
                ObservableValue source;
                // Any exception while choosing the source reports false for both values to the
                // callback and skips the observer setup.
                try {
                    Context applicationContext = context.getApplicationContext();
                    Objects.requireNonNull(applicationContext);
                    // Devices with the automotive system feature get an AutomotiveSource; all
                    // others read through a PhoneSource built from the application context.
                    if (applicationContext.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                        source = new AutomotiveSource();
                    } else {
                        source = new PhoneSource(applicationContext);
                    }
                } catch (Exception e) {
                    Boolean no = Boolean.FALSE;
                    checkCallback.invoke(no, no);
                    break;
                }
                ResultHolder resultHolder = new ResultHolder();
                LauncherHolder observerHolder = new LauncherHolder();
                Poller poller = new Poller(resultHolder, source, observerHolder, checkCallback, 2);
                ObserverCallback observer = new ObserverCallback(resultHolder, handler, poller, source, observerHolder, checkCallback);
                // The observer is stored in the shared holder before it is registered, so the
                // Poller, which holds the same holder, can reach it once it runs.
                observerHolder.value = observer;
                source.observeForever(observer);
                // The Poller runs on the given handler 3000 ms after the observer is registered.
                handler.postDelayed(poller, 3000L);
                break;
            }
            case 3: {
                Dispatcher dispatcher = (Dispatcher) this.first;
                Request request = (Request) this.second;
                Listener listener = (Listener) this.third;
                // Branch 3 runs the resolved request at once through execute, while branch 4 below
                // hands it to enqueue instead.
                dispatcher.execute(Resolver.resolve(request), listener);
                break;
            }
            case 4: {
                Dispatcher dispatcher = (Dispatcher) this.first;
                Request request = (Request) this.second;
                QueuedListener listener = (QueuedListener) this.third;
                dispatcher.enqueue(Resolver.resolve(request), listener);
                break;
            }
            case 5: {
                ArrayList subscriptions = (ArrayList) this.first;
                ValueConsumer observer = (ValueConsumer) this.second;
                String name = (String) this.third;
                try {
                    Object found = null;
                    int size = subscriptions.size();
                    int index = 0;
                    while (index < size) {
                        Object candidate = subscriptions.get(index);
                        index++;
                        // The first subscription whose name matches wins; later ones with the same
                        // name stay observed.
                        if (ObjectUtils.areEqual(((Subscription) candidate).getName(), name)) {
                            found = candidate;
                            break;
                        }
                    }
                    Subscription subscription = (Subscription) found;
                    if (subscription != null) {
                        ObservableValue source = subscription.getObservable();
                        // A missing subscription or a null observable leaves nothing to remove,
                        // and an IllegalArgumentException anywhere in this search or removal is
                        // swallowed.
                        if (source != null) {
                            source.removeObserver(observer);
                        }
                    }
                } catch (IllegalArgumentException e) {
                }
                break;
            }
            case 6: {
                Scheduler scheduler = (Scheduler) this.first;
                TransportContext transportContext = (TransportContext) this.second;
                String backendName = transportContext.backendName;
                Event event = (Event) this.third;
                Logger logger = Scheduler.LOGGER;
                try {
                    TransportBackend backend = scheduler.backendRegistry.get(backendName);
                    // An unregistered backend name only logs a warning, and the event is not sent.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        new IllegalArgumentException(message);
                    } else {
                        // The backend decorates the event before a SendTask for it is handed to
                        // the scheduler's executor.
                        Event decorated = ((BackendFactory) backend).decorate(event);
                        scheduler.executor.execute(new SendTask(scheduler, transportContext, decorated, 0));
                    }
                } catch (Exception e) {
                    // Any exception during lookup, decoration or submission is logged with its
                    // message and not rethrown.
                    logger.warning("Error scheduling event " + e.getMessage());
                }
                break;
            }
            case 7: {
                ViewGroup container = (ViewGroup) this.first;
                View view = (View) this.second;
                ViewTransition transition = (ViewTransition) this.third;
                // The container's view transition is ended before the operation is completed with
                // this transition.
                container.endViewTransition(view);
                ((FragmentState) transition.effect.operation).complete(transition);
                break;
            }
            case 8: {
                FragmentState outgoing = (FragmentState) this.first;
                FragmentState incoming = (FragmentState) this.second;
                FragmentTransaction transaction = (FragmentTransaction) this.third;
                TransitionCallbacks outgoingCallbacks = outgoing.callbacks;
                TransitionCallbacks incomingCallbacks = incoming.callbacks;
                boolean reversed = transaction.reversed;
                Default defaults = DefaultsHolder.INSTANCE;
                // A reversed transaction reads the incoming state's callbacks, otherwise the
                // outgoing state's.
                if (reversed) {
                    incomingCallbacks.getEnterTransitionCallback();
                } else {
                    outgoingCallbacks.getEnterTransitionCallback();
                }
                break;
            }
            case 9: {
                TaskQueue queue = (TaskQueue) this.first;
                Runnable whenActive = (Runnable) this.second;
                Runnable otherwise = (Runnable) this.third;
                // isActive is read when the runnable runs, not when it was built, and exactly one
                // of the two runnables runs.
                if (queue.isActive) {
                    whenActive.run();
                } else {
                    otherwise.run();
                }
                break;
            }
            case 10: {
                TaskQueue queue = (TaskQueue) this.first;
                Task task = (Task) this.second;
                Map map = Collections.EMPTY_MAP;
                Callback callback = (Callback) this.third;
                try {
                    // A RuntimeException from submit or from onComplete itself goes to onError,
                    // while an Error propagates out of run without notifying the callback.
                    queue.delegate.submit(task);
                    callback.onComplete(null);
                } catch (RuntimeException e) {
                    callback.onError(e);
                }
                break;
            }
            case 11: {
                BatchQueue queue = (BatchQueue) this.first;
                Task task = (Task) this.second;
                Map map = Collections.EMPTY_MAP;
                Callback callback = (Callback) this.third;
                try {
                    // Same handling as branch 10, against the BatchQueue's delegate.
                    queue.delegate.submit(task);
                    callback.onComplete(null);
                } catch (RuntimeException e) {
                    callback.onError(e);
                }
                break;
            }
            case 12: {
                BatchQueue queue = (BatchQueue) this.first;
                Runnable whenActive = (Runnable) this.second;
                Runnable otherwise = (Runnable) this.third;
                if (queue.isActive) {
                    whenActive.run();
                } else {
                    otherwise.run();
                }
                break;
            }
            case 13: {
                FontRequest request = (FontRequest) this.first;
                EmojiCallback callback = (EmojiCallback) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                try {
                    ProviderConfig config = FontProvider.create(request.source);
                    // A null config becomes a RuntimeException so that it reaches the same failure
                    // path below.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    ProviderHolder holder = config.loader;
                    // The executor is assigned under the holder's lock before load is called.
                    synchronized (holder.lock) {
                        holder.executor = executor;
                    }
                    config.loader.load(new ExecutorCallback(callback, executor));
                } catch (Throwable e) {
                    callback.onFailed(e);
                    executor.shutdown();
                }
                break;
            }
            case 14: {
                IntentHandler intentHandler = (IntentHandler) this.first;
                Intent intent = (Intent) this.second;
                Completion completion = (Completion) this.third;
                try {
                    intentHandler.handleIntent(intent);
                } finally {
                    // The completion is set with null even when handleIntent throws; the exception
                    // then propagates out of run.
                    completion.setResult(null);
                }
                break;
            }
            case 15: {
                FlutterFirebaseCorePlugin.f((CoreRequest) this.first, (Completion) this.second, (FlutterFirebaseCorePlugin) this.third);
                break;
            }
            case 16: {
                FlutterFirebaseMessagingPlugin.p((FlutterFirebaseMessagingPlugin) this.first, (Map) this.second, (Completion) this.third);
                break;
            }
            case 17: {
                FlutterFirebaseMessagingReceiver.a((RemoteMessage) this.first, (Context) this.second, (BroadcastReceiver.PendingResult) this.third);
                break;
            }
            case 18: {
                Canceller canceller = (Canceller) this.first;
                AtomicBoolean done = (AtomicBoolean) this.second;
                MethodChannel.Result result = (MethodChannel.Result) this.third;
                // The canceller runs before the location is reported, and the report passes null
                // as its third argument.
                canceller.cancel();
                DeviceHandler.reportLocation(done, result, null);
                break;
            }
            case 19: {
                DeviceHandler deviceHandler = (DeviceHandler) this.first;
                LauncherHolder errorHolder = (LauncherHolder) this.second;
                LauncherHolder valueHolder = (LauncherHolder) this.third;
                MethodChannel.Result result = deviceHandler.pendingResult;
                if (result != null) {
                    // pendingResult is cleared before replying, so a second run of this branch
                    // finds null and sends nothing.
                    deviceHandler.pendingResult = null;
                    MainActivity activity = deviceHandler.activity;
                    try {
                        // Disabling NFC reader mode is best effort: a missing adapter is skipped
                        // and any exception is swallowed, so the reply is still sent.
                        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
                        if (adapter != null) {
                            adapter.disableReaderMode(activity);
                        }
                    } catch (Exception e) {
                    }
                    Object error = errorHolder.value;
                    // A non-null error holder value is sent as the error code string; otherwise
                    // the value holder's content is sent as success.
                    if (error != null) {
                        result.error((String) error, null, null);
                    } else {
                        result.success(valueHolder.value);
                    }
                }
                break;
            }
            case 20: {
                SessionHolder sessionHolder = (SessionHolder) this.first;
                Token token = (Token) this.second;
                ErrorWrapper wrapper = (ErrorWrapper) this.third;
                SessionState state = sessionHolder.state;
                Throwable error = ((ErrorCarrier) wrapper).error;
                Pending pending = state.pending;
                // only the request that is still pending may be finished
                if (pending != null && token == pending.token) {
                    // pending is cleared before finish, so a second run with the same token finds
                    // null and does nothing.
                    state.pending = null;
                    SessionState.finish(state, pending, false, error, new Action(5, state, error), 2);
                }
                break;
            }
            case 21: {
                ObserverRegistry lifecycle = (ObserverRegistry) this.first;
                Message call = (Message) this.second;
                String callName = (String) this.third;
                try {
                    // A null registry or a state below CREATED skips the call and only logs a
                    // warning.
                    if (lifecycle != null && ((LifecycleHolder) lifecycle).currentState.isAtLeast(LifecycleState.CREATED)) {
                        call.call();
                    } else {
                        Log.w("CarApp.Dispatch", "Lifecycle is not at least created when dispatching " + call);
                    }
                } catch (SerializationException e) {
                    // A SerializationException from the call is logged with the call name and not
                    // rethrown.
                    Log.e("CarApp.Dispatch", "Serialization failure in ".concat(callName), e);
                }
                break;
            }
            case 22: {
                IOnDoneCallback callback = (IOnDoneCallback) this.first;
                String callName = (String) this.second;
                Message call = (Message) this.third;
                try {
                    // The call's return value is sent to the host as the success response.
                    RemoteUtils.sendSuccessResponseToHost(callback, callName, call.call());
                } catch (RuntimeException e) {
                    // A RuntimeException is both sent to the host and passed to
                    // ErrorReporter.report, while a SerializationException is only sent to the
                    // host.
                    RemoteUtils.sendFailureResponseToHost(callback, callName, e);
                    ErrorReporter.report(e);
                } catch (SerializationException e) {
                    RemoteUtils.sendFailureResponseToHost(callback, callName, e);
                }
                break;
            }
            case 23: {
                ScannerHandler scanner = (ScannerHandler) this.first;
                Activity activity = scanner.activity;
                GmsDocumentScanningResult scanResult = (GmsDocumentScanningResult) this.second;
                MethodChannel.Result result = (MethodChannel.Result) this.third;
                try {
                    // The result map is built on the current thread; only the reply, success or
                    // failure, is posted to the activity's UI thread.
                    Map map = scanner.buildResult(scanResult);
                    activity.runOnUiThread(new RecognitionTimeout(26, result, map));
                } catch (Exception e) {
                    activity.runOnUiThread(new ErrorRunnable(result, e));
                }
                break;
            }
            case 24: {
                ((ShortcutBuilder) this.first).addEntry((ShortcutInfoData) this.second, (Map.Entry) this.third);
                break;
            }
            case 25: {
                WebViewClientProxyApi.WebViewClientImpl.e((WebViewClientProxyApi.WebViewClientImpl) this.first, (WebView) this.second, (WebResourceRequest) this.third);
                break;
            }
            // Reached by every taskId not listed above, including 26 and any negative value.
            default: {
                WebViewClientProxyApi.WebViewClientImpl.s((WebViewClientProxyApi.WebViewClientImpl) this.first, (WebView) this.second, (ClientCertRequest) this.third);
                break;
            }
        }
    }
}
