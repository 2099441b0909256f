/*
 * Downloads the document named by the "extra_open_url" intent extra into a directory on external
 * storage and shows it page by page in a ViewPager, rendered with the platform PdfRenderer. The
 * download runs inside an RxJava Observable that is subscribed on the io scheduler and observed on
 * the main thread. Its FileVo emission dismisses the progress dialog and calls show, which opens
 * the file and sets the adapter. The adapter reads the shared mRenderer. onDestroy disposes the
 * subscription and closes the renderer and its descriptor.
 */
package com.lorvivan.mall.activity;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.FileVo;
import com.lorvivan.mall.utils.DownLoadUtil;
import com.lorvivan.mall.view.UploadProgressView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_pdf)
public class FileDisplayActivity extends BusinessBaseActivity {

    @ViewInject(R.id.vp_pdf)
    private ViewPager vpPdf;

    /**
     * Both stay open for the life of the screen because pages are rendered on demand as the pager
     * creates them; they are closed together in onDestroy.
     */
    private ParcelFileDescriptor mDescriptor;
    private PdfRenderer mRenderer;

    private LayoutInflater mInflater;

    private String officeUrl = "";
    private String officeSaveName = "";
    private String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";

    private UploadProgressView uploadProgress;
    DownLoadUtil downloadUtil;
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.file_display_title);

        mInflater = LayoutInflater.from(this);

        officeUrl = getIntent().getStringExtra("extra_open_url");
        // The file is named by the current time in milliseconds, so each opening writes a new file
        // rather than overwriting an earlier download.
        officeSaveName = System.currentTimeMillis() + ".pdf";
        downloadUtil = DownLoadUtil.get();

        download();

        
    }

    private void download() {
        uploadProgress = new UploadProgressView(this);
        // Not cancelable, so the user cannot dismiss it; it closes only when a file arrives or the
        // download reports a failure.
        uploadProgress.setCancelable(false);
        uploadProgress.show();
        uploadProgress.setText(R.string.file_display_download);
        File file = new File(tbsReaderTemp);
        if (!file.exists()) {
            file.mkdirs();
        }
       DownLoadUtil.DownloadApkThread downLoadApkThread = new DownLoadUtil.DownloadApkThread();
        downLoadApkThread.start();
        // The emitter sends onNext only on success. On failure nothing is emitted, so accept never
        // runs and the pager stays without an adapter.
        Observable<FileVo> observable = Observable.create(new ObservableOnSubscribe<FileVo>() {
            @Override
            public void subscribe(ObservableEmitter<FileVo> e) throws Exception {
                FileVo fileVo = new FileVo();
                downloadUtil.download(officeUrl, tbsReaderTemp,
                        officeSaveName, new DownLoadUtil.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File file) {
                                fileVo.setFile(file);
                                e.onNext(fileVo);
                            }

                            @Override
                            public void onDownloading(int progress) {
                                //正在下载文件的进度
                                Log.d("当前下载的进度",progress+"");
                            }

                            @Override
                            public void onDownloadFailed(Exception e) {
                                uploadProgress.dismiss();
                            }
                        });
            }
        });
        // The subscription is kept so that onDestroy can dispose it, which stops a late result
        // from reaching the views of a destroyed activity.
        mDisposable = observable.compose(schedulersTransformer())
                .subscribe(new Consumer<FileVo>() {
                    @Override
                    public void accept(FileVo fileVo) throws Exception {
                                uploadProgress.dismiss();
                                show(fileVo.getFile());
                    }
                });

    }

    /**
     * Opens the file read-only and wraps it in a renderer, and sets the adapter only after that
     * succeeds. If the file is not a readable PDF, the constructor throws, the exception is
     * printed and the pager gets no adapter.
     */
    private void show(File file) {
        try {

            mDescriptor = ParcelFileDescriptor.open(file,
                    ParcelFileDescriptor.MODE_READ_ONLY);
            if(mDescriptor != null){
                mRenderer = new PdfRenderer(mDescriptor);
            }
            final MyAdapter adapter = new MyAdapter();

            vpPdf.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        try {
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * The renderer is closed before the descriptor it reads from.
     */
    private void closeRenderer() throws IOException {
        if (mRenderer != null) {
            mRenderer.close();
        }
        if (mDescriptor != null) {
            mDescriptor.close();
        }
    }
    /**
     * 统一处理线程切换,专为Rxjava
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        // The subscription work, here the download call, runs on an io thread, while emissions
        // arrive downstream on the main thread, so the consumer may touch views.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }



    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads the shared renderer, so this adapter must not be attached before mRenderer
            // exists.
            return mRenderer.getPageCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view is inflated without a parent; it is added to the container below and
            // returned as this position's key.
            View rootview = mInflater.inflate(R.layout.item_pdf, null);
            final PhotoView iv = (PhotoView) rootview.findViewById(R.id.iv_pdf);
            // A position at or beyond the page count gets a blank view that is not added to the
            // container.
            if (getCount() <= position) {
                return rootview;
            }

            final PdfRenderer.Page page = mRenderer.openPage(position);
            // Each page gets a fixed 1080 by 1760 ARGB_8888 bitmap of about 7.6 MB (1080 × 1760 ×
            // 4 bytes), whatever the page's own proportions. With no clip and no transform, the
            // page is scaled to fill it.
            Bitmap bmp = Bitmap.createBitmap(1080, 1760, Bitmap.Config.ARGB_8888);
            page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            iv.setImageBitmap(bmp);
            // PdfRenderer allows only one open page at a time, so the page is closed right after
            // rendering, before the pager asks for another.
            page.close();
            container.addView(rootview);

            return rootview;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // This works because instantiateItem returns the page view itself as its key.
            return arg0 == arg1;
        }
    }



}
