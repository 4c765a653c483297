/*
 * Stand-in for the app's backend (test support): one HTTP exchange as the stand-in server sees it
 * (verb, path, query and form parameters, JSON body, bearer token) and the ways to answer it.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Http {

    final HttpExchange ex;
    final String method;
    final String path;
    /** Query and form parameters in order, names as sent. */
    final List<String[]> params = new ArrayList<String[]>();
    final byte[] raw;
    /** The JSON body, or null when the body is empty, a form or not JSON. */
    final JsonElement json;

    Http(HttpExchange ex) throws IOException {
        this.ex = ex;
        this.method = ex.getRequestMethod().toUpperCase();
        this.path = ex.getRequestURI().getPath();
        // the app form-encodes query values (URLEncoder: a space is "+"), as the backend reads them
        parseForm(ex.getRequestURI().getRawQuery(), params, true);
        this.raw = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        JsonElement body = null;
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (ct != null && ct.toLowerCase().contains("x-www-form-urlencoded")) {
            parseForm(text, params, true);
        } else if (text.startsWith("{") || text.startsWith("[")) {
            try {
                body = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                body = null;
            }
        }
        this.json = body;
    }

    JsonObject body() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** First parameter with this name (case-insensitive), or null. */
    String param(String name) {
        for (String[] p : params) {
            if (p[0].equalsIgnoreCase(name)) {
                return p[1];
            }
        }
        return null;
    }

    /** Parameter, else a body field of the same name (case-insensitive), else null. */
    String arg(String name) {
        String v = param(name);
        if (v == null) {
            JsonElement e = Json.getCi(body(), name);
            if (e != null && e.isJsonPrimitive()) {
                v = e.getAsString();
            }
        }
        return v;
    }

    /** The token of "Authorization: Bearer x", or null. */
    String bearer() {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null) {
            return null;
        }
        h = h.trim();
        if (h.regionMatches(true, 0, "Bearer ", 0, 7)) {
            String t = h.substring(7).trim();
            return t.isEmpty() ? null : t;
        }
        return null;
    }

    void send(int status, JsonElement body) throws IOException {
        send(status, "application/json; charset=utf-8", Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    void send(int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        if (method.equals("HEAD")) {
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream os = ex.getResponseBody();
        try {
            os.write(bytes);
        } finally {
            os.close();
        }
    }

    /** The error envelope the client reads: {responseStatus:{errorCode, message}}. */
    void error(int status, String code, String message) throws IOException {
        send(status, Json.error(code, message));
    }

    static void parseForm(String s, List<String[]> into, boolean plusIsSpace) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.add(new String[]{decode(k, plusIsSpace), decode(v, plusIsSpace)});
        }
    }

    private static String decode(String s, boolean plusIsSpace) {
        try {
            return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        in.close();
        return bos.toByteArray();
    }
}
