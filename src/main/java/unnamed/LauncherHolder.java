package unnamed;

import java.io.Serializable;

/** A box for a value that is filled after the objects that read it were made (a launcher, an observer, a result). */
public final class LauncherHolder implements Serializable {
    public transient Object value;
}
