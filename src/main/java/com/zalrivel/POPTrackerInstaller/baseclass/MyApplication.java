package com.zalrivel.POPTrackerInstaller.baseclass;

import android.app.Application;

/**
 * The application object; screens and services that have no context of their own reach it through
 * getAppInstance().
 */
public class MyApplication extends Application {

    private static MyApplication appInstance;

    public static MyApplication getAppInstance() {
        return appInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
    }
}
