package unnamed;

/**
 * The body of a Play services read call (kind 1: the token exchange). The service that answers it is part of
 * Play services, which this device does not offer, so the call fails as "API not connected".
 */
public final class RequestRunner {
    public final int kind;
    public final ApiClient api;
    public final ExchangeRequest request;

    public RequestRunner(int kind, ApiClient api, ExchangeRequest request) {
        this.kind = kind;
        this.api = api;
        this.request = request;
    }

    public Object run(ApiClient client) throws ApiFailure {
        throw new ApiFailure(new ResultStatus(17, "token exchange service not available", null, null));
    }
}
