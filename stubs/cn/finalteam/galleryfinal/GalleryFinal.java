// Stand-in for GalleryFinal, not its code. No gallery or camera runs here: a request waits, and the photos picked
// for it are handed in through onPicked (or a failure through onFailed), which answer the waiting callback.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {
    private static int requestCode;
    private static OnHanlderResultCallback callback;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        GalleryFinal.requestCode = requestCode;
        GalleryFinal.callback = callback;
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        GalleryFinal.requestCode = requestCode;
        GalleryFinal.callback = callback;
    }

    public static void onPicked(List<PhotoInfo> photos) {
        OnHanlderResultCallback current = callback;
        callback = null;
        if (current != null) {
            current.onHanlderSuccess(requestCode, photos);
        }
    }

    public static void onFailed(String errorMsg) {
        OnHanlderResultCallback current = callback;
        callback = null;
        if (current != null) {
            current.onHanlderFailure(requestCode, errorMsg);
        }
    }
}
