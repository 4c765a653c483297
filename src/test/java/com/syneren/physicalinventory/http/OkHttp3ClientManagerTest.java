/*
 * Starts a small HTTP server on a free loopback port before each test and records every request it
 * gets in a list. The server answers by path with fixed JSON, an error envelope, an HTML page, a
 * 401 that depends on the token, or an echo of the request. Each test makes a client call with a
 * Recorder, pumps the main looper until onAfter arrives, then checks the order of callbacks, the
 * parsed result and what the server saw.
 */
package com.syneren.physicalinventory.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;

/**
 * The app's HTTP client against a small local server: the stored token goes out as Authorization, JSON
 * and form bodies go out as written, answers are parsed into the callback's (generic) type and handed
 * over on the main thread (onBefore, onResponse/onError, onAfter), failures reach onError, and a 401
 * renews the token and repeats the call.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OkHttp3ClientManagerTest {

    /** One request as the local server saw it. */
    static final class Seen {
        /**
         * Set by answer on the server's handler thread; a header field stays null when the request
         * lacks that header, since getFirst returns null then.
         */
        String method;
        String path;
        String authorization;
        String contentType;
        String body;
    }

    /**
     * The server thread adds to this list while the test thread reads it. JUnit makes a new test
     * instance for each test, so index 0 is always the first request of the running test.
     */
    private final List<Seen> seen = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String base;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 10);
        server.createContext("/", this::answer);
        server.start();
        // Built from the port actually bound, which is known only after create.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Stored with its "Bearer " prefix; the tests expect it sent unchanged as Authorization,
        // and /v1/expiring refuses exactly this value.
        SharedPreferencesUtil.saveToken(context, "Bearer first-token");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void answer(HttpExchange ex) throws java.io.IOException {
        Seen s = new Seen();
        s.method = ex.getRequestMethod();
        s.path = ex.getRequestURI().getPath();
        s.authorization = ex.getRequestHeaders().getFirst("Authorization");
        s.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        s.body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        seen.add(s);
        int status = 200;
        String out;
        // Matches on the path alone, so a query string is ignored: "/v1/Asset?skip=0&take=20"
        // takes the first case.
        switch (s.path) {
            case "/v1/Asset":
                out = "{\"offset\":0,\"total\":2,\"results\":[{\"id\":7,\"barcode\":\"ZC7\",\"name\":\"Desk\"},"
                        + "{\"id\":8,\"barcode\":\"ZC8\",\"name\":\"Chair\"}]}";
                break;
            case "/v1/refused":
                status = 400;
                out = "{\"responseStatus\":{\"errorCode\":\"Invalid\",\"message\":\"Name is required\"}}";
                break;
            case "/v1/page":
                out = "<html>maintenance</html>";
                break;
            case "/v1/expiring":
                // Returns 401 only while the first token is sent; a repeat with any other token
                // gets 200 and {"total":1}.
                status = "Bearer first-token".equals(s.authorization) ? 401 : 200;
                out = status == 401 ? "{\"responseStatus\":{\"message\":\"expired\"}}" : "{\"total\":1}";
                break;
            default:
                // Echoes the method and body, so a POST of {"name":"Blue tag"} returns "echo POST
                // {"name":"Blue tag"}", and a GET returns "echo GET " with nothing after it.
                out = "echo " + s.method + " " + s.body;
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        // Only a body starting with "{" is labelled JSON; the HTML page and the echoes go out as
        // text/plain.
        ex.getResponseHeaders().set("Content-Type", out.startsWith("{") ? "application/json" : "text/plain");
        // The byte count is used, not the string length, because UTF-8 can take more than one byte
        // per character.
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Records what the client hands over, and on which thread. */
    abstract static class Recorder<T> extends OkHttp3MyResultCallback<T> {
        /**
         * Callback names in the order they ran; the tests compare the whole list.
         */
        final List<String> events = new ArrayList<>();
        boolean offMainThread;
        boolean success;
        T result;
        Exception error;

        private void mark(String event) {
            // The |= makes one callback off the main thread enough to fail the check, even if
            // later ones run on it.
            offMainThread |= Looper.myLooper() != Looper.getMainLooper();
            events.add(event);
        }

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            mark("before");
        }

        @Override
        public void onError(Request request, Exception e) {
            error = e;
            mark("error");
        }

        @Override
        public void onResponse(boolean success, T response) {
            this.success = success;
            result = response;
            mark("response");
        }

        @Override
        public void onAfter() {
            super.onAfter();
            mark("after");
        }
    }

    /**
     * Polls for up to 20 seconds of wall time. Each round idles the main looper so callbacks
     * posted to it run, then sleeps so the client's own thread can make progress.
     */
    private static void await(Recorder<?> r) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!r.events.contains("after") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the call ends with onAfter: " + r.events, r.events.contains("after"));
        assertFalse("callbacks run on the main thread", r.offMainThread);
    }

    @Test
    public void getSendsTheTokenAndParsesIntoTheCallbacksType() throws Exception {
        // The empty braces make an anonymous subclass, so the full type argument stays in its
        // generic superclass and can be read at runtime.
        Recorder<NewOrganBaseResponse<ApplyChooseAsset>> ok = new Recorder<NewOrganBaseResponse<ApplyChooseAsset>>() { };
        OkHttp3ClientManager.getAsyn(context, base + "/v1/Asset?skip=0&take=20", ok);
        await(ok);
        assertEquals(listOf("before", "response", "after"), ok.events);
        assertTrue(ok.success);
        assertEquals(2, ok.result.getTotal());
        ApplyChooseAsset second = ok.result.getResults().get(1);
        assertEquals("ZC8", second.getBarcode());
        assertEquals("Chair", second.getName());
        Seen get = seen.get(0);
        assertEquals("GET", get.method);
        assertEquals("Bearer first-token", get.authorization);

        // a refused call still parses its error envelope, with success false
        Recorder<NewOrganBaseResponse<ApplyChooseAsset>> refused = new Recorder<NewOrganBaseResponse<ApplyChooseAsset>>() { };
        // A 400 still comes back through onResponse, with success false and the error envelope
        // parsed.
        OkHttp3ClientManager.getAsyn(context, base + "/v1/refused", refused);
        await(refused);
        assertEquals(listOf("before", "response", "after"), refused.events);
        assertFalse(refused.success);
        assertEquals("Name is required", refused.result.getResponseStatus().getMessage());
    }

    @Test
    public void postsJsonAndFormBodiesAsWritten() throws Exception {
        Recorder<String> json = new Recorder<String>() { };
        OkHttp3ClientManager.postAsyn(context, base + "/v1/Tag", "{\"name\":\"Blue tag\"}", json);
        await(json);
        assertEquals("echo POST {\"name\":\"Blue tag\"}", json.result);
        Seen j = seen.get(0);
        assertEquals("POST", j.method);
        assertTrue(j.contentType, j.contentType.startsWith("application/json"));
        assertEquals("Bearer first-token", j.authorization);

        Map<String, String> form = new LinkedHashMap<>();
        form.put("UserName", "zhang san");
        form.put("Password", "a&b=c");
        // A null value is left out of the form; the check for exactly two fields below depends on
        // this.
        form.put("Skipped", null);
        Recorder<String> posted = new Recorder<String>() { };
        OkHttp3ClientManager.postAsyn(context, base + "/connect/token", form, posted);
        await(posted);
        Seen f = seen.get(1);
        assertEquals("POST", f.method);
        assertTrue(f.contentType, f.contentType.startsWith("application/x-www-form-urlencoded"));
        Map<String, String> fields = new LinkedHashMap<>();
        // Splitting before decoding works because the encoder escapes & and = inside values, so
        // "a&b=c" arrives as one pair.
        for (String pair : f.body.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        assertEquals("zhang san", fields.get("UserName"));
        assertEquals("a&b=c", fields.get("Password"));
        assertEquals(2, fields.size());
    }

    @Test
    public void failuresReachOnError() throws Exception {
        // nobody listens on the port any more
        int port;
        // The try block opens the socket and then closes it, which frees the port; a connection to
        // it is then refused.
        try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = gone.getLocalPort();
        }
        Recorder<NewOrganBaseResponse<ApplyChooseAsset>> refused = new Recorder<NewOrganBaseResponse<ApplyChooseAsset>>() { };
        OkHttp3ClientManager.getAsyn(context, "http://127.0.0.1:" + port + "/v1/Asset", refused);
        await(refused);
        assertEquals(listOf("before", "error", "after"), refused.events);
        assertNotNull(refused.error);
        // Stays null because onResponse never ran.
        assertNull(refused.result);

        // an answer that is not JSON cannot become the callback's type
        Recorder<NewOrganBaseResponse<ApplyChooseAsset>> html = new Recorder<NewOrganBaseResponse<ApplyChooseAsset>>() { };
        OkHttp3ClientManager.getAsyn(context, base + "/v1/page", html);
        await(html);
        // The status is 200, but the text body cannot be parsed into the callback's type, so it
        // goes to onError.
        assertEquals(listOf("before", "error", "after"), html.events);

        // a URL that cannot be parsed
        Recorder<String> bad = new Recorder<String>() { };
        OkHttp3ClientManager.getAsyn(context, "https://" + "/v1/Asset", bad);
        await(bad);
        assertEquals(listOf("before", "error", "after"), bad.events);
    }

    @Test
    public void anExpiredTokenIsRenewedAndTheCallRepeated() throws Exception {
        Backend.start();
        Recorder<NewOrganBaseResponse<ApplyChooseAsset>> r = new Recorder<NewOrganBaseResponse<ApplyChooseAsset>>() { };
        OkHttp3ClientManager.getAsyn(context, base + "/v1/expiring", r);
        await(r);
        assertEquals(listOf("before", "response", "after"), r.events);
        assertTrue(r.success);
        assertEquals(1, r.result.getTotal());
        // Two requests reach this server: the refused one and the repeat. The renewal request
        // itself is not among them.
        assertEquals(2, seen.size());
        String renewed = seen.get(1).authorization;
        // Must be more than the bare "Bearer " prefix and differ from the first token.
        assertTrue(renewed, renewed.startsWith("Bearer ") && renewed.length() > 10);
        assertNotEquals("Bearer first-token", renewed);
        // The new token is stored with its prefix, so later calls send it too.
        assertEquals(renewed, SharedPreferencesUtil.getToken(context));
    }

    /**
     * Builds a list whose equals compares element by element with events.
     */
    private static List<String> listOf(String... items) {
        List<String> out = new ArrayList<>();
        for (String s : items) {
            out.add(s);
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // Stops at the end of the stream, when read returns -1; a read of 0 bytes also ends the
        // loop.
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
