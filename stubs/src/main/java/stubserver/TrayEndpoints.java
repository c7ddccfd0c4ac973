package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the stand-in for the app's backend (not served here). Trays
 * (ui/qrst/QSRTActivity, ui/tray/NormalLiftActivity, ui/tray/ReplaceTrayActivity,
 * ui/lower/LowerTrayActivity; bean/response/QSRTBillNoResponse.kt, TrayResponse.kt;
 * bean/request/QRSTRequest.kt).
 *
 * Data: "trays" lists the known tray numbers; "trayDetails" has one row per waybill on a tray
 * {billNo, trayNo, trayType, goodsArea, stowageNo, createManName, createTime}. trayType 0 = 整托
 * (the waybill has the tray to itself), 1 = 拆托 (shared). Rule for every change: a tray holding a
 * 整托 row holds no other waybill.
 *
 * - GET /scanTrayDetail/getTrayUpOrder?billNo: QSRTBillNoResponse {billNo, goodsArea, stowageNo,
 *   scanComePiece (text), scanComeFlag 0 none arrived / 1 part / 2 all (scanComePiece vs piece),
 *   problemTypeName (null when none), trayNo (the trays it is on, joined with ","; null when none)}.
 * - GET /scanTrayDetail/getTrayByTrayNo?billNo&trayNo: text about what else is on the tray(s)
 *   (trayNo may be a ","-list), e.g. "T0002：TX2403000128(拆托)"; no-waybill goods registered on
 *   the tray show as "WY00003(无运单 2件)"; null when nothing else is there (the app shows "无").
 * - POST /scanTrayDetail/checkSupport {billNo, trayNo, trayType}: puts the waybill on the tray
 *   (goodsArea and stowageNo from the waybill). Refused (500) when it is already on that tray or
 *   the 整托 rule would break. The waybill's trayUpStatus 0 becomes 1 and its status "已上托".
 * - GET /scanFinalStowage/verifyOrderBelongToFinalStowage?finalStowageNo&billNo: true when the
 *   waybill's finalStowageNo is that final stowage; unknown final stowage or another one: 500.
 * - GET /scanTrayDetail/getTrayListByBillNo?billNo: [{goodsArea, stowageNo, trayNo}] of the
 *   waybill's trays ([] when none).
 * - POST /scanTrayDetail/replaceTray {billNo, oldTrayNo, trayNo, trayType, goodsArea?}: trayType 0
 *   (整托) moves every waybill on the old tray, 1 (按运单) only this one, to the new tray (a waybill
 *   already on the new tray is merged into its row); goodsArea, when given, is set on the moved
 *   rows. Refused when the trays are the same, the waybill is not on the old tray, or the 整托 rule
 *   would break.
 * - POST /scanTrayDetail/lowerTray {billNo, trayNo}: takes the waybill off that tray; refused when
 *   it is not on it.
 * - POST /scanTrayDetail/orderLowerTray {billNo}: takes the waybill off all its trays; refused
 *   when it is on none. Taking off does not change trayUpStatus (the goods left the tray, they are
 *   not waiting to go on one).
 * Every post adds an operation record. Missing fields or a trayType other than 0/1: 400; unknown
 * waybill, tray or final stowage: 500; no valid token: 401.
 */
final class TrayEndpoints {

    static final String GET_TRAY_UP_ORDER = "/scanTrayDetail/getTrayUpOrder";
    static final String GET_TRAY_BY_TRAY_NO = "/scanTrayDetail/getTrayByTrayNo";
    static final String CHECK_SUPPORT = "/scanTrayDetail/checkSupport";
    static final String VERIFY_FINAL_STOWAGE = "/scanFinalStowage/verifyOrderBelongToFinalStowage";
    static final String GET_TRAY_LIST_BY_BILL_NO = "/scanTrayDetail/getTrayListByBillNo";
    static final String REPLACE_TRAY = "/scanTrayDetail/replaceTray";
    static final String LOWER_TRAY = "/scanTrayDetail/lowerTray";
    static final String ORDER_LOWER_TRAY = "/scanTrayDetail/orderLowerTray";

    private TrayEndpoints() {
    }

