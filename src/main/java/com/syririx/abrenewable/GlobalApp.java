package com.syririx.abrenewable;

import android.app.Application;
import android.content.Context;

/**
 * The application (android:name=".GlobalApp" in the manifest); it keeps the context that
 * SharePerfenceUtil opens its preferences with.
 */
public class GlobalApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this has run; SharePerfenceUtil reads its preferences
        // through it.
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
