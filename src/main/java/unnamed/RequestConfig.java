package unnamed;

/** The settings of a request. */
public interface RequestConfig {
}
