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
import org.robolectric.android.controller.ActivityController;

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

    /** Creates the manifest's content providers (the SDKs' init providers), as a device does at start. */
    public static void installProviders() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        android.content.pm.ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
        for (android.content.pm.ProviderInfo p : providers == null ? new android.content.pm.ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class)).create(p);
        }
    }

    /**
     * Registers the account on the stand-in (as if done earlier), then logs in through the app's own
     * phone-and-password request and LoginUtil, so the app holds the session as after a user's login.
     */
    public static void login(String country, String phone, String password) {
        startServer().createAccount(country, phone, password);
        final boolean[] done = new boolean[1];
        com.lorvivan.mall.http.RequestUtils.loginWithPhonePSW(country, phone, password,
                new com.lorvivan.mall.http.HttpCallBack<com.lorvivan.mall.entity.LoginResultBean>() {
                    @Override
                    public void success(com.lorvivan.mall.entity.LoginResultBean result, String msg) {
                        com.lorvivan.mall.utils.LoginUtil.loginSuccess(result, null, null, RuntimeEnvironment.getApplication(), false);
                        done[0] = true;
                    }
                });
        if (!waitFor(() -> done[0], 10000)) {
            throw new AssertionError("login through the app did not complete");
        }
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
        ActivityController<? extends Activity> next = nextController(millis);
        return next == null ? null : next.get();
    }

    /** The next activity the app started, set up, with its controller (for a later new intent); null if none. */
    public static ActivityController<? extends Activity> nextController(long millis) {
        final Intent[] started = new Intent[1];
        // intents for other apps (no component of this app) are passed over, as the system would hand them on
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getComponent() != null, millis);
        if (started[0] == null || started[0].getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, started[0]).setup();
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
