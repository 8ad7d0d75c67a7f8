package unnamed;

/**
 * Maps the answer of a token call. Kind 2 (with the session id): the exchange's TokenResult, or a failure
 * that names the session. Kind 3 (with the owner and a token): once the token source has answered, the token.
 */
public final class ResultMapper implements TaskStep {
    public final int kind;
    public final String sessionId;
    public final String token;

    public ResultMapper(String sessionId, int kind) {
        this.kind = kind;
        this.sessionId = sessionId;
        this.token = null;
    }

    public ResultMapper(TaskOwner owner, String token) {
        this.kind = 3;
        this.sessionId = null;
        this.token = token;
    }

    @Override
    public Object then(Task task) {
        if (kind == 2) {
            if (!task.isSuccessful()) {
                return TaskFactory.failed(new Exception("Token exchange failed for session " + sessionId, task.getException()));
            }
            return (TokenResult) task.getResult();
        }
        return new TokenResult(token);
    }
}
