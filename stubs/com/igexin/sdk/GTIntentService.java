// Stand-in for the GeTui push SDK's receiving service, com.igexin.sdk.GTIntentService. The SDK starts the
// app's subclass (declared in the manifest) with an intent per event; onStartCommand hands each to the
// matching callback on the main thread. PushManager builds those intents from what a test feeds.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    protected static final String TAG = "GTIntentService";

    static final String EXTRA_EVENT = "com.igexin.sdk.event";
    static final String EXTRA_CLIENT_ID = "com.igexin.sdk.clientid";
    static final String EXTRA_PAYLOAD = "com.igexin.sdk.payload";
    static final int EVENT_CLIENT_ID = 1;
    static final int EVENT_MESSAGE_DATA = 2;

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            switch (intent.getIntExtra(EXTRA_EVENT, 0)) {
                case EVENT_CLIENT_ID:
                    onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
                    break;
                case EVENT_MESSAGE_DATA:
                    onReceiveMessageData(this, new GTTransmitMessage(intent.getByteArrayExtra(EXTRA_PAYLOAD)));
                    break;
                default:
                    break;
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
