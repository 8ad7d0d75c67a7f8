/*
 * One class serving many unrelated callback roles: the kind field picks the role, and the fields
 * first and second carry the two values that role captured. Each callback method casts first and
 * second to the types its role expects, switching on kind where one interface covers several
 * roles, so pairing a kind with the wrong method fails with a ClassCastException. Roles include
 * loading stored events with their metadata, deleting or counting dropped events, forwarding
 * signals, car host calls, component factories, permission results, credential failures, Flutter
 * method calls and surface requests. All fields are final, so instances hold no mutable state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.os.Trace;
import android.util.Log;

import androidx.car.app.CarAppPermissionActivity;
import androidx.car.app.IOnRequestPermissionsListener;
import androidx.car.app.IStartCarApp;
import androidx.car.app.notification.CarAppNotificationBroadcastReceiver;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.mlkit.nl.translate.Translator;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin;
import io.flutter.plugins.quickactions.AndroidQuickActionsFlutterApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class SwitchDispatcher implements BasicMessageChannel.Reply, MethodChannel.MethodCallHandler, GuardedWork, ActivityResultHandler, ComponentCreator, TaskCompleteListener, TaskFailureListener, SignalListener, HostCall, StoreFunction, FutureResolver, TaskStep {
    /**
     * This constructor stores its arguments in reverse order: the parameter second comes before
     * first.
     */
    public SwitchDispatcher(Serializable second, Object first, int kind) {
        // Each argument goes into the field of the same name, just as in the other constructor;
        // only the parameter order and the Serializable type of second differ.
        this.kind = kind;
        this.second = second;
        this.first = first;
    }


    /**
     * Selects the role; only some methods branch on it, and the others ignore it.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Chooses YUV output only when the request's config supports it and the settings prefer it,
     * and the default format otherwise. After the owner and state checks, the renderer is
     * reconfigured with its current input only when the format actually changes, so repeating the
     * same settings does no further work.
     */
    public void applySettings(SurfaceSettings settings) {
        PreviewSession session = (PreviewSession)this.first;
        SurfaceRequestHandle request = (SurfaceRequestHandle)this.second;
        OutputFormat format = OutputFormat.DEFAULT;
        if (request.config.isYuvSupported() && settings.preferYuv) {
            format = OutputFormat.YUV;
        }

        Renderer renderer = session.renderer;
        RendererChecks.checkOwner(renderer.owner, true);
        RendererChecks.checkState(renderer.state);
        if (renderer.outputFormat != format) {
            renderer.outputFormat = format;
            renderer.reconfigure(renderer.currentInput);
        }
    }

    /**
     * Runs against the given database: loads up to config.loadBatchSize events for the context's
     * priority, tops the batch up from the other priorities in enum order, then attaches each
     * event's metadata rows and returns the list.
     */
    @Override
    public final Object apply(final Object db) {
        final EventStore store = (EventStore)this.first;
        final EventContext context = (EventContext)this.second;
        final SQLiteDatabase database = (SQLiteDatabase)db;

        EventStoreConfig config = store.config;
        final ArrayList events = store.loadEvents(database, context, config.loadBatchSize);

        // Fill the remaining batch with events of the other priorities
        for (EventPriority priority : EventPriority.values()) {
            // The context's own priority was loaded above, so it is skipped; with a batch size of
            // 50 and 30 events already loaded, the next priority may add at most 20.
            if (priority != context.priority) {
                int remaining = config.loadBatchSize - events.size();
                if (remaining <= 0) {
                    break;
                }
                EventContextBuilder builder = EventContext.builder();
                builder.setBackendName(context.backendName);
                if (priority == null) {
                    ValueChecks.reportMissing("Null priority");
                    return null;
                }
                builder.priority = priority;
                // Backend name and extras carry over, so only the priority differs from the
                // original context.
                builder.extras = context.extras;
                events.addAll(store.loadEvents(database, builder.build(), remaining));
            }
        }

        HashMap metadataById = new HashMap();
        // Builds an IN clause from the event ids; for example, ids 3, 7 and 9 give event_id IN
        // (3,7,9).
        StringBuilder sb = new StringBuilder("event_id IN (");

        for (int i = 0; i < events.size(); ++i) {
            sb.append(((PersistedEvent)events.get(i)).id);
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }

        sb.append(')');

        Cursor query = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);

        try {
            while (query.moveToNext()) {
                long eventId = query.getLong(0);
                Set<EventMetadata> metadata = (Set<EventMetadata>)metadataById.get(eventId);
                if (metadata == null) {
                    metadata = new HashSet<>();
                    metadataById.put(eventId, metadata);
                }
                metadata.add(new EventMetadata(query.getString(1), query.getString(2)));
            }
        } finally {
            query.close();
        }

        ListIterator iterator = events.listIterator();

        while (iterator.hasNext()) {
            PersistedEvent event = (PersistedEvent)iterator.next();
            long id = event.id;
            if (!metadataById.containsKey(id)) {
                continue;
            }

            EventBuilder eventBuilder = event.event.toBuilder();
            for (EventMetadata metadata : (Set<EventMetadata>)metadataById.get(id)) {
                eventBuilder.addMetadata(metadata.name, metadata.value);
            }

            EventContext eventContext = event.context;
            StoredEvent built = eventBuilder.build();
            // The event is rebuilt with its metadata and replaced in place through the iterator,
            // keeping its id, context and position in the list.
            iterator.set(new PersistedEvent(id, eventContext, built));
        }
        return events;
    }

    /**
     * Kind 21 deletes the events whose ids are in the given Iterable and skips the statement when
     * it is empty; any other kind reads second as a map of string keys to counts and records each
     * count as dropped for an invalid payload.
     */
    @Override
    public Object execute() {
        Object value = this.second;
        EventUploader uploader = (EventUploader)this.first;
        switch (this.kind) {
            case 21: {
                Iterable ids = (Iterable)value;
                EventStore store = (EventStore)uploader.eventStore;
                // getClass acts as a null check, throwing a NullPointerException before any work
                // if the store is null.
                store.getClass();
                if (ids.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in ".concat(EventStore.toIdList(ids));
                    store.getDatabase().compileStatement(sql).execute();
                }
                return null;
            } default: {
                for (Map.Entry entry : (Set<Map.Entry>)((HashMap)value).entrySet()) {
                    ((EventStore)uploader.metricsStore).recordDropped(((Integer)entry.getValue()).intValue(), DropReason.INVALID_PAYLOD, (String)entry.getKey());
                }
                return null;
            }
        }
    }

    /**
     * Passes first on to the listener in second unchanged; kind 15 and the other kinds differ only
     * in the type first is cast to, so a value of the wrong type fails before the listener sees
     * it.
     */
    @Override
    public void onSignal(Signal signal) {
        switch (this.kind) {
            case 15: {
                SourceSignal value = (SourceSignal)this.first;
                ((SignalListener)this.second).onSignal(value);
                return;
            } default: {
                StoreSignal forwarded = (StoreSignal)this.first;
                ((SignalListener)this.second).onSignal(forwarded);
                return;
            }
        }
    }

    /**
     * Kind 3 starts the car app with the intent in second. Any other kind fetches the
     * "constraints" host and runs the dispatch against it, returning its result, or logs and
     * returns null when no host is available.
     */
    @Override
    public Object call() throws RemoteException {
        Object result = null;
        if (this.kind != 3) {
            androidx.car.app.HostDispatcher hostSource = (androidx.car.app.HostDispatcher)this.first;
            HostDispatch dispatch = (HostDispatch)this.second;
            IInterface host = hostSource.getHost("constraints");
            if (host == null) {
                Log.e("CarApp.Dispatch", "Could not retrieve host while dispatching call getContentLimit");
            } else {
                result = dispatch.dispatch(host);
            }
        } else {
            IStartCarApp starter = (IStartCarApp)this.first;

            Intent intent = (Intent)this.second;
            int unused = CarAppNotificationBroadcastReceiver.a;
            starter.startCarApp(intent);
        }
        return result;
    }

    /**
     * Kind 5 wraps the delegate factory's create in a trace section named by second. Any other
     * kind builds a VersionEntry that pairs that name with a device or app value chosen by the
     * extractor's kind, using an empty string when the value is unavailable.
     */
    @Override
    public final Object create(final ComponentSource source) {
        final String name = (String)this.second;
        if (this.kind != 5) {
            final ValueExtractor extractor = (ValueExtractor)this.first;
            final Context context = (Context)source.get(Context.class);
            final String missing = "";
            String label;
            // Extractor kind 7 gives the target SDK, 8 the minimum SDK, 9 a device form factor and
            // anything else the installer package name; a target SDK of 34 yields the label "34".
            switch (extractor.kind) {
                case 7: {
                    final ApplicationInfo applicationInfo = context.getApplicationInfo();
                    label = missing;
                    if (applicationInfo != null) {
                        label = String.valueOf(applicationInfo.targetSdkVersion);
                    }
                    break;
                }
                case 8: {
                    final ApplicationInfo applicationInfo = context.getApplicationInfo();
                    label = missing;
                    if (applicationInfo != null) {
                        label = String.valueOf(applicationInfo.minSdkVersion);
                    }
                    break;
                }
                case 9: {
                    // The feature checks run in order, so a device reporting both television and
                    // watch is labelled tv; embedded is queried only on API 26 and above.
                    if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                        label = "tv";
                    } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                        label = "watch";
                    } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                        label = "auto";
                    } else if (Build.VERSION.SDK_INT >= 26) {
                        label = missing;
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            label = "embedded";
                        }
                    } else {
                        label = missing;
                    }
                    break;
                }
                default: {
                    final String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                    label = missing;
                    if (installerPackageName != null) {
                        label = FirebaseCommonRegistrar.safeValue(installerPackageName);
                    }
                    break;
                }
            }
            return new VersionEntry(name, label);
        }
        else {
            final TracedFactory factory = (TracedFactory)this.first;
            try {
                // endSection in finally closes the section even when the delegate throws, keeping
                // begin and end calls paired on this thread.
                Trace.beginSection(name);
                return factory.delegate.create(source);
            }
            finally {
                Trace.endSection();
            }
        }
    }

    @Override
    public void onActivityResult(Object object) {
        switch (this.kind) {
            // Splits the permission results into granted and denied names, counting a missing or
            // false value as denied, then reports both arrays to the listener and finishes the
            // activity.
            case 4: {
                Activity activity;
                Map<String, Boolean> results;
                IOnRequestPermissionsListener listener;
                ArrayList<String> granted;
                ArrayList<String> denied;
                int n;
                Boolean value;
                activity = (CarAppPermissionActivity)this.first;
                listener = (IOnRequestPermissionsListener)this.second;
                results = (Map<String, Boolean>)object;
                n = CarAppPermissionActivity.T;
                granted = new ArrayList<>();
                denied = new ArrayList<>();
                for (Map.Entry<String, Boolean> entry : results.entrySet()) {
                    value = entry.getValue();
                    if (value != null && value) {
                        granted.add(entry.getKey());
                    }
                    else {
                        denied.add(entry.getKey());
                    }
                }
                try {
                    listener.onRequestPermissionsResult(granted.toArray(new String[0]), denied.toArray(new String[0]));
                }
                catch (RemoteException ex) {
                    Log.e("CarApp", "CarAppService dead when accepting/rejecting permissions", ex);
                }
                // Reached after success and after a RemoteException alike, since the exception is
                // only logged.
                activity.finish();
                return;
            }
            default:
                // The launcher held in holder is unregistered before the result is reported, and
                // an absent launcher is skipped.
                final LauncherHolder holder = (LauncherHolder)this.second;
                final PermissionResultCallback callback = (PermissionResultCallback)this.first;
                final Map map = (Map)object;

                final PermissionLauncher launcher = (PermissionLauncher)holder.value;
                if (launcher != null) {
                    launcher.unregister();
                }
                // getClass throws a NullPointerException on a null result map before any value is
                // read.
                map.getClass();
                // Granted as soon as any requested permission was granted
                boolean granted = false;
                // An empty map yields false; for {camera: false, location: true} the loop stops at
                // location and reports true.
                if (!map.isEmpty()) {
                    final Collection values = map.values();
                    if (values == null || !values.isEmpty()) {
                        final Iterator iterator = values.iterator();
                        while (iterator.hasNext()) {
                            if ((Boolean)iterator.next()) {
                                granted = true;
                                break;
                            }
                        }
                    }
                }
                callback.onResult(granted);
                return;
        }
    }

    /**
     * Kind 9 hands the intent in second to the intent handler and ignores the task; every other
     * kind passes the plugin, the Flutter result and the task to FlutterFirebaseMessagingPlugin.q.
     */
    @Override
    public void onComplete(final Task task) {
        switch (this.kind) {
            default:
                FlutterFirebaseMessagingPlugin.q((FlutterFirebaseMessagingPlugin)this.first, (MethodChannel.Result)this.second, task);
                return;
            case 9:
                final IntentHandler handler = (IntentHandler)this.first;
                final Intent intent = (Intent)this.second;
                handler.handle(intent);
        }
    }

    /**
     * Turns a failed task into the role's error report: kinds 6 and 7 build a credential error for
     * their controller, kind 12 reports a null location, and other kinds close the translator and
     * send a Flutter error.
     */
    @Override
    public void onFailure(Exception ex) {
        final int kind = this.kind;
        switch (kind) {
            case 6: {
                final SignInController controller = (SignInController)this.first;
                final CancellationSignal cancellationSignal = (CancellationSignal)this.second;
                String errorType;
                // The failure counts as interrupted only when it is an ApiFailure whose status
                // code is in the retryable set; anything else counts as no credentials.
                if (ex instanceof ApiFailure && CredentialErrors.retryableCodes.contains(((ApiFailure)ex).status.statusCode)) {
                    errorType = "GET_INTERRUPTED";
                }
                else {
                    errorType = "GET_NO_CREDENTIALS";
                }
                final String message = "During begin sign in, failure response from one tap: " + ex.getMessage();
                final int hashCode = errorType.hashCode();
                GetCredentialError error;
                // Each integer comparison is backed by equals, so only an exact string match picks
                // an error type, and an unmatched string becomes a GetCredentialFailure with 1.
                if (hashCode == -1567968963 && errorType.equals("GET_CANCELED_TAG")) {
                    error = new GetCancelledError(message);
                }
                else if (hashCode == -154594663 && errorType.equals("GET_INTERRUPTED")) {
                    error = new GetCredentialFailure(0, message);
                }
                else if (hashCode == 1996705159 && errorType.equals("GET_NO_CREDENTIALS")) {
                    error = new NoCredentialsError(message);
                }
                else {
                    error = new GetCredentialFailure(1, message);
                }
                CredentialProviderPlayServicesImpl.Companion.getClass();
                // The error is delivered on the controller's executor only if the cancellation
                // signal has not fired, so a cancelled request gets no callback from here.
                if (!CancellationChecks.isCancelled(cancellationSignal)) {
                    controller.getExecutor().execute(new SignInCallback(controller, error, 0));
                }
                return;
            }
            case 7: {
                final CreateCredentialController controller = (CreateCredentialController)this.first;
                final CancellationSignal cancellationSignal = (CancellationSignal)this.second;
                String errorType;
                if (ex instanceof ApiFailure && CredentialErrors.retryableCodes.contains(((ApiFailure)ex).status.statusCode)) {
                    errorType = "CREATE_INTERRUPTED";
                }
                else {
                    errorType = "CREATE_UNKNOWN";
                }
                final String message = "During create public key credential, fido registration failure: " + ex.getMessage();
                // Interrupted maps to a CreateCredentialFailure with 0, and any other string
                // except the cancel tag to one with 1.
                final CreateCredentialError error = errorType.equals("CREATE_CANCELED") ? new CreateCancelledError(message)
                        : errorType.equals("CREATE_INTERRUPTED") ? new CreateCredentialFailure(0, message) : new CreateCredentialFailure(1, message);
                CredentialProviderPlayServicesImpl.Companion.getClass();
                if (!CancellationChecks.isCancelled(cancellationSignal)) {
                    final Executor executor = controller.executor;
                    // A missing executor goes to KotlinChecks.throwUninitialized, and throw null
                    // makes sure the method cannot continue either way.
                    if (executor == null) {
                        KotlinChecks.throwUninitialized("executor");
                        throw null;
                    }
                    executor.execute(new CreateCallback(controller, error, 2));
                }
                return;
            }
            case 12:
                DeviceHandler.reportLocation((AtomicBoolean)this.first, (MethodChannel.Result)this.second, null);
                return;
            default:
                final Translator translator = (Translator)this.first;
                final MethodChannel.Result result = (MethodChannel.Result)this.second;
                // The translator is closed on every failure before the Flutter result is
                // completed.
                translator.close();
                String message = ex.getMessage();
                if (message == null) {
                    message = "";
                }
                String code = "fehler";
                // A message mentioning "model" selects the code "modell_fehlt" instead of
                // "fehler"; the empty-string fallback serves only this check, and the original
                // message, which may be null, is what gets sent.
                if (StringChecks.contains(message, "model", true)) {
                    code = "modell_fehlt";
                }
                result.error(code, ex.getMessage(), null);
                return;
        }
    }

    /**
     * Handles four Flutter method names using the context and an optional ready listener from
     * first and second; any other name, or a null method, is answered with notImplemented.
     */
    @Override
    public void onMethodCall(final MethodCall methodCall, MethodChannel.Result result) {
        final Context context = (Context)this.first;
        final ReadyListener listener = (ReadyListener)this.second;
        methodCall.getClass();
        result.getClass();
        String method = methodCall.method;
        if (method != null) {
            switch (method) {
                case "standSetzen": {
                    // standSetzen saves the json argument when one is given and posts a notifier
                    // run on the main looper; the call succeeds even without json.
                    String json = methodCall.argument("json");
                    if (json != null) {
                        AutoSettings store = AutoSettings.INSTANCE;
                        context.getClass();
                        store.save(context, json);
                        AutoMessageNotifier notifier = new AutoMessageNotifier(0, context);
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new DispatchRunnable(context, notifier, handler, 2));
                    }
                    result.success(null);
                    return;
                }
                case "standLoeschen": {
                    AutoSettings store = AutoSettings.INSTANCE;
                    context.getClass();
                    String json = methodCall.argument("json");
                    // standLoeschen saves the json argument, or this built-in default state string
                    // when it is absent, then refreshes the app state.
                    String state = "{\"v\":1,\"angemeldet\":false}";
                    if (json != null) {
                        state = json;
                    }
                    store.save(context, state);
                    AppStateRefresher.refresh(context);
                    result.success(null);
                    return;
                }
                case "ausstehend": {
                    AutoSettings store = AutoSettings.INSTANCE;
                    // ausstehend returns the pending route and clears it, so a second call returns
                    // null until a new route is set.
                    String pending = AutoSettings.pendingRoute;
                    AutoSettings.pendingRoute = null;
                    result.success(pending);
                    return;
                }
                case "bereit": {
                    // bereit answers the call before notifying the listener, so the caller gets
                    // its reply even if onReady throws.
                    result.success(null);
                    if (listener != null) {
                        listener.onReady();
                    }
                    return;
                }
                default:
                    break;
            }
        }
        result.notImplemented();
    }

    /**
     * Forwards the channel reply to AndroidQuickActionsFlutterApi.a, together with the callback
     * and string held in first and second.
     */
    @Override
    public void reply(Object o) {
        AndroidQuickActionsFlutterApi.a((PermissionResultCallback)this.first, (String)this.second, o);
    }


    /**
     * Removes the key from the deduplicator's pending map once the task is done and returns the
     * same task; locking on the deduplicator keeps the removal from interleaving with other code
     * that locks it.
     */
    @Override
    public final Object then(final Task task) {
        final RequestDeduplicator deduplicator = (RequestDeduplicator)this.first;
        final String key = (String)this.second;
        synchronized (deduplicator) {
            ((PendingMap)deduplicator.pending).remove(key);
            return task;
        }
    }

    /**
     * Stores the completer in the AtomicReference held in second, where other code holding that
     * reference can reach it. Returns a label built from the request's hash code, such as
     * SurfaceRequest-surface-recreation(12345).
     */
    @Override
    public final Object attachCompleter(final FutureCompleter completer) {
        final SurfaceRequestHandle request = (SurfaceRequestHandle)this.first;
        ((AtomicReference)this.second).set(completer);
        return new StringBuilder("SurfaceRequest-surface-recreation(").append(request.hashCode()).append(')').toString();
    }
}
