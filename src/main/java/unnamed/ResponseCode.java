package unnamed;

/** The response code of an InstallationResponse. */
public final class ResponseCode {
}
