package unnamed;

/** The auth token of an InstallationResponse. */
public final class AuthToken {
}
