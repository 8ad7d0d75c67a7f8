package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.car.app.model.OnClickListener;

/**
 * The details screen's actions: kind 0 hands the geo: link to the car's navigation, kind 1 dials
 * the number.
 */
public final class DetailActionHandler implements OnClickListener {
    public final MissionDetailsScreen screen;
    public final String value;
    public final int kind;

    public DetailActionHandler(MissionDetailsScreen screen, String value, int kind) {
        this.screen = screen;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onClick() {
        if (kind == 0) {
            screen.carContext.startCarApp(new Intent("androidx.car.app.action.NAVIGATE", Uri.parse(value)));
        } else {
            screen.carContext.startCarApp(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value)));
        }
    }
}
