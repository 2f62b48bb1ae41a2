package com.zalrivel.POPTrackerInstaller.baseclass;

import android.app.Application;

import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;

/**
 * The application object; screens and services that have no context of their own reach it through
 * getAppInstance().
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate runs. Code that starts before Application.onCreate, such as content
     * providers, sees null.
     */
    private static MyApplication appInstance;

    public static MyApplication getAppInstance() {
        return appInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, before anything else in onCreate can reach getAppInstance().
        appInstance = this;
        // No upload pass runs in a new process: a flag left on by a process killed mid-pass is
        // cleared, or every later pass would be skipped.
        new Preferences(this).putBoolean(Constants.ISSYNCON, false);
    }
}
