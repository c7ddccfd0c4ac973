package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend (not served here). Scanning goods into a final stowage
 * (终配扫描): with piece counts (ui/zpcsm/ZPCSMActivity + zpcsm/v2), FBA sorting by waybill
 * (ui/branch/FinalActivity), air final stowage / pallet placeholder (ui/branch/FinalAirActivity);
 * also the list the small-cargo scan (ui/SmallScanActivity) validates its stowage with. Model and
 * flags: see {@link Stowage}.
 *
 * - GET /scanFinalStowage/getTrayByFinalStowageNo?finalStowageNo&trayType: the stowage's waybills as
 *   ZPCSMResponse (final-scan view, see Stowage.item), table order. trayType 0 = pallet goods (every
 *   waybill but small cargo), 1 = all its waybills (the small-cargo scan only checks the stowage
 *   with it, so one without small cargo yet can be chosen); [] when none. 400 trayType not 0/1; 500
 *   unknown stowage or an air one.
 * - POST /scanFinalStowage/updateScanFinalStowage {finalStowageNo, trayNoList, scanFinalStowagePiece,
 *   useMenuFlag}: every listed tray gets scanned: its not yet scanned rows of the stowage's waybills
 *   (small cargo aside) get finalScanFlag 1; the piece count, when given, is stored on the first of
 *   them (table order; a shared tray's other waybills keep no count — updateBatch sets one).
 *   useMenuFlag "Z" (ZPCSMActivity) requires a count ≥ 1; "F" (FinalActivity) sends none. Answers
 *   the changed waybills as ZPCSMResponse. 400 no trays, bad count; 500 unknown/air/已装柜 stowage,
 *   unknown tray, a tray with none of the stowage's waybills, a tray already scanned.
 *   All-or-nothing.
 * - POST /scanTrayDetail/updateBatch [{billNo, trayNo, scanFinalStowagePiece}] (a JSON array): sets
 *   the count (≥ 0) of each (waybill, tray) row; billNo may also be the customer number. 400 not a
 *   non-empty array, bad count; 500 unknown waybill, waybill not on that tray, row not scanned yet,
 *   its stowage 已装柜. All-or-nothing.
 * - POST /scanFinalStowage/lightTouchScanFinalStowage {finalStowageNo} (一键完成, ZPCSMActivity /
 *   FinalActivity): every pallet waybill of the stowage done (all rows finalScanFlag 1, waybill
 *   scanFinalFlag 2). Nothing pending is fine. 500 unknown/air/已装柜.
 * - GET /bussOrder/getMatchCustomerBillNo?billNo: the waybill number a scanned code stands for
 *   (billNo, customerBillNo, fbaNo, or a sub-order / FBA box number); 500 when none (FinalActivity,
 *   LoadScanActivity, AllotActivity).
 * - GET /scanFinalStowage/getAirTrayByFinalStowageNo?finalStowageNo&trayType: as
 *   getTrayByFinalStowageNo, for air stowages only (500 for others).
 * - POST /scanFinalStowage/airTransScanFinalStowage {finalStowageNo, billNo, useMenuFlag "K"}: billNo
 *   is a tray or waybill code (Stowage.target): a tray's unscanned rows get scanned; a waybill is
 *   done as a whole (a waybill without trays is the pallet placeholder). 500 unknown/non-air/已装柜
 *   stowage, unknown code, waybill of another stowage, already scanned.
 * - POST /scanFinalStowage/lightTouchAirTransScanFinalStowage {finalStowageNo}: 一键完成 for air.
 * Every change adds an operation record "终配扫描" to the waybill. All need a valid token (401).
 */
final class FinalStowageEndpoints {

    static final String GET_TRAY_BY_FINAL_STOWAGE_NO = "/scanFinalStowage/getTrayByFinalStowageNo";
    static final String UPDATE_SCAN_FINAL_STOWAGE = "/scanFinalStowage/updateScanFinalStowage";
    static final String UPDATE_BATCH = "/scanTrayDetail/updateBatch";
    static final String LIGHT_TOUCH_SCAN_FINAL_STOWAGE = "/scanFinalStowage/lightTouchScanFinalStowage";
    static final String GET_MATCH_CUSTOMER_BILL_NO = "/bussOrder/getMatchCustomerBillNo";
    static final String GET_AIR_TRAY_BY_FINAL_STOWAGE_NO = "/scanFinalStowage/getAirTrayByFinalStowageNo";
    static final String AIR_TRANS_SCAN_FINAL_STOWAGE = "/scanFinalStowage/airTransScanFinalStowage";
    static final String LIGHT_TOUCH_AIR_TRANS_SCAN_FINAL_STOWAGE = "/scanFinalStowage/lightTouchAirTransScanFinalStowage";

    private static final String RECORD = "终配扫描";

    private FinalStowageEndpoints() {
    }

    static void register(StubServer server) {
        final State state = server.state();

        server.register(GET_TRAY_BY_FINAL_STOWAGE_NO, request -> list(state, request, false));
        server.register(GET_AIR_TRAY_BY_FINAL_STOWAGE_NO, request -> list(state, request, true));

        server.register(UPDATE_SCAN_FINAL_STOWAGE, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            List<String> trayNos = Warehouse.texts(body, "trayNoList", "请扫描托盘: trayNoList");
            String pieceText = Warehouse.text(body, "scanFinalStowagePiece").trim();
            Integer piece = null;
            if (!pieceText.isEmpty()) {
                piece = Warehouse.whole(pieceText, "scanFinalStowagePiece", 1);
            } else if ("Z".equals(Warehouse.text(body, "useMenuFlag"))) {
                throw new Fail(StubServer.BAD_REQUEST, "请输入扫描件数: scanFinalStowagePiece");
            }
            JsonObject stowage = Stowage.open(state, State.string(body, "finalStowageNo"), false);
            List<JsonObject> orders = Stowage.palletOrders(state, stowage);

            Map<String, List<JsonObject>> waiting = new LinkedHashMap<>();
            for (String code : trayNos) {
                String trayNo = Warehouse.text(Warehouse.tray(state, code), "trayNo");
                waiting.put(trayNo, unscanned(state, stowage, trayNo, Stowage.rowsOnTray(state, trayNo, orders),
                        Stowage.FINAL_FLAG, "已扫描"));
            }
            List<JsonObject> changed = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> entry : waiting.entrySet()) {
                boolean first = true;
                for (JsonObject row : entry.getValue()) {
                    row.addProperty(Stowage.FINAL_FLAG, 1);
                    if (first && piece != null) {
                        row.addProperty("scanFinalStowagePiece", piece);
                    }
                    Warehouse.record(state, user, Warehouse.text(row, "billNo"), RECORD, "终配舱" + Stowage.no(stowage)
                            + " 扫描托盘" + entry.getKey() + (first && piece != null ? " " + piece + "件" : ""));
                    addOrder(state, changed, Warehouse.text(row, "billNo"));
                    first = false;
                }
            }
            return Stowage.items(state, changed, false);
        });

        server.register(UPDATE_BATCH, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonElement body = request.body();
            if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) {
                throw new Fail(StubServer.BAD_REQUEST, "请求体应为非空JSON数组");
            }
            List<JsonObject> rows = new ArrayList<>();
            List<Integer> pieces = new ArrayList<>();
            for (JsonElement element : body.getAsJsonArray()) {
                if (!element.isJsonObject()) {
                    throw new Fail(StubServer.BAD_REQUEST, "数组项应为JSON对象");
                }
                JsonObject line = element.getAsJsonObject();
                String code = Warehouse.required(line, "billNo");
                String trayNo = Warehouse.required(line, "trayNo");
                int piece = Warehouse.whole(State.string(line, "scanFinalStowagePiece"), "scanFinalStowagePiece", 0);
                JsonObject order = Stowage.matchOrFail(state, code);
                String billNo = Warehouse.text(order, "billNo");
                JsonObject row = Warehouse.trayRow(state, billNo, trayNo);
                if (row == null) {
                    throw Warehouse.refused("运单" + billNo + "不在托盘" + trayNo + "上");
                }
                if (!Stowage.has(row, Stowage.FINAL_FLAG)) {
                    throw Warehouse.refused("托盘" + trayNo + "（运单" + billNo + "）未扫描，不能修改扫描件数");
                }
                String finalStowageNo = Warehouse.text(order, "finalStowageNo");
                if (!finalStowageNo.isEmpty()) {
                    Stowage.open(state, finalStowageNo, null);
                }
                rows.add(row);
                pieces.add(piece);
            }
            for (int i = 0; i < rows.size(); i++) {
                JsonObject row = rows.get(i);
                row.addProperty("scanFinalStowagePiece", pieces.get(i));
                Warehouse.record(state, user, Warehouse.text(row, "billNo"), RECORD,
                        "托盘" + Warehouse.text(row, "trayNo") + " 扫描件数改为" + pieces.get(i) + "件");
            }
            return rows;
        });

        server.register(LIGHT_TOUCH_SCAN_FINAL_STOWAGE, request -> lightTouch(state, request, false));
        server.register(LIGHT_TOUCH_AIR_TRANS_SCAN_FINAL_STOWAGE, request -> lightTouch(state, request, true));

        server.register(GET_MATCH_CUSTOMER_BILL_NO, request -> {
            request.requireMethod("GET");
            state.requireUser(request.token());
            return Warehouse.text(Stowage.matchOrFail(state, request.requireQuery("billNo")), "billNo");
        });

        server.register(AIR_TRANS_SCAN_FINAL_STOWAGE, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            JsonObject stowage = Stowage.open(state, State.string(body, "finalStowageNo"), true);
            List<JsonObject> orders = Stowage.palletOrders(state, stowage);
            Stowage.Target target = Stowage.target(state, stowage, orders, State.string(body, "billNo"));
            List<JsonObject> changed = new ArrayList<>();
            if (target.rows != null) {
                for (JsonObject row : unscanned(state, stowage, target.code, target.rows, Stowage.FINAL_FLAG, "已扫描")) {
                    row.addProperty(Stowage.FINAL_FLAG, 1);
                    Warehouse.record(state, user, Warehouse.text(row, "billNo"), RECORD,
                            "空运终配舱" + Stowage.no(stowage) + " 扫描托盘" + target.code);
                    addOrder(state, changed, Warehouse.text(row, "billNo"));
                }
            } else {
                String billNo = Warehouse.text(target.order, "billNo");
                if (Stowage.progress(state, target.order, Stowage.FINAL_FLAG) == 2) {
                    throw Warehouse.refused("运单" + billNo + "已扫描");
                }
                Stowage.complete(state, target.order, Stowage.FINAL_FLAG);
                Warehouse.record(state, user, billNo, RECORD, "空运终配舱" + Stowage.no(stowage) + " 整票扫描（卡板占位）");
                changed.add(target.order);
            }
            return Stowage.items(state, changed, false);
        });
    }

    /** GET list of the stowage's waybills (final-scan view) for trayType 0 / 1. */
    private static Object list(State state, Request request, boolean air) throws Fail {
        request.requireMethod("GET");
        state.requireUser(request.token());
        int trayType = Warehouse.whole(request.requireQuery("trayType"), "trayType", 0);
        if (trayType > 1) {
            throw new Fail(StubServer.BAD_REQUEST, "参数应为0或1: trayType");
        }
        JsonObject stowage = Stowage.find(state, request.query("finalStowageNo"), air);
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : Stowage.orders(state, stowage)) {
            if (trayType == 1 || !Stowage.isSmall(order)) {
                orders.add(order);
            }
        }
        return Stowage.items(state, orders, false);
    }

    /** 一键完成: every pallet waybill of the stowage scanned in. */
    private static Object lightTouch(State state, Request request, boolean air) throws Fail {
        request.requireMethod("POST");
        JsonObject user = state.requireUser(request.token());
        JsonObject stowage = Stowage.open(state, request.bodyString("finalStowageNo"), air);
        JsonArray changed = new JsonArray();
        for (JsonObject order : Stowage.palletOrders(state, stowage)) {
            if (Stowage.complete(state, order, Stowage.FINAL_FLAG)) {
                String billNo = Warehouse.text(order, "billNo");
                Warehouse.record(state, user, billNo, RECORD, (air ? "空运终配舱" : "终配舱") + Stowage.no(stowage) + " 一键完成");
                changed.add(billNo);
            }
        }
        return changed;
    }

    /**
     * The rows of the tray that are not yet flagged; 500 when the tray holds none of the stowage's
     * waybills, or all its rows are flagged already (message "托盘…" + done).
     */
    static List<JsonObject> unscanned(State state, JsonObject stowage, String trayNo, List<JsonObject> rows,
                                      String flag, String done) throws Fail {
        if (rows.isEmpty()) {
            throw Warehouse.refused("托盘" + trayNo + "不属于终配舱" + Stowage.no(stowage));
        }
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows) {
            if (!Stowage.has(row, flag)) {
                result.add(row);
            }
        }
        if (result.isEmpty()) {
            throw Warehouse.refused("托盘" + trayNo + done);
        }
        return result;
    }

    /** Adds the waybill's order row to list once. */
    static void addOrder(State state, List<JsonObject> list, String billNo) {
        JsonObject order = state.find(State.ORDERS, "billNo", billNo);
        if (order != null && !list.contains(order)) {
            list.add(order);
        }
    }
}
