/*
 * Reacts to connectivity broadcasts by asking NetworkUtil for a status string. It starts
 * SensorService only when that string equals "true"; "NOT_CONNECT" just logs.
 */
package com.zalrivel.POPTrackerInstaller.outboxService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalrivel.POPTrackerInstaller.utils.NetworkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {
    Context mContext;


    @Override
    public void onReceive(final Context context, final Intent intent) {
        mContext = context;
        String status = NetworkUtil.getConnectivityStatusString(context);

        Log.e("Receiver ", "" + status);
        // A status other than the two compared values is logged above and then ignored.
        if (status.equals("NOT_CONNECT")) {

            Log.e("Receiver ", "not connection");

        } else if (status.equals("true")) {
            // Any exception from startService is printed and swallowed, so the broadcast still
            // completes normally.
            try {

                context.startService(new Intent(context, SensorService.class));
            }catch (Exception e){
                e.printStackTrace();
            }

            Log.e("Receiver ", "connected to internet");

        }
    }
}
