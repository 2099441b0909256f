/*
 * An enum with one constant, usable as a single-value signal.
 */
package com.lorvivan.mall.bean.eventbus;

public enum FcodeEvent {

    /**
     * F码激活成功
     */
    DO_F_CODE_SUCCESS,

}
