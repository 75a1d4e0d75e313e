/*
 * Stand-in for the app's backend servers (business API, gateway, login, IM HTTP, static pages).
 * Not the real servers: a MockWebServer on loopback that answers each request path with the body a
 * run or test gives it for that path, and records every request it received. The app reaches it
 * through the "backend" URL of src/main/assets/settings.json; the system property backend.port
 * (set by the build) moves it, and the app's configuration, to another port.
 */
package stubs.backend;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.WebSocketListener;

public final class BackendServer {

    private static BackendServer instance;

    private final MockWebServer server = new MockWebServer();
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    private final List<RecordedRequest> received = new ArrayList<>();

    private BackendServer() {
    }

    /** Starts the server once per process, on the port of the settings file, and returns it. */
    public static synchronized BackendServer start() {
        if (instance == null) {
            BackendServer backend = new BackendServer();
            backend.server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    synchronized (backend.received) {
                        backend.received.add(request);
                    }
                    // The login server's router takes every call on one path and tells them apart
                    // by the "method" header: an answer given for path#method wins there.
                    MockResponse answer = request.getHeader("method") == null ? null
                            : backend.answers.get(pathOf(request) + "#" + request.getHeader("method"));
                    if (answer == null) {
                        answer = backend.answers.get(pathOf(request));
                    }
                    return answer != null ? answer : new MockResponse().setResponseCode(404).setBody("{}");
                }
            });
            try {
                backend.server.start(InetAddress.getByName("127.0.0.1"), port());
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in could not listen on port " + port(), e);
            }
            instance = backend;
        }
        return instance;
    }

    /** The port: the system property backend.port, else the port of the settings file's backend URL. */
    public static int port() {
        Integer override = Integer.getInteger("backend.port");
        if (override != null) {
            return override;
        }
        try {
            String settings = new String(Files.readAllBytes(new File("src/main/assets/settings.json").toPath()),
                    StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("\"backend\"\\s*:\\s*\"([^\"]+)\"").matcher(settings);
            if (m.find()) {
                return URI.create(m.group(1)).getPort();
            }
        } catch (IOException ignored) {
        }
        throw new IllegalStateException("no backend URL in src/main/assets/settings.json");
    }

    /**
     * Answers GET or POST on path (without its query) with code 200 and the given JSON. A path
     * written "path#method" answers only the requests whose "method" header names that method.
     */
    public BackendServer answer(String path, String json) {
        return answer(path, 200, json);
    }

    public BackendServer answer(String path, int code, String body) {
        answers.put(path, new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json;charset=utf-8").setBody(body));
        return this;
    }

    /** Answers path as answer(path, json) does, each answer's body held back for the time (a slow server). */
    public BackendServer answerLate(String path, String json, long millis) {
        answers.put(path, new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json;charset=utf-8")
                .setBody(json).setBodyDelay(millis, java.util.concurrent.TimeUnit.MILLISECONDS));
        return this;
    }

    /** Answers path with code 200 and the given bytes (a picture, a file) of the given content type. */
    public BackendServer answer(String path, String contentType, byte[] body) {
        answers.put(path, new MockResponse().setResponseCode(200).setHeader("Content-Type", contentType)
                .setBody(new okio.Buffer().write(body)));
        return this;
    }

    /** Upgrades requests on path to a websocket whose server side is the given listener. */
    public BackendServer answerWebSocket(String path, WebSocketListener serverSide) {
        answers.put(path, new MockResponse().withWebSocketUpgrade(serverSide));
        return this;
    }

    /** Every request received so far, oldest first. */
    public List<RecordedRequest> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The requests received on path, oldest first. */
    public List<RecordedRequest> received(String path) {
        List<RecordedRequest> result = new ArrayList<>();
        for (RecordedRequest request : received()) {
            if (path.equals(pathOf(request))) {
                result.add(request);
            }
        }
        return result;
    }

    /** Forgets the answers and the received requests. */
    public void reset() {
        answers.clear();
        synchronized (received) {
            received.clear();
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    private static String pathOf(RecordedRequest request) {
        String path = request.getPath();
        int query = path.indexOf('?');
        return query < 0 ? path : path.substring(0, query);
    }
}
