// Stand-in for the GeTui push SDK's entry point, com.igexin.sdk.PushManager. No push server here: the
// client id the server would assign and the messages it would push are what a test feeds through
// feedClientId / feedPayload. Once initialize has run, each goes to the app's GTIntentService subclass
// (the one declared in the manifest) as an intent, as the SDK delivers them; a client id fed before
// initialize is delivered when initialize runs. Each feed returns the intent it started the service with
// (null when nothing was sent), so a Robolectric test can hand it to buildService(...).startCommand.
package com.igexin.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.nio.charset.Charset;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context appContext;
    private String clientId;
    private boolean clientIdDelivered;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (clientId != null && !clientIdDelivered) {
            deliverClientId();
        }
    }

    /** The id the push server assigned to this install; null before it has assigned one. */
    public synchronized String getClientid(Context context) {
        return clientId;
    }

    /** Test entry point: the push server assigns {@code cid} to this install. */
    public static Intent feedClientId(String cid) {
        synchronized (INSTANCE) {
            INSTANCE.clientId = cid;
            INSTANCE.clientIdDelivered = false;
            return INSTANCE.appContext == null ? null : INSTANCE.deliverClientId();
        }
    }

    /** Test entry point: the push server sends a pass-through message with this payload. */
    public static Intent feedPayload(byte[] payload) {
        synchronized (INSTANCE) {
            if (INSTANCE.appContext == null) {
                return null;
            }
            Intent intent = INSTANCE.serviceIntent(GTIntentService.EVENT_MESSAGE_DATA);
            if (intent == null) {
                return null;
            }
            intent.putExtra(GTIntentService.EXTRA_PAYLOAD, payload);
            INSTANCE.appContext.startService(intent);
            return intent;
        }
    }

    public static Intent feedPayload(String payload) {
        return feedPayload(payload.getBytes(Charset.forName("UTF-8")));
    }

    private Intent deliverClientId() {
        Intent intent = serviceIntent(GTIntentService.EVENT_CLIENT_ID);
        if (intent == null) {
            return null;
        }
        intent.putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId);
        appContext.startService(intent);
        clientIdDelivered = true;
        return intent;
    }

    /** An intent for the app's GTIntentService subclass declared in the manifest, or null if none is. */
    private Intent serviceIntent(int event) {
        try {
            PackageInfo info = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return null;
            }
            for (ServiceInfo service : info.services) {
                Class<?> cls = Class.forName(service.name);
                if (GTIntentService.class.isAssignableFrom(cls)) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(appContext, service.name));
                    intent.putExtra(GTIntentService.EXTRA_EVENT, event);
                    return intent;
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            return null;
        }
        return null;
    }
}
