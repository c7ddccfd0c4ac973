package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Part of the stand-in for the app's backend (not served here). Attachment upload
 * (network/ApiService.kt upload; bean/response/UploadResponse.kt; vm/UpLoadModel.kt uploadWithState,
 * di/domain/impl/UpLoadRepositoryImpl.kt) and serving the uploaded bytes back.
 *
 * - POST /system/file/upload?module=…, multipart part "file", header "token": keeps the bytes in
 *   memory, adds a row to the "files" table ({"fileId", "module", "userNo", "fileName", "fileSize",
 *   "fileSuffix", "contentType", "url", "uploadTime"}) and answers UploadResponse: downloadUrl
 *   "http://host:port/files/F00001.jpg" (id + the file's own suffix); filePath the same URL (the
 *   upload screens drop an attachment by comparing filePath with the URL the widget shows);
 *   filePrefix "http://host:port/files/"; fileName as uploaded; fileSimpleName without the suffix;
 *   fileSize in bytes, as text; fileSuffix lower case without the dot; enclosureType "video" for
 *   .mp4/.mov/.3gp/.avi/.mkv, else "img". No "file" part or no module: code 400; no valid token: 401.
 * - GET /files/{fileId}[.suffix]: the bytes as they were uploaded (no token needed, as image
 *   loaders send none); an unknown id fails with code 404.
 */
final class FileEndpoints {

    static final String UPLOAD = "/system/file/upload";
    /** Prefix route: everything below it is an uploaded file. */
    static final String FILES = "/files/";

    private static final String[] VIDEO_SUFFIXES = {"mp4", "mov", "3gp", "avi", "mkv"};

    private FileEndpoints() {
    }

    static void register(final StubServer server) {
        final State state = server.state();

        server.register(UPLOAD, new Handler() {
            @Override
            public Object handle(Request request) throws Fail {
                request.requireMethod("POST");
                JsonObject user = state.requireUser(request.token());
                String module = request.query("module");
                if (module == null || module.isEmpty()) {
                    throw new Fail(StubServer.BAD_REQUEST, "缺少参数: module");
                }
                Request.Part file = request.part("file");
                if (file == null) {
                    throw new Fail(StubServer.BAD_REQUEST, "缺少上传文件: file");
                }
                String fileId = state.newId("F");
                String fileName = file.filename() == null || file.filename().isEmpty()
                        ? fileId : file.filename();
                String suffix = suffix(fileName);
                String url = server.urlBase(request) + FILES + fileId + (suffix.isEmpty() ? "" : "." + suffix);

                state.putBlob(fileId, file.data());
                JsonObject row = new JsonObject();
                row.addProperty("fileId", fileId);
                row.addProperty("module", module);
                row.addProperty("userNo", State.string(user, "userNo"));
                row.addProperty("fileName", fileName);
                row.addProperty("fileSize", file.data().length);
                row.addProperty("fileSuffix", suffix);
                row.addProperty("contentType", contentType(suffix));
                row.addProperty("url", url);
                row.addProperty("uploadTime", now());
                state.addRow(State.FILES, row);

                JsonObject data = new JsonObject();
                data.addProperty("downloadUrl", url);
                data.addProperty("fileName", fileName);
                data.addProperty("filePath", url);
                data.addProperty("filePrefix", server.urlBase(request) + FILES);
                data.addProperty("fileSimpleName", suffix.isEmpty()
                        ? fileName : fileName.substring(0, fileName.length() - suffix.length() - 1));
                data.addProperty("fileSize", String.valueOf(file.data().length));
                data.addProperty("fileSuffix", suffix);
                data.addProperty("enclosureType", isVideo(suffix) ? "video" : "img");
                return data;
            }
        });

        server.register(FILES, new Handler() {
            @Override
            public Object handle(Request request) throws Fail {
                request.requireMethod("GET");
                String name = request.path().substring(FILES.length());
                int dot = name.indexOf('.');
                String fileId = dot < 0 ? name : name.substring(0, dot);
                JsonObject row = state.find(State.FILES, "fileId", fileId);
                byte[] bytes = state.blob(fileId);
                if (row == null || bytes == null) {
                    throw new Fail(StubServer.NOT_FOUND, "文件不存在: " + name);
                }
                return new StubServer.Raw(State.string(row, "contentType"), bytes);
            }
        });
    }

    /** The file name's suffix in lower case without the dot; "" when none or not plain letters/digits. */
    private static String suffix(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String suffix = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        return suffix.matches("[a-z0-9]{1,10}") ? suffix : "";
    }

    private static boolean isVideo(String suffix) {
        for (String video : VIDEO_SUFFIXES) {
            if (video.equals(suffix)) {
                return true;
            }
        }
        return false;
    }

    private static String contentType(String suffix) {
        switch (suffix) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "mp4":
                return "video/mp4";
            default:
                return isVideo(suffix) ? "video/" + suffix : "application/octet-stream";
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
