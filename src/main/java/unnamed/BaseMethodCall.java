package unnamed;

/** A method call read from a batch: its method, arguments and where its result goes. */
public abstract class BaseMethodCall {
    public abstract Object getArgument(String key);

    public abstract String getMethod();

    public abstract boolean shouldSendResponse();

    public abstract MethodResult getResultHolder();

    public abstract boolean hasTransactionId();
}
