/*
 * Row listener for the emergency sites list; a tap pushes a details screen for the site over the
 * current car screen.
 */
package unnamed;

import androidx.car.app.model.OnClickListener;

import org.json.JSONObject;

/**
 * A tap on a site's row (kind 2) opens the site's details.
 */
public final class ClickHandler implements OnClickListener {
    public final EmergencySitesScreen screen;
    public final JSONObject site;
    public final int kind;

    public ClickHandler(EmergencySitesScreen screen, JSONObject site, int kind) {
        this.screen = screen;
        this.site = site;
        this.kind = kind;
    }

    @Override
    public void onClick() {
        // The site JSON object is handed to the details screen as it is, together with the list
        // screen's car context.
        screen.carContext.push(new MissionDetailsScreen(screen.carContext, site));
    }
}
