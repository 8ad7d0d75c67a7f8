package unnamed;

/** The image format of an output. */
public interface OutputImageFormat {
}
