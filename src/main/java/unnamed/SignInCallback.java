package unnamed;

/** Kind 0: hands a get-credential failure to the controller's callback (run on the controller's executor). */
public final class SignInCallback implements Runnable {
    public final SignInController controller;
    public final GetCredentialError error;
    public SignInCallback(SignInController controller, GetCredentialError error, int kind) {
        this.controller = controller;
        this.error = error;
    }

    @Override
    public void run() {
        controller.callback.onError(error);
    }
}
