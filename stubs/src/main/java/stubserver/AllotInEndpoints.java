package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend (not served here). Transfer in with per-line
 * verification (调拨入库, ui/dbrk/DBRKActivity and VerifyActivity). Transfers and lines: see
 * {@link AllotEndpoints}; the trays received for a line are "allotInTrays" rows {guid,
 * allotDetailGuid, allotDetailNo, trayNo, comeCount, goodsArea, createManName, createTime}.
 * Receiving is possible only while the transfer is 已出库 (out, not yet in).
 *
 * - GET /scanAllotDetail/getAllotDetailInfoByAllotNo?allotNo: the lines as DBRKResponse {guid,
 *   allotDetailNo, remark, sendCount, comeCount (texts), colorFlag "1" when they differ else "0",
 *   cabinetFlag 0 = 一键倒柜 possible / 1 = done}. 500 unknown, or still 待出库.
 * - GET /scanAllotDetail/getAllotDetailInfoById?guid: one line as DBRKResponse. 500 unknown.
 * - POST /scanAllot/lightTouchInvertedCabinet {allotDetailNo} (一键倒柜): takes in whatever is
 *   missing at once (comeCount becomes sendCount), cabinetFlag 1. 500 unknown line, transfer not
 *   已出库, already done.
 * - GET /scanTrayDetail/getList?stowageNo (the app sends the line's allotDetailNo): the line's
 *   received trays as ScanTrayResponse {guid, trayNo, comeCount (text), goodsArea}. 400 empty;
 *   500 unknown line.
 * - POST /scanAllot/saveAllotIn {guid (the line's), allotDetailNo, trayNo, comeCount, goodsArea}:
 *   adds a received tray. 400 missing field, comeCount not a whole number ≥ 1; 500 unknown line,
 *   allotDetailNo not that line's, transfer not 已出库, unknown tray, tray already on the line.
 * - POST /scanTrayDetail/deleteTray {guid (the line's), trayNoList}: removes received trays. 400
 *   empty list; 500 unknown line, transfer not 已出库, a tray not on the line.
 * - POST /oms/scanAllotVehicle/pdaFinishAllot {transNo} (the allotNo): status 已入库. 500 unknown,
 *   still 待出库, already 已入库.
 * All need a valid token (401).
 */
final class AllotInEndpoints {

    static final String GET_ALLOT_DETAIL_INFO_BY_ALLOT_NO = "/scanAllotDetail/getAllotDetailInfoByAllotNo";
    static final String GET_ALLOT_DETAIL_INFO_BY_ID = "/scanAllotDetail/getAllotDetailInfoById";
    static final String LIGHT_TOUCH_INVERTED_CABINET = "/scanAllot/lightTouchInvertedCabinet";
    static final String GET_LIST = "/scanTrayDetail/getList";
    static final String SAVE_ALLOT_IN = "/scanAllot/saveAllotIn";
    static final String DELETE_TRAY = "/scanTrayDetail/deleteTray";
    static final String PDA_FINISH_ALLOT = "/oms/scanAllotVehicle/pdaFinishAllot";

    private AllotInEndpoints() {
    }

    static void register(StubServer server) {
        final State state = server.state();

        server.register(GET_ALLOT_DETAIL_INFO_BY_ALLOT_NO, request -> {
            request.requireMethod("GET");
            state.requireUser(request.token());
            JsonObject allot = AllotEndpoints.allot(state, request.query("allotNo"));
            if (AllotEndpoints.WAITING_OUT.equals(AllotEndpoints.status(allot))) {
                throw Warehouse.refused("调拨单" + AllotEndpoints.no(allot) + "未出库完成，不能入库");
            }
            JsonArray data = new JsonArray();
            for (JsonObject line : AllotEndpoints.lines(state, allot)) {
                data.add(inLine(state, line));
            }
            return data;
        });

        server.register(GET_ALLOT_DETAIL_INFO_BY_ID, request -> {
            request.requireMethod("GET");
            state.requireUser(request.token());
            return inLine(state, line(state, "guid", request.query("guid")));
        });

        server.register(LIGHT_TOUCH_INVERTED_CABINET, request -> {
            request.requireMethod("POST");
            state.requireUser(request.token());
            JsonObject line = line(state, "allotDetailNo", request.bodyString("allotDetailNo"));
            receiving(state, line);
            if (State.integer(line, "cabinetFlag", 0) == 1) {
                throw Warehouse.refused("调拨明细" + Warehouse.text(line, "allotDetailNo") + "已一键倒柜");
            }
            int missing = AllotEndpoints.sendCount(state, line) - AllotEndpoints.comeCount(state, line);
            line.addProperty("invertedCount", State.integer(line, "invertedCount", 0) + Math.max(missing, 0));
            line.addProperty("cabinetFlag", 1);
            return inLine(state, line);
        });

        server.register(GET_LIST, request -> {
            request.requireMethod("GET");
            state.requireUser(request.token());
            JsonObject line = line(state, "allotDetailNo", request.query("stowageNo"));
            JsonArray data = new JsonArray();
            for (JsonObject tray : trays(state, line)) {
                JsonObject item = new JsonObject();
                item.addProperty("guid", Warehouse.text(tray, "guid"));
                item.addProperty("trayNo", Warehouse.text(tray, "trayNo"));
                item.addProperty("comeCount", String.valueOf(State.integer(tray, "comeCount", 0)));
                item.addProperty("goodsArea", Warehouse.text(tray, "goodsArea"));
                data.add(item);
            }
            return data;
        });

        server.register(SAVE_ALLOT_IN, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            String guid = Warehouse.required(body, "guid");
            String allotDetailNo = Warehouse.required(body, "allotDetailNo");
            String trayCode = Warehouse.required(body, "trayNo");
            int comeCount = Warehouse.whole(State.string(body, "comeCount"), "comeCount", 1);
            String goodsArea = Warehouse.required(body, "goodsArea");
            JsonObject line = line(state, "guid", guid);
            if (!allotDetailNo.equals(Warehouse.text(line, "allotDetailNo"))) {
                throw Warehouse.refused("调拨明细" + allotDetailNo + "与" + guid + "不符");
            }
            receiving(state, line);
            String trayNo = Warehouse.text(Warehouse.tray(state, trayCode), "trayNo");
            if (tray(state, line, trayNo) != null) {
                throw Warehouse.refused("托盘" + trayNo + "已存在，无需重复绑定");
            }
            JsonObject row = new JsonObject();
            row.addProperty("guid", state.newId("AI"));
            row.addProperty("allotDetailGuid", guid);
            row.addProperty("allotDetailNo", allotDetailNo);
            row.addProperty("trayNo", trayNo);
            row.addProperty("comeCount", comeCount);
            row.addProperty("goodsArea", goodsArea);
            row.addProperty("createManName", Warehouse.text(user, "userName"));
            row.addProperty("createTime", FileEndpoints.now());
            state.addRow(State.ALLOT_IN_TRAYS, row);
            return row;
        });

        server.register(DELETE_TRAY, request -> {
            request.requireMethod("POST");
            state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            String guid = Warehouse.required(body, "guid");
            List<String> trayNos = Warehouse.texts(body, "trayNoList", "请选择托盘: trayNoList");
            JsonObject line = line(state, "guid", guid);
            receiving(state, line);
            List<JsonObject> removing = new ArrayList<>();
            for (String trayNo : trayNos) {
                JsonObject tray = tray(state, line, trayNo);
                if (tray == null) {
                    throw Warehouse.refused("托盘" + trayNo + "不在调拨明细" + Warehouse.text(line, "allotDetailNo") + "中");
                }
                removing.add(tray);
            }
            for (JsonObject tray : removing) {
                state.removeRow(State.ALLOT_IN_TRAYS, tray);
            }
            return inLine(state, line);
        });

        server.register(PDA_FINISH_ALLOT, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject allot = AllotEndpoints.allot(state, request.bodyString("transNo"));
            String status = AllotEndpoints.status(allot);
            if (AllotEndpoints.WAITING_OUT.equals(status)) {
                throw Warehouse.refused("调拨单" + AllotEndpoints.no(allot) + "未出库完成");
            }
            if (AllotEndpoints.IN.equals(status)) {
                throw Warehouse.refused("调拨单" + AllotEndpoints.no(allot) + "已入库完成");
            }
            allot.addProperty("status", AllotEndpoints.IN);
            allot.addProperty("inTime", FileEndpoints.now());
            allot.addProperty("inManName", Warehouse.text(user, "userName"));
            return allot;
        });
    }

    /** The line whose field is value; 400 when empty, 500 when unknown. */
    private static JsonObject line(State state, String field, String value) throws Fail {
        return Warehouse.row(state, State.ALLOT_DETAILS, field, value, "调拨明细");
    }

    /** 500 unless the line's transfer is 已出库 (out and not yet in). */
    private static void receiving(State state, JsonObject line) throws Fail {
        JsonObject allot = AllotEndpoints.allot(state, Warehouse.text(line, "allotNo"));
        String status = AllotEndpoints.status(allot);
        if (!AllotEndpoints.OUT.equals(status)) {
            throw Warehouse.refused("调拨单" + AllotEndpoints.no(allot) + status + "，不能入库操作");
        }
    }

    private static List<JsonObject> trays(State state, JsonObject line) {
        return state.findAll(State.ALLOT_IN_TRAYS, "allotDetailGuid", Warehouse.text(line, "guid"));
    }

    private static JsonObject tray(State state, JsonObject line, String trayNo) {
        for (JsonObject tray : trays(state, line)) {
            if (trayNo.equals(Warehouse.text(tray, "trayNo"))) {
                return tray;
            }
        }
        return null;
    }

    /** A line as DBRKResponse (bean/response/DBRKResponse.kt). */
    private static JsonObject inLine(State state, JsonObject line) {
        int send = AllotEndpoints.sendCount(state, line);
        int come = AllotEndpoints.comeCount(state, line);
        JsonObject data = new JsonObject();
        data.addProperty("guid", Warehouse.text(line, "guid"));
        data.addProperty("allotDetailNo", Warehouse.text(line, "allotDetailNo"));
        data.addProperty("colorFlag", send == come ? "0" : "1");
        data.addProperty("comeCount", String.valueOf(come));
        data.addProperty("sendCount", String.valueOf(send));
        data.addProperty("cabinetFlag", State.integer(line, "cabinetFlag", 0));
        data.addProperty("remark", Warehouse.text(line, "remark"));
        return data;
    }
}
