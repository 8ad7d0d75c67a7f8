package unnamed;

import java.util.concurrent.Executor;

/** The Play services side of a get-credential request: the caller's callback and the executor it is answered on. */
public final class SignInController {
    public final GetCallback callback;
    private final Executor executor;

    public SignInController(GetCallback callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public Executor getExecutor() {
        return executor;
    }
}
