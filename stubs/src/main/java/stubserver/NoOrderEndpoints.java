package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Part of the stand-in for the app's backend (not served here). No-waybill goods registration
 * (ui/wybsh/NoOrderActivity; network/ApiService.kt scanNoOrder; bean/request/NoOrderRequest.kt).
 *
 * - POST /scanNoOrder/save {ownerSalesman, scanPiece, trayNoList, enclosureList}: adds a "noOrders"
 *   row {noOrderNo (new id "WY…"), ownerSalesman, salesmanName, scanPiece, trayNoList,
 *   enclosureList (as Enclosure rows), createManNo, createManName, createTime} and answers that
 *   row. ownerSalesman may be "" (the screen does not require it); otherwise it must be a value of
 *   the getSalesman drop list. scanPiece must be a whole number above 0, trayNoList non-empty
 *   without repeats, enclosureList non-empty (400 otherwise); an unknown tray or salesman: 500.
 *   The goods then show in QSRTActivity's / NormalLiftActivity's "other information" of those
 *   trays (getTrayByTrayNo).
 */
final class NoOrderEndpoints {

    static final String SAVE = "/scanNoOrder/save";

    private NoOrderEndpoints() {
    }

    static void register(StubServer server) {
        final State state = server.state();

        server.register(SAVE, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            int scanPiece = State.integer(body, "scanPiece", 0);
            if (scanPiece <= 0) {
                throw new Fail(StubServer.BAD_REQUEST, "件数须为大于0的整数: scanPiece");
            }
            JsonElement list = body.get("trayNoList");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                throw new Fail(StubServer.BAD_REQUEST, "请扫描托盘");
            }
            JsonArray trays = new JsonArray();
            for (JsonElement element : list.getAsJsonArray()) {
                String trayNo = Warehouse.text(Warehouse.tray(state, element.isJsonPrimitive() ? element.getAsString() : ""), "trayNo");
                if (trays.contains(new JsonPrimitive(trayNo))) {
                    throw new Fail(StubServer.BAD_REQUEST, "托盘重复: " + trayNo);
                }
                trays.add(trayNo);
            }
            String salesman = State.string(body, "ownerSalesman") == null ? "" : State.string(body, "ownerSalesman").trim();
            JsonObject salesmanRow = salesman.isEmpty() ? null : Warehouse.dropItem(state, "getSalesman", "", salesman);
            if (!salesman.isEmpty() && salesmanRow == null) {
                throw Warehouse.refused("业务员不存在: " + salesman);
            }
            JsonArray enclosures = Warehouse.enclosures(body, user, "请上传无运单登记照片");
            String noOrderNo = state.newId("WY");
            Warehouse.own(enclosures, noOrderNo);

            JsonObject row = new JsonObject();
            row.addProperty("noOrderNo", noOrderNo);
            row.addProperty("ownerSalesman", salesman);
            row.addProperty("salesmanName", salesmanRow == null ? "" : Warehouse.text(salesmanRow, "label"));
            row.addProperty("scanPiece", scanPiece);
            row.add("trayNoList", trays);
            row.add("enclosureList", enclosures);
            row.addProperty("createManNo", Warehouse.text(user, "userNo"));
            row.addProperty("createManName", Warehouse.text(user, "userName"));
            row.addProperty("createTime", FileEndpoints.now());
            state.addRow(State.NO_ORDERS, row);
            return row;
        });
    }
}
