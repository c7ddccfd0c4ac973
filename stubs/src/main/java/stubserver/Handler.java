package stubserver;

/**
 * Part of the stand-in for the app's backend (not served here). One endpoint: it gets the parsed
 * request and returns the value that goes into the BaseBean's "data" (any object Gson can write,
 * a JsonElement as it is, or null), or throws {@link Fail} for an error BaseBean.
 * Handlers run one at a time, holding the server's {@link State}.
 */
public interface Handler {

    Object handle(Request request) throws Fail;
}
