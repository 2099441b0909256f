/*
 * Runs the app's update flow: offering a new version, sending the user to an app market or the
 * download URL, and downloading the APK with resume and progress display. showUpdateContentDialog
 * records the offered version and URL and shows the prompt. showDownLoadDialog posts a message to
 * a background HandlerThread, whose handler opens a progress dialog and starts DownloadApkThread.
 * That thread streams the APK into a RandomAccessFile and stores the read and total byte counts as
 * JSON in preferences after every chunk, so a later run can resume with an HTTP Range request.
 * Progress and completion go back to workHandler as messages, and a failed forced update is
 * retried after 10 seconds.
 */
package com.lorvivan.mall.utils.update;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.Update;
import com.lorvivan.mall.entity.UpdateInfoBean;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.MarketUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.VersionUtils;
import com.lorvivan.mall.view.CommonDialogView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新控制类（生成单例对象） 下载安装新版本apk
 */
public class UpdateManager {
    /**
     * Holds the last constructed manager; both constructors overwrite it, and setInstance can
     * replace it.
     */
    public static UpdateManager instance;
    /**
     * Static, so it holds the Activity from the most recent constructor call; dialogs, toasts, the
     * storage path and intents all use it.
     */
    private static Activity mContext;
    /* 下载中 */
    private static final int DOWNLOAD = 1;
    /* 下载结束 */
    private final int DOWNLOAD_FINISH = 2;
    /* 显示下载对话框 */
    private final int MSG_SHOW_DOWNLOAD_DIALOG = 3;
    /**
     * Has no case in workHandler's switch.
     */
    private final int MSG_CHECK_CLIENT_VERSION = 4;
    /* 检测失败*/
    private final int MSG_CHECK_FAIILED = 6;
    /**
     * Notification fields are not read or written anywhere in this class.
     */
    private Notification notification;
    private NotificationManager notificationManager;
    private AlertDialog.Builder downloadDialog;
    /**
     * Only dismissed by xmlRunnable; nothing in this class creates it.
     */
    public ProgressDialog progressDialog = null;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Replaced by verifyStoragePermissions with the list that suits the running SDK level before
     * it is requested.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /* 下载保存路径 */
    private String mSavePath = "/storage/emulated/0/khmiDownload/";
    /* 记录进度条数量 */
    private int progress;
    /* 是否取消更新 */
    private boolean cancelUpdate = false;
    /**
     * These progress views are bound by showDownloadDialog and refreshed by the DOWNLOAD message,
     * so they stay null until a dialog has been shown.
     */
    private ProgressBar mProgress;
    private TextView title, loadedSize, loadRate, totalSize;
    private Dialog mDownloadDialog;
    /**
     * Size string that showDownloadDialog parses; when empty, the total shown is 0.
     */
    private String mApkSize;
    /**
     * Read and reset by xmlRunnable; nothing else in this class sets it.
     */
    private boolean isXMLDownloadSucceed = false;
    /**
     * Rendered by the DOWNLOAD message; the download thread recomputes it at most once per second.
     */
    private String speed = "0K/s";
    private String downLoadPath;
    /**
     * Fixed file name of the downloaded APK inside mSavePath; installApk reads the same name.
     */
    private String apkName = "kmmi_google_play_20181018_release.apk";
    /**
     * Opened by the download thread, which seeks to readLength so new bytes are appended after the
     * part already saved.
     */
    private RandomAccessFile randomFile = null;

    @Deprecated
    UpdateInfoBean apkInfo;
    /**
     * The running download; the DOWNLOAD_FINISH message interrupts it.
     */
    DownloadApkThread downloadApkThread;

