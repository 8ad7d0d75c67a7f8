package unnamed;

/** A request to exchange a session's secret for a token. */
public final class ExchangeRequest {
    public final String appKey;
    public final String apiKey;
    public final String appId;
    public final String sessionId;
    public final String secret;

    public ExchangeRequest(String appKey, String apiKey, String appId, String sessionId, String secret) {
        this.appKey = appKey;
        this.apiKey = apiKey;
        this.appId = appId;
        this.sessionId = sessionId;
        this.secret = secret;
    }
}
