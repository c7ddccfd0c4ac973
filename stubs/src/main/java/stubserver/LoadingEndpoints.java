package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend (not served here). Loading a final stowage into its
 * container (装柜扫描): by tray (ui/zgsm/ZGSMActivity), by waybill (ui/branch/LoadScanActivity,
 * which resolves the code with getMatchCustomerBillNo and sends that waybill's unloaded trays),
 * air / pallet sets (ui/branch/LoadScanAirActivity). Model and flags: see {@link Stowage}.
 *
 * - GET /scanFinalStowage/getScanLoadingTray?finalStowageNo: every waybill of the stowage (small
 *   cargo too) as ZPCSMResponse in the loading view (scanTrayNoList = loaded trays). Also answers
 *   for a stowage already 已装柜. 500 unknown stowage or an air one.
 * - POST /scanFinalStowage/scanLoading {finalStowageNo, trayNoList}: each tray's not yet loaded rows
 *   of the stowage's waybills get loadFlag 1. 400 no trays; 500 unknown/air/已装柜 stowage, unknown
 *   tray, tray with none of its waybills, tray already loaded ("已装柜"). All-or-nothing.
 * - POST /scanFinalStowage/lightTouchScanLoading {finalStowageNo} (一键装柜完成): every waybill of the
 *   stowage loaded (rows loadFlag 1, waybill scanLoadingFinalFlag 2). The stowage stays 做货中:
 *   装柜完成 itself is ZGWCActivity's finishLoading. 500 unknown/air/已装柜.
 * - GET /scanFinalStowage/getAirScanLoadingTray?finalStowageNo, POST
 *   /scanFinalStowage/airScanLoading {finalStowageNo, billNo} (a tray or waybill code, see
 *   Stowage.target; a waybill is loaded as a whole), POST /scanFinalStowage/lightTouchAirScanLoading
 *   {finalStowageNo}: the same for air stowages (500 for others).
 * Every change adds an operation record "装柜" to the waybill. All need a valid token (401).
 */
final class LoadingEndpoints {

    static final String GET_SCAN_LOADING_TRAY = "/scanFinalStowage/getScanLoadingTray";
    static final String SCAN_LOADING = "/scanFinalStowage/scanLoading";
    static final String LIGHT_TOUCH_SCAN_LOADING = "/scanFinalStowage/lightTouchScanLoading";
    static final String GET_AIR_SCAN_LOADING_TRAY = "/scanFinalStowage/getAirScanLoadingTray";
    static final String AIR_SCAN_LOADING = "/scanFinalStowage/airScanLoading";
    static final String LIGHT_TOUCH_AIR_SCAN_LOADING = "/scanFinalStowage/lightTouchAirScanLoading";

    private static final String RECORD = "装柜";

    private LoadingEndpoints() {
    }

    static void register(StubServer server) {
        final State state = server.state();

        server.register(GET_SCAN_LOADING_TRAY, request -> list(state, request, false));
        server.register(GET_AIR_SCAN_LOADING_TRAY, request -> list(state, request, true));

        server.register(SCAN_LOADING, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            List<String> trayNos = Warehouse.texts(body, "trayNoList", "请扫描托盘: trayNoList");
            JsonObject stowage = Stowage.open(state, State.string(body, "finalStowageNo"), false);
            List<JsonObject> orders = Stowage.orders(state, stowage);
            Map<String, List<JsonObject>> waiting = new LinkedHashMap<>();
            for (String code : trayNos) {
                String trayNo = Warehouse.text(Warehouse.tray(state, code), "trayNo");
                waiting.put(trayNo, FinalStowageEndpoints.unscanned(state, stowage, trayNo,
                        Stowage.rowsOnTray(state, trayNo, orders), Stowage.LOAD_FLAG, "已装柜"));
            }
            List<JsonObject> changed = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> entry : waiting.entrySet()) {
                for (JsonObject row : entry.getValue()) {
                    row.addProperty(Stowage.LOAD_FLAG, 1);
                    Warehouse.record(state, user, Warehouse.text(row, "billNo"), RECORD,
                            "终配舱" + Stowage.no(stowage) + " 托盘" + entry.getKey() + " 装柜");
                    FinalStowageEndpoints.addOrder(state, changed, Warehouse.text(row, "billNo"));
                }
            }
            return Stowage.items(state, changed, true);
        });

        server.register(AIR_SCAN_LOADING, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            JsonObject stowage = Stowage.open(state, State.string(body, "finalStowageNo"), true);
            Stowage.Target target = Stowage.target(state, stowage, Stowage.orders(state, stowage),
                    State.string(body, "billNo"));
            List<JsonObject> changed = new ArrayList<>();
            if (target.rows != null) {
                for (JsonObject row : FinalStowageEndpoints.unscanned(state, stowage, target.code, target.rows,
                        Stowage.LOAD_FLAG, "已装柜")) {
                    row.addProperty(Stowage.LOAD_FLAG, 1);
                    Warehouse.record(state, user, Warehouse.text(row, "billNo"), RECORD,
                            "空运终配舱" + Stowage.no(stowage) + " 托盘" + target.code + " 装柜");
                    FinalStowageEndpoints.addOrder(state, changed, Warehouse.text(row, "billNo"));
                }
            } else {
                String billNo = Warehouse.text(target.order, "billNo");
                if (Stowage.progress(state, target.order, Stowage.LOAD_FLAG) == 2) {
                    throw Warehouse.refused("运单" + billNo + "已装柜");
                }
                Stowage.complete(state, target.order, Stowage.LOAD_FLAG);
                Warehouse.record(state, user, billNo, RECORD, "空运终配舱" + Stowage.no(stowage) + " 整票装柜");
                changed.add(target.order);
            }
            return Stowage.items(state, changed, true);
        });

        server.register(LIGHT_TOUCH_SCAN_LOADING, request -> lightTouch(state, request, false));
        server.register(LIGHT_TOUCH_AIR_SCAN_LOADING, request -> lightTouch(state, request, true));
    }

    private static Object list(State state, Request request, boolean air) throws Fail {
        request.requireMethod("GET");
        state.requireUser(request.token());
        JsonObject stowage = Stowage.find(state, request.query("finalStowageNo"), air);
        return Stowage.items(state, Stowage.orders(state, stowage), true);
    }

    /** 一键装柜: every waybill of the stowage loaded. */
    private static Object lightTouch(State state, Request request, boolean air) throws Fail {
        request.requireMethod("POST");
        JsonObject user = state.requireUser(request.token());
        JsonObject stowage = Stowage.open(state, request.bodyString("finalStowageNo"), air);
        JsonArray changed = new JsonArray();
        for (JsonObject order : Stowage.orders(state, stowage)) {
            if (Stowage.complete(state, order, Stowage.LOAD_FLAG)) {
                String billNo = Warehouse.text(order, "billNo");
                Warehouse.record(state, user, billNo, RECORD, (air ? "空运终配舱" : "终配舱") + Stowage.no(stowage) + " 一键装柜");
                changed.add(billNo);
            }
        }
        return changed;
    }
}
