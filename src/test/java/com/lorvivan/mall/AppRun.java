/*
 * Drives the app under Robolectric against the mall server: it starts that server once and points
 * UrlApi at it, creates the manifest's content providers, and logs in through the app's own
 * request. waitFor is the loop the rest builds on. It runs the main looper, checks a condition,
 * and sleeps in real time so the app's background threads can answer. next and nextController turn
 * started intents into set-up activities. tap, tappable and tapReady wait on the click guards'
 * lastClickTime fields, which field reads by reflection. settled and requestsDone poll the xUtils
 * HttpTask executors and any loading dialog. The static server is shared by every caller, and
 * startServer must run before any request so that UrlApi holds its address.
 */
package com.lorvivan.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import com.lorvivan.mall.http.UrlApi;
import com.lorvivan.mall.listener.NoDoubleClickListener;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.LoadingProgressView;
import com.lorvivan.mall.view.PayView;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import mallserver.MallServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;

/** Runs the program under Robolectric against the mall server stand-in: start, wait, look, screenshot. */
public final class AppRun {
    /**
     * Null until the first startServer call; after that, every test class in the same JVM gets
     * this one instance and its address.
     */
    public static MallServer server;

    private AppRun() {
    }

    /** Starts the mall server stand-in on this machine and points the app at it. */
    public static MallServer startServer() {
        // Only the first call starts a server and sets the address, so each test class's
        // @BeforeClass can call this without starting a second one.
        if (server == null) {
            // The port comes from the system property mall.port; with none set, 0 is passed to
            // MallServer.start.
            server = MallServer.start(Integer.getInteger("mall.port", 0));
            // The address is set before any request is built, so every later app request goes to
            // this server.
            UrlApi.setServerAddress(server.address());
        }
        return server;
    }

