// Stand-in for PictureSelector v2's entry class (LuckSiege), not its code: the v2 calls ApplyUploadActivity makes,
// handed on to the served v3 (com.luck.picture.lib.basic.PictureSelector); compress(true) compresses with Luban.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = com.luck.picture.lib.basic.PictureSelector.obtainSelectorList(data);
        return result == null ? new ArrayList<LocalMedia>() : result;
    }

    public SelectionModel openGallery(int chooseMode) {
        return new SelectionModel(com.luck.picture.lib.basic.PictureSelector.create(activity).openGallery(chooseMode));
    }

    /** The v2 option names over the v3 selection model. */
    public static final class SelectionModel {
        private final PictureSelectionModel model;
        private int minimumCompressSize = 100;

        private SelectionModel(PictureSelectionModel model) {
            this.model = model;
        }

        public SelectionModel loadImageEngine(ImageEngine engine) {
            model.setImageEngine(engine);
            return this;
        }

        public SelectionModel maxSelectNum(int max) {
            model.setMaxSelectNum(max);
            return this;
        }

        public SelectionModel minSelectNum(int min) {
            model.setMinSelectNum(min);
            return this;
        }

        public SelectionModel imageSpanCount(int count) {
            model.setImageSpanCount(count);
            return this;
        }

        public SelectionModel selectionMode(int mode) {
            model.setSelectionMode(mode);
            return this;
        }

        public SelectionModel isCamera(boolean show) {
            model.isDisplayCamera(show);
            return this;
        }

        public SelectionModel previewImage(boolean preview) {
            model.isPreviewImage(preview);
            return this;
        }

        public SelectionModel previewVideo(boolean preview) {
            model.isPreviewVideo(preview);
            return this;
        }

        /** v3 has no thumbnail override: accepted and not used. */
        public SelectionModel glideOverride(int width, int height) {
            return this;
        }

        /** In KB: smaller images are not compressed. */
        public SelectionModel minimumCompressSize(int sizeKb) {
            minimumCompressSize = sizeKb;
            return this;
        }

        public SelectionModel compress(boolean compress) {
            model.setCompressEngine(compress ? new CompressFileEngine() {
                @Override
                public void onStartCompress(Context context, ArrayList<Uri> source, final OnKeyValueResultCallbackListener call) {
                    Luban.with(context).load(source).ignoreBy(minimumCompressSize).setCompressListener(new OnNewCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String src, File compressFile) {
                            call.onCallback(src, compressFile.getAbsolutePath());
                        }

                        @Override
                        public void onError(String src, Throwable e) {
                            call.onCallback(src, null);
                        }
                    }).launch();
                }
            } : null);
            return this;
        }

        public void forResult(int requestCode) {
            model.forResult(requestCode);
        }
    }
}
