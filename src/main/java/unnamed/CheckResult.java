package unnamed;

/** Where a check puts its result. */
public interface CheckResult {
}
