package unnamed;

/** The outcome of one method call: a result, or an error code, message and data. */
public final class MethodResult {
    public Object result;
    public Object errorCode;
    public Object errorMessage;
    public Object errorData;
}
