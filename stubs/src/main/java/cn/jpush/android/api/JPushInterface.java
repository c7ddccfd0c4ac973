package cn.jpush.android.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.List;
import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Stand-in for cn.jpush.android.api.JPushInterface of the JPush Android SDK, which no package
 * registry serves here. Only the members the app calls exist (BaseApplication, CommonInterceptor,
 * UserManager). There is no push server: the state is kept on the device.
 *
 * State, in SharedPreferences {@link #PREFS} (private mode):
 * - {@link #KEY_REGISTRATION_ID}: made once per install, by the first {@link #init}; until then
 *   getRegistrationID answers "".
 * - {@link #KEY_ALIAS}: set by setAlias, removed by deleteAlias.
 *
 * When init makes the registration id, it tells the app's receiver: every receiver the app
 * declares for {@link #ACTION_RECEIVE_MESSAGE} gets an explicit
 * {@link JPushMessageReceiver#ACTION_REGISTRATION} broadcast, which ends in onRegister.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";

    public static final String PREFS = "cn.jpush.android.stub";
    public static final String KEY_REGISTRATION_ID = "registration_id";
    public static final String KEY_ALIAS = "alias";
    public static final String KEY_ALIAS_SEQUENCE = "alias_sequence";

    /** The action the app's receiver is declared with in its manifest. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    private static boolean sDebug;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
        log("setDebugMode: " + debug);
    }

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        String registrationId = prefs.getString(KEY_REGISTRATION_ID, "");
        if (!registrationId.isEmpty()) {
            log("init: registration id " + registrationId);
            return;
        }
        registrationId = UUID.randomUUID().toString().replace("-", "");
        prefs.edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
        log("init: new registration id " + registrationId);
        notifyRegistered(context.getApplicationContext(), registrationId);
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit()
                .putString(KEY_ALIAS, alias)
                .putInt(KEY_ALIAS_SEQUENCE, sequence)
                .apply();
        log("setAlias: sequence=" + sequence + " alias=" + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit()
                .remove(KEY_ALIAS)
                .putInt(KEY_ALIAS_SEQUENCE, sequence)
                .apply();
        log("deleteAlias: sequence=" + sequence);
    }

    private static void notifyRegistered(Context context, String registrationId) {
        Intent query = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName());
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(query, 0);
        if (receivers == null) {
            return;
        }
        for (ResolveInfo info : receivers) {
            if (info.activityInfo == null) {
                continue;
            }
            Intent intent = new Intent(JPushMessageReceiver.ACTION_REGISTRATION);
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            intent.putExtra(JPushMessageReceiver.EXTRA_REGISTRATION_ID, registrationId);
            context.sendBroadcast(intent);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void log(String message) {
        if (sDebug) {
            Log.d(TAG, message);
        }
    }
}
