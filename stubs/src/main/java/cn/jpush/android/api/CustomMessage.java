package cn.jpush.android.api;

/**
 * Stand-in for cn.jpush.android.api.CustomMessage of the JPush Android SDK, which no package
 * registry serves here. The app only logs it (PushReceiver.onMessage), so it is a plain holder of a
 * message text and its extras JSON.
 */
public class CustomMessage {

    public String message;
    public String extra;

    public CustomMessage(String message, String extra) {
        this.message = message;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "', extra='" + extra + "'}";
    }
}
