// Stand-in for MNZXingCode (maning0303), not its code: receives the scan screen's result.
package com.google.zxing.client.android.other;

import android.content.Intent;

public interface MNScanCallback {
    void onActivityResult(int resultCode, Intent data);
}
