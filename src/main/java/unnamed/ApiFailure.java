package unnamed;

/** A Play services call failed with a status. */
public class ApiFailure extends Exception {
    public final ResultStatus status;

    public ApiFailure(ResultStatus status) {
        super(status.statusCode + ": " + status.message);
        this.status = status;
    }
}
