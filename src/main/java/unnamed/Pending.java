package unnamed;

/** The request a session is waiting for, identified by its token. */
public final class Pending {
    public final Token token;

    public Pending(Token token) {
        this.token = token;
    }
}
