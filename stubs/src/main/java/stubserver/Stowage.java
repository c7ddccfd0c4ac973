package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend (not served here). The final-stowage (终配舱, also the
 * loading / container number 装柜单) model shared by the final-stowage scan, loading, container and
 * small-cargo jobs.
 *
 * Data:
 * - "finalStowages" {finalStowageNo, destination, status 做货中 / 已装柜, airFlag 1 = air (空运),
 *   pickNo (卸载单号), cabinetNo (柜号), addPiece (补单件数), dropPiece (落货件数), dropByPiece,
 *   finishTime, finishEnclosureList}.
 * - A waybill belongs to the stowage named by its orders.finalStowageNo. A sub-order may carry its
 *   own "finalStowageNo" (put in / taken out piece by piece in ZGBDLHActivity); without one it is
 *   where its waybill is.
 * - Per tray row ("trayDetails", one per waybill on a tray): finalScanFlag 1 = scanned into the
 *   final stowage with scanFinalStowagePiece pieces (ZPCSMActivity), loadFlag 1 = loaded,
 *   allotOutFlag 1 = scanned out for a transfer.
 * - Per waybill (for one without trays, e.g. an air pallet placeholder or small cargo):
 *   scanFinalFlag 2 / scanLoadingFinalFlag 2 = done as a whole; smallCargo 1 = small cargo.
 *
 * A waybill's flags as answered (ZPCSMResponse.scanFinalFlag / scanLoadingFinalFlag): with trays,
 * 2 when all its rows have the row flag, 1 when some, 0 when none; without trays, the stored
 * waybill flag (2) or 0. The app decides "finished" from trayTotalNum and scanTrayNoList, or from
 * these flags when trayTotalNum is 0, and both agree.
 */
final class Stowage {

    static final String OPEN = "做货中";
    static final String LOADED = "已装柜";

    static final String FINAL_FLAG = "finalScanFlag";
    static final String LOAD_FLAG = "loadFlag";

    private Stowage() {
    }

    /**
     * The final stowage; 400 when empty, 500 when unknown, or (air non-null) when it is not of the
     * wanted kind: air true = must be air (空运), false = must not be.
     */
    static JsonObject find(State state, String finalStowageNo, Boolean air) throws Fail {
        JsonObject stowage = Warehouse.row(state, State.FINAL_STOWAGES, "finalStowageNo", finalStowageNo, "终配舱");
        String key = finalStowageNo.trim();
        if (air != null && air && !isAir(stowage)) {
            throw Warehouse.refused("终配舱" + key + "不是空运终配舱，请使用终配扫描/装柜扫描");
        }
        if (air != null && !air && isAir(stowage)) {
            throw Warehouse.refused("终配舱" + key + "是空运终配舱，请使用空运终配扫描/空运装柜扫描");
        }
        return stowage;
    }

    /** As {@link #find}, and also 500 when loading is already finished (已装柜): nothing may change. */
    static JsonObject open(State state, String finalStowageNo, Boolean air) throws Fail {
        JsonObject stowage = find(state, finalStowageNo, air);
        if (isLoaded(stowage)) {
            throw Warehouse.refused("终配舱" + no(stowage) + "已装柜完成");
        }
        return stowage;
    }

    static String no(JsonObject stowage) {
        return Warehouse.text(stowage, "finalStowageNo");
    }

    static boolean isAir(JsonObject stowage) {
        return State.integer(stowage, "airFlag", 0) == 1;
    }

    static boolean isLoaded(JsonObject stowage) {
        return LOADED.equals(Warehouse.text(stowage, "status"));
    }

    /** The waybills of the stowage, table order. */
    static List<JsonObject> orders(State state, JsonObject stowage) {
        return state.findAll(State.ORDERS, "finalStowageNo", no(stowage));
    }

