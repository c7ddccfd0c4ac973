package stubserver;

import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the app's backend (not served here). Diagnostic-log upload
 * (network/ApiService.kt userLogUpload; vm/UpLoadModel.kt commonLogUpload with logType "用户上传"
 * from the Mine page or "APP异常日志" from the crash screen).
 *
 * - POST /appUploadLog/userLogUpload?logType=…, multipart part "file", header "token": keeps the
 *   bytes in memory and adds a row to the "logs" table ({"logId", "userNo", "logType", "fileName",
 *   "fileSize", "version", "deviceId", "phoneModel", "uploadTime"}; the last ones from the headers
 *   the app's CommonInterceptor sends). Answers data {"logId", "fileName", "fileSize"}.
 *   No "file" part or no logType: code 400; no valid token: code 401.
 */
final class LogEndpoints {

    static final String USER_LOG_UPLOAD = "/appUploadLog/userLogUpload";

    private LogEndpoints() {
    }

    static void register(StubServer server) {
        final State state = server.state();

        server.register(USER_LOG_UPLOAD, new Handler() {
            @Override
            public Object handle(Request request) throws Fail {
                request.requireMethod("POST");
                JsonObject user = state.requireUser(request.token());
                String logType = request.query("logType");
                if (logType == null || logType.isEmpty()) {
                    throw new Fail(StubServer.BAD_REQUEST, "缺少参数: logType");
                }
                Request.Part file = request.part("file");
                if (file == null) {
                    throw new Fail(StubServer.BAD_REQUEST, "缺少日志文件: file");
                }
                String logId = state.newId("L");
                String fileName = file.filename() == null || file.filename().isEmpty()
                        ? logId : file.filename();
                state.putBlob(logId, file.data());

                JsonObject row = new JsonObject();
                row.addProperty("logId", logId);
                row.addProperty("userNo", State.string(user, "userNo"));
                row.addProperty("logType", logType);
                row.addProperty("fileName", fileName);
                row.addProperty("fileSize", file.data().length);
                row.addProperty("version", request.header("version"));
                row.addProperty("deviceId", request.header("device-id"));
                row.addProperty("phoneModel", request.header("phone_model"));
                row.addProperty("uploadTime", FileEndpoints.now());
                state.addRow(State.LOGS, row);

                JsonObject data = new JsonObject();
                data.addProperty("logId", logId);
                data.addProperty("fileName", fileName);
                data.addProperty("fileSize", file.data().length);
                return data;
            }
        });
    }
}
