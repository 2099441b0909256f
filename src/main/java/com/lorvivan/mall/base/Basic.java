/*
 * A static holder set up once through setAppContext. When given the Application, it registers
 * lifecycle callbacks that track the screen in front: a created or resumed activity becomes
 * current, and destroying the current one clears it. getActivity reads a weak reference, so it can
 * return null.
 */
package com.lorvivan.mall.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

/**
 * Holds the application context and the activity in front (the last one created or resumed;
 * all of the app's screens are FragmentActivity), for helpers that have no context of their own.
 */
public class Basic {

    private static Context appContext;

    /**
     * The reference is weak so a finished screen can be garbage collected. It starts out holding
     * null, so getActivity returns null until an activity is created.
     */
    private static WeakReference<FragmentActivity> currentActivity = new WeakReference<>(null);

    public static void setAppContext(Context context) {
        appContext = context;
        // Any other context is only stored, and then no activity is ever tracked.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    setCurrent(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    setCurrent(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Clears only when the destroyed activity is the one held, so destroying a
                    // background screen leaves the current one in place.
                    if (currentActivity.get() == activity) {
                        currentActivity = new WeakReference<>(null);
                    }
                }
            });
        }
    }

    private static void setCurrent(Activity activity) {
        // Activities that are not a FragmentActivity are ignored, and the previous current
        // activity is kept.
        if (activity instanceof FragmentActivity) {
            currentActivity = new WeakReference<>((FragmentActivity) activity);
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static FragmentActivity getActivity() {
        return currentActivity.get();
    }
}