    /** Creates the manifest's content providers (the SDKs' init providers), as a device does at start. */
    public static void installProviders() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // No Google Play services here, but Robolectric takes Facebook's bind to their ad-id service and never
        // connects it: each app start parks an AsyncTask thread for good, and after 25 the pool runs no task at all.
        // Woken, the earlier ones go on without the ad id, as on a device without the service.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().endsWith("AttributionIdentifiers$GoogleAdServiceConnection")) {
                    t.interrupt();
                    break;
                }
            }
        }
        // With GET_PROVIDERS the package info lists the manifest's providers; the array is null
        // when none are declared, hence the empty-array fallback below.
        android.content.pm.ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
        for (android.content.pm.ProviderInfo p : providers == null ? new android.content.pm.ProviderInfo[0] : providers) {
            // Each provider class is loaded by its manifest name and created with its
            // ProviderInfo, so its onCreate runs; a class that cannot be loaded throws
            // ClassNotFoundException out of this method.
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class)).create(p);
        }
    }

    /**
     * Registers the account on the stand-in (as if done earlier), then logs in through the app's own
     * phone-and-password request and LoginUtil, so the app holds the session as after a user's login.
     */
    public static void login(String country, String phone, String password) {
        // startServer makes sure the server is up and UrlApi points at it; the account then exists
        // before the login request asks for it.
        startServer().createAccount(country, phone, password);
        // A one-element array, because the anonymous callback can only write to an effectively
        // final variable; the callback sets it on the main looper.
        final boolean[] done = new boolean[1];
        com.lorvivan.mall.http.RequestUtils.loginWithPhonePSW(country, phone, password,
                new com.lorvivan.mall.http.HttpCallBack<com.lorvivan.mall.entity.LoginResultBean>() {
                    @Override
                    public void success(com.lorvivan.mall.entity.LoginResultBean result, String msg) {
                        com.lorvivan.mall.utils.LoginUtil.loginSuccess(result, null, null, RuntimeEnvironment.getApplication(), false);
                        done[0] = true;
                    }
                });
        // Only success sets the flag; a failure leaves it false, so the wait runs out after 10 s
        // and the AssertionError follows.
        if (!waitFor(() -> done[0], 10000)) {
            throw new AssertionError("login through the app did not complete");
        }
    }

    /** Runs the main looper (and real time, for the app's background threads) until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        // Wall-clock deadline, so the timeout also covers time spent in the app's background
        // threads.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Idling runs everything due on the main looper first, so answers posted by background
            // threads are applied before the condition is checked. The condition is checked before
            // the deadline, so even millis 0 gets one look.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // The 20 ms sleep gives background threads real time to work. An interrupt ends
                // the wait with false, the same as a timeout.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The next activity the app started, set up (created, started, resumed, visible); null if none. */
    public static Activity next(long millis) {
        ActivityController<? extends Activity> next = nextController(millis);
        // Without an activity to build, the controller is null, so null is returned rather than
        // calling get.
        return next == null ? null : next.get();
    }

    /** The next activity the app started, set up, with its controller (for a later new intent); null if none. */
    public static ActivityController<? extends Activity> nextController(long millis) {
        // A holder array, because the lambda assigns the polled intent to it.
        final Intent[] started = new Intent[1];
        // intents for other apps (no component of this app) are passed over, as the system would hand them on
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getComponent() != null, millis);
        // getNextStartedActivity consumes each intent it returns, so an intent without a component
        // is dropped and polling goes on. After a timeout the holder may be null or hold such an
        // intent, and both give null.
        if (started[0] == null || started[0].getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
            // setup creates, starts, resumes and makes the activity visible. The controller is
            // returned so that a caller can later send it a new intent.
            return Robolectric.buildActivity(type, started[0]).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps the view once the app's click guards would take the tap, as a user's next tap comes after the last
     * one took effect; what is waited on is each guard's own clock condition, never a fixed time: xUtils'
     * {@code @Event} handlers drop a click within 300 ms of the last one they took (a static time, kept across
     * screens), StringUtil.isFastDoubleClick (called inside handlers) within 500 ms, a NoDoubleClickListener
     * within 3 s of its own last.
     */
    public static boolean tap(View view) {
        // The wait comes first; performClick then returns whether a click listener ran.
        tappable(view);
        return view.performClick();
    }

    /** Waits until the click guards that a tap on this view (or on an item of this list) passes would take it. */
    public static void tappable(View view) {
        // Both the view's click listener and, for a list, its item listener are examined; the
        // second is null for other views.
        Object[] listeners = {shadowOf(view).getOnClickListener(),
                view instanceof AdapterView ? ((AdapterView<?>) view).getOnItemClickListener() : null};
        for (Object l : listeners) {
            // The xUtils @Event binding shows up as a java.lang.reflect.Proxy whose handler is
            // DynamicHandler. Its lastClickTime is static, so it is read with a null owner.
            if (l != null && Proxy.isProxyClass(l.getClass())
                    && Proxy.getInvocationHandler(l).getClass().getName().equals("org.xutils.view.EventListenerManager$DynamicHandler")) {
                guard(Proxy.getInvocationHandler(l).getClass(), null, 300);
            }
            if (l instanceof NoDoubleClickListener) {
                // A NoDoubleClickListener keeps lastClickTime per instance, so the listener itself
                // is passed as the owner, together with its own MIN_CLICK_DELAY_TIME.
                guard(NoDoubleClickListener.class, l, NoDoubleClickListener.MIN_CLICK_DELAY_TIME);
            }
        }
        // This guard is always waited on, whatever the listener, since handlers may call
        // StringUtil.isFastDoubleClick from inside.
        guard(StringUtil.class, null, 500);
    }

    /** Waits until the app-wide click guards take a tap: xUtils' {@code @Event} time and StringUtil.isFastDoubleClick's. */
    public static void tapReady() {
        try {
            // Without a view there is no listener to examine, so both app-wide guards are waited
            // on. The xUtils class is found by name, and if it cannot be loaded that is an
            // AssertionError.
            guard(Class.forName("org.xutils.view.EventListenerManager$DynamicHandler"), null, 300);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        guard(StringUtil.class, null, 500);
    }

    /** Waits until the guard's lastClickTime (static when owner is null) lies more than interval ms back. */
    private static void guard(Class<?> type, Object owner, long interval) {
        // The timeout is interval plus 5000 ms; for StringUtil that is 500 → 5500 ms. The field is
        // cast to Long, so a lastClickTime of another type fails with a ClassCastException.
        if (!waitFor(() -> System.currentTimeMillis() - (Long) field(type, owner, "lastClickTime") > interval, interval + 5000)) {
            throw new AssertionError(type.getSimpleName() + " kept refusing taps");
        }
    }

    /** The value of the field that the class or one of its superclasses declares, on target (null for a static field). */
    public static Object field(Class<?> type, Object target, String name) {
        // Walks from type up through its superclasses; the first class that declares the name
        // wins. Interfaces are not searched.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                // setAccessible lets private fields be read.
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        // Reached once the walk has passed Object without finding the field.
        throw new AssertionError("no field " + name + " in " + type.getName());
    }

    /** The dialog shown last, once it shows and holds a view with this id (a loading spinner may show first). */
    public static Dialog dialogWith(int id) {
        // Waits until the latest dialog both shows and contains the id, so a spinner shown earlier
        // or in between is passed over until the wanted dialog is the latest one.
        if (!waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null, 10000)) {
            // The resource entry name makes the failure message readable instead of a bare
            // integer.
            throw new AssertionError("no dialog shows view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
        }
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The cashier's channel rows once it shows the server's answer with a channel marked chosen: its first
     * answer marks none, and it asks again for its first channel, so an earlier tap could be undone by that answer.
     */
    public static ViewGroup chosenChannel(Activity cashier) {
        // Every child of this parent is cast to PayView; any other child type throws a
        // ClassCastException inside the wait.
        ViewGroup channels = cashier.findViewById(R.id.payment_select_parent);
        if (!waitFor(() -> {
            for (int i = 0; i < channels.getChildCount(); i++) {
                // Any one checked row ends the wait; returning the parent lets the caller pick a
                // row after the answer has landed.
                if (((PayView) channels.getChildAt(i)).isCheck()) {
                    return true;
                }
            }
            return false;
        }, 10000)) {
            throw new AssertionError("the cashier marked no channel chosen");
        }
        return channels;
    }

    /** Taps the cashier's channel in this row and waits until the cashier has redrawn the server's answer with it chosen. */
    public static void chooseChannel(Activity cashier, int row) {
        // The tap comes only after an answer has marked a channel, so that a later answer cannot
        // undo it.
        ViewGroup channels = chosenChannel(cashier);
        View tapped = channels.getChildAt(row);
        tap(tapped);
        // The row must hold a new view object that is checked. The same object means the cashier
        // has not yet redrawn from the server's answer.
        if (!waitFor(() -> channels.getChildAt(row) != tapped && ((PayView) channels.getChildAt(row)).isCheck(), 10000)) {
            throw new AssertionError("the cashier did not answer the choice of channel " + row);
        }
    }

    /** Waits for what the screen loads: no request of the app still running, its loading spinner gone, every answer shown. */
    public static void settled() {
        // Both conditions must hold at the same check: no loading dialog and no running request,
        // and nothing left due on the main looper.
        if (!waitFor(() -> !loading() && shadowOf(Looper.getMainLooper()).isIdle(), 10000)) {
            throw new AssertionError("still loading");
        }
    }

    private static boolean loading() {
        // Only a LoadingProgressView that is still showing counts; shown-then-dismissed spinners
        // stay in the shown list but are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoadingProgressView && d.isShowing()) {
                return true;
            }
        }
        return requestsRunning();
    }

    /**
     * Waits until no request of the app is running and the main looper has run what their answers posted; at a
     * test's end, so that no answer lands in the next test's new application.
     */
    public static void requestsDone() {
        // Same poll as settled but without the dialog check, for the end of a test when a spinner
        // may legitimately remain.
        if (!waitFor(() -> !requestsRunning() && shadowOf(Looper.getMainLooper()).isIdle(), 10000)) {
            throw new AssertionError("requests still running");
        }
    }

    private static boolean requestsRunning() {
        for (String name : new String[]{"HTTP_EXECUTOR", "CACHE_EXECUTOR"}) {
            // HttpTask's static executors are read by reflection; their thread pools report
            // submitted and finished tasks.
            ThreadPoolExecutor pool = ((PriorityExecutor) field(HttpTask.class, null, name)).getThreadPoolExecutor();
            // Equal counts mean every submitted task has finished; ThreadPoolExecutor documents
            // both counts as approximate.
            if (pool.getTaskCount() != pool.getCompletedTaskCount()) {
                return true;
            }
        }
        return false;
    }

    /** Draws the activity's window at 540x960 into screenshot.dir/screens/NAME.png and returns the file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        int w = 540, h = 960;
        // EXACTLY specs force 540x960 whatever the emulated display size; layout then places the
        // tree at the origin before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Defaults to the directory target, so the name account-login gives
        // target/screens/account-login.png.
        File out = new File(System.getProperty("screenshot.dir", "target"), "screens/" + name + ".png");
        // mkdirs creates screens if it is missing; its boolean result is not checked.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
