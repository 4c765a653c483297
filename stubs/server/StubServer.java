/*
 * Stand-in for the app's backend (test support): one small server that answers, on 127.0.0.1, for
 * every host the app reads from its settings (identity, open API, server and their demo twins),
 * HTTPS and plain HTTP. /api and /connect are the identity service, /v1 the REST API (see Api),
 * anything else the object store the OSS stand-in writes to. Data lives in memory, seeded from
 * seed.json.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    private static StubServer running;

    final Store store = new Store();
    final Api api = new Api(this);
    /** token -> user id */
    final Map<String, String> tokens = new HashMap<String, String>();
    /** object store: "/bucket/key" -> bytes */
    final Map<String, byte[]> objects = new HashMap<String, byte[]>();
    private final Map<String, String> pinCodes = new HashMap<String, String>();
    private final Random random = new Random();

    private HttpsServer https;
    private HttpServer http;
    private ExecutorService pool;

    private StubServer() {
    }

    /**
     * Starts the server once (later calls return at once) and returns when both ports listen.
     * Ports: system properties stub.https.port (default 443) and stub.http.port (default 80).
     */
    public static synchronized void start() throws IOException {
        if (running != null) {
            return;
        }
        StubServer s = new StubServer();
        s.seed();
        s.listen(Integer.getInteger("stub.https.port", 443), Integer.getInteger("stub.http.port", 80));
        running = s;
    }

    /** Stops the server and forgets its data. */
    public static synchronized void stop() {
        if (running != null) {
            running.https.stop(0);
            running.http.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    /** The records the server keeps in a collection ("assets", "users", ...), as they are now. */
    public static synchronized java.util.List<JsonObject> records(String collection) {
        return running == null ? java.util.Collections.<JsonObject>emptyList()
                : new java.util.ArrayList<JsonObject>(running.store.all(collection));
    }

    /** Adds a record to a collection as the tests' setup (their own assets), giving it an id. */
    public static synchronized JsonObject add(String collection, JsonObject record) {
        return running.store.add(collection, record);
    }

    /** Port the HTTPS side listens on (useful with stub.https.port=0). */
    public static synchronized int httpsPort() {
        return running == null ? -1 : running.https.getAddress().getPort();
    }

    /** Port the plain HTTP side listens on. */
    public static synchronized int httpPort() {
        return running == null ? -1 : running.http.getAddress().getPort();
    }

    private void listen(int httpsPort, int httpPort) throws IOException {
        Certs.makeFiles();
        if (Certs.updateApk().isFile()) {
            // the app build at UpdateManager's fixed download address (https://update.example/...)
            objects.put("/resource/11/YDAsset.apk", java.nio.file.Files.readAllBytes(Certs.updateApk().toPath()));
        }
        SSLContext ssl;
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            InputStream in = new FileInputStream(Certs.keyStore());
            try {
                ks.load(in, Certs.PASSWORD.toCharArray());
            } finally {
                in.close();
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, Certs.PASSWORD.toCharArray());
            ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
        } catch (Exception e) {
            throw new IOException("cannot load " + Certs.keyStore(), e);
        }
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                dispatch(ex);
            }
        };
        https = HttpsServer.create(new InetSocketAddress(lo, httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", handler);
        https.setExecutor(pool);
        http = HttpServer.create(new InetSocketAddress(lo, httpPort), 50);
        http.createContext("/", handler);
        http.setExecutor(pool);
        https.start();
        http.start();
    }

    // ------------------------------------------------------------------ seed

    private void seed() throws IOException {
        JsonObject seed = JsonParser.parseString(readSeed()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> en : seed.entrySet()) {
            if (en.getValue().isJsonArray()) {
                for (JsonElement e : en.getValue().getAsJsonArray()) {
                    store.add(en.getKey(), e.getAsJsonObject());
                }
            } else if (en.getValue().isJsonObject()) {
                store.add(en.getKey(), en.getValue().getAsJsonObject());
            }
        }
        api.afterSeed();
    }

    private static String readSeed() throws IOException {
        String prop = System.getProperty("stub.server.seed");
        File[] files = {prop == null ? null : new File(prop), new File("stubs/server/seed.json")};
        for (File f : files) {
            if (f != null && f.isFile()) {
                return new String(Http.readAll(new FileInputStream(f)), StandardCharsets.UTF_8);
            }
        }
        InputStream in = StubServer.class.getResourceAsStream("/server/seed.json");
        if (in == null) {
            throw new IOException("seed.json not found (set -Dstub.server.seed=<file>)");
        }
        return new String(Http.readAll(in), StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ dispatch

    private void dispatch(HttpExchange ex) throws IOException {
        Http h = null;
        try {
            h = new Http(ex);
            String p = h.path;
            if (p.startsWith("/api/") || p.startsWith("/connect/")) {
                identity(h);
            } else if (p.regionMatches(true, 0, "/v1/", 0, 4)) {
                JsonObject user = userOf(h.bearer());
                if (user == null) {
                    h.error(401, "Unauthorized", "Not authenticated");
                    return;
                }
                api.handle(h, user);
            } else {
                objectStore(h);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (h != null) {
                try {
                    h.error(500, e.getClass().getSimpleName(), String.valueOf(e.getMessage()));
                } catch (IOException ignored) {
                    ex.close();
                }
            } else {
                ex.close();
            }
        }
    }

    synchronized JsonObject userOf(String token) {
        if (token == null) {
            return null;
        }
        String id = tokens.get(token);
        return id == null ? null : store.find("users", "id", id);
    }

    private synchronized String issueToken(JsonObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, Json.str(user, "id"));
        return t;
    }

    private JsonObject checkUser(String name, String password) {
        if (name == null) {
            return null;
        }
        for (JsonObject u : store.all("users")) {
            boolean nameOk = name.equalsIgnoreCase(Json.str(u, "userName"))
                    || name.equals(Json.str(u, "Phone")) || name.equalsIgnoreCase(Json.str(u, "Email"));
            if (nameOk && password != null && password.equals(Json.str(u, "password"))) {
                return u;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ identity (/api, /connect)

    private void identity(Http h) throws IOException {
        String p = h.path.toLowerCase();
        JsonObject b = h.body();
        if (p.equals("/api/credential/login")) {
            JsonObject u = checkUser(h.arg("UserName"), h.arg("Password"));
            JsonObject out = new JsonObject();
            if (u == null || Json.bool(u, "deleted")) {
                out.addProperty("success", false);
                out.addProperty("message", "Wrong user name or password");
            } else {
                String t = issueToken(u);
                out.addProperty("success", true);
                out.addProperty("accessToken", t);
                out.addProperty("access_token", t);
                out.addProperty("token_type", "Bearer");
                out.addProperty("message", "");
            }
            h.send(200, out);
        } else if (p.equals("/connect/token")) {
            JsonObject u = checkUser(h.arg("UserName"), h.arg("Password"));
            if (u == null) {
                h.send(400, Json.obj("error", "invalid_grant", "error_description", "Wrong user name or password"));
                return;
            }
            String t = issueToken(u);
            // In OAuth, expires_in gives the token's lifetime in seconds. This stub never takes a
            // token out of tokens, so any token it issues stays valid until stop.
            h.send(200, Json.obj("access_token", t, "token_type", "Bearer", "expires_in", 86400));
        } else if (p.equals("/connect/userinfo")) {
            JsonObject u = userOf(h.bearer());
            if (u == null) {
                h.error(401, "Unauthorized", "Not authenticated");
                return;
            }
            JsonObject o = new JsonObject();
            o.addProperty("sub", Json.str(u, "id"));
            o.addProperty("UserName", Json.str(u, "userName"));
            o.addProperty("UserId", Json.str(u, "id"));
            o.addProperty("Role", Json.str(u, "role"));
            o.addProperty("EId", Json.str(u, "enterpriseId"));
            o.addProperty("ClientId", "app");
            o.addProperty("Culture", "zh-CN");
            o.addProperty("IsAdmin", String.valueOf(Json.bool(u, "isAdministrator")));
            o.addProperty("AuthType", "password");
            o.addProperty("EmployeeId", Json.str(u, "relatedEmployeeId"));
            o.addProperty("Product", "ASSET");
            o.addProperty("AppType", "app");
            o.addProperty("ThirdPartyInfo", "");
            h.send(200, o);
        } else if (p.equals("/api/credential/pincode")) {
            String phone = h.arg("PhoneNumber");
            if (phone == null || phone.trim().isEmpty()) {
                h.error(400, "PhoneNumber", "Phone number required");
                return;
            }
            String code = String.format("%06d", random.nextInt(1000000));
            synchronized (this) {
                pinCodes.put(phone.trim(), code);
            }
            // the text message sent to the phone, kept as the "sms" collection
            store.add("sms", Json.obj("phone", phone.trim(), "code", code));
            System.out.println("[stub-server] SMS code for " + phone + ": " + code);
            h.send(200, "text/plain; charset=utf-8", new byte[0]);
        } else if (p.equals("/api/smscodecache/app")) {
            String phone = h.arg("phone");
            String code;
            synchronized (this) {
                code = phone == null ? null : pinCodes.get(phone.trim());
            }
            boolean ok = code != null && code.equals(h.arg("code"));
            JsonObject out = ok ? new JsonObject() : Json.error("InvalidCode", "Wrong or expired verification code");
            out.addProperty("success", ok);
            h.send(ok ? 200 : 400, out);
        } else if (p.equals("/api/user/enterprise/verifyname")) {
            String name = h.arg("name");
            if (name == null || name.trim().isEmpty() || store.find("enterprise", "name", name.trim()) != null) {
                h.send(400, "text/plain; charset=utf-8", "Enterprise name already registered".getBytes(StandardCharsets.UTF_8));
            } else {
                h.send(200, "text/plain; charset=utf-8", new byte[0]);
            }
        } else if (p.equals("/api/user/auth/register")) {
            register(h, b);
        } else if (p.equals("/api/credential/proxy") || p.equals("/api/credential/token")) {
            JsonObject u = userOf(h.bearer());
            if (u == null) {
                h.error(401, "Unauthorized", "Not authenticated");
                return;
            }
            String t = issueToken(u);
            // SubjectType 0: an enterprise (admin) user, anything else an employee
            int subject = "SysUser".equals(Json.str(u, "role")) ? 0 : 1;
            h.send(200, Json.obj("SubjectType", subject, "token_type", "Bearer", "access_token", t, "message", "",
                    "TokenType", "Bearer", "AccessToken", t, "ExpiresIn", 86400));
        } else {
            h.error(404, "NotFound", "No such identity endpoint: " + h.path);
        }
    }

    private void register(Http h, JsonObject b) throws IOException {
        String ent = h.arg("EnterpriseName");
        String user = h.arg("Email");
        String phone = h.arg("EnterprisePhone");
        String pin;
        synchronized (this) {
            pin = phone == null ? null : pinCodes.get(phone.trim());
        }
        if (ent == null || user == null || h.arg("Password") == null) {
            h.send(400, "text/plain; charset=utf-8", "Enterprise name, e-mail and password are required".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (pin == null || !pin.equals(h.arg("SMSCode"))) {
            h.send(400, "text/plain; charset=utf-8", "Wrong or expired verification code".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (store.find("users", "userName", user) != null) {
            h.send(400, "text/plain; charset=utf-8", "User name already registered".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject e = store.add("enterprise", Json.obj("name", ent, "phone", phone));
        JsonObject admin = store.all("users").isEmpty() ? new JsonObject() : store.all("users").get(0);
        JsonObject u = Json.obj("userName", user, "name", h.arg("UserName") == null ? user : h.arg("UserName"),
                "password", h.arg("Password"), "role", "SysUser", "isAdministrator", true, "Email", user,
                "Phone", phone, "enterpriseId", Json.str(e, "id"), "companyName", ent);
        u.add("menuIds", admin.has("menuIds") ? admin.get("menuIds").deepCopy() : new JsonArray());
        store.add("users", u);
        h.send(200, "text/plain; charset=utf-8", new byte[0]);
    }

    // ------------------------------------------------------------------ object store

    private void objectStore(Http h) throws IOException {
        String key = h.path;
        if (h.method.equals("PUT") || h.method.equals("POST")) {
            synchronized (this) {
                objects.put(key, h.raw);
            }
            h.ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(h.raw)) + "\"");
            h.send(200, "text/plain", new byte[0]);
            return;
        }
        byte[] data;
        synchronized (this) {
            data = objects.get(key);
        }
        if (data == null) {
            h.error(404, "NoSuchKey", "No object " + key);
        } else {
            h.send(200, "application/octet-stream", data);
        }
    }
}
