/*
 * Immutable value holding an installation response: a URI split into prefix and suffix, a refresh
 * token, an AuthToken and a ResponseCode. equals, hashCode and toString all cover these five
 * fields. Each field may be null, so two responses with nulls in the same places compare equal and
 * hash alike.
 */
package unnamed;

/**
 * Represents an InstallationResponse.
 */
public final class InstallationResponse {
    /**
     * The URL.
     */
    public final String uriPrefix;

    public final String uriSuffix;

    /**
     * The refresh token.
     */
    public final String refreshToken;

    /**
     * The auth token.
     */
    public final AuthToken authToken;


    public InstallationResponse(String uriPrefix, String uriSuffix, String refreshToken, AuthToken authToken,
        ResponseCode responseCode) {
        this.uriPrefix = uriPrefix;
        this.uriSuffix = uriSuffix;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    /**
     * The response code.
     */
    public final ResponseCode responseCode;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof InstallationResponse) {
            InstallationResponse other = (InstallationResponse)o;
            String otherUri = other.uriPrefix;
            // Each field is compared with a null-safe equals in declaration order, and the first
            // mismatch falls through to return false.
            if (uriPrefix == null ? otherUri == null : uriPrefix.equals(otherUri)) {
                String otherSuffix = other.uriSuffix;
                if (uriSuffix == null ? otherSuffix == null : uriSuffix.equals(otherSuffix)) {
                    String otherToken = other.refreshToken;
                    if (refreshToken == null ? otherToken == null : refreshToken.equals(otherToken)) {
                        AuthToken otherAuthToken = other.authToken;
                        if (authToken == null ? otherAuthToken == null : authToken.equals(otherAuthToken)) {
                            ResponseCode otherCode = other.responseCode;
                            if (responseCode == null ? otherCode == null : responseCode.equals(otherCode)) {

                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in the next field's hash, with int
        // overflow wrapping silently; a null field contributes 0. Example: the first step gives 1
        // * 1000003 = 1000003, which is then XORed with the prefix hash.
        int h = 1;
        h *= 1000003;
        h ^= uriPrefix == null ? 0 : uriPrefix.hashCode();
        h *= 1000003;
        h ^= uriSuffix == null ? 0 : uriSuffix.hashCode();
        h *= 1000003;
        h ^= refreshToken == null ? 0 : refreshToken.hashCode();
        h *= 1000003;
        h ^= authToken == null ? 0 : authToken.hashCode();
        h *= 1000003;
        h ^= responseCode == null ? 0 : responseCode.hashCode();

        return h;
    }

    @Override
    public String toString() {
        // Prefix and suffix are printed together under the single uri label.
        return "InstallationResponse{" +
                "uri=" + uriPrefix + "" + uriSuffix + ", " +
                "refreshToken=" + refreshToken + ", " +
                "authToken=" + authToken + ", " +
                "responseCode=" + responseCode + "}";
    }
}
