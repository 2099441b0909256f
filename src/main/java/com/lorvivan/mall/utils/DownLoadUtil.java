/*
 * Fetches a URL into a local file in three independent ways. downloadFile runs an AsyncTask that
 * uses HttpURLConnection, saves into ROOT/temp and reports through DownLoadListener on the main
 * thread. The singleton get().download enqueues an OkHttp call into a caller-chosen directory and
 * reports percentages through OnDownloadListener on OkHttp's callback thread. DownloadApkThread is
 * a plain thread that saves into khmiDownload under a timestamp name. The static mIsStop flag, set
 * through isStop, is read by every downloadFile task, so stopping affects all running tasks and
 * any started before it is set back to false.
 */
package com.lorvivan.mall.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载类
 */

public class DownLoadUtil {
    /**
     * Created on the first get() call and reused afterwards.
     */
    private static DownLoadUtil downloadUtil;

    /**
     * 获取ROOT目录
     */
    public final static File ROOT = new File(
            Environment.getExternalStorageDirectory().getAbsolutePath(), "mlc");
    public final static File TEMP_CACHE = new File(ROOT, "temp");


    private static final int DOWNLOAD_COMPLETED = 1;
    private static final int DOWNLOAD_COMPLETING = 2;
    private static final int DOWNLOAD_FAILE = 3;

    public static final int IMAGE = 1;
    public static final int VOICE = 2;
    public static final int APK = 3;

    /**
     * One client per instance; through get() all download() calls share it.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * 20,000 ms, applied in downloadFile only as the connect timeout; no read timeout is set
     * there.
     */
    private static final int OUT_TIME = 20*1000;    // 超时
    private static final int RETRY_TIME = 3;        // 重试次数

    private static long fileSize = 0;
    private static long downLoadFileSize = 0;

    private static boolean mIsStop = false;

    /**
     * Sets the flag shared by all downloadFile tasks. It stays set until called again with false.
     */
    public static void isStop(boolean isStop) {
        mIsStop = isStop;
    }

