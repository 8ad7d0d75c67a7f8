package unnamed;

import java.util.concurrent.Executor;

/** The Play services side of a create-credential request: the caller's callback and, once set, its executor. */
public final class CreateCredentialController {
    public final CreateCallback callback;
    public Executor executor;

    public CreateCredentialController(CreateCallback callback) {
        this.callback = callback;
    }
}
