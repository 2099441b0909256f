/*
 * Lazily created singleton that keeps SmileCardUserInfo as JSON inside the stored user record.
 * getSmileCardUserInfo re-reads and parses it on every call, and saveSmileCardUserInfo serializes
 * it and writes it back. The held field is replaced only while a user record exists, so without
 * one the last parsed value is returned.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.Util;

import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardUserInfo;
import com.lorvivan.mall.base.BaseApp;
import com.lorvivan.mall.bean.dbbean.UserDBBean;
import com.lorvivan.mall.dao.UserDao;
import com.lorvivan.mall.utils.GsonUtil;

public class SmileCardUserInfoUtil {

    private static SmileCardUserInfoUtil instance;
    private SmileCardUserInfo smileCardUserInfo;

    /**
     * Requires a stored user record, since the result of getUser() is used without a null check.
     */
    private SmileCardUserInfoUtil(){
        UserDBBean userDBBean = UserDao.getInstance(BaseApp.getInstance()).getUser();
        smileCardUserInfo = GsonUtil.fromJson(userDBBean.getSmileCardInfo(), SmileCardUserInfo.class);
    }

    public static SmileCardUserInfoUtil getInstance(){
        if (instance == null) {
            synchronized (SmileCardUserInfoUtil.class){
                // Checked again inside the lock, so two threads racing on the first call build
                // only one instance.
                if (instance == null) {
                    instance = new SmileCardUserInfoUtil();
                }
            }
        }
        return instance;
    }

    public void saveSmileCardUserInfo(SmileCardUserInfo smileCardUserInfo) {
        UserDBBean userDBBean = UserDao.getInstance(BaseApp.getInstance()).getUser();
        // With no stored user record, the save is dropped without any error.
        if (userDBBean != null) {
            userDBBean.setSmileCardInfo(GsonUtil.toJson(smileCardUserInfo));
            UserDao.getInstance(BaseApp.getInstance()).saveUser(userDBBean);

        }
    }

    public SmileCardUserInfo getSmileCardUserInfo() {
        UserDBBean userDBBean = UserDao.getInstance(BaseApp.getInstance()).getUser();
        if (userDBBean != null) {
            smileCardUserInfo = GsonUtil.fromJson(userDBBean.getSmileCardInfo(), SmileCardUserInfo.class);
        }
        return smileCardUserInfo;
    }
}
