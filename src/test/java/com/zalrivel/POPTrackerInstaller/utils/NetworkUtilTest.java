/*
 * Rates connections through NetworkUtil by setting Robolectric shadow state on the application's
 * ConnectivityManager and WifiManager. connect() installs a connected active NetworkInfo of the
 * given type and subtype. wifiAt() also sets the Wi-Fi RSSI and returns the rating string, so the
 * tests can step the signal across the -80 dBm boundary. The mobile test covers two subtypes and
 * then removes the active network.
 */
package com.zalrivel.POPTrackerInstaller.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.zalrivel.POPTrackerInstaller.baseclass.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The connection's rating, which decides whether the outbox is sent: "true" only on a Wi-Fi of
 * -80 dBm or better or on a mobile network.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkUtilTest {

    /**
     * The application context gives these tests the same system services whose shadows the helpers
     * change.
     */
    private final Context context = MyApplication.getAppInstance();

    private void connect(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype,
                true, NetworkInfo.State.CONNECTED));
    }

    private String wifiAt(int rssi) {
        // Subtype 0 is passed for Wi-Fi.
        connect(ConnectivityManager.TYPE_WIFI, 0);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setRssi(rssi);
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        return NetworkUtil.getConnectivityStatusString(context);
    }

    @Test
    public void wifiCountsDownToMinus80Dbm() {
        assertEquals("true", wifiAt(-45));
        // -80 dBm still counts as true and -81 does not, so the boundary is inclusive.
        assertEquals("true", wifiAt(-80));
        assertEquals("false", wifiAt(-81));
        // The connection type stays Wi-Fi however weak the signal is.
        assertEquals(NetworkUtil.TYPE_WIFI, NetworkUtil.getConnectivityStatus(context));
    }

    @Test
    public void mobileAndNoNetwork() {
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(NetworkUtil.TYPE_MOBILE, NetworkUtil.getConnectivityStatus(context));
        assertEquals("true", NetworkUtil.getConnectivityStatusString(context));
        // An NR subtype rates "true" just as LTE does.
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR);
        assertEquals("true", NetworkUtil.getConnectivityStatusString(context));
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the rating is "NOT_CONNECT" and not "false".
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("NOT_CONNECT", NetworkUtil.getConnectivityStatusString(context));
    }
}
