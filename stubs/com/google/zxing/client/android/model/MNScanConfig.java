// Stand-in for MNZXingCode (maning0303), not its code: the scan screen's settings, made by its Builder and read
// by the screen that scans.
package com.google.zxing.client.android.model;

import com.google.zxing.client.android.other.MNCustomViewBindCallback;

public class MNScanConfig {
    private boolean showLightController;
    private boolean showBeep;
    private boolean showZoomController;
    private String scanColor;
    private String scanHintText;
    private String bgColor;
    private int customShadeViewLayoutID;
    private MNCustomViewBindCallback customViewBindCallback;

    public boolean isShowLightController() {
        return showLightController;
    }

    public boolean isShowBeep() {
        return showBeep;
    }

    public boolean isShowZoomController() {
        return showZoomController;
    }

    public String getScanColor() {
        return scanColor;
    }

    public String getScanHintText() {
        return scanHintText;
    }

    public String getBgColor() {
        return bgColor;
    }

    public int getCustomShadeViewLayoutID() {
        return customShadeViewLayoutID;
    }

    public MNCustomViewBindCallback getCustomViewBindCallback() {
        return customViewBindCallback;
    }

    public static class Builder {
        private final MNScanConfig config = new MNScanConfig();

        public Builder isShowLightController(boolean show) {
            config.showLightController = show;
            return this;
        }

        public Builder isShowBeep(boolean show) {
            config.showBeep = show;
            return this;
        }

        public Builder isShowZoomController(boolean show) {
            config.showZoomController = show;
            return this;
        }

        public Builder setScanColor(String color) {
            config.scanColor = color;
            return this;
        }

        public Builder setScanHintText(String text) {
            config.scanHintText = text;
            return this;
        }

        public Builder setBgColor(String color) {
            config.bgColor = color;
            return this;
        }

        public Builder setCustomShadeViewLayoutID(int layoutId, MNCustomViewBindCallback callback) {
            config.customShadeViewLayoutID = layoutId;
            config.customViewBindCallback = callback;
            return this;
        }

        public MNScanConfig builder() {
            return config;
        }
    }
}
