// Stand-in for MNZXingCode (maning0303), not its code: binds the scan screen's custom overlay once inflated.
package com.google.zxing.client.android.other;

import android.view.View;

public interface MNCustomViewBindCallback {
    void onBindView(View customView);
}
