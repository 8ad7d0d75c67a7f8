package unnamed;

import android.util.Base64;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ChallengeDecoder {
    public static byte[] decodeChallenge(JSONObject jSONObject) throws JSONException {
        LinkedHashMap linkedHashMap = Defaults.ENTRIES;
        String optString = jSONObject.optString("challenge", "");
        optString.getClass();
        if (optString.length() != 0) {
            byte[] decode = Base64.decode(optString, 11);
            decode.getClass();
            return decode;
        }
        throw new JSONException("Challenge not found in request or is unexpectedly empty");
    }
}
