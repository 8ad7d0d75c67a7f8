/*
 * Pulls the challenge field out of a JSON request and returns its decoded bytes.
 */
package unnamed;

import android.util.Base64;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ChallengeDecoder {
    public static byte[] decodeChallenge(JSONObject request) throws JSONException {
        LinkedHashMap linkedHashMap = Defaults.ENTRIES;
        String challenge = request.optString("challenge", "");
        challenge.getClass();
        // A missing or empty challenge throws JSONException. Otherwise the value is decoded as
        // URL-safe Base64 without padding or wrapping, and malformed input makes Base64.decode
        // throw IllegalArgumentException.
        if (challenge.length() != 0) {
            byte[] decode = Base64.decode(challenge, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            decode.getClass();
            return decode;
        }
        throw new JSONException("Challenge not found in request or is unexpectedly empty");
    }
}
