package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend (not served here). The "today overview" tab
 * (network/ApiService.kt todayOverview and todayOverviewList; bean/response/ToDayPreviewResponse.kt,
 * PreviewMenuData.kt, OverviewDetailsResponse.kt; ui/main/fragment/ViewFragment.kt,
 * ViewDetailsFragment.kt, ui/main/ViewFBADetailsActivity.kt), computed from the "orders" table.
 *
 * Each tile has a status field in the order rows: 0 = waiting, 1 = done; a row without the field
 * (or with another value) is not part of that tile. A row with an "ownerCompanyNo" counts only for
 * users of that company; a row without one counts for everybody.
 *
 * | overviewType, overviewListType | title (ViewFragment matches it to the layout text) | field |
 * | 0, 0 | 待上托     | trayUpStatus       |
 * | 0, 1 | 待查货     | inspectionStatus   |
 * | 1, 0 | 待贴标扫描 | labelScanStatus    |
 * | 1, 1 | 待快递扫描 | expressScanStatus  |
 * | 1, 2 | FBA异常    | fbaExceptionStatus |
 *
 * - GET /pda/myHome/todayOverview, header "token": {"scanVerify": [tiles of type 0],
 *   "warehouseLabeling": [tiles of type 1]}, each tile {"title", "waitPiece", "totalPiece",
 *   "bussType", "customQuery", "ownerCompanyNo"}: waitPiece counts the tile's waiting rows,
 *   totalPiece all its rows (waiting + done), in waybills.
 * - POST /pda/myHome/todayOverviewList?currentPage=N&pageSize=M, JSON body
 *   {"overviewType", "overviewListType"}: page N (from 1) of the tile's waiting rows, in table order,
 *   each {"billNo", "customerBillNo", "fbaExceptionType", "problemFlag", "status"}; a page past the
 *   end is an empty list. Missing or non-numeric paging, currentPage or pageSize below 1, or an
 *   unknown type pair fails with code 400.
 * Both need a valid token (code 401 otherwise).
 */
final class OverviewEndpoints {

    static final String TODAY_OVERVIEW = "/pda/myHome/todayOverview";
    static final String TODAY_OVERVIEW_LIST = "/pda/myHome/todayOverviewList";

    /** overviewType, overviewListType, title, status field. */
    private static final Object[][] TILES = {
            {0, 0, "待上托", "trayUpStatus"},
            {0, 1, "待查货", "inspectionStatus"},
            {1, 0, "待贴标扫描", "labelScanStatus"},
            {1, 1, "待快递扫描", "expressScanStatus"},
            {1, 2, "FBA异常", "fbaExceptionStatus"},
    };

    private static final int WAITING = 0;
    private static final int DONE = 1;

    private OverviewEndpoints() {
    }

    static void register(StubServer server) {
        final State state = server.state();

        server.register(TODAY_OVERVIEW, new Handler() {
            @Override
            public Object handle(Request request) throws Fail {
                request.requireMethod("GET");
                JsonObject user = state.requireUser(request.token());
                JsonObject data = new JsonObject();
                data.add("scanVerify", tiles(state, user, 0));
                data.add("warehouseLabeling", tiles(state, user, 1));
                return data;
            }
        });

        server.register(TODAY_OVERVIEW_LIST, new Handler() {
            @Override
            public Object handle(Request request) throws Fail {
                request.requireMethod("POST");
                JsonObject user = state.requireUser(request.token());
                int page = positive(request, "currentPage");
                int pageSize = positive(request, "pageSize");
                JsonObject body = request.bodyObject();
                Object[] tile = tile(number(body, "overviewType"), number(body, "overviewListType"));

                List<JsonObject> waiting = rows(state, user, (String) tile[3], WAITING);
                JsonArray data = new JsonArray();
                long from = (long) (page - 1) * pageSize;
                for (long i = from; i < waiting.size() && i < from + pageSize; i++) {
                    data.add(item(waiting.get((int) i)));
                }
                return data;
            }
        });
    }

    private static JsonArray tiles(State state, JsonObject user, int overviewType) {
        JsonArray tiles = new JsonArray();
        for (Object[] tile : TILES) {
            if ((Integer) tile[0] != overviewType) {
                continue;
            }
            String field = (String) tile[3];
            int waiting = rows(state, user, field, WAITING).size();
            int done = rows(state, user, field, DONE).size();
            JsonObject data = new JsonObject();
            data.addProperty("bussType", field);
            data.addProperty("customQuery", "");
            String company = State.string(user, "ownerCompanyNo");
            data.addProperty("ownerCompanyNo", company == null ? "" : company);
            data.addProperty("title", (String) tile[2]);
            data.addProperty("totalPiece", waiting + done);
            data.addProperty("waitPiece", waiting);
            tiles.add(data);
        }
        return tiles;
    }

    /** The user's order rows whose field holds this status, in table order. */
    private static List<JsonObject> rows(State state, JsonObject user, String field, int status) {
        String company = State.string(user, "ownerCompanyNo");
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject order : state.rows(State.ORDERS)) {
            String owner = State.string(order, "ownerCompanyNo");
            if (owner != null && !owner.isEmpty() && !owner.equals(company)) {
                continue;
            }
            if (State.string(order, field) != null && State.integer(order, field, -1) == status) {
                result.add(order);
            }
        }
        return result;
    }

    /** An order row shaped as OverviewDetailsResponse. */
    private static JsonObject item(JsonObject order) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"billNo", "customerBillNo", "fbaExceptionType", "status"}) {
            String value = State.string(order, field);
            item.addProperty(field, value == null ? "" : value);
        }
        item.addProperty("problemFlag", State.integer(order, "problemFlag", 0));
        return item;
    }

    private static Object[] tile(int overviewType, int overviewListType) throws Fail {
        for (Object[] tile : TILES) {
            if ((Integer) tile[0] == overviewType && (Integer) tile[1] == overviewListType) {
                return tile;
            }
        }
        throw new Fail(StubServer.BAD_REQUEST,
                "未知的概况类型: overviewType=" + overviewType + ", overviewListType=" + overviewListType);
    }

    private static int number(JsonObject body, String field) throws Fail {
        JsonElement value = body.get(field);
        if (value == null || !value.isJsonPrimitive()) {
            throw new Fail(StubServer.BAD_REQUEST, "缺少参数: " + field);
        }
        int number = State.integer(body, field, Integer.MIN_VALUE);
        if (number == Integer.MIN_VALUE) {
            throw new Fail(StubServer.BAD_REQUEST, "参数应为整数: " + field);
        }
        return number;
    }

    private static int positive(Request request, String name) throws Fail {
        String value = request.requireQuery(name);
        try {
            int number = Integer.parseInt(value.trim());
            if (number >= 1) {
                return number;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new Fail(StubServer.BAD_REQUEST, "参数应为正整数: " + name + "=" + value);
    }
}
