package com.sylaren.emoji.make.app;

import android.app.Application;
import android.content.Context;

import com.sylaren.emoji.make.utils.RxSubscriber;

/**
 * The application: keeps its context for the helpers that have none of their own.
 */
public class App extends Application {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        RxSubscriber.init(sContext);
    }
}
