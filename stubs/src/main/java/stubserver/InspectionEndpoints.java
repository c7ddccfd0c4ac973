package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend (not served here). Inspection
 * (ui/operation/OperationActivity, OperationSaveActivity; network/ApiService.kt getInspectionInfo,
 * saveInspectionInfo; bean/response/OperationResponse.kt, OrderSubVerify.kt, Enclosure.kt;
 * bean/request/SaveInspectionInfoRequest.kt).
 *
 * - GET /bussOrderSub/getInspectionInfo?billNoSub (a sub-order number or its FBA box number):
 *   OperationResponse {billNo, billNoSub, customerBillNo (the waybill's), declaredTradeName, brand,
 *   material, problemFlag (0 正常件, 1 查货扣件), orderSubVerifyList = the sub-order's
 *   "orderSubVerifies" rows, newest first (the save screen preselects the marks of the first)}.
 *   An empty list makes the app go straight to the save screen.
 * - POST /bussOrderSub/saveInspectionInfo {billNoSub, enclosureList, inspectionSaveFlag,
 *   inspectionMark, remark}: adds an "orderSubVerifies" row (guid "VF…", enclosures as Enclosure
 *   rows, the user as creator) and sets the sub-order's problemFlag to inspectionSaveFlag
 *   (0 保存 = 正常件, 1 扣件 = 查货扣件). When every sub-order of the waybill has a record, the
 *   waybill's inspectionStatus 0 becomes 1 (status "已查货", 待查货 tile). inspectionMark is "",
 *   one value, or ";a;b;" (OperationMarkAdapter); each value must be in getDictList/INSPECTION_MARK.
 *   400: no billNoSub, empty enclosureList, flag not 0/1; 500: unknown sub-order or mark.
 */
final class InspectionEndpoints {

    static final String GET_INSPECTION_INFO = "/bussOrderSub/getInspectionInfo";
    static final String SAVE_INSPECTION_INFO = "/bussOrderSub/saveInspectionInfo";

    private InspectionEndpoints() {
    }

    static void register(StubServer server) {
        final State state = server.state();

        server.register(GET_INSPECTION_INFO, request -> {
            request.requireMethod("GET");
            state.requireUser(request.token());
            JsonObject sub = Warehouse.sub(state, request.requireQuery("billNoSub"));
            JsonObject order = Warehouse.order(state, Warehouse.text(sub, "billNo"));
            JsonObject data = new JsonObject();
            data.addProperty("billNo", Warehouse.text(sub, "billNo"));
            data.addProperty("billNoSub", Warehouse.text(sub, "billNoSub"));
            data.addProperty("customerBillNo", Warehouse.text(order, "customerBillNo"));
            for (String field : new String[]{"declaredTradeName", "brand", "material"}) {
                data.addProperty(field, State.string(sub, field));
            }
            data.addProperty("problemFlag", State.integer(sub, "problemFlag", 0));
            JsonArray verifies = new JsonArray();
            for (JsonObject row : Warehouse.reversed(
                    state.findAll(State.ORDER_SUB_VERIFIES, "billNoSub", Warehouse.text(sub, "billNoSub")))) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"billNo", "billNoSub", "createCompanyNo", "createManName",
                        "createManNo", "createTime", "customQuery", "enclosureGuid", "guid", "verifyType"}) {
                    item.addProperty(field, Warehouse.text(row, field));
                }
                item.addProperty("inspectionMark", State.string(row, "inspectionMark"));
                item.addProperty("remark", State.string(row, "remark"));
                item.add("enclosureList", row.has("enclosureList") ? row.get("enclosureList").deepCopy() : new JsonArray());
                verifies.add(item);
            }
            data.add("orderSubVerifyList", verifies);
            return data;
        });

        server.register(SAVE_INSPECTION_INFO, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            String key = Warehouse.required(body, "billNoSub");
            int flag = Warehouse.flag(body, "inspectionSaveFlag");
            JsonArray enclosures = Warehouse.enclosures(body, user, "请上传查货照片: enclosureList");
            JsonObject sub = Warehouse.sub(state, key);
            String mark = Warehouse.text(body, "inspectionMark").trim();
            List<String> marks = new ArrayList<>();
            for (String value : mark.split(";")) {
                if (value.isEmpty()) {
                    continue;
                }
                if (Warehouse.dropItem(state, "getDictList", "INSPECTION_MARK", value) == null) {
                    throw Warehouse.refused("查验标识不存在: " + value);
                }
                marks.add(value);
            }
            String billNo = Warehouse.text(sub, "billNo");
            String billNoSub = Warehouse.text(sub, "billNoSub");
            String guid = state.newId("VF");
            Warehouse.own(enclosures, guid);

            JsonObject row = new JsonObject();
            row.addProperty("guid", guid);
            row.addProperty("billNo", billNo);
            row.addProperty("billNoSub", billNoSub);
            row.addProperty("inspectionMark", mark);
            row.addProperty("inspectionSaveFlag", flag);
            row.addProperty("remark", Warehouse.text(body, "remark"));
            row.add("enclosureList", enclosures);
            row.addProperty("enclosureGuid", guid);
            row.addProperty("verifyType", "INSPECTION");
            row.addProperty("createCompanyNo", Warehouse.text(user, "ownerCompanyNo"));
            row.addProperty("createManNo", Warehouse.text(user, "userNo"));
            row.addProperty("createManName", Warehouse.text(user, "userName"));
            row.addProperty("createTime", FileEndpoints.now());
            row.addProperty("customQuery", "");
            state.addRow(State.ORDER_SUB_VERIFIES, row);
            sub.addProperty("problemFlag", flag);

            JsonObject order = Warehouse.order(state, billNo);
            if (Warehouse.inspectedSubs(state, billNo) == Warehouse.subsOf(state, billNo).size()) {
                Warehouse.advance(order, "inspectionStatus", "已查货");
            }
            Warehouse.record(state, user, billNo, "查货", "子单" + billNoSub + (flag == 1 ? " 查货扣件" : " 查货保存")
                    + (marks.isEmpty() ? "" : "，查验标识 " + String.join(",", marks)));
            return row;
        });
    }
}
