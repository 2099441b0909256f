/*
 * Declares a callback that receives a long time value.
 */
package com.lorvivan.mall.listener;

public interface IRxOnNext {
    void doOnNext(long time);
}
