// Stand-in for the Baidu map SDK, not its code: the SDK set-up calls are accepted (there is no map engine to start).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void setAgreePrivacy(Context context, boolean agree) {
    }

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