    /**
     * Total APK size in bytes; it comes from the response on a fresh download and from apkInfo
     * when resuming.
     */
    private int contentLength;
    /**
     * Bytes already in the file; it also serves as the seek offset and the Range start.
     */
    private int readLength;
    /**
     * Five-second watchdog, re-armed before every read; if it fires, the download loop stops.
     */
    Disposable timeoutListener;
    /**
     * Pending retry after a failed forced update; downloadApk disposes it so that a manual start
     * and a retry don't both run.
     */
    Disposable retryDisposable;
    View view;
    LayoutInflater inflater;
    /**
     * Handler on a dedicated HandlerThread; it receives the DOWNLOAD, MSG_SHOW_DOWNLOAD_DIALOG,
     * DOWNLOAD_FINISH and MSG_CHECK_FAIILED messages.
     */
    private Handler workHandler;
    private final String TAG = "UpdateMageger";
    /**
     * Set from showUpdateContentDialog; when true, a failed download schedules a retry.
     */
    private boolean mustUpdate = false;
    /**
     * Total size from mApkSize; showDownloadDialog divides it by 1000 for display.
     */
    private double mSize;
    /**
     * Megabytes downloaded so far, shown by the DOWNLOAD message.
     */
    private double currentSize;
    /**
     * Loop flag for the read loop; the timeout watchdog sets it, and the thread's finally block
     * clears it.
     */
    boolean cancelDownLoad = false;
    /**
     * Set on any download error or timeout; together with mustUpdate it decides whether a retry is
     * scheduled, and it is reset at the end of each run.
     */
    boolean hasFail = false;
    /* 检测未成功时提示网络异常 */
    Runnable xmlRunnable = new Runnable() {
        @Override
        public void run() {
            // When the check did not succeed, the progress dialog is dismissed and a network toast
            // is shown on the UI thread. Otherwise the flag is cleared, so the next check starts
            // unconfirmed.
            if (!isXMLDownloadSucceed) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(mContext, "检测失败，请检查网络设置！", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                isXMLDownloadSucceed = false;
            }
        }
    };

    public UpdateManager() {
        // Registers itself as the shared instance without an Activity, so context-dependent
        // methods need the other constructor first.
        instance = this;
    }


