package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend (not served here). The container of a final stowage:
 * add to / take from it (装柜补单 / 装柜落货, ui/zgbd_lh/ZGBDLHActivity; the routing is that of
 * di/domain/impl/AddScanFinalStowageCall.kt and RemoveScanFinalStowageCall.kt), finish loading
 * with photos (装柜完成, ui/ZGWCActivity), container exchange (换柜登记, ui/HGDJActivity).
 * Model: see {@link Stowage}; the counters addPiece (补单件数) and dropPiece (落货件数) of the stowage
 * are answered as ZGWCResponse.singlePiece / dropGoodsPiece.
 *
 * - GET /scanFinalStowage/getExitsScanFinalStowageByNo?finalStowageNo: BDLHDataResponse
 *   {finalStowageNo}. 500 unknown, or already 已装柜 (nothing may be added or taken).
 * - POST /oms/scanFinalStowage/addScanFinalStowage {finalStowageNo, orderSubNoList}: puts each
 *   sub-order (number or FBA box number) into the stowage (its own finalStowageNo), addPiece +1
 *   each. 400 empty list; 500 unknown/已装柜 stowage, unknown sub-order, sub-order already in it.
 * - POST /oms/scanFinalStowage/addScanFinalStowageWholeTicket {finalStowageNo, billNoList}: puts each
 *   waybill (any of its numbers, see Stowage.match) into the stowage, loaded (rows loadFlag 1,
 *   scanLoadingFinalFlag 2); its sub-orders follow it; addPiece + its pieces. A waybill of another
 *   stowage moves, unless that one is 已装柜. 400 empty list; 500 unknown waybill, already in it.
 * - POST /oms/scanFinalStowage/removeScanFinalStowage {finalStowageNo, orderSubNoList}: takes each
 *   sub-order out (its finalStowageNo ""), dropPiece +1 each. 500 a sub-order not in the stowage.
 * - POST /oms/scanFinalStowage/removeScanFinalStowageWholeTicket {finalStowageNo, billNoList}: takes
 *   each waybill out (finalStowageNo "", no longer loaded; sub-orders put into another stowage on
 *   their own stay there), dropPiece + its pieces that were in. 500 a waybill not in the stowage.
 * - POST /oms/scanFinalStowage/removeScanFinalStowageByPiece {finalStowageNo, piece}: dropPiece +
 *   piece without naming goods. 400 piece not a whole number ≥ 1; 500 more than the pieces still
 *   in the stowage (Stowage.piecesIn minus earlier drops by piece).
 * - GET /scanFinalStowage/getPickNoByFinalStowageNo?finalStowageNo: ZGWCResponse {finalStowageNo,
 *   pickNo, cabinetNo (null when none), singlePiece, dropGoodsPiece}. 500 unknown.
 * - POST /scanFinalStowage/finishLoading {finalStowageNo, enclosureList}: status 已装柜 with the
 *   photos. 400 no photos; 500 unknown, already 已装柜, or a waybill of it not fully loaded.
 * - GET /scanFinalStowage/getExchangePickNoByStowageNo?finalStowageNo: ZGWCResponse; 500 unknown or
 *   已装柜.
 * - POST /scanFinalStowage/exchangeScanFinalStowage {finalStowageNo, finalStowageNoNew}: moves every
 *   waybill (and sub-order put in on its own) of the old stowage to the new one; their scan and
 *   loading state goes with them. 500 same number, unknown or 已装柜 stowage, air and non-air mixed,
 *   nothing in the old stowage.
 * Every change adds an operation record to the waybills concerned. All need a valid token (401).
 */
final class ContainerEndpoints {

