package unnamed;

/** A task a dispatcher runs. */
public interface Runnable_Task extends Runnable {
}
