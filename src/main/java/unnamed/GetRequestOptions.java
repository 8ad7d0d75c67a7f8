package unnamed;

import org.json.JSONObject;

/** A passkey sign-in option: the WebAuthn request JSON, which must be valid JSON. */
public final class GetRequestOptions {
    public final String requestJson;

    public GetRequestOptions(String requestJson) {
        try {
            new JSONObject(requestJson);
        } catch (Exception e) {
            throw new IllegalArgumentException("requestJson must not be empty, and must be a valid JSON");
        }
        this.requestJson = requestJson;
    }
}
