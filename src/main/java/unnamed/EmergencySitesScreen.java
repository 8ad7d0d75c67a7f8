/*
 * Builds the car screen's list of emergency sites. It reads the stored orte entries and keeps
 * current ones with a geo: navigation link, up to the host's place-list limit. Each site becomes a
 * row with a day label, an optional distance and a numbered map marker, and the title and
 * empty-list text reflect offline state from the AutoSettings snapshot. Before the
 * PlaceListMapTemplate is returned, the rows are checked against the template's rules, and each
 * violation goes to ErrorReporter followed by return null. Distances appear only when lastLocation
 * is set; requestLocationUpdates asks for a current location when a location permission is
 * granted.
 */
package unnamed;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;

import androidx.car.app.CarContext;
import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarLocation;
import androidx.car.app.model.CarText;
import androidx.car.app.model.Distance;
import androidx.car.app.model.DistanceSpan;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.Metadata;
import androidx.car.app.model.OnClickDelegateImpl;
import androidx.car.app.model.OnContentRefreshDelegateImpl;
import androidx.car.app.model.Place;
import androidx.car.app.model.PlaceListMapTemplate;
import androidx.car.app.model.PlaceMarker;
import androidx.car.app.model.Row;

import de.mirolio.splus.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EmergencySitesScreen extends BaseScreen {
    /**
     * Device position used for row distances; while it is null, rows show no distance.
     */
    public Location lastLocation;
    public boolean locationPending;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunnable refreshAction = new TaskRunnable(6, this);

    public EmergencySitesScreen(CarContext carContext) {
        super(carContext);
        this.lifecycle.addObserver(new ScreenObserver(this, 1));
    }

    @Override
    public final CarTemplate onGetTemplate() {
        // An error template, when present, replaces the whole list.
        MessageTemplate messageTemplate = errorTemplate();
        if (messageTemplate != null) {
            return messageTemplate;
        }
        // One timestamp serves both the expiry filter and the today and tomorrow boundaries, so
        // they stay consistent within one build.
        long now = System.currentTimeMillis();
        AutoSettings autoSettings = AutoSettings.INSTANCE;
        CarContext context = this.carContext;
        Iterable<JSONObject> sitesData = autoSettings.list(context, "orte");
        ArrayList sites = new ArrayList();
        for (JSONObject site : sitesData) {
            // Without an end time a site counts as lasting two hours.
            long end = site.isNull("ende_ms") ? site.optLong("start_ms") + 7200000 : site.optLong("ende_ms");
            // An entry is dropped once its end has passed; e.g. a start of 10:00 without ende_ms
            // is kept up to and including 12:00.
            if (end >= now) {
                String navi = site.optString("navi");
                // Only entries whose navi value starts with geo: are listed.
                if (StringReplacer.startsWith(navi, "geo:", false)) {
                    sites.add(site);
                }
            }
        }
        // Hosts below API level 2 get a fixed limit of six rows.
        int limit = 6;
        if (context.getCarAppApiLevel() >= 2) {
            Object result;
            try {
                result = ((ContentLimits) context.getCarService(ContentLimits.class)).placeListLimit();
            } catch (Throwable th) {
                result = new Failure(th);
            }
            Integer fallback = 6;
            // A failed lookup falls back to six, and any value is clamped to 1 through 20; e.g. a
            // reported 50 yields 20 and a reported 0 yields 1.
            limit = IntMath.clamp(((Number) (result instanceof Failure ? fallback : result)).intValue(), 1, 20);
        }
        // Keeps the first limit entries in stored order; later ones are not shown.
        List shown = CollectionUtils.take(limit, sites);
        String title = text(R.string.einsatzorte, "einsatzorte");
        AutoSettings autoSettings2 = AutoSettings.INSTANCE;
        if (autoSettings2.isOffline(context)) {
            JSONObject snapshot = autoSettings2.snapshot(context);
            String standTime = null;
            String storedTime = snapshot != null ? snapshot.optString("stand_zeit", "") : null;
            // An empty value or the literal text null counts as no stored time.
            if (storedTime != null && storedTime.length() > 0 && !storedTime.equals("null")) {
                standTime = storedTime;
            }
            AutoSettings autoSettings3 = AutoSettings.INSTANCE;
            String status;
            // Without a stored time the status says there is no connection; otherwise {zeit} in
            // the offline text is replaced by the stored time.
            if (standTime == null) {
                status = autoSettings3.text(context, "keine_verbindung", R.string.keine_verbindung);
            } else {
                String offlineText = autoSettings3.text(context, "offline_stand", R.string.offline_stand);
                status = StringReplacer.replace(offlineText, "{zeit}", standTime);
            }
            // The status is appended to the title after a middle-dot separator.
            title = StringJoiner.join(title, " · ", status);
        }
        ListBuilder listBuilder = new ListBuilder();
        // An empty list needs a message, and its wording depends on why nothing is shown.
        if (shown.isEmpty()) {
            // Offline without stored appointments: report the missing connection instead.
            boolean appointmentsMissing = false;
            if (autoSettings2.isOffline(context)) {
                JSONObject snapshot = autoSettings2.snapshot(context);
                if (snapshot != null) {
                    JSONArray missing = snapshot.optJSONArray("ohne_stand");
                    if (missing != null) {
                        // Scans indices 0 to length-1 of ohne_stand for the entry termine and
                        // stops at the first match.
                        IntRange span = IntMath.range(0, missing.length());
                        if (!((Object) span instanceof Collection) || !((Collection) (Object) span).isEmpty()) {
                            Iterator it = span.iterator();
                            while (true) {
                                IntIterator spanIterator = (IntIterator) it;
                                if (!spanIterator.hasNext) {
                                    break;
                                }
                                if (ObjectUtils.areEqual(missing.optString(spanIterator.nextInt()), "termine")) {
                                    appointmentsMissing = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            String emptyText;
            // A missing appointments snapshot is reported as a lost connection rather than as
            // having no sites.
            if (appointmentsMissing) {
                emptyText = AutoSettings.INSTANCE.text(context, "keine_verbindung", R.string.keine_verbindung);
            } else {
                emptyText = text(R.string.keine_einsatzorte, "keine_einsatzorte");
            }
            listBuilder.noItemsMessage = CarText.create(emptyText);
        }
        // The location is read once, so every row in this build uses the same position.
        Location location = this.lastLocation;
        Iterator iterator = shown.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int number = index + 1;
            // Guards the counter against int overflow before it is used as a row number.
            if (index < 0) {
                ArrayUtils.indexOverflow();
                throw null;
            }
            JSONObject site = (JSONObject) next;
            RowBuilder rowBuilder = new RowBuilder();
            // The row title uses kurz and falls back to adresse when kurz is empty.
            String label = site.optString("kurz");
            if (label.length() == 0) {
                label = site.optString("adresse");
            }
            rowBuilder.setTitle(label);
            rowBuilder.browsable = true;
            // Rows are browsable, and a click hands this site to the click handler.
            rowBuilder.onClickDelegate = OnClickDelegateImpl.create(new ClickHandler(this, site, 2));
            long start = site.optLong("start_ms");
            // Midnight at the end of today and at the end of tomorrow.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(now);
            // At 15:30 on the 3rd this gives 00:00 on the 4th, then 00:00 on the 5th.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            long endOfToday = calendar.getTimeInMillis();
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            long endOfTomorrow = calendar.getTimeInMillis();
            String day;
            // Any start before tonight's midnight, including one already past, is labeled today; a
            // start before the next midnight is labeled tomorrow; later starts get a short weekday
            // and date.
            if (start < endOfToday) {
                day = text(R.string.heute, "heute");
            } else if (start < endOfTomorrow) {
                day = text(R.string.morgen, "morgen");
            } else {
                JSONObject snapshot = AutoSettings.INSTANCE.snapshot(context);
                // The date language comes from the snapshot's sprache and defaults to de when it
                // is missing or empty.
                String language = snapshot != null ? snapshot.optString("sprache") : null;
                if (language == null) {
                    language = "";
                }
                if (language.length() == 0) {
                    language = "de";
                }
                Locale locale = Locale.forLanguageTag(language);
                day = new SimpleDateFormat("EE dd.MM.", locale).format(new Date(start));
            }
            // Trimming removes the stray space left when zeit is empty.
            String subtitle = StringUtils.trim(day + " " + site.optString("zeit")).toString();
            // A missing coordinate reads as NaN, which marks the site as having no position.
            double latitude = site.optDouble("lat", Double.NaN);
            double longitude = site.optDouble("lng", Double.NaN);
            boolean hasCoordinates = !Double.isNaN(latitude) && !Double.isNaN(longitude);
            // The distance needs both the site's coordinates and a known device location;
            // otherwise the subtitle is added as plain text.
            if (!hasCoordinates || location == null) {
                rowBuilder.addText(subtitle);
            } else {
                float[] results = new float[1];
                Location.distanceBetween(location.getLatitude(), location.getLongitude(), latitude, longitude, results);
                // The first character is the anchor for the DistanceSpan set on range 0 to 1; the
                // middle dot and the subtitle follow it.
                String spanText = StringJoiner.concat("  · ", subtitle);
                SpannableString spannableString = new SpannableString(spanText);
                double meters = results[0];
                // Under 1000 m the distance is given in meters, otherwise in kilometers; e.g. 850
                // m stays 850 and 2400 m becomes 2.4.
                Distance distance = meters < 1000.0d ? Distance.create(meters, 1) : Distance.create(meters / 1000.0d, 2);
                spannableString.setSpan(DistanceSpan.create(distance), 0, 1, 18);
                rowBuilder.addText(spannableString);
            }
            // Only sites with coordinates get place metadata and a map marker.
            if (hasCoordinates) {
                MetadataBuilder metadataBuilder = new MetadataBuilder();
                CarLocation carLocation = CarLocation.create(latitude, longitude);
                PlaceBuilder placeBuilder = new PlaceBuilder();
                Objects.requireNonNull(carLocation);
                placeBuilder.location = carLocation;
                CarTextHolder carTextHolder = new CarTextHolder();
                // The marker shows the row's 1-based position in the list.
                String markerLabel = String.valueOf(number);
                Objects.requireNonNull(markerLabel);
                // A marker label may hold at most three characters.
                if (markerLabel.length() > 3) {
                    ErrorReporter.reject("Marker label cannot contain more than 3 characters");
                    return null;
                }
                carTextHolder.label = CarText.create(markerLabel);
                placeBuilder.marker = new PlaceMarker(carTextHolder);
                metadataBuilder.place = new Place(placeBuilder);
                rowBuilder.metadata = new Metadata(metadataBuilder);
            }
            Row row = rowBuilder.build();
            listBuilder.items.add(row);
            index = number;
        }
        CarScreenState carScreenState = new CarScreenState();
        CarText titleText = CarText.create(title);
        carScreenState.title = titleText;
        // The title is checked against the title text constraints before the template is
        // assembled.
        TextConstraints.TITLE.validate(titleText);
        Action action = Action.APP_ICON;
        ActionConstraints headerConstraints = ActionConstraints.HEADER;
        Objects.requireNonNull(action);
        // The header action must pass the header constraints; only the app icon is used here.
        headerConstraints.validate(Collections.singletonList(action));
        carScreenState.headerAction = action;
        ItemList itemList = listBuilder.build();
        List<ListItem> items = itemList.getItems();
        RowListConstraints rowConstraints = RowListConstraints.DEFAULT;
        // A list with a selection delegate passes only if the row constraints allow selectable
        // rows; otherwise the final branch rejects it.
        if (itemList.getOnSelectedDelegate() == null || rowConstraints.allowSelectable) {
            rowConstraints.validate(itemList.getItems());
            // Counts the non-browsable rows and the rows whose title or any text carries a
            // distance span.
            int rowsWithDistance = 0;
            int nonBrowsableRows = 0;
            for (ListItem item : items) {
                if (item instanceof Row) {
                    Row row = (Row) item;
                    if (!row.isBrowsable()) {
                        nonBrowsableRows++;
                    }
                    CarText rowTitle = row.getTitle();
                    Objects.requireNonNull(rowTitle);
                    if (!SpanChecker.hasDistanceSpan(rowTitle)) {
                        List<CarText> texts = row.getTexts();
                        boolean textHasDistance = false;
                        for (int i = 0; i < texts.size(); i++) {
                            if (SpanChecker.hasDistanceSpan(texts.get(i))) {
                                textHasDistance = true;
                                break;
                            }
                        }
                        if (!textHasDistance) {
                            continue;
                        }
                    }
                    rowsWithDistance++;
                } else {
                    ErrorReporter.reject("Item in the list is not a Row");
                    return null;
                }
            }
            // Rejected when there are more non-browsable rows than rows with a distance span.
            if (nonBrowsableRows > rowsWithDistance) {
                ErrorReporter.reject("All non-browsable rows must have a distance span attached to either its title or texts");
                return null;
            }
            Iterator imageIterator = items.iterator();
            while (imageIterator.hasNext()) {
                ListItem item = (ListItem) imageIterator.next();
                if (item instanceof Row) {
                    Row row = (Row) item;
                    // Rows may use only small images, so an image of type 2 is rejected.
                    if (row.getImage() != null && row.getRowImageType() == 2) {
                        ErrorReporter.reject("Rows must only use small-sized images");
                        return null;
                    }
                } else {
                    ErrorReporter.reject("Item in the list is not a Row");
                    return null;
                }
            }
            Iterator markerIterator = items.iterator();
            while (markerIterator.hasNext()) {
                ListItem item = (ListItem) markerIterator.next();
                if (item instanceof Row) {
                    Row row = (Row) item;
                    Metadata metadata = row.getMetadata();
                    // A row with place metadata may carry a marker or an image, but not both.
                    if (metadata != null) {
                        boolean hasImage = row.getImage() != null;
                        Place place = metadata.getPlace();
                        boolean hasMarker = place != null && place.getMarker() != null;
                        if (hasImage && hasMarker) {
                            ErrorReporter.reject("Rows can't have both a marker and an image");
                            return null;
                        }
                    }
                } else {
                    ErrorReporter.reject("Item in the list is not a Row");
                    return null;
                }
            }
            carScreenState.items = itemList;
            // The current-location display is on when either the fine or the coarse permission
            // check returns 0, meaning granted.
            carScreenState.currentLocationEnabled = PermissionChecker.check(context, "android.permission.ACCESS_FINE_LOCATION") == 0 || PermissionChecker.check(context, "android.permission.ACCESS_COARSE_LOCATION") == 0;
            ActionStripBuilder actionStripBuilder = new ActionStripBuilder();
            int actionCount = 0;
            // From API level 5 the host's content refresh takes the place of the reload button in
            // the action strip.
            if (context.getCarAppApiLevel() >= 5) {
                carScreenState.onContentRefreshDelegate = OnContentRefreshDelegateImpl.create(new ScreenCallback(11, this));
            } else {
                CarActionBuilder reloadAction = new CarActionBuilder();
                reloadAction.title = CarText.create(text(R.string.neu_laden, "neu_laden"));
                reloadAction.onClickDelegate = OnClickDelegateImpl.create(new ScreenAction(this, 0));
                actionStripBuilder.addAction(reloadAction.build());
                actionCount = 1;
            }
            JSONObject snapshot = AutoSettings.INSTANCE.snapshot(context);
            // Without a snapshot or a positive creation time, the age stays at Long.MAX_VALUE, so
            // the warning action is shown.
            long age = Long.MAX_VALUE;
            if (snapshot != null) {
                long createdAt = snapshot.optLong("erstellt_ms", 0L);
                if (createdAt > 0) {
                    age = System.currentTimeMillis() - createdAt;
                }
            }
            // Data older than one day gets a warning action.
            if (age > 86400000) {
                CarActionBuilder warningAction = new CarActionBuilder();
                warningAction.title = CarText.create("!");
                warningAction.onClickDelegate = OnClickDelegateImpl.create(new ScreenAction(this, 1));
                actionStripBuilder.addAction(warningAction.build());
                actionCount++;
            }
            // The action strip is attached only when it holds at least one action.
            if (actionCount > 0) {
                if (actionStripBuilder.actions.isEmpty()) {
                    ErrorReporter.rejectState("Action strip must contain at least one action");
                    return null;
                }
                ActionStrip actionStrip = new ActionStrip(actionStripBuilder);
                ActionConstraints.STRIP.validate(actionStrip.getActions());
                carScreenState.actionStrip = actionStrip;
            }
            // The map template is returned only when a list is set.
            if (carScreenState.items != null) {
                return new PlaceListMapTemplate(carScreenState);
            }
            ErrorReporter.reject("Template is in a loading state but a list is set, or vice versa");
            return null;
        }
        ErrorReporter.reject("Selectable lists are not allowed");
        return null;
    }

    /**
     * Returns without requesting anything unless the fine or the coarse location permission is
     * granted.
     */
    public final void requestLocationUpdates() {
        CarContext context = this.carContext;
        if (PermissionChecker.check(context, "android.permission.ACCESS_FINE_LOCATION") != 0 && PermissionChecker.check(context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            return;
        }
        // Any throwable raised while creating or registering the request is caught and ignored, so
        // the call returns normally without a location.
        try {
            CarContext clientContext = this.carContext;
            Task pendingTask = new FusedLocationClient(clientContext, null, FusedLocationClient.API, ApiOptions.NONE, ClientSettings.DEFAULT, 5).getCurrentLocation(102, null);
            ResultHandler resultHandler = new ResultHandler(5, this);
            ScreenCallback callback = new ScreenCallback(10, resultHandler);
            TaskImpl task = (TaskImpl) pendingTask;
            // The success listener runs on the main executor.
            task.addOnSuccessListener(TaskExecutorHolder.MAIN, callback);
        } catch (Throwable th) {
        }
    }
}