    public UpdateManager(final Activity context) {
        instance = this;
        mContext = context;
        // Restores saved resume state if any exists, so a download interrupted in an earlier
        // session continues from its stored readLength.
        String cache = PreferencesHelper.find("update_apk_info","");
        if (!TextUtils.isEmpty(cache)) {
            apkInfo = (UpdateInfoBean) GsonUtil.parseGson(cache, UpdateInfoBean.class);
        } else {
            apkInfo = new UpdateInfoBean();
        }
        inflater = LayoutInflater.from(mContext);
        view = inflater.inflate(R.layout.softupdate_progress, null);
        // The thread is started before its Looper is taken; getLooper waits until the thread's
        // Looper exists.
        HandlerThread handlerThread = new HandlerThread("UpdateManager");
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 正在下载
                    case DOWNLOAD:
                        // Example: progress 30 and currentSize 3.0 show the title with "(30%)" and
                        // a loaded size of "3.00M".
                        title.setText(context.getString(R.string.updating) + "(" + progress + "%" + ")");
                        String filesize = String.format("%.2fM", currentSize);
                        loadedSize.setText(filesize);
                        loadRate.setText(speed);
                        mProgress.setProgress(progress);
                        break;
                    case MSG_SHOW_DOWNLOAD_DIALOG:
                        showDownloadDialog();
                        break;
                    // 下载结束
                    case DOWNLOAD_FINISH:
                        // Stops the download thread before the saved file at apkInfo's path and
                        // name is handed to openAPKFile.
                        downloadApkThread.interrupt();
                        if (apkInfo != null) {
                            openAPKFile(mContext, true, apkInfo.getSavePath(), apkInfo.getApkName());
                        }
                        break;
                    case MSG_CHECK_FAIILED:
                        Toast.makeText(mContext, "检测失败!", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
    }

    /**
     * Requests storage access only when WRITE_EXTERNAL_STORAGE is not granted, using request code
     * 1. The result goes to the Activity's onRequestPermissionsResult, so this method returns
     * before the user answers.
     */
    public void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            String[] list;
            // On Android 13 and above the media read permissions are requested in place of the
            // legacy storage pair.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                list = new String[]{"android.permission.READ_MEDIA_AUDIO",
                        "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"
                };
            }else {
                list = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            }
            PERMISSIONS_STORAGE = list;
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }


    /**
     * 显示下载进度条
     */
    public void showDownloadDialog() {
        // Example: mApkSize "25600" gives mSize 25600.0, shown further down as "/25.60M".
        mSize = TextUtils.isEmpty(mApkSize) ? 0 : Double.parseDouble(mApkSize);
        // 构建对话框对象
        if (downloadDialog == null) {
            downloadDialog = new AlertDialog.Builder(mContext);
        }
        // Dismisses any dialog already showing, so repeated calls (for example, a retry) don't
        // stack dialogs.
        if (downloadDialog != null && mDownloadDialog != null && mDownloadDialog.isShowing()) {
            mDownloadDialog.dismiss();
        }
        // A fresh view is inflated on every call because an AlertDialog view can't be attached to
        // a second dialog; the progress views are rebound to it.
        View v = LayoutInflater.from(mContext).inflate(R.layout.softupdate_progress, null);
        mProgress = v.findViewById(R.id.update_progress);
        title = v.findViewById(R.id.title);
        totalSize = v.findViewById(R.id.total_size);
        String filesize = String.format("/%.2fM", mSize / 1000);
        totalSize.setText(filesize);
        loadedSize = v.findViewById(R.id.loaded_size);
        loadRate = v.findViewById(R.id.load_rate);
        downloadDialog.setView(v);
        mDownloadDialog = downloadDialog.create();
        // The dialog can't be dismissed by the user; only the download thread's exit path closes
        // it.
        mDownloadDialog.setCanceledOnTouchOutside(false);
        mDownloadDialog.setCancelable(false);
        mDownloadDialog.show();
        // 下载文件
        downloadApk();
    }

    /**
     * Starts a new thread on each call and drops any pending retry, so that a retry timer can't
     * launch a second download on top of this one.
     */
    private void downloadApk() {
        downloadApkThread = new DownloadApkThread();
        downloadApkThread.start();
        if (retryDisposable != null) {
            retryDisposable.dispose();
            retryDisposable = null;
        }
        // Cleared here because the new run has not failed yet.
        hasFail = false;
    }

    /**
     * 封装了一个下载线程 开启新的线程下载文件
     *
     */
    private class DownloadApkThread extends Thread {
        /**
         * Time of the last throttled progress update; it starts at 0, so the first chunk always
         * counts as more than a second later.
         */
        private long lastTimeStamp;
        private long nowTimeStamp;
        private long time;

        @Override
        public void run() {
            // Without mounted external storage the body is skipped and the method goes straight to
            // dismissing the dialog and deciding on a retry.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cancelDownLoad = false;
                HttpURLConnection conn = null;
                InputStream is = null;
                BufferedInputStream bis = null;
                try {
                    readLength = apkInfo.getReadLength();
                    String sdpath;
                    // Below Android 11 the file goes under the public external root; from Android
                    // 11 on, under the app's own Downloads directory.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        sdpath = Environment.getExternalStorageDirectory() + "/";
                    } else {
                        sdpath = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/";
                    }
                    File pathFD = new File(sdpath);
                    if (!pathFD.exists()) {
                        pathFD.mkdir();
                    }
                    File files = new File(mSavePath);
                    if (!files.exists()) {
                        files.mkdirs();
                    }
                    // The save path is rebuilt from sdpath and stored in apkInfo, so that
                    // DOWNLOAD_FINISH and a later resume use the same directory.
                    mSavePath = sdpath + "khmiDownload";
                    apkInfo.setSavePath(mSavePath);
                    saveApkInfo(apkInfoToJson(apkInfo));
                    files = new File(mSavePath);
                    if (!files.exists()) {
                        files.mkdir();
                    }
                    downLoadPath = apkInfo.getDownLoadUrl();
                    URL url = new URL(downLoadPath);
                    // 新建文件
                    File apkFile = new File(mSavePath, apkName);
                    // readLength 0 means a fresh start, so a leftover file is deleted to avoid
                    // mixing old bytes with new ones. When resuming, the existing file is kept and
                    // only created if it is missing.
                    if (readLength == 0) {
                        if (apkFile.exists()) {
                            apkFile.delete();
                        }
                        try {
                            apkFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (!apkFile.exists()) {
                        try {
                            apkFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // 从已下载的位置继续写入
                    randomFile = new RandomAccessFile(apkFile, "rw");
                    randomFile.seek(readLength);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(5000);
                    // When resuming, the total comes from apkInfo because a ranged response
                    // reports only the remaining bytes. Example: readLength 4096 sends
                    // "bytes=4096-".
                    if (readLength != 0) {
                        if (readLength > 0) {
                            contentLength = apkInfo.getTotalLength();
                            conn.setRequestProperty("Range", "bytes=" + readLength + "-");
                        } else {
                            contentLength = apkInfo.getTotalLength();
                            conn.setRequestProperty("Range", "bytes=" + readLength + "-");
                        }
                    } else {
                        // On a fresh download, the response's length is stored as the total so
                        // that a later resume can use it; it can be -1 when the server sends no
                        // length.
                        contentLength = conn.getContentLength();
                        apkInfo.setTotalLength(contentLength);
                        saveApkInfo(apkInfoToJson(apkInfo));
                    }
                    // If the stored file is already complete, the thread goes straight to install
                    // without reading the stream.
                    if (contentLength > 0 && readLength >= contentLength) {
                        hasFail = false;
                        // 下载完成
                        workHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                        return;
                    }
                    is = conn.getInputStream();
                    bis = new BufferedInputStream(is);
                    int len = 0;
                    // Reads up to 1 MB per call; each chunk is written and its progress saved
                    // before the next read.
                    byte[] data = new byte[1024 * 1024];
                    // 读取到的数据长度
                    int sum = 0;
                    long startTime = System.currentTimeMillis();
                    while (!cancelDownLoad) {
                        if (timeoutListener != null) {
                            timeoutListener.dispose();
                            timeoutListener = null;
                        }
                        // 5秒内未读到数据则视为超时，停止下载
                        timeoutListener = Observable.timer(5000, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    Log.e("下载测试", "超时下载失败: ");
                                    cancelDownLoad = true;
                                    hasFail = true;
                                    mContext.runOnUiThread(() -> Toast.makeText(mContext, "Timeout", Toast.LENGTH_LONG).show());
                                });
                        if ((len = bis.read(data)) != -1) {
                            sum += len;
                            randomFile.write(data, 0, len);
                            readLength += len;
                            apkInfo.setReadLength(readLength);
                            // Saving after every chunk keeps the stored readLength in step with
                            // the file, so a process kill loses at most the chunk being written.
                            saveApkInfo(apkInfoToJson(apkInfo));
                            // Example: 3,145,728 of 10,485,760 bytes gives (int)(0.3 × 100) = 30;
                            // the cap guards against a total smaller than what was read.
                            progress = (int) (((float) readLength / contentLength) * 100);
                            if (progress > 100) {
                                progress = 100;
                            }
                            Log.d("下载测试", "progress: " + progress);
                            // 更新进度条进度
                            currentSize=(float) readLength / 1024.0 / 1024.0;
                            nowTimeStamp = System.currentTimeMillis();
                            time = nowTimeStamp - lastTimeStamp;
                            if (time > 1000 && time > 0) {
                                // Average speed over the whole session. Example: 2,048,000 bytes
                                // in 4 seconds passes 512,000 to bytes2kb; under one second the
                                // previous speed string is kept.
                                int timeS = (int) ((nowTimeStamp - startTime) / 1000);
                                if (timeS > 0) {
                                    speed = StringUtil.bytes2kb(sum / timeS) + "/s";
                                }
                                lastTimeStamp = nowTimeStamp;
                                workHandler.sendEmptyMessage(DOWNLOAD);
                            }
                            workHandler.sendEmptyMessage(DOWNLOAD);
                        } else {
                            break;
                        }
                    }
                    // Reached by end of stream or cancellation; only a full file triggers
                    // DOWNLOAD_FINISH, and a partial one keeps its saved readLength for resume.
                    if (readLength >= contentLength) {
                        hasFail = false;
                        // 下载完成
                        workHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                    }
                    randomFile.close();
                } catch (MalformedURLException e) {
                    Log.e("下载测试", "MalformedURLException: "+e.getMessage() );
                    hasFail = true;
                    mContext.runOnUiThread(() -> Toast.makeText(mContext, "Update failed", Toast.LENGTH_LONG).show());
                    e.printStackTrace();
                } catch (SocketException e) {
                    hasFail = true;
                    Log.e("下载测试", "SocketException: "+e.getMessage() );
                    mContext.runOnUiThread(() -> Toast.makeText(mContext, "Update failed", Toast.LENGTH_LONG).show());
                    e.printStackTrace();
                } catch (IOException e) {
                    hasFail = true;
                    Log.e("下载测试", "IOException: "+e.getMessage() );
                    mContext.runOnUiThread(() -> Toast.makeText(mContext, "Update failed", Toast.LENGTH_LONG).show());
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    hasFail = true;
                    Log.e("下载测试", "IllegalStateException: "+e.getMessage() );
                    mContext.runOnUiThread(() -> Toast.makeText(mContext, "Update failed", Toast.LENGTH_LONG).show());
                    e.printStackTrace();
                } finally {
                    // The stream and the connection are closed only when bis was created; the
                    // dialog is dismissed and the cancel flag is reset on every path.
                    try {
                        if (bis != null) {
                            bis.close();
                            if (is != null) {
                                is.close();
                            }
                            if (conn != null) {
                                conn.disconnect();
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mDownloadDialog.dismiss();
                    cancelDownLoad = false;
                }
            }
            // 取消下载对话框显示
            mDownloadDialog.dismiss();
            if (timeoutListener != null) {
                timeoutListener.dispose();
                timeoutListener = null;
            }
            if (retryDisposable != null) {
                retryDisposable.dispose();
                retryDisposable = null;
            }
            // 强制更新时下载失败，10秒后重试
            if (hasFail && mustUpdate) {
                retryDisposable = Observable.timer(10, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            if (checkStoragePermission(mContext)) {
                                showDownLoadDialog();
                            }
                        });
            }
            // Reset at the end so that the next run starts clean; the retry decision has already
            // been made.
            hasFail = false;
        }
    }

    public void openAPKFile(Activity activity, boolean needShowUpdate, String apkPath, String apkName) {
    }

    /*install apk*/
    private void installApk()
    {
        File apkfile = new File(mSavePath, apkName);
        if (!apkfile.exists())
        {
                return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }

    private void installApk2(){
    }

    /**
     * Returns true only when every needed permission is granted. Otherwise it requests them with
     * code 1000 and returns false, so the caller must act again after the user answers.
     */
    private boolean checkStoragePermission(Activity activity) {
       // Android 13 and above need all three media permissions; older versions check only
       // READ_EXTERNAL_STORAGE.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
           int permissionRead = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_AUDIO);
           int permissionWrite = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES);
           int permissionRun = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO);
           boolean flag = true;
           flag = flag && (permissionRead == PackageManager.PERMISSION_GRANTED);
           flag = flag && (permissionWrite == PackageManager.PERMISSION_GRANTED);
           flag = flag && (permissionRun == PackageManager.PERMISSION_GRANTED);
           if (!flag) {
               // 没有读取存储权限，请求权限
               ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_MEDIA_AUDIO,
                       Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}, 1000);
               return false;
           } else {
               // 有读取存储权限
               return true;
           }
       }else {
           int permissionCheck = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
           if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
               // 没有读取存储权限，请求权限
               ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
               return false;
           } else {
               // 有读取存储权限
               return true;
           }
       }
    }

    /*show download progress dialog*/
    public void showDownLoadDialog(){
        // Posts the request to workHandler, so the dialog and download start from the handler's
        // thread, not from the caller.
        Message msg = new Message();
        msg.what = MSG_SHOW_DOWNLOAD_DIALOG;
        workHandler.sendMessage(msg);
    }

    /**
     * Saves that an update prompt was shown and remembers whether it is forced, then shows the
     * update dialog whose buttons run the market or postpone logic.
     */
    public void showUpdateContentDialog(Activity baseActivity, boolean isMustUpdate, String title, String content, String linkInfo, String dowmLoadUrl, String versionCode) {
        PreferencesHelper.save("update_show", true);
        mustUpdate = isMustUpdate;
        // && binds tighter than ||. The saved resume state is discarded when the stored version
        // code or URL is non-empty and differs from the offered one, so bytes of an older APK are
        // never resumed into a new one.
        if(!TextUtils.isEmpty(apkInfo.getVersionCode()) && !apkInfo.getVersionCode().equals(versionCode)||
                !TextUtils.isEmpty(apkInfo.getDownLoadUrl()) && !apkInfo.getDownLoadUrl().equals(dowmLoadUrl)) {
            apkInfo = new UpdateInfoBean();
        }
        apkInfo.setVersionCode(versionCode);
        apkInfo.setDownLoadUrl(dowmLoadUrl);
        CommonDialogView.showUpdateDialog(title, content, new CommonDialogView.DialogClickListener() {
            @Override
            public void doConfirm() {
                // Confirm marks the stored version info as having shown its tips before leaving
                // the app.
                Update update = PreferencesHelper.findAppVersionInfo();
                update.setUpdateTips(true);
                PreferencesHelper.saveNewAppVersionInfo(update);
                // Devices of the checked brand try that vendor's market through MarketUtils first;
                // if that fails, the download URL is opened in any viewer.
                if ("HUAWEI".equals(MarketUtils.getTools().getDeviceBrand().toUpperCase(Locale.ROOT))){
                    if (!MarketUtils.getTools().startHUAWEIMarket(mContext, VersionUtils.getPackageName())) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(dowmLoadUrl);
                            intent.setData(content_url);
                            baseActivity.startActivity(intent);
                        } catch (Exception e) {
                            showToast("Please update in AppGallery");
                        }
                    }
                }else {
                    // 尝试打开Google Play Store
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + VersionUtils.getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // 指定Google Play Store包名
                    intent.setPackage("com.android.vending");
                    Intent toWeb = new Intent(Intent.ACTION_VIEW);
                    toWeb.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + VersionUtils.getPackageName()));
                    // Tries the Play Store app first, then the store web page, and finally the raw
                    // download URL; resolveActivity checks that each intent has a handler before
                    // it is started.
                    if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                        // 存在
                        mContext.startActivity(intent);
                    } else if (toWeb.resolveActivity(mContext.getPackageManager()) != null) {
                        // 不存在
                        mContext.startActivity(toWeb);
                    } else {
                        try {
                            Intent intent2 = new Intent();
                            intent2.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(dowmLoadUrl);
                            intent2.setData(content_url);
                            baseActivity.startActivity(intent2);
                        } catch (Exception e) {
                            showToast("Please update in Play Store");
                        }
                    }
                }
            }

            @Override
            public void doCancel() {
                // Later stores the offered version and the time of the choice in preferences.
                PreferencesHelper.save("extra_version_code", versionCode);
                PreferencesHelper.save("extra_version_time", System.currentTimeMillis());
            }
        },baseActivity.getString(R.string.update_later),baseActivity.getString(R.string.update_now),!isMustUpdate);
    }

    /**
     * Takes the text between the last '/' and the last '.' and adds ".apk". Example:
     * "a/b/shop.v2.apk" gives "shop.v2.apk"; empty input or a missing '/' or '.' gives the default
     * name.
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "merchant.apk";
        }
        int pos = url.lastIndexOf("/");
        int dotPos = url.lastIndexOf(".");
        if (pos == -1 || dotPos == -1) {
            return "merchant.apk";
        }
        return url.substring(pos + 1, dotPos) +".apk";
    }

    private void startInstallPermissionSettingActivity(Activity activity) {
        // Opens the unknown-sources settings screen for a fixed package with request code 1001, so
        // the result arrives in the Activity's onActivityResult.
        Uri packageUri = Uri.parse("package:" + "com.aisi.khmi");
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * True only when msg parses as an integer above the installed versionCode. Example: "120"
     * against 118 gives true; text that is not a number, or a lookup failure, gives false.
     */
    public static boolean isNeddUpdate(Context context, String msg){

        try
        {
            int versionCode = 0;
            try
            {
                // Uses the deprecated int versionCode field of PackageInfo.
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            }
            catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
                return false;
            }
            int code = Integer.parseInt(msg);
            if (code > versionCode)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    private void saveApkInfo(String info){
        // Writes under the same key that the constructor reads back, which keeps the resume state
        // across sessions.
        PreferencesHelper.save("update_apk_info", info);
    }

    /**
     * Builds the JSON by hand with the field names the cached string is parsed back with; a
     * JSONException is only logged, so the fields put before it stay in the result.
     */
    private String apkInfoToJson(UpdateInfoBean info){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("versionCode",info.getVersionCode());
            jsonObject.put("downLoadUrl",info.getDownLoadUrl());
            jsonObject.put("readLength",info.getReadLength());
            jsonObject.put("totalLength",info.getTotalLength());
            jsonObject.put("apkName",info.getApkName());
            jsonObject.put("savePath",info.getSavePath());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Returns whichever manager was constructed or set last; null before any of these.
     */
    public static UpdateManager getInstance() {
        return instance;
    }

    public UpdateInfoBean getApkInfo() {
        return apkInfo;
    }

    public static void setInstance(UpdateManager instance) {
        UpdateManager.instance = instance;
    }

    /**
     * Toasts through runOnUiThread, so it is safe to call from the download thread or the work
     * handler.
     */
    private void showToast(final String toast) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, toast, Toast.LENGTH_LONG).show();
            }
        });
    }
}
