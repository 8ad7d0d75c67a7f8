package unnamed;

/** The feature the token exchange needs. */
public final class RequiredFeatures {
    private RequiredFeatures() {
    }

    public static final ApiFeature FEATURE = new ApiFeature("token_exchange", 1L);
}
