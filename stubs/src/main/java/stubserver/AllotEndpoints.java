package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend (not served here). Transfer out (调拨出库): by tray
 * (ui/dbck/DBCKActivity, DBCKWCActivity) and by waybill (ui/branch/AllotActivity, which resolves
 * the code with getMatchCustomerBillNo and sends every unscanned tray of the matched line).
 *
 * Data: "allots" {allotNo, status 待出库 / 已出库 / 已入库, outTime, outEnclosureList, dropGoodsPiece,
 * singlePiece, inTime}; "allotDetails" (lines) {guid, allotNo, allotDetailNo, remark, billNoList,
 * outFlag 1 = 一键出库 done, cabinetFlag, invertedCount}; a line's trays are the "trayDetails" rows
 * of its waybills, allotOutFlag 1 = scanned out. sendCount of a line = the pieces of its waybills;
 * comeCount = the pieces received at the other end (transfer in, see AllotInEndpoints).
 *
 * - GET /scanAllot/getAllotTrayInfoByAllotNo?allotNo: the lines as AllotResponse {allotDetailNo,
 *   guid, remark, totalPiece (text), sendCount, comeCount, scanFinalFlag 1 = out (all its trays
 *   scanned, or 一键出库, or the transfer is past 待出库), trayList: one Tray per waybill {billNo,
 *   customerBillNo, productName, salesmanName, goodsArea, trayNo (its trays joined with ","),
 *   trayTotalNum, scanTrayNum, totalPiece, scanTrayNoList, noScanTrayNoList}}. 500 unknown.
 * - POST /scanAllot/scanAllotOut {allotNo, trayNoList}: each tray's rows of the transfer's waybills
 *   get allotOutFlag 1. 400 no trays; 500 unknown transfer, not 待出库, unknown tray, tray not in the
 *   transfer, tray already scanned. All-or-nothing.
 * - POST /scanAllot/lightTouchScanAllotOut {allotNo} (一键出库完成): every line out (outFlag 1, all
 *   rows allotOutFlag 1). 500 unknown, not 待出库.
 * - POST /scanAllot/finishAllotOut {allotNo, enclosureList, dropGoodsPiece, singlePiece}: status
 *   已出库 with the photos. 400 no photos, a negative count; 500 unknown, not 待出库, a line not out.
 * Every change adds an operation record "调拨出库" to the waybills. All need a valid token (401).
 */
final class AllotEndpoints {

    static final String GET_ALLOT_TRAY_INFO_BY_ALLOT_NO = "/scanAllot/getAllotTrayInfoByAllotNo";
    static final String SCAN_ALLOT_OUT = "/scanAllot/scanAllotOut";
    static final String LIGHT_TOUCH_SCAN_ALLOT_OUT = "/scanAllot/lightTouchScanAllotOut";
    static final String FINISH_ALLOT_OUT = "/scanAllot/finishAllotOut";

    static final String WAITING_OUT = "待出库";
    static final String OUT = "已出库";
    static final String IN = "已入库";

    private static final String RECORD = "调拨出库";
    private static final String OUT_FLAG = "allotOutFlag";

    private AllotEndpoints() {
    }

    static void register(StubServer server) {
        final State state = server.state();

        server.register(GET_ALLOT_TRAY_INFO_BY_ALLOT_NO, request -> {
            request.requireMethod("GET");
            state.requireUser(request.token());
            JsonObject allot = allot(state, request.query("allotNo"));
            JsonArray data = new JsonArray();
            for (JsonObject line : lines(state, allot)) {
                data.add(outLine(state, allot, line));
            }
            return data;
        });

        server.register(SCAN_ALLOT_OUT, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            List<String> trayNos = Warehouse.texts(body, "trayNoList", "请扫描托盘: trayNoList");
            JsonObject allot = waitingOut(state, State.string(body, "allotNo"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject line : lines(state, allot)) {
                rows.addAll(rows(state, line));
            }
            Map<String, List<JsonObject>> waiting = new LinkedHashMap<>();
            for (String code : trayNos) {
                String trayNo = Warehouse.text(Warehouse.tray(state, code), "trayNo");
                List<JsonObject> onTray = new ArrayList<>();
                boolean known = false;
                for (JsonObject row : rows) {
                    if (trayNo.equals(Warehouse.text(row, "trayNo"))) {
                        known = true;
                        if (!Stowage.has(row, OUT_FLAG)) {
                            onTray.add(row);
                        }
                    }
                }
                if (!known) {
                    throw Warehouse.refused("托盘" + trayNo + "不属于调拨单" + no(allot));
                }
                if (onTray.isEmpty()) {
                    throw Warehouse.refused("托盘" + trayNo + "已扫描出库");
                }
                waiting.put(trayNo, onTray);
            }
            JsonArray done = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> entry : waiting.entrySet()) {
                for (JsonObject row : entry.getValue()) {
                    row.addProperty(OUT_FLAG, 1);
                    Warehouse.record(state, user, Warehouse.text(row, "billNo"), RECORD,
                            "调拨单" + no(allot) + " 托盘" + entry.getKey() + " 扫描出库");
                }
                done.add(entry.getKey());
            }
            return done;
        });

