package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in for the app's backend (not served here). The server's data, in memory.
 *
 * It is seeded from a JSON document (stubserver/data.json on the classpath): one object whose
 * members are named tables, each an array of row objects, e.g.
 * {"users": [{"account": "admin", "password": "123456", "token": "...", "userNo": "...", ...}],
 *  "orders": [...]}.
 * Rows are kept as JsonObjects, so a new table or column needs only the data file and the handler
 * that reads it. Handlers change rows in place; nothing is written back to the file.
 *
 * Sessions: each user's seeded "token" is a valid login from the start; every login adds a new
 * token. A token maps to the user's "userNo".
 *
 * All methods lock this object; the server runs each handler holding the same lock.
 */
public class State {

    public static final String USERS = "users";
    /** Waybills with one status field per overview tile (see OverviewEndpoints). */
    public static final String ORDERS = "orders";
    /** App releases (see VersionEndpoints). */
    public static final String VERSIONS = "versions";
    /** Uploaded attachments (see FileEndpoints); their bytes are kept with {@link #putBlob}. */
    public static final String FILES = "files";
    /** Uploaded diagnostic logs (see LogEndpoints); their bytes are kept with {@link #putBlob}. */
    public static final String LOGS = "logs";
    /** Sub-orders (pieces / boxes) of a waybill: billNoSub, billNo, FBA box no., sizes, bound number. */
    public static final String ORDER_SUBS = "orderSubs";
    /** Inspection records of sub-orders (see InspectionEndpoints). */
    public static final String ORDER_SUB_VERIFIES = "orderSubVerifies";
    /** Known tray (pallet) numbers. */
    public static final String TRAYS = "trays";
    /** Which waybill is on which tray (see TrayEndpoints). */
    public static final String TRAY_DETAILS = "trayDetails";
    /** Final stowages (终配舱 / 装柜单) that waybills belong to (orders.finalStowageNo; see Stowage). */
    public static final String FINAL_STOWAGES = "finalStowages";
    /** Operation log per waybill, written by every warehouse post (see OrderQueryEndpoints). */
    public static final String OPERATION_RECORDS = "operationRecords";
    /** Manual arrival lines with sizes (see ScanComeEndpoints). */
    public static final String SCAN_COMES = "scanComes";
    /** No-waybill goods registrations (see NoOrderEndpoints). */
    public static final String NO_ORDERS = "noOrders";
    /** Size rechecks, outbound and inbound (see SizeCheckEndpoints). */
    public static final String SIZE_RECHECKS = "sizeRechecks";
    /** Rows of the drop-down lists (see DropListEndpoints). */
    public static final String DROP_LISTS = "dropLists";
    /** Transfer orders (调拨单): allotNo, status 待出库 / 已出库 / 已入库 (see AllotEndpoints). */
    public static final String ALLOTS = "allots";
    /** Lines of a transfer order: guid, allotDetailNo, its waybills (see AllotEndpoints). */
    public static final String ALLOT_DETAILS = "allotDetails";
    /** Trays received for a transfer line, with piece count and goods area (see AllotInEndpoints). */
    public static final String ALLOT_IN_TRAYS = "allotInTrays";
    /** Driver pick-up orders (提货单, see PickGoodsEndpoints). */
    public static final String PICK_GOODS = "pickGoods";

    private final JsonObject root;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, byte[]> blobs = new HashMap<>();
    private int lastId;

    public State(JsonObject root) {
        this.root = root.deepCopy();
        for (JsonObject user : rows(USERS)) {
            String token = string(user, "token");
            String userNo = string(user, "userNo");
            if (token != null && !token.isEmpty() && userNo != null) {
                sessions.put(token, userNo);
            }
        }
    }

    /** Reads a seed document from the classpath. */
    public static State load(String resource) throws IOException {
        InputStream stream = State.class.getClassLoader().getResourceAsStream(resource);
        if (stream == null) {
            throw new IOException("stub server data not found on the classpath: " + resource);
        }
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            JsonElement parsed = JsonParser.parseReader(reader);
            if (!parsed.isJsonObject()) {
                throw new IOException(resource + " must hold one JSON object of tables");
            }
            return new State(parsed.getAsJsonObject());
        }
    }

    /** The whole document, live (changes show in later answers). */
    public synchronized JsonObject root() {
        return root;
    }

    /** The named table, live; an absent one is created empty. */
    public synchronized JsonArray table(String name) {
        JsonElement table = root.get(name);
        if (table == null || !table.isJsonArray()) {
            JsonArray created = new JsonArray();
            root.add(name, created);
            return created;
        }
        return table.getAsJsonArray();
    }

    /** Appends a row to the named table (e.g. a test adding a newer version); later answers see it. */
    public synchronized void addRow(String table, JsonObject row) {
        table(table).add(row);
    }

    /** Removes this very row (compared by identity, not by content) from the named table. */
    public synchronized boolean removeRow(String table, JsonObject row) {
        JsonArray rows = table(table);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == row) {
                rows.remove(i);
                return true;
            }
        }
        return false;
    }

    /** The object rows of the named table, live. */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement row : table(table)) {
            if (row.isJsonObject()) {
                result.add(row.getAsJsonObject());
            }
        }
        return result;
    }

    /** The first row whose field, as text, equals value; null if none. */
    public synchronized JsonObject find(String table, String field, String value) {
        List<JsonObject> found = findAll(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Every row whose field, as text, equals value. */
    public synchronized List<JsonObject> findAll(String table, String field, String value) {
        List<JsonObject> result = new ArrayList<>();
        if (value == null) {
            return result;
        }
        for (JsonObject row : rows(table)) {
            if (value.equals(string(row, field))) {
                result.add(row);
            }
        }
        return result;
    }

    /** A new id, unique in this state: prefix + 5 digits, e.g. "F00001". */
    public synchronized String newId(String prefix) {
        lastId++;
        return String.format("%s%05d", prefix, lastId);
    }

    /** Keeps uploaded bytes in memory under id (rows refer to them by that id). */
    public synchronized void putBlob(String id, byte[] bytes) {
        blobs.put(id, bytes);
    }

    /** The bytes kept under id, or null. */
    public synchronized byte[] blob(String id) {
        return blobs.get(id);
    }

    /** Opens a session for the user and returns its new token. */
    public synchronized String newSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, string(user, "userNo"));
        return token;
    }

    /** The user the token belongs to, or null. */
    public synchronized JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        return find(USERS, "userNo", sessions.get(token));
    }

    /** The user the token belongs to; a missing or unknown token fails with code 401. */
    public synchronized JsonObject requireUser(String token) throws Fail {
        JsonObject user = userByToken(token);
        if (user == null) {
            throw new Fail(StubServer.UNAUTHORIZED, "未授权登录，请重新登录");
        }
        return user;
    }

    /** A member as an int (a number or numeric text), or fallback when absent or not a whole number. */
    public static int integer(JsonObject row, String field, int fallback) {
        String value = string(row, field);
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A member as text (numbers and booleans too), or null when absent, JSON null or not a value. */
    public static String string(JsonObject row, String field) {
        JsonElement value = row.get(field);
        if (value == null || !value.isJsonPrimitive()) {
            return null;
        }
        return value.getAsString();
    }
}
