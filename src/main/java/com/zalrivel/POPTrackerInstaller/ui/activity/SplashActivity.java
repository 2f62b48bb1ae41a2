/*
 * Shows the splash layout, waits three seconds, then opens the main tabs if the stored login flag
 * is set or the login screen otherwise. The handler ties that delayed step to this activity, and
 * onDestroy clears it.
 */
package com.zalrivel.POPTrackerInstaller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseActivity;
import com.zalrivel.POPTrackerInstaller.utils.Constants;

public class SplashActivity extends BaseActivity {
    /**
     * 3*1000 milliseconds, so the next screen opens three seconds after onCreate.
     */
    private static int SPLASH_TIME_OUT = 3*1000;
    // Holds the delayed step, so that leaving the splash screen cancels it.
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        initSplash();
    }

    private void initSplash() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // A missing IS_LOGIN preference reads as false, so a fresh install goes to the
                // login screen.
                if(pref.getBoolean(Constants.IS_LOGIN,false))
                {
                    Intent intent=new Intent(getActivity(),MainTabActivity.class);
                    startActivity(intent);
                    // finishAffinity closes this activity and those below it in the task, so Back
                    // from the next screen leaves the app instead of returning here.
                    finishAffinity();
                }
                else
                {
                    Intent intent=new Intent(getActivity(),LoginActivity.class);
                    startActivity(intent);
                    finishAffinity();
                }
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // Back during the delay must not open the next screen after the user left.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