    /** The waybills of the stowage scanned by tray or waybill: all but small cargo. */
    static List<JsonObject> palletOrders(State state, JsonObject stowage) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject order : orders(state, stowage)) {
            if (!isSmall(order)) {
                result.add(order);
            }
        }
        return result;
    }

    static boolean isSmall(JsonObject order) {
        return State.integer(order, "smallCargo", 0) == 1;
    }

    static boolean has(JsonObject row, String flag) {
        return State.integer(row, flag, 0) == 1;
    }

    /** The waybill's final-scan (flag FINAL_FLAG) or loading (LOAD_FLAG) state: 0, 1 or 2. */
    static int progress(State state, JsonObject order, String flag) {
        List<JsonObject> rows = Warehouse.traysOf(state, Warehouse.text(order, "billNo"));
        if (rows.isEmpty()) {
            String stored = FINAL_FLAG.equals(flag) ? "scanFinalFlag" : "scanLoadingFinalFlag";
            return State.integer(order, stored, 0) == 2 ? 2 : 0;
        }
        int done = 0;
        for (JsonObject row : rows) {
            if (has(row, flag)) {
                done++;
            }
        }
        return done == rows.size() ? 2 : done > 0 ? 1 : 0;
    }

    /** Marks the whole waybill done for the flag (every tray row, and the waybill itself); true if anything changed. */
    static boolean complete(State state, JsonObject order, String flag) {
        boolean changed = progress(state, order, flag) != 2;
        for (JsonObject row : Warehouse.traysOf(state, Warehouse.text(order, "billNo"))) {
            row.addProperty(flag, 1);
        }
        order.addProperty(FINAL_FLAG.equals(flag) ? "scanFinalFlag" : "scanLoadingFinalFlag", 2);
        return changed;
    }

    /** The tray rows on trayNo whose waybill is one of orders. */
    static List<JsonObject> rowsOnTray(State state, String trayNo, List<JsonObject> orders) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : Warehouse.rowsOn(state, trayNo)) {
            for (JsonObject order : orders) {
                if (Warehouse.text(order, "billNo").equals(Warehouse.text(row, "billNo"))) {
                    result.add(row);
                }
            }
        }
        return result;
    }

    /**
     * The waybill a scanned code stands for: its billNo, customerBillNo or fbaNo, or the number or
     * FBA box number of one of its sub-orders; null when none.
     */
    static JsonObject match(State state, String code) {
        if (code == null || code.trim().isEmpty()) {
            return null;
        }
        String key = code.trim();
        for (String field : new String[]{"billNo", "customerBillNo", "fbaNo"}) {
            JsonObject order = state.find(State.ORDERS, field, key);
            if (order != null) {
                return order;
            }
        }
        for (String field : new String[]{"billNoSub", "fbaNoSub"}) {
            JsonObject sub = state.find(State.ORDER_SUBS, field, key);
            if (sub != null) {
                return state.find(State.ORDERS, "billNo", Warehouse.text(sub, "billNo"));
            }
        }
        return null;
    }

    /** As {@link #match}; 400 when empty, 500 when nothing matches. */
    static JsonObject matchOrFail(State state, String code) throws Fail {
        String key = Warehouse.present(code, "billNo");
        JsonObject order = match(state, key);
        if (order == null) {
            throw Warehouse.refused("运单不存在: " + key);
        }
        return order;
    }

    /** The stowage a sub-order is in: its own finalStowageNo when it has one, else its waybill's. */
    static String subStowage(State state, JsonObject sub) {
        String own = State.string(sub, "finalStowageNo");
        if (own != null) {
            return own;
        }
        JsonObject order = state.find(State.ORDERS, "billNo", Warehouse.text(sub, "billNo"));
        return order == null ? "" : Warehouse.text(order, "finalStowageNo");
    }

    /** Pieces of the waybill that are in the stowage: its sub-orders there, or piece when it has none. */
    static int piecesIn(State state, JsonObject order, String finalStowageNo) {
        List<JsonObject> subs = Warehouse.subsOf(state, Warehouse.text(order, "billNo"));
        if (subs.isEmpty()) {
            return finalStowageNo.equals(Warehouse.text(order, "finalStowageNo")) ? State.integer(order, "piece", 0) : 0;
        }
        int pieces = 0;
        for (JsonObject sub : subs) {
            if (finalStowageNo.equals(subStowage(state, sub))) {
                pieces++;
            }
        }
        return pieces;
    }

    /** All pieces in the stowage: waybills there plus sub-orders put in on their own. */
    static int piecesIn(State state, JsonObject stowage) {
        String no = no(stowage);
        int pieces = 0;
        for (JsonObject order : state.rows(State.ORDERS)) {
            pieces += piecesIn(state, order, no);
        }
        return pieces;
    }

    /**
     * A waybill as ZPCSMResponse (bean/response/ZPCSMResponse.kt). loading false = the final-scan
     * view (scanTrayNoList = rows with finalScanFlag), true = the loading view (rows with loadFlag).
     * Tray entries are "trayNo" or "trayNo,pieces" when a final-scan piece count is recorded
     * (TrayDialog shows the part after the comma as the count; the repository cuts it off before
     * sending trays back).
     */
    static JsonObject item(State state, JsonObject order, boolean loading) {
        String billNo = Warehouse.text(order, "billNo");
        List<JsonObject> rows = Warehouse.traysOf(state, billNo);
        List<String> trayNos = new ArrayList<>();
        JsonArray scanned = new JsonArray();
        JsonArray waiting = new JsonArray();
        int pieces = 0;
        for (JsonObject row : rows) {
            trayNos.add(Warehouse.text(row, "trayNo"));
            (has(row, loading ? LOAD_FLAG : FINAL_FLAG) ? scanned : waiting).add(entry(row));
            pieces += State.integer(row, "scanFinalStowagePiece", 0);
        }
        JsonObject item = new JsonObject();
        item.addProperty("trayNo", String.join(",", trayNos));
        item.addProperty("stowageNo", Warehouse.text(order, "stowageNo"));
        item.addProperty("colorRemark", Warehouse.text(order, "colorRemark"));
        item.addProperty("scanFinalStowageTotalPiece", pieces);
        item.addProperty("finalStowageNo", Warehouse.text(order, "finalStowageNo"));
        item.addProperty("billNo", billNo);
        item.addProperty("customerBillNo", Warehouse.text(order, "customerBillNo"));
        item.addProperty("scanTrayNum", scanned.size());
        item.addProperty("totalPiece", String.valueOf(State.integer(order, "piece", 0)));
        item.addProperty("trayTotalNum", rows.size());
        for (String field : new String[]{"goodsArea", "salesmanName", "productName"}) {
            item.addProperty(field, Warehouse.text(order, field));
        }
        item.addProperty("scanFinalFlag", progress(state, order, FINAL_FLAG));
        item.addProperty("scanLoadingFinalFlag", progress(state, order, LOAD_FLAG));
        item.add("scanTrayNoList", scanned);
        item.add("noScanTrayNoList", waiting);
        return item;
    }

    static JsonArray items(State state, List<JsonObject> orders, boolean loading) {
        JsonArray data = new JsonArray();
        for (JsonObject order : orders) {
            data.add(item(state, order, loading));
        }
        return data;
    }

    /** "trayNo", or "trayNo,pieces" when the row has a final-scan piece count. */
    static String entry(JsonObject row) {
        String piece = State.string(row, "scanFinalStowagePiece");
        return Warehouse.text(row, "trayNo") + (piece == null ? "" : "," + piece);
    }

    /** The stowage as ZGWCResponse {finalStowageNo, pickNo, cabinetNo, singlePiece, dropGoodsPiece}. */
    static JsonObject summary(JsonObject stowage) {
        JsonObject data = new JsonObject();
        data.addProperty("finalStowageNo", no(stowage));
        data.addProperty("pickNo", State.string(stowage, "pickNo"));
        data.addProperty("cabinetNo", State.string(stowage, "cabinetNo"));
        data.addProperty("singlePiece", String.valueOf(State.integer(stowage, "addPiece", 0)));
        data.addProperty("dropGoodsPiece", String.valueOf(State.integer(stowage, "dropPiece", 0)));
        return data;
    }

    /**
     * What an air scan (FinalAirActivity / LoadScanAirActivity, a tray or waybill code) means in
     * the stowage: the tray's rows when the code is a tray holding waybills of orders, else the
     * waybill it stands for. 400 when empty; 500 when it is neither, or a waybill of another
     * stowage.
     */
    static Target target(State state, JsonObject stowage, List<JsonObject> orders, String code) throws Fail {
        String key = Warehouse.present(code, "billNo");
        List<JsonObject> rows = rowsOnTray(state, key, orders);
        if (!rows.isEmpty()) {
            return new Target(key, rows, null);
        }
        JsonObject order = match(state, key);
        if (order == null) {
            throw Warehouse.refused("托盘或运单不存在: " + key);
        }
        if (!orders.contains(order)) {
            throw Warehouse.refused("运单" + Warehouse.text(order, "billNo") + "不属于终配舱" + no(stowage));
        }
        return new Target(key, null, order);
    }

    /** A scanned tray (rows non-null) or waybill (order non-null). */
    static final class Target {

        final String code;
        final List<JsonObject> rows;
        final JsonObject order;

        Target(String code, List<JsonObject> rows, JsonObject order) {
            this.code = code;
            this.rows = rows;
            this.order = order;
        }
    }

    /** Adds n to a counter field of a row. */
    static void add(JsonObject row, String field, int n) {
        row.addProperty(field, State.integer(row, field, 0) + n);
    }
}
