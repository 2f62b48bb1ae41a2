/*
 * Reduces the device's active network to a short status string for callers that must decide
 * whether the connection is usable. getConnectivityStatus maps the active network to one of three
 * int codes, and getConnectivityStatusString branches on that code. On Wi-Fi it grades the
 * received signal strength into "true" or "false". On mobile it defers to getNetworkClass, which
 * judges by radio subtype, and with no active network it returns "NOT_CONNECT". Nothing is cached,
 * and each call queries the system services afresh.
 */
package com.zalrivel.POPTrackerInstaller.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

public class NetworkUtil {

    /**
     * These are the codes produced by getConnectivityStatus. TYPE_NOT_CONNECTED also covers an
     * active network of any type other than Wi-Fi or mobile, because only those two are matched.
     */
    public static int TYPE_WIFI = 1;
    public static int TYPE_MOBILE = 2;
    public static int TYPE_NOT_CONNECTED = 0;

    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which falls through
        // to TYPE_NOT_CONNECTED. Unlike getNetworkClass, this method does not check whether the
        // network is actually connected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return TYPE_WIFI;

            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return TYPE_MOBILE;
        }
        return TYPE_NOT_CONNECTED;
    }

    public static String getConnectivityStatusString(Context context) {
        int conn = NetworkUtil.getConnectivityStatus(context);
        // status stays null only if conn matches none of the three codes.
        String status = null;
        if (conn == NetworkUtil.TYPE_WIFI) {

            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            wifiManager.getScanResults();
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int numberOfLevels = 5;
            int rssi = wifiInfo.getRssi();
            // level is computed only for the log line, and the decision below uses the raw rssi.
            int level = WifiManager.calculateSignalLevel(rssi, numberOfLevels);
            Log.d("getNetworkClass Result","Speed of wifi"+rssi+"   level"+level);

            // RSSI is in dBm, and values closer to zero are stronger. The ranges are tested in
            // order: 0 to -50, -51 to -70 and -71 to -80 give "true", while -81 to -100 gives
            // "false". For example, rssi -65 fails the first test and passes the second, giving
            // "true", and -90 reaches the fourth branch, giving "false".
            if (rssi <= 0 && rssi >= -50) {
                Log.d("getNetworkClass: ", "NETWORK TYPE Best signal");
                status = "true";
            } else if (rssi < -50 && rssi >= -70) {
                Log.d("getNetworkClass: ", "NETWORK TYPE Good signal");
                status = "true";
            } else if (rssi < -70 && rssi >= -80) {
                Log.d("getNetworkClass: ", "NETWORK TYPE Low signal");
                status = "true";
            } else if (rssi < -80 && rssi >= -100) {
                Log.d("getNetworkClass: ", "NETWORK TYPE Very weak signal");
                status = "false";
            } else {
                // Anything below -100 or above 0 lands here, so for example -127 is reported as no
                // signal and "false".
                Log.d("getNetworkClass: ", "NETWORK TYPE No signal");
                status = "false";
            }
        } else if (conn == NetworkUtil.TYPE_MOBILE) {
            System.out.println("MOBILE");
            // getNetworkClass looks up the active network a second time. If the network changed
            // between the two lookups, the result can be "WIFI" or "false" rather than a verdict
            // on the mobile subtype.
            status = getNetworkClass(context);
        } else if (conn == NetworkUtil.TYPE_NOT_CONNECTED) {
            status = "NOT_CONNECT";
        }
        // The possible results are "true", "false" and "NOT_CONNECT", plus "WIFI" from the mobile
        // path.
        return status;
    }

    /**
     * Only mobile subtypes listed below count as usable, from GPRS to NR (5G); a subtype missing
     * from the switch falls to the default and is reported as "false", while an explicit
     * NETWORK_TYPE_UNKNOWN is reported as "true".
     */
    private static String getNetworkClass(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        // The network must be connected, not just active. A mobile network that is still
        // connecting therefore returns "false" here, even though getConnectivityStatus reported
        // TYPE_MOBILE.
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // For mobile networks, getSubtype gives one of the TelephonyManager NETWORK_TYPE
                // constants. Each case below logs a label and returns on its own, so no case falls
                // into the next except the grouped one.
                int networkType = info.getSubtype();
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        Log.d("getNetworkClass: ", "NETWORK TYPE GPRS (2.5G) Speed: 40-50 Kbps");
                        return "true";
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        Log.d("getNetworkClass: ", "NETWORK TYPE EDGE (2.75G) Speed: 100-120 Kbps");
                        return "true";
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        Log.d("getNetworkClass: ", "NETWORK TYPE UMTS (3G) Speed: 0.4-7 Mbps");
                        return "true";
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        Log.d("getNetworkClass: ", "NETWORK TYPE CDMA (3G) Speed: 2 Mbps");
                        return "true";
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        Log.d("getNetworkClass: ", "NETWORK TYPE EVDO_0");
                        return "true";
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        Log.d("getNetworkClass: ", "NETWORK TYPE EVDO_A");
                        return "true";
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        Log.d("getNetworkClass: ", "NETWORK TYPE 1xRTT");
                        return "true";
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        Log.d("getNetworkClass: ", "NETWORK TYPE HSDPA (4G) Speed: 2-14 Mbps");
                        return "true";
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        Log.d("getNetworkClass: ", "NETWORK TYPE HSUPA (3G) Speed: 1-23 Mbps");
                        return "true";
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        Log.d("getNetworkClass: ", "NETWORK TYPE HSPA (4G) Speed: 0.7-1.7 Mbps");
                        return "true";
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        Log.d("getNetworkClass: ", "NETWORK TYPE IDEN");
                        return "true";
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        Log.d("getNetworkClass: ", "NETWORK TYPE EVDO_B");
                        return "true";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        Log.d("getNetworkClass: ", "NETWORK TYPE LTE (4G) Speed: 10+ Mbps");
                        return "true";
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        Log.d("getNetworkClass: ", "NETWORK TYPE EHRPD");
                        return "true";
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        Log.d("getNetworkClass: ", "NETWORK TYPE HSPA+ (4G) Speed: 10-20 Mbps");
                        return "true";
                    // These four subtypes fall through to share one log line and the same "true"
                    // result.
                    case TelephonyManager.NETWORK_TYPE_GSM:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                    case TelephonyManager.NETWORK_TYPE_NR:
                        Log.d("getNetworkClass: ", "NETWORK TYPE GSM, TD-SCDMA, IWLAN or NR (5G)");
                        return "true";
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        Log.d("getNetworkClass: ", "NETWORK TYPE UNKNOWN");
                        return "true";
                    default:
                        Log.d("getNetworkClass: ", "NETWORK TYPE  default UNKNOWN");
                        return "false";
                }

            } else {
                // This covers any connected network that is neither Wi-Fi nor mobile.
                return "false";
            }
        }
        // This is reached when there is no active network, or the active one is not connected.
        return "false";
    }
}
