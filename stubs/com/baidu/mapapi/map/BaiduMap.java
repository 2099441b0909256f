// Stand-in for the Baidu map SDK, not its code. No map is drawn: moving the map to a status keeps it and tells
// the listener that a move started and finished there.
package com.baidu.mapapi.map;

public class BaiduMap {
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    private MapStatus mapStatus;
    private OnMapStatusChangeListener listener;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
        if (listener != null) {
            // Run at once before returning, unlike the SDK's timed animation.
            listener.onMapStatusChangeStart(mapStatus, REASON_DEVELOPER_ANIMATION);
            listener.onMapStatusChange(mapStatus);
            listener.onMapStatusChangeFinish(mapStatus);
        }
    }
}
