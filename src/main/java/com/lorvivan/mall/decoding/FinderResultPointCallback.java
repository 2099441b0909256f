/*
 * Forwards each candidate point ZXing reports during decoding to the FinderView given at
 * construction, which is never replaced.
 */
package com.lorvivan.mall.decoding;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.lorvivan.mall.view.FinderView;

public final class FinderResultPointCallback implements ResultPointCallback {

    private final FinderView viewfinderView;

    public FinderResultPointCallback(FinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinderView.addPossibleResultPoint(point);
    }

}
