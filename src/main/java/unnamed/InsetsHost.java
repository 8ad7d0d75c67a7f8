package unnamed;

/** The view whose window insets are given. */
public interface InsetsHost {
}
