package unnamed;

/**
 * Kind 6: the sites screen's reload (asks for the location again and fetches the template anew).
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final EmergencySitesScreen screen;

    public TaskRunnable(int kind, EmergencySitesScreen screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.requestLocationUpdates();
        screen.invalidate();
    }
}
