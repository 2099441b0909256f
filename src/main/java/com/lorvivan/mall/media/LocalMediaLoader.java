/*
 * Queries the media store once per loadAllMedia call on a new thread and filters the rows. It
 * groups the same LocalMedia objects into one folder holding every item and one folder per
 * directory. The result is posted through the activity, so loadComplete runs on the main thread.
 * Any type other than TYPE_VIDEO is read as pictures.
 */
package com.lorvivan.mall.media;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's pictures (type 1) or videos (type 2) from the media store, newest first,
 * in a background thread, and hands the folders to the listener on the main thread: first a
 * folder with everything, then one per directory.
 */
public class LocalMediaLoader {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private final Activity activity;
    private final int type;
    private final boolean isGif;
    private final long videoMaxMillis;

    /**
     * @param isGif          whether GIF pictures are listed
     * @param videoMaxMillis longest video listed, 0 for any length
     */
    public LocalMediaLoader(Activity activity, int type, boolean isGif, long videoMaxMillis) {
        this.activity = activity;
        this.type = type;
        this.isGif = isGif;
        this.videoMaxMillis = videoMaxMillis;
    }

    public void loadAllMedia(final LocalMediaLoadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread, and the activity stays referenced until the query
                // ends.
                final List<LocalMediaFolder> folders = load();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.loadComplete(folders);
                    }
                });
            }
        }).start();
    }

    private List<LocalMediaFolder> load() {
        List<LocalMediaFolder> folders = new ArrayList<>();
        boolean video = type == TYPE_VIDEO;
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Column 0 is always the file path. Column 1 is the duration for videos or the MIME type
        // for pictures, and the loop reads both by index.
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
        LocalMediaFolder all = new LocalMediaFolder();
        // Insertion order is kept and rows come newest first, so directories follow the order of
        // their newest item.
        Map<String, LocalMediaFolder> byDir = new LinkedHashMap<>();
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // A null cursor leaves the loop at once, which yields an empty list.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null) {
                    continue;
                }
                long duration = 0;
                if (video) {
                    duration = cursor.getLong(1);
                    // With videoMaxMillis 60000, a 90000 ms video is skipped and a 60000 ms one is
                    // kept; 0 turns the limit off.
                    if (videoMaxMillis > 0 && duration > videoMaxMillis) {
                        continue;
                    }
                } else if (!isGif && "image/gif".equals(cursor.getString(1))) {
                    continue;
                }
                // The same object goes into both the all folder and its directory folder, so a
                // change to its num or position shows in both.
                LocalMedia media = new LocalMedia(path, duration);
                all.getImages().add(media);
                String dir = new File(path).getParent();
                LocalMediaFolder folder = byDir.get(dir);
                if (folder == null) {
                    folder = new LocalMediaFolder();
                    byDir.put(dir, folder);
                }
                folder.getImages().add(media);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no items the list stays empty; there is no all folder.
        if (!all.getImages().isEmpty()) {
            folders.add(all);
            folders.addAll(byDir.values());
        }
        return folders;
    }

    public interface LocalMediaLoadListener {
        void loadComplete(List<LocalMediaFolder> folders);
    }
}
