package unnamed;

/** A request a dispatcher runs. */
public interface Request {
}
