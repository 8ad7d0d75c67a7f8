package unnamed;

import java.util.concurrent.ExecutionException;

/** Completes with the function applied to the input's value, or with the input's failure. */
public final class TransformingFuture extends BasePendingFuture implements Runnable {
    public final FutureFunction function;
    public final ObservableFuture input;

    public TransformingFuture(FutureFunction function, ObservableFuture input) {
        this.function = function;
        this.input = input;
    }

    @Override
    public void run() {
        try {
            set(function.apply(FutureUtil.getDone(input)));
        } catch (ExecutionException e) {
            setException(e.getCause());
        } catch (RuntimeException | Error e) {
            setException(e);
        }
    }
}
