/*
 * Stand-in for the app's backend (test support): JSON helpers of the stand-in server. Request
 * fields are read case-insensitively; stored records use the camelCase wire names the client reads.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Json {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    static JsonObject error(String code, String message) {
        JsonObject st = new JsonObject();
        st.addProperty("errorCode", code);
        st.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("responseStatus", st);
        return o;
    }

    /** The member whose name equals name ignoring case, or null. */
    static JsonElement getCi(JsonObject o, String name) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(name);
        if (e != null) {
            return e;
        }
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            if (en.getKey().equalsIgnoreCase(name)) {
                return en.getValue();
            }
        }
        return null;
    }

    /** The actual key matching name ignoring case, or null. */
    static String keyCi(JsonObject o, String name) {
        if (o.has(name)) {
            return name;
        }
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            if (en.getKey().equalsIgnoreCase(name)) {
                return en.getKey();
            }
        }
        return null;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = getCi(o, name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            return e.getAsString();
        }
        return e.toString();
    }

    static double num(JsonObject o, String name) {
        return toDouble(getCi(o, name), 0);
    }

    static double toDouble(JsonElement e, double dflt) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return dflt;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean() ? 1 : 0;
        }
        try {
            return Double.parseDouble(p.getAsString().trim());
        } catch (NumberFormatException ex) {
            return dflt;
        }
    }

    static boolean bool(JsonObject o, String name) {
        String s = str(o, name);
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
    }

    /** Strings of a JSON array or of a comma separated string. */
    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<String>();
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive()) {
                    out.add(x.getAsString());
                } else if (x.isJsonObject()) {
                    String b = str(x.getAsJsonObject(), "barcode");
                    if (b != null) {
                        out.add(b);
                    }
                }
            }
        } else if (e.isJsonPrimitive()) {
            for (String s : e.getAsString().split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    /** Wire name of a request field: SerialNo -> serialNo, SN -> sn, RFID -> rfid. */
    static String camel(String k) {
        if (k.isEmpty() || !Character.isUpperCase(k.charAt(0))) {
            return k;
        }
        if (k.equals(k.toUpperCase())) {
            return k.toLowerCase();
        }
        int i = 0;
        while (i + 1 < k.length() && Character.isUpperCase(k.charAt(i + 1)) && i + 2 < k.length()
                && Character.isUpperCase(k.charAt(i + 2))) {
            i++;
        }
        return k.substring(0, i + 1).toLowerCase() + k.substring(i + 1);
    }

    /** Deep copy with every object key turned into its camelCase wire name. */
    static JsonElement camelize(JsonElement e) {
        if (e == null) {
            return JsonNull.INSTANCE;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                out.add(camel(en.getKey()), camelize(en.getValue()));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(camelize(x));
            }
            return out;
        }
        return e;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    /** Copies every member of from onto to (shallow), skipping JSON nulls when skipNull. */
    static void merge(JsonObject to, JsonObject from, boolean skipNull) {
        for (Map.Entry<String, JsonElement> en : from.entrySet()) {
            if (skipNull && en.getValue().isJsonNull()) {
                continue;
            }
            to.add(en.getKey(), en.getValue().deepCopy());
        }
    }
}
