package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend (not served here). One request as a handler sees it:
 * method, path, query parameters, headers (names compared without case), the body parsed as JSON
 * (Content-Type application/json) and the parts of a multipart/form-data upload.
 */
public class Request {

    /** The header the app's AuthInterceptor puts the login token in. */
    public static final String TOKEN_HEADER = "token";

    private final String method;
    private final String path;
    private final Map<String, String> query;
    private final Map<String, List<String>> headers;
    private final byte[] rawBody;
    private final JsonElement body;
    private final List<Part> parts;

    public Request(String method, String path, String rawQuery, Map<String, List<String>> headers,
                   byte[] rawBody) throws Fail {
        this.method = method.toUpperCase(Locale.ROOT);
        this.path = path;
        this.query = parseQuery(rawQuery);
        this.headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() != null) {
                this.headers.put(entry.getKey().toLowerCase(Locale.ROOT), entry.getValue());
            }
        }
        this.rawBody = rawBody == null ? new byte[0] : rawBody;

        String contentType = header("Content-Type");
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) {
            this.body = JsonNull.INSTANCE;
            this.parts = Multipart.parse(this.rawBody, contentType);
        } else if (type.contains("json") && this.rawBody.length > 0) {
            this.parts = Collections.emptyList();
            try {
                this.body = JsonParser.parseString(new String(this.rawBody, StandardCharsets.UTF_8));
            } catch (JsonParseException e) {
                throw new Fail(StubServer.BAD_REQUEST, "请求体不是合法的JSON: " + e.getMessage());
            }
        } else {
            this.body = JsonNull.INSTANCE;
            this.parts = Collections.emptyList();
        }
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    public Map<String, String> query() {
        return query;
    }

    /** The query parameter, or null when the request has none by that name. */
    public String query(String name) {
        return query.get(name);
    }

    /** The query parameter; a missing one fails with code 400. "" counts as present. */
    public String requireQuery(String name) throws Fail {
        String value = query.get(name);
        if (value == null) {
            throw new Fail(StubServer.BAD_REQUEST, "缺少参数: " + name);
        }
        return value;
    }

    public Map<String, List<String>> headers() {
        return headers;
    }

    /** The first value of the header, or null. */
    public String header(String name) {
        List<String> values = headers.get(name.toLowerCase(Locale.ROOT));
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The login token the app sends, or null. */
    public String token() {
        return header(TOKEN_HEADER);
    }

    public byte[] rawBody() {
        return rawBody;
    }

    /** The JSON body; JsonNull when the request had none. */
    public JsonElement body() {
        return body;
    }

    /** The JSON body as an object; anything else fails with code 400. */
    public JsonObject bodyObject() throws Fail {
        if (!body.isJsonObject()) {
            throw new Fail(StubServer.BAD_REQUEST, "请求体应为JSON对象");
        }
        return body.getAsJsonObject();
    }

    /** A string field of the JSON body object, or null when absent or JSON null. */
    public String bodyString(String field) throws Fail {
        JsonElement value = bodyObject().get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public List<Part> parts() {
        return parts;
    }

    /** The first multipart part of that form name, or null. */
    public Part part(String name) {
        for (Part part : parts) {
            if (name.equals(part.name())) {
                return part;
            }
        }
        return null;
    }

    /** Fails with code 405 unless the request uses one of these methods. */
    public void requireMethod(String... allowed) throws Fail {
        for (String candidate : allowed) {
            if (candidate.equalsIgnoreCase(method)) {
                return;
            }
        }
        throw new Fail(StubServer.METHOD_NOT_ALLOWED, "不支持的请求方法 " + method + ": " + path);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> result = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return result;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String name = decode(equals < 0 ? pair : pair.substring(0, equals));
            String value = equals < 0 ? "" : decode(pair.substring(equals + 1));
            if (!result.containsKey(name)) {
                result.put(name, value);
            }
        }
        return result;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /** One part of a multipart/form-data body. */
    public static class Part {

        private final String name;
        private final String filename;
        private final String contentType;
        private final byte[] data;

        public Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        /** The form field name (Content-Disposition name). */
        public String name() {
            return name;
        }

        /** The uploaded file's name, or null for a plain form field. */
        public String filename() {
            return filename;
        }

        /** The part's Content-Type, or null. */
        public String contentType() {
            return contentType;
        }

        public byte[] data() {
            return data;
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }
}
