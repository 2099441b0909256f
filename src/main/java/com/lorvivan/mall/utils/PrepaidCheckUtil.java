/*
 * Keeps one shared, lazily created copy of the prepaid user state, wallet, KYC state and home
 * configuration, filled only by the success callbacks of RequestUtils requests. Each "OnNew"
 * method writes its field first and then calls its listener, so a listener that reads the shared
 * instance already sees the new value. The cache-first getters answer at once on a hit and
 * otherwise fall through to the matching "OnNew" method, which answers later. Home information and
 * the setters are plain stores with no request behind them.
 */
package com.lorvivan.mall.utils;

import com.lorvivan.mall.entity.UserCheckEntity;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidBaseHomeEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidCardKycCheckEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletInfo;

/**
 * Cache of the prepaid account: user state, wallet, KYC state and home configuration. The
 * "OnCache"/plain getters answer from the cache and ask the server only when nothing is cached,
 * the "OnNew" ones always ask; clearCache() forgets everything (logout).
 */
public class PrepaidCheckUtil {

    private static PrepaidCheckUtil instance;

    private UserCheckEntity userCheckEntity;
    private PrepaidWalletInfo prepaidWalletInfo;
    private PrepaidCardKycCheckEntity kycCheckEntity;
    private PrepaidBaseHomeEntity homeInfo;

    /**
     * Synchronized so that two threads making the first call at once still create only one
     * instance.
     */
    public static synchronized PrepaidCheckUtil getInstance() {
        if (instance == null) {
            instance = new PrepaidCheckUtil();
        }
        return instance;
    }

    public void clearCache() {
        userCheckEntity = null;
        prepaidWalletInfo = null;
        kycCheckEntity = null;
        homeInfo = null;
    }

    public PrepaidBaseHomeEntity getHomeInfo() {
        return homeInfo;
    }

    public void setHomeInfo(PrepaidBaseHomeEntity homeInfo) {
        this.homeInfo = homeInfo;
    }

    public PrepaidWalletInfo getPrepaidWalletInfo() {
        return prepaidWalletInfo;
    }

    public void setPrepaidWalletInfo(PrepaidWalletInfo prepaidWalletInfo) {
        this.prepaidWalletInfo = prepaidWalletInfo;
    }

    public void setUserCheckEntity(UserCheckEntity userCheckEntity) {
        this.userCheckEntity = userCheckEntity;
    }

    /**
     * Refreshes the cached user state in the background; returns this for a following call.
     */
    public PrepaidCheckUtil getUserInfo() {
        // The request is started with no listener, so the caller learns nothing here. The fresh
        // value is only seen by later cached reads.
        getUserInfoOnNew(null);
        return this;
    }

    public void getUserInfo(OnGetInfo listener) {
        // On a hit the listener runs before this method returns. On a miss it runs later from the
        // request callback, and only on success, since success is the only callback overridden.
        if (userCheckEntity != null) {
            listener.OnGetUserInfo(userCheckEntity);
        } else {
            getUserInfoOnNew(listener);
        }
    }

    /**
     * Answers from the cache only (null when nothing is cached).
     */
    public void getUserInfoNotRequest(OnGetInfo listener) {
        listener.OnGetUserInfo(userCheckEntity);
    }

    public void getUserInfoOnNew(final OnGetInfo listener) {
        RequestUtils.getUserInfo(new HttpCallBack<UserCheckEntity>() {
            @Override
            public void success(UserCheckEntity result, String message) {
                // A null result also replaces the cache, so the next cached call sends a new
                // request.
                userCheckEntity = result;
                if (listener != null) {
                    listener.OnGetUserInfo(result);
                }
            }
        });
    }

    public void getWalletInfoOnCache(GetWalletInfo listener) {
        if (prepaidWalletInfo != null) {
            listener.onGetWalletInfo(prepaidWalletInfo);
        } else {
            getWalletInfoOnNew(false, listener);
        }
    }

    public void getWalletInfoOnNew(boolean showLoading, final GetWalletInfo listener) {
        RequestUtils.getWalletInfo(showLoading, new HttpCallBack<PrepaidWalletInfo>() {
            @Override
            public void success(PrepaidWalletInfo result, String message) {
                prepaidWalletInfo = result;
                if (listener != null) {
                    listener.onGetWalletInfo(result);
                }
            }
        });
    }

    /**
     * The cached KYC state (null before the first answer); a fresh one is asked for in the
     * background.
     */
    public PrepaidCardKycCheckEntity getKycStatus() {
        PrepaidCardKycCheckEntity cached = kycCheckEntity;
        // The cached value is read before the request starts, so it is never the answer to this
        // call. The first call before any answer returns null.
        getKYCStatusOnNew(null);
        return cached;
    }

    public void getKycStatus(GetKYCInfo listener) {
        // The cached KYC state is reused only when it carries the token that is stored now. After
        // a new login the token differs, so the state is asked for again.
        if (kycCheckEntity != null
                && PreferencesHelper.find("token", "").equals(kycCheckEntity.getToken())) {
            listener.onGetKycStatus(kycCheckEntity);
        } else {
            getKYCStatusOnNew(listener);
        }
    }

    /**
     * Answers from the cache only (null when nothing is cached).
     */
    public void getKYCOnCache(GetKYCInfo listener) {
        listener.onGetKycStatus(kycCheckEntity);
    }

    public void getKYCStatusOnNew(final GetKYCInfo listener) {
        RequestUtils.queryKycStatus(new HttpCallBack<PrepaidCardKycCheckEntity>() {
            @Override
            public void success(PrepaidCardKycCheckEntity result, String message) {
                // Stamped with the session it belongs to, so the cached copy of another login is
                // not used.
                if (result != null) {
                    // The token is read when the answer arrives, not when the request was sent.
                    result.setToken(PreferencesHelper.find("token", ""));
                }
                kycCheckEntity = result;
                if (listener != null) {
                    listener.onGetKycStatus(result);
                }
            }
        });
    }

    public interface OnGetInfo {
        void OnGetUserInfo(UserCheckEntity entity);
    }

    public interface GetWalletInfo {
        void onGetWalletInfo(PrepaidWalletInfo walletInfo);
    }

    public interface GetKYCInfo {
        void onGetKycStatus(PrepaidCardKycCheckEntity entity);
    }
}
