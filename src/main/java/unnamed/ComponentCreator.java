package unnamed;

/** Creates a component from the container that offers its dependencies. */
public interface ComponentCreator {
    Object create(ComponentSource source);
}
