package com.syvato.toc.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which cannot be had: an HTTP server on 127.0.0.1 (the JDK's
 * HttpServer) that keeps its data in memory and does the work of each endpoint registered with
 * {@link #route}. Answers have the shape the app's beans read:
 * {@code {"status_code": 0, "error_msg": "...", "data": ...}}.
 * <p>
 * {@link #startForApp()} starts it and points the app's setting {@code app.host} (read by
 * app.common.CommonUtils) at it. This class brings the accounts ({@link Accounts}: verification
 * codes and OAuth tokens); each feature adds its endpoints with one {@code route(...)} call.
 */
public class BackendStandIn {

    /** An endpoint's work: reads the request, changes the stand-in's data, returns the answer. */
    public interface Handler {
        Answer handle(Call call);
    }

    /** The work of an endpoint that needs a logged-in user: it runs only with a valid token. */
    public interface UserHandler {
        Answer handle(Call call, Accounts.User user);
    }

    /** An HTTP answer: its status and JSON body (or, for a file, its bytes and type). */
    public static class Answer {
        public final int httpCode;
        public final String body;
        public byte[] bytes;
        public String contentType = "application/json; charset=utf-8";

        public Answer(int httpCode, String body) {
            this.httpCode = httpCode;
            this.body = body;
        }

        public Answer(int httpCode, byte[] bytes, String contentType) {
            this(httpCode, "");
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Accounts accounts = new Accounts(this);
    /** Each user's cars and safety code, shared by the areas that need them. */
    public final Garage garage = new Garage();
    /** The car home endpoints, with the cars ({@link CarRoutes#garage}), to-dos and safety codes. */
    public CarRoutes carRoutes;
    public final PushRoutes pushes = new PushRoutes(this);
    public final UpdateRoutes updates = new UpdateRoutes(this);
    /** Every request served, in order, so that a run or test can see what the app sent. */
    public final List<Call> received = Collections.synchronizedList(new ArrayList<Call>());
    private final Map<String, Handler> routes = new HashMap<>();
    public final UserRoutes users = new UserRoutes(this);
    public final FavoriteRoutes favorites = new FavoriteRoutes(this);
    public CarInfoRoutes carInfo;
    public SafetyRoutes safety;
    public CameraRoutes camera;
    /** The energy map's battery-swap stations and the dealer stores ({@link StationRoutes#stores}). */
    public StationRoutes stations;
    /** The dealer and service stores ({@link StoreRoutes#directory}): the nearest dealer and the store lists. */
    public StoreRoutes stores;
    public final CommunityRoutes community = new CommunityRoutes(this, new UploadRoutes(this));
    public final HealthRoutes health = new HealthRoutes(this);
    public final CommentRoutes comments = new CommentRoutes(this, community);
    private HttpServer server;
    /** Added to the wall clock, so that a run or test can let tokens and codes expire. */
    private long clockOffsetMillis;

    public BackendStandIn() {
        accounts.register();
        new BindingRoutes(this);
        new AccountRoutes(this).register();
        carRoutes = new CarRoutes(this, garage);
        carInfo = new CarInfoRoutes(this);
        new TestConsoleRoutes(this, garage);
        camera = new CameraRoutes(this);
        new TravelRoutes(this, garage);
        stations = new StationRoutes(this);
        pushes.register();
        updates.register();
        safety = new SafetyRoutes(this);
        stores = new StoreRoutes(this);
    }

    /** Starts a stand-in on a free port of 127.0.0.1 and sets the app's "app.host" to it. */
    public static BackendStandIn startForApp() {
        BackendStandIn standIn = new BackendStandIn();
        standIn.start();
        System.setProperty("app.host", standIn.url());
        return standIn;
    }

    public void start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("the backend stand-in cannot listen", e);
        }
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    public void shutdown() {
        server.stop(0);
    }

    /** The base URL the app's hosts take, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Serves method + path (relative, as the Retrofit interfaces name it) with the handler. */
    public synchronized void route(String method, String path, Handler handler) {
        routes.put(method + " " + trimSlash(path), handler);
    }

    /** Serves an endpoint that needs a valid access token; without one the answer is HTTP 401. */
    public void routeForUser(String method, String path, final UserHandler handler) {
        route(method, path, call -> {
            Accounts.User user = call.user();
            return user == null ? unauthorized("access token missing, invalid or expired") : handler.handle(call, user);
        });
    }

    public synchronized long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    public synchronized void advanceClock(long millis) {
        clockOffsetMillis += millis;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            Call call = new Call(exchange);
            received.add(call);
            answer = dispatch(call);
        } catch (RuntimeException e) {
            answer = answer(500, 500, String.valueOf(e), null);
        }
        byte[] body = answer.bytes != null ? answer.bytes : answer.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        exchange.sendResponseHeaders(answer.httpCode, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized Answer dispatch(Call call) {
        Handler handler = routes.get(call.method + " " + call.path);
        if (handler == null) {
            return answer(404, 404, "no such endpoint: " + call.method + " " + call.path, null);
        }
        return handler.handle(call);
    }

    private static String trimSlash(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    /** A successful answer carrying data. */
    public static Answer ok(String message, Object data) {
        return answer(200, 0, message, data);
    }

    /** A refused request: HTTP 200 with a non-zero status_code, which the app shows to the user. */
    public static Answer fail(int statusCode, String message) {
        return answer(200, statusCode, message, null);
    }

    /** A request without a valid access token: HTTP 401, which makes the app refresh its token. */
    public static Answer unauthorized(String message) {
        return answer(401, 401, message, null);
    }

    public static Answer answer(int httpCode, int statusCode, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status_code", statusCode);
        body.put("error_msg", message);
        body.put("data", data);
        return new Answer(httpCode, GSON.toJson(body));
    }

    /** One request as a handler sees it: method, path, headers, form fields or query parameters. */
    public class Call {
        public final String method;
        /** Relative, without the leading "/" and the query. */
        public final String path;
        public final Headers headers;
        public final byte[] body;
        private final Map<String, List<String>> params = new LinkedHashMap<>();

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = trimSlash(exchange.getRequestURI().getRawPath());
            headers = exchange.getRequestHeaders();
            body = readAll(exchange.getRequestBody());
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                parse(query);
            }
            String type = headers.getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String encoded) {
            for (String pair : encoded.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                List<String> values = params.get(name);
                if (values == null) {
                    params.put(name, values = new ArrayList<>());
                }
                values.add(value);
            }
        }

        /** The first value of a form field or query parameter, or null. */
        public String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** The user whose unexpired access token the request carries, or null. */
        public Accounts.User user() {
            return accounts.userOfAccessToken(accessToken());
        }

        /**
         * The access token the request presents: an "Authorization: Bearer" header first, else the
         * first access_token field or parameter.
         */
        public String accessToken() {
            String header = headers.getFirst("Authorization");
            if (header != null && header.regionMatches(true, 0, "Bearer ", 0, 7) && header.length() > 7) {
                return header.substring(7).trim();
            }
            return param("access_token");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