    static final String GET_EXITS_SCAN_FINAL_STOWAGE_BY_NO = "/scanFinalStowage/getExitsScanFinalStowageByNo";
    static final String ADD_SCAN_FINAL_STOWAGE = "/oms/scanFinalStowage/addScanFinalStowage";
    static final String ADD_SCAN_FINAL_STOWAGE_WHOLE_TICKET = "/oms/scanFinalStowage/addScanFinalStowageWholeTicket";
    static final String REMOVE_SCAN_FINAL_STOWAGE = "/oms/scanFinalStowage/removeScanFinalStowage";
    static final String REMOVE_SCAN_FINAL_STOWAGE_WHOLE_TICKET = "/oms/scanFinalStowage/removeScanFinalStowageWholeTicket";
    static final String REMOVE_SCAN_FINAL_STOWAGE_BY_PIECE = "/oms/scanFinalStowage/removeScanFinalStowageByPiece";
    static final String GET_PICK_NO_BY_FINAL_STOWAGE_NO = "/scanFinalStowage/getPickNoByFinalStowageNo";
    static final String FINISH_LOADING = "/scanFinalStowage/finishLoading";
    static final String GET_EXCHANGE_PICK_NO_BY_STOWAGE_NO = "/scanFinalStowage/getExchangePickNoByStowageNo";
    static final String EXCHANGE_SCAN_FINAL_STOWAGE = "/scanFinalStowage/exchangeScanFinalStowage";

    private ContainerEndpoints() {
    }

    static void register(StubServer server) {
        final State state = server.state();

        server.register(GET_EXITS_SCAN_FINAL_STOWAGE_BY_NO, request -> {
            request.requireMethod("GET");
            state.requireUser(request.token());
            JsonObject stowage = Stowage.open(state, request.query("finalStowageNo"), null);
            JsonObject data = new JsonObject();
            data.addProperty("finalStowageNo", Stowage.no(stowage));
            return data;
        });

        server.register(ADD_SCAN_FINAL_STOWAGE, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            List<String> codes = Warehouse.texts(body, "orderSubNoList", "请扫描子单号: orderSubNoList");
            JsonObject stowage = Stowage.open(state, State.string(body, "finalStowageNo"), null);
            String no = Stowage.no(stowage);
            List<JsonObject> subs = new ArrayList<>();
            for (String code : codes) {
                JsonObject sub = Warehouse.sub(state, code);
                if (no.equals(Stowage.subStowage(state, sub))) {
                    throw Warehouse.refused("子单" + Warehouse.text(sub, "billNoSub") + "已在终配舱" + no);
                }
                subs.add(sub);
            }
            for (JsonObject sub : subs) {
                sub.addProperty("finalStowageNo", no);
                Stowage.add(stowage, "addPiece", 1);
                Warehouse.record(state, user, Warehouse.text(sub, "billNo"), "装柜补单",
                        "子单" + Warehouse.text(sub, "billNoSub") + " 补入终配舱" + no);
            }
            return Stowage.summary(stowage);
        });

