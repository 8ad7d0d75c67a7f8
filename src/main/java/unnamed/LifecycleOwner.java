package unnamed;

/** Something with a lifecycle (an activity or fragment). */
public interface LifecycleOwner {
}
