package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the app's backend (config/ApiConfig.kt names only production and private-network
 * hosts, none of which is reachable here): a small HTTP server on 127.0.0.1 that answers the
 * app's API (network/ApiService.kt) from in-memory data seeded from stubserver/data.json.
 *
 * Every answer has HTTP status 200 and a BaseBean body (bean/BaseBean.kt):
 * {"code": 200, "message": "success", "data": ..., "trackId": "..."} on success, or the same with
 * an error code, a message and null data. The app's Retrofit calls decode only 2xx bodies and
 * judge the outcome by "code" (200 = success; 401 makes TokenInterceptor log the user out).
 * Codes used: 200, 400 (bad request), 401 (no or unknown token), 404 (path not served),
 * 405 (wrong method), 500 (refused, e.g. wrong password, or a handler error).
 *
 * Endpoints: a registry of path → {@link Handler}. To add one, register it in an *Endpoints class
 * (see {@link AuthEndpoints}) that the constructor calls, or at run time with {@link #register}.
 * A path registered with a trailing "/" also serves every path below it (used for the uploaded
 * files under "/files/"). A handler that returns a {@link Raw} sends those bytes as they are,
 * without a BaseBean; one that returns an {@link Answer} sets the BaseBean's code and message itself
 * (e.g. code 200 with a question instead of "success", or 201).
 *
 * Use: {@code StubServer server = StubServer.start(); String url = server.baseUrl(); ...;
 * server.stop();}
 */
public class StubServer {

    public static final int OK = 200;
    public static final int BAD_REQUEST = 400;
    public static final int UNAUTHORIZED = 401;
    public static final int NOT_FOUND = 404;
    public static final int METHOD_NOT_ALLOWED = 405;
    public static final int ERROR = 500;

    /** The seed data on the classpath. */
    public static final String DATA = "stubserver/data.json";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final State state;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public StubServer(State state) {
        this.state = state;
        AuthEndpoints.register(this);
        OverviewEndpoints.register(this);
        VersionEndpoints.register(this);
        FileEndpoints.register(this);
        LogEndpoints.register(this);
        DropListEndpoints.register(this);
        OrderQueryEndpoints.register(this);
        TrayEndpoints.register(this);
        NoOrderEndpoints.register(this);
        ScanComeEndpoints.register(this);
        InspectionEndpoints.register(this);
        LabelEndpoints.register(this);
        SizeCheckEndpoints.register(this);
        FinalStowageEndpoints.register(this);
        LoadingEndpoints.register(this);
        ContainerEndpoints.register(this);
        SmallCargoEndpoints.register(this);
        AllotEndpoints.register(this);
        AllotInEndpoints.register(this);
        PickGoodsEndpoints.register(this);
    }

    /** Starts a server on 127.0.0.1 with a free port, seeded from {@link #DATA}. */
    public static StubServer start() throws IOException {
        StubServer stubServer = new StubServer(State.load(DATA));
        stubServer.listen();
        return stubServer;
    }

    private void listen() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "stub-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    /** "http://127.0.0.1:PORT", no trailing slash: the app appends paths that start with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * "http://host:port" as the client addressed this server (the request's Host header), for
     * URLs put into answers; {@link #baseUrl()} when the request has no Host header.
     */
    public String urlBase(Request request) {
        String host = request.header("Host");
        if (host != null && !host.isEmpty()) {
            return "http://" + host;
        }
        return server == null ? "" : baseUrl();
    }

    public State state() {
        return state;
    }

    /** Serves path with handler, replacing any handler it had. */
    public void register(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public Map<String, Handler> handlers() {
        return handlers;
    }

    private void answer(HttpExchange exchange) throws IOException {
        byte[] requestBody;
        try (InputStream in = exchange.getRequestBody()) {
            requestBody = in.readAllBytes();
        }
        String path = exchange.getRequestURI().getPath();
        JsonObject bean = new JsonObject();
        try {
            Handler handler = handler(path);
            if (handler == null) {
                throw new Fail(NOT_FOUND, "接口不存在: " + path);
            }
            Request request = new Request(exchange.getRequestMethod(), path,
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), requestBody);
            Object data;
            synchronized (state) {
                data = handler.handle(request);
            }
            if (data instanceof Raw) {
                send(exchange, ((Raw) data).contentType, ((Raw) data).bytes);
                return;
            }
            Answer answer = data instanceof Answer ? (Answer) data : new Answer(OK, "success", data);
            bean.addProperty("code", answer.code);
            bean.addProperty("message", answer.message);
            bean.add("data", GSON.toJsonTree(answer.data));
        } catch (Fail fail) {
            bean.addProperty("code", fail.code());
            bean.addProperty("message", fail.getMessage());
            bean.add("data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            bean.addProperty("code", ERROR);
            bean.addProperty("message", "服务器内部错误: " + e);
            bean.add("data", null);
        }
        bean.addProperty("trackId", UUID.randomUUID().toString().replace("-", ""));

        send(exchange, "application/json; charset=utf-8", GSON.toJson(bean).getBytes(StandardCharsets.UTF_8));
    }

    /** The handler registered for path, else the one of the longest registered "…/" prefix. */
    private Handler handler(String path) {
        Handler handler = handlers.get(path);
        if (handler != null) {
            return handler;
        }
        String best = null;
        for (String key : handlers.keySet()) {
            if (key.endsWith("/") && path.startsWith(key) && path.length() > key.length()
                    && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best == null ? null : handlers.get(best);
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A handler's answer sent as it is (HTTP 200 with this content type), not as a BaseBean. */
    public static final class Raw {

        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /**
     * A handler's answer with its own code and message instead of 200 / "success": for the answers
     * the app treats as "ask the user, then send again" (e.g. the label scan's code 200 with a
     * question as the message, the express scan-bind's code 201). Errors still throw {@link Fail}.
     */
    public static final class Answer {

        final int code;
        final String message;
        final Object data;

        public Answer(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    /** Starts a server and prints its base URL; runs until the process is stopped. */
    public static void main(String[] args) throws Exception {
        final StubServer stubServer = start();
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                stubServer.stop();
            }
        }));
        System.out.println(stubServer.baseUrl());
        new CountDownLatch(1).await();
    }
}
