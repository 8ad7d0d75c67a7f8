package unnamed;

/** A credential a provider hands back (ValidatedCredential checks its data). */
public abstract class CredentialBase {
}
