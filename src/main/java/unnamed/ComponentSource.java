package unnamed;

/** Container of components: gives the instance registered for a type. */
public interface ComponentSource {
    Object get(Class type);
}
