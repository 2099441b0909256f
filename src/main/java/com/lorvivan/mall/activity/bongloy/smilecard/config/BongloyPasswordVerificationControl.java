/*
 * Process-wide singleton that decides when the Smile Card password must be entered again after the
 * app leaves the foreground. checkAppStatus reads BaseApp's foreground flag. In the foreground it
 * cancels any pending countdown. In the background, for a bound or logged-in Smile Card user, it
 * acts at once if the screen is off or starts a five-minute timer if the screen is on. Both paths
 * set clickVerification to true and may reopen the Smile Card home screen. Callers read and clear
 * the flag through isClickVerification and the chainable setClickVerification.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.config;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;

import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardManagerHomeActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardUserInfo;
import com.lorvivan.mall.base.BaseApp;
import com.lorvivan.mall.bean.dbbean.UserDBBean;
import com.lorvivan.mall.dao.UserDao;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.AppManager;
import com.lorvivan.mall.utils.GsonUtil;
import com.smile.lorn.App;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BongloyPasswordVerificationControl {

    private static volatile BongloyPasswordVerificationControl INSTANCE = null;
    /**
     * Stays non-null while a countdown is pending or after it has fired; only stopCountDown clears
     * it, and stopCountDown runs only on a foreground check.
     */
    private Disposable timerDisposable;
    /**
     * Countdown length in minutes: a background stay longer than 5 minutes with the screen on
     * triggers the reset.
     */
    private int timeMin = 5;
    /**
     * Starts true, so a new instance reports that verification is needed until a caller sets it
     * false.
     */
    private boolean clickVerification = true;

    /**
     * Double-checked locking on the volatile INSTANCE creates the instance once, even when several
     * threads call this at the same time.
     */
    public static BongloyPasswordVerificationControl getInstance() {
        if (INSTANCE == null) {
            synchronized (BongloyPasswordVerificationControl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BongloyPasswordVerificationControl();
                }
            }
        }

        return INSTANCE;
    }

    private BongloyPasswordVerificationControl() {}

    public void checkAppStatus(Activity activity) {

        if (BaseApp.getInstance().getAppFront()) {
            if (timerDisposable != null) {
                //计时器正在工作，清空计时器数据
                stopCountDown();
            }

        } else {
            //退出APP的时候
            UserDBBean userDBBean = UserDao.getInstance(BaseApp.getInstance()).getUser();
            if (userDBBean != null) {
                SmileCardUserInfo userInfo = GsonUtil.fromJson(userDBBean.getSmileCardInfo(), SmileCardUserInfo.class);
                if (userInfo != null && userInfo.isBindOrLogin()) {
                    // With the screen off the reset happens at once instead of after the timer;
                    // isInteractive() reports whether the device is awake for interaction.
                    PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                    boolean isScreenOn = powerManager.isInteractive();
                    if (!isScreenOn) {

                        if (userInfo.isBindOrLogin() && !userInfo.isAllNotActivation()) {
                            // Reopens the home screen only if AppManager still tracks a
                            // SmileCardManagerHomeActivity, and only when isAllNotActivation() is
                            // false.
                            if (AppManager.getActivity(SmileCardManagerHomeActivity.class) != null) {
                                //Smile card 首页存在，应该返回首页
                                NavigationHelper.getInstance().startSmileCardHomeManager();
                            }
                        }
                        clickVerification = true;
                    } else {
                        startCountDown();
                    }
                }
            }
        }
    }

    private void startCountDown() {
        // Only one countdown exists at a time. Because the disposable of a fired timer is kept,
        // going to the background a second time without a foreground check in between starts no
        // new timer.
        if (timerDisposable == null) {
            // Because of observeOn, the callback runs on an io scheduler thread. It reloads the
            // user's Smile Card info from UserDao and repeats the home navigation check of the
            // screen-off branch.
            timerDisposable = Observable.timer(timeMin, TimeUnit.MINUTES)
                    .observeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {

                            clickVerification = true;
                            UserDBBean userDBBean = UserDao.getInstance(App.getInstance()).getUser();
                            SmileCardUserInfo userInfo = GsonUtil.fromJson(userDBBean.getSmileCardInfo(), SmileCardUserInfo.class);
                            if (userInfo.isBindOrLogin() && !userInfo.isAllNotActivation()) {
                                if (AppManager.getActivity(SmileCardManagerHomeActivity.class) != null) {
                                    //Smile card 首页存在，应该返回首页
                                    NavigationHelper.getInstance().startSmileCardHomeManager();
                                }
                            }
                            clickVerification = true;
                        }
                    });
        }
    }

    private void stopCountDown() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    public boolean isClickVerification() {

        return clickVerification;
    }

    public BongloyPasswordVerificationControl setClickVerification(boolean clickVerification) {
        this.clickVerification = clickVerification;
        return this;
    }
}
