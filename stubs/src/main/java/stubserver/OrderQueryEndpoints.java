package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend (not served here). Waybill query
 * (ui/order/OrderQueryActivity; network/ApiService.kt getOrder, getOperationRecord;
 * bean/response/OrderQueryResponse.kt, OrderNode.kt, TrayDetail.kt, OrderRecodeResponse.kt).
 *
 * - GET /bussOrder/getOrder?billNo: OrderQueryResponse from the "orders" row: billNo,
 *   customerBillNo, customerNo, salesmanName, productName, fbaNo (null when the row has none),
 *   piece (text), status, stowageNo, finalStowageNo ("" when none); trayDetailList = the waybill's
 *   "trayDetails" rows {billNo, goodsArea, stowageNo, trayNo}; trayNo = those tray numbers joined
 *   with ","; orderNodeList computed from the state (see {@link #nodes}).
 * - POST /oms/bussOrder/getOperationRecord {billNo}: the waybill's "operationRecords" rows, newest
 *   first, each {createManName, operationRecord, operationType, createTime}; [] when none.
 * Both: no billNo 400, unknown waybill 500, no valid token 401.
 */
final class OrderQueryEndpoints {

    static final String GET_ORDER = "/bussOrder/getOrder";
    static final String GET_OPERATION_RECORD = "/oms/bussOrder/getOperationRecord";

    private static final String[] ORDER_STRINGS = {
            "billNo", "customerBillNo", "customerNo", "finalStowageNo", "salesmanName", "status", "stowageNo"
    };

    private OrderQueryEndpoints() {
    }

    static void register(StubServer server) {
        final State state = server.state();

        server.register(GET_ORDER, request -> {
            request.requireMethod("GET");
            state.requireUser(request.token());
            JsonObject order = Warehouse.order(state, request.requireQuery("billNo"));
            JsonObject data = new JsonObject();
            for (String field : ORDER_STRINGS) {
                data.addProperty(field, Warehouse.text(order, field));
            }
            data.addProperty("fbaNo", State.string(order, "fbaNo"));
            data.addProperty("productName", State.string(order, "productName"));
            data.addProperty("piece", String.valueOf(State.integer(order, "piece", 0)));
            JsonArray trays = new JsonArray();
            List<String> trayNos = new ArrayList<>();
            for (JsonObject row : Warehouse.traysOf(state, Warehouse.text(order, "billNo"))) {
                JsonObject tray = new JsonObject();
                for (String field : new String[]{"billNo", "goodsArea", "stowageNo", "trayNo"}) {
                    tray.addProperty(field, Warehouse.text(row, field));
                }
                trays.add(tray);
                trayNos.add(Warehouse.text(row, "trayNo"));
            }
            data.add("trayDetailList", trays);
            data.addProperty("trayNo", String.join(",", trayNos));
            data.add("orderNodeList", nodes(state, order));
            return data;
        });

        server.register(GET_OPERATION_RECORD, request -> {
            request.requireMethod("POST");
            state.requireUser(request.token());
            JsonObject order = Warehouse.order(state, request.bodyString("billNo"));
            JsonArray data = new JsonArray();
            for (JsonObject row : Warehouse.reversed(
                    state.findAll(State.OPERATION_RECORDS, "billNo", Warehouse.text(order, "billNo")))) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"createManName", "operationRecord", "operationType", "createTime"}) {
                    item.addProperty(field, Warehouse.text(row, field));
                }
                data.add(item);
            }
            return data;
        });
    }

    /**
     * The status timeline: parent "入库" with 预报 / 到货 / 上托 / 查货, parent "出库" with 贴标 /
     * 快递扫描 / 配载. Child status 0 未激活, 1 已激活 (partly done), 2 已完成:
     * 预报 always 2; 到货 from scanComePiece vs piece; 上托 2 when on a tray or trayUpStatus 1;
     * 查货 2 when inspectionStatus 1, 1 when some sub-order has an inspection record;
     * 贴标 2 when labelScanStatus 1 or a service number is bound; 快递扫描 2 when
     * expressScanStatus 1, 1 when some sub-order is bound; 配载 2 when finalStowageNo is set.
     * A parent is 2 when all its children are, 1 when any is started. A child's updateManName /
     * updateTime come from the latest operation record of the same operationType (null if none).
     */
    private static JsonArray nodes(State state, JsonObject order) {
        String billNo = Warehouse.text(order, "billNo");
        int piece = State.integer(order, "piece", 0);
        int come = State.integer(order, "scanComePiece", 0);
        int arrival = come <= 0 ? 0 : come < piece ? 1 : 2;
        int tray = !Warehouse.traysOf(state, billNo).isEmpty() || State.integer(order, "trayUpStatus", 0) == 1 ? 2 : 0;
        int inspection = State.integer(order, "inspectionStatus", 0) == 1 ? 2
                : Warehouse.inspectedSubs(state, billNo) > 0 ? 1 : 0;
        int label = State.integer(order, "labelScanStatus", 0) == 1
                || !Warehouse.text(order, "serviceNo").isEmpty() ? 2 : 0;
        int express = State.integer(order, "expressScanStatus", 0) == 1 ? 2
                : Warehouse.boundSubs(state, billNo) > 0 ? 1 : 0;
        int stowage = Warehouse.text(order, "finalStowageNo").isEmpty() ? 0 : 2;

        JsonArray nodes = new JsonArray();
        group(state, nodes, billNo, "入库", new String[]{"预报", "到货", "上托", "查货"},
                new int[]{2, arrival, tray, inspection});
        group(state, nodes, billNo, "出库", new String[]{"贴标", "快递扫描", "配载"},
                new int[]{label, express, stowage});
        return nodes;
    }

    private static void group(State state, JsonArray nodes, String billNo, String name, String[] children,
                              int[] statuses) {
        boolean all = true;
        boolean any = false;
        for (int status : statuses) {
            all &= status == 2;
            any |= status > 0;
        }
        nodes.add(node(1, name, all ? 2 : any ? 1 : 0, null));
        for (int i = 0; i < children.length; i++) {
            JsonObject last = null;
            for (JsonObject record : state.findAll(State.OPERATION_RECORDS, "billNo", billNo)) {
                if (children[i].equals(State.string(record, "operationType"))) {
                    last = record;
                }
            }
            nodes.add(node(0, children[i], statuses[i], last));
        }
    }

    private static JsonObject node(int isParent, String name, int status, JsonObject record) {
        JsonObject node = new JsonObject();
        node.addProperty("isParent", isParent);
        node.addProperty("nodeName", name);
        node.addProperty("status", status);
        node.addProperty("updateManName", record == null ? null : State.string(record, "createManName"));
        node.addProperty("updateCompanyName", (String) null);
        node.addProperty("updateTime", record == null ? null : State.string(record, "createTime"));
        return node;
    }
}
