package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for cn.jpush.android.service.JCommonService of the JPush Android SDK, which no package
 * registry serves here. The app subclasses it empty (push/PushService.kt) and declares it in its
 * manifest; there is no push connection to keep, so the service does nothing and binds to nothing.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
