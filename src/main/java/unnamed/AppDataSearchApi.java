package unnamed;

/**
 * Holds the lightweight App Data Search API.
 */
public abstract class AppDataSearchApi
{
    public static final ApiSpec LIGHTWEIGHT_API;

    static {
        ApiCallback callback = new ApiCallback();
        ApiOptions options = new ApiOptions(10);
        LIGHTWEIGHT_API = new ApiSpec("AppDataSearch.LIGHTWEIGHT_API", options, callback);
    }
}
