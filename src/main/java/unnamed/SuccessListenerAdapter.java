package unnamed;

/**
 * Kinds 12, 13, 14: hands a task's result to a function (TranslatorPlugin's download, translation and model
 * checks). Kind 19: run on a subscription's queue, it makes that queue take tasks.
 */
public final class SuccessListenerAdapter implements TaskSuccessListener, Runnable {
    public final Object target;

    public SuccessListenerAdapter(int kind, Object target) {
        this.target = target;
    }

    @Override
    public final void onSuccess(Object result) {
        ((OneArgFunction) target).invoke(result);
    }

    @Override
    public final void run() {
        ((TaskQueue) ((SubscriptionTask) target).owner).isActive = true;
    }
}
