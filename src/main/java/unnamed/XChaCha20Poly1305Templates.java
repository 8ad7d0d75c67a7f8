/*
 * Static serialization helpers for XChaCha20Poly1305 keys and parameters, all tied to one key type
 * URL, plus a mapping from output prefix types to prefix variants.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class XChaCha20Poly1305Templates {

    public static final KeyReader keyReader;

    public static final KeyWriter keyWriter;

    public static final ParamsReader paramsReader;

    public static final ParamsWriter paramsWriter;

    static {
        // The params and key readers share this one converted type URL.
        TypeUrlBytes keyType = KeyTypeUrls.toBytes("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        paramsWriter = new ParamsWriter(XChaCha20Poly1305Params.class);
        paramsReader = new ParamsReader(keyType);
        keyWriter = new KeyWriter(XChaCha20Poly1305KeyData.class);
        keyReader = new KeyReader(keyType, new ParserFunction(9));
    }

    public static PrefixVariant outputPrefixFor(PrefixType outputPrefixType) throws GeneralSecurityException {
        // RAW maps to no prefix and TINK to TINK, while both LEGACY and CRUNCHY map to CRUNCHY.
        // Any other value throws GeneralSecurityException naming its number.
        switch (outputPrefixType) {
            case RAW:
                return PrefixVariant.NO_PREFIX;

            case TINK:
                return PrefixVariant.TINK;

            case LEGACY:
                return PrefixVariant.CRUNCHY;

            case CRUNCHY:
                return PrefixVariant.CRUNCHY;

            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
        }
    }
}
