package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the stand-in for the app's backend (not served here). Helpers shared by the warehouse
 * endpoints: finding waybills ("orders"), sub-orders, trays and drop-list entries, reading request
 * fields (texts, whole numbers, paging), and writing the operation log. The final-stowage model is
 * in Stowage.
 *
 * Error codes: a missing or malformed field fails with 400; an unknown number or an operation the
 * data does not allow fails with 500 (the app shows the message; the express scan-bind's view
 * model treats only 500 as a failure, see LabelEndpoints).
 */
final class Warehouse {

    private Warehouse() {
    }

    static Fail refused(String message) {
        return new Fail(StubServer.ERROR, message);
    }

    /** The row of table whose field is value (trimmed); 400 when value is empty, 500 ("what不存在") when unknown. */
    static JsonObject row(State state, String table, String field, String value, String what) throws Fail {
        String key = present(value, field);
        JsonObject row = state.find(table, field, key);
        if (row == null) {
            throw refused(what + "不存在: " + key);
        }
        return row;
    }

    /** The waybill; 400 when billNo is empty, 500 when unknown. */
    static JsonObject order(State state, String billNo) throws Fail {
        return row(state, State.ORDERS, "billNo", billNo, "运单");
    }

    /** The sub-order by its number or its FBA box number; 400 when empty, 500 when unknown. */
    static JsonObject sub(State state, String billNoSub) throws Fail {
        String key = present(billNoSub, "billNoSub");
        JsonObject sub = state.find(State.ORDER_SUBS, "billNoSub", key);
        if (sub == null) {
            sub = state.find(State.ORDER_SUBS, "fbaNoSub", key);
        }
        if (sub == null) {
            throw refused("子单不存在: " + key);
        }
        return sub;
    }

    /** The tray; 400 when empty, 500 when unknown. */
    static JsonObject tray(State state, String trayNo) throws Fail {
        return row(state, State.TRAYS, "trayNo", trayNo, "托盘");
    }

    static List<JsonObject> subsOf(State state, String billNo) {
        return state.findAll(State.ORDER_SUBS, "billNo", billNo);
    }

    /** The trayDetails rows of a waybill (one per tray it is on). */
    static List<JsonObject> traysOf(State state, String billNo) {
        return state.findAll(State.TRAY_DETAILS, "billNo", billNo);
    }

    /** The trayDetails rows of a tray (one per waybill on it). */
    static List<JsonObject> rowsOn(State state, String trayNo) {
        return state.findAll(State.TRAY_DETAILS, "trayNo", trayNo);
    }

    /** The trayDetails row of this waybill on this tray, or null. */
    static JsonObject trayRow(State state, String billNo, String trayNo) {
        for (JsonObject row : rowsOn(state, trayNo)) {
            if (billNo.equals(text(row, "billNo"))) {
                return row;
            }
        }
        return null;
    }

    /** The drop-list row of that list (and param1) with that value, or null. */
    static JsonObject dropItem(State state, String list, String param1, String value) {
        for (JsonObject row : state.findAll(State.DROP_LISTS, "dropListName", list)) {
            if (param1.equals(text(row, "param1")) && value.equals(text(row, "value"))) {
                return row;
            }
        }
        return null;
    }

    /** A member as text; "" when absent or null (for the app's non-null String fields). */
    static String text(JsonObject row, String field) {
        String value = State.string(row, field);
        return value == null ? "" : value;
    }

    /** A non-empty string field of the body (trimmed); 400 otherwise. */
    static String required(JsonObject body, String field) throws Fail {
        JsonElement value = body.get(field);
        return present(value == null || !value.isJsonPrimitive() ? null : value.getAsString(), field);
    }

    /** An int field of the body that must be 0 or 1; 400 otherwise. */
    static int flag(JsonObject body, String field) throws Fail {
        int value = State.integer(body, field, -1);
        if (value != 0 && value != 1) {
            throw new Fail(StubServer.BAD_REQUEST, "参数应为0或1: " + field);
        }
        return value;
    }

