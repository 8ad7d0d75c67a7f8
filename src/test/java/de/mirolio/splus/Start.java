package de.mirolio.splus;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodInvocation;
import io.flutter.plugin.common.MethodReply;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import androidx.car.app.CarContext;
import androidx.car.app.model.Action;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.PaneTemplate;
import androidx.car.app.model.PlaceListMapTemplate;
import androidx.car.app.model.Row;

import de.mirolio.splus.auto.SPlusCarAppService;
import de.mirolio.splus.geraete.GeraeteTest;
import de.mirolio.splus.geraete.StempelKachel;
import de.mirolio.splus.geraete.StempelWidget;
import unnamed.GeofencingClient;
import unnamed.Session;
import unnamed.hw1;

/**
 * The start: Android (Robolectric) builds MainActivity from the intent given in -Dstart, then each line of standard
 * input is one of the ways in that Android and the Dart side give the app (README lists them). Replies and every call
 * toward Dart are printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeraeteTest.CollapsingTileShadow.class)
public class Start {
    private ActivityController<MainActivity> controller;
    private CarContext carContext;
    private BinaryMessenger messenger;
    private int printed;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class, intent(System.getProperty("start", ""))).setup();
        messenger = controller.get().getFlutterEngine().getDartExecutor().getBinaryMessenger();
        System.out.println("MainActivity started");
        settle(null);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            try {
                handle(line);
            } catch (Exception e) {
                System.out.println("! " + e);
            }
        }
    }

    private void handle(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        Context context = RuntimeEnvironment.getApplication();
        switch (parts[0]) {
            case "intent":
                controller.newIntent(intent(line.substring(6)));
                settle(null);
                return;
            case "push": {
                Map<String, String> data = new HashMap<>();
                JSONObject json = new JSONObject(line.substring(4).trim());
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    data.put(key, json.get(key).toString());
                }
                Robolectric.setupService(SplusMitteilungsDienst.class).onMessageReceived(new hw1(data));
                settle(null);
                printNotifications(context);
                return;
            }
            case "broadcast": {
                String[] rest = line.split("\\s+", 3);
                Intent intent = intent(rest.length > 2 ? rest[2] : "");
                Class<?> receiver = Class.forName(rest[1].contains(".") ? rest[1] : receiverName(rest[1]));
                intent.setComponent(new ComponentName(context, receiver));
                context.sendBroadcast(intent);
                settle(null);
                printNotifications(context);
                return;
            }
            case "tile": {
                StempelKachel tile = Robolectric.setupService(StempelKachel.class);
                tile.onStartListening();
                android.service.quicksettings.Tile t = tile.getQsTile();
                System.out.println("tile: state " + t.getState() + ", " + t.getLabel() + ", " + t.getSubtitle());
                if (parts.length > 1 && parts[1].equals("klick")) {
                    GeraeteTest.CollapsingTileShadow.started = null;
                    tile.onClick();
                    settle(null);
                    android.app.PendingIntent started = GeraeteTest.CollapsingTileShadow.started;
                    System.out.println("tile started: " + (started == null ? null : shadowOf(started).getSavedIntent().toUri(0)));
                }
                return;
            }
            case "widget": {
                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                int id = shadowOf(manager).createWidget(StempelWidget.class, R.layout.stempel_widget);
                new StempelWidget().onUpdate(context, manager, new int[] {id});
                View view = shadowOf(manager).getViewFor(id);
                System.out.println("widget: " + texts(view));
                return;
            }
            case "car":
                car(parts.length > 1 ? line.substring(4).trim() : "");
                return;
            case "geofence": {
                android.location.Location location = new android.location.Location("gps");
                System.out.println("geofence " + parts[1] + ": "
                        + (GeofencingClient.enter(context, parts[1], location) ? "entered" : "not registered"));
                settle(null);
                printNotifications(context);
                return;
            }
            default: {
                String channel = "de.mirolio.splus/" + parts[0];
                Object arguments = parts.length > 2 ? fromJson(new JSONTokener(parts[2]).nextValue()) : null;
                MethodReply reply = messenger.callMethod(channel, parts.length > 1 ? parts[1] : "", arguments);
                settle(reply);
                synchronized (reply) {
                    if (!reply.done) System.out.println("<- (no answer yet)");
                    else if ("success".equals(reply.kind)) System.out.println("<- " + toJson(reply.result));
                    else if ("error".equals(reply.kind))
                        System.out.println("<- error " + reply.errorCode + ": " + reply.errorMessage);
                    else System.out.println("<- not implemented");
                }
            }
        }
    }

    /** "car" shows the car screen's template, "car klick N" taps row N (or action N of a pane), "car zurueck" goes back. */
    private void car(String command) throws Exception {
        if (carContext == null) {
            SPlusCarAppService service = Robolectric.setupService(SPlusCarAppService.class);
            System.out.println("car host accepted: " + (service.createHostValidator() != null));
            Session session = service.onCreateSession();
            carContext = new CarContext(service, 5);
            session.carContext = carContext;
            carContext.push(session.onCreateScreen(new Intent()));
        }
        Object template = carContext.getTop().onGetTemplate();
        if (command.startsWith("klick")) {
            int n = Integer.parseInt(command.substring(5).trim());
            if (template instanceof PlaceListMapTemplate) {
                ((Row) ((PlaceListMapTemplate) template).getItemList().getItems().get(n)).getOnClickDelegate().sendClick();
            } else if (template instanceof PaneTemplate) {
                ((PaneTemplate) template).getPane().getActions().get(n).getOnClickDelegate().sendClick();
            }
            settle(null);
            for (Intent started : carContext.startedIntents) System.out.println("car started: " + started.toUri(0));
            carContext.startedIntents.clear();
            template = carContext.getTop().onGetTemplate();
        } else if (command.equals("zurueck")) {
            carContext.pop();
            template = carContext.getTop().onGetTemplate();
        }
        if (template instanceof PlaceListMapTemplate) {
            PlaceListMapTemplate list = (PlaceListMapTemplate) template;
            System.out.println("car: " + list.getTitle());
            if (list.getItemList() != null) {
                for (Object item : list.getItemList().getItems()) {
                    System.out.println("  row: " + ((Row) item).getTitle() + " " + ((Row) item).getTexts());
                }
                if (list.getItemList().getNoItemsMessage() != null) System.out.println("  " + list.getItemList().getNoItemsMessage());
            }
            if (list.getActionStrip() != null) {
                for (Action action : list.getActionStrip().getActions()) System.out.println("  action: " + action.getTitle());
            }
        } else if (template instanceof PaneTemplate) {
            PaneTemplate pane = (PaneTemplate) template;
            System.out.println("car: " + pane.getTitle());
            for (Row row : pane.getPane().getRows()) System.out.println("  row: " + row.getTitle() + " " + row.getTexts());
            for (Action action : pane.getPane().getActions()) System.out.println("  action: " + action.getTitle());
        } else if (template instanceof MessageTemplate) {
            System.out.println("car: " + ((MessageTemplate) template).getTitle() + " | " + ((MessageTemplate) template).getMessage());
        }
    }

    private static String receiverName(String simple) {
        for (String pkg : new String[] {"de.mirolio.splus.auto.", "de.mirolio.splus.geraete."}) {
            try {
                return Class.forName(pkg + simple).getName();
            } catch (ClassNotFoundException ignored) {
            }
        }
        return simple;
    }

    /** Runs the main looper until the reply is there (at most 15 s), then prints the calls toward Dart. */
    private void settle(MethodReply reply) throws InterruptedException {
        long end = System.currentTimeMillis() + (reply == null ? 300 : 15000);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (reply != null && reply.done) break;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        List<MethodInvocation> calls = messenger.invocations();
        for (; printed < calls.size(); printed++) {
            MethodInvocation call = calls.get(printed);
            System.out.println("-> dart " + call.channel.replace("de.mirolio.splus/", "") + " " + call.method + " "
                    + toJson(call.arguments));
        }
    }

    private static void printNotifications(Context context) {
        for (android.app.Notification n : shadowOf((android.app.NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("notification: " + n.extras.getCharSequence("android.title") + " | "
                    + n.extras.getCharSequence("android.text"));
        }
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? "[" + ((TextView) view).getText() + "]" : "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** "k=v k2=v2 data=URI action=A": extras, data and action of an intent to MainActivity. */
    private static Intent intent(String spec) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        for (String pair : spec.trim().split("\\s+")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (key.equals("data")) intent.setData(Uri.parse(value));
            else if (key.equals("action")) intent.setAction(value);
            else if (value.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(value));
            else intent.putExtra(key, value);
        }
        return intent;
    }

    private static Object fromJson(Object value) throws Exception {
        if (value == JSONObject.NULL) return null;
        if (value instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) list.add(fromJson(((JSONArray) value).get(i)));
            return list;
        }
        return value;
    }

    private static String toJson(Object value) {
        return String.valueOf(JSONObject.wrap(value));
    }
}
