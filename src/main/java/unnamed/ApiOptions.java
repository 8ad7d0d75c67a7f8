package unnamed;

/** The options of an API. */
public final class ApiOptions {
    /** No options. */
    public static final ApiOptions NONE = new ApiOptions(0);

    public final int kind;

    public ApiOptions(int kind) {
        this.kind = kind;
    }
}
