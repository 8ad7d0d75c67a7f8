package unnamed;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * A client of a Play services API (its calls run against this client), and the app's reports to
 * the S+ server (send).
 */
public class ApiClient {
    public final Context context;
    public final ApiSpec api;

    public ApiClient(Context context, Object activity, ApiSpec api, ClientOptions options, ClientSettings settings, int kind) {
        this.context = context;
        this.api = api;
    }

    /** Runs a call that changes the service's state. */
    public void doWrite(TaskCall call) {
        call.remoteCall.run(this);
    }

    /** Runs a call that reads from the service; its answer (or failure) as a task. */
    public Task doRead(TaskCall call) {
        TaskImpl task = new TaskImpl();
        try {
            task.setResult(((RequestRunner) call.runner).run(this));
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }

    /**
     * Posts params as JSON to the stored state's server (path /method, the state's token as
     * bearer), off the main thread, and hands handler Boolean.TRUE on a 2xx answer, else FALSE.
     */
    public static void send(final OneArgFunction handler, final Context context, final String method, final Map params) {
        final JSONObject state = AutoSettings.INSTANCE.snapshot(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    String server = state.getString("server");
                    HttpURLConnection connection = (HttpURLConnection) new URL(server.replaceAll("/+$", "") + "/" + method).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    connection.setRequestProperty("Authorization", "Bearer " + state.optString("token"));
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8));
                    }
                    int status = connection.getResponseCode();
                    ok = status >= 200 && status < 300;
                    connection.disconnect();
                } catch (Exception e) {
                    // no state, no server or no answer: the report failed
                }
                handler.invoke(ok ? Boolean.TRUE : Boolean.FALSE);
            }
        }, "splus-api").start();
    }
}
