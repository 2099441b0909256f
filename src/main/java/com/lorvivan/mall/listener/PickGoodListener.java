/*
 * Gives read and write access to a PickGoodDelegate.
 */
package com.lorvivan.mall.listener;

import com.lorvivan.mall.delegate.PickGoodDelegate;

public interface PickGoodListener {
    PickGoodDelegate getDelegate();

    void setDelegate(PickGoodDelegate delegate);
}
