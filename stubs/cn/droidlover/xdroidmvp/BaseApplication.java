// Stand-in for XDroidMvp, not its code: the application base class that hands out the running instance.
package cn.droidlover.xdroidmvp;

import android.app.Application;

public class BaseApplication extends Application {
    private static BaseApplication instance;

    public BaseApplication() {
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
