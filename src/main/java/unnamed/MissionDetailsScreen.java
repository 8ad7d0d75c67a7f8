package unnamed;

import androidx.car.app.model.Action;
import androidx.car.app.model.CarText;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.OnClickDelegateImpl;
import androidx.car.app.model.Pane;
import androidx.car.app.model.PaneTemplate;
import androidx.car.app.model.Row;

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

    /**
     * Returns null when the rows are empty or the action count exceeds the validator maximum. The
     * abort template, if any, takes precedence.
     */
    @Override
    public final CarTemplate onGetTemplate() {
        MessageTemplate abortTemplate = errorTemplate();
        if (abortTemplate != null) {
            return abortTemplate;
        }
        JSONObject jSONObject = this.data;
        PaneComponents paneComponents = new PaneComponents();
        RowBuilder rowBuilder = new RowBuilder();
        rowBuilder.setTitle(text(2131689545, "zeit"));
        // The time row is always added, even when "zeit" is missing and the text is empty.
        rowBuilder.addText(jSONObject.optString("zeit"));
        Row timeRow = rowBuilder.build();
        ArrayList arrayList = paneComponents.rows;
        arrayList.add(timeRow);
        // Empty text and the literal text "null" both count as absent, so no address row is added.
        String optString = jSONObject.optString("adresse");
        if (optString.length() <= 0 || optString.equals("null")) {
            optString = null;
        }
        if (optString != null) {
            RowBuilder rowBuilder2 = new RowBuilder();
            rowBuilder2.setTitle(text(2131689503, "adresse"));
            rowBuilder2.addText(optString);
            arrayList.add(rowBuilder2.build());
        }
        String optString2 = jSONObject.optString("abholung");
        if (optString2.length() <= 0 || optString2.equals("null")) {
            optString2 = null;
        }
        if (optString2 != null) {
            RowBuilder rowBuilder3 = new RowBuilder();
            rowBuilder3.setTitle(text(2131689502, "abholung"));
            rowBuilder3.addText(optString2);
            arrayList.add(rowBuilder3.build());
        }
        String optString3 = jSONObject.optString("navi");
        androidx.car.app.CarContext carContext = this.carContext;
        ArrayList arrayList2 = paneComponents.actions;
        // Only values starting with "geo:" get a navigate action. Any other value is ignored.
        if (StringReplacer.startsWith(optString3, "geo:", false)) {
            CarActionBuilder actionBuilder = new CarActionBuilder();
            actionBuilder.title = CarText.create(text(2131689531, "navigieren"));
            if (carContext.getCarAppApiLevel() >= 4) {
                actionBuilder.flags |= 1;
            }
            // Handler kind 0 receives the navigation string, and kind 1 below receives the phone
            // value.
            actionBuilder.onClickDelegate = OnClickDelegateImpl.create(new DetailActionHandler(this, optString3, 0));
            arrayList2.add(actionBuilder.build());
        }
        AutoSettings autoSettings = AutoSettings.INSTANCE;
        // Settings may be null. The value then becomes "" and is treated as absent, so no call
        // action is added.
        JSONObject settings = autoSettings.getSettings(carContext);
        String optString4 = settings != null ? settings.optString("telefon_leitung") : null;
        if (optString4 == null) {
            optString4 = "";
        }
        if (optString4.length() <= 0 || optString4.equals("null")) {
            optString4 = null;
        }
        if (optString4 != null) {
            CarActionBuilder actionBuilder2 = new CarActionBuilder();
            actionBuilder2.title = CarText.create(text(2131689506, "anrufen"));
            actionBuilder2.onClickDelegate = OnClickDelegateImpl.create(new DetailActionHandler(this, optString4, 1));
            arrayList2.add(actionBuilder2.build());
        }
        if (arrayList.size() <= 0) {
            ErrorReporter.reportIllegalState("The pane is set to loading but is not empty, or vice versa");
            return null;
        }
        Pane pane = new Pane(paneComponents);
        PaneTemplateBuilder builder = new PaneTemplateBuilder();
        builder.pane = pane;
        String optString5 = jSONObject.optString("kurz");
        // An empty "kurz" falls back to the localized default title.
        CarText title = builder.title = CarText.create(optString5.length() == 0 ? text(2131689510, "einsatzorte") : optString5);
        TextConstraints.TITLE.validate(title);
        Action backAction = Action.BACK;
        ActionConstraints actionValidator = ActionConstraints.HEADER;
        Objects.requireNonNull(backAction);
        // The back action is validated before it becomes the header action.
        actionValidator.validate(Collections.singletonList(backAction));
        builder.headerAction = backAction;
        RowListConstraints rowValidator = RowListConstraints.PANE;
        int size = pane.getActions().size();
        int maxActions = rowValidator.maxActions;
        // Actions are checked against the limit first. Rows and actions are validated only when
        // the count fits.
        if (size <= maxActions) {
            rowValidator.validate(pane.getRows());
            ActionConstraints.PANE.validate(pane.getActions());
            return new PaneTemplate(builder);
        }
        ErrorReporter.reportIllegalArgument(IdFormatter.appendNumber(maxActions, "The number of actions on the pane exceeded the supported max of "));
        return null;
    }
}
