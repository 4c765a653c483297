// Stand-in for the GeTui push SDK's long-running connection service, com.igexin.sdk.PushService. No push
// server connection here: the service only exists so the app's subclass can be declared and started.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
