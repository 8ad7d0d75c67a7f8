package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A request to create a passkey: the WebAuthn creation JSON, which must hold a challenge (ChallengeDecoder). */
public final class CreateRequest {
    public final String requestJson;
    public final byte[] challenge;

    public CreateRequest(String requestJson) throws JSONException {
        this.challenge = ChallengeDecoder.decodeChallenge(new JSONObject(requestJson));
        this.requestJson = requestJson;
    }
}
