package unnamed;

import java.security.GeneralSecurityException;

public abstract class XChaCha20Poly1305Templates {

    public static final KeyReader keyTemplateWrapper;

    public static final KeyWriter keysetHandleFactory;

    public static final ParamsReader keyTemplateFactory;

    public static final ParamsWriter keyManager;

    static {
        // The same type URL bytes are shared by both readers below.
        TypeUrlBytes keyType = KeyTypeUrls.toBytes("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        keyManager = new ParamsWriter(XChaCha20Poly1305Params.class);
        keyTemplateFactory = new ParamsReader(keyType);
        keysetHandleFactory = new KeyWriter(XChaCha20Poly1305KeyData.class);
        keyTemplateWrapper = new KeyReader(keyType, new ParserFunction(9));
    }

    /**
     * LEGACY and CRUNCHY both map to CRUNCHY, and RAW means no prefix. Any other type throws
     * GeneralSecurityException with its number.
     */
    public static PrefixVariant outputPrefixFor(PrefixType outputPrefixType) throws GeneralSecurityException {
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
