/*
 * getInstance returns one shared handler; init stores the context that save2File needs and
 * installs the handler as the thread default, remembering the one it replaces. On a crash the
 * stack trace goes to logcat and is appended to crash.log with a timestamp, after which the
 * remembered handler receives the same thread and exception.
 */
package com.lorvivan.mall.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes uncaught exceptions (and lines handed to save2File) to a log file in the app's files
 * folder, then lets the previous handler deal with the crash.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Stops a second init from storing this handler as its own predecessor, which would make
        // uncaughtException call itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        save2File(writer.toString());
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    public void save2File(String content) {
        Log.e(TAG, content);
        // Before init, only logcat gets the text.
        if (context == null) {
            return;
        }
        File file = new File(context.getFilesDir(), "crash.log");
        // true opens the file in append mode, so earlier entries stay.
        try (FileWriter out = new FileWriter(file, true)) {
            out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + content + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
