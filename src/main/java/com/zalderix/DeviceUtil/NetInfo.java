/*
 * Reports the connected network as a number or as a label. Both public methods first ask
 * getConnectedNetworkInfo, which treats an active network that is not yet connected as no network.
 * They then split on Wi-Fi versus mobile, and only the label path goes on to getMobileNetType,
 * which groups radio subtypes into generations. Any other network type gives the same answer as no
 * network.
 */
package com.zalderix.DeviceUtil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络相关信息获取类
 *
 */
public class NetInfo {

    /**
     * 0: no network connected, 1: Wi-Fi, 2: mobile data.
     */
    public static int getNetworkState(Context context) {
        NetworkInfo info = getConnectedNetworkInfo(context);
        if (info == null) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // For example TYPE_ETHERNET gives 0, the same as being offline.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 0;
    }

    /**
     * "WIFI", "2G", "3G" or "4G"; "UNKNOWN" for any other network or none.
     */
    public static String getDetailNetType(Context context) {
        NetworkInfo info = getConnectedNetworkInfo(context);
        if (info == null) {
            return "UNKNOWN";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // For example a mobile network with subtype NETWORK_TYPE_LTE gives "4G", and
        // NETWORK_TYPE_HSPAP gives "3G".
        return info.getType() == ConnectivityManager.TYPE_MOBILE
                ? getMobileNetType(info.getSubtype()) : "UNKNOWN";
    }

    /**
     * The active network, null when none is connected.
     */
    private static NetworkInfo getConnectedNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // An active network that is still connecting or is disconnecting counts as none, so both
        // callers report offline for it.
        return info != null && info.isConnected() ? info : null;
    }

    private static String getMobileNetType(int subtype) {
        // Subtypes not listed, such as NETWORK_TYPE_UNKNOWN or NETWORK_TYPE_NR, fall to default
        // and give "UNKNOWN".
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "UNKNOWN";
        }
    }
}
