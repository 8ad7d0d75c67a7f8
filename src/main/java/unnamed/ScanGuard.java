package unnamed;

/** Shared by a Wi-Fi scan's receiver and its timeout, so that only the first of them answers. */
public final class ScanGuard {
    public boolean done;
}
