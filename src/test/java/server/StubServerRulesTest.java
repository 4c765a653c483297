/*
 * Starts the in-process StubServer once for the class and talks to it only through plain
 * HttpURLConnection requests, the way the app does. The static base URL set in startServer is
 * shared by every request. Each request goes through open, and then either status, which only
 * reads the code, or call, which requires 200 and parses a JSON object. Rows are put straight into
 * the server's store with StubServer.add, and each test's own rows are then queried over HTTP with
 * a bearer token from login.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's own rules, over HTTP as the app meets them: the login refuses a wrong password
 * and the REST API (/v1) refuses a call without a valid token; AutoQuery-style lists filter (In,
 * Between, Contains), sort (orderBy, "-" for descending) and page (skip/take with the total).
 */
public class StubServerRulesTest {

    /**
     * Root URL of the stub's plain HTTP listener; it is null until startServer has run, and open
     * builds every request URL from it.
     */
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        // free ports, so that this JVM's app tests keep the default ones
        String https = System.getProperty("stub.https.port");
        String http = System.getProperty("stub.http.port");
        System.setProperty("stub.https.port", "0");
        System.setProperty("stub.http.port", "0");
        // The finally puts the previous port settings back even when start throws, so other tests
        // in this JVM see what they had before.
        try {
            StubServer.start();
        } finally {
            restore("stub.https.port", https);
            restore("stub.http.port", http);
        }
        // The port comes from StubServer.httpPort() after start, not from the property, which was
        // just set to "0".
        base = "http://127.0.0.1:" + StubServer.httpPort();
    }

    private static void restore(String key, String value) {
        // A null previous value means the property was unset, so it is cleared; System.setProperty
        // rejects a null value.
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    @Test
    public void loginChecksThePasswordAndV1ChecksTheToken() throws Exception {
        // A refused login still answers HTTP 200 (call asserts that), with success false and no
        // token in the body.
        JsonObject refused = call("POST", "/api/credential/login", null, json("UserName", "admin", "Password", "admin"));
        assertFalse(refused.get("success").getAsBoolean());
        assertFalse(refused.has("accessToken"));
        // The token endpoint takes a form body and reports a wrong password as status 400, not as
        // a 200 with a flag.
        assertEquals(400, status("POST", "/connect/token", null, "UserName=admin&Password=wrong"));

        // A missing Authorization header and a bearer value that is no issued token both give 401.
        assertEquals(401, status("GET", "/v1/User/Current", null, null));
        assertEquals(401, status("GET", "/v1/User/Current", "not-a-token", null));

        String token = login();
        JsonObject current = call("GET", "/v1/User/Current", token, null);
        assertEquals("admin", current.getAsJsonObject("user").get("userName").getAsString());
    }

    @Test
    public void assetListsFilterSortAndPage() throws Exception {
        String token = login();
        // The nanoTime suffix keeps rows from other tests or earlier runs on the same store from
        // matching NameContains.
        String tag = "Rules" + System.nanoTime();
        add(tag + "-Desk", 120, 0, "A0101 east wing");
        add(tag + "-Chair", 300, 2, "A0102 east wing");
        add(tag + "-Lamp", 450, 2, "A0101 west wing");
        add(tag + "-Board", 800, 0, "A0101 east wing");
        add(tag + "-Shelf", 250, 5, "A0101 east wing");
        // This row has a matching address, state and amount, so only the name filter keeps it out
        // of the results below.
        add("Other" + System.nanoTime(), 200, 0, "A0101 east wing");

        // Contains + In + Between together, descending order
        JsonObject page = call("GET", "/v1/Asset?NameContains=" + enc(tag.toLowerCase()) + "&StateIn=0,2"
                + "&AmountBetween=100,500&orderBy=-amount&include=total", token, null);
        // NameContains matches all five tag rows even in lower case, StateIn drops Shelf (5), and
        // AmountBetween drops Board (800). That leaves Lamp 450, Chair 300 and Desk 120 in
        // descending order.
        assertEquals(3, page.get("total").getAsInt());
        assertEquals(names(tag + "-Lamp", tag + "-Chair", tag + "-Desk"), names(page.getAsJsonArray("results")));

        // Contains on another field, ascending order, second page of two
        page = call("GET", "/v1/Asset?NameContains=" + enc(tag) + "&addressContains=EAST&orderBy=amount"
                + "&skip=2&take=2&include=total", token, null);
        // Searching "EAST" against "east wing" leaves Desk 120, Shelf 250, Chair 300 and Board
        // 800, with Lamp dropped as west. In ascending order, skip 2 and take 2 give Chair and
        // Board.
        assertEquals(4, page.get("total").getAsInt());
        assertEquals(2, page.get("offset").getAsInt());
        assertEquals(names(tag + "-Chair", tag + "-Board"), names(page.getAsJsonArray("results")));

        // past the end: no rows, the total still counts them all
        page = call("GET", "/v1/Asset?NameContains=" + enc(tag) + "&skip=10&take=5&include=total", token, null);
        assertEquals(5, page.get("total").getAsInt());
        assertEquals(0, page.getAsJsonArray("results").size());
    }

    /**
     * Inserts straight into the "asset" store without HTTP or a token; the barcode comes from
     * nanoTime so each row gets its own.
     */
    private static void add(String name, int amount, int state, String address) {
        JsonObject a = new JsonObject();
        a.addProperty("barcode", "BC" + System.nanoTime());
        a.addProperty("name", name);
        a.addProperty("amount", amount);
        a.addProperty("state", state);
        a.addProperty("address", address);
        StubServer.add("asset", a);
    }

    /**
     * Keeps the argument order, so the assertEquals calls above also check the sort order.
     */
    private static List<String> names(String... names) {
        List<String> out = new ArrayList<String>();
        for (String n : names) {
            out.add(n);
        }
        return out;
    }

    private static List<String> names(JsonArray rows) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < rows.size(); i++) {
            out.add(rows.get(i).getAsJsonObject().get("name").getAsString());
        }
        return out;
    }

    /**
     * "Admin@123" is the password the stub accepts for admin; the returned accessToken is what
     * open sends as the Bearer value.
     */
    private static String login() throws Exception {
        JsonObject ok = call("POST", "/api/credential/login", null, json("UserName", "admin", "Password", "Admin@123"));
        assertTrue(ok.get("success").getAsBoolean());
        assertNotNull(ok.get("accessToken"));
        return ok.get("accessToken").getAsString();
    }

    /**
     * Takes alternating keys and values and stores every value as a JSON string; an odd count
     * throws on the missing value.
     */
    private static String json(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o.toString();
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static HttpURLConnection open(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            c.setDoOutput(true);
            // A body starting with "{" is sent as JSON and any other body as form data, which is
            // how the /connect/token call gets its form.
            c.setRequestProperty("Content-Type", body.startsWith("{")
                    ? "application/json; charset=utf-8" : "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    /**
     * Reads only the code; getInputStream would throw for 400 and 401, which these checks expect.
     */
    private static int status(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = open(method, path, token, body);
        int code = c.getResponseCode();
        c.disconnect();
        return code;
    }

    private static JsonObject call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = open(method, path, token, body);
        // The path is the failure message, so a non-200 answer names the endpoint; a body that is
        // not a JSON object fails in getAsJsonObject.
        assertEquals(path, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            return JsonParser.parseString(new String(bos.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
