package com.smile.lorn.net;

import com.smile.lorn.ui.home.bean.LoanDetailBean;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Endpoints of the loan API (JSON bodies from RxJavaBodyUtils).
 */
public interface ApiService {

    /**
     * The loan order with its repayment plan.
     */
    @POST("loan/order/detail")
    Flowable<LoanDetailBean> getOrderDetail(@Body RequestBody body);
}
