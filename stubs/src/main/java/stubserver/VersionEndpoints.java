package stubserver;

import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the app's backend (not served here). The update check
 * (network/ApiService.kt getLastVersion; bean/response/VersionResponse.kt; MainActivity and
 * MineFragment compare versionCode with the app's own, 129 in BuildConfig).
 *
 * - GET /appVersion/getLastVersion, header "token": the row of the "versions" table with the
 *   highest versionCode (rows with isDel 1 skipped; on a tie the later row), shaped as
 *   VersionResponse with every member present. A downloadUrl or originDownloadUrl that starts with
 *   "/" is answered under this server's address. No row: code 500; no valid token: code 401.
 */
final class VersionEndpoints {

    static final String GET_LAST_VERSION = "/appVersion/getLastVersion";

    /** VersionResponse's non-null String members: "" when the row lacks one. */
    private static final String[] VERSION_STRINGS = {
            "apkName", "createManNo", "createSiteNo", "createTime", "guid", "ownerSystem", "remark",
            "updateContent", "updateTitle", "versionName"
    };

    private VersionEndpoints() {
    }

    static void register(final StubServer server) {
        final State state = server.state();

        server.register(GET_LAST_VERSION, new Handler() {
            @Override
            public Object handle(Request request) throws Fail {
                request.requireMethod("GET");
                state.requireUser(request.token());
                JsonObject latest = null;
                for (JsonObject row : state.rows(State.VERSIONS)) {
                    if (State.integer(row, "isDel", 0) == 1) {
                        continue;
                    }
                    if (latest == null || versionCode(row) >= versionCode(latest)) {
                        latest = row;
                    }
                }
                if (latest == null) {
                    throw new Fail(StubServer.ERROR, "暂无版本信息");
                }
                return versionResponse(latest, server.urlBase(request));
            }
        });
    }

    private static long versionCode(JsonObject row) {
        String value = State.string(row, "versionCode");
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject versionResponse(JsonObject row, String urlBase) {
        JsonObject data = new JsonObject();
        for (String field : VERSION_STRINGS) {
            String value = State.string(row, field);
            data.addProperty(field, value == null ? "" : value);
        }
        data.addProperty("downloadUrl", url(State.string(row, "downloadUrl"), urlBase));
        data.addProperty("originDownloadUrl", url(State.string(row, "originDownloadUrl"), urlBase));
        data.addProperty("isDel", State.integer(row, "isDel", 0));
        data.addProperty("isForceUpdate", State.integer(row, "isForceUpdate", 0));
        data.addProperty("versionCode", versionCode(row));
        return data;
    }

    private static String url(String value, String urlBase) {
        if (value == null) {
            return "";
        }
        return value.startsWith("/") ? urlBase + value : value;
    }
}