    static void register(StubServer server) {
        final State state = server.state();

        server.register(GET_TRAY_UP_ORDER, request -> {
            request.requireMethod("GET");
            state.requireUser(request.token());
            JsonObject order = Warehouse.order(state, request.requireQuery("billNo"));
            int piece = State.integer(order, "piece", 0);
            int come = State.integer(order, "scanComePiece", 0);
            List<String> trays = trayNos(Warehouse.traysOf(state, Warehouse.text(order, "billNo")));
            JsonObject data = new JsonObject();
            for (String field : new String[]{"billNo", "goodsArea", "stowageNo"}) {
                data.addProperty(field, Warehouse.text(order, field));
            }
            data.addProperty("scanComePiece", String.valueOf(come));
            data.addProperty("scanComeFlag", come <= 0 ? 0 : come < piece ? 1 : 2);
            data.addProperty("problemTypeName", State.string(order, "problemTypeName"));
            data.addProperty("trayNo", trays.isEmpty() ? null : String.join(",", trays));
            return data;
        });

        server.register(GET_TRAY_BY_TRAY_NO, request -> {
            request.requireMethod("GET");
            state.requireUser(request.token());
            String billNo = Warehouse.text(Warehouse.order(state, request.requireQuery("billNo")), "billNo");
            List<String> parts = new ArrayList<>();
            for (String trayNo : request.requireQuery("trayNo").split("[,，]")) {
                String tray = Warehouse.text(Warehouse.tray(state, trayNo), "trayNo");
                List<String> others = new ArrayList<>();
                for (JsonObject row : Warehouse.rowsOn(state, tray)) {
                    if (!billNo.equals(Warehouse.text(row, "billNo"))) {
                        others.add(Warehouse.text(row, "billNo")
                                + (State.integer(row, "trayType", 1) == 0 ? "(整托)" : "(拆托)"));
                    }
                }
                for (JsonObject noOrder : state.rows(State.NO_ORDERS)) {
                    for (JsonElement noOrderTray : noOrder.getAsJsonArray("trayNoList")) {
                        if (tray.equals(noOrderTray.getAsString())) {
                            others.add(Warehouse.text(noOrder, "noOrderNo") + "(无运单 "
                                    + Warehouse.text(noOrder, "scanPiece") + "件)");
                        }
                    }
                }
                if (!others.isEmpty()) {
                    parts.add(tray + "：" + String.join("、", others));
                }
            }
            return parts.isEmpty() ? null : String.join("；", parts);
        });

        server.register(CHECK_SUPPORT, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            JsonObject order = Warehouse.order(state, Warehouse.required(body, "billNo"));
            String trayNo = Warehouse.text(Warehouse.tray(state, Warehouse.required(body, "trayNo")), "trayNo");
            int trayType = Warehouse.flag(body, "trayType");
            String billNo = Warehouse.text(order, "billNo");
            if (Warehouse.trayRow(state, billNo, trayNo) != null) {
                throw Warehouse.refused("运单" + billNo + "已在托盘" + trayNo + "上");
            }
            checkWhole(trayNo, Warehouse.rowsOn(state, trayNo), Collections.singletonList(billNo), trayType == 0);

            JsonObject row = new JsonObject();
            row.addProperty("billNo", billNo);
            row.addProperty("trayNo", trayNo);
            row.addProperty("trayType", trayType);
            row.addProperty("goodsArea", Warehouse.text(order, "goodsArea"));
            row.addProperty("stowageNo", Warehouse.text(order, "stowageNo"));
            row.addProperty("createManName", Warehouse.text(user, "userName"));
            row.addProperty("createTime", FileEndpoints.now());
            state.addRow(State.TRAY_DETAILS, row);
            Warehouse.advance(order, "trayUpStatus", "已上托");
            Warehouse.record(state, user, billNo, "上托", "托盘" + trayNo + (trayType == 0 ? " 整托上托" : " 拆托上托"));
            return row;
        });

        server.register(VERIFY_FINAL_STOWAGE, request -> {
            request.requireMethod("GET");
            state.requireUser(request.token());
            String finalStowageNo = request.requireQuery("finalStowageNo").trim();
            if (finalStowageNo.isEmpty()) {
                throw new Fail(StubServer.BAD_REQUEST, "缺少参数: finalStowageNo");
            }
            if (state.find(State.FINAL_STOWAGES, "finalStowageNo", finalStowageNo) == null) {
                throw Warehouse.refused("终配舱不存在: " + finalStowageNo);
            }
            JsonObject order = Warehouse.order(state, request.requireQuery("billNo"));
            if (!finalStowageNo.equals(Warehouse.text(order, "finalStowageNo"))) {
                String actual = Warehouse.text(order, "finalStowageNo");
                throw Warehouse.refused("运单" + Warehouse.text(order, "billNo") + "不属于终配舱" + finalStowageNo
                        + (actual.isEmpty() ? "（未分配终配舱）" : "（属于" + actual + "）"));
            }
            return true;
        });

