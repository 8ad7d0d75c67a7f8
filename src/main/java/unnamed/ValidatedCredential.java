/*
 * A credential whose constructor checks its string according to a type code.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONObject;

public class ValidatedCredential extends CredentialBase {
    /**
     * Type 1 requires non-empty text that parses as a JSON object, and the parsed object is
     * discarded. Type 2 requires a non-empty password. Every other code requires a non-empty
     * string. The bundle must be non-null.
     */
    public ValidatedCredential(int i, String str, Bundle bundle) {
        bundle.getClass();
        switch (i) {
            case 1:
                if (str.length() != 0) {
                    try {
                        new JSONObject(str);
                        return;
                    } catch (Exception e) {
                        // invalid JSON is reported below
                    }
                }
                ErrorReporter.illegalArgument("credentialJson must not be empty, and must be a valid JSON");
                throw null;
            case 2:
                if (str.length() <= 0) {
                    ErrorReporter.illegalArgument("password should not be empty");
                    throw null;
                }
                return;
            default:
                if (str.length() <= 0) {
                    ErrorReporter.illegalArgument("type should not be empty");
                    throw null;
                }
                return;
        }
    }

    /**
     * This constructor performs no validation at all.
     */
    public ValidatedCredential() {
    }
}
