package unnamed;

import java.util.List;

/** A request for a credential: the options a provider may answer. */
public final class GetRequest {
    public final List<GetRequestOptions> credentialOptions;

    public GetRequest(List<GetRequestOptions> credentialOptions) {
        this.credentialOptions = credentialOptions;
    }
}