    /** A size or weight field (number or numeric text) above 0, as trimmed text; 400 otherwise. */
    static String size(JsonObject body, String field) throws Fail {
        String value = required(body, field);
        try {
            if (Double.parseDouble(value) > 0) {
                return value;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new Fail(StubServer.BAD_REQUEST, "尺寸和重量须为大于0的数字: " + field + "=" + value);
    }

    /**
     * The body's "enclosureList" (UploadResponse objects from /system/file/upload) as Enclosure rows
     * (bean/response/Enclosure.kt, every member present; guid and primaryNo are set by
     * {@link #own}). An absent or empty list, or an item
     * without downloadUrl and filePath, fails with 400 and the given message.
     */
    static JsonArray enclosures(JsonObject body, JsonObject user, String emptyMessage) throws Fail {
        JsonElement list = body.get("enclosureList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new Fail(StubServer.BAD_REQUEST, emptyMessage);
        }
        JsonArray result = new JsonArray();
        for (JsonElement element : list.getAsJsonArray()) {
            JsonObject upload = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            String url = text(upload, "downloadUrl").isEmpty() ? text(upload, "filePath") : text(upload, "downloadUrl");
            if (url.isEmpty()) {
                throw new Fail(StubServer.BAD_REQUEST, "附件缺少地址(downloadUrl/filePath)");
            }
            JsonObject enclosure = new JsonObject();
            enclosure.addProperty("guid", "");
            enclosure.addProperty("primaryNo", "");
            enclosure.addProperty("downloadUrl", url);
            enclosure.addProperty("filePath", text(upload, "filePath").isEmpty() ? url : text(upload, "filePath"));
            for (String field : new String[]{"fileName", "filePrefix", "fileSimpleName", "fileSuffix"}) {
                enclosure.addProperty(field, text(upload, field));
            }
            enclosure.addProperty("fileSize", State.integer(upload, "fileSize", 0));
            enclosure.addProperty("enclosureType", text(upload, "enclosureType").isEmpty() ? "img" : text(upload, "enclosureType"));
            enclosure.addProperty("dataFrom", "PDA");
            enclosure.addProperty("createCompanyNo", text(user, "ownerCompanyNo"));
            enclosure.addProperty("createManNo", text(user, "userNo"));
            enclosure.addProperty("createTime", FileEndpoints.now());
            enclosure.addProperty("customQuery", "");
            enclosure.addProperty("remark", "");
            result.add(enclosure);
        }
        return result;
    }

    /** Gives the enclosures their owner: primaryNo, and guid primaryNo + "-E1", "-E2", …. */
    static void own(JsonArray enclosures, String primaryNo) {
        for (int i = 0; i < enclosures.size(); i++) {
            enclosures.get(i).getAsJsonObject().addProperty("guid", primaryNo + "-E" + (i + 1));
            enclosures.get(i).getAsJsonObject().addProperty("primaryNo", primaryNo);
        }
    }

    /** Adds a row to the waybill's operation log (shown by the waybill query, newest first). */
    static void record(State state, JsonObject user, String billNo, String type, String text) {
        JsonObject row = new JsonObject();
        row.addProperty("billNo", billNo);
        row.addProperty("operationType", type);
        row.addProperty("operationRecord", text);
        row.addProperty("createManNo", text(user, "userNo"));
        row.addProperty("createManName", text(user, "userName"));
        row.addProperty("createTime", FileEndpoints.now());
        state.addRow(State.OPERATION_RECORDS, row);
    }

    /**
     * Marks an overview tile field done: when the waybill has the field at 0 (waiting), sets it to
     * 1 and the waybill's status text to status. A row without the field is not part of that tile
     * (see OverviewEndpoints) and stays as it is.
     */
    static void advance(JsonObject order, String field, String status) {
        if (State.string(order, field) != null && State.integer(order, field, -1) == 0) {
            order.addProperty(field, 1);
            order.addProperty("status", status);
        }
    }

    /** Sub-orders of the waybill that have at least one inspection record. */
    static int inspectedSubs(State state, String billNo) {
        int count = 0;
        for (JsonObject sub : subsOf(state, billNo)) {
            if (!state.findAll(State.ORDER_SUB_VERIFIES, "billNoSub", text(sub, "billNoSub")).isEmpty()) {
                count++;
            }
        }
        return count;
    }

    /** Sub-orders of the waybill that are bound to a service number (scanBindFlag 1). */
    static int boundSubs(State state, String billNo) {
        int count = 0;
        for (JsonObject sub : subsOf(state, billNo)) {
            if (State.integer(sub, "scanBindFlag", 0) == 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * A non-empty array of non-empty strings in the body (trimmed, repeats dropped, order kept);
     * 400 with emptyMessage when absent or empty, 400 for an item that is not a non-empty string.
     */
    static List<String> texts(JsonObject body, String field, String emptyMessage) throws Fail {
        JsonElement list = body.get(field);
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new Fail(StubServer.BAD_REQUEST, emptyMessage);
        }
        List<String> result = new ArrayList<>();
        for (JsonElement element : list.getAsJsonArray()) {
            String value = element.isJsonPrimitive() ? element.getAsString().trim() : "";
            if (value.isEmpty()) {
                throw new Fail(StubServer.BAD_REQUEST, "列表项应为非空文本: " + field);
            }
            if (!result.contains(value)) {
                result.add(value);
            }
        }
        return result;
    }

    /** A whole number (number or numeric text) not below min; 400 otherwise. */
    static int whole(String value, String field, int min) throws Fail {
        if (value != null) {
            try {
                int number = Integer.parseInt(value.trim());
                if (number >= min) {
                    return number;
                }
            } catch (NumberFormatException e) {
                // answered below
            }
        }
        throw new Fail(StubServer.BAD_REQUEST, "参数应为不小于" + min + "的整数: " + field + "=" + value);
    }

    /** A number (number or numeric text) above 0, as trimmed text; 400 otherwise. */
    static String positive(JsonObject body, String field) throws Fail {
        String value = State.string(body, field);
        try {
            if (value != null && Double.parseDouble(value.trim()) > 0) {
                return value.trim();
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new Fail(StubServer.BAD_REQUEST, "参数应为大于0的数字: " + field + "=" + value);
    }

    /** A query parameter that must be a whole number of at least 1 (paging); 400 otherwise. */
    static int pageNumber(Request request, String name) throws Fail {
        return whole(request.requireQuery(name), name, 1);
    }

    /** Rows from..from+size of the list (page numbers from 1); past the end: empty. */
    static <T> List<T> page(List<T> list, int currentPage, int pageSize) {
        long from = (long) (currentPage - 1) * pageSize;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList((int) from, (int) Math.min(list.size(), from + pageSize)));
    }

    static <T> List<T> reversed(List<T> list) {
        List<T> result = new ArrayList<>(list);
        Collections.reverse(result);
        return result;
    }

    static String present(String value, String name) throws Fail {
        if (value == null || value.trim().isEmpty()) {
            throw new Fail(StubServer.BAD_REQUEST, "缺少参数: " + name);
        }
        return value.trim();
    }
}
