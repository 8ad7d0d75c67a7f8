/*
 * Car screen that turns one mission JSONObject into a PaneTemplate. The pane has a "zeit" row
 * always and rows for "adresse" and "abholung" when set. It adds a navigate action for a "geo:"
 * value under "navi" and a call action when the app settings hold "telefon_leitung". The title
 * comes from "kurz", with a back header action. Each part is checked against the car constraint
 * sets, and a failed action-count check reports an error and returns null.
 */
package unnamed;

import androidx.car.app.model.Action;
import androidx.car.app.model.CarText;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.OnClickDelegateImpl;
import androidx.car.app.model.Pane;
import androidx.car.app.model.PaneTemplate;
import androidx.car.app.model.Row;

import de.mirolio.splus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import org.json.JSONObject;

public final class MissionDetailsScreen extends BaseScreen {
    public final JSONObject data;

    public MissionDetailsScreen(androidx.car.app.CarContext carContext, JSONObject jSONObject) {
        super(carContext);
        this.data = jSONObject;
    }

    @Override
    public final CarTemplate onGetTemplate() {
        // A template from errorTemplate takes the place of the whole pane.
        MessageTemplate abortTemplate = errorTemplate();
        if (abortTemplate != null) {
            return abortTemplate;
        }
        PaneComponents paneComponents = new PaneComponents();
        RowBuilder rowBuilder = new RowBuilder();
        rowBuilder.setTitle(text(R.string.zeit, "zeit"));
        // optString gives "" for a missing key, so this row is added even when no time is present.
        rowBuilder.addText(data.optString("zeit"));
        Row timeRow = rowBuilder.build();
        ArrayList rows = paneComponents.rows;
        rows.add(timeRow);
        String address = data.optString("adresse");
        // A JSON null comes back from optString as the text "null", so it is treated like an empty
        // value and the row is skipped.
        if (address.length() <= 0 || address.equals("null")) {
            address = null;
        }
        if (address != null) {
            RowBuilder rowBuilder2 = new RowBuilder();
            rowBuilder2.setTitle(text(R.string.adresse, "adresse"));
            rowBuilder2.addText(address);
            rows.add(rowBuilder2.build());
        }
        String pickup = data.optString("abholung");
        if (pickup.length() <= 0 || pickup.equals("null")) {
            pickup = null;
        }
        if (pickup != null) {
            RowBuilder rowBuilder3 = new RowBuilder();
            rowBuilder3.setTitle(text(R.string.abholung, "abholung"));
            rowBuilder3.addText(pickup);
            rows.add(rowBuilder3.build());
        }
        String navi = data.optString("navi");
        androidx.car.app.CarContext carContext = this.carContext;
        ArrayList actions = paneComponents.actions;
        if (StringReplacer.startsWith(navi, "geo:", false)) {
            CarActionBuilder actionBuilder = new CarActionBuilder();
            actionBuilder.title = CarText.create(text(R.string.navigieren, "navigieren"));
            // The flag bit is set only on car hosts at API level 4 or higher.
            if (carContext.getCarAppApiLevel() >= 4) {
                actionBuilder.flags |= 1;
            }
            // Handler kind 0 gets the geo: value; the call action below uses kind 1 with the phone
            // value.
            actionBuilder.onClickDelegate = OnClickDelegateImpl.create(new DetailActionHandler(this, navi, 0));
            actions.add(actionBuilder.build());
        }
        AutoSettings autoSettings = AutoSettings.INSTANCE;
        JSONObject settings = autoSettings.getSettings(carContext);
        // No settings, a missing key, an empty string or "null" all leave phone null, so no call
        // action is added.
        String phone = settings != null ? settings.optString("telefon_leitung") : null;
        if (phone == null) {
            phone = "";
        }
        if (phone.length() <= 0 || phone.equals("null")) {
            phone = null;
        }
        if (phone != null) {
            CarActionBuilder actionBuilder = new CarActionBuilder();
            actionBuilder.title = CarText.create(text(R.string.anrufen, "anrufen"));
            actionBuilder.onClickDelegate = OnClickDelegateImpl.create(new DetailActionHandler(this, phone, 1));
            actions.add(actionBuilder.build());
        }
        if (rows.size() <= 0) {
            ErrorReporter.reportIllegalState("The pane is set to loading but is not empty, or vice versa");
            return null;
        }
        Pane pane = new Pane(paneComponents);
        PaneTemplateBuilder builder = new PaneTemplateBuilder();
        builder.pane = pane;
        String shortName = data.optString("kurz");
        // An empty "kurz" falls back to the resource string.
        CarText title = builder.title = CarText.create(shortName.length() == 0 ? text(R.string.einsatzorte, "einsatzorte") : shortName);
        TextConstraints.TITLE.validate(title);
        Action backAction = Action.BACK;
        ActionConstraints actionValidator = ActionConstraints.HEADER;
        Objects.requireNonNull(backAction);
        // Action.BACK is validated against the header constraints before it becomes the header
        // action.
        actionValidator.validate(Collections.singletonList(backAction));
        builder.headerAction = backAction;
        RowListConstraints rowValidator = RowListConstraints.PANE;
        int size = pane.getActions().size();
        int maxActions = rowValidator.maxActions;
        // Example: with both a navigate and a call action, size is 2, which passes only if
        // maxActions is at least 2. Otherwise the error names maxActions and null is returned.
        if (size <= maxActions) {
            rowValidator.validate(pane.getRows());
            ActionConstraints.PANE.validate(pane.getActions());
            return new PaneTemplate(builder);
        }
        ErrorReporter.reportIllegalArgument(IdFormatter.appendNumber(maxActions, "The number of actions on the pane exceeded the supported max of "));
        return null;
    }
}
