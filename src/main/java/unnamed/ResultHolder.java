package unnamed;

/**
 * Whether the car-connection check has answered already (it answers once).
 */
public final class ResultHolder {
    public boolean done;
}
