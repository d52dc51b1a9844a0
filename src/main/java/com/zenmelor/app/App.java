/*
 * Application subclass whose two overrides only call the base class, adding no startup or
 * configuration handling.
 */
package com.zenmelor.app;

import android.app.Application;
import android.content.res.Configuration;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }
}
