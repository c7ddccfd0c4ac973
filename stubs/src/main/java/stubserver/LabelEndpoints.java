package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the app's backend (not served here). Binding carrier numbers: label
 * scan (ui/TBSMActivity; getLabelOrder, scanUPSOrFedExOrder; bean/response/TBSMResponse.kt,
 * bean/request/ScanUPSRequest.kt) and express scan-bind (ui/scan/ScanBindActivity;
 * getOrderInfoByServiceNoSub, scanBindFbaSubNo; bean/response/ScanBindResponse.kt).
 *
 * Label scan, a waybill ↔ its UPS/FedEx service number (orders.serviceNo):
 * - GET /bussOrder/getLabelOrder?billNo: TBSMResponse {billNo, customerBillNo, piece (text),
 *   goodsArea}.
 * - POST /bussOrder/scanUPSOrFedExOrder {billNo, serviceNo, secondFlag}: binds the number and
 *   answers code 200 / message "success" (the screen compares the message, ignoring case); the
 *   waybill's labelScanStatus 0 becomes 1 (status "已贴标", 待贴标扫描 tile). When the waybill
 *   already has a service number and secondFlag is 0, nothing changes and the answer is code 200
 *   with the question "运单…已绑定服务商单号…，是否重新绑定为…?" as message: the screen shows it and,
 *   on OK, sends again with secondFlag 1, which replaces the number. 400: missing field, secondFlag
 *   not 0/1; 500: unknown waybill, or the service number is bound to another waybill.
 *
 * Express scan-bind, a sub-order ↔ its own service number (orderSubs.serviceNoSub, scanBindFlag):
 * - POST /bussOrderSub/getOrderInfoByServiceNoSub {billNoSub} (a sub-order number or its FBA box
 *   number): every sub-order of that waybill, table order, as ScanBindResponse {billNo, billNoSub,
 *   scanBindFlag 0 待扫描 / 1 已扫描, fbaNoSub, scanFbaNo (the FBA box number, else billNoSub),
 *   serviceNo (the waybill's, from the label scan), serviceNoSub ("" when unbound)}.
 * - POST /bussOrderSub/scanBindFbaSubNo {billNoSub, serviceNoSub, againBinding}: binds and answers
 *   code 200 with data "子单… 已绑定 …（运单… 已绑定n/m）" (shown in tvLastRecode). When every
 *   sub-order of the waybill is bound, its expressScanStatus 0 becomes 1 (status "已绑定", 待快递扫描
 *   tile). A sub-order already bound with againBinding 0 answers code 201 with the question as
 *   message and changes nothing; the screen asks and sends again with againBinding 1, which
 *   replaces the number. Refusals are code 500, the only failure code MenuViewModel.scanBindFbaSubNo
 *   reports (unknown sub-order; service number bound to another sub-order); a missing field or
 *   againBinding not 0/1 is 400, which the app ignores silently.
 */
final class LabelEndpoints {

    static final String GET_LABEL_ORDER = "/bussOrder/getLabelOrder";
    static final String SCAN_UPS_OR_FEDEX_ORDER = "/bussOrder/scanUPSOrFedExOrder";
    static final String GET_ORDER_INFO_BY_SERVICE_NO_SUB = "/bussOrderSub/getOrderInfoByServiceNoSub";
    static final String SCAN_BIND_FBA_SUB_NO = "/bussOrderSub/scanBindFbaSubNo";

    /** The code of the "already bound, bind again?" answer (ui/scan/ScanBindActivity checks it). */
    static final int ALREADY_BOUND = 201;

    private LabelEndpoints() {
    }

    static void register(StubServer server) {
        final State state = server.state();

        server.register(GET_LABEL_ORDER, request -> {
            request.requireMethod("GET");
            state.requireUser(request.token());
            JsonObject order = Warehouse.order(state, request.requireQuery("billNo"));
            JsonObject data = new JsonObject();
            for (String field : new String[]{"billNo", "customerBillNo", "goodsArea"}) {
                data.addProperty(field, Warehouse.text(order, field));
            }
            data.addProperty("piece", String.valueOf(State.integer(order, "piece", 0)));
            return data;
        });

        server.register(SCAN_UPS_OR_FEDEX_ORDER, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            String key = Warehouse.required(body, "billNo");
            String serviceNo = Warehouse.required(body, "serviceNo");
            int secondFlag = Warehouse.flag(body, "secondFlag");
            JsonObject order = Warehouse.order(state, key);
            String billNo = Warehouse.text(order, "billNo");
            for (JsonObject other : state.findAll(State.ORDERS, "serviceNo", serviceNo)) {
                if (other != order) {
                    throw Warehouse.refused("服务商单号" + serviceNo + "已绑定运单" + Warehouse.text(other, "billNo"));
                }
            }
            String old = Warehouse.text(order, "serviceNo");
            if (!old.isEmpty() && secondFlag == 0) {
                return new StubServer.Answer(StubServer.OK,
                        "运单" + billNo + "已绑定服务商单号" + old + "，是否重新绑定为" + serviceNo + "?", null);
            }
            order.addProperty("serviceNo", serviceNo);
            Warehouse.advance(order, "labelScanStatus", "已贴标");
            Warehouse.record(state, user, billNo, "贴标", "绑定服务商单号 " + serviceNo
                    + (old.isEmpty() ? "" : "（原 " + old + "）"));
            return null;
        });

        server.register(GET_ORDER_INFO_BY_SERVICE_NO_SUB, request -> {
            request.requireMethod("POST");
            state.requireUser(request.token());
            JsonObject sub = Warehouse.sub(state, request.bodyString("billNoSub"));
            JsonObject order = Warehouse.order(state, Warehouse.text(sub, "billNo"));
            JsonArray data = new JsonArray();
            for (JsonObject each : Warehouse.subsOf(state, Warehouse.text(sub, "billNo"))) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"billNo", "billNoSub", "fbaNoSub", "serviceNoSub"}) {
                    item.addProperty(field, Warehouse.text(each, field));
                }
                item.addProperty("scanBindFlag", State.integer(each, "scanBindFlag", 0));
                String fbaNoSub = Warehouse.text(each, "fbaNoSub");
                item.addProperty("scanFbaNo", fbaNoSub.isEmpty() ? Warehouse.text(each, "billNoSub") : fbaNoSub);
                item.addProperty("serviceNo", Warehouse.text(order, "serviceNo"));
                data.add(item);
            }
            return data;
        });

        server.register(SCAN_BIND_FBA_SUB_NO, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            String key = Warehouse.required(body, "billNoSub");
            String serviceNoSub = Warehouse.required(body, "serviceNoSub");
            int again = Warehouse.flag(body, "againBinding");
            JsonObject sub = Warehouse.sub(state, key);
            String billNoSub = Warehouse.text(sub, "billNoSub");
            for (JsonObject other : state.findAll(State.ORDER_SUBS, "serviceNoSub", serviceNoSub)) {
                if (other != sub) {
                    throw Warehouse.refused("服务商单号" + serviceNoSub + "已绑定子单" + Warehouse.text(other, "billNoSub"));
                }
            }
            String old = Warehouse.text(sub, "serviceNoSub");
            if (!old.isEmpty() && again == 0) {
                return new StubServer.Answer(ALREADY_BOUND,
                        "子单" + billNoSub + "已绑定服务商单号" + old + "，是否重新绑定为" + serviceNoSub + "?", null);
            }
            sub.addProperty("serviceNoSub", serviceNoSub);
            sub.addProperty("scanBindFlag", 1);
            String billNo = Warehouse.text(sub, "billNo");
            JsonObject order = Warehouse.order(state, billNo);
            int bound = Warehouse.boundSubs(state, billNo);
            int total = Warehouse.subsOf(state, billNo).size();
            if (bound == total) {
                Warehouse.advance(order, "expressScanStatus", "已绑定");
            }
            Warehouse.record(state, user, billNo, "快递扫描", "子单" + billNoSub + " 绑定服务商单号 " + serviceNoSub
                    + (old.isEmpty() ? "" : "（原 " + old + "）"));
            return "子单" + billNoSub + " 已绑定 " + serviceNoSub + "（运单" + billNo + " 已绑定" + bound + "/" + total + "）";
        });
    }
}
