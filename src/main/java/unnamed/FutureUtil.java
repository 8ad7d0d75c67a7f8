/*
 * Static helpers for futures: reading a finished future's result while ignoring interrupts,
 * building already-completed futures, wrapping a future so that cancelling the wrapper leaves the
 * input alone, chaining a transform onto a future, and loading an extension registry by
 * reflection. The wrapper and transform helpers work by attaching listeners to the input future.
 * The wrapping path builds a FutureCompleter, links it to its result future, and then passes it to
 * propagateCancellation.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class FutureUtil {
    /**
     * The failure message is built before the check, so the future's toString runs even when the
     * future is done.
     */
    public static Object getDone(Future future) throws ExecutionException {
        boolean done = future.isDone();
        Checks.checkState("Future was expected to be done, " + future, done);
        return getUninterruptibly(future);
    }

    /**
     * A retry loop: each InterruptedException is recorded and get is called again. Once a value or
     * any other throwable arrives, the thread's interrupt flag is set again, so the caller still
     * sees the interrupt. For example, one interrupt followed by a value returns the value with
     * the flag set.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        int interrupted = 0;
        while (true) {
            try {
                Object obj = future.get();
                if (interrupted != 0) {
                    Thread.currentThread().interrupt();
                }
                return obj;
            } catch (InterruptedException e) {
                interrupted = 1;
            } catch (Throwable t) {
                if (interrupted != 0) {
                    Thread.currentThread().interrupt();
                }
                throw t;
            }
        }
    }

    /**
     * A null value always gets the one shared NULL_FUTURE. Each non-null value gets a new
     * completed future.
     */
    public static CompletedValueFuture immediateValueFuture(Object value) {
        if (value == null) {
            return CompletedValueFuture.NULL_FUTURE;
        }
        return new CompletedValueFuture(0, value);
    }

    /**
     * A future that is already done is returned unchanged. Otherwise a new result future is
     * returned, and cancelling it is not passed back to the input.
     */
    public static ObservableFuture nonCancellationPropagating(ObservableFuture future) {
        future.getClass();
        if (future.isDone()) {
            return future;
        }
        FutureCompleter completer = new FutureCompleter();
        completer.cancellationFuture = new PendingFuture();
        CompleterFuture result = new CompleterFuture(completer);
        // The completer must point at its result before propagateCancellation attaches listeners
        // that use the completer.
        completer.future = result;
        completer.tag = TextUtil.class;
        try {
            propagateCancellation(false, future, completer, ExecutorUtil.directExecutor());
            // The tag only becomes the descriptive string once wiring has succeeded. If wiring
            // fails, the result fails with the thrown exception and is still returned.
            completer.tag = "nonCancellationPropagating[" + future + "]";
        } catch (Exception e) {
            result.setException(e);
        }
        return result;
    }

    /**
     * The listener built from the completer runs on the given executor. The input, the completer
     * and the executor must be non-null, because getClass throws on null.
     */
    public static void propagateCancellation(boolean propagateCancel, ObservableFuture future, FutureCompleter state, InlineExecutor executor) {
        future.getClass();
        state.getClass();
        executor.getClass();
        CallbackRunner listener = new CallbackRunner(0, future, new IndexedCallback(15, state));
        future.addListener(listener, executor);
        // Cancellation of the completer is only forwarded to the input when requested.
        if (propagateCancel) {
            IndexedTask task = new IndexedTask(10, future);
            InlineExecutor directExecutor = ExecutorUtil.directExecutor();
            BasePendingFuture cancellation = state.cancellationFuture;
            // With no cancellation future on the completer, nothing is registered, even if
            // propagateCancel is true.
            if (cancellation != null) {
                cancellation.addListener(task, directExecutor);
            }
        }
    }

    public static TransformingFuture transform(ObservableFuture future, FutureFunction function, Executor executor) {
        // The transformed future is returned at once and runs on the executor after the input
        // finishes.
        TransformingFuture transformed = new TransformingFuture(function, future);
        future.addListener(transformed, executor);
        return transformed;
    }

    public static ProtoExtensionRegistry loadExtensionRegistryLite() {
        ClassLoader classLoader = FutureUtil.class.getClassLoader();
        String name;
        if (ProtoExtensionRegistry.class.equals(ProtoExtensionRegistry.class)) {
            name = "com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader";
        } else if (ProtoExtensionRegistry.class.getPackage().equals(FutureUtil.class.getPackage())) {
            name = ProtoExtensionRegistry.class.getPackage().getName() + ".BlazeGenerated" + ProtoExtensionRegistry.class.getSimpleName() + "Loader";
        } else {
            ErrorReporter.reportIllegalArgument(ProtoExtensionRegistry.class.getName());
            return null;
        }
        try {
            // The class is loaded with FutureUtil's class loader and initialised. Any reflection
            // failure while building it with its no-argument constructor becomes an
            // IllegalStateException.
            Class<?> loaderClass = Class.forName(name, true, classLoader);
            try {
                IdFormatter.checkCast(loaderClass.getConstructor(new Class[0]).newInstance(new Object[0]));
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            } catch (InstantiationException e) {
                throw new IllegalStateException(e);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(e);
            }
        } catch (ClassNotFoundException e) {
            Iterator loader;
            try {
                loader = Arrays.asList(new FutureUtil[0]).iterator();
            } catch (Throwable t) {
                throw new ServiceConfigurationError(t.getMessage(), t);
            }
            ArrayList results = new ArrayList();
            // The service list is empty, so this loop body never runs.
            while (loader.hasNext()) {
                try {
                    if (loader.next() != null) {
                        throw new ClassCastException();
                    }
                } catch (ServiceConfigurationError err) {
                    Logger logger = Logger.getLogger(ExtensionRegistryLoader.class.getName());
                    logger.logp(Level.SEVERE, "com.google.protobuf.GeneratedExtensionRegistryLoader", "load", "Unable to load " + ProtoExtensionRegistry.class.getSimpleName(), err);
                    continue;
                }
                throw null;
            }
            // With exactly one registry it is returned as is. With none the result is null. With
            // several, they are merged through a static combine(Collection) method looked up by
            // reflection.
            if (results.size() == 1) {
                return (ProtoExtensionRegistry) results.get(0);
            } else if (results.size() == 0) {
                return null;
            } else {
                try {
                    Class[] paramTypes = {Collection.class};
                    Method combineMethod = ProtoExtensionRegistry.class.getMethod("combine", paramTypes);
                    Object[] args = {results};
                    return (ProtoExtensionRegistry) combineMethod.invoke(null, args);
                } catch (NoSuchMethodException e2) {
                    throw new IllegalStateException(e2);
                } catch (IllegalAccessException e3) {
                    throw new IllegalStateException(e3);
                } catch (InvocationTargetException e4) {
                    throw new IllegalStateException(e4);
                }
            }
        }
        throw null;
    }
}
