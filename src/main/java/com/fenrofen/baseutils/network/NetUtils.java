/*
 * Answers two questions from ConnectivityManager's active network: whether it is connected, and
 * what kind it is, given as the small codes NONE to MOBILE_4G. A null context or a missing service
 * counts as no network.
 */
package com.fenrofen.baseutils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network state queries.
 */
public class NetUtils {

    /** getAPNType: no connection. */
    public static final int NONE = 0;
    /** getAPNType: Wi-Fi (or ethernet). */
    public static final int WIFI = 1;
    /** getAPNType: mobile 2G. */
    public static final int MOBILE_2G = 2;
    /** getAPNType: mobile 3G. */
    public static final int MOBILE_3G = 3;
    /** getAPNType: mobile 4G or newer. */
    public static final int MOBILE_4G = 4;

    private NetUtils() {
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null, and that case is reported as no active network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * True when some network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * The kind of the active connection: NONE (0), WIFI (1), MOBILE_2G (2), MOBILE_3G (3) or
     * MOBILE_4G (4, also 5G and unknown mobile types).
     */
    public static int getAPNType(Context context) {
        NetworkInfo info = context == null ? null : activeInfo(context);
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        // Order matters here. Wi-Fi and ethernet are checked first, then any other non-mobile type
        // (for example Bluetooth or VPN) counts as MOBILE_4G, and only mobile connections reach
        // the subtype switch.
        int type = info.getType();
        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
            return WIFI;
        }
        if (type != ConnectivityManager.TYPE_MOBILE) {
            return MOBILE_4G;
        }
        // The subtype picks the generation: an HSPA connection returns MOBILE_3G (3) and an EDGE
        // one MOBILE_2G (2), while LTE, NR or any subtype not listed falls to default and returns
        // MOBILE_4G (4).
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return MOBILE_3G;
            default:
                return MOBILE_4G;
        }
    }
}
