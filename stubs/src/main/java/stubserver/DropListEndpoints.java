package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in for the app's backend (not served here). The drop-down lists
 * (network/ApiService.kt dropListGetData; bean/response/DropListResponse.kt), read from the
 * "dropLists" table: one row per entry {"dropListName", "param1"?, "label", "value", "value1"?,
 * "value2"?, "value3"?}.
 *
 * - GET /system/dropList/getData?dropListName&param1&fuzzyQuery, header "token": the entries of that
 *   list whose param1 equals the request's (a row without param1 matches an empty or absent one),
 *   and, when fuzzyQuery is not empty, whose label or value contains it (ignoring case); table
 *   order; [] when nothing matches. No dropListName, or a name no row has, fails with 400.
 *   Seeded: getSalesman (no-waybill registration), getCompanyList (manual arrival registration),
 *   getDictList + PACKAGE_UNIT (manual arrival registration), getDictList + INSPECTION_MARK
 *   (inspection), getCarNoList (driver pick-up task board; value1 = the car's driver userNo),
 *   getCustomerList (pick-up order creation; value1/value2 = salesman name/phone), getDictList +
 *   ADDRESS_AREA, getCompanyListByHeadCompany, getCustomerAddressList + customerNo (value1 area,
 *   value2 contact, value3 phone; the pick-up order creation's save adds entries). The other query
 *   parameters (param2, currentPage, pageSize) are ignored for these lists.
 * - dropListName=getOrderList (SelectOrderDialog, with param2, currentPage, pageSize) is not
 *   read from rows but computed from the waybills: see PickGoodsEndpoints.orderList.
 */
final class DropListEndpoints {

    static final String GET_DATA = "/system/dropList/getData";
    /**
     * Computed from the waybills, not from rows (pick-up order creation, see
     * PickGoodsEndpoints.orderList).
     */
    static final String ORDER_LIST = "getOrderList";

    private DropListEndpoints() {
    }

    static void register(StubServer server) {
        final State state = server.state();

        server.register(GET_DATA, request -> {
            request.requireMethod("GET");
            state.requireUser(request.token());
            String name = request.requireQuery("dropListName");
            if (ORDER_LIST.equals(name)) {
                return PickGoodsEndpoints.orderList(state, request);
            }
            List<JsonObject> rows = state.findAll(State.DROP_LISTS, "dropListName", name);
            if (rows.isEmpty()) {
                throw new Fail(StubServer.BAD_REQUEST, "未知的下拉列表: " + name);
            }
            String param1 = request.query("param1") == null ? "" : request.query("param1");
            String fuzzy = request.query("fuzzyQuery") == null ? "" : request.query("fuzzyQuery").trim().toLowerCase(Locale.ROOT);
            JsonArray data = new JsonArray();
            for (JsonObject row : rows) {
                String label = Warehouse.text(row, "label");
                String value = Warehouse.text(row, "value");
                if (!param1.equals(Warehouse.text(row, "param1"))) {
                    continue;
                }
                if (!fuzzy.isEmpty() && !label.toLowerCase(Locale.ROOT).contains(fuzzy)
                        && !value.toLowerCase(Locale.ROOT).contains(fuzzy)) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("label", label);
                item.addProperty("value", value);
                for (String field : new String[]{"value1", "value2", "value3"}) {
                    item.addProperty(field, State.string(row, field));
                }
                data.add(item);
            }
            return data;
        });
    }
}
