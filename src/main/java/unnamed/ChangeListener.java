package unnamed;

/** Told about changes a dispatcher delivers. */
public interface ChangeListener {
}
