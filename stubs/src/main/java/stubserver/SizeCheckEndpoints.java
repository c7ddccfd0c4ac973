package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the app's backend (not served here). Size rechecks of a sub-order:
 * size recheck (ui/ccfh/CCFHActivity), outbound recheck (ui/ccfh/out/ReviewOutActivity),
 * inbound recheck (ui/ccfh/in/ReviewInActivity); network/ApiService.kt getCheckOrder,
 * outCheckOrderSize, inCheckOrderSize; bean/response/SizeRecheckResponse.kt;
 * bean/request/SizeRecheckRequest.kt, ReviewInRequest.kt.
 *
 * Sub-order rows hold the inbound sizes (factLength, factWidth, factHeight, faceWeight) and the
 * outbound ones (outLength, outWidth, outHeight, outWeight; "" until rechecked), as text.
 *
 * - GET /bussOrderSub/getCheckOrder?billNoSub (or its FBA box number): SizeRecheckResponse {the
 *   eight sizes, customerBillNo and salesmanName of the waybill, problemTypeName: the waybill's,
 *   else "查货扣件" when the sub-order was held at inspection, else null}.
 * - POST /bussOrderSub/outCheckOrderSize {billNoSub, enclosureList, outWeight, outHeight,
 *   outLength, outWidth} (CCFHActivity, ReviewOutActivity): stores the out sizes on the sub-order.
 * - POST /bussOrderSub/checkOrderSize {billNoSub, enclosureList, faceWeight, factHeight,
 *   factLength, factWidth, syhOutFlag} (ReviewInActivity; syhOutFlag 0 from 提交, 1 from the
 *   second button): stores the inbound sizes and syhOutFlag on the sub-order.
 * Both posts add a "sizeRechecks" row {billNoSub, billNo, kind "out"/"in", the sizes,
 * syhOutFlag, enclosureList, createManName, createTime} and an operation record, and answer that
 * row. 400: no billNoSub, a size or weight missing or not above 0, empty enclosureList, syhOutFlag
 * not 0/1; 500: unknown sub-order.
 */
final class SizeCheckEndpoints {

    static final String GET_CHECK_ORDER = "/bussOrderSub/getCheckOrder";
    static final String OUT_CHECK_ORDER_SIZE = "/bussOrderSub/outCheckOrderSize";
    static final String IN_CHECK_ORDER_SIZE = "/bussOrderSub/checkOrderSize";

    private static final String[] OUT_SIZES = {"outLength", "outWidth", "outHeight", "outWeight"};
    private static final String[] IN_SIZES = {"factLength", "factWidth", "factHeight", "faceWeight"};

    private SizeCheckEndpoints() {
    }

    static void register(StubServer server) {
        final State state = server.state();

        server.register(GET_CHECK_ORDER, request -> {
            request.requireMethod("GET");
            state.requireUser(request.token());
            JsonObject sub = Warehouse.sub(state, request.requireQuery("billNoSub"));
            JsonObject order = Warehouse.order(state, Warehouse.text(sub, "billNo"));
            JsonObject data = new JsonObject();
            data.addProperty("customerBillNo", Warehouse.text(order, "customerBillNo"));
            data.addProperty("salesmanName", Warehouse.text(order, "salesmanName"));
            for (String field : IN_SIZES) {
                data.addProperty(field, Warehouse.text(sub, field));
            }
            for (String field : OUT_SIZES) {
                data.addProperty(field, Warehouse.text(sub, field));
            }
            String problem = State.string(order, "problemTypeName");
            if (problem == null && State.integer(sub, "problemFlag", 0) == 1) {
                problem = "查货扣件";
            }
            data.addProperty("problemTypeName", problem);
            return data;
        });

        server.register(OUT_CHECK_ORDER_SIZE, request -> recheck(state, request, "out", OUT_SIZES));
        server.register(IN_CHECK_ORDER_SIZE, request -> recheck(state, request, "in", IN_SIZES));
    }

    private static JsonObject recheck(State state, Request request, String kind, String[] sizes) throws Fail {
        request.requireMethod("POST");
        JsonObject user = state.requireUser(request.token());
        JsonObject body = request.bodyObject();
        String key = Warehouse.required(body, "billNoSub");
        JsonObject row = new JsonObject();
        for (String field : sizes) {
            row.addProperty(field, Warehouse.size(body, field));
        }
        int syhOutFlag = kind.equals("in") ? Warehouse.flag(body, "syhOutFlag") : 0;
        JsonArray enclosures = Warehouse.enclosures(body, user, "请上传尺寸复核照片: enclosureList");
        JsonObject sub = Warehouse.sub(state, key);
        String guid = state.newId("SR");
        Warehouse.own(enclosures, guid);
        row.add("enclosureList", enclosures);

        for (String field : sizes) {
            sub.addProperty(field, Warehouse.text(row, field));
        }
        if (kind.equals("in")) {
            sub.addProperty("syhOutFlag", syhOutFlag);
            row.addProperty("syhOutFlag", syhOutFlag);
        }
        row.addProperty("guid", guid);
        row.addProperty("billNoSub", Warehouse.text(sub, "billNoSub"));
        row.addProperty("billNo", Warehouse.text(sub, "billNo"));
        row.addProperty("kind", kind);
        row.addProperty("createManName", Warehouse.text(user, "userName"));
        row.addProperty("createTime", FileEndpoints.now());
        state.addRow(State.SIZE_RECHECKS, row);
        Warehouse.record(state, user, Warehouse.text(sub, "billNo"), kind.equals("in") ? "复核入库" : "尺寸复核",
                "子单" + Warehouse.text(sub, "billNoSub") + " " + Warehouse.text(row, sizes[0]) + "*"
                        + Warehouse.text(row, sizes[1]) + "*" + Warehouse.text(row, sizes[2]) + " "
                        + Warehouse.text(row, sizes[3]) + "kg");
        return row;
    }
}
