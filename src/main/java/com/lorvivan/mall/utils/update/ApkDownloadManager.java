/*
 * Wraps the system DownloadManager in one shared instance to download an APK and later look up the
 * result. download queues a Wi-Fi-only request saved under the app's external Downloads folder and
 * returns an id. getDownloadPath, getDownloadUri and getDownloadStatus all query by that id, so
 * the caller must keep it. The first getInstance call fixes the context and service that every
 * later caller gets.
 */
package com.lorvivan.mall.utils.update;

import android.app.DownloadManager;
import android.app.DownloadManager.Query;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.lorvivan.mall.utils.VersionUtils;

public class ApkDownloadManager {
    private static final String TAG = "ApkDownloadManager";

    /**
     * Created on the first getInstance call and reused afterwards; context arguments passed to
     * later calls are ignored.
     */
    private static ApkDownloadManager instance;
    private DownloadManager downloadManager;

    private Context context;

    private ApkDownloadManager(Context context) {

        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        // The application context is kept instead of the caller's, so the shared instance does not
        // hold on to an activity; download uses it to resolve the external files folder.
        this.context = context.getApplicationContext();
    }

    public static ApkDownloadManager getInstance(Context context) {
        if (null == instance) {
            instance = new ApkDownloadManager(context);
        }

        return instance;
    }

    /**
     * 使用DownloadManager下载apk
     */
    public long download(String url,
                         String title,
                         String desc) {
        // 1. 构建下载请求
        Request request = new Request(Uri.parse(url));

        // The title and description appear in the system notification for this download.
        request.setTitle(title);

        request.setDescription(desc);

        // 设置文件类型
        request.setMimeType("application/vnd.android.package-archive");

        // 设置在哪些网络情况下才进行下载
        request.setAllowedNetworkTypes(Request.NETWORK_WIFI);

        // 设置在通知栏中显示
        request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // 下载文件的存储目录
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, VersionUtils.getPackageName());

        // 添加请求到下载任务队列，并返回表示当前下载的下载id
        return downloadManager.enqueue(request);
    }

    /**
     * Returns the COLUMN_LOCAL_URI text for the id, or null when the query gives no cursor or no
     * row matches.
     */
    public String getDownloadPath(long downloadId) {
        String uri = null;

        Query query = new Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);

        if (null != cursor) {
            try {
                // moveToFirst is false for an unknown or removed id, which leaves uri null.
                if (cursor.moveToFirst()) {
                    uri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                }
            } finally {
                // Closing in finally frees the cursor even when getColumnIndexOrThrow throws
                // because the column is missing.
                cursor.close();
            }
        }

        return uri;
    }

    /**
     * The system returns null here unless the download exists and finished successfully.
     */
    public Uri getDownloadUri(long downloadId) {
        return downloadManager.getUriForDownloadedFile(downloadId);
    }


    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * 下载状态
     *
     * @see {@link DownloadManager.STATUS_FAILED}、{@link DownloadManager.STATUS_PAUSED}、
     * {@link DownloadManager.STATUS_PENDING}、{@link DownloadManager.STATUS_RUNNING}
     * {@link DownloadManager.STATUS_SUCCESSFUL}
     */
    public int getDownloadStatus(long downloadId) {
        // -1 matches none of the STATUS_* constants, so it marks a null cursor or an id with no
        // row.
        int status = -1; // 下载状态

        Query query = new Query().setFilterById(downloadId);
        // 查询每次下载的状态
        Cursor result = downloadManager.query(query);
        if (null != result) {
            try {
                if (result.moveToFirst()) {
                    status = result.getInt( result.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                }
            } finally {
                result.close();
            }
        }

        return status;
    }
}
