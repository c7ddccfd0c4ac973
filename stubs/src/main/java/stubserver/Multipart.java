package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in for the app's backend (not served here). Splits a multipart/form-data body
 * (as OkHttp's MultipartBody writes it for the app's uploads) into its parts:
 * "--boundary CRLF headers CRLF CRLF data CRLF" repeated, closed by "--boundary--".
 */
final class Multipart {

    private static final byte[] CRLF = {'\r', '\n'};
    private static final byte[] HEADER_END = {'\r', '\n', '\r', '\n'};

    private Multipart() {
    }

    static List<Request.Part> parse(byte[] body, String contentType) throws Fail {
        String boundary = parameter(contentType, "boundary");
        if (boundary == null || boundary.isEmpty()) {
            throw new Fail(StubServer.BAD_REQUEST, "multipart 请求缺少 boundary");
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Request.Part> parts = new ArrayList<>();

        int start = indexOf(body, delimiter, 0);
        if (start < 0) {
            throw new Fail(StubServer.BAD_REQUEST, "multipart 请求体没有分隔符");
        }
        int position = start + delimiter.length;
        while (true) {
            if (startsWith(body, position, new byte[]{'-', '-'})) {
                return parts;
            }
            if (!startsWith(body, position, CRLF)) {
                throw new Fail(StubServer.BAD_REQUEST, "multipart 分隔符后应为换行");
            }
            position += CRLF.length;
            int next = indexOf(body, delimiter, position);
            if (next < 0) {
                throw new Fail(StubServer.BAD_REQUEST, "multipart 请求体没有结束分隔符");
            }
            // The CRLF before the next delimiter belongs to the delimiter, not to the data.
            int partEnd = next - CRLF.length;
            String headers;
            int dataStart;
            if (startsWith(body, position, CRLF)) {
                // A part with no headers starts straight with the blank line.
                headers = "";
                dataStart = position + CRLF.length;
            } else {
                int headerEnd = indexOf(body, HEADER_END, position);
                if (headerEnd < 0 || headerEnd > partEnd) {
                    throw new Fail(StubServer.BAD_REQUEST, "multipart 分段缺少头部结束行");
                }
                headers = new String(body, position, headerEnd - position, StandardCharsets.UTF_8);
                dataStart = headerEnd + HEADER_END.length;
            }
            parts.add(part(headers, Arrays.copyOfRange(body, dataStart, Math.max(dataStart, partEnd))));
            position = next + delimiter.length;
        }
    }

    private static Request.Part part(String headers, byte[] data) {
        String name = null;
        String filename = null;
        String contentType = null;
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String header = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = line.substring(colon + 1).trim();
            if (header.equals("content-disposition")) {
                name = parameter(value, "name");
                filename = parameter(value, "filename");
            } else if (header.equals("content-type")) {
                contentType = value;
            }
        }
        return new Request.Part(name, filename, contentType, data);
    }

    /**
     * The value of `key=value` or `key="value"` among the `;`-separated parameters of a header
     * (a `;` inside quotes does not separate), or null.
     */
    static String parameter(String header, String key) {
        if (header == null) {
            return null;
        }
        List<String> pieces = new ArrayList<>();
        StringBuilder piece = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < header.length(); i++) {
            char c = header.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ';' && !quoted) {
                pieces.add(piece.toString());
                piece.setLength(0);
                continue;
            }
            piece.append(c);
        }
        pieces.add(piece.toString());

        for (String item : pieces) {
            int equals = item.indexOf('=');
            if (equals < 0 || !item.substring(0, equals).trim().equalsIgnoreCase(key)) {
                continue;
            }
            String value = item.substring(equals + 1).trim();
            if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            return value;
        }
        return null;
    }

    private static boolean startsWith(byte[] data, int offset, byte[] prefix) {
        if (offset + prefix.length > data.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (data[offset + i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            if (startsWith(data, i, pattern)) {
                return i;
            }
        }
        return -1;
    }
}
