// Stand-in for the Baidu location SDK, not its code. There is no location device here: the position is given through
// setLocation (by a test or the start script) and delivered on the main thread to the listeners of every
// started client, as a started client receives a fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final List<LocationClient> started = new ArrayList<>();
    private static BDLocation given;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    /** Gives the current position: every started client (and each one started later) receives it. */
    public static void setLocation(BDLocation location) {
        given = location;
        for (LocationClient client : new ArrayList<>(started)) {
            client.deliver();
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        // The option is kept but unused, so no fix repeats each scan span as in the Baidu SDK.
        this.option = option;
    }

    public void start() {
        if (!started.contains(this)) {
            started.add(this);
        }
        deliver();
    }

    public void stop() {
        started.remove(this);
    }

    private void deliver() {
        final BDLocation location = given;
        if (location == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started.contains(LocationClient.this)) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
