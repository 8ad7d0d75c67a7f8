package unnamed;

/**
 * Takes the server's answer to a report; kind 0 ("gelesen") only ends the broadcast.
 */
public final class ApiResponseHandler implements OneArgFunction {
    public final int kind;
    public final DoneCallback onDone;

    public ApiResponseHandler(int kind, DoneCallback onDone) {
        this.kind = kind;
        this.onDone = onDone;
    }

    @Override
    public Object invoke(Object result) {
        onDone.finish();
        return UnitValue.INSTANCE;
    }
}
