package unnamed;

/** An XChaCha20Poly1305 key. */
public final class XChaCha20Poly1305KeyData {
}