        server.register(ADD_SCAN_FINAL_STOWAGE_WHOLE_TICKET, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            List<String> codes = Warehouse.texts(body, "billNoList", "请扫描运单号: billNoList");
            JsonObject stowage = Stowage.open(state, State.string(body, "finalStowageNo"), null);
            String no = Stowage.no(stowage);
            List<JsonObject> orders = new ArrayList<>();
            for (String code : codes) {
                JsonObject order = Stowage.matchOrFail(state, code);
                String billNo = Warehouse.text(order, "billNo");
                String current = Warehouse.text(order, "finalStowageNo");
                if (no.equals(current)) {
                    throw Warehouse.refused("运单" + billNo + "已在终配舱" + no);
                }
                JsonObject other = current.isEmpty() ? null : state.find(State.FINAL_STOWAGES, "finalStowageNo", current);
                if (other != null && Stowage.isLoaded(other)) {
                    throw Warehouse.refused("运单" + billNo + "属于已装柜完成的终配舱" + current);
                }
                if (!orders.contains(order)) {
                    orders.add(order);
                }
            }
            for (JsonObject order : orders) {
                String billNo = Warehouse.text(order, "billNo");
                String from = Warehouse.text(order, "finalStowageNo");
                order.addProperty("finalStowageNo", no);
                for (JsonObject sub : Warehouse.subsOf(state, billNo)) {
                    sub.remove("finalStowageNo");
                }
                Stowage.complete(state, order, Stowage.LOAD_FLAG);
                Stowage.add(stowage, "addPiece", Stowage.piecesIn(state, order, no));
                Warehouse.record(state, user, billNo, "装柜补单", "整票补入终配舱" + no
                        + (from.isEmpty() ? "" : "（原终配舱" + from + "）"));
            }
            return Stowage.summary(stowage);
        });

        server.register(REMOVE_SCAN_FINAL_STOWAGE, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            List<String> codes = Warehouse.texts(body, "orderSubNoList", "请扫描子单号: orderSubNoList");
            JsonObject stowage = Stowage.open(state, State.string(body, "finalStowageNo"), null);
            String no = Stowage.no(stowage);
            List<JsonObject> subs = new ArrayList<>();
            for (String code : codes) {
                JsonObject sub = Warehouse.sub(state, code);
                if (!no.equals(Stowage.subStowage(state, sub))) {
                    throw Warehouse.refused("子单" + Warehouse.text(sub, "billNoSub") + "不在终配舱" + no);
                }
                subs.add(sub);
            }
            for (JsonObject sub : subs) {
                sub.addProperty("finalStowageNo", "");
                Stowage.add(stowage, "dropPiece", 1);
                Warehouse.record(state, user, Warehouse.text(sub, "billNo"), "装柜落货",
                        "子单" + Warehouse.text(sub, "billNoSub") + " 从终配舱" + no + "落货");
            }
            return Stowage.summary(stowage);
        });

        server.register(REMOVE_SCAN_FINAL_STOWAGE_WHOLE_TICKET, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            List<String> codes = Warehouse.texts(body, "billNoList", "请扫描运单号: billNoList");
            JsonObject stowage = Stowage.open(state, State.string(body, "finalStowageNo"), null);
            String no = Stowage.no(stowage);
            List<JsonObject> orders = new ArrayList<>();
            for (String code : codes) {
                JsonObject order = Stowage.matchOrFail(state, code);
                if (!no.equals(Warehouse.text(order, "finalStowageNo"))) {
                    throw Warehouse.refused("运单" + Warehouse.text(order, "billNo") + "不在终配舱" + no);
                }
                if (!orders.contains(order)) {
                    orders.add(order);
                }
            }
            for (JsonObject order : orders) {
                String billNo = Warehouse.text(order, "billNo");
                int pieces = Stowage.piecesIn(state, order, no);
                order.addProperty("finalStowageNo", "");
                order.remove("scanLoadingFinalFlag");
                for (JsonObject sub : Warehouse.subsOf(state, billNo)) {
                    String own = State.string(sub, "finalStowageNo");
                    if (own != null && (own.isEmpty() || own.equals(no))) {
                        sub.remove("finalStowageNo");
                    }
                }
                for (JsonObject row : Warehouse.traysOf(state, billNo)) {
                    row.remove(Stowage.LOAD_FLAG);
                }
                Stowage.add(stowage, "dropPiece", pieces);
                Warehouse.record(state, user, billNo, "装柜落货", "整票从终配舱" + no + "落货 " + pieces + "件");
            }
            return Stowage.summary(stowage);
        });

        server.register(REMOVE_SCAN_FINAL_STOWAGE_BY_PIECE, request -> {
            request.requireMethod("POST");
            state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            int piece = Warehouse.whole(State.string(body, "piece"), "piece", 1);
            JsonObject stowage = Stowage.open(state, State.string(body, "finalStowageNo"), null);
            int left = Stowage.piecesIn(state, stowage) - State.integer(stowage, "dropByPiece", 0);
            if (piece > left) {
                throw Warehouse.refused("落货件数" + piece + "超过终配舱" + Stowage.no(stowage) + "内的件数" + Math.max(left, 0));
            }
            Stowage.add(stowage, "dropPiece", piece);
            Stowage.add(stowage, "dropByPiece", piece);
            return Stowage.summary(stowage);
        });

        server.register(GET_PICK_NO_BY_FINAL_STOWAGE_NO, request -> {
            request.requireMethod("GET");
            state.requireUser(request.token());
            return Stowage.summary(Stowage.find(state, request.query("finalStowageNo"), null));
        });

        server.register(FINISH_LOADING, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            Warehouse.required(body, "finalStowageNo");
            JsonArray enclosures = Warehouse.enclosures(body, user, "请上传装柜完成照片");
            JsonObject stowage = Stowage.open(state, State.string(body, "finalStowageNo"), null);
            String no = Stowage.no(stowage);
            List<String> waiting = new ArrayList<>();
            for (JsonObject order : Stowage.orders(state, stowage)) {
                if (Stowage.progress(state, order, Stowage.LOAD_FLAG) != 2) {
                    waiting.add(Warehouse.text(order, "billNo"));
                }
            }
            if (!waiting.isEmpty()) {
                throw Warehouse.refused("终配舱" + no + "还有" + waiting.size() + "票运单未装柜: " + String.join(",", waiting));
            }
            Warehouse.own(enclosures, no);
            stowage.addProperty("status", Stowage.LOADED);
            stowage.addProperty("finishTime", FileEndpoints.now());
            stowage.addProperty("finishManName", Warehouse.text(user, "userName"));
            stowage.add("finishEnclosureList", enclosures);
            for (JsonObject order : Stowage.orders(state, stowage)) {
                Warehouse.record(state, user, Warehouse.text(order, "billNo"), "装柜完成", "终配舱" + no + " 装柜完成");
            }
            return Stowage.summary(stowage);
        });

        server.register(GET_EXCHANGE_PICK_NO_BY_STOWAGE_NO, request -> {
            request.requireMethod("GET");
            state.requireUser(request.token());
            return Stowage.summary(Stowage.open(state, request.query("finalStowageNo"), null));
        });

        server.register(EXCHANGE_SCAN_FINAL_STOWAGE, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            String oldNo = Warehouse.required(body, "finalStowageNo");
            String newNo = Warehouse.required(body, "finalStowageNoNew");
            if (oldNo.equals(newNo)) {
                throw Warehouse.refused("新旧终配舱相同: " + oldNo);
            }
            JsonObject from = Stowage.open(state, oldNo, null);
            JsonObject to = Stowage.open(state, newNo, null);
            if (Stowage.isAir(from) != Stowage.isAir(to)) {
                throw Warehouse.refused("空运与非空运终配舱不能互换: " + oldNo + " / " + newNo);
            }
            List<JsonObject> orders = Stowage.orders(state, from);
            List<JsonObject> subs = state.findAll(State.ORDER_SUBS, "finalStowageNo", oldNo);
            if (orders.isEmpty() && subs.isEmpty()) {
                throw Warehouse.refused("终配舱" + oldNo + "没有可换柜的货物");
            }
            for (JsonObject order : orders) {
                order.addProperty("finalStowageNo", newNo);
                Warehouse.record(state, user, Warehouse.text(order, "billNo"), "换柜", "终配舱" + oldNo + " 换柜到 " + newNo);
            }
            for (JsonObject sub : subs) {
                sub.addProperty("finalStowageNo", newNo);
                Warehouse.record(state, user, Warehouse.text(sub, "billNo"), "换柜",
                        "子单" + Warehouse.text(sub, "billNoSub") + " 终配舱" + oldNo + " 换柜到 " + newNo);
            }
            JsonObject data = new JsonObject();
            data.addProperty("finalStowageNo", oldNo);
            data.addProperty("finalStowageNoNew", newNo);
            data.addProperty("billCount", orders.size());
            data.addProperty("subCount", subs.size());
            return data;
        });
    }
}
