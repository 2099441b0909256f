package com.smile.lorn;

import cn.droidlover.xdroidmvp.BaseApplication;

/**
 * The application base of the card/loan part (on XDroidMvp's BaseApplication); the mall's
 * BaseApp extends it.
 */
public class App extends BaseApplication {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only after super.onCreate, so getInstance() is null before this point.
        instance = this;
    }
}
