package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Stand-in for cn.jpush.android.service.JPushMessageReceiver of the JPush Android SDK, which no
 * package registry serves here. It has the callbacks the app's push/PushReceiver.kt overrides, each
 * doing nothing by default; their parameters carry no nullability annotations because the Kotlin
 * overrides mix Context and Context?.
 *
 * Delivery contract of this stand-in (there is no push service; a test or a manual run plays it by
 * sending the broadcast, explicitly to the receiver class, e.g.
 * {@code new Intent(ACTION_NOTIFICATION_OPENED).setClass(context, PushReceiver.class)}):
 * - {@link #ACTION_NOTIFICATION_OPENED} → onNotifyMessageOpened
 * - {@link #ACTION_NOTIFICATION_RECEIVED} → onNotifyMessageArrived
 *   both with a NotificationMessage whose notificationExtras is the string extra
 *   {@link #EXTRA_EXTRA} (the extras JSON, e.g. {"metadata":"A1"}), "" when absent.
 * - {@link #ACTION_REGISTRATION} → onRegister, with the string extra {@link #EXTRA_REGISTRATION_ID}
 *   ("" when absent); JPushInterface.init sends this once, when it makes the id.
 * Other actions are ignored.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_REGISTRATION = "cn.jpush.android.intent.REGISTRATION";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotifyMessageOpened(context, new NotificationMessage(intent.getStringExtra(EXTRA_EXTRA)));
        } else if (ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            onNotifyMessageArrived(context, new NotificationMessage(intent.getStringExtra(EXTRA_EXTRA)));
        } else if (ACTION_REGISTRATION.equals(action)) {
            String registrationId = intent.getStringExtra(EXTRA_REGISTRATION_ID);
            onRegister(context, registrationId == null ? "" : registrationId);
        }
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }
}
