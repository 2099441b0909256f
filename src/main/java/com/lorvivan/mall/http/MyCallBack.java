/*
 * Implements each xUtils CommonCallback method as empty, so a subclass overrides only the events
 * it needs.
 */
package com.lorvivan.mall.http;

import java.io.Serializable;

import org.xutils.common.Callback;

public class MyCallBack<ResultType>  implements Callback.CommonCallback<ResultType>, Serializable {

    @Override
    public void onSuccess(ResultType result) {

    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onFinished() {

    }



}
