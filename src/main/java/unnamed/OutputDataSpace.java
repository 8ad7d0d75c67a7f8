package unnamed;

/** The data space of an output's images. */
public interface OutputDataSpace {
}
