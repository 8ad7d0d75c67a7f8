package unnamed;

/** The completing side of a pending result (a plugin task's completion): the first value set wins, later ones are ignored. */
public final class Completion {
    private boolean done;
    private Object result;

    public synchronized void setResult(Object value) {
        if (!done) {
            done = true;
            result = value;
        }
    }

    public void complete(Object value) {
        setResult(value);
    }
}
