package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in for the app's backend (not served here). Driver pick-up orders (提货单):
 * task board (ui/pick_goods/PickGoodsActivity, PickGoodsFragment, PickGoodsAdapter), confirm a
 * pick-up (TakePickGoodsActivity), create one (AddDriverPickGoodsActivity, SelectOrderDialog).
 *
 * Data: "pickGoods" rows {pickNo, status, customerNo, customerName, ownerSalesmanName,
 * ownerSalesmanPhone, contacts, phone, addressDetail, addressArea, receiveCompanyNo,
 * receiveCompanyName, pickGoodsType 0 自提 / 1 货拉拉, totalPiece, squares, totalWeight, freight,
 * pickTime, deliverTime, remark, billNoList, factPiece, carNo, driverNo, driverName, enclosureList,
 * confirmRemark, confirmTime, confirmEnclosureList, createManNo, createTime}. status: -1 待分配 (no
 * driver), 0 待取件, 1 已取件, 3 已交仓. Cars are the getCarNoList drop list {label, value = carNo,
 * value1 = the driver's userNo}; customers getCustomerList {value = customerNo, label = name,
 * value1/value2 = salesman name / phone}.
 *
 * Lists (PickUpGoodsResponse, newest first): GET /scanPickGoods/getAssignPage?currentPage&pageSize&
 * lastPickNo = status -1; GET /scanPickGoods/getDriverPickPage?currentPage&pageSize&flag&lastPickNo
 * = the user's own orders (driverNo) with status flag. Paging: page currentPage of pageSize rows;
 * when currentPage > 1 and lastPickNo is in the list, the page is the pageSize rows after it (the
 * app sends the last row it shows, so rows grabbed meanwhile do not shift the next page); past the
 * end: []. 400 currentPage / pageSize not ≥ 1, flag not a whole number ≥ 0.
 *
 * Actions (the user = the token's user; 400 missing field; 500 unknown pickNo):
 * - POST /scanPickGoods/grabPickGoodsBatch ["pickNo", …] (a JSON array): each → status 0 with the
 *   user as driver and the user's car (getCarNoList value1 = userNo; "" when none). 400 not a
 *   non-empty array of texts; 500 an order already taken (not -1). All-or-nothing.
 * - POST /oms/scanPickGoods/returnPickGoods {pickNo}: the user's 待取件 order → status -1, no driver
 *   or car. 500 another driver's order or not 待取件.
 * - POST /oms/scanPickGoods/passOnPickGoods {pickNo, carNo}: the user's 待取件 order goes to that
 *   car and its driver (still 待取件). 500 not the user's 待取件 order, car not in getCarNoList, the
 *   car's driver is the user.
 * - POST /scanPickGoods/pickGoodsConfirm {factPiece, pickNo, remark, enclosureList}
 *   (TakePickGoodsActivity): the user's 待取件 order → status 1 with factPiece, confirmRemark,
 *   confirmTime and the photos (any number; enclosureType as sent, 提货照片 / 司机现场照片). 400
 *   factPiece not a whole number ≥ 1; 500 not the user's 待取件 order.
 * - POST /scanPickGoods/pickGoodsFinish {pickNo} (交仓): the user's 已取件 order → status 3,
 *   deliverTime now. 500 not the user's 已取件 order.
 * - POST /scanPickGoods/save (AddPickGoodsRequest): adds an order with status -1 and a new
 *   pickNo ("TH" + 5 digits); answers it as PickUpGoodsResponse. 400: customerNo, addressDetail,
 *   contacts, phone, addressArea, receiveCompanyNo or pickTime missing; pickGoodsType not 0/1;
 *   totalPiece not a whole number ≥ 1; squares / totalWeight (and freight for 货拉拉) not > 0;
 *   pickTime not "yyyy-MM-dd HH:mm:ss". 500: customer not in getCustomerList, addressArea not in
 *   getDictList/ADDRESS_AREA (label or value), receiveCompanyNo not in getCompanyListByHeadCompany,
 *   a waybill unknown, of another customer, not 已预报, or already on an open pick-up order. With
 *   isUpdateCustomerInfo (default true) the address is added to the customer's
 *   getCustomerAddressList (value "AD" + 5 digits) unless it is there already.
 * - GET /system/dropList/getData?dropListName=getOrderList&param1=customerNo&param2=status&
 *   fuzzyQuery&currentPage&pageSize (served by DropListEndpoints through {@link #orderList}): the
 *   customer's waybills with that status, not on an open (status ≠ 3) pick-up order, billNo or
 *   customerBillNo containing fuzzyQuery; {label = value = billNo, value1 customerBillNo, value2
 *   piece, value3 status}, table order, paged like the lists above (no paging without currentPage).
 * All need a valid token (401).
 */
final class PickGoodsEndpoints {

    static final String GET_ASSIGN_PAGE = "/scanPickGoods/getAssignPage";
    static final String GET_DRIVER_PICK_PAGE = "/scanPickGoods/getDriverPickPage";
    static final String GRAB_PICK_GOODS_BATCH = "/scanPickGoods/grabPickGoodsBatch";
    static final String RETURN_PICK_GOODS = "/oms/scanPickGoods/returnPickGoods";
    static final String PASS_ON_PICK_GOODS = "/oms/scanPickGoods/passOnPickGoods";
    static final String PICK_GOODS_CONFIRM = "/scanPickGoods/pickGoodsConfirm";
    static final String PICK_GOODS_FINISH = "/scanPickGoods/pickGoodsFinish";
    static final String SAVE = "/scanPickGoods/save";

    static final int WAITING_DRIVER = -1;
    static final int WAITING_PICK = 0;
    static final int PICKED = 1;
    static final int DELIVERED = 3;

    /** PickUpGoodsResponse's text members that may be null in the app. */
    private static final String[] NULLABLE = {
            "addressDetail", "customerName", "ownerSalesmanName", "ownerSalesmanPhone", "receiveCompanyName",
            "factPiece", "carNo", "pickTime", "remark", "squares", "addressArea", "totalWeight"
    };
    /** PickUpGoodsResponse's non-null text members ("" when the row lacks one). */
    private static final String[] TEXTS = {"contacts", "customerNo", "deliverTime", "phone", "pickNo", "freight", "totalPiece"};

    private PickGoodsEndpoints() {
    }

    static void register(StubServer server) {
        final State state = server.state();

        server.register(GET_ASSIGN_PAGE, request -> {
            request.requireMethod("GET");
            state.requireUser(request.token());
            return page(request, orders(state, null, WAITING_DRIVER), "pickNo", true);
        });

        server.register(GET_DRIVER_PICK_PAGE, request -> {
            request.requireMethod("GET");
            JsonObject user = state.requireUser(request.token());
            int flag = Warehouse.whole(request.requireQuery("flag"), "flag", 0);
            return page(request, orders(state, Warehouse.text(user, "userNo"), flag), "pickNo", true);
        });

        server.register(GRAB_PICK_GOODS_BATCH, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonElement body = request.body();
            if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) {
                throw new Fail(StubServer.BAD_REQUEST, "请求体应为提货单号的非空JSON数组");
            }
            List<JsonObject> taking = new ArrayList<>();
            for (JsonElement element : body.getAsJsonArray()) {
                String pickNo = element.isJsonPrimitive() ? element.getAsString().trim() : "";
                if (pickNo.isEmpty()) {
                    throw new Fail(StubServer.BAD_REQUEST, "提货单号应为非空文本");
                }
                JsonObject order = order(state, pickNo);
                if (status(order) != WAITING_DRIVER) {
                    throw Warehouse.refused("提货单" + pickNo + "已被抢单");
                }
                if (!taking.contains(order)) {
                    taking.add(order);
                }
            }
            JsonObject car = carOf(state, Warehouse.text(user, "userNo"));
            JsonArray data = new JsonArray();
            for (JsonObject order : taking) {
                assign(order, user, car == null ? "" : Warehouse.text(car, "value"));
                order.addProperty("status", WAITING_PICK);
                data.add(item(order));
            }
            return data;
        });

        server.register(RETURN_PICK_GOODS, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject order = own(state, user, request.bodyString("pickNo"), WAITING_PICK, "待取件");
            order.addProperty("status", WAITING_DRIVER);
            order.addProperty("driverNo", "");
            order.addProperty("driverName", "");
            order.addProperty("carNo", "");
            return item(order);
        });

        server.register(PASS_ON_PICK_GOODS, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            String pickNo = Warehouse.required(body, "pickNo");
            String carNo = Warehouse.required(body, "carNo");
            JsonObject order = own(state, user, pickNo, WAITING_PICK, "待取件");
            JsonObject car = Warehouse.dropItem(state, "getCarNoList", "", carNo);
            if (car == null) {
                throw Warehouse.refused("车牌号不存在: " + carNo);
            }
            String driverNo = Warehouse.text(car, "value1");
            if (driverNo.equals(Warehouse.text(user, "userNo"))) {
                throw Warehouse.refused("不能转交给自己: " + carNo);
            }
            JsonObject driver = state.find(State.USERS, "userNo", driverNo);
            order.addProperty("driverNo", driverNo);
            order.addProperty("driverName", driver == null ? Warehouse.text(car, "label") : Warehouse.text(driver, "userName"));
            order.addProperty("carNo", carNo);
            return item(order);
        });

        server.register(PICK_GOODS_CONFIRM, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject body = request.bodyObject();
            String pickNo = Warehouse.required(body, "pickNo");
            int factPiece = Warehouse.whole(State.string(body, "factPiece"), "factPiece", 1);
            JsonArray enclosures = optionalEnclosures(body, user);
            JsonObject order = own(state, user, pickNo, WAITING_PICK, "待取件");
            Warehouse.own(enclosures, pickNo);
            order.addProperty("status", PICKED);
            order.addProperty("factPiece", String.valueOf(factPiece));
            order.addProperty("confirmRemark", Warehouse.text(body, "remark"));
            order.addProperty("confirmTime", FileEndpoints.now());
            order.add("confirmEnclosureList", enclosures);
            return item(order);
        });

        server.register(PICK_GOODS_FINISH, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            JsonObject order = own(state, user, request.bodyString("pickNo"), PICKED, "已取件");
            order.addProperty("status", DELIVERED);
            order.addProperty("deliverTime", FileEndpoints.now());
            return item(order);
        });

        server.register(SAVE, request -> {
            request.requireMethod("POST");
            JsonObject user = state.requireUser(request.token());
            return save(state, user, request.bodyObject());
        });
    }

    /** Validates the AddPickGoodsRequest and adds the order. */
    private static JsonObject save(State state, JsonObject user, JsonObject body) throws Fail {
        String customerNo = Warehouse.required(body, "customerNo");
        int type = State.integer(body, "pickGoodsType", -1);
        if (type != 0 && type != 1) {
            throw new Fail(StubServer.BAD_REQUEST, "参数应为0(自提)或1(货拉拉): pickGoodsType");
        }
        int totalPiece = Warehouse.whole(State.string(body, "totalPiece"), "totalPiece", 1);
        String squares = Warehouse.positive(body, "squares");
        String totalWeight = Warehouse.positive(body, "totalWeight");
        String freight = type == 1 ? Warehouse.positive(body, "freight") : Warehouse.text(body, "freight").trim();
        String addressDetail = Warehouse.required(body, "addressDetail");
        String contacts = Warehouse.required(body, "contacts");
        String phone = Warehouse.required(body, "phone");
        String addressArea = Warehouse.required(body, "addressArea");
        String receiveCompanyNo = Warehouse.required(body, "receiveCompanyNo");
        String pickTime = Warehouse.required(body, "pickTime");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        format.setLenient(false);
        try {
            format.parse(pickTime);
        } catch (ParseException e) {
            throw new Fail(StubServer.BAD_REQUEST, "提货时间格式应为yyyy-MM-dd HH:mm:ss: " + pickTime);
        }
        JsonElement billList = body.get("billNoList");
        List<String> billNos = billList == null || billList.isJsonNull() || (billList.isJsonArray() && billList.getAsJsonArray().size() == 0)
                ? new ArrayList<>() : Warehouse.texts(body, "billNoList", "billNoList");
        JsonArray enclosures = optionalEnclosures(body, user);

        JsonObject customer = Warehouse.dropItem(state, "getCustomerList", "", customerNo);
        if (customer == null) {
            throw Warehouse.refused("客户不存在: " + customerNo);
        }
        if (!inList(state, "getDictList", "ADDRESS_AREA", addressArea)) {
            throw Warehouse.refused("地址区域不存在: " + addressArea);
        }
        JsonObject company = Warehouse.dropItem(state, "getCompanyListByHeadCompany", "", receiveCompanyNo);
        if (company == null) {
            throw Warehouse.refused("接货公司不存在: " + receiveCompanyNo);
        }
        JsonArray bills = new JsonArray();
        for (String billNo : billNos) {
            JsonObject order = Warehouse.order(state, billNo);
            if (!customerNo.equals(Warehouse.text(order, "customerNo"))) {
                throw Warehouse.refused("运单" + billNo + "不属于客户" + customerNo);
            }
            if (!"已预报".equals(Warehouse.text(order, "status"))) {
                throw Warehouse.refused("运单" + billNo + "状态为" + Warehouse.text(order, "status") + "，不能提货");
            }
            JsonObject other = openPickOf(state, billNo);
            if (other != null) {
                throw Warehouse.refused("运单" + billNo + "已关联提货单" + Warehouse.text(other, "pickNo"));
            }
            bills.add(billNo);
        }

        String pickNo = state.newId("TH");
        Warehouse.own(enclosures, pickNo);
        JsonObject row = new JsonObject();
        row.addProperty("pickNo", pickNo);
        row.addProperty("status", WAITING_DRIVER);
        row.addProperty("customerNo", customerNo);
        row.addProperty("customerName", Warehouse.text(customer, "label"));
        row.addProperty("ownerSalesmanName", State.string(customer, "value1"));
        row.addProperty("ownerSalesmanPhone", State.string(customer, "value2"));
        row.addProperty("contacts", contacts);
        row.addProperty("phone", phone);
        row.addProperty("addressDetail", addressDetail);
        row.addProperty("addressArea", addressArea);
        row.addProperty("receiveCompanyNo", receiveCompanyNo);
        row.addProperty("receiveCompanyName", Warehouse.text(company, "label"));
        row.addProperty("pickGoodsType", type);
        row.addProperty("totalPiece", String.valueOf(totalPiece));
        row.addProperty("squares", squares);
        row.addProperty("totalWeight", totalWeight);
        row.addProperty("freight", freight);
        row.addProperty("pickTime", pickTime);
        row.addProperty("deliverTime", "");
        row.addProperty("remark", Warehouse.text(body, "remark"));
        row.add("billNoList", bills);
        row.addProperty("carNo", "");
        row.addProperty("driverNo", "");
        row.addProperty("driverName", "");
        row.add("enclosureList", enclosures);
        row.addProperty("createManNo", Warehouse.text(user, "userNo"));
        row.addProperty("createTime", FileEndpoints.now());
        state.addRow(State.PICK_GOODS, row);

        boolean update = !"false".equals(Warehouse.text(body, "isUpdateCustomerInfo"));
        if (update && !hasAddress(state, customerNo, addressDetail)) {
            JsonObject address = new JsonObject();
            address.addProperty("dropListName", "getCustomerAddressList");
            address.addProperty("param1", customerNo);
            address.addProperty("label", addressDetail);
            address.addProperty("value", state.newId("AD"));
            address.addProperty("value1", addressArea);
            address.addProperty("value2", contacts);
            address.addProperty("value3", phone);
            state.addRow(State.DROP_LISTS, address);
        }
        return item(row);
    }

    /**
     * The getOrderList drop list (SelectOrderDialog), see the class comment; rows in
     * DropListResponse shape.
     */
    static JsonArray orderList(State state, Request request) throws Fail {
        String customerNo = request.query("param1") == null ? "" : request.query("param1").trim();
        String status = request.query("param2") == null ? "" : request.query("param2").trim();
        String fuzzy = request.query("fuzzyQuery") == null ? "" : request.query("fuzzyQuery").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject order : state.rows(State.ORDERS)) {
            String billNo = Warehouse.text(order, "billNo");
            String customerBillNo = Warehouse.text(order, "customerBillNo");
            if (!customerNo.isEmpty() && !customerNo.equals(Warehouse.text(order, "customerNo"))) {
                continue;
            }
            if (!status.isEmpty() && !status.equals(Warehouse.text(order, "status"))) {
                continue;
            }
            if (!fuzzy.isEmpty() && !billNo.toLowerCase(Locale.ROOT).contains(fuzzy)
                    && !customerBillNo.toLowerCase(Locale.ROOT).contains(fuzzy)) {
                continue;
            }
            if (openPickOf(state, billNo) != null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("label", billNo);
            item.addProperty("value", billNo);
            item.addProperty("value1", customerBillNo);
            item.addProperty("value2", String.valueOf(State.integer(order, "piece", 0)));
            item.addProperty("value3", Warehouse.text(order, "status"));
            items.add(item);
        }
        JsonArray data = new JsonArray();
        for (JsonObject item : request.query("currentPage") == null ? items : page(request, items, "value", false)) {
            data.add(item);
        }
        return data;
    }

    /**
     * One page of rows (see the class comment): currentPage / pageSize from the query, keyset on
     * lastPickNo (matched against keyField) when asked for and present.
     */
    private static List<JsonObject> page(Request request, List<JsonObject> rows, String keyField, boolean keyset)
            throws Fail {
        int currentPage = Warehouse.pageNumber(request, "currentPage");
        int pageSize = Warehouse.pageNumber(request, "pageSize");
        String last = request.query("lastPickNo") == null ? "" : request.query("lastPickNo").trim();
        if (keyset && currentPage > 1 && !last.isEmpty()) {
            for (int i = 0; i < rows.size(); i++) {
                if (last.equals(Warehouse.text(rows.get(i), keyField))) {
                    return Warehouse.page(rows.subList(i + 1, rows.size()), 1, pageSize);
                }
            }
        }
        return Warehouse.page(rows, currentPage, pageSize);
    }

    /** The orders with that status (and that driver, when driverNo is not null), newest first, as PickUpGoodsResponse. */
    private static List<JsonObject> orders(State state, String driverNo, int status) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject order : Warehouse.reversed(state.rows(State.PICK_GOODS))) {
            if (status(order) == status && (driverNo == null || driverNo.equals(Warehouse.text(order, "driverNo")))) {
                result.add(item(order));
            }
        }
        return result;
    }

    private static int status(JsonObject order) {
        return State.integer(order, "status", WAITING_DRIVER);
    }

    /** The pick-up order; 400 when empty, 500 when unknown. */
    private static JsonObject order(State state, String pickNo) throws Fail {
        return Warehouse.row(state, State.PICK_GOODS, "pickNo", pickNo, "提货单");
    }

    /** The user's own order in that status; 500 otherwise. */
    private static JsonObject own(State state, JsonObject user, String pickNo, int status, String statusName)
            throws Fail {
        JsonObject order = order(state, pickNo);
        if (!Warehouse.text(user, "userNo").equals(Warehouse.text(order, "driverNo")) || status(order) != status) {
            throw Warehouse.refused("提货单" + Warehouse.text(order, "pickNo") + "不是您" + statusName + "的提货单");
        }
        return order;
    }

    private static void assign(JsonObject order, JsonObject user, String carNo) {
        order.addProperty("driverNo", Warehouse.text(user, "userNo"));
        order.addProperty("driverName", Warehouse.text(user, "userName"));
        order.addProperty("carNo", carNo);
    }

    /** The user's car in getCarNoList (value1 = userNo), or null. */
    private static JsonObject carOf(State state, String userNo) {
        for (JsonObject car : state.findAll(State.DROP_LISTS, "dropListName", "getCarNoList")) {
            if (userNo.equals(Warehouse.text(car, "value1"))) {
                return car;
            }
        }
        return null;
    }

    /** The open (not 已交仓) pick-up order the waybill is on, or null. */
    private static JsonObject openPickOf(State state, String billNo) {
        for (JsonObject order : state.rows(State.PICK_GOODS)) {
            if (status(order) == DELIVERED) {
                continue;
            }
            for (JsonElement linked : AllotEndpoints.billNos(order)) {
                if (billNo.equals(linked.getAsString())) {
                    return order;
                }
            }
        }
        return null;
    }

    /** Whether the drop list (with param1) has an entry whose label or value is text. */
    private static boolean inList(State state, String list, String param1, String text) {
        for (JsonObject row : state.findAll(State.DROP_LISTS, "dropListName", list)) {
            if (param1.equals(Warehouse.text(row, "param1"))
                    && (text.equals(Warehouse.text(row, "label")) || text.equals(Warehouse.text(row, "value")))) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasAddress(State state, String customerNo, String addressDetail) {
        for (JsonObject row : state.findAll(State.DROP_LISTS, "dropListName", "getCustomerAddressList")) {
            if (customerNo.equals(Warehouse.text(row, "param1")) && addressDetail.equals(Warehouse.text(row, "label"))) {
                return true;
            }
        }
        return false;
    }

    /** The body's enclosureList as Enclosure rows; absent or empty gives []. */
    private static JsonArray optionalEnclosures(JsonObject body, JsonObject user) throws Fail {
        JsonElement list = body.get("enclosureList");
        if (list == null || list.isJsonNull() || (list.isJsonArray() && list.getAsJsonArray().size() == 0)) {
            return new JsonArray();
        }
        return Warehouse.enclosures(body, user, "enclosureList");
    }

    /** A pick-up order as PickUpGoodsResponse (bean/response/PickUpGoodsResponse.kt). */
    static JsonObject item(JsonObject order) {
        JsonObject item = new JsonObject();
        for (String field : TEXTS) {
            item.addProperty(field, Warehouse.text(order, field));
        }
        for (String field : NULLABLE) {
            item.addProperty(field, State.string(order, field));
        }
        item.addProperty("pickGoodsType", State.integer(order, "pickGoodsType", 0));
        JsonArray bills = new JsonArray();
        bills.addAll(AllotEndpoints.billNos(order));
        item.add("billNoList", bills);
        item.addProperty("status", status(order));
        item.addProperty("driverNo", Warehouse.text(order, "driverNo"));
        item.addProperty("driverName", Warehouse.text(order, "driverName"));
        return item;
    }
}
