package stubserver;

/**
 * Part of the stand-in for the app's backend (not served here: the app only knows its production
 * and private-network hosts). A handler throws this to answer an error BaseBean
 * {"code": code, "message": message, "data": null} — still with HTTP status 200, since the app's
 * Retrofit calls decode only 2xx bodies and read the outcome from "code".
 */
public class Fail extends Exception {

    private final int code;

    public Fail(int code, String message) {
        super(message);
        this.code = code;
    }

    public int code() {
        return code;
    }
}
