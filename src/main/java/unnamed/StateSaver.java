package unnamed;

import android.os.Bundle;

/** Gives a state to save as a bundle. */
public interface StateSaver {
    Bundle createBundle();
}
