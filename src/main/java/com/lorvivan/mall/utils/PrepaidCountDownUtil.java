package com.lorvivan.mall.utils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the countdown timers of the prepaid screens while the prepaid home is open: init() starts
 * with none, disposable() stops every timer still running.
 */
public class PrepaidCountDownUtil {

    private static PrepaidCountDownUtil instance;

    private CompositeDisposable timers = new CompositeDisposable();

    public static synchronized PrepaidCountDownUtil getInstance() {
        if (instance == null) {
            instance = new PrepaidCountDownUtil();
        }
        return instance;
    }

    public void init() {
        // clear() stops leftover timers but, unlike dispose(), leaves the container usable.
        timers.clear();
    }

    public void disposable() {
        // A disposed CompositeDisposable disposes anything added to it at once, so a new one
        // replaces it for the next time the home opens.
        timers.dispose();
        timers = new CompositeDisposable();
    }
}
