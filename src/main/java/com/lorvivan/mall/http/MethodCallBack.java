package com.lorvivan.mall.http;

import java.io.Serializable;

/**
 * Result callback without the message argument; failure returning true means the failure was
 * handled.
 */
public abstract class MethodCallBack<T> implements Serializable {

    /**
     * 成功.
     */
    public abstract void success(T result);

    /**
     * 失败
     *
     * @param errorCode 错误码.
     * @param message   错误消息.
     * @return 是否消费掉此次失败;
     */
    public boolean failure(int errorCode, String message) {
        return false;
    }

}
