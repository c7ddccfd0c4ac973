package stubserver;

import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the app's backend (not served here). Small-cargo scan into a final
 * stowage (小件扫描, ui/SmallScanActivity). The screen first checks the stowage with
 * GET /scanFinalStowage/getTrayByFinalStowageNo?trayType=1 (FinalStowageEndpoints: all the stowage's
 * waybills; an empty list resets the screen without a message).
 *
 * - POST /scanFinalStowage/smallGoodsScanLoading {finalStowageNo, billNo}: billNo is any number of the
 *   waybill (Stowage.match). The waybill joins the stowage as small cargo, scanned and loaded as a
 *   whole (finalStowageNo, smallCargo 1, scanFinalFlag 2, scanLoadingFinalFlag 2); it is then in
 *   trayType 1 lists and in ZGSMActivity's loading list as loaded. 400 missing field; 500 unknown,
 *   air or 已装柜 stowage, unknown waybill, waybill already small-scanned into it, waybill of another
 *   stowage, waybill on a tray (pallet goods, not small cargo). Adds an operation record "小件扫描".
 *   Needs a valid token (401).
 */
final class SmallCargoEndpoints {

    static final String SMALL_GOODS_SCAN_LOADING = "/scanFinalStowage/smallGoodsScanLoading";

    private SmallCargoEndpoints() {
    }

    static void register(StubServer server) {
        final State state = server.state();

        server.register(SMALL_GOODS_SCAN_LOADING, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            String code = Warehouse.required(body, "billNo");
            JsonObject stowage = Stowage.open(state, State.string(body, "finalStowageNo"), false);
            String no = Stowage.no(stowage);
            JsonObject order = Stowage.matchOrFail(state, code);
            String billNo = Warehouse.text(order, "billNo");
            String current = Warehouse.text(order, "finalStowageNo");
            if (no.equals(current) && Stowage.isSmall(order)) {
                throw Warehouse.refused("运单" + billNo + "已小件扫描到终配舱" + no);
            }
            if (!current.isEmpty() && !no.equals(current)) {
                throw Warehouse.refused("运单" + billNo + "属于终配舱" + current);
            }
            if (!Warehouse.traysOf(state, billNo).isEmpty()) {
                throw Warehouse.refused("运单" + billNo + "已上托，不是小件货物");
            }
            order.addProperty("finalStowageNo", no);
            order.addProperty("smallCargo", 1);
            order.addProperty("scanFinalFlag", 2);
            order.addProperty("scanLoadingFinalFlag", 2);
            Warehouse.record(state, user, billNo, "小件扫描", "小件扫描到终配舱" + no);
            return Stowage.item(state, order, true);
        });
    }
}
