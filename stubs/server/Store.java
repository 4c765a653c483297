/*
 * Stand-in for the app's backend (test support): the in-memory data of the stand-in server, one
 * named collection of JSON objects per entity family, with ServiceStack AutoQuery-style filtering,
 * sorting and paging of those collections.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<String, List<JsonObject>>();
    private final Map<String, Integer> serials = new HashMap<String, Integer>();
    private long nextId = 1000;

    /** Parameters that steer the query and never name a field. */
    private static final Set<String> RESERVED = new HashSet<String>(Arrays.asList(
            "skip", "take", "include", "orderby", "orderbydesc", "_clienttype", "lang", "t", "temptime",
            "token", "clienttype", "filterbypermission", "requirehierarchies", "includedepartmentasset",
            "includedetail", "excludeattachments", "length", "fields", "format"));

    synchronized List<JsonObject> all(String name) {
        List<JsonObject> l = collections.get(name);
        if (l == null) {
            l = new ArrayList<JsonObject>();
            collections.put(name, l);
        }
        return l;
    }

    synchronized long newId() {
        return ++nextId;
    }

    synchronized void seenId(long id) {
        if (id > nextId) {
            nextId = id;
        }
    }

    /** A new document number: prefix + yyyyMMdd + 4-digit sequence. */
    synchronized String newSerial(String prefix) {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        String k = prefix + day;
        Integer n = serials.get(k);
        n = n == null ? 1 : n + 1;
        serials.put(k, n);
        return k + String.format(Locale.US, "%04d", n);
    }

    /** Adds a record, giving it a numeric id when it has none. */
    synchronized JsonObject add(String coll, JsonObject o) {
        JsonElement id = o.get("id");
        if (id == null || id.isJsonNull() || Json.toDouble(id, 0) == 0) {
            o.addProperty("id", newId());
        } else {
            seenId((long) Json.toDouble(id, 0));
        }
        all(coll).add(o);
        return o;
    }

    /** The first record whose field equals value (case-insensitive), or null. */
    synchronized JsonObject find(String coll, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : all(coll)) {
            String v = Json.str(o, field);
            if (v != null && v.equalsIgnoreCase(value)) {
                return o;
            }
        }
        return null;
    }

    synchronized List<JsonObject> findAll(String coll, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : all(coll)) {
            String v = Json.str(o, field);
            if (v != null && value != null && v.equalsIgnoreCase(value)) {
                out.add(o);
            }
        }
        return out;
    }

    synchronized boolean remove(String coll, JsonObject o) {
        return all(coll).remove(o);
    }

    // ------------------------------------------------------------------ AutoQuery

    /** One filter from a query parameter. */
    private static final class Cond {
        String field;
        String op;
        String value;
        boolean or;
    }

    /** Filters, sorts and pages a list of records; answers {offset, total, results}. */
    static JsonObject page(List<JsonObject> source, List<String[]> params) {
        List<JsonObject> rows = filter(source, params);
        // Only orderBy sets the order here, with a '-' prefix for a descending key. ServiceStack
        // AutoQuery also accepts orderByDesc for a descending sort and fields to choose which
        // columns come back. In this stub both are dropped as reserved names, so every record is
        // returned whole.
        sort(rows, firstParam(params, "orderBy"));
        int skip = (int) parseNum(firstParam(params, "skip"), 0);
        int take = (int) parseNum(firstParam(params, "take"), Integer.MAX_VALUE);
        JsonObject out = new JsonObject();
        out.addProperty("offset", skip);
        out.addProperty("total", rows.size());
        List<JsonObject> pageRows = skip >= rows.size() ? Collections.<JsonObject>emptyList()
                : rows.subList(skip, (int) Math.min(rows.size(), (long) skip + Math.max(0, take)));
        out.add("results", Json.array(pageRows));
        return out;
    }

    static String firstParam(List<String[]> params, String name) {
        for (String[] p : params) {
            if (p[0].equalsIgnoreCase(name)) {
                return p[1];
            }
        }
        return null;
    }

    static List<JsonObject> filter(List<JsonObject> source, List<String[]> params) {
        List<Cond> conds = new ArrayList<Cond>();
        for (String[] p : params) {
            Cond c = parse(p[0], p[1]);
            // an empty value asks nothing, but rfid= (empty) asks for records with no tag yet
            if (c == null || c.value == null || (c.value.isEmpty() && !(c.field.equalsIgnoreCase("rfid") && c.op.equals("=")))) {
                continue;
            }
            if (!known(source, c.field)) {
                // plural collections: TagIn=a,b filters tags:[{name}]
                if (!known(source, c.field + "s")) {
                    continue;
                }
                c.field = c.field + "s";
            }
            conds.add(c);
        }
        // Barcode=x&SN=x (one scanned code looked up as either) means barcode = x OR sn = x
        for (Cond c : conds) {
            if (!c.op.equals("=") || !(c.field.equalsIgnoreCase("barcode") || c.field.equalsIgnoreCase("sn"))) {
                continue;
            }
            for (Cond d : conds) {
                if (d != c && d.op.equals("=") && d.value.equalsIgnoreCase(c.value) && !d.field.equalsIgnoreCase(c.field)
                        && (d.field.equalsIgnoreCase("barcode") || d.field.equalsIgnoreCase("sn"))) {
                    c.or = true;
                    d.or = true;
                }
            }
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : source) {
            boolean ok = true;
            boolean anyOr = false;
            boolean orHit = false;
            for (Cond c : conds) {
                boolean m = matches(o, c);
                if (c.or) {
                    anyOr = true;
                    orHit |= m;
                } else if (!m) {
                    ok = false;
                    break;
                }
            }
            if (ok && (!anyOr || orHit)) {
                out.add(o);
            }
        }
        return out;
    }

    private static Cond parse(String name, String value) {
        if (name == null || RESERVED.contains(name.toLowerCase())) {
            return null;
        }
        Cond c = new Cond();
        c.value = value;
        String n = name.trim();
        if (n.equalsIgnoreCase("keyword")) {
            c.field = "*";
            c.op = "contains";
            return c;
        }
        if (n.length() > 2 && n.endsWith("Or")) {
            c.or = true;
            n = n.substring(0, n.length() - 2);
        }
        if (n.startsWith(">")) {
            c.op = ">=";
            n = n.substring(1);
        } else if (n.startsWith("<")) {
            c.op = "<";
            n = n.substring(1);
        } else if (n.endsWith(">")) {
            c.op = ">";
            n = n.substring(0, n.length() - 1);
        } else if (n.endsWith("<")) {
            c.op = "<=";
            n = n.substring(0, n.length() - 1);
        } else if (n.endsWith("!")) {
            c.op = "!=";
            n = n.substring(0, n.length() - 1);
        } else if (n.endsWith("Contains") && n.length() > 8) {
            c.op = "contains";
            n = n.substring(0, n.length() - 8);
        } else if (n.endsWith("StartsWith") && n.length() > 10) {
            c.op = "startsWith";
            n = n.substring(0, n.length() - 10);
        } else if (n.endsWith("Between") && n.length() > 7) {
            c.op = "between";
            n = n.substring(0, n.length() - 7);
        } else if (n.endsWith("In") && n.length() > 2) {
            c.op = "in";
            n = n.substring(0, n.length() - 2);
        } else {
            c.op = "=";
        }
        c.field = n;
        return c;
    }

    /** Whether any record (or any line of its assets/details) has the field. */
    private static boolean known(List<JsonObject> source, String field) {
        if (field.equals("*")) {
            return true;
        }
        for (JsonObject o : source) {
            if (Json.keyCi(o, field) != null) {
                return true;
            }
            for (JsonObject line : lines(o)) {
                if (Json.keyCi(line, field) != null) {
                    return true;
                }
            }
        }
        return false;
    }

    static List<JsonObject> lines(JsonObject o) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (String k : new String[]{"assets", "details", "consumables"}) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    if (x.isJsonObject()) {
                        out.add(x.getAsJsonObject());
                    }
                }
            }
        }
        return out;
    }

    private static boolean matches(JsonObject o, Cond c) {
        if (c.field.equals("*")) {
            return containsAnywhere(o, c.value.toLowerCase(), 0);
        }
        JsonElement v = Json.getCi(o, c.field);
        if (v != null) {
            return test(v, c);
        }
        for (JsonObject line : lines(o)) {
            JsonElement lv = Json.getCi(line, c.field);
            if (lv != null && test(lv, c)) {
                return true;
            }
        }
        return c.op.equals("!=");
    }

    private static boolean containsAnywhere(JsonElement e, String needle, int depth) {
        if (e == null || e.isJsonNull() || depth > 3) {
            return false;
        }
        if (e.isJsonPrimitive()) {
            return e.getAsString().toLowerCase().contains(needle);
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (containsAnywhere(x, needle, depth + 1)) {
                    return true;
                }
            }
            return false;
        }
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            if (containsAnywhere(en.getValue(), needle, depth + 1)) {
                return true;
            }
        }
        return false;
    }

    private static boolean test(JsonElement v, Cond c) {
        if (v.isJsonArray()) {
            // e.g. tags:[{name}] filtered by TagIn=a,b
            boolean neg = c.op.equals("!=");
            for (JsonElement x : v.getAsJsonArray()) {
                JsonElement item = x;
                if (x.isJsonObject()) {
                    item = Json.getCi(x.getAsJsonObject(), "name");
                }
                if (item != null && item.isJsonPrimitive() && test(item, c) != neg) {
                    return !neg;
                }
            }
            return neg;
        }
        if (v.isJsonNull()) {
            return c.op.equals("!=") != c.value.isEmpty();
        }
        if (!v.isJsonPrimitive()) {
            return false;
        }
        String s = v.getAsString();
        String want = c.value;
        if (v.getAsJsonPrimitive().isBoolean()) {
            want = normBool(want);
            s = String.valueOf(v.getAsBoolean());
        }
        if (c.op.equals("=")) {
            return eq(s, want);
        }
        if (c.op.equals("!=")) {
            return !eq(s, want);
        }
        if (c.op.equals("in")) {
            for (String w : want.split(",")) {
                if (eq(s, v.getAsJsonPrimitive().isBoolean() ? normBool(w.trim()) : w.trim())) {
                    return true;
                }
            }
            return false;
        }
        if (c.op.equals("contains")) {
            return s.toLowerCase().contains(want.toLowerCase());
        }
        if (c.op.equals("startsWith")) {
            return s.toLowerCase().startsWith(want.toLowerCase());
        }
        if (c.op.equals("between")) {
            String[] ab = want.split(",");
            return ab.length == 2 && cmp(s, ab[0].trim()) >= 0 && cmp(s, ab[1].trim()) <= 0;
        }
        int r = cmp(s, want);
        if (c.op.equals(">=")) {
            return r >= 0;
        }
        if (c.op.equals(">")) {
            return r > 0;
        }
        if (c.op.equals("<")) {
            return r < 0;
        }
        return r <= 0;
    }

    private static String normBool(String w) {
        if (w.equals("1") || w.equalsIgnoreCase("true")) {
            return "true";
        }
        if (w.equals("0") || w.equalsIgnoreCase("false")) {
            return "false";
        }
        return w;
    }

    private static boolean eq(String a, String b) {
        if (a.equalsIgnoreCase(b)) {
            return true;
        }
        Double x = asNum(a);
        Double y = asNum(b);
        return x != null && y != null && x.doubleValue() == y.doubleValue();
    }

    static int cmp(String a, String b) {
        Double x = asNum(a);
        Double y = asNum(b);
        if (x != null && y != null) {
            return Double.compare(x, y);
        }
        return a.compareToIgnoreCase(b);
    }

    private static Double asNum(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double parseNum(String s, double dflt) {
        Double d = asNum(s);
        return d == null ? dflt : d;
    }

    static void sort(List<JsonObject> rows, String orderBy) {
        if (orderBy == null || orderBy.trim().isEmpty()) {
            return;
        }
        final String[] keys = orderBy.split(",");
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                for (String k : keys) {
                    k = k.trim();
                    boolean desc = k.startsWith("-");
                    String f = desc ? k.substring(1) : k;
                    JsonElement x = Json.getCi(a, f);
                    JsonElement y = Json.getCi(b, f);
                    boolean xn = x == null || !x.isJsonPrimitive();
                    boolean yn = y == null || !y.isJsonPrimitive();
                    int r;
                    if (xn || yn) {
                        r = xn == yn ? 0 : (xn ? 1 : -1);
                    } else {
                        r = cmp(x.getAsString(), y.getAsString());
                        if (desc) {
                            r = -r;
                        }
                    }
                    if (r != 0) {
                        return r;
                    }
                }
                return 0;
            }
        });
    }

    static JsonArray copy(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o.deepCopy());
        }
        return a;
    }

    static JsonPrimitive now() {
        return new JsonPrimitive(System.currentTimeMillis() / 1000);
    }
}
