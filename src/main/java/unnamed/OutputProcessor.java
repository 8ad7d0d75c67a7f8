package unnamed;

/** Processes the frames of an output surface. */
public interface OutputProcessor {
}