        server.register(GET_TRAY_LIST_BY_BILL_NO, request -> {
            request.requireMethod("GET");
            state.requireUser(request.token());
            JsonObject order = Warehouse.order(state, request.requireQuery("billNo"));
            JsonArray data = new JsonArray();
            for (JsonObject row : Warehouse.traysOf(state, Warehouse.text(order, "billNo"))) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"goodsArea", "stowageNo", "trayNo"}) {
                    item.addProperty(field, Warehouse.text(row, field));
                }
                data.add(item);
            }
            return data;
        });

        server.register(REPLACE_TRAY, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            String billNo = Warehouse.text(Warehouse.order(state, Warehouse.required(body, "billNo")), "billNo");
            String oldTrayNo = Warehouse.text(Warehouse.tray(state, Warehouse.required(body, "oldTrayNo")), "trayNo");
            String trayNo = Warehouse.text(Warehouse.tray(state, Warehouse.required(body, "trayNo")), "trayNo");
            int trayType = Warehouse.flag(body, "trayType");
            String goodsArea = State.string(body, "goodsArea") == null ? "" : State.string(body, "goodsArea").trim();
            if (oldTrayNo.equals(trayNo)) {
                throw Warehouse.refused("新托盘与原托盘相同: " + trayNo);
            }
            JsonObject row = Warehouse.trayRow(state, billNo, oldTrayNo);
            if (row == null) {
                throw Warehouse.refused("运单" + billNo + "不在托盘" + oldTrayNo + "上");
            }
            List<JsonObject> moving = trayType == 0 ? Warehouse.rowsOn(state, oldTrayNo) : Collections.singletonList(row);
            boolean whole = false;
            for (JsonObject moved : moving) {
                whole |= State.integer(moved, "trayType", 1) == 0;
            }
            checkWhole(trayNo, Warehouse.rowsOn(state, trayNo), billNos(moving), whole);

            JsonArray result = new JsonArray();
            for (JsonObject moved : moving) {
                String movedBill = Warehouse.text(moved, "billNo");
                JsonObject target = Warehouse.trayRow(state, movedBill, trayNo);
                if (target == null) {
                    moved.addProperty("trayNo", trayNo);
                    target = moved;
                } else {
                    state.removeRow(State.TRAY_DETAILS, moved);
                }
                if (!goodsArea.isEmpty()) {
                    target.addProperty("goodsArea", goodsArea);
                }
                result.add(target);
                Warehouse.record(state, user, movedBill, "换托", "托盘" + oldTrayNo + " 换到 " + trayNo
                        + (trayType == 0 ? "（整托）" : "（按运单）") + (goodsArea.isEmpty() ? "" : "，货区" + goodsArea));
            }
            return result;
        });

        server.register(LOWER_TRAY, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            String billNo = Warehouse.text(Warehouse.order(state, Warehouse.required(body, "billNo")), "billNo");
            String trayNo = Warehouse.text(Warehouse.tray(state, Warehouse.required(body, "trayNo")), "trayNo");
            JsonObject row = Warehouse.trayRow(state, billNo, trayNo);
            if (row == null) {
                throw Warehouse.refused("运单" + billNo + "不在托盘" + trayNo + "上");
            }
            state.removeRow(State.TRAY_DETAILS, row);
            Warehouse.record(state, user, billNo, "下托", "托盘" + trayNo + " 下托");
            return row;
        });

        server.register(ORDER_LOWER_TRAY, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            String billNo = Warehouse.text(Warehouse.order(state, request.bodyString("billNo")), "billNo");
            List<JsonObject> rows = Warehouse.traysOf(state, billNo);
            if (rows.isEmpty()) {
                throw Warehouse.refused("运单" + billNo + "不在任何托盘上");
            }
            JsonArray result = new JsonArray();
            for (JsonObject row : rows) {
                state.removeRow(State.TRAY_DETAILS, row);
                result.add(row);
            }
            Warehouse.record(state, user, billNo, "下托", "整票下托，托盘" + String.join(",", trayNos(rows)));
            return result;
        });
    }

    /**
     * Refuses (500) when the tray would hold a 整托 waybill together with another one: staying are
     * the rows already on the tray, arriving the waybills put on it, whole whether one of the
     * arriving rows is 整托.
     */
    private static void checkWhole(String trayNo, List<JsonObject> staying, List<String> arriving, boolean whole)
            throws Fail {
        Set<String> bills = new LinkedHashSet<>(arriving);
        for (JsonObject row : staying) {
            bills.add(Warehouse.text(row, "billNo"));
        }
        if (bills.size() == 1) {
            return;
        }
        for (JsonObject row : staying) {
            if (State.integer(row, "trayType", 1) == 0) {
                throw Warehouse.refused("托盘" + trayNo + "已被运单" + Warehouse.text(row, "billNo") + "整托占用");
            }
        }
        if (whole) {
            throw Warehouse.refused("托盘" + trayNo + "上已有其他运单，不能整托");
        }
    }

    private static List<String> trayNos(List<JsonObject> rows) {
        List<String> result = new ArrayList<>();
        for (JsonObject row : rows) {
            result.add(Warehouse.text(row, "trayNo"));
        }
        return result;
    }

    private static List<String> billNos(List<JsonObject> rows) {
        List<String> result = new ArrayList<>();
        for (JsonObject row : rows) {
            result.add(Warehouse.text(row, "billNo"));
        }
        return result;
    }
}
