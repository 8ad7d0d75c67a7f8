// Stand-in for the S+ server: a small HTTP server on 127.0.0.1 that takes the calls the app posts and records them
// (path, Authorization header, body). It answers 200 with {"ok":true}, or the status a test sets.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class SPlusServer implements AutoCloseable {
    /** One call the app made. */
    public static final class Call {
        public final String path;
        public final String authorization;
        public final String body;

        Call(String path, String authorization, String body) {
            this.path = path;
            this.authorization = authorization;
            this.body = body;
        }
    }

    private final HttpServer http;
    private final List<Call> calls = new ArrayList<>();
    private volatile int status = 200;

    private SPlusServer(HttpServer http) {
        this.http = http;
    }

    /** Starts the server on a free port of 127.0.0.1. */
    public static SPlusServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        SPlusServer server = new SPlusServer(http);
        http.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (server.calls) {
                server.calls.add(new Call(exchange.getRequestURI().getPath(),
                        exchange.getRequestHeaders().getFirst("Authorization"), body));
            }
            byte[] answer = "{\"ok\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(server.status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        http.start();
        return server;
    }

    /** The base address to store as the app state's "server". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The status the next calls answer with. */
    public void answerWith(int status) {
        this.status = status;
    }

    /** The calls so far. */
    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    @Override
    public void close() {
        http.stop(0);
    }
}