        server.register(LIGHT_TOUCH_SCAN_ALLOT_OUT, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject allot = waitingOut(state, request.bodyString("allotNo"));
            JsonArray changed = new JsonArray();
            for (JsonObject line : lines(state, allot)) {
                if (!isOut(state, allot, line)) {
                    changed.add(Warehouse.text(line, "allotDetailNo"));
                }
                line.addProperty("outFlag", 1);
                for (JsonObject row : rows(state, line)) {
                    if (!Stowage.has(row, OUT_FLAG)) {
                        row.addProperty(OUT_FLAG, 1);
                        Warehouse.record(state, user, Warehouse.text(row, "billNo"), RECORD,
                                "调拨单" + no(allot) + " 一键出库 托盘" + Warehouse.text(row, "trayNo"));
                    }
                }
            }
            return changed;
        });

        server.register(FINISH_ALLOT_OUT, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            Warehouse.required(body, "allotNo");
            JsonArray enclosures = Warehouse.enclosures(body, user, "请上传调拨出库完成照片");
            int dropGoodsPiece = Warehouse.whole(textOr(body, "dropGoodsPiece", "0"), "dropGoodsPiece", 0);
            int singlePiece = Warehouse.whole(textOr(body, "singlePiece", "0"), "singlePiece", 0);
            JsonObject allot = waitingOut(state, State.string(body, "allotNo"));
            List<String> waiting = new ArrayList<>();
            for (JsonObject line : lines(state, allot)) {
                if (!isOut(state, allot, line)) {
                    waiting.add(Warehouse.text(line, "allotDetailNo"));
                }
            }
            if (!waiting.isEmpty()) {
                throw Warehouse.refused("调拨单" + no(allot) + "还有" + waiting.size() + "条明细未扫描出库: "
                        + String.join(",", waiting));
            }
            Warehouse.own(enclosures, no(allot));
            allot.addProperty("status", OUT);
            allot.addProperty("outTime", FileEndpoints.now());
            allot.addProperty("outManName", Warehouse.text(user, "userName"));
            allot.add("outEnclosureList", enclosures);
            allot.addProperty("dropGoodsPiece", dropGoodsPiece);
            allot.addProperty("singlePiece", singlePiece);
            for (JsonObject line : lines(state, allot)) {
                for (JsonElement billNo : billNos(line)) {
                    Warehouse.record(state, user, billNo.getAsString(), RECORD, "调拨单" + no(allot) + " 出库完成");
                }
            }
            return allot;
        });
    }

    /** The transfer; 400 when empty, 500 when unknown. */
    static JsonObject allot(State state, String allotNo) throws Fail {
        return Warehouse.row(state, State.ALLOTS, "allotNo", allotNo, "调拨单");
    }

    /** The transfer, which must still be 待出库; 500 otherwise. */
    private static JsonObject waitingOut(State state, String allotNo) throws Fail {
        JsonObject allot = allot(state, allotNo);
        if (!WAITING_OUT.equals(status(allot))) {
            throw Warehouse.refused("调拨单" + no(allot) + status(allot) + "，不能再出库");
        }
        return allot;
    }

    static String no(JsonObject allot) {
        return Warehouse.text(allot, "allotNo");
    }

    static String status(JsonObject allot) {
        return Warehouse.text(allot, "status");
    }

    static List<JsonObject> lines(State state, JsonObject allot) {
        return state.findAll(State.ALLOT_DETAILS, "allotNo", no(allot));
    }

    static JsonArray billNos(JsonObject line) {
        JsonElement list = line.get("billNoList");
        return list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
    }

    /** The line's waybill rows, in its billNoList order (unknown numbers skipped). */
    static List<JsonObject> orders(State state, JsonObject line) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement billNo : billNos(line)) {
            JsonObject order = state.find(State.ORDERS, "billNo", billNo.getAsString());
            if (order != null) {
                result.add(order);
            }
        }
        return result;
    }

    /** The tray rows of the line's waybills. */
    static List<JsonObject> rows(State state, JsonObject line) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject order : orders(state, line)) {
            result.addAll(Warehouse.traysOf(state, Warehouse.text(order, "billNo")));
        }
        return result;
    }

    /** Whether the line is out: transfer past 待出库, 一键出库, or all its trays scanned (at least one). */
    static boolean isOut(State state, JsonObject allot, JsonObject line) {
        if (!WAITING_OUT.equals(status(allot)) || State.integer(line, "outFlag", 0) == 1) {
            return true;
        }
        List<JsonObject> rows = rows(state, line);
        for (JsonObject row : rows) {
            if (!Stowage.has(row, OUT_FLAG)) {
                return false;
            }
        }
        return !rows.isEmpty();
    }

    /** Pieces sent: the pieces of the line's waybills. */
    static int sendCount(State state, JsonObject line) {
        int pieces = 0;
        for (JsonObject order : orders(state, line)) {
            pieces += State.integer(order, "piece", 0);
        }
        return pieces;
    }

    /** Pieces received (transfer in): the received trays' counts plus what 一键倒柜 took in. */
    static int comeCount(State state, JsonObject line) {
        int pieces = State.integer(line, "invertedCount", 0);
        for (JsonObject tray : state.findAll(State.ALLOT_IN_TRAYS, "allotDetailGuid", Warehouse.text(line, "guid"))) {
            pieces += State.integer(tray, "comeCount", 0);
        }
        return pieces;
    }

    /** A line as AllotResponse (bean/response/AllotResponse.kt). */
    private static JsonObject outLine(State state, JsonObject allot, JsonObject line) {
        JsonObject data = new JsonObject();
        data.addProperty("allotDetailNo", Warehouse.text(line, "allotDetailNo"));
        data.addProperty("guid", Warehouse.text(line, "guid"));
        data.addProperty("remark", Warehouse.text(line, "remark"));
        int send = sendCount(state, line);
        data.addProperty("totalPiece", String.valueOf(send));
        data.addProperty("sendCount", send);
        data.addProperty("comeCount", comeCount(state, line));
        data.addProperty("scanFinalFlag", isOut(state, allot, line) ? 1 : 0);
        boolean allOut = !WAITING_OUT.equals(status(allot)) || State.integer(line, "outFlag", 0) == 1;
        JsonArray trays = new JsonArray();
        for (JsonObject order : orders(state, line)) {
            trays.add(tray(state, order, allOut));
        }
        data.add("trayList", trays);
        return data;
    }

    /** A waybill of a line as Tray (bean/response/Tray.kt); allOut: every tray counts as scanned. */
    private static JsonObject tray(State state, JsonObject order, boolean allOut) {
        List<String> trayNos = new ArrayList<>();
        JsonArray scanned = new JsonArray();
        JsonArray waiting = new JsonArray();
        for (JsonObject row : Warehouse.traysOf(state, Warehouse.text(order, "billNo"))) {
            String trayNo = Warehouse.text(row, "trayNo");
            trayNos.add(trayNo);
            (allOut || Stowage.has(row, OUT_FLAG) ? scanned : waiting).add(trayNo);
        }
        JsonObject data = new JsonObject();
        for (String field : new String[]{"billNo", "customerBillNo", "productName", "salesmanName", "goodsArea"}) {
            data.addProperty(field, Warehouse.text(order, field));
        }
        data.addProperty("trayNo", String.join(",", trayNos));
        data.addProperty("trayTotalNum", trayNos.size());
        data.addProperty("scanTrayNum", scanned.size());
        data.addProperty("totalPiece", State.integer(order, "piece", 0));
        data.add("scanTrayNoList", scanned);
        data.add("noScanTrayNoList", waiting);
        return data;
    }

    private static String textOr(JsonObject body, String field, String fallback) {
        String value = State.string(body, field);
        return value == null || value.trim().isEmpty() ? fallback : value;
    }
}
