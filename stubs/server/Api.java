/*
 * Stand-in for the app's backend (test support): the /v1 REST API of the stand-in server. Reads are
 * AutoQuery-style queries over the stored collections ({offset,total,results}); writes store what
 * the app sends (PascalCase request names turned into the camelCase wire names the client reads,
 * codes resolved to names) and apply each document's effect on the assets or the stock ledger.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Api {

    private final StubServer server;
    private final Store store;

    /** Asset document families: path name -> {collection, serial prefix}. */
    private static final Map<String, String[]> ASSET_DOCS = new LinkedHashMap<String, String[]>();
    /** Consumable document families: path name -> {collection, serial prefix, stock sign}. */
    private static final Map<String, String[]> HC_DOCS = new LinkedHashMap<String, String[]>();

    static {
        ASSET_DOCS.put("requisition", new String[]{"requisition", "LY"});
        ASSET_DOCS.put("revert", new String[]{"revert", "TH"});
        ASSET_DOCS.put("borrow", new String[]{"borrow", "JY"});
        ASSET_DOCS.put("repair", new String[]{"repair", "WX"});
        ASSET_DOCS.put("clear", new String[]{"clear", "QL"});
        ASSET_DOCS.put("otherchange", new String[]{"otherchange", "BG"});
        ASSET_DOCS.put("maintenance", new String[]{"maintenance", "WB"});
        ASSET_DOCS.put("maintenancechange", new String[]{"maintenance", "WB"});
        ASSET_DOCS.put("finance", new String[]{"finance", "CW"});
        ASSET_DOCS.put("financechange", new String[]{"finance", "CW"});
        ASSET_DOCS.put("transfer", new String[]{"transfer", "DB"});
        HC_DOCS.put("instorage", new String[]{"hcInStorage", "RK", "1"});
        HC_DOCS.put("surplusinstorage", new String[]{"hcSurplusInStorage", "PY", "1"});
        HC_DOCS.put("antioutstorage", new String[]{"hcAntiOutStorage", "TK", "1"});
        HC_DOCS.put("outstorage", new String[]{"hcOutStorage", "CK", "-1"});
        HC_DOCS.put("lossoutstorage", new String[]{"hcLossOutStorage", "PK", "-1"});
        HC_DOCS.put("antiinstorage", new String[]{"hcAntiInStorage", "CX", "-1"});
        HC_DOCS.put("transfer", new String[]{"hcTransfer", "HD", "0"});
    }

    /** Document kind -> {setting that asks for a signature, sign-task bill type, bill type name}. */
    private static final Map<String, String[]> SIGNING = new LinkedHashMap<String, String[]>();

    static {
        SIGNING.put("asset", new String[]{"AssetIsSignature", "1", "Asset in-storage"});
        SIGNING.put("requisition", new String[]{"AssetUseIsSignature", "2", "Asset use order"});
        SIGNING.put("revert", new String[]{"AssetRevertIsSignature", "14", "Asset return order"});
        SIGNING.put("borrow", new String[]{"AssetBorrowIsSignature", "3", "Asset borrow order"});
        SIGNING.put("otherchange", new String[]{"AssetOtherIsSignature", "4", "Asset change order"});
        SIGNING.put("financechange", new String[]{"AssetFinanceIsSignature", "5", "Finance change order"});
        SIGNING.put("repair", new String[]{"AssetRepairIsSignature", "6", "Repair order"});
        SIGNING.put("clear", new String[]{"AssetClearIsSignature", "7", "Clear and scrap order"});
        SIGNING.put("maintenancechange", new String[]{"AssetMaintenanceIsSignature", "18", "Maintenance change order"});
        SIGNING.put("instorage", new String[]{"HCInStorageIsSignature", "8", "In-storage order"});
        SIGNING.put("surplusinstorage", new String[]{"HCProfitInStorageIsSignature", "9", "Surplus order"});
        SIGNING.put("outstorage", new String[]{"HCOutStorageIsSignature", "10", "Out-storage order"});
        SIGNING.put("lossoutstorage", new String[]{"HCLossOutStorageIsSignature", "11", "Loss order"});
        SIGNING.put("antiinstorage", new String[]{"HCCXInStorageIsSignature", "12", "Reversal order"});
        SIGNING.put("antioutstorage", new String[]{"HCTKOutStorageIsSignature", "13", "Return-to-stock order"});
    }

    Api(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    /** Resolves the names and ids behind the codes of the seeded records. */
    void afterSeed() {
        for (String c : new String[]{"department", "asset", "spec", "warehouse", "consumable", "employee", "users"}) {
            for (JsonObject o : store.all(c)) {
                resolve(o);
            }
        }
        for (JsonObject a : store.all("asset")) {
            fillAsset(a);
        }
    }

    /** A state or type code from the seed's "codes" record. */
    private int code(String name) {
        List<JsonObject> l = store.all("codes");
        return l.isEmpty() ? 0 : (int) Json.num(l.get(0), name);
    }

    // ------------------------------------------------------------------ routing

    private Matcher m;

    private boolean is(String path, String regex) {
        m = Pattern.compile("^" + regex + "$", Pattern.CASE_INSENSITIVE).matcher(path);
        return m.matches();
    }

    void handle(Http h, JsonObject user) throws IOException {
        String p = h.path.substring(4);
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        String n = p.replaceFirst("(?i)^private/fuzzy/", "");
        boolean post = h.method.equals("POST");
        boolean create = post && h.json != null;
        synchronized (store) {
            route(h, user, n, post, create);
        }
    }

    private void route(Http h, JsonObject user, String n, boolean post, boolean create) throws IOException {
        JsonObject b = (JsonObject) Json.camelize(h.body());
        // ---- session, user, settings
        if (is(n, "User/Current")) {
            h.send(200, Json.obj("user", userView(user)));
        } else if (is(n, "User")) {
            h.send(200, Store.page(managers(), h.params));
        } else if (is(n, "Settings/Integration")) {
            JsonObject o = new JsonObject();
            o.add("settings", Store.copy(store.all("settings")));
            o.add("companyIntegration", Store.copy(store.all("company")));
            h.send(200, o);
        } else if (is(n, "Enterprise/CurrentPayment")) {
            JsonObject pay = first("payment");
            pay.addProperty("currentAssetCount", store.all("asset").size());
            pay.addProperty("currentHcCount", store.all("consumable").size());
            pay.addProperty("currentCountOfCompany", store.all("company").size());
            h.send(200, pay);
        } else if (is(n, "private/Individual/Query")) {
            String fn = h.arg("FunctionName");
            JsonObject ind = first("individual");
            String v = fn == null ? null : Json.str(ind, fn);
            h.send(200, Json.obj("fields", v == null ? "" : v));
        } else if (is(n, "private/App/Version")) {
            h.send(200, Json.obj("version", first("appVersion")));
        } else if (is(n, "User/Current/Inventory/Count")) {
            int pending = 0;
            for (JsonObject i : store.all("inventory")) {
                if (!Json.bool(i, "isCompleted")) {
                    pending++;
                }
            }
            h.send(200, Json.obj("pendingInventoryCount", String.valueOf(pending)));
        } else if (is(n, "User/Current/Message/Setting/put")) {
            user.addProperty("pushClientId", Json.str(b, "pushClientId"));
            ok(h, null);
        } else if (is(n, "User/Current/Message/([^/]+)/Read(/put)?")) {
            JsonObject msg = store.find("message", "id", m.group(1));
            if (msg == null) {
                h.error(400, "NotFound", "Message not found");
                return;
            }
            msg.addProperty("readed", true);
            ok(h, msg);
        } else if (is(n, "Signature/(Confirm|Refuse)")) {
            sign(h, b, m.group(1).equalsIgnoreCase("confirm"));
        } else if (is(n, "User/Current/Message")) {
            JsonObject msgs = new JsonObject();
            msgs.add("personalMessages", Store.copy(store.findAll("message", "userId", Json.str(user, "id"))));
            msgs.add("enterpriseMessages", new JsonArray());
            msgs.add("globalMessages", new JsonArray());
            JsonObject o = new JsonObject();
            o.add("messages", msgs);
            // the same messages again as one flat list (the system-notification tab reads this one)
            o.add("results", msgs.get("personalMessages").deepCopy());
            h.send(200, o);
        } else if (is(n, "(User/)?Current/SignTask")) {
            // MessageType 1 asks for sign tasks, 2 for office tasks; a task without a type is a sign task
            String type = h.arg("MessageType");
            List<JsonObject> tasks = new ArrayList<JsonObject>();
            for (JsonObject t : store.all("signTask")) {
                String mt = Json.str(t, "messageType");
                if (type == null || type.equals(mt == null ? "1" : mt)) {
                    tasks.add(t);
                }
            }
            h.send(200, Json.obj("signTasks", Store.copy(tasks)));
        } else if (is(n, "UserDefined/Form")) {
            // forms are found by their GUID (formId): the store gives every record a numeric id
            JsonObject f = store.find("form", "formId", h.arg("Id"));
            JsonObject o = new JsonObject();
            o.addProperty("customJson", f == null ? "{\"config\":{},\"list\":[]}" : Json.str(f, "customJson"));
            o.addProperty("defaultJson", f == null ? "" : Json.str(f, "defaultJson"));
            h.send(200, o);
        } else if (is(n, "private/User/Employee/Bind/put")) {
            user.addProperty("relatedEmployeeNo", Json.str(b, "employeeNo"));
            JsonObject bound = store.find("employee", "employeeNo", Json.str(b, "employeeNo"));
            if (bound != null && Json.str(b, "phoneNumber") != null) {
                bound.addProperty("phoneNumber", Json.str(b, "phoneNumber"));
            }
            resolve(user);
            ok(h, null);
        // ---- dashboard
        } else if (is(n, "Dashboard/Header")) {
            h.send(200, dashboardHeader());
        } else if (is(n, "Dashboard/AssetStatPercent")) {
            h.send(200, assetStat());
        } else if (is(n, "Dashboard/HcSafeAlertList")) {
            List<JsonObject> low = new ArrayList<JsonObject>();
            for (JsonObject s : stockViews()) {
                if (Json.num(s, "safeStockLowerLimit") > 0 && Json.num(s, "quantity") < Json.num(s, "safeStockLowerLimit")) {
                    low.add(s);
                }
            }
            h.send(200, Store.page(low, h.params));
        } else if (is(n, "Dashboard/HcUseStatusApp")) {
            h.send(200, Store.page(hcUseStatus(h.arg("CategoryCode")), new ArrayList<String[]>()));
        // ---- organisation
        } else if (is(n, "OwnCompany")) {
            h.send(200, Store.page(store.all("owncompany"), h.params));
        } else if (is(n, "Company/code/put")) {
            rekey(h, "company", "code", b);
        } else if (is(n, "Company/delete")) {
            deleteMaster(h, "company", "code", Json.str(b, "code"));
        } else if (is(n, "Company/put")) {
            updateMaster(h, "company", "code", Json.str(b, "code"), b);
        } else if (is(n, "Company/([^/]+)/availability/put")) {
            setDisabled(h, "company", "code", m.group(1), b);
        } else if (is(n, "Company/([^/]+)/superior/put")) {
            JsonObject c = store.find("company", "code", m.group(1));
            JsonObject sup = store.find("company", "code", Json.str(b, "superiorCompanyCode"));
            if (c == null) {
                h.error(400, "NotFound", "Company not found");
                return;
            }
            c.add("superiorCompanyId", sup == null ? JsonNull.INSTANCE : sup.get("id"));
            c.addProperty("superiorCompanyCode", sup == null ? null : Json.str(sup, "code"));
            ok(h, c);
        } else if (is(n, "Company/([^/]+)/Supervisor")) {
            JsonObject o = new JsonObject();
            o.add("supervisors", Json.array(managers()));
            h.send(200, o);
        } else if (is(n, "Company")) {
            if (create) {
                createMaster(h, "company", "code", b, user);
            } else {
                h.send(200, Store.page(store.all("company"), h.params));
            }
        } else if (is(n, "department/code/put")) {
            rekey(h, "department", "code", b);
        } else if (is(n, "department/delete")) {
            deleteMaster(h, "department", "code", Json.str(b, "code"));
        } else if (is(n, "department/put")) {
            updateMaster(h, "department", "code", Json.str(b, "code"), b);
        } else if (is(n, "department/([^/]+)/availability/put")) {
            setDisabled(h, "department", "code", m.group(1), b);
        } else if (is(n, "department/([^/]+)/Superior/put")) {
            JsonObject d = store.find("department", "code", m.group(1));
            JsonObject sup = store.find("department", "code", Json.str(b, "superiorDepartmentCode"));
            if (d == null) {
                h.error(400, "NotFound", "Department not found");
                return;
            }
            d.add("superiorDepartmentId", sup == null ? JsonNull.INSTANCE : sup.get("id"));
            d.addProperty("superiorDepartmentCode", sup == null ? null : Json.str(sup, "code"));
            ok(h, d);
        } else if (is(n, "Department")) {
            if (create) {
                createMaster(h, "department", "code", b, user);
            } else {
                h.send(200, Store.page(store.all("department"), h.params));
            }
        // ---- employees
        } else if (is(n, "employee/delete")) {
            deleteMaster(h, "employee", "employeeNo", Json.str(b, "employeeNo"));
        } else if (is(n, "employee/no/put")) {
            b.addProperty("currentCode", Json.str(b, "currentEmployeeNo"));
            b.addProperty("newCode", Json.str(b, "newEmployeeNo"));
            rekey(h, "employee", "employeeNo", b);
        } else if (is(n, "employee/put")) {
            String no = Json.str(b, "currentEmployeeNo") != null ? Json.str(b, "currentEmployeeNo") : Json.str(b, "employeeNo");
            JsonObject e = store.find("employee", "employeeNo", no);
            if (e != null && Json.str(b, "newEmployeeNo") != null && !Json.str(b, "newEmployeeNo").isEmpty()) {
                b.addProperty("employeeNo", Json.str(b, "newEmployeeNo"));
            }
            moveOrganisation(b);
            updateMaster(h, "employee", "employeeNo", no, b);
        } else if (is(n, "employee/([^/]+)/(email|phone|status|organization)/put")) {
            moveOrganisation(b);
            if (b.has("phone")) {
                b.add("phoneNumber", b.get("phone"));
            }
            updateMaster(h, "employee", "employeeNo", m.group(1), b);
        } else if (is(n, "Employee/([^/]+)/Information")) {
            employeeInfo(h, m.group(1));
        } else if (is(n, "employee")) {
            if (create) {
                if (b.has("phone") && !b.has("phoneNumber")) {
                    b.add("phoneNumber", b.get("phone"));
                }
                if (!b.has("status")) {
                    b.addProperty("status", 1);
                }
                createMaster(h, "employee", "employeeNo", b, user);
            } else {
                h.send(200, Store.page(employeeRows(store.all("employee")), h.params));
            }
        // ---- asset types, specs, districts
        } else if (is(n, "Asset/(District|Type)/Code/put")) {
            rekey(h, m.group(1).equalsIgnoreCase("type") ? "assettype" : "district", "code", b);
        } else if (is(n, "Asset/(District|Type)/Availability/put")) {
            String c = m.group(1).equalsIgnoreCase("type") ? "assettype" : "district";
            // the app sends the code, or a list of it and its children's codes
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (String code : Json.strings(b.get(c.equals("district") ? "districtCode" : "code"))) {
                JsonObject o = store.find(c, "code", code);
                if (o == null) {
                    h.error(400, "NotFound", c + " " + code + " not found");
                    return;
                }
                found.add(o);
            }
            for (JsonObject o : found) {
                o.addProperty("disabled", !enabled(b));
            }
            ok(h, found.isEmpty() ? null : found.get(found.size() - 1));
        } else if (is(n, "Asset/(District|Type)/delete")) {
            String c = m.group(1).equalsIgnoreCase("type") ? "assettype" : "district";
            deleteMaster(h, c, "code", Json.str(b, c.equals("district") ? "districtCode" : "code"));
        } else if (is(n, "Asset/(District|Type)(/put)?") && create) {
            String c = m.group(1).equalsIgnoreCase("type") ? "assettype" : "district";
            if (c.equals("district")) {
                copyIfAbsent(b, "districtCode", "code");
                copyIfAbsent(b, "districtName", "name");
            } else {
                copyIfAbsent(b, "superiorAssetTypeCode", "parentTypeCode");
            }
            if (m.group(2) == null) {
                createMaster(h, c, "code", b, user);
            } else {
                updateMaster(h, c, "code", Json.str(b, "code"), b);
            }
        } else if (is(n, "Asset/Specification/Availability/put")) {
            JsonObject s = findSpec(b);
            if (s == null) {
                h.error(400, "NotFound", "Specification not found");
                return;
            }
            s.addProperty("disabled", !enabled(b));
            ok(h, s);
        } else if (is(n, "Asset/Specification/delete")) {
            JsonObject s = findSpec(b);
            if (s == null) {
                h.error(400, "NotFound", "Specification not found");
                return;
            }
            store.remove("spec", s);
            ok(h, s);
        } else if (is(n, "Asset/Specification/put")) {
            writeSpec(h, b, true, user);
        } else if (is(n, "Asset/Specification")) {
            if (create) {
                writeSpec(h, b, false, user);
            } else {
                h.send(200, Store.page(store.all("spec"), h.params));
            }
        } else if (is(n, "User/Current/Asset/Type")) {
            h.send(200, Store.page(store.all("assettype"), h.params));
        } else if (is(n, "User/Current/District")) {
            h.send(200, Store.page(store.all("district"), h.params));
        // ---- tags
        } else if (is(n, "Tag/delete")) {
            for (String name : Json.strings(b.get("names"))) {
                JsonObject t = store.find("tag", "name", name);
                if (t != null) {
                    store.remove("tag", t);
                }
            }
            ok(h, null);
        } else if (is(n, "Tag/([^/]+)/put")) {
            JsonObject t = store.find("tag", "name", m.group(1));
            if (t == null) {
                h.error(400, "NotFound", "Tag not found");
                return;
            }
            JsonElement tags = b.get("tags");
            if (tags != null && tags.isJsonArray() && tags.getAsJsonArray().size() > 0) {
                Json.merge(t, tags.getAsJsonArray().get(0).getAsJsonObject(), true);
            } else {
                Json.merge(t, b, true);
            }
            ok(h, t);
        } else if (is(n, "Tag")) {
            if (create) {
                JsonElement tags = b.get("tags");
                if (tags == null || !tags.isJsonArray()) {
                    h.error(400, "Tags", "No tags given");
                    return;
                }
                for (JsonElement e : tags.getAsJsonArray()) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    if (Json.str(t, "name") == null || store.find("tag", "name", Json.str(t, "name")) != null) {
                        continue;
                    }
                    t.add("createTime", Store.now());
                    store.add("tag", t);
                }
                ok(h, null);
            } else {
                h.send(200, Store.page(store.all("tag"), h.params));
            }
        } else if (is(n, "([^/]+)/([^/]+)/Tags/Reset/put")) {
            JsonObject a = store.find("asset", "barcode", m.group(2));
            if (a == null) {
                h.error(400, "NotFound", "Asset not found");
                return;
            }
            JsonArray tags = new JsonArray();
            for (JsonElement e : b.has("tags") && b.get("tags").isJsonArray() ? b.getAsJsonArray("tags") : new JsonArray()) {
                String name = e.isJsonObject() ? Json.str(e.getAsJsonObject(), "name") : e.getAsString();
                JsonObject t = store.find("tag", "name", name);
                tags.add(t != null ? t.deepCopy() : Json.obj("name", name));
            }
            a.add("tags", tags);
            ok(h, a);
        } else if (is(n, "([^/]+)/([^/]+)/Tags/delete")) {
            JsonObject a = store.find("asset", "barcode", m.group(2));
            if (a == null) {
                h.error(400, "NotFound", "Asset not found");
                return;
            }
            List<String> names = Json.strings(b.get("names"));
            JsonArray keep = new JsonArray();
            for (JsonElement e : a.has("tags") ? a.getAsJsonArray("tags") : new JsonArray()) {
                if (!names.contains(Json.str(e.getAsJsonObject(), "name"))) {
                    keep.add(e);
                }
            }
            a.add("tags", keep);
            ok(h, a);
        // ---- warehouses, consumable categories and goods
        } else if (is(n, "warehouse/([^/]+)/delete")) {
            deleteMaster(h, "warehouse", "code", m.group(1));
        } else if (is(n, "warehouse/([^/]+)/state/put")) {
            JsonObject w = store.find("warehouse", "code", m.group(1));
            if (w == null) {
                h.error(400, "NotFound", "Warehouse not found");
                return;
            }
            w.addProperty("disabled", !enabled(b));
            ok(h, w);
        } else if (is(n, "warehouse/([^/]+)/put")) {
            updateMaster(h, "warehouse", "code", m.group(1), b);
        } else if (is(n, "Warehouse")) {
            if (create) {
                createMaster(h, "warehouse", "code", b, user);
            } else {
                h.send(200, Store.page(store.all("warehouse"), h.params));
            }
        } else if (is(n, "consumable/category/Availability/put")) {
            // {"Code": [...]}: a disable lists the descendants too, the category's own code last
            List<String> codes = Json.strings(Json.getCi(b, "code"));
            for (int i = 0; i + 1 < codes.size(); i++) {
                JsonObject c = store.find("hccategory", "code", codes.get(i));
                if (c != null) {
                    c.addProperty("disabled", !enabled(b));
                }
            }
            setDisabled(h, "hccategory", "code", codes.isEmpty() ? null : codes.get(codes.size() - 1), b);
        } else if (is(n, "consumable/category/([^/]+)/delete")) {
            if (!store.findAll("consumable", "categoryCode", m.group(1)).isEmpty()) {
                h.error(400, "InUse", "Category still holds goods");
                return;
            }
            deleteMaster(h, "hccategory", "code", m.group(1));
        } else if (is(n, "consumable/category/([^/]+)/put")) {
            updateMaster(h, "hccategory", "code", m.group(1), b);
        } else if (is(n, "consumable/category")) {
            if (create) {
                createMaster(h, "hccategory", "code", b, user);
            } else {
                h.send(200, Store.page(store.all("hccategory"), h.params));
            }
        } else if (is(n, "consumable/stock")) {
            List<JsonObject> views = stockViews();
            String inStock = h.param("InStock");
            if (inStock != null && (inStock.equals("1") || inStock.equalsIgnoreCase("true"))) {
                List<JsonObject> pos = new ArrayList<JsonObject>();
                for (JsonObject v : views) {
                    if (Json.num(v, "quantity") > 0) {
                        pos.add(v);
                    }
                }
                views = pos;
            }
            // a code filter also finds goods by barcode: the stock screens put a scanned code there
            List<String[]> ps = new ArrayList<String[]>();
            for (String[] p : h.params) {
                String k = p[0].toLowerCase();
                if ((k.equals("code") || k.equals("codecontains")) && p[1] != null && !p[1].isEmpty()) {
                    List<JsonObject> hit = new ArrayList<JsonObject>();
                    for (JsonObject v : views) {
                        String c = Json.str(v, "code");
                        String bc = Json.str(v, "barcode");
                        if (k.equals("code") ? p[1].equals(c) || p[1].equals(bc)
                                : (c != null && c.contains(p[1])) || (bc != null && bc.contains(p[1]))) {
                            hit.add(v);
                        }
                    }
                    views = hit;
                } else {
                    ps.add(p);
                }
            }
            h.send(200, Store.page(views, ps));
        } else if (is(n, "Consumable/Stock/BatchNo")) {
            // one line per goods asked for (the forms add one row per code and type the batch in),
            // also for goods never stocked yet
            List<String> codes = Json.strings(Json.getCi(b, "codes"));
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject v : goodsViews()) {
                if (codes.isEmpty() || codes.contains(Json.str(v, "code"))) {
                    v.addProperty("batchNo", "");
                    out.add(v);
                }
            }
            h.send(200, Store.page(out, h.params));
        // ---- consumable stocktaking (before the generic consumable routes)
        } else if (is(n, "Consumable/Inventory/Consumables")) {
            List<String[]> ps = new ArrayList<String[]>(h.params);
            h.ex.getResponseHeaders().set("Date", httpDate());
            h.send(200, Store.page(store.all("hcInventoryItem"), ps));
        } else if (is(n, "Consumable/Inventory/([^/]+)/Consumables")) {
            hcCheckUpload(h, m.group(1), h.body());
        } else if (is(n, "Consumable/Inventory")) {
            if (create) {
                hcCheckCreate(h, b, user);
            } else {
                h.send(200, Store.page(store.all("hcInventory"), h.params));
            }
        // ---- consumable documents
        } else if (is(n, "Consumable/transfer/confirm/([^/]+)/put")) {
            hcTransferConfirm(h, m.group(1), b, user);
        } else if (is(n, "Consumable/(InStorage|SurplusInStorage|AntiOutStorage|OutStorage|LossOutStorage|AntiInStorage|Transfer)/([^/]+)/delete")) {
            hcDelete(h, m.group(1).toLowerCase(), m.group(2));
        } else if (is(n, "Consumable/(InStorage|SurplusInStorage|AntiOutStorage|OutStorage|LossOutStorage|AntiInStorage|Transfer)/([^/]+)/put")) {
            hcWrite(h, m.group(1).toLowerCase(), m.group(2), b, user);
        } else if (is(n, "Consumable/(InStorage|SurplusInStorage|AntiOutStorage|OutStorage|LossOutStorage|AntiInStorage|Transfer)")) {
            String type = m.group(1).toLowerCase();
            if (create) {
                hcWrite(h, type, null, b, user);
            } else if (type.equals("instorage") || type.equals("outstorage")) {
                // reversal (anti) documents are listed and read by number through the endpoint of the kind they
                // reverse: the in-storage list shows reversals (inType 1), the out-storage list returns (outType 1)
                List<JsonObject> docs = new ArrayList<JsonObject>(store.all(HC_DOCS.get(type)[0]));
                docs.addAll(store.all(HC_DOCS.get("anti" + type)[0]));
                h.send(200, Store.page(docs, h.params));
            } else {
                h.send(200, Store.page(store.all(HC_DOCS.get(type)[0]), h.params));
            }
        } else if (is(n, "consumable/([^/]+)/delete")) {
            String c = m.group(1);
            for (JsonObject s : store.findAll("stock", "code", c)) {
                if (Json.num(s, "quantity") != 0) {
                    h.error(400, "InUse", "Goods still in stock");
                    return;
                }
            }
            deleteMaster(h, "consumable", "code", c);
        } else if (is(n, "consumable/([^/]+)/put")) {
            boolDisabled(b);
            updateMaster(h, "consumable", "code", m.group(1), b);
        } else if (is(n, "consumable")) {
            if (create) {
                boolDisabled(b);
                createMaster(h, "consumable", "code", b, user);
            } else {
                // code= also finds goods by barcode: the stock check looks a scanned code up there
                List<JsonObject> views = goodsViews();
                List<String[]> ps = new ArrayList<String[]>();
                for (String[] p : h.params) {
                    if (p[0].equalsIgnoreCase("code") && p[1] != null && !p[1].isEmpty()) {
                        List<JsonObject> hit = new ArrayList<JsonObject>();
                        for (JsonObject v : views) {
                            if (p[1].equalsIgnoreCase(Json.str(v, "code")) || p[1].equalsIgnoreCase(Json.str(v, "barcode"))) {
                                hit.add(v);
                            }
                        }
                        views = hit;
                    } else {
                        ps.add(p);
                    }
                }
                h.send(200, Store.page(views, ps));
            }
        // ---- applications and approval
        } else if (is(n, "Application/(Requisition|Borrow|Revert|Consumable)")) {
            h.send(200, Store.page(store.all("application" + m.group(1).toLowerCase()), h.params));
        } else if (is(n, "(private/)?ApproveTask/put")) {
            approve(h, b, user);
        } else if (is(n, "ApproveTask")) {
            h.send(200, Store.page(store.all("approveTask"), h.params));
        } else if (is(n, "GetTimeLine")) {
            timeline(h, h.arg("SerialNo"), h.arg("ReceiptType"));
        // ---- asset stocktaking
        } else if (is(n, "Asset/Inventory/([^/]+)/Filters")) {
            checkFilters(h, m.group(1));
        } else if (is(n, "Asset/Inventory/([^/]+)/Items")) {
            JsonObject inv = store.find("inventory", "serialNo", m.group(1));
            if (inv == null) {
                h.error(400, "NotFound", "Inventory not found");
                return;
            }
            h.ex.getResponseHeaders().set("Date", httpDate());
            h.send(200, Store.page(store.findAll("inventoryItem", "inventoryId", Json.str(inv, "id")), h.params));
        } else if (is(n, "Asset/Inventory/([^/]+)/Synchronize/put")) {
            checkUpload(h, m.group(1), h.body());
        } else if (is(n, "Asset/Inventory")) {
            if (create) {
                checkCreate(h, b, user);
            } else {
                // meta: how many orders are still open and how many done (the list's two tab titles)
                int completed = 0;
                for (JsonObject i : store.all("inventory")) {
                    completed += Json.bool(i, "isCompleted") ? 1 : 0;
                }
                JsonObject out = Store.page(store.all("inventory"), h.params);
                out.add("meta", Json.obj("incomplete", store.all("inventory").size() - completed, "completed", completed));
                h.send(200, out);
            }
        // ---- asset documents
        } else if (is(n, "Receipt/(Requisition|Revert|Borrow|Repair|Clear|OtherChange|Maintenance|Finance|Transfer)")) {
            List<JsonObject> docs = store.all(ASSET_DOCS.get(m.group(1).toLowerCase())[0]);
            // Barcode=x (with SN=x): the orders that hold the asset of that barcode or SN
            String code = nonEmpty(h.arg("Barcode"));
            if (code != null) {
                List<JsonObject> holding = new ArrayList<JsonObject>();
                for (JsonObject d : docs) {
                    for (JsonObject l : Store.lines(d)) {
                        if (code.equalsIgnoreCase(Json.str(l, "barcode")) || code.equalsIgnoreCase(Json.str(l, "sn"))) {
                            holding.add(d);
                            break;
                        }
                    }
                }
                docs = holding;
            }
            h.send(200, Store.page(docs, h.params));
        } else if (is(n, "Issue/(?:Asset/)?(Requisition|Revert|Borrow|Repair|Clear|OtherChange|MaintenanceChange|FinanceChange)/put")) {
            assetDoc(h, m.group(1).toLowerCase(), b, user);
        } else if (is(n, "Asset/Transfer/put")) {
            assetDoc(h, "transfer", b, user);
        } else if (is(n, "Issue/BorrowRevert/put")) {
            borrowRevert(h, b, user);
        } else if (is(n, "Asset/ConfirmTransfer/put")) {
            transferClose(h, b, user, true);
        } else if (is(n, "Asset/CancelTransfer/put")) {
            transferClose(h, b, user, false);
        } else if (is(n, "Asset/Clear/Restore")) {
            clearRestore(h, b, user);
        // ---- assets
        } else if (is(n, "Asset/(Name|Specs|Address|Vendor)/AutoComplete")) {
            autoComplete(h, m.group(1).toLowerCase());
        } else if (is(n, "Asset/Copy")) {
            copyAsset(h, b, user);
        } else if (is(n, "Asset/Financial")) {
            JsonObject a = store.find("asset", "barcode", h.arg("barcode"));
            if (a == null) {
                h.error(400, "NotFound", "Asset not found");
                return;
            }
            JsonObject fin = Json.obj("amount", a.get("amount"), "ownCompanyName", Json.str(a, "ownCompanyName"),
                    "purchasedDate", a.get("purchasedDate"), "serviceLife", a.get("serviceLife"));
            h.send(200, Json.obj("financialInformation", fin));
        } else if (is(n, "Asset/HandleLog")) {
            List<JsonObject> log = new ArrayList<JsonObject>(store.all("handleLog"));
            Store.sort(log, "-handledDate");
            h.send(200, Store.page(log, h.params));
        } else if (is(n, "Asset/Receipt")) {
            Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
            for (JsonObject l : Store.filter(store.all("handleLog"), h.params)) {
                String k = Json.str(l, "receiptName");
                counts.put(k, counts.containsKey(k) ? counts.get(k) + 1 : 1);
            }
            JsonArray rs = new JsonArray();
            for (Map.Entry<String, Integer> en : counts.entrySet()) {
                rs.add(Json.obj("name", en.getKey(), "historyReceiptCount", en.getValue()));
            }
            JsonObject o = new JsonObject();
            o.add("receipts", rs);
            h.send(200, o);
        } else if (is(n, "Asset/PdfLabel")) {
            h.send(200, first("labelLayout"));
        } else if (is(n, "Asset/PdfLabel/Print")) {
            printLabels(h, b);
        } else if (is(n, "Asset/GenerateBarcodeToPDFConvertToImage")) {
            h.send(200, Json.obj("Success", false, "Message", "Use /v1/Asset/PdfLabel/Print"));
        } else if (is(n, "Asset/([^/]+)/RFID(/put)?")) {
            bindRfid(h, m.group(1), b);
        } else if (is(n, "Asset/put")) {
            JsonObject a = store.find("asset", "barcode", Json.str(b, "barcode"));
            if (a == null) {
                h.error(400, "NotFound", "Asset not found");
                return;
            }
            Json.merge(a, b, true);
            fillAsset(a);
            ok(h, a);
        } else if (is(n, "Asset")) {
            if (create) {
                createAsset(h, b, user);
            } else {
                // meta.totalAmount: the value of every matching asset (the list's footer)
                List<JsonObject> rows = eligible(h);
                double totalAmount = 0;
                for (JsonObject a : Store.filter(rows, h.params)) {
                    totalAmount += Json.num(a, "amount");
                }
                JsonObject out = Store.page(rows, h.params);
                out.add("meta", Json.obj("totalAmount", totalAmount));
                h.send(200, out);
            }
        } else if (is(n, "Search")) {
            search(h);
        // ---- media
        } else if (is(n, "private/mediaresource/assumerole")) {
            h.send(200, allocate(b, user));
        } else if (is(n, "private/mediaresource/complete")) {
            completeMedia(h.json);
            ok(h, null);
        } else if (is(n, "private/mediaresource/attach/put|private/mediaresource/detach")) {
            attach(h, b, n.toLowerCase().endsWith("detach"));
        } else if (is(n, "private/mediaresource")) {
            uploadBase64(h, b, user);
        } else if (is(n, "private/image/understanding")) {
            h.send(200, Json.obj("result", "", "estimation", false));
        } else {
            h.error(404, "NotFound", "No such endpoint: " + h.method + " /v1/" + n);
        }
    }

    // ------------------------------------------------------------------ small helpers

    private JsonObject first(String coll) {
        List<JsonObject> l = store.all(coll);
        return l.isEmpty() ? new JsonObject() : l.get(0).deepCopy();
    }

    private static void ok(Http h, JsonObject rec) throws IOException {
        ok(h, rec, null);
    }

    /** The answer to a write; paid (when given) tells whether the enterprise's plan covers the module. */
    private static void ok(Http h, JsonObject rec, Boolean paid) throws IOException {
        JsonObject o = new JsonObject();
        if (paid != null) {
            o.addProperty("isPaid", paid);
        }
        if (rec != null) {
            o.addProperty("id", Json.str(rec, "id"));
            if (rec.has("serialNo")) {
                o.add("serialNo", rec.get("serialNo"));
            }
            if (rec.has("barcode")) {
                o.add("barcode", rec.get("barcode"));
            }
            if (rec.has("employeeNo")) {
                o.add("employeeNo", rec.get("employeeNo"));
            }
        }
        long sig = rec == null ? 0 : (long) Json.num(rec, "pendingSignatureId");
        o.addProperty("signatureId", sig);
        o.addProperty("pendingSignatureId", sig);
        h.send(200, o);
    }

    /** Opens a sign task for a new document when the company's setting for its kind is on. */
    private void askSignature(String kind, JsonObject doc, JsonObject user) {
        String[] s = SIGNING.get(kind);
        if (s == null) {
            return;
        }
        JsonObject setting = store.find("settings", "name", s[0]);
        if (setting == null || !"1".equals(Json.str(setting, "value"))) {
            return;
        }
        // an asset put in storage is signed by its barcode
        String billNo = kind.equals("asset") ? Json.str(doc, "barcode") : Json.str(doc, "serialNo");
        JsonObject t = Json.obj("billNo", billNo, "billType", Integer.parseInt(s[1]), "billTypeName", s[2],
                "billHandleUser", userName(user), "messageTypeName", "signature", "readed", false);
        t.add("createDate", Store.now());
        store.add("signTask", t);
        doc.add("pendingSignatureId", t.get("id"));
        doc.addProperty("signatureStatus", 0);
    }

    /** All stored documents, asset and consumable. */
    private List<JsonObject> allDocs() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        Set<String> colls = new LinkedHashSet<String>();
        for (String[] f : ASSET_DOCS.values()) {
            colls.add(f[0]);
        }
        for (String[] f : HC_DOCS.values()) {
            colls.add(f[0]);
        }
        for (String c : colls) {
            out.addAll(store.all(c));
        }
        return out;
    }

    private void sign(Http h, JsonObject b, boolean confirm) throws IOException {
        JsonObject task = store.find("signTask", "id", Json.str(b, "id"));
        if (task == null) {
            task = store.find("signTask", "billNo", Json.str(b, "billNo"));
        }
        String billNo = task != null ? Json.str(task, "billNo") : Json.str(b, "billNo");
        JsonObject doc = null;
        for (JsonObject d : allDocs()) {
            if (eq(billNo, Json.str(d, "serialNo"))) {
                doc = d;
            }
        }
        if (doc == null && task != null && Json.num(task, "billType") == 1) {
            // asset in-storage: the signing screen sends the asset's barcode and no task id
            doc = store.find("asset", "barcode", billNo);
        }
        if (task == null && doc == null) {
            h.error(400, "NotFound", "Sign task not found");
            return;
        }
        if (confirm && nonEmpty(Json.str(b, "mediaResourceNo")) == null) {
            h.error(400, "Required", "Signature picture is required");
            return;
        }
        if (doc != null) {
            doc.addProperty("signatureStatus", confirm ? 1 : 2);
            doc.addProperty("pendingSignatureId", 0);
            JsonObject media = store.find("media", "serialNo", Json.str(b, "mediaResourceNo"));
            if (media != null) {
                doc.addProperty("signaturePicPath", Json.str(media, "savePath"));
                doc.addProperty("signaturePicturePath", Json.str(media, "savePath"));
            }
        }
        if (task != null) {
            store.remove("signTask", task);
        }
        ok(h, doc);
    }

    /** The goods form sends its state as 1 (disabled) or 0; reads carry it as a boolean. */
    private static void boolDisabled(JsonObject b) {
        JsonElement d = b.get("disabled");
        if (d != null && d.isJsonPrimitive() && d.getAsJsonPrimitive().isNumber()) {
            b.addProperty("disabled", d.getAsInt() != 0);
        }
    }

    private static boolean enabled(JsonObject b) {
        String v = Json.str(b, "enabled");
        if (v == null) {
            v = Json.str(b, "enable");
        }
        return v == null || v.equalsIgnoreCase("true") || v.equals("1");
    }

    private static void copyIfAbsent(JsonObject o, String from, String to) {
        if (o.has(from) && !o.has(to)) {
            o.add(to, o.get(from));
        }
    }

    private static String nonEmpty(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    private static String httpDate() {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        return f.format(new Date());
    }

    private static String userName(JsonObject user) {
        return Json.str(user, "name");
    }

    /** The user as /v1/User/Current returns it. */
    private JsonObject userView(JsonObject u) {
        JsonObject o = managerView(u);
        o.addProperty("enterpriseId", Json.str(u, "enterpriseId"));
        o.addProperty("companyName", Json.str(u, "companyName"));
        o.addProperty("administrator", Json.bool(u, "isAdministrator"));
        o.addProperty("rfidAvaliable", Json.bool(u, "rfidAvaliable"));
        JsonObject bound = store.find("employee", "employeeNo", Json.str(u, "relatedEmployeeNo"));
        o.addProperty("relatedEmployeePhoneNumber", bound == null ? "" : Json.str(bound, "phoneNumber"));
        JsonArray menus = new JsonArray();
        List<String> ids = Json.strings(u.get("menuIds"));
        for (JsonObject menu : store.all("menus")) {
            if (ids.contains(Json.str(menu, "menuId"))) {
                JsonObject mo = menu.deepCopy();
                mo.remove("id");
                menus.add(mo);
            }
        }
        o.add("menus", menus);
        return o;
    }

    private JsonObject managerView(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("menuIds");
        o.remove("role");
        return o;
    }

    private List<JsonObject> managers() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject u : store.all("users")) {
            out.add(managerView(u));
        }
        return out;
    }

    // ------------------------------------------------------------------ code -> name resolution

    /** Fills xxxName / xxxId for every xxxCode and xxxEmployeeNo field of a record. */
    private void resolve(JsonObject o) {
        for (String k : new ArrayList<String>(o.keySet())) {
            String v = Json.str(o, k);
            if (v == null || v.isEmpty() || v.equals("null")) {
                continue;
            }
            if (k.endsWith("EmployeeNo") && !k.equals("employeeNo")) {
                String pre = k.substring(0, k.length() - "EmployeeNo".length());
                JsonObject e = store.find("employee", "employeeNo", v);
                if (e != null) {
                    o.addProperty(pre + "EmployeeName", Json.str(e, "employeeName"));
                    o.addProperty(pre + "EmployeeId", Json.str(e, "id"));
                }
                continue;
            }
            if (!k.endsWith("Code") || k.equals("code")) {
                continue;
            }
            String pre = k.substring(0, k.length() - 4);
            String coll = masterOf(pre);
            if (coll == null) {
                continue;
            }
            JsonObject r = store.find(coll, "code", v);
            if (r == null && coll.endsWith("company")) {
                r = store.find(coll.equals("owncompany") ? "company" : "owncompany", "code", v);
            }
            if (r != null) {
                o.addProperty(pre + "Name", Json.str(r, "name"));
                o.addProperty(pre + "Id", Json.num(r, "id") == 0 ? null : Long.valueOf((long) Json.num(r, "id")));
                if (r.has("hierarchy")) {
                    o.add(pre + "Hierarchy", r.get("hierarchy"));
                }
            }
        }
    }

    private static String masterOf(String prefix) {
        String p = prefix.toLowerCase();
        // a transfer's in-company is picked among own companies (ChooseOwnCompanyActivity)
        if (p.contains("owncompany") || p.contains("ownercompany") || p.contains("inusecompany")) {
            return "owncompany";
        }
        if (p.contains("company")) {
            return "company";
        }
        if (p.contains("depart")) {
            return "department";
        }
        if (p.contains("district") || p.contains("addresstype")) {
            return "district";
        }
        if (p.contains("assettype") || p.equals("parenttype")) {
            return "assettype";
        }
        if (p.contains("warehouse") || p.contains("repertory")) {
            return "warehouse";
        }
        if (p.contains("category")) {
            return "hccategory";
        }
        return null;
    }

    /** Asset read fields derived from what is stored. */
    private void fillAsset(JsonObject a) {
        resolve(a);
        mediaPaths(a, "picturePath", "thumbnailPath");
        if (a.has("userEmployeeName")) {
            a.add("user", a.get("userEmployeeName"));
        }
        JsonObject t = store.find("assettype", "code", Json.str(a, "assetTypeCode"));
        if (t != null) {
            a.addProperty("assetTypeName", Json.str(t, "name"));
        }
        for (String k : new String[]{"rfid", "comment", "address", "sn", "specs", "userEmployeeNo", "picturePath", "thumbnailPath"}) {
            if (!a.has(k)) {
                a.addProperty(k, "");
            }
        }
        if (!a.has("tags")) {
            a.add("tags", new JsonArray());
        }
        if (!a.has("deleted")) {
            a.addProperty("deleted", false);
        }
        if (!a.has("reportRepair")) {
            a.addProperty("reportRepair", false);
        }
        // end of service life (serviceLife in months), for ExpireDateBetween=
        double bought = Json.num(a, "purchasedDate");
        double life = Json.num(a, "serviceLife");
        if (bought > 0 && life > 0) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis((long) bought * 1000);
            c.add(Calendar.MONTH, (int) life);
            a.addProperty("expireDate", c.getTimeInMillis() / 1000);
        }
        a.add("lastModifyDate", Store.now());
    }

    // ------------------------------------------------------------------ master data

    private void createMaster(Http h, String coll, String key, JsonObject b, JsonObject user) throws IOException {
        String k = nonEmpty(Json.str(b, key));
        if (k == null) {
            h.error(400, "Required", key + " is required");
            return;
        }
        if (store.find(coll, key, k) != null) {
            h.error(400, "Duplicate", key + " " + k + " already exists");
            return;
        }
        JsonObject o = b.deepCopy();
        o.remove("id");
        if (!o.has("disabled")) {
            o.addProperty("disabled", false);
        }
        o.add("createdTime", Store.now());
        o.add("createTime", Store.now());
        o.addProperty("createdBy", Json.str(user, "id"));
        o.addProperty("createdByName", userName(user));
        masterExtras(coll, o);
        resolve(o);
        store.add(coll, o);
        masterIds(coll, o);
        ok(h, o);
    }

    private void updateMaster(Http h, String coll, String key, String k, JsonObject b) throws IOException {
        JsonObject o = store.find(coll, key, k);
        if (o == null) {
            h.error(400, "NotFound", coll + " " + k + " not found");
            return;
        }
        JsonObject in = b.deepCopy();
        in.remove("id");
        String nk = nonEmpty(Json.str(in, key));
        if (nk != null && !nk.equalsIgnoreCase(k) && store.find(coll, key, nk) != null) {
            h.error(400, "Duplicate", key + " " + nk + " already exists");
            return;
        }
        Json.merge(o, in, true);
        masterExtras(coll, o);
        resolve(o);
        masterIds(coll, o);
        ok(h, o);
    }

    private void masterExtras(String coll, JsonObject o) {
        if (coll.equals("hccategory")) {
            JsonObject parent = store.find("hccategory", "code", Json.str(o, "parentCode"));
            o.addProperty("Pid", parent == null ? 0 : (long) Json.num(parent, "id"));
            o.addProperty("Level", parent == null ? 1 : (int) Json.num(parent, "Level") + 1);
            o.addProperty("HasChildren", false);
            if (parent != null) {
                parent.addProperty("HasChildren", true);
            }
        } else if (coll.equals("district")) {
            JsonObject parent = store.find("district", "code", Json.str(o, "parentDistrictCode"));
            o.addProperty("pid", parent == null ? 0 : (long) Json.num(parent, "id"));
            o.addProperty("parentDistrictName", parent == null ? "" : Json.str(parent, "name"));
            o.addProperty("districtNamePath", parent == null ? Json.str(o, "name")
                    : Json.str(parent, "districtNamePath") + "/" + Json.str(o, "name"));
        } else if (coll.equals("assettype")) {
            JsonObject parent = store.find("assettype", "code", Json.str(o, "parentTypeCode"));
            o.addProperty("Pid", parent == null ? 0 : (long) Json.num(parent, "id"));
            if (parent != null) {
                parent.addProperty("subTypeQuantity", store.findAll("assettype", "parentTypeCode", Json.str(parent, "code")).size() + 1);
            }
        } else if (coll.equals("employee")) {
            if (!o.has("employeeName") && o.has("name")) {
                o.add("employeeName", o.get("name"));
            }
        } else if (coll.equals("department") || coll.equals("company")) {
            o.addProperty("hierarchy", Json.str(o, "name"));
        }
    }

    private static void masterIds(String coll, JsonObject o) {
        if (coll.equals("warehouse")) {
            o.add("Id", o.get("id"));
        } else if (coll.equals("hccategory") || coll.equals("consumable")) {
            o.add("Id", o.get("id"));
            if (coll.equals("consumable")) {
                o.add("consumableId", o.get("id"));
            }
        }
    }

    private void rekey(Http h, String coll, String key, JsonObject b) throws IOException {
        String cur = Json.str(b, "currentCode");
        String nw = nonEmpty(Json.str(b, "newCode"));
        JsonObject o = store.find(coll, key, cur);
        if (o == null || nw == null) {
            h.error(400, "NotFound", coll + " " + cur + " not found");
            return;
        }
        if (store.find(coll, key, nw) != null && !nw.equalsIgnoreCase(cur)) {
            h.error(400, "Duplicate", key + " " + nw + " already exists");
            return;
        }
        o.addProperty(key, nw);
        // records that point at the old code follow it
        String ref = coll.equals("company") ? "CompanyCode" : coll.equals("department") ? "DepartmentCode"
                : coll.equals("district") ? "districtCode" : coll.equals("assettype") ? "assetTypeCode"
                : coll.equals("employee") ? "EmployeeNo" : null;
        if (ref != null) {
            List<String> colls = new ArrayList<String>(Arrays.asList("asset", "department", "employee", "spec", "users", "warehouse"));
            if (coll.equals("employee")) { // and the applications and documents that name the employee
                colls.addAll(Arrays.asList(RECEIPTS).subList(1, RECEIPTS.length));
            }
            for (String c : colls) {
                for (JsonObject r : store.all(c)) {
                    for (String k : new ArrayList<String>(r.keySet())) {
                        if (k.toLowerCase().endsWith(ref.toLowerCase()) && cur.equalsIgnoreCase(Json.str(r, k))) {
                            r.addProperty(k, nw);
                        }
                    }
                }
            }
        }
        ok(h, o);
    }

    private void deleteMaster(Http h, String coll, String key, String k) throws IOException {
        JsonObject o = store.find(coll, key, k);
        if (o == null) {
            h.error(400, "NotFound", coll + " " + k + " not found");
            return;
        }
        String inUse = null;
        if (coll.equals("company") && (!store.findAll("department", "companyCode", k).isEmpty()
                || !store.findAll("asset", "useCompanyCode", k).isEmpty())) {
            inUse = "Company still has departments or assets";
        } else if (coll.equals("department") && !store.findAll("asset", "useDepartmentCode", k).isEmpty()) {
            inUse = "Department still has assets";
        } else if (coll.equals("assettype") && !store.findAll("asset", "assetTypeCode", k).isEmpty()) {
            inUse = "Asset type still has assets";
        } else if (coll.equals("district") && !store.findAll("asset", "districtCode", k).isEmpty()) {
            inUse = "Area still has assets";
        } else if (coll.equals("employee") && !store.findAll("asset", "userEmployeeNo", k).isEmpty()) {
            inUse = "Employee still uses assets";
        }
        if (inUse != null) {
            h.error(400, "InUse", inUse);
            return;
        }
        store.remove(coll, o);
        ok(h, o);
    }

    private void setDisabled(Http h, String coll, String key, String k, JsonObject b) throws IOException {
        JsonObject o = store.find(coll, key, k);
        if (o == null) {
            h.error(400, "NotFound", coll + " " + k + " not found");
            return;
        }
        boolean dis = !enabled(b);
        o.addProperty("disabled", dis);
        if (Json.bool(b, "recursively")) {
            for (JsonObject c : store.all(coll)) {
                if (k.equalsIgnoreCase(Json.str(c, "superiorCompanyCode")) || k.equalsIgnoreCase(Json.str(c, "superiorDepartmentCode"))) {
                    c.addProperty("disabled", dis);
                }
            }
        }
        ok(h, o);
    }

    private void moveOrganisation(JsonObject b) {
        if (nonEmpty(Json.str(b, "newCompanyCode")) != null) {
            b.add("companyCode", b.get("newCompanyCode"));
            String dep = nonEmpty(Json.str(b, "newDepartmentCode"));
            b.addProperty("departmentCode", dep == null ? "" : dep);
            if (dep == null) {
                b.addProperty("departmentName", "");
                b.add("departmentId", JsonNull.INSTANCE);
            }
        } else if (nonEmpty(Json.str(b, "newDepartmentCode")) != null) {
            b.add("departmentCode", b.get("newDepartmentCode"));
        }
    }

    private JsonObject findSpec(JsonObject b) {
        String name = Json.str(b, "originalAssetTemplateName") != null ? Json.str(b, "originalAssetTemplateName") : Json.str(b, "assetTemplateName");
        String spec = Json.str(b, "originalSpecification") != null ? Json.str(b, "originalSpecification") : Json.str(b, "specification");
        for (JsonObject s : store.all("spec")) {
            if (eq(name, Json.str(s, "assetTemplateName")) && eq(spec, Json.str(s, "specification"))
                    && (Json.str(b, "assetTypeCode") == null || eq(Json.str(b, "assetTypeCode"), Json.str(s, "assetTypeCode")))) {
                return s;
            }
        }
        return null;
    }

    private static boolean eq(String a, String b) {
        return (a == null ? "" : a).equalsIgnoreCase(b == null ? "" : b);
    }

    private void writeSpec(Http h, JsonObject b, boolean update, JsonObject user) throws IOException {
        JsonObject in = b.deepCopy();
        copyIfAbsent(in, "assetName", "assetTemplateName");
        copyIfAbsent(in, "specs", "specification");
        copyIfAbsent(in, "money", "amount");
        if ("".equals(Json.str(in, "amount"))) {
            in.add("amount", JsonNull.INSTANCE); // an empty value is no value
        }
        in.remove("id");
        if (update) {
            JsonObject s = findSpec(b);
            if (s == null) {
                h.error(400, "NotFound", "Specification not found");
                return;
            }
            Json.merge(s, in, false);
            resolve(s);
            ok(h, s);
            return;
        }
        JsonObject probe = new JsonObject();
        probe.add("assetTemplateName", in.get("assetTemplateName"));
        probe.add("specification", in.get("specification"));
        probe.add("assetTypeCode", in.get("assetTypeCode"));
        if (findSpec(probe) != null) {
            h.error(400, "Duplicate", "Specification already exists");
            return;
        }
        in.addProperty("disabled", false);
        in.add("createdDate", Store.now());
        resolve(in);
        store.add("spec", in);
        ok(h, in);
    }

    // ------------------------------------------------------------------ assets

    /**
     * Assets, narrowed by billtype= to the states the document type may pick (seed "billtypeStates"), and by
     * assetSpecsId= to the assets of that spec (specificationId).
     */
    private List<JsonObject> eligible(Http h) {
        String bt = h.param("billtype");
        String spec = nonEmpty(h.param("assetSpecsId"));
        List<JsonObject> all = store.all("asset");
        List<JsonObject> map = store.all("billtypeStates");
        boolean byState = !(bt == null || bt.isEmpty() || map.isEmpty() || !map.get(0).has(bt));
        if (!byState && spec == null) {
            return all;
        }
        List<String> states = byState ? Json.strings(map.get(0).get(bt)) : null;
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : all) {
            if ((!byState || states.contains(String.valueOf((long) Json.num(a, "state"))))
                    && (spec == null || spec.equals(Json.str(a, "specificationId")))) {
                out.add(a);
            }
        }
        return out;
    }

    private void createAsset(Http h, JsonObject b, JsonObject user) throws IOException {
        JsonObject a = b.deepCopy();
        a.remove("id");
        String bc = nonEmpty(Json.str(a, "barcode"));
        if (bc == null) {
            bc = store.newSerial("ZC");
        } else if (store.find("asset", "barcode", bc) != null) {
            h.error(400, "Duplicate", "Barcode " + bc + " already exists");
            return;
        }
        a.addProperty("barcode", bc);
        copyIfAbsent(a, "vendorName", "vendor");
        copyIfAbsent(a, "maintainerId", "maintainer");
        if (!a.has("state")) {
            a.addProperty("state", code(nonEmpty(Json.str(a, "userEmployeeNo")) == null ? "assetIdle" : "assetUsed"));
        }
        a.add("createdDate", Store.now());
        a.addProperty("creator", userName(user));
        // signed, as the seed assets are, unless in-storage signing is asked (askSignature: 0, awaiting)
        a.addProperty("signatureStatus", 1);
        fillAsset(a);
        store.add("asset", a);
        askSignature("asset", a, user);
        log(a, "add", null, user);
        JsonObject o = new JsonObject();
        o.addProperty("assetId", (long) Json.num(a, "id"));
        o.addProperty("barcode", bc);
        long sig = (long) Json.num(a, "pendingSignatureId");
        o.addProperty("signatureId", sig);
        o.addProperty("pendingSignatureId", sig);
        h.send(200, o);
    }

    private void copyAsset(Http h, JsonObject b, JsonObject user) throws IOException {
        JsonObject src = store.find("asset", "barcode", Json.str(b, "barcode"));
        int q = (int) Json.num(b, "quantity");
        if (src == null || q <= 0 || q > 100) {
            h.error(400, "Invalid", src == null ? "Asset not found" : "Quantity must be 1..100");
            return;
        }
        String firstBarcode = null;
        for (int i = 0; i < q; i++) {
            JsonObject c = src.deepCopy();
            c.remove("id");
            c.addProperty("barcode", store.newSerial("ZC"));
            c.addProperty("rfid", "");
            c.add("createdDate", Store.now());
            store.add("asset", c);
            log(c, "copy", null, user);
            if (firstBarcode == null) {
                firstBarcode = Json.str(c, "barcode");
            }
        }
        h.send(200, Json.obj("barcode", firstBarcode, "signatureId", 0));
    }

    private void bindRfid(Http h, String barcode, JsonObject b) throws IOException {
        JsonObject a = store.find("asset", "barcode", barcode);
        String rfid = nonEmpty(Json.str(b, "rfid"));
        if (a == null || rfid == null) {
            h.error(400, "Invalid", a == null ? "Asset not found" : "RFID is required");
            return;
        }
        JsonObject other = store.find("asset", "rfid", rfid);
        if (other != null && other != a) {
            h.error(400, "Duplicate", "RFID already bound to asset " + Json.str(other, "barcode"));
            return;
        }
        a.addProperty("rfid", rfid);
        ok(h, a);
    }

    private void autoComplete(Http h, String kind) throws IOException {
        String frag = null;
        for (String[] p : h.params) {
            if (!p[0].equalsIgnoreCase("take") && !p[0].equalsIgnoreCase("skip") && !p[0].startsWith("_")) {
                frag = p[1];
                break;
            }
        }
        String f = frag == null ? "" : frag.toLowerCase();
        String field = kind.equals("name") ? "name" : kind.equals("specs") ? "specs" : kind.equals("address") ? "address" : "vendor";
        Set<String> seen = new LinkedHashSet<String>();
        JsonArray vendors = new JsonArray();
        for (JsonObject a : store.all("asset")) {
            String v = Json.str(a, field);
            if (v != null && !v.isEmpty() && v.toLowerCase().contains(f) && seen.add(v)) {
                if (field.equals("vendor")) {
                    vendors.add(Json.obj("name", v, "contacts", Json.str(a, "vendorContacts"), "phoneNumber", Json.str(a, "vendorPhoneNumber")));
                }
            }
        }
        JsonObject o = new JsonObject();
        JsonArray names = new JsonArray();
        for (String s : seen) {
            names.add(s);
        }
        o.add(kind.equals("name") ? "names" : kind.equals("specs") ? "specs" : kind.equals("address") ? "addresses" : "vendors",
                field.equals("vendor") ? vendors : names);
        h.send(200, o);
    }

    /** Appends to the asset's history (NewProcessRecord: handler, handledDate, handleType, handleContent). */
    private void log(JsonObject asset, String type, JsonObject doc, JsonObject user) {
        String key = type.startsWith("transfer") ? "handleTransfer" : type.startsWith("clear") ? "handleClear"
                : type.equals("requisition") ? "handleUse" : type.equals("revert") ? "handleReturn"
                : type.equals("borrow") ? "handleBorrow" : type.equals("borrowrevert") ? "handleBorrowRevert"
                : type.equals("repair") ? "handleRepair" : type.equals("otherchange") ? "handleEntityChange"
                : type.startsWith("maintenance") ? "handleMaintenance" : type.startsWith("finance") ? "handleFinance" : "handleAdd";
        JsonObject l = new JsonObject();
        l.addProperty("barcode", Json.str(asset, "barcode"));
        l.addProperty("handler", userName(user));
        l.add("handledDate", Store.now());
        l.addProperty("handleType", code(key));
        l.addProperty("handleContent", type + (doc == null ? "" : " " + Json.str(doc, "serialNo")));
        l.addProperty("serialNo", doc == null ? null : Json.str(doc, "serialNo"));
        l.addProperty("receiptName", type);
        store.add("handleLog", l);
    }

    // ------------------------------------------------------------------ asset documents

    private List<String> barcodesOf(JsonObject b) {
        List<String> out = new ArrayList<String>();
        for (String k : new String[]{"assetBarcodes", "assets", "barcodes"}) {
            for (String s : Json.strings(b.get(k))) {
                if (!out.contains(s)) {
                    out.add(s);
                }
            }
        }
        if (out.isEmpty() && nonEmpty(Json.str(b, "barcode")) != null) {
            out.addAll(Json.strings(b.get("barcode")));
        }
        return out;
    }

    /** An asset as a document line (OrderAsset), remembering its state before the document. */
    private static JsonObject line(JsonObject a) {
        JsonObject l = a.deepCopy();
        l.add("assetId", a.get("id"));
        l.addProperty("assetType", Json.str(a, "assetTypeName"));
        l.addProperty("district", Json.str(a, "districtName"));
        l.add("prevState", a.get("state"));
        l.add("assetOldAmount", a.get("amount"));
        l.add("purchaseDate", a.get("purchasedDate"));
        l.addProperty("assetOldSpecs", Json.str(a, "specs"));
        l.addProperty("assetOldOwnCompanyName", Json.str(a, "ownCompanyName"));
        l.addProperty("oldProvider", Json.str(a, "vendor"));
        l.add("oldMaintenanceExpiredDate", a.has("maintenanceExpiredDate") ? a.get("maintenanceExpiredDate") : JsonNull.INSTANCE);
        l.addProperty("tranStatus", 0);
        return l;
    }

    private void assetDoc(Http h, String type, JsonObject b, JsonObject user) throws IOException {
        String[] fam = ASSET_DOCS.get(type);
        String coll = fam[0];
        String sn = nonEmpty(Json.str(b, "serialNo"));
        JsonObject doc = sn == null ? null : store.find(coll, "serialNo", sn);
        if (sn != null && doc == null) {
            h.error(400, "NotFound", "Document " + sn + " not found");
            return;
        }
        List<String> barcodes = barcodesOf(b);
        if (barcodes.isEmpty() && doc == null) {
            h.error(400, "Required", "No assets given");
            return;
        }
        List<JsonObject> assets = new ArrayList<JsonObject>();
        for (String bc : barcodes) {
            JsonObject a = store.find("asset", "barcode", bc);
            if (a == null) {
                h.error(400, "NotFound", "Asset " + bc + " not found");
                return;
            }
            assets.add(a);
        }
        boolean isNew = doc == null;
        if (isNew) {
            doc = new JsonObject();
            doc.addProperty("serialNo", store.newSerial(fam[1]));
            doc.add("createDate", Store.now());
            doc.add("createdTime", Store.now());
            doc.addProperty("createUserId", (long) Json.num(user, "id"));
            doc.addProperty("createUserName", userName(user));
            // no signatureStatus unless a signature is asked (askSignature): the app reads 0 as "awaiting signature"
            doc.addProperty("status", 0);
        } else if (!barcodes.isEmpty()) {
            // an edit replaces the asset list: undo the old lines first
            for (JsonObject l : Store.lines(doc)) {
                JsonObject a = store.find("asset", "barcode", Json.str(l, "barcode"));
                if (a != null) {
                    restore(a, l);
                }
            }
        }
        JsonObject in = b.deepCopy();
        for (String k : new String[]{"serialNo", "assets", "assetBarcodes", "barcodes", "id"}) {
            in.remove(k);
        }
        // an entity-change edit: a field sent empty keeps the order's value, so the assets keep what it changed
        if (!isNew && type.equals("otherchange")) {
            for (String k : new ArrayList<String>(in.keySet())) {
                if ("".equals(Json.str(in, k))) {
                    in.remove(k);
                }
            }
        }
        // a date left empty ("") is no date: the clients read dates back as numbers
        for (String k : new ArrayList<String>(in.keySet())) {
            if (k.endsWith("Date") && "".equals(Json.str(in, k))) {
                in.remove(k);
                doc.remove(k);
            }
        }
        Json.merge(doc, in, true);
        doc.add("updateTime", Store.now());
        headerAliases(type, doc, user);
        // an order issued against an application names it by serial (ApplicationNo); it is read back by id
        String appNo = nonEmpty(Json.str(doc, "applicationNo"));
        if (appNo != null) {
            JsonObject app = store.find("application" + type, "serialNo", appNo);
            if (app != null) {
                doc.addProperty("applicationId", Json.str(app, "id"));
            }
        }
        resolve(doc);
        if (type.equals("otherchange")) {
            // the entity-change order is read back by District, Supervisor (a name) and PicPath
            if (nonEmpty(Json.str(doc, "districtName")) != null) {
                doc.add("district", doc.get("districtName"));
            }
            JsonObject sup = store.find("users", "userName", Json.str(doc, "supervisorUserName"));
            if (sup != null) {
                doc.addProperty("supervisor", userName(sup));
                doc.addProperty("supervisorId", (long) Json.num(sup, "id"));
            }
            mediaPaths(doc, "picPath", "thumbPath");
        }
        if (!barcodes.isEmpty()) {
            JsonArray lines = new JsonArray();
            for (JsonObject a : assets) {
                lines.add(line(a));
            }
            doc.add("assets", lines);
        }
        if (isNew) {
            store.add(coll, doc);
            askSignature(type, doc, user);
        }
        for (JsonObject a : assets) {
            effect(type, doc, a);
            fillAsset(a);
            log(a, type, doc, user);
        }
        ok(h, doc);
    }

    /** Read names of the document header from the write names. */
    private void headerAliases(String type, JsonObject d, JsonObject user) {
        copyIfAbsent(d, "money", "amount");
        if (d.has("money")) {
            d.add("amount", d.get("money"));
        }
        if (nonEmpty(Json.str(d, "userEmployeeNo")) == null && nonEmpty(Json.str(d, "applyEmployeeNo")) != null) {
            d.add("userEmployeeNo", d.get("applyEmployeeNo"));
        }
        long now = System.currentTimeMillis() / 1000;
        if (type.equals("requisition")) {
            setIfAbsent(d, "operatedDate", d.has("useDate") ? d.get("useDate") : d.has("borrowDate") ? d.get("borrowDate") : new JsonPrimitive(now));
            d.addProperty("operatedBy", userName(user));
        } else if (type.equals("revert")) {
            setIfAbsent(d, "actualRevertDate", d.has("revertDate") ? d.get("revertDate") : new JsonPrimitive(now));
            d.addProperty("revertedBy", userName(user));
            copyIfAbsent(d, "comment", "revertComment");
        } else if (type.equals("borrow")) {
            setIfAbsent(d, "borrowDate", new JsonPrimitive(now));
            d.addProperty("borrowOperator", userName(user));
            d.addProperty("isBorrow", true);
            d.addProperty("status", code("borrowOpen"));
        } else if (type.equals("repair")) {
            setIfAbsent(d, "useDate", new JsonPrimitive(now));
            setIfAbsent(d, "reportDate", d.get("useDate"));
            d.addProperty("repairStatus", Json.str(d, "status"));
            JsonArray media = new JsonArray();
            for (String sn : Json.strings(d.get("mediaResourceNoList"))) {
                JsonObject mr = store.find("media", "serialNo", sn);
                if (mr != null) {
                    media.add(mr.deepCopy());
                }
            }
            d.add("mediaResources", media);
        } else if (type.equals("clear")) {
            setIfAbsent(d, "clearDate", new JsonPrimitive(now));
            d.addProperty("clearUser", userName(user));
        } else if (type.equals("otherchange") || type.equals("maintenancechange")) {
            setIfAbsent(d, "changeDate", new JsonPrimitive(now));
            setIfAbsent(d, "useDate", d.get("changeDate"));
            setIfAbsent(d, "operator", new JsonPrimitive(userName(user)));
        } else if (type.equals("financechange")) {
            setIfAbsent(d, "useDate", new JsonPrimitive(now));
        } else if (type.equals("transfer")) {
            copyIfAbsent(d, "outCompanyCode", "outUseCompanyCode");
            copyIfAbsent(d, "inSupervisorUserName", "inSupervisor");
            // the supervisors by id: the In list asks for InManagerId, the detail compares both ids
            JsonObject in = store.find("users", "userName", Json.str(d, "inSupervisorUserName"));
            if (in != null && !d.has("inSupervisorId")) {
                d.addProperty("inSupervisorId", (long) Json.num(in, "id"));
                d.addProperty("inManagerId", (long) Json.num(in, "id"));
                d.addProperty("inSupervisor", userName(in));
            }
            if (!d.has("outSupervisorId")) {
                d.addProperty("outSupervisorId", (long) Json.num(user, "id"));
                d.addProperty("outSupervisor", userName(user));
            }
            setIfAbsent(d, "outDate", new JsonPrimitive(now));
            // the rows show the day it was handled out, read in seconds
            setIfAbsent(d, "outHandleDate", new JsonPrimitive(now));
            d.addProperty("outHandleUserName", userName(user));
            d.addProperty("outHandleUserId", (long) Json.num(user, "id"));
            if (!d.has("transferStatus")) {
                d.addProperty("transferStatus", code("transferOpen"));
            }
        }
    }

    private static void setIfAbsent(JsonObject o, String k, JsonElement v) {
        if (!o.has(k) || o.get(k).isJsonNull() || o.get(k).getAsString().isEmpty()) {
            o.add(k, v);
        }
    }

    private static void setIf(JsonObject a, String field, JsonObject d, String from) {
        String v = nonEmpty(Json.str(d, from));
        if (v != null) {
            a.add(field, Json.getCi(d, from).deepCopy());
        }
    }

    /** What a document does to one asset. */
    private void effect(String type, JsonObject d, JsonObject a) {
        if (type.equals("requisition")) {
            a.addProperty("state", code("assetUsed"));
            setIf(a, "useCompanyCode", d, "companyCode");
            setIf(a, "useDepartmentCode", d, "departmentCode");
            setIf(a, "userEmployeeNo", d, "userEmployeeNo");
            setIf(a, "districtCode", d, "districtCode");
            setIf(a, "address", d, "address");
        } else if (type.equals("revert")) {
            a.addProperty("state", code("assetIdle"));
            for (String k : new String[]{"userEmployeeNo", "userEmployeeName", "userEmployeeId", "user"}) {
                a.addProperty(k, "");
            }
            setIf(a, "useCompanyCode", d, "companyCode");
            setIf(a, "districtCode", d, "districtCode");
            setIf(a, "address", d, "address");
        } else if (type.equals("borrow")) {
            a.addProperty("state", code("assetBorrowed"));
            setIf(a, "userEmployeeNo", d, "userEmployeeNo");
            setIf(a, "useCompanyCode", d, "companyCode");
            setIf(a, "useDepartmentCode", d, "departmentCode");
        } else if (type.equals("repair")) {
            boolean done = Json.str(d, "status") != null && Json.num(d, "status") == code("repairCompleted");
            if (done) {
                JsonObject l = lineOf(d, a);
                a.add("state", l != null && l.has("prevState") ? l.get("prevState").deepCopy() : new JsonPrimitive(code("assetIdle")));
            } else {
                a.addProperty("state", code("assetRepair"));
            }
            a.addProperty("repairStatus", (int) Json.num(d, "status"));
            a.addProperty("reportRepair", false);
        } else if (type.equals("clear")) {
            a.addProperty("state", code("assetCleared"));
        } else if (type.equals("otherchange")) {
            setIf(a, "name", d, "assetName");
            setIf(a, "assetTypeCode", d, "assetTypeCode");
            setIf(a, "specs", d, "specs");
            setIf(a, "sn", d, "snNo");
            setIf(a, "measureUnit", d, "measureUnit");
            setIf(a, "purchasedDate", d, "buyDate");
            setIf(a, "vendor", d, "provider");
            setIf(a, "ownCompanyCode", d, "ownerCompanyCode");
            setIf(a, "useCompanyCode", d, "useCompanyCode");
            setIf(a, "useDepartmentCode", d, "useDepartmentCode");
            setIf(a, "userEmployeeNo", d, "userEmployeeNo");
            setIf(a, "districtCode", d, "districtCode");
            setIf(a, "address", d, "address");
            setIf(a, "serviceLife", d, "useYear");
            setIf(a, "source", d, "source");
            setIf(a, "supervisorUserName", d, "supervisorUserName");
            setIf(a, "specificationId", d, "assetSpecsId");
            setIf(a, "comment", d, "comment");
            setIf(a, "pictureMediaResourceNo", d, "pictureMediaResourceNo");
            setIf(a, "thumbnailMediaResourceNo", d, "thumbnailMediaResourceNo");
        } else if (type.equals("maintenancechange") || type.equals("maintenance")) {
            setIf(a, "vendor", d, "provider");
            setIf(a, "vendorContacts", d, "providerLinker");
            setIf(a, "vendorPhoneNumber", d, "contactWay");
            setIf(a, "maintenancePersonUserName", d, "maintenanceUserName");
            setIf(a, "maintainerName", d, "maintenancePerson");
            setIf(a, "maintenanceExpiredDate", d, "maintenanceExpiredDate");
            setIf(a, "maintenanceMemo", d, "maintenanceMemo");
        } else if (type.equals("financechange") || type.equals("finance")) {
            setIf(a, "amount", d, "amount");
            // the own company chosen (ChooseOwnCompanyActivity) comes as CompanyCode; OwnerCompanyCode is the business company
            setIf(a, "ownCompanyCode", d, "companyCode");
        } else if (type.equals("transfer")) {
            a.addProperty("state", code("assetTransfer"));
        }
    }

    /** Puts back the state, holder and place an asset had when the document line was taken. */
    private void restore(JsonObject a, JsonObject l) {
        if (l == null) {
            a.addProperty("state", code("assetIdle"));
            return;
        }
        for (String k : new String[]{"state", "useCompanyCode", "useDepartmentCode", "userEmployeeNo", "districtCode", "address",
                "useCompanyName", "useCompanyId", "useDepartmentName", "useDepartmentId", "userEmployeeName", "userEmployeeId", "user",
                "districtName", "districtId"}) {
            if (k.equals("state")) {
                a.add("state", l.has("prevState") ? l.get("prevState").deepCopy() : new JsonPrimitive(code("assetIdle")));
            } else if (l.has(k)) {
                a.add(k, l.get(k).deepCopy());
            } else if (k.endsWith("Id")) {
                a.remove(k);
            } else {
                a.addProperty(k, "");
            }
        }
        fillAsset(a);
    }

    private static JsonObject lineOf(JsonObject d, JsonObject a) {
        for (JsonObject l : Store.lines(d)) {
            if (eq(Json.str(l, "barcode"), Json.str(a, "barcode"))) {
                return l;
            }
        }
        return null;
    }

    private void borrowRevert(Http h, JsonObject b, JsonObject user) throws IOException {
        List<String> sns = Json.strings(b.get("serialNos"));
        if (sns.isEmpty()) {
            h.error(400, "Required", "No borrow orders given");
            return;
        }
        for (String sn : sns) {
            JsonObject d = store.find("borrow", "serialNo", sn);
            if (d == null || !Json.bool(d, "isBorrow")) {
                h.error(400, "NotFound", "Open borrow order " + sn + " not found");
                return;
            }
        }
        for (String sn : sns) {
            JsonObject d = store.find("borrow", "serialNo", sn);
            d.addProperty("isBorrow", false);
            d.addProperty("status", code("borrowReturned"));
            d.add("actualRevertDate", b.has("actualRevertDate") ? b.get("actualRevertDate") : Store.now());
            d.addProperty("revertOperator", userName(user));
            for (JsonObject l : Store.lines(d)) {
                JsonObject a = store.find("asset", "barcode", Json.str(l, "barcode"));
                if (a != null) {
                    restore(a, l);
                    log(a, "borrowrevert", d, user);
                }
            }
        }
        ok(h, null);
    }

    private void transferClose(Http h, JsonObject b, JsonObject user, boolean confirm) throws IOException {
        List<String> sns = Json.strings(b.get("serialNos"));
        if (sns.isEmpty()) {
            h.error(400, "Required", "No transfer orders given");
            return;
        }
        List<String> only = new ArrayList<String>();
        for (String s : Json.strings(b.get("assets"))) {
            only.add(s);
        }
        // the app sends the receiving department, user, area, address and date inside each assets[] entry
        Map<String, JsonObject> entries = new LinkedHashMap<String, JsonObject>();
        if (b.get("assets") != null && b.get("assets").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("assets")) {
                if (e.isJsonObject() && Json.str(e.getAsJsonObject(), "barcode") != null) {
                    entries.put(Json.str(e.getAsJsonObject(), "barcode"), e.getAsJsonObject());
                }
            }
        }
        if (b.has("barcode") && b.get("barcode").isJsonPrimitive() && nonEmpty(Json.str(b, "barcode")) != null) {
            only.add(Json.str(b, "barcode"));
        }
        for (String sn : sns) {
            JsonObject d = store.find("transfer", "serialNo", sn);
            if (d == null || Json.num(d, "transferStatus") != code("transferOpen")) {
                h.error(400, "NotFound", "Open transfer order " + sn + " not found");
                return;
            }
        }
        for (String sn : sns) {
            JsonObject d = store.find("transfer", "serialNo", sn);
            boolean pending = false;
            for (JsonObject l : Store.lines(d)) {
                if (Json.num(l, "tranStatus") != 0) {
                    continue;
                }
                if (!only.isEmpty() && !only.contains(Json.str(l, "barcode"))) {
                    pending = true;
                    continue;
                }
                JsonObject a = store.find("asset", "barcode", Json.str(l, "barcode"));
                if (a == null) {
                    continue;
                }
                if (confirm) {
                    JsonObject e = entries.get(Json.str(l, "barcode"));
                    JsonElement inCompany = entryOr(e, b, "inUseCompanyCode");
                    a.addProperty("useCompanyCode", inCompany != null ? inCompany.getAsString() : Json.str(d, "inUseCompanyCode"));
                    JsonElement dep = entryOr(e, b, "inUseDepartmentCode");
                    a.addProperty("useDepartmentCode", dep == null ? "" : dep.getAsString());
                    if (dep == null) {
                        a.addProperty("useDepartmentName", "");
                        a.remove("useDepartmentId");
                    }
                    for (String[] k : new String[][]{{"districtCode", "inDistrictCode"}, {"address", "inAddress"}}) {
                        JsonElement v = entryOr(e, b, k[1]);
                        if (v != null) {
                            a.add(k[0], v.deepCopy());
                        }
                    }
                    JsonElement userNo = entryOr(e, b, "inUserEmployeeNo");
                    if (userNo != null) {
                        a.add("userEmployeeNo", userNo.deepCopy());
                        a.addProperty("state", code("assetUsed"));
                    } else {
                        a.add("state", l.has("prevState") ? l.get("prevState").deepCopy() : new JsonPrimitive(code("assetIdle")));
                    }
                    l.addProperty("tranStatus", 1);
                    for (String k : new String[]{"inUseDepartmentCode", "inDistrictCode", "inAddress", "inUserEmployeeNo", "inUserEmployeeName"}) {
                        JsonElement v = entryOr(e, b, k);
                        if (v != null) {
                            l.add(k, v.deepCopy());
                        }
                    }
                    JsonElement inDate = entryOr(e, b, "inDate");
                    l.add("inDate", inDate != null ? inDate.deepCopy() : Store.now());
                } else {
                    restore(a, l);
                    l.addProperty("tranStatus", 2);
                }
                fillAsset(a);
                log(a, confirm ? "transferconfirm" : "transfercancel", d, user);
            }
            if (nonEmpty(Json.str(b, "inComment")) != null) {
                d.add("inComment", Json.getCi(b, "inComment"));
            }
            if (!pending) {
                // done when any asset was confirmed, cancelled only when every one was rejected
                boolean anyIn = false;
                for (JsonObject l : Store.lines(d)) {
                    anyIn |= Json.num(l, "tranStatus") == 1;
                }
                d.addProperty("transferStatus", anyIn ? code("transferDone") : code("transferCancelled"));
                d.add("inDate", b.has("inDate") ? b.get("inDate") : Store.now());
                d.addProperty("inHandleUserName", userName(user));
            }
        }
        ok(h, null);
    }

    /** A value of a transfer confirm: the asset's own entry first, then the request's top level; null when empty. */
    private static JsonElement entryOr(JsonObject entry, JsonObject b, String k) {
        if (entry != null && nonEmpty(Json.str(entry, k)) != null) {
            return Json.getCi(entry, k);
        }
        return nonEmpty(Json.str(b, k)) != null ? Json.getCi(b, k) : null;
    }

    private void clearRestore(Http h, JsonObject b, JsonObject user) throws IOException {
        List<String> sns = Json.strings(b.get("serialNos"));
        for (String sn : sns) {
            if (store.find("clear", "serialNo", sn) == null) {
                h.error(400, "NotFound", "Clear order " + sn + " not found");
                return;
            }
        }
        for (String sn : sns) {
            JsonObject d = store.find("clear", "serialNo", sn);
            for (JsonObject l : Store.lines(d)) {
                JsonObject a = store.find("asset", "barcode", Json.str(l, "barcode"));
                if (a != null) {
                    restore(a, l);
                    log(a, "clearrestore", d, user);
                }
            }
            store.remove("clear", d);
        }
        ok(h, null);
    }

    private void approve(Http h, JsonObject b, JsonObject user) throws IOException {
        List<String> ids = Json.strings(b.has("taskIds") ? b.get("taskIds") : b.get("taskId"));
        int n = 0;
        for (String c : new String[]{"applicationrequisition", "applicationborrow", "applicationrevert", "applicationconsumable"}) {
            for (JsonObject a : store.all(c)) {
                if (ids.contains(Json.str(a, "id")) || ids.contains(Json.str(a, "taskId")) || ids.contains(Json.str(a, "serialNo"))) {
                    a.add("status", b.get("status"));
                    a.add("approveComment", b.get("comment"));
                    a.addProperty("approvedBy", userName(user));
                    a.add("approveTime", Store.now());
                    n++;
                }
            }
        }
        if (n == 0) {
            h.error(400, "NotFound", "Approval task not found");
            return;
        }
        ok(h, null);
    }

    /** ReceiptType (the app's WorkStateShow codes) -> collection: 1-4 applications, 5-20 documents. */
    private static final String[] RECEIPTS = {null, "applicationrequisition", "applicationborrow", "applicationrevert",
            "applicationconsumable", "requisition", "revert", "borrow", "transfer", "otherchange", "maintenance", "repair",
            "clear", "hcInStorage", "hcSurplusInStorage", "hcOutStorage", "hcLossOutStorage", "hcTransfer", "finance",
            "hcAntiInStorage", "hcAntiOutStorage"};

    /**
     * The timeline of one receipt: who made it and when, then the state it is in. An application's state is its
     * status (0 pending, 1-4 approved, else rejected); a document's is its signatureStatus (a sign task open, signed
     * 1, refused 2; under approval 4, approved 5/10/11/21, dismissed 6). Step and user states: 1 open, 4 done,
     * 9 refused.
     */
    private void timeline(Http h, String serialNo, String receiptType) throws IOException {
        int t = (int) Json.toDouble(receiptType == null ? null : new JsonPrimitive(receiptType), 0);
        JsonObject d = t > 0 && t < RECEIPTS.length ? store.find(RECEIPTS[t], "serialNo", serialNo) : null;
        if (d == null) {
            h.error(400, "NotFound", "Receipt not found");
            return;
        }
        JsonArray entity = new JsonArray();
        JsonElement made = d.has("createdTime") ? d.get("createdTime") : d.has("createDate") ? d.get("createDate") : d.get("applyTime");
        String maker = t <= 4 ? Json.str(d, "applyEmployeeName")
                : nonEmpty(Json.str(d, "createUserName")) != null ? Json.str(d, "createUserName") : Json.str(d, "createdByName");
        entity.add(step(0, made, "Created", 4, maker));
        int s = (int) Json.num(d, t <= 4 ? "status" : "signatureStatus");
        String name = null;
        int state = 0;
        if (t <= 4) {
            name = "Approval";
            state = s == 0 ? 1 : s <= 4 ? 4 : 9;
        } else if ((s == 0 && Json.num(d, "pendingSignatureId") != 0) || s == 1 || s == 2) {
            name = "Signature";
            state = s == 0 ? 1 : s == 1 ? 4 : 9;
        } else if (s >= 4) {
            name = "Approval";
            state = s == 4 ? 1 : s == 6 ? 9 : 4;
        }
        if (name != null) {
            entity.add(step(1, d.has("approveTime") ? d.get("approveTime") : made, name, state, Json.str(d, "approvedBy")));
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("entity", entity);
        h.send(200, o);
    }

    /** One timeline step (WorkFlowModel); its users are the one who acted, when known. */
    private static JsonObject step(int index, JsonElement date, String name, int state, String user) {
        JsonArray us = new JsonArray();
        if (user != null) {
            us.add(Json.obj("name", user, "taskState", state));
        }
        JsonObject o = Json.obj("index", index, "activeName", name, "activeState", state, "users", us);
        o.add("date", date);
        return o;
    }

    // ------------------------------------------------------------------ asset stocktaking

    private void checkCreate(Http h, JsonObject b, JsonObject user) throws IOException {
        String name = nonEmpty(Json.str(b, "auditName"));
        if (name == null) {
            name = nonEmpty(Json.str(b, "name"));
        }
        if (name == null) {
            h.error(400, "Required", "Name is required");
            return;
        }
        JsonObject inv = b.deepCopy();
        inv.addProperty("name", name);
        inv.addProperty("serialNo", store.newSerial("PD"));
        inv.addProperty("year", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        inv.addProperty("isCompleted", false);
        inv.addProperty("orderState", 0);
        inv.add("createdTime", Store.now());
        inv.addProperty("createdBy", (long) Json.num(user, "id"));
        inv.addProperty("createdByName", userName(user));
        store.add("inventory", inv);
        for (JsonObject a : store.all("asset")) {
            if (Json.num(a, "state") == code("assetCleared") || Json.bool(a, "deleted")) {
                continue;
            }
            JsonObject it = new JsonObject();
            it.add("inventoryId", inv.get("id"));
            it.addProperty("inventoryName", name);
            it.add("barcode", a.get("barcode"));
            it.add("name", a.get("name"));
            it.addProperty("specification", Json.str(a, "specs"));
            it.addProperty("sn", Json.str(a, "sn"));
            it.addProperty("measureUnit", Json.str(a, "measureUnit"));
            it.addProperty("assetTypeName", Json.str(a, "assetTypeName"));
            it.addProperty("ownCompanyName", Json.str(a, "ownCompanyName"));
            it.addProperty("useCompanyName", Json.str(a, "useCompanyName"));
            it.addProperty("useDepartmentName", Json.str(a, "useDepartmentName"));
            it.addProperty("district", Json.str(a, "districtName"));
            it.addProperty("address", Json.str(a, "address"));
            it.addProperty("userEmployeeName", Json.str(a, "userEmployeeName"));
            it.addProperty("supervisor", Json.str(a, "supervisor"));
            it.addProperty("purchasedDate", Json.str(a, "purchasedDate"));
            it.addProperty("assetPicturePath", Json.str(a, "picturePath"));
            it.addProperty("assetThumbnailPath", Json.str(a, "thumbnailPath"));
            it.addProperty("rfid", Json.str(a, "rfid"));
            it.add("tags", a.has("tags") ? a.get("tags").deepCopy() : new JsonArray());
            it.addProperty("inventoryState", code("checkUnchecked"));
            it.addProperty("isMarked", false);
            it.add("updatedTime", Store.now());
            store.add("inventoryItem", it);
        }
        recount(inv);
        JsonObject o = new JsonObject();
        o.addProperty("id", Json.str(inv, "id"));
        o.addProperty("inventoryId", Json.str(inv, "id"));
        o.addProperty("serialNo", Json.str(inv, "serialNo"));
        h.send(200, o);
    }

    private void recount(JsonObject inv) {
        int total = 0, checked = 0, profit = 0, loss = 0, marked = 0;
        for (JsonObject it : store.findAll("inventoryItem", "inventoryId", Json.str(inv, "id"))) {
            total++;
            int st = (int) Json.num(it, "inventoryState");
            if (st != code("checkUnchecked")) {
                checked++;
            }
            if (st == code("checkProfit") || st == code("checkProfitNoReal")) {
                profit++;
            }
            if (st == code("checkLoss")) {
                loss++;
            }
            if (Json.bool(it, "isMarked")) {
                marked++;
            }
        }
        inv.addProperty("itemTotal", total);
        inv.addProperty("itemChecked", checked);
        inv.addProperty("itemUnchecked", total - checked);
        inv.addProperty("itemProfit", profit);
        inv.addProperty("itemLoss", loss);
        inv.addProperty("itemMarked", marked);
    }

    private void checkUpload(Http h, String sn, JsonObject raw) throws IOException {
        JsonObject inv = store.find("inventory", "serialNo", sn);
        if (inv == null) {
            h.error(400, "NotFound", "Inventory " + sn + " not found");
            return;
        }
        if (Json.bool(inv, "isCompleted")) {
            h.error(400, "Completed", "Inventory " + sn + " is completed");
            return;
        }
        JsonElement items = Json.getCi(raw, "Items");
        if (items != null && items.isJsonArray()) {
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject in = (JsonObject) Json.camelize(e);
                JsonObject it = null;
                for (JsonObject x : store.findAll("inventoryItem", "inventoryId", Json.str(inv, "id"))) {
                    if ((Json.num(in, "id") != 0 && Json.num(in, "id") == Json.num(x, "id"))
                            || eq(Json.str(in, "barcode"), Json.str(x, "barcode"))) {
                        it = x;
                        break;
                    }
                }
                in.remove("id");
                in.add("inventoryId", inv.get("id"));
                in.add("updatedTime", Store.now());
                mediaPaths(in, "assetPicturePath", "assetThumbnailPath");
                if (it == null) {
                    store.add("inventoryItem", in);
                } else {
                    Json.merge(it, in, true);
                }
            }
        }
        recount(inv);
        JsonObject o = new JsonObject();
        o.addProperty("inventoryId", Json.str(inv, "id"));
        o.addProperty("serialNo", sn);
        o.addProperty("downloadTime", httpDate());
        h.send(200, o);
    }

    private void checkFilters(Http h, String sn) throws IOException {
        JsonObject inv = store.find("inventory", "serialNo", sn);
        if (inv == null) {
            h.error(400, "NotFound", "Inventory " + sn + " not found");
            return;
        }
        Map<String, Set<String>> sets = new LinkedHashMap<String, Set<String>>();
        String[][] keys = {{"AddressType", "district"}, {"AssetType", "assetTypeName"}, {"UseDepart", "useDepartmentName"},
                {"ManageDepartment", "useCompanyName"}, {"CheckCompany", "ownCompanyName"}, {"Address", "address"}};
        for (String[] k : keys) {
            sets.put(k[0], new LinkedHashSet<String>());
        }
        for (JsonObject it : store.findAll("inventoryItem", "inventoryId", Json.str(inv, "id"))) {
            for (String[] k : keys) {
                String v = nonEmpty(Json.str(it, k[1]));
                if (v != null) {
                    sets.get(k[0]).add(v);
                }
            }
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Set<String>> en : sets.entrySet()) {
            o.add(en.getKey(), Json.GSON.toJsonTree(en.getValue()));
        }
        o.add("UseCompanyList", Store.copy(store.all("company")));
        o.add("UseDepartmentList", Store.copy(store.all("department")));
        h.send(200, o);
    }

    // ------------------------------------------------------------------ consumables

    private List<JsonObject> goodsViews() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject g : store.all("consumable")) {
            JsonObject v = g.deepCopy();
            double q = 0, amt = 0;
            for (JsonObject s : store.findAll("stock", "code", Json.str(g, "code"))) {
                q += Json.num(s, "quantity");
                amt += Json.num(s, "amount");
            }
            v.addProperty("stockQuantity", q);
            v.addProperty("stockAmount", amt);
            v.add("consumableId", g.get("id"));
            out.add(v);
        }
        return out;
    }

    /** The stock ledger joined with goods and warehouses (the Immediate / StorageItem shape). */
    private List<JsonObject> stockViews() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject s : store.all("stock")) {
            JsonObject g = store.find("consumable", "code", Json.str(s, "code"));
            JsonObject v = g == null ? new JsonObject() : g.deepCopy();
            Json.merge(v, s, false);
            double q = Json.num(s, "quantity");
            double amt = Json.num(s, "amount");
            v.addProperty("stockQuantity", q);
            v.addProperty("stockAmount", amt);
            v.addProperty("stockPrice", q == 0 ? Json.num(v, "unitPrice") : amt / q);
            v.add("consumableId", g == null ? JsonNull.INSTANCE : g.get("id"));
            resolve(v);
            out.add(v);
        }
        return out;
    }

    private JsonObject stockLine(String warehouse, String code, String batch) {
        for (JsonObject s : store.all("stock")) {
            if (eq(warehouse, Json.str(s, "warehouseCode")) && eq(code, Json.str(s, "code")) && eq(batch, Json.str(s, "batchNo"))) {
                return s;
            }
        }
        JsonObject s = Json.obj("warehouseCode", warehouse, "code", code, "batchNo", batch == null ? "" : batch,
                "quantity", 0, "amount", 0);
        store.add("stock", s);
        return s;
    }

    /** Checks (apply=false) or books (apply=true) the lines of a document into the ledger. */
    private String book(String warehouse, JsonArray lines, int sign, boolean apply) {
        Map<String, Double> need = new LinkedHashMap<String, Double>();
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            String code = Json.str(l, "code");
            if (store.find("consumable", "code", code) == null) {
                return "Goods " + code + " not found";
            }
            String batch = Json.str(l, "batchNo");
            double q = Json.num(l, "quantity");
            double amt = Json.num(l, "amount");
            if (apply) {
                JsonObject s = stockLine(warehouse, code, batch);
                double oldQ = Json.num(s, "quantity");
                double oldAmt = Json.num(s, "amount");
                if (amt == 0 && oldQ != 0) {
                    amt = oldAmt / oldQ * q;
                    l.addProperty("amount", amt);
                }
                s.addProperty("quantity", oldQ + sign * q);
                s.addProperty("amount", oldAmt + sign * amt);
            } else if (sign < 0) {
                String k = code + "\u0000" + (batch == null ? "" : batch);
                double have = 0;
                for (JsonObject s : store.all("stock")) {
                    if (eq(warehouse, Json.str(s, "warehouseCode")) && eq(code, Json.str(s, "code"))
                            && (batch == null || batch.isEmpty() || eq(batch, Json.str(s, "batchNo")))) {
                        have += Json.num(s, "quantity");
                    }
                }
                double sum = (need.containsKey(k) ? need.get(k) : 0) + q;
                need.put(k, sum);
                if (sum > have + 1e-9) {
                    return "Not enough stock of " + code + " in " + warehouse;
                }
            }
        }
        return null;
    }

    private JsonArray docLines(JsonObject b, String warehouse) {
        JsonArray out = new JsonArray();
        JsonElement products = b.get("products");
        if (products == null || !products.isJsonArray()) {
            products = b.get("consumables");
        }
        if (products == null || !products.isJsonArray()) {
            products = b.get("details");
        }
        if (products != null && products.isJsonArray()) {
            for (JsonElement e : products.getAsJsonArray()) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                copyIfAbsent(l, "consumableCode", "code");
                copyIfAbsent(l, "num", "quantity");
                copyIfAbsent(l, "sumMoney", "amount");
                if (!l.has("amount") && l.has("unitPrice")) {
                    l.addProperty("amount", Json.num(l, "unitPrice") * Json.num(l, "quantity"));
                }
                // the line's price is what was paid (amount over quantity); the goods' list price only when no amount
                if (!l.has("unitPrice") && Json.str(l, "amount") != null && Json.num(l, "quantity") != 0) {
                    l.addProperty("unitPrice", Json.num(l, "amount") / Json.num(l, "quantity"));
                }
                JsonObject g = store.find("consumable", "code", Json.str(l, "code"));
                if (g != null) {
                    for (String k : new String[]{"name", "barcode", "specification", "measureUnit", "categoryCode",
                            "categoryName", "picturePath", "thumbnailPath", "logo", "unitPrice"}) {
                        if (!l.has(k) && g.has(k)) {
                            l.add(k, g.get(k));
                        }
                    }
                    l.add("consumableId", g.get("id"));
                    l.addProperty("specs", Json.str(g, "specification"));
                }
                if (!l.has("batchNo") || l.get("batchNo").isJsonNull()) {
                    l.addProperty("batchNo", "");
                }
                if (warehouse != null) {
                    l.addProperty("warehouseCode", warehouse);
                }
                out.add(l);
            }
        } else if (nonEmpty(Json.str(b, "code")) != null) {
            JsonObject l = Json.obj("code", Json.str(b, "code"), "batchNo", Json.str(b, "batchNo") == null ? "" : Json.str(b, "batchNo"),
                    "quantity", Json.num(b, "quantity"), "amount", Json.num(b, "amount"));
            JsonObject wrap = new JsonObject();
            JsonArray one = new JsonArray();
            one.add(l);
            wrap.add("products", one);
            return docLines(wrap, warehouse);
        }
        return out;
    }

    private void hcWrite(Http h, String type, String sn, JsonObject b, JsonObject user) throws IOException {
        String[] fam = HC_DOCS.get(type);
        String coll = fam[0];
        int sign = Integer.parseInt(fam[2]);
        JsonObject pay = first("payment");
        if (!Json.bool(pay, "isPaidHc") || Json.bool(pay, "isExpireHc")) {
            // the plan doesn't cover the module: nothing is saved or booked; the out-storage forms read IsPaid
            // and show SerialNo as the message, the other forms show a failed answer's message
            String msg = Json.bool(pay, "isPaidHc")
                    ? "The consumables module has expired; nothing was saved"
                    : "The consumables module is not activated; nothing was saved";
            if (type.equals("outstorage")) {
                h.send(200, Json.obj("isPaid", false, "serialNo", msg));
            } else {
                h.error(400, "NotPaid", msg);
            }
            return;
        }
        JsonObject doc = null;
        if (sn != null) {
            doc = store.find(coll, "serialNo", sn);
            if (doc == null) {
                h.error(400, "NotFound", "Document " + sn + " not found");
                return;
            }
        }
        boolean transfer = type.equals("transfer");
        String wh = transfer ? Json.str(b, "outWarehouseCode") : Json.str(b, "warehouseCode");
        if (wh == null && doc != null) {
            wh = Json.str(doc, transfer ? "outWarehouseCode" : "warehouseCode");
        }
        if (store.find("warehouse", "code", wh) == null) {
            h.error(400, "NotFound", "Warehouse " + wh + " not found");
            return;
        }
        if (transfer && store.find("warehouse", "code", Json.str(b, "inWarehouseCode")) == null && doc == null) {
            h.error(400, "NotFound", "Warehouse " + Json.str(b, "inWarehouseCode") + " not found");
            return;
        }
        JsonArray lines = docLines(b, wh);
        if (lines.size() == 0) {
            h.error(400, "Required", "No goods given");
            return;
        }
        if (type.equals("outstorage")) {
            JsonArray over = usageCheck(doc, b, lines);
            if (over.size() > 0) {
                // nothing is saved: the client shows the warnings and may send again with ignoreUsageCheck
                JsonObject o = Json.obj("isPaid", true);
                o.add("usageCheckResult", over);
                h.send(200, o);
                return;
            }
        }
        // an edit first takes back what the old version booked
        if (doc != null && sign != 0) {
            book(Json.str(doc, "warehouseCode"), doc.getAsJsonArray("details"), -sign, true);
        }
        String err = book(wh, lines, transfer ? -1 : sign, false);
        if (err == null) {
            err = book(wh, lines, sign, false);
        }
        if (err != null) {
            if (doc != null && sign != 0) {
                book(Json.str(doc, "warehouseCode"), doc.getAsJsonArray("details"), sign, true);
            }
            h.error(400, "Stock", err);
            return;
        }
        boolean isNew = doc == null;
        if (isNew) {
            doc = new JsonObject();
            doc.addProperty("serialNo", store.newSerial(fam[1]));
            doc.add("createdTime", Store.now());
            doc.addProperty("createdBy", (long) Json.num(user, "id"));
            doc.addProperty("createdByName", userName(user));
            // no signatureStatus unless a signature is asked (askSignature): the detail screens offer
            // reversal/return only for documents without one
            if (transfer) {
                doc.addProperty("transferStatus", code("hcTransferOpen"));
            }
        }
        JsonObject in = b.deepCopy();
        for (String k : new String[]{"products", "code", "batchNo", "quantity", "amount", "serialNo", "id"}) {
            in.remove(k);
        }
        Json.merge(doc, in, true);
        setIfAbsent(doc, "handleTime", Store.now());
        // an out-storage issued against a consumable application names it by serial (ApplicationNo); read back by id
        JsonObject app = type.equals("outstorage") ? store.find("applicationconsumable", "serialNo", Json.str(doc, "applicationNo")) : null;
        if (app != null) {
            doc.addProperty("applicationId", Json.str(app, "id"));
        }
        if (transfer) {
            // the form sends the out date as HandleTime, on an edit too; the screens read it as OutBusinessTime
            doc.add("outBusinessTime", doc.get("handleTime"));
            setIfAbsent(doc, "outOperTime", doc.get("createdTime"));
            doc.addProperty("outOperUserName", userName(user));
            doc.add("outRemark", doc.get("remark"));
        }
        if (type.equals("instorage") || type.equals("surplusinstorage") || type.equals("antiinstorage")) {
            copyIfAbsent(doc, "inType", "type");
        }
        if (sign != 0) {
            book(wh, lines, sign, true);
        }
        doc.add("details", lines);
        doc.add("consumables", lines.deepCopy());
        resolve(doc);
        if (doc.has("userEmployeeName")) {
            doc.add("receiveByName", doc.get("userEmployeeName"));
        }
        double q = 0, amt = 0;
        for (JsonElement e : lines) {
            q += Json.num(e.getAsJsonObject(), "quantity");
            amt += Json.num(e.getAsJsonObject(), "amount");
        }
        doc.addProperty("totalQuantity", q);
        doc.addProperty("totalAmount", amt);
        resolve(doc);
        if (isNew) {
            store.add(coll, doc);
            askSignature(type, doc, user);
        }
        ok(h, doc, true);
    }

    /**
     * The usage rules (collection usageRule) an out-storage breaks: what the receiving employee has been
     * issued of the goods so far, with this document, above the rule's limit. A warning (warnType 1) may be
     * overridden with ignoreUsageCheck; a refusal (warnType 2) may not.
     */
    private JsonArray usageCheck(JsonObject doc, JsonObject b, JsonArray lines) {
        JsonArray out = new JsonArray();
        String emp = Json.str(b, "userEmployeeNo");
        if (emp == null && doc != null) {
            emp = Json.str(doc, "userEmployeeNo");
        }
        boolean ignore = Json.bool(b, "ignoreUsageCheck");
        for (JsonObject r : store.all("usageRule")) {
            String code = Json.str(r, "resourceCode");
            double now = 0;
            String name = code;
            for (JsonElement e : lines) {
                if (eq(code, Json.str(e.getAsJsonObject(), "code"))) {
                    now += Json.num(e.getAsJsonObject(), "quantity");
                    name = Json.str(e.getAsJsonObject(), "name");
                }
            }
            if (now == 0 || (ignore && Json.num(r, "warnType") < 2)) {
                continue;
            }
            double before = 0;
            for (JsonObject d : store.findAll("hcOutStorage", "userEmployeeNo", emp)) {
                if (d == doc) {
                    continue;
                }
                for (JsonElement e : d.getAsJsonArray("details")) {
                    if (eq(code, Json.str(e.getAsJsonObject(), "code"))) {
                        before += Json.num(e.getAsJsonObject(), "quantity");
                    }
                }
            }
            if (before + now > Json.num(r, "limitUsage")) {
                JsonObject c = r.deepCopy();
                c.addProperty("receiptType", 10);
                c.addProperty("resourceName", name);
                c.addProperty("useEmployeeId", emp);
                c.addProperty("effective", true);
                c.addProperty("ruleId", (long) Json.num(r, "id"));
                c.addProperty("actualUsage", before + now);
                out.add(c);
            }
        }
        return out;
    }

    private void hcDelete(Http h, String type, String sn) throws IOException {
        String[] fam = HC_DOCS.get(type);
        int sign = Integer.parseInt(fam[2]);
        JsonObject doc = store.find(fam[0], "serialNo", sn);
        if (doc == null) {
            h.error(400, "NotFound", "Document " + sn + " not found");
            return;
        }
        if (type.equals("transfer") && Json.num(doc, "transferStatus") != code("hcTransferOpen")) {
            h.error(400, "Confirmed", "Transfer already confirmed");
            return;
        }
        if (sign > 0) {
            String err = book(Json.str(doc, "warehouseCode"), doc.getAsJsonArray("details"), -1, false);
            if (err != null) {
                h.error(400, "Stock", err);
                return;
            }
        }
        if (sign != 0) {
            book(Json.str(doc, "warehouseCode"), doc.getAsJsonArray("details"), -sign, true);
        }
        store.remove(fam[0], doc);
        ok(h, doc);
    }

    private void hcTransferConfirm(Http h, String sn, JsonObject b, JsonObject user) throws IOException {
        JsonObject doc = store.find("hcTransfer", "serialNo", sn);
        if (doc == null || Json.num(doc, "transferStatus") != code("hcTransferOpen")) {
            h.error(400, "NotFound", "Open transfer " + sn + " not found");
            return;
        }
        String out = Json.str(doc, "outWarehouseCode");
        String in = Json.str(doc, "inWarehouseCode");
        JsonArray lines = doc.getAsJsonArray("details");
        String err = book(out, lines, -1, false);
        if (err != null) {
            h.error(400, "Stock", err);
            return;
        }
        book(out, lines, -1, true);
        book(in, lines, 1, true);
        doc.addProperty("transferStatus", code("hcTransferDone"));
        doc.add("inBusinessTime", b.has("inStoreTime") ? b.get("inStoreTime") : Store.now());
        doc.add("inOperTime", Store.now());
        doc.addProperty("inOperUserName", userName(user));
        doc.add("inRemark", b.get("remark"));
        ok(h, doc);
    }

    private List<JsonObject> hcUseStatus(String category) {
        Map<String, JsonObject> by = new LinkedHashMap<String, JsonObject>();
        for (JsonObject d : store.all("hcOutStorage")) {
            for (JsonElement e : d.getAsJsonArray("details")) {
                JsonObject l = e.getAsJsonObject();
                if (!l.has("name")) {
                    continue;
                }
                String cat = Json.str(l, "categoryCode");
                if (category != null && !category.isEmpty() && !eq(category, cat)) {
                    continue;
                }
                String key = category == null || category.isEmpty() ? cat : Json.str(l, "code");
                JsonObject r = by.get(key);
                if (r == null) {
                    r = Json.obj("code", key, "name", category == null || category.isEmpty() ? Json.str(l, "categoryName") : Json.str(l, "name"),
                            "decimalValue", 0, "hasChildren", category == null || category.isEmpty(), "quantity", 0, "amount", 0);
                    by.put(key, r);
                }
                r.addProperty("quantity", Json.num(r, "quantity") + Json.num(l, "quantity"));
                r.addProperty("decimalValue", Json.num(r, "quantity"));
                r.addProperty("amount", Json.num(r, "amount") + Json.num(l, "amount"));
            }
        }
        return new ArrayList<JsonObject>(by.values());
    }

    // ------------------------------------------------------------------ consumable stocktaking

    private void hcCheckCreate(Http h, JsonObject b, JsonObject user) throws IOException {
        String wh = Json.str(b, "warehouseCode");
        JsonObject w = store.find("warehouse", "code", wh);
        if (w == null || nonEmpty(Json.str(b, "name")) == null) {
            h.error(400, "Invalid", w == null ? "Warehouse " + wh + " not found" : "Name is required");
            return;
        }
        JsonObject inv = new JsonObject();
        inv.addProperty("name", Json.str(b, "name"));
        inv.addProperty("year", Calendar.getInstance().get(Calendar.YEAR));
        inv.addProperty("warehouseCode", wh);
        inv.addProperty("warehouseName", Json.str(w, "name"));
        inv.addProperty("startTime", String.valueOf(System.currentTimeMillis() / 1000));
        inv.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
        inv.addProperty("state", false);
        inv.addProperty("isManualCheck", Json.bool(b, "supportManualInventory"));
        inv.add("assignees", b.has("assignees") ? b.get("assignees") : new JsonArray());
        inv.addProperty("createUserName", userName(user));
        store.add("hcInventory", inv);
        for (JsonObject s : stockViews()) {
            if (!eq(wh, Json.str(s, "warehouseCode"))) {
                continue;
            }
            JsonObject it = new JsonObject();
            it.add("inventoryId", inv.get("id"));
            for (String k : new String[]{"categoryCode", "categoryName", "barcode", "logo", "specification", "measureUnit",
                    "safeStockUpperLimit", "safeStockLowerLimit", "stockQuantity", "stockAmount", "stockPrice",
                    "warehouseCode", "warehouseName", "batchNo", "picturePath", "thumbnailPath"}) {
                if (s.has(k)) {
                    it.add(k, s.get(k));
                }
            }
            it.add("consumableId", s.get("consumableId"));
            it.add("consumableCode", s.get("code"));
            it.add("consumableName", s.get("name"));
            it.addProperty("realNum", 0);
            it.addProperty("checkState", code("checkUnchecked"));
            store.add("hcInventoryItem", it);
            it.add("Id", it.get("id"));
        }
        hcRecount(inv);
        // the app reads the new order's id as inventoryId
        JsonObject o = new JsonObject();
        o.addProperty("id", Json.str(inv, "id"));
        o.addProperty("inventoryId", Json.str(inv, "id"));
        h.send(200, o);
    }

    private void hcRecount(JsonObject inv) {
        int total = 0, checked = 0, profit = 0, loss = 0;
        for (JsonObject it : store.findAll("hcInventoryItem", "inventoryId", Json.str(inv, "id"))) {
            total++;
            int st = (int) Json.num(it, "checkState");
            if (st != code("checkUnchecked")) {
                checked++;
            }
            // surplus lines come as the app saves them: 4 (found, not in the book), or 3
            if (st == code("checkProfit") || st == code("checkProfitNoReal")) {
                profit++;
            }
            if (st == code("checkLoss")) {
                loss++;
            }
        }
        inv.addProperty("total", total);
        inv.addProperty("checked", checked);
        inv.addProperty("profit", profit);
        inv.addProperty("loss", loss);
        inv.addProperty("unchecked", total - checked);
    }

    private void hcCheckUpload(Http h, String id, JsonObject raw) throws IOException {
        JsonObject inv = store.find("hcInventory", "id", id);
        if (inv == null) {
            h.error(400, "NotFound", "Inventory " + id + " not found");
            return;
        }
        if (Json.bool(inv, "state")) {
            h.error(400, "Completed", "Inventory " + id + " is completed");
            return;
        }
        JsonElement items = Json.getCi(raw, "Consumables");
        if (items != null && items.isJsonArray()) {
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject().deepCopy();
                long iid = (long) Json.num(in, "Id");
                JsonObject it = iid == 0 ? null : store.find("hcInventoryItem", "id", String.valueOf(iid));
                // the app sends a line made on the phone with Id 0 each time: it is the order's line for that goods code
                for (JsonObject o : store.findAll("hcInventoryItem", "inventoryId", id)) {
                    if (iid == 0 && eq(Json.str(o, "consumableCode"), Json.str(in, "consumableCode"))) {
                        it = o;
                    }
                }
                in.remove("Id");
                in.remove("id");
                in.add("inventoryId", inv.get("id"));
                mediaPaths(in, "picturePath", "thumbnailPath");
                if (it == null) {
                    it = store.add("hcInventoryItem", in);
                    it.add("Id", it.get("id"));
                } else {
                    Json.merge(it, in, true);
                }
            }
        }
        if (Json.bool(raw, "isComplete")) {
            inv.addProperty("state", true);
            inv.addProperty("endTime", String.valueOf(System.currentTimeMillis() / 1000));
        }
        hcRecount(inv);
        ok(h, inv);
    }

    // ------------------------------------------------------------------ dashboard, search, employee

    private JsonObject dashboardHeader() {
        // maintenance due as the list it opens asks: this month, signed or needing none (signatureStatusIn=1,3)
        Calendar month = Calendar.getInstance();
        month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
        long monthStart = month.getTimeInMillis() / 1000;
        month.add(Calendar.MONTH, 1);
        long monthEnd = month.getTimeInMillis() / 1000;
        // due as the list it opens asks (AssetCurrentMonthDueFragment): end of life this month, signed or needing none, not cleared
        int expired = Store.filter(store.all("asset"), Arrays.asList(new String[]{"signatureStatusIn", "1,3"},
                new String[]{"ExpireDateBetween", monthStart + "," + (monthEnd - 1)}, new String[]{"state!", String.valueOf(code("assetCleared"))})).size();
        int total = 0, maint = 0, repair = 0;
        for (JsonObject a : store.all("asset")) {
            if (Json.bool(a, "deleted") || Json.num(a, "state") == code("assetCleared")) {
                continue;
            }
            total++;
            double me = Json.num(a, "maintenanceExpiredDate");
            double sig = Json.num(a, "signatureStatus");
            if (me >= monthStart && me < monthEnd && (sig == 1 || sig == 3)) {
                maint++;
            }
            if (Json.bool(a, "reportRepair")) {
                repair++;
            }
        }
        int transfers = 0;
        for (JsonObject t : store.all("transfer")) {
            if (Json.num(t, "transferStatus") == code("transferOpen")) {
                transfers++;
            }
        }
        int approve = 0;
        for (String c : new String[]{"applicationrequisition", "applicationborrow", "applicationrevert", "applicationconsumable"}) {
            for (JsonObject a : store.all(c)) {
                if (Json.num(a, "status") == 0) {
                    approve++;
                }
            }
        }
        int check = 0;
        for (JsonObject i : store.all("inventory")) {
            if (!Json.bool(i, "isCompleted")) {
                check++;
            }
        }
        for (JsonObject i : store.all("hcInventory")) {
            if (!Json.bool(i, "state")) {
                check++;
            }
        }
        int alert = 0;
        for (JsonObject s : stockViews()) {
            if (Json.num(s, "safeStockLowerLimit") > 0 && Json.num(s, "quantity") < Json.num(s, "safeStockLowerLimit")) {
                alert++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("assetTotal", total);
        o.addProperty("pendingSignCount", store.all("signTask").size());
        o.addProperty("expiredAssetCount", expired);
        o.addProperty("expiredAssetPercent", total == 0 ? 0 : expired * 100.0 / total);
        o.addProperty("maintenanceExpiredCount", maint);
        o.addProperty("maintenanceExpiredPercent", total == 0 ? 0 : maint * 100.0 / total);
        o.addProperty("reportRepairCount", repair);
        o.addProperty("pendingTransferCount", transfers);
        o.addProperty("safeAlertCount", alert);
        o.addProperty("pendingApproveCount", approve);
        o.addProperty("pendingCheckCount", check);
        o.addProperty("consumablesTotalCount", store.all("consumable").size());
        return o;
    }

    private JsonObject assetStat() {
        String[][] states = {{"free", "assetIdle"}, {"use", "assetUsed"}, {"borrow", "assetBorrowed"},
                {"repair", "assetRepair"}, {"transfer", "assetTransfer"}, {"clear", "assetCleared"}};
        JsonObject o = new JsonObject();
        for (String[] s : states) {
            int n = 0;
            double amt = 0;
            for (JsonObject a : store.all("asset")) {
                int st = (int) Json.num(a, "state");
                boolean hit = st == code(s[1]) || (s[1].equals("assetUsed") && st == code("assetPreUsed"));
                if (!Json.bool(a, "deleted") && hit) {
                    n++;
                    amt += Json.num(a, "amount");
                }
            }
            o.addProperty(s[0] + "Count", n);
            o.addProperty(s[0] + "Amount", amt);
        }
        return o;
    }

    private void search(Http h) throws IOException {
        String kw = h.arg("Keyword");
        List<String[]> ps = new ArrayList<String[]>();
        if (kw != null && !kw.isEmpty()) {
            ps.add(new String[]{"Keyword", kw});
        }
        int scope = h.arg("scope") == null ? 7 : (int) Json.toDouble(new JsonPrimitive(h.arg("scope")), 7);
        int skip = (int) Json.toDouble(h.param("skip") == null ? null : new JsonPrimitive(h.param("skip")), 0);
        int take = (int) Json.toDouble(h.param("take") == null ? null : new JsonPrimitive(h.param("take")), 20);
        JsonObject o = new JsonObject();
        if ((scope & 1) != 0) {
            o.add("assets", group(Store.filter(store.all("asset"), ps), skip, take, null));
        }
        if ((scope & 2) != 0) {
            o.add("employees", group(employeeRows(Store.filter(store.all("employee"), ps)), skip, take, null));
        }
        if ((scope & 4) != 0) {
            // the app types a whole group by its receiptType (the bill codes 1-16), so each hit carries its own
            // and a group holds the hits of the first matching type; in-storage and its reversals (10, 11) and
            // out-storage and returns (13, 14) share a row, told apart by inType / outType
            o.add("receipts", receipts(kw, skip, take, "requisition", "revert", "borrow", "transfer", "otherchange",
                    "maintenance", "finance", "repair", "clear", "hcInStorage", "hcAntiInStorage", "hcSurplusInStorage",
                    "", "", "hcLossOutStorage", "hcTransfer"));
            o.add("consumableOutStorageReceipts", receipts(kw, skip, take, "", "", "", "", "", "", "", "", "", "", "", "",
                    "hcOutStorage", "hcAntiOutStorage"));
        }
        h.send(200, o);
    }

    /** Search hits among the collections given in bill-code order (1, 2, ...; "" skips a code). */
    private JsonObject receipts(String kw, int skip, int take, String... byType) {
        List<JsonObject> hits = new ArrayList<JsonObject>();
        int type = 0;
        for (int t = 1; t <= byType.length; t++) {
            for (JsonObject d : byType[t - 1].isEmpty() ? new ArrayList<JsonObject>() : store.all(byType[t - 1])) {
                String s = Json.str(d, "serialNo");
                if (kw == null || (s != null && s.toLowerCase().contains(kw.toLowerCase()))) {
                    type = type == 0 ? t : type;
                    JsonObject c = d.deepCopy();
                    c.addProperty("receiptType", t);
                    if (t == type || (t == type + 1 && (type == 10 || type == 13))) {
                        hits.add(c);
                    }
                }
            }
        }
        return group(hits, skip, take, type == 0 ? null : type);
    }

    private static JsonObject group(List<JsonObject> rows, int skip, int take, Integer receiptType) {
        JsonObject g = new JsonObject();
        g.addProperty("total", rows.size());
        List<JsonObject> page = skip >= rows.size() ? new ArrayList<JsonObject>() : rows.subList(skip, Math.min(rows.size(), skip + take));
        g.add("data", Store.copy(page));
        if (receiptType != null) {
            g.addProperty("receiptType", receiptType);
        }
        return g;
    }

    private void employeeInfo(Http h, String no) throws IOException {
        JsonObject e = store.find("employee", "employeeNo", no);
        if (e == null) {
            h.error(400, "NotFound", "Employee " + no + " not found");
            return;
        }
        // Scope 1 assets, 2 consumable issues (out-storage outType 0, returns outType 1), 3 both
        int scope = (int) Json.toDouble(h.param("Scope") == null ? null : new JsonPrimitive(h.param("Scope")), 3);
        int skip = (int) Json.toDouble(h.param("skip") == null ? null : new JsonPrimitive(h.param("skip")), 0);
        int take = (int) Json.toDouble(h.param("take") == null ? null : new JsonPrimitive(h.param("take")), 20);
        JsonObject o = new JsonObject();
        o.add("employee", employeeRow(e));
        if ((scope & 1) != 0) {
            o.add("assets", group(store.findAll("asset", "userEmployeeNo", no), skip, take, null));
        }
        if ((scope & 2) != 0) {
            List<JsonObject> issues = new ArrayList<JsonObject>();
            for (String c : new String[]{"hcOutStorage", "hcAntiOutStorage"}) {
                for (JsonObject d : store.findAll(c, "userEmployeeNo", no)) {
                    JsonObject r = d.deepCopy();
                    r.add("outStorageId", d.get("serialNo"));
                    r.add("businessTime", d.get("handleTime"));
                    r.add("createTime", d.get("createdTime"));
                    r.add("createUser", d.get("createdByName"));
                    r.add("useMan", d.get("userEmployeeName"));
                    r.addProperty("outType", c.equals("hcOutStorage") ? 0 : 1);
                    issues.add(r);
                }
            }
            o.add("consumables", group(issues, skip, take, null));
        }
        h.send(200, o);
    }

    /** An employee as the employee lists read it: flat names and the nested company and department, whose
     *  hierarchy is their id path (own id first, then each superior's) joined by "|". */
    private JsonObject employeeRow(JsonObject e) {
        JsonObject o = e.deepCopy();
        for (String org : new String[]{"company", "department"}) {
            JsonObject r = store.find(org, "code", Json.str(e, org + "Code"));
            String up = "superior" + Character.toUpperCase(org.charAt(0)) + org.substring(1) + "Id";
            StringBuilder ids = new StringBuilder();
            for (JsonObject p = r; p != null && ids.length() < 200; p = store.find(org, "id", Json.str(p, up))) {
                ids.append(ids.length() == 0 ? "" : "|").append((long) Json.num(p, "id"));
            }
            if (r != null) {
                o.add(org, Json.obj("id", (long) Json.num(r, "id"), "code", Json.str(r, "code"), "name", Json.str(r, "name"),
                        "hierarchy", ids.toString()));
            }
        }
        return o;
    }

    private List<JsonObject> employeeRows(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject e : rows) {
            out.add(employeeRow(e));
        }
        return out;
    }

    // ------------------------------------------------------------------ media and labels

    private String bucket() {
        String b = Json.str(first("objectStore"), "bucket");
        return b == null ? "ydassetpicture" : b;
    }

    /** Sets the stored paths of the pictures a record names by media resource number, under the names the app reads. */
    private void mediaPaths(JsonObject o, String picture, String thumbnail) {
        JsonObject p = store.find("media", "serialNo", Json.str(o, "pictureMediaResourceNo"));
        JsonObject t = store.find("media", "serialNo", Json.str(o, "thumbnailMediaResourceNo"));
        if (p != null) {
            o.addProperty(picture, Json.str(p, "savePath"));
        }
        if (t != null) {
            o.addProperty(thumbnail, Json.str(t, "thumbPath"));
        }
    }

    /** Allocates object keys for count files (assumerole) and answers OSS credentials. */
    private JsonObject allocate(JsonObject b, JsonObject user) {
        int count = Math.max(1, (int) Json.num(b, "count"));
        List<String> names = Json.strings(b.get("fileNames"));
        List<String> sizes = Json.strings(b.get("fileSizes"));
        JsonArray keys = new JsonArray();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        for (int i = 0; i < count; i++) {
            String sn = store.newSerial("MR");
            String name = i < names.size() ? names.get(i) : sn + ".jpg";
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            String key = Json.str(user, "enterpriseId") + "/" + day + "/" + sn + ext;
            keys.add(Json.obj("objectKey", key, "serialNo", sn));
            JsonObject media = Json.obj("serialNo", sn, "objectKey", key, "displayName", name, "fileExtension", ext,
                    "savePath", "/" + bucket() + "/" + key, "thumbPath", "/" + bucket() + "/" + key, // no thumbnails made: the photo is its own
                    "size", i < sizes.size() ? sizes.get(i) : "0",
                    "resourceType", Json.str(b, "resourceType"), "isCompleted", false,
                    "createdByName", userName(user));
            media.add("createDate", Store.now());
            store.add("media", media);
        }
        JsonObject o = new JsonObject();
        o.addProperty("accessKeyId", "stub-" + Json.str(user, "id"));
        o.addProperty("accessKeySecret", Long.toHexString(Double.doubleToLongBits(Math.random())));
        o.addProperty("securityToken", Long.toHexString(Double.doubleToLongBits(Math.random())));
        o.addProperty("expires", System.currentTimeMillis() / 1000 + 3600);
        o.add("objectKeys", keys);
        JsonObject os = first("objectStore");
        o.addProperty("endpoint", Json.str(os, "endpoint"));
        o.addProperty("bucket", bucket());
        return o;
    }

    private void completeMedia(JsonElement body) {
        List<String> sns = new ArrayList<String>();
        if (body != null && body.isJsonObject()) {
            JsonObject b = (JsonObject) Json.camelize(body);
            sns.addAll(Json.strings(b.get("serialNo")));
            sns.addAll(Json.strings(b.get("serialNos")));
        } else if (body != null && body.isJsonArray()) {
            sns.addAll(Json.strings(body));
        }
        for (String sn : sns) {
            JsonObject media = store.find("media", "serialNo", sn);
            if (media != null) {
                media.addProperty("isCompleted", true);
            }
        }
    }

    private void uploadBase64(Http h, JsonObject b, JsonObject user) throws IOException {
        String content = Json.str(b, "content");
        if (content == null) {
            // the private-cloud variant of assumerole: allocate keys
            JsonObject o = allocate(b, user);
            o.add("results", o.get("objectKeys"));
            h.send(200, o);
            return;
        }
        String key = Json.str(b, "objectKey");
        if (key == null) {
            h.error(400, "Required", "objectKey is required");
            return;
        }
        int comma = content.indexOf(',');
        if (content.startsWith("data:") && comma > 0) {
            content = content.substring(comma + 1);
        }
        byte[] data;
        try {
            data = java.util.Base64.getMimeDecoder().decode(content);
        } catch (IllegalArgumentException e) {
            h.error(400, "Invalid", "content is not base64");
            return;
        }
        synchronized (server) {
            server.objects.put("/" + bucket() + "/" + key, data);
        }
        JsonObject media = store.find("media", "objectKey", key);
        if (media == null) {
            media = store.add("media", Json.obj("serialNo", store.newSerial("MR"), "objectKey", key,
                    "savePath", "/" + bucket() + "/" + key, "thumbPath", "/" + bucket() + "/" + key));
        }
        media.addProperty("isCompleted", true);
        media.addProperty("size", data.length);
        ok(h, media);
    }

    private void attach(Http h, JsonObject b, boolean detach) throws IOException {
        String no = Json.str(b, "objectNo") != null ? Json.str(b, "objectNo") : Json.str(b, "barcode");
        JsonObject a = store.find("asset", "barcode", no);
        if (a == null) {
            h.error(400, "NotFound", "Asset " + no + " not found");
            return;
        }
        List<String> sns = Json.strings(b.has("mediaResourceNos") ? b.get("mediaResourceNos") : b.get("serialNos"));
        sns.addAll(Json.strings(b.get("mediaResourceNo")));
        JsonArray att = a.has("attachments") ? a.getAsJsonArray("attachments") : new JsonArray();
        JsonArray next = new JsonArray();
        for (JsonElement e : att) {
            if (!detach || !sns.contains(Json.str(e.getAsJsonObject(), "serialNo"))) {
                next.add(e);
            }
        }
        if (!detach) {
            for (String sn : sns) {
                JsonObject media = store.find("media", "serialNo", sn);
                if (media != null) {
                    next.add(media.deepCopy());
                }
            }
        }
        a.add("attachments", next);
        ok(h, a);
    }

    /** A zip with one PNG label per barcode. */
    private void printLabels(Http h, JsonObject b) throws IOException {
        List<String> barcodes = Json.strings(b.get("barcodes"));
        if (barcodes.isEmpty()) {
            h.error(400, "Required", "No barcodes given");
            return;
        }
        System.setProperty("java.awt.headless", "true");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bos);
        int i = 0;
        for (String bc : barcodes) {
            JsonObject a = store.find("asset", "barcode", bc);
            BufferedImage img = new BufferedImage(400, 240, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 400, 240);
            g.setColor(Color.BLACK);
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 20));
            g.drawString(bc, 20, 40);
            if (a != null) {
                g.drawString(String.valueOf(Json.str(a, "name")), 20, 80);
                g.drawString(String.valueOf(Json.str(a, "useCompanyName")), 20, 120);
            }
            // a simple bar pattern from the code's bits
            int x = 20;
            for (char c : bc.toCharArray()) {
                for (int bit = 0; bit < 8; bit++) {
                    if (((c >> bit) & 1) == 1) {
                        g.fillRect(x, 150, 2, 60);
                    }
                    x += 3;
                    if (x > 380) {
                        break;
                    }
                }
            }
            g.dispose();
            zip.putNextEntry(new ZipEntry(String.format(Locale.US, "%03d_%s.png", i++, bc.replaceAll("[^A-Za-z0-9_-]", "_"))));
            ImageIO.write(img, "png", zip);
            zip.closeEntry();
        }
        zip.close();
        h.send(200, "application/zip", bos.toByteArray());
    }
}
