package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend (not served here). Manual arrival registration
 * with sizes (ui/sdqr/SDQRActivity, AddSizeActivity; network/ApiService.kt getOrderById,
 * saveManualScanCome; bean/response/SDQRResponse.kt; bean/request/SDQRRequest.kt, ScanCome.kt).
 *
 * - GET /bussOrder/getOrderById?billNo: SDQRResponse {billNo, stowageNo, piece, scanComePiece}
 *   (numbers) from the "orders" row; the screen lets piece − scanComePiece more pieces be registered.
 * - POST /scanCome/saveManualScanCome {billNo, ownerCompanyNo, scanComeList: [{length, width,
 *   height, weight, comePiece, weightType, unit}]}: adds one "scanComes" row per line (with billNo,
 *   ownerCompanyNo, createManName, createTime), raises the waybill's scanComePiece by the lines'
 *   comePiece, and sets its status "已到货" when all pieces have arrived, else "部分到货" (a status
 *   past arrival, e.g. "已上托", is kept). Answers {billNo, stowageNo, piece, scanComePiece} as
 *   they are now. 400: no billNo, no ownerCompanyNo, an empty list, a size or weight not above 0,
 *   comePiece below 1, weightType not 0/1. 500: unknown waybill, an ownerCompanyNo not in the
 *   getCompanyList drop list, a unit not in getDictList/PACKAGE_UNIT (an empty unit is accepted),
 *   or more pieces than piece − scanComePiece.
 */
final class ScanComeEndpoints {

    static final String GET_ORDER_BY_ID = "/bussOrder/getOrderById";
    static final String SAVE_MANUAL_SCAN_COME = "/scanCome/saveManualScanCome";

    private ScanComeEndpoints() {
    }

    static void register(StubServer server) {
        final State state = server.state();

        server.register(GET_ORDER_BY_ID, request -> {
            request.requireMethod("GET");
            state.requireUser(request.token());
            return arrival(Warehouse.order(state, request.requireQuery("billNo")));
        });

        server.register(SAVE_MANUAL_SCAN_COME, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            String billNo = Warehouse.required(body, "billNo");
            String company = Warehouse.required(body, "ownerCompanyNo");
            JsonElement list = body.get("scanComeList");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                throw new Fail(StubServer.BAD_REQUEST, "请登记尺寸: scanComeList");
            }
            List<JsonObject> lines = new ArrayList<>();
            int pieces = 0;
            for (JsonElement element : list.getAsJsonArray()) {
                JsonObject line = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("billNo", billNo);
                row.addProperty("ownerCompanyNo", company);
                for (String field : new String[]{"length", "width", "height", "weight"}) {
                    row.addProperty(field, Warehouse.size(line, field));
                }
                int comePiece = State.integer(line, "comePiece", 0);
                if (comePiece < 1) {
                    throw new Fail(StubServer.BAD_REQUEST, "件数须大于0: comePiece");
                }
                row.addProperty("comePiece", comePiece);
                row.addProperty("weightType", Warehouse.flag(line, "weightType"));
                row.addProperty("unit", Warehouse.text(line, "unit"));
                pieces += comePiece;
                lines.add(row);
            }

            JsonObject order = Warehouse.order(state, billNo);
            if (Warehouse.dropItem(state, "getCompanyList", "", company) == null) {
                throw Warehouse.refused("到货分公司不存在: " + company);
            }
            for (JsonObject row : lines) {
                String unit = Warehouse.text(row, "unit");
                if (!unit.isEmpty() && Warehouse.dropItem(state, "getDictList", "PACKAGE_UNIT", unit) == null) {
                    throw Warehouse.refused("包装单位不存在: " + unit);
                }
            }
            int piece = State.integer(order, "piece", 0);
            int come = State.integer(order, "scanComePiece", 0);
            if (pieces > piece - come) {
                throw Warehouse.refused("登记件数" + pieces + "超过可登记件数" + Math.max(piece - come, 0));
            }

            for (JsonObject row : lines) {
                row.addProperty("createManName", Warehouse.text(user, "userName"));
                row.addProperty("createTime", FileEndpoints.now());
                state.addRow(State.SCAN_COMES, row);
            }
            come += pieces;
            order.addProperty("scanComePiece", come);
            String status = Warehouse.text(order, "status");
            if (status.isEmpty() || status.equals("已预报") || status.equals("部分到货")) {
                order.addProperty("status", come >= piece ? "已到货" : "部分到货");
            }
            Warehouse.record(state, user, Warehouse.text(order, "billNo"), "到货",
                    "到货登记 " + pieces + "件，到货分公司 " + company + "（已到 " + come + "/" + piece + "）");
            return arrival(order);
        });
    }

    private static JsonObject arrival(JsonObject order) {
        JsonObject data = new JsonObject();
        data.addProperty("billNo", Warehouse.text(order, "billNo"));
        data.addProperty("stowageNo", Warehouse.text(order, "stowageNo"));
        data.addProperty("piece", State.integer(order, "piece", 0));
        data.addProperty("scanComePiece", State.integer(order, "scanComePiece", 0));
        return data;
    }
}
