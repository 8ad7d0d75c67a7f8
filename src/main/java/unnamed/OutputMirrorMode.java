package unnamed;

/** How an output is mirrored. */
public interface OutputMirrorMode {
}
