package com.lorvivan.mall.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of open activities: the base activities add themselves on create and leave on destroy.
 */
public class AppManager {

    /**
     * Stack locks each call but not a loop over it.
     */
    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        // An activity is never added twice.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The first open activity of exactly this class, or null.
     */
    public static Activity getActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Exact class match; subclasses do not count.
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public static boolean isHasActivity(Class<?> cls) {
        return getActivity(cls) != null;
    }

    /**
     * True when another activity is open besides the current one.
     */
    public static boolean isHasTwoActivity() {
        // Counts finishing activities too until their destroy removes them.
        return activityStack.size() >= 2;
    }

    public static boolean isTopActivity(Class<?> cls) {
        // The last added, not necessarily the one in front.
        return !activityStack.isEmpty() && cls != null && activityStack.lastElement().getClass().equals(cls);
    }

    public static void finishAllActivity() {
        // Loops over a copy so removals during finish() cannot disturb the iteration.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once, before their destroy runs; those later removeActivity calls find
        // nothing.
        activityStack.clear();
    }

    /**
     * The context is not read.
     */
    public static void AppExit(Context context) {
        finishAllActivity();
    }
}
