package unnamed;

import android.view.View;

/** A view kept by its host; update() has it laid out and drawn again. */
public final class ViewEntry {
    public final View view;

    public ViewEntry(View view) {
        this.view = view;
    }

    public void update() {
        view.requestLayout();
        view.invalidate();
    }
}
