package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the app's backend (not served here). Login and the logged-in user
 * (network/ApiService.kt login and getUserInfo; bean/response/LoginResponse.kt and UserResponse.kt):
 *
 * - POST /system/auth/login, JSON body {"account", "password"} (the app's LoginRequest):
 *   data {"token", "userNo"} with a new session token; an unknown account or wrong password fails
 *   with code 500, a body without both fields with code 400.
 * - GET or POST /system/auth/getUserInfo, header "token": data shaped as UserResponse, from the
 *   user's row in the "users" table; a missing or unknown token fails with code 401.
 */
final class AuthEndpoints {

    static final String LOGIN = "/system/auth/login";
    static final String GET_USER_INFO = "/system/auth/getUserInfo";

    /** UserResponse's String members (all non-null in the app): "" when the row lacks one. */
    private static final String[] USER_STRINGS = {
            "avatar", "createCompanyNo", "createManNo", "createTime", "customQuery", "deptNo",
            "groupNo", "logoPath", "ownerAreaCompanyNo", "ownerCompanyName", "ownerCompanyNo",
            "ownerHeadCompanyName", "ownerHeadCompanyNo", "ownerSystem", "remark", "roleList",
            "roles", "status", "updateCompanyNo", "updateManNo", "updateTime", "userName", "userNo",
            "userType"
    };

    /** UserResponse's Int members: 0 when the row lacks one. */
    private static final String[] USER_INTS = {"companyType", "isStart"};

    private AuthEndpoints() {
    }

    static void register(StubServer server) {
        final State state = server.state();

        server.register(LOGIN, new Handler() {
            @Override
            public Object handle(Request request) throws Fail {
                request.requireMethod("POST");
                String account = request.bodyString("account");
                String password = request.bodyString("password");
                if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
                    throw new Fail(StubServer.BAD_REQUEST, "请输入账号和密码");
                }
                JsonObject user = state.find(State.USERS, "account", account);
                if (user == null || !password.equals(State.string(user, "password"))) {
                    throw new Fail(StubServer.ERROR, "账号或密码错误");
                }
                JsonObject data = new JsonObject();
                data.addProperty("token", state.newSession(user));
                data.addProperty("userNo", State.string(user, "userNo"));
                return data;
            }
        });

        server.register(GET_USER_INFO, new Handler() {
            @Override
            public Object handle(Request request) throws Fail {
                request.requireMethod("GET", "POST");
                return userResponse(state.requireUser(request.token()));
            }
        });
    }

    /** The user's row shaped as the app's UserResponse, every member present. */
    static JsonObject userResponse(JsonObject user) {
        JsonObject data = new JsonObject();
        for (String field : USER_STRINGS) {
            String value = State.string(user, field);
            data.addProperty(field, value == null ? "" : value);
        }
        for (String field : USER_INTS) {
            JsonElement value = user.get(field);
            data.addProperty(field, value != null && value.isJsonPrimitive() ? value.getAsInt() : 0);
        }
        data.add("menuTreeList", menuTree(user.get("menuTreeList")));
        return data;
    }

    /** HomeMenu list: {"menuName", "menuNo", "childrenMenu": [{"menuName", "menuNo"}]}. */
    private static JsonArray menuTree(JsonElement source) {
        JsonArray groups = new JsonArray();
        if (source == null || !source.isJsonArray()) {
            return groups;
        }
        for (JsonElement element : source.getAsJsonArray()) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject group = menuItem(element.getAsJsonObject());
            JsonArray children = new JsonArray();
            JsonElement childList = element.getAsJsonObject().get("childrenMenu");
            if (childList != null && childList.isJsonArray()) {
                for (JsonElement child : childList.getAsJsonArray()) {
                    if (child.isJsonObject()) {
                        children.add(menuItem(child.getAsJsonObject()));
                    }
                }
            }
            group.add("childrenMenu", children);
            groups.add(group);
        }
        return groups;
    }

    private static JsonObject menuItem(JsonObject source) {
        JsonObject item = new JsonObject();
        String name = State.string(source, "menuName");
        String number = State.string(source, "menuNo");
        item.addProperty("menuName", name == null ? "" : name);
        item.addProperty("menuNo", number == null ? "" : number);
        return item;
    }
}
