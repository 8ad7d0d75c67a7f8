package unnamed;

/** The parameters of an XChaCha20Poly1305 key. */
public final class XChaCha20Poly1305Params {
}
