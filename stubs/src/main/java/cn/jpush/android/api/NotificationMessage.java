package cn.jpush.android.api;

/**
 * Stand-in for cn.jpush.android.api.NotificationMessage of the JPush Android SDK, which no package
 * registry serves here. The app reads only notificationExtras (push/PushReceiver.kt) and logs the
 * message with toString(). JPushMessageReceiver builds it from a delivered broadcast.
 */
public class NotificationMessage {

    /** The notification's extras as JSON text; "" when the notification had none. */
    public String notificationExtras = "";

    public NotificationMessage() {
    }

    public NotificationMessage(String notificationExtras) {
        this.notificationExtras = notificationExtras == null ? "" : notificationExtras;
    }

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
