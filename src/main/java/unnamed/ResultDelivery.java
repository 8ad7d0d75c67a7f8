package unnamed;

import java.util.List;

/** Hands the results of a request, or its error, to the receiver. */
public final class ResultDelivery {
    public final Receiver callback;

    public ResultDelivery(Receiver callback) {
        this.callback = callback;
    }

    /** Gets the results or the error. */
    public interface Receiver {
        void onResult(List results);

        void onError(Throwable error);
    }
}
