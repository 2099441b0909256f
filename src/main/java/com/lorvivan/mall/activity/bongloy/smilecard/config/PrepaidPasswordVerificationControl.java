/*
 * Process-wide singleton that decides when the prepaid card password must be entered again. It has
 * two triggers. First, checkAppStatus, on a background check with a stored user, acts at once if
 * the screen is off or starts a five-minute timer if it is on. Second, onPswVerified records a
 * timestamp that isClickVerification compares with the clock. Either trigger sets
 * clickVerification to true, and a foreground check cancels a pending timer. No card info is read;
 * the check only needs UserDao to return a user.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.config;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;

import com.lorvivan.mall.base.BaseApp;
import com.lorvivan.mall.bean.dbbean.UserDBBean;
import com.lorvivan.mall.dao.UserDao;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.AppManager;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidHomeActivity;
import com.smile.lorn.App;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PrepaidPasswordVerificationControl {

    private static volatile PrepaidPasswordVerificationControl INSTANCE = null;
    private Disposable timerDisposable;
    private int timeMin = 5;
    private boolean clickVerification = true;
    /**
     * Zero means no successful verification has been recorded yet, which turns the timestamp check
     * off.
     */
    private long onPswVerifiedTime=0;//The time when the password verification succeeded


    public static PrepaidPasswordVerificationControl getInstance() {
        if (INSTANCE == null) {
            synchronized (PrepaidPasswordVerificationControl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PrepaidPasswordVerificationControl();
                }
            }
        }

        return INSTANCE;
    }

    private PrepaidPasswordVerificationControl() {
    }

    /**
     * Password verification successful, record time in milliseconds
     */
    public void onPswVerified(){
        onPswVerifiedTime=System.currentTimeMillis();
    }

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
                PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                boolean isScreenOn = powerManager.isInteractive();
                // With the screen off it returns to PrepaidHomeActivity at once if AppManager
                // still tracks one, and requires the password again.
                if (!isScreenOn) {
                        //回退到prepaid main page
                        if (AppManager.getActivity(PrepaidHomeActivity.class) != null) {
                            NavigationHelper.getInstance().startPrepaidHomeActivity();
                        }
                    clickVerification = true;
                } else {
                    startCountDown();
                }
            }
        }
    }

    private void startCountDown() {
        // The disposable stays set after the timer fires, so a new countdown can start only after
        // a foreground check clears it through stopCountDown.
        if (timerDisposable == null) {
            timerDisposable = Observable.timer(timeMin, TimeUnit.MINUTES)
                    .observeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            clickVerification = true;
                            UserDao.getInstance(App.getInstance()).getUser();
                            // The foreground flag is checked again, so navigation happens only if
                            // the app is still in the background when the five minutes end.
                            if(!BaseApp.getInstance().getAppFront()){
                                if (AppManager.getActivity(PrepaidHomeActivity.class) != null) {
                                    //prepaid home page exists,should go back to prepaid home screen.
                                    NavigationHelper.getInstance().startPrepaidHomeActivity();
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

    /**
     * Each read applies the timestamp rule first. A caller that sets the flag false must also call
     * onPswVerified; otherwise a timestamp more than five minutes old turns the flag true again on
     * the next read.
     */
    public boolean isClickVerification() {
        if(verifyTimeOut()){
            clickVerification = true;
        }
        return clickVerification;
    }

    /**
     * verify whether the password verification has timed out
     */
    private boolean verifyTimeOut(){
        long timeStamp=0;
        if(onPswVerifiedTime>0){
            timeStamp= System.currentTimeMillis();
            // 5*60*1000 is 300000 ms. With a verification at 1,000,000 ms, a read at 1,300,001 ms
            // times out, while a read at exactly 1,300,000 ms does not.
            if(timeStamp-onPswVerifiedTime>5*60*1000){
                return true;
            }
        }
        return false;
    }

    public PrepaidPasswordVerificationControl setClickVerification(boolean clickVerification) {
        this.clickVerification = clickVerification;
        return this;
    }
}