    /**
     * 文件下载
     */
    public static void downloadFile(final Context context, final String url, final DownLoadListener listener) {

        new AsyncTask<Void, Void, String>() {
            // Per-task state; these fields shadow the static fileSize and downLoadFileSize, so
            // progress callbacks report only this task's counts.
            File file = null;
            long fileSize = 0;
            long downLoadFileSize = 0;
            private boolean isSuccess = false;
            private boolean isConnect = true;

            @Override
            protected String doInBackground(Void... params) {

                String filename = url.substring(url.lastIndexOf("/") + 1);

                file = new File(TEMP_CACHE, filename);

                // 判断文件目录是否存在
                if (!TEMP_CACHE.exists()) {
                    TEMP_CACHE.mkdirs();
                }

                // 清除原始缓存文件
                if (file.exists()) {
                    file.delete();
                }

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    URL u = new URL(url);

                    HttpURLConnection connection = (HttpURLConnection) u.openConnection();
                    connection.setConnectTimeout(OUT_TIME);

                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // Content length is -1 when the server omits it; size then becomes 0 in
                        // long division, and progress is published after every read.
                        fileSize = connection.getContentLength();
                        InputStream is = connection.getInputStream();

                        byte[] buffer = new byte[1024];
                        int len = 0;
                        long readCount = 0;
                        // One percent of the file: for 250,000 bytes size is 2,500, so progress is
                        // published roughly every 2,500 bytes, about 100 updates in all.
                        long size = fileSize / 100;

                        // Lets the listener show zero progress and the total before any data
                        // arrives.
                        publishProgress();

                        // The stop flag is checked before each read; a stop leaves a partial file
                        // on disk and isSuccess false.
                        while (!mIsStop && ((len = is.read(buffer)) != -1)) {
                            readCount += len;
                            downLoadFileSize += len;
                            if (readCount >= size) {
                                publishProgress();
                                readCount = 0;
                            }
                            fos.write(buffer, 0, len);
                        }

                        // Final publish so the last partial percent is reported even if fewer than
                        // size bytes remain.
                        publishProgress();

                        if (!mIsStop) {
                            isSuccess = true;
                        }

                        fos.close();
                        is.close();
                        Log.i("info", len + "");
                    } else {
                        // Any non-200 status counts as no connection and removes the empty file.
                        isConnect = false;
                        isSuccess = false;
                        file.delete();
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    isSuccess = false;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    isSuccess = false;
                } catch (IOException e) {
                    e.printStackTrace();
                    isSuccess = false;
                    isConnect = false;
                }


                return "";
            }

            @Override
            protected void onPostExecute(String result) {
                Log.i("info", isSuccess + "");
                // When stopped, neither callback fires, so the caller gets no final notice.
                if (isSuccess) {
                    listener.downloadComplete(fileSize, downLoadFileSize, file.getAbsolutePath());
                } else if (!mIsStop) {
                    listener.downloadFaile(isConnect);
                }
            }

            @Override
            protected void onProgressUpdate(Void... values) {
                // Runs on the main thread and reads the task's counters as last written by
                // doInBackground.
                listener.download(fileSize, downLoadFileSize);
            }
        }.execute((Void) null);
    }

    public interface DownLoadListener {
        void download(long fileSize, long downFileSize);

        void downloadComplete(long fileSize, long downFileSize, String filePath);

        void downloadFaile(boolean isConnect);
    }

    public static DownLoadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownLoadUtil();
        }
        return downloadUtil;
    }

    /**
     * @param url             下载连接
     * @param destFileDir     下载的文件储存目录
     * @param destFileName    下载文件名称
     * @param listener 下载监听
     */
    public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        // enqueue returns at once; all listener calls happen later on OkHttp's callback thread.
        Request request = new Request.Builder().url(url).build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            // 下载失败
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached for connection failures or cancellation, before any response arrives.
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(destFileDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);
                try {
                    // A non-2xx code closes the response and reports "HTTP <code>"; the finally
                    // block still runs with both streams null.
                    if (!response.isSuccessful()) {
                        response.close();
                        listener.onDownloadFailed(new IOException("HTTP " + response.code()));
                        return;
                    }
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent of total, e.g. 500,000 of 2,000,000 bytes gives 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    // Close failures are ignored so one stream's error does not keep the other
                    // from closing.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Downloads on its own thread; every listener call comes from that thread, not the main
     * thread.
     */
    public static class DownloadApkThread extends Thread {

        private boolean cancelUpdate = false;
        private String mSavePath;
        private String downLoadPath;
        private OnDownloadListener downloadListener;

        public DownloadApkThread() {
            super();
        }

        /**
         * The save path given here is replaced inside run with the fixed khmiDownload folder.
         */
        public DownloadApkThread(String mSavePath, String downLoadPath, OnDownloadListener downloadListener) {
            this.mSavePath = mSavePath;
            this.downLoadPath = downLoadPath;
            this.downloadListener = downloadListener;
        }

        @Override
        public void run() {

            try {

                // Named by the current time in milliseconds with an .xlsx extension, whatever the
                // URL serves.
                String fileName = System.currentTimeMillis() + ".xlsx";
                // 判断SD卡是否存在，并且是否具有读写权限
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // 设置保存文件的路径
                    String sdPath = Environment.getExternalStorageDirectory() + "/";
                    mSavePath = sdPath + "khmiDownload";

                    URL url = new URL(downLoadPath);

                    // 创建连接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    int length = conn.getHeaderFieldInt("size", -1);

                    // 读取数据
                    InputStream is = conn.getInputStream();

                    // 根据路径创建文件夹
                    File sdDir = new File(sdPath);
                    if (!sdDir.exists()) {
                        sdDir.mkdir();
                    }
                    if (!new File(mSavePath).exists()) {
                        new File(mSavePath).mkdirs();
                    }

                    // 根据名字创建文件
                    File file = new File(mSavePath, fileName);
                    FileOutputStream fos = new FileOutputStream(file);

                    byte[] buf = new byte[1024];
                    int len = 0;
                    long currentTime = System.currentTimeMillis();
                    long stopTime = System.currentTimeMillis();
                    long time = 0;

                    // 循环读取
                    while ((len = is.read(buf)) > 0) {

                        currentTime = System.currentTimeMillis();

                        time = currentTime - stopTime;

                        if (time > 1000 && time > 0) {
                            stopTime = currentTime;
                        }

                        fos.write(buf, 0, len);

                        if (cancelUpdate) {
                            break;
                        }

                    }
                    // Success is reported only when the stream ended normally and a listener was
                    // given.
                    if (len <= 0 && downloadListener != null) {
                        downloadListener.onDownloadSuccess(file);
                    }
                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                // The partial file is left in place on failure; the listener, if set, receives the
                // exception.
                e.printStackTrace();
                if (downloadListener != null) {
                    downloadListener.onDownloadFailed(e);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (downloadListener != null) {
                    downloadListener.onDownloadFailed(e);
                }
            }
        }
    }

    /**
     * Shared by download() and DownloadApkThread. Callbacks arrive on background threads, so UI
     * work must be posted to the main thread.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}
