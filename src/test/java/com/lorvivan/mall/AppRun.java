package com.lorvivan.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.lorvivan.mall.http.UrlApi;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import mallserver.MallServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Runs the program under Robolectric against the mall server stand-in: start, wait, look, screenshot. */
public final class AppRun {
    public static MallServer server;

    private AppRun() {
    }

    /** Starts the mall server stand-in on this machine and points the app at it. */
    public static MallServer startServer() {
        if (server == null) {
            server = MallServer.start(Integer.getInteger("mall.port", 0));
            UrlApi.setServerAddress(server.address());
        }
        return server;
    }

    /** Runs the main looper (and real time, for the app's background threads) until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The next activity the app started, set up (created, started, resumed, visible); null if none. */
    public static Activity next(long millis) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        if (started[0] == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Draws the activity's window at 540x960 into screenshot.dir/screens/NAME.png and returns the file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        int w = 540, h = 960;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screenshot.dir", "target"), "screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
