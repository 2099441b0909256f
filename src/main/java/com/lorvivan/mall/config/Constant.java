package com.lorvivan.mall.config;

import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoInitCustomerTitleEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.PayCountDownEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.ToastNewPayEntity;
import com.lorvivan.mall.activity.pipay.entity.PiPayConfigEntity;
import com.lorvivan.mall.entity.OrderSubmit;
import com.lorvivan.mall.entity.Slider;
import com.lorvivan.mall.entity.Tomtop;

/**
 * App-wide values: the server configuration that the start-up config request copies in
 * (BaseApp.initConfig, WelcomeActivity), and state handed between screens.
 */
public class Constant {

    /**
     * Static and null until assigned, so readers must check for null before use.
     */
    public static Tomtop TOMTOP;

    public static Slider SLIDER;

    /**
     * Empty rather than null until set, so it can be used without a null check.
     */
    public static String AEON_LOGO = "";

    public static String BONGLOY_LOGO = "";

    /**
     * Like TOMTOP, these entities stay null until the configuration fills them.
     */
    public static HaiTaoInitCustomerTitleEntity customerTitleEntity;

    public static PiPayConfigEntity piPayConfigEntity;

    public static ToastNewPayEntity toastNewPayEntity;

    public static PayCountDownEntity payCountDownEntity;

    /**
     * Whether Binance pay is offered; the server's value replaces it only when not empty.
     */
    public static String IS_SHOW_BIAN = "0";

    /**
     * The dialog JumpUtil keeps (as JSON) for the next screen to show.
     */
    public static String JUMP_DIALOG_JSON = "";

    /**
     * The instalment order filled on the payment screen and submitted on the terms screen.
     */
    public static OrderSubmit ORDER_SUBMIT;
}
