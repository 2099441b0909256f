/*
 * Drives the app's screens under Robolectric against the local server that AppRun starts once for
 * the whole class, covering deep links, push, the WebView bridge and the pages reached from
 * settings. Each test opens a screen, usually the settings screen or MainActivity built with a
 * link intent, acts through taps, dialogs, intents or the shadows' result hooks, and then checks
 * the next started screen, its extras, toasts, dialog text or data read back from the server. The
 * server and app statics live as long as the class, so clean() closes leftover screens and clears
 * the push advert before each test, and answered() waits for outstanding requests after it. The
 * private helpers lay out lists so rows exist, find dialog rows by their text, check whether the
 * picture viewer's current page has its image, and build real QR-code PNGs for the album flows.
 */
package com.lorvivan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorvivan.mall.AppRun;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.AboutActivity;
import com.lorvivan.mall.activity.AdviceActivity;
import com.lorvivan.mall.activity.GoodDetailActvity;
import com.lorvivan.mall.activity.MainActivity;
import com.lorvivan.mall.activity.MainEmptyActivity;
import com.lorvivan.mall.activity.MyWalletActivity;
import com.lorvivan.mall.activity.NewLoginWithEmailActivity;
import com.lorvivan.mall.activity.NoticeActivity;
import com.lorvivan.mall.activity.PayActivity;
import com.lorvivan.mall.activity.PicSelectActivity;
import com.lorvivan.mall.activity.SettingActivity;
import com.lorvivan.mall.activity.ShowBigPictrueActivity;
import com.lorvivan.mall.activity.StoreCustomerServiceActivity;
import com.lorvivan.mall.activity.Uc_WebViewActivity;
import com.lorvivan.mall.activity.qrcode.BongloyCaptureActivity;
import com.lorvivan.mall.delegate.WebAppInterface;
import com.lorvivan.mall.fragment.PictrueFragment;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.media.LocalMedia;
import com.lorvivan.mall.service.GoogleFirebaseMessagingService;
import com.lorvivan.mall.utils.AppManager;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidWalletScanPayActivity;
import com.lorvivan.mall.visaAndMaster.fragment.CameraPermissionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The misc jobs: deep links, push, JS bridge, settings, language, about, feedback, notices, pickers, dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest {

    /**
     * Every login in this class uses this number with the 855 code and the same password, so the
     * tests that read token-keyed server data (logo, feedback, QR code) all work on one account.
     */
    private static final String PHONE = "12345678";

    /**
     * Runs once for the class, so every test shares one server; anything a test publishes to it
     * must be put back, as the about test does in its finally block.
     */
    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Before
    public void clean() {
        // app statics outlive a test in the same class loader: no screens left open, no pending push advert
        AppManager.finishAllActivity();
        GoogleFirebaseMessagingService.CURRENT_ADVER = null;
    }

    /** The test's requests are answered within it, so none lands in the next test's new application. */
    @After
    public void answered() {
        AppRun.requestsDone();
    }

    /** The settings screen, the place the user reaches the misc pages from. */
    private static SettingActivity settings() {
        // setup() takes the activity through create, start and resume. Tests that discard the
        // result call it only so that a resumed screen is open before they start other screens
        // through NavigationHelper or CommonDialogView.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** A user's tap, once the app's click guards take it (xUtils' click handlers drop any tap within 300 ms of the previous one). */
    private static void tap(View view) {
        AppRun.tap(view);
    }

    /**
     * Taps the view with this id and returns the screen AppRun.next yields within its 5000 limit;
     * callers cast the result to the screen they expect, so a different screen fails the test with
     * a ClassCastException.
     */
    private static Activity click(Activity screen, int id) {
        tap(screen.findViewById(id));
        return AppRun.next(5000);
    }

    /**
     * Gives the view an exact 540 by 960 size and places it at the origin. RecyclerView and
     * ListView create no child rows until they are measured and laid out, so getChildAt(0) would
     * return null without this step.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 540, 960);
    }

    // ---- 1. deep links, push, JS bridge

    @Test
    public void deepLinkRouter_productLinkOpensGoodDetail() throws Exception {
        AppRun.installProviders();
        // The router reads jumptype and param1 from the query; here param1 is 1001, and the
        // product page must receive it as extra_product_id.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("khmi://main?jumptype=productItem&param1=1001"));
        Robolectric.buildActivity(MainActivity.class, link).setup();
        Activity next = AppRun.next(5000);
        assertTrue(String.valueOf(next), next instanceof GoodDetailActvity);
        assertEquals("1001", next.getIntent().getStringExtra("extra_product_id"));
        // one link, one product page
        for (Intent more; (more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(more), more.getComponent() != null && more.getComponent().getClassName().equals(GoodDetailActvity.class.getName()));
        }
    }

    @Test
    public void deepLinkRouter_linkWhileAppIsOpen() throws Exception {
        AppRun.installProviders();
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // the app is open on its home page (the start's own answers shown) when the link comes
        RecyclerView home = main.get().findViewById(R.id.home_group_display);
        // Waits up to 8000 for exactly three home sections, meaning the server's startup answers
        // are already shown before the link arrives.
        assertTrue(AppRun.waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() == 3, 8000));
        // Empties the queue of screens the startup opened, so the queue holds only what the link
        // starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the start itself opened
        }
        // Hands the link to the activity that is already running, the way a singleTask activity
        // receives it through onNewIntent, instead of building a second MainActivity.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("khmi://main?jumptype=productItem&param1=1002")));
        Activity next = AppRun.next(5000);
        assertTrue(String.valueOf(next), next instanceof GoodDetailActvity);
        assertEquals("1002", next.getIntent().getStringExtra("extra_product_id"));
    }

    @Test
    public void deepLinkRouter_walletLinkAsksForLoginFirst() throws Exception {
        AppRun.installProviders();
        // No login happens in this test, so the wallet link must first open the login screen and
        // carry the wallet screen as the parcelable "navigater" intent, to be continued after
        // login.
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("khmi://main?jumptype=wallet"))).setup();
        Activity next = AppRun.next(5000);
        assertTrue(String.valueOf(next), next instanceof NewLoginWithEmailActivity);
        Intent target = next.getIntent().getParcelableExtra("navigater");
        assertEquals(MyWalletActivity.class.getName(), target.getComponent().getClassName());
    }

    @Test
    public void deepLinkPayResult_handedToTheOpenCashier() {
        // The login and the open cashier (isType 1, order o1) come first; the pay link then
        // arrives at MainEmptyActivity, which must start PayActivity again and pass payName and
        // payResult through unchanged.
        AppRun.login("855", PHONE, "abc12345");
        Intent cashier = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("isType", 1).putExtra("orderId", "o1");
        Robolectric.buildActivity(PayActivity.class, cashier).setup();
        Robolectric.buildActivity(MainEmptyActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("khmi://pay?payName=ABA&payResult=SUCCESS"))).setup();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("ABA", back.getStringExtra("payName"));
        assertEquals("SUCCESS", back.getStringExtra("payResult"));
    }

    @Test
    public void deepLinkPayResult_noCashierGoesToMain() {
        // This test builds no cashier and clean() closed every earlier screen, so the same pay
        // link falls back to starting MainActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("khmi://pay?payName=ABA&payResult=SUCCESS"));
        Robolectric.buildActivity(MainEmptyActivity.class, link).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        // A VIEW intent with no data URI reaches the branch that only shows this toast.
        Robolectric.buildActivity(MainEmptyActivity.class, new Intent(Intent.ACTION_VIEW)).setup();
        assertEquals("deeplink 无 Data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void push_notificationTapRoutesTheAdvert() throws Exception {
        AppRun.installProviders();
        // getInstance throws IllegalStateException while WorkManager is uninitialised, and in that
        // case the test sets it up with a default configuration.
        try {
            WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException notYet) {
            // what work-runtime's androidx-startup provider does on a device
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
        // The push payload as a data message: title and content for the notification, jumpType and
        // jumpValue for the route, and showAvator pointing at an image on the test server.
        Bundle data = new Bundle();
        data.putString("title", "Flash sale");
        data.putString("content", "Smile Phone X at 199.00");
        data.putString("jumpType", "productItem");
        data.putString("jumpValue", "1001");
        data.putString("showAvator", AppRun.server.address() + "/uploads/ad.png");
        // setupService creates the service through its lifecycle, and the message is then handed
        // straight to onMessageReceived, as the messaging library would do.
        GoogleFirebaseMessagingService service = Robolectric.setupService(GoogleFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted for one message, titled with the payload's
        // title.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Flash sale", shown.extras.getString(Notification.EXTRA_TITLE));
        // The PendingIntent's saved intent is what a tap on the notification would start. Feeding
        // it to MainActivity must route like the deep link, to product 1001.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        Activity next = AppRun.next(5000);
        assertTrue(String.valueOf(next), next instanceof GoodDetailActvity);
        assertEquals("1001", next.getIntent().getStringExtra("extra_product_id"));
    }

    @Test
    public void jsBridge_pageSeesTheMtnInterfaceAndItsAppLinksRoute() {
        // The privacy row on the settings screen opens the in-app WebView page.
        Uc_WebViewActivity web = (Uc_WebViewActivity) click(settings(), R.id.v_privacy);
        WebView view = web.findViewById(R.id.webview);
        // The shadow returns whatever object was registered with addJavascriptInterface under the
        // name "mtn", the name page scripts call it by.
        Object mtn = shadowOf(view).getJavascriptInterface("mtn");
        assertTrue(mtn instanceof WebAppInterface);
        // the page's calls are only logged
        ((WebAppInterface) mtn).openItemView("1001");
        ((WebAppInterface) mtn).NativeHandler("share", "{}");
        // The bridge calls must leave the page open; only the khmi link below closes it.
        assertFalse(web.isFinishing());
        // a khmi:// link in the page goes through the app's router and closes the page
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "khmi://main?jumptype=productItem&param1=1001"));
        Activity next = AppRun.next(5000);
        assertTrue(String.valueOf(next), next instanceof GoodDetailActvity);
        assertTrue(web.isFinishing());
    }

    // ---- 14. misc

    @Test
    public void settings_logoutClearsSessionAndOpensLogin() {
        AppRun.login("855", PHONE, "abc12345");
        SettingActivity screen = settings();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_logout).getVisibility());
        tap(screen.findViewById(R.id.btn_logout));
        // Logout asks first; only the confirm button of that dialog starts the login screen,
        // finishes settings and clears the token.
        AppRun.dialogWith(R.id.btn_confirm).findViewById(R.id.btn_confirm).performClick();
        Activity next = AppRun.next(5000);
        assertTrue(String.valueOf(next), next instanceof NewLoginWithEmailActivity);
        assertTrue(screen.isFinishing());
        // find returns the default "" both when the token key is removed and when it is stored
        // empty, so either outcome passes.
        assertEquals("", PreferencesHelper.find("token", ""));
    }

    /**
     * Native graphics mode makes Bitmap keep real pixels, which qrPng needs to write the picture
     * and compress it to PNG.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settings_avatarFromAlbumIsUploaded() throws Exception {
        AppRun.login("855", PHONE, "abc12345");
        SettingActivity screen = settings();
        tap(screen.findViewById(R.id.v_avatar));
        // The result of the wait is not checked; if no dialog appears, the next line fails on the
        // null dialog.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null, 2000);
        // The album choice is found by its displayed string, mine_photo, by searching the dialog's
        // view tree with withText.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.mine_photo)).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real PNG file in the cache directory, returned to the screen as a file URI, the way a
        // picker result arrives.
        java.io.File photo = new java.io.File(screen.getCacheDir(), "me.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            out.write(qrPng("me"));
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // the picture is uploaded and set as the account's logo
        assertTrue(AppRun.waitFor(() -> serverLogo().endsWith(".png"), 10000));
    }

    /**
     * Reads the account's logo from the server's querylogo answer (data.image) for the current
     * token. IOException becomes AssertionError because the waitFor lambda cannot throw checked
     * exceptions.
     */
    private static String serverLogo() {
        try (InputStream in = new URL(AppRun.server.address() + "/customer/querylogo?token=" + PreferencesHelper.find("token", "")).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("data").get("image").getAsString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first, pre-order search that returns the first TextView whose text equals the given
     * string, or null when none does. contentEquals compares the characters, so styled text still
     * matches; among sibling matches, the one earliest in child order wins.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View hit = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    @Test
    public void language_settingsDialogSavesLanguage() throws Exception {
        AppRun.installProviders();
        SettingActivity screen = settings();
        // The language row shows a dialog whose list is upload_display; clicking row 1 (position
        // 1, id 1) picks the second language, which must be stored as en-US and restart
        // MainActivity.
        tap(screen.findViewById(R.id.v_language));
        ListView list = AppRun.dialogWith(R.id.upload_display).findViewById(R.id.upload_display);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("en-US", LanguageUtil.getLauguage());
        Activity next = AppRun.next(5000);
        assertTrue(String.valueOf(next), next instanceof MainActivity);
    }

    @Test
    public void about_showsVersionAndUpdateButton() {
        // Publishes version code 200, name 2.0.0, so the About page sees an update; the finally
        // block restores 1 and 1.0 with no URL, because the server outlives this test.
        AppRun.server.publishApk("200", "2.0.0", AppRun.server.address() + "/uploads/app.apk");
        try {
            AboutActivity about = (AboutActivity) click(settings(), R.id.v_about_us);
            TextView doUpdate = about.findViewById(R.id.do_update);
            // The update button appears only after the version check answers, and its text names
            // the new version while about_version keeps the installed V1.0.
            assertTrue(AppRun.waitFor(() -> doUpdate.getVisibility() == View.VISIBLE, 5000));
            assertTrue(doUpdate.getText().toString(), doUpdate.getText().toString().contains("V2.0.0"));
            assertTrue(((TextView) about.findViewById(R.id.about_version)).getText().toString().contains("V1.0"));
            // Tapping update must start a VIEW intent, the store or download page, from the About
            // screen.
            tap(doUpdate);
            Intent store = shadowOf(about).getNextStartedActivity();
            assertNotNull(store);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
        } finally {
            AppRun.server.publishApk("1", "1.0", "");
        }
    }

    @Test
    public void feedback_emptyRefusedThenSent() {
        AppRun.login("855", PHONE, "abc12345");
        AdviceActivity advice = (AdviceActivity) click(settings(), R.id.v_opinion);
        // With the content box empty, saving is refused with the advice_empty toast and nothing
        // reaches the server.
        tap(advice.findViewById(R.id.btn_save));
        assertEquals(advice.getString(R.string.advice_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) advice.findViewById(R.id.content)).setText("Please add more phones");
        tap(advice.findViewById(R.id.btn_save));
        // A successful send shows the success dialog; its confirm closes the page, and the server
        // must then hold exactly this one text for the token.
        Dialog done = AppRun.dialogWith(R.id.btn_confirm);
        assertEquals(advice.getString(R.string.advice_submit_success), ((TextView) done.findViewById(R.id.content)).getText().toString());
        done.findViewById(R.id.btn_confirm).performClick();
        assertTrue(advice.isFinishing());
        assertEquals(Arrays.asList("Please add more phones"), AppRun.server.feedback(PreferencesHelper.find("token", "")));
    }

    @Test
    public void notices_listShowsServerNotices() {
        AppRun.login("855", PHONE, "abc12345");
        // The account-notice row opens the notice list, which fills from the server.
        NoticeActivity notices = (NoticeActivity) click(settings(), R.id.v_account_notice);
        ListView list = notices.findViewById(R.id.notice_display);
        assertTrue(AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000));
        assertEquals(View.VISIBLE, list.getVisibility());
        // getView builds the first row directly from the adapter, so no layout pass is needed to
        // read its title.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("New payment methods", ((TextView) row.findViewById(R.id.notice_title)).getText().toString());
    }

    @Test
    public void customerService_hotlineDialsTheNumber() {
        settings();
        // Called with no screen argument, so the settings screen opened just before must already
        // be resumed.
        NavigationHelper.getInstance().startCustomerActiity();
        StoreCustomerServiceActivity screen = (StoreCustomerServiceActivity) AppRun.next(5000);
        RecyclerView phones = screen.findViewById(R.id.rv_customer_phone);
        assertTrue(AppRun.waitFor(() -> phones.getAdapter() != null && phones.getAdapter().getItemCount() > 0, 5000));
        layOut(phones);
        View row = phones.getChildAt(0);
        // The first row shows the hotline with spaces; clicking it must start ACTION_DIAL with
        // "tel:023000000", the same number with the spaces stripped.
        assertEquals("Hotline 023 000 000", ((TextView) row.findViewById(R.id.tv_customer_phone_1)).getText().toString());
        row.findViewById(R.id.customer_1).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:023000000", dial.getData().toString());
    }

    @Test
    public void webView_opensTheUrlWithTitle() {
        SettingActivity screen = settings();
        // The team row opens the web page with the English user-agreement URL, a lan= parameter
        // appended, and the mine_teams title.
        Uc_WebViewActivity web = (Uc_WebViewActivity) click(screen, R.id.v_team);
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://static.example/UserAgreement-en.html?lan="));
        assertEquals(screen.getString(R.string.mine_teams), ((TextView) web.findViewById(R.id.title_bar_title)).getText().toString());
        tap(web.findViewById(R.id.left_btn));
        assertTrue(web.isFinishing());
    }

    @Test
    public void pictureView_pagesThroughImages() {
        settings();
        String base = AppRun.server.address() + "/uploads/";
        // Two images, opened at index 1; the counter shows position plus one over the count, so
        // "2/2", and after moving to page 0 it shows "1/2".
        NavigationHelper.getInstance().startBigShow(new ArrayList<>(Arrays.asList(base + "a.png", base + "b.png")), 1);
        ShowBigPictrueActivity show = (ShowBigPictrueActivity) AppRun.next(5000);
        TextView count = show.findViewById(R.id.show_big_count);
        assertEquals("2/2", count.getText().toString());
        ((ViewPager) show.findViewById(R.id.show_big_viewpager)).setCurrentItem(0);
        assertEquals("1/2", count.getText().toString());
        tap(show.findViewById(R.id.show_big_close));
        assertTrue(show.isFinishing());
    }

    @Test
    public void pictureView_keepsThePictureWhenTurned() {
        settings();
        NavigationHelper.getInstance().startBigShow(new ArrayList<>(Arrays.asList(AppRun.server.address() + "/uploads/a.png")), 0);
        // The controller, not just the activity, is needed so that the configuration change can
        // recreate the screen.
        ActivityController<? extends Activity> show = AppRun.nextController(5000);
        assertTrue(AppRun.waitFor(() -> pictureShown(show.get()), 5000));
        // the phone is turned: the screen is made again (and shown), its page from the saved state
        android.content.res.Configuration turned = new android.content.res.Configuration(show.get().getResources().getConfiguration());
        turned.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        show.configurationChange(turned).visible();
        assertTrue(AppRun.waitFor(() -> pictureShown(show.get()), 5000));
    }

    @Test
    public void pictureView_flicksPastPicturesStillLoading() {
        settings();
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Five pictures, p0 to p4, each a separate request to the server.
            images.add(AppRun.server.address() + "/uploads/p" + i + ".png");
        }
        NavigationHelper.getInstance().startBigShow(images, 0);
        ShowBigPictrueActivity show = (ShowBigPictrueActivity) AppRun.next(5000);
        ViewPager pager = show.findViewById(R.id.show_big_viewpager);
        // flicked on to the last picture: the third page is let go while its picture is still on its way
        for (int page = 1; page <= 4; page++) {
            // The pager keeps one page on each side of the current one by default, so by page 4
            // the fragment for page 2 has been destroyed while its request may still be pending.
            pager.setCurrentItem(page);
        }
        assertTrue(AppRun.waitFor(() -> pictureShown(show), 5000));
        // and back to the third picture
        pager.setCurrentItem(3);
        pager.setCurrentItem(2);
        assertTrue(AppRun.waitFor(() -> pictureShown(show), 5000));
    }

    /** Whether the page the picture viewer shows has its picture. */
    private static boolean pictureShown(Activity show) {
        for (Fragment page : ((FragmentActivity) show).getSupportFragmentManager().getFragments()) {
            if (page instanceof PictrueFragment && page.isMenuVisible() && page.getView() != null) {
                return ((SubsamplingScaleImageView) page.getView().findViewById(R.id.scale_pic_item)).hasImage();
            }
        }
        return false;
    }

    @Test
    public void pictureSelect_tapReturnsThePicture() {
        // Registers the store under the media authority, so the picker's media query is answered
        // by OnePictureStore.
        Robolectric.setupContentProvider(OnePictureStore.class, MediaStore.AUTHORITY);
        settings();
        NavigationHelper.getInstance().startPicSelect();
        PicSelectActivity picker = (PicSelectActivity) AppRun.next(5000);
        RecyclerView grid = picker.findViewById(R.id.picture_recycler);
        // Exactly one picture must be listed, and the empty-state text must stay INVISIBLE.
        assertTrue(AppRun.waitFor(() -> grid.getAdapter().getItemCount() == 1, 5000));
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.tv_empty).getVisibility());
        layOut(grid);
        // Tapping the only cell must finish with RESULT_OK and a LocalMedia carrying the stored
        // path.
        grid.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        LocalMedia picked = (LocalMedia) shadowOf(picker).getResultIntent().getSerializableExtra("extra_result_media");
        assertEquals("/sdcard/DCIM/shop.jpg", picked.getPath());
    }

    /** The media store, holding one picture. */
    public static final class OnePictureStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[] {"/sdcard/DCIM/shop.jpg", "image/jpeg"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanQr_albumPictureOpensWalletScanPay() throws Exception {
        AppRun.login("855", PHONE, "abc12345");
        String code;
        // Asks the server for this account's payment QR text, data.qrcode, which the album picture
        // will then encode.
        try (InputStream in = new URL(AppRun.server.address() + "/prepaid/card/generate/khqr?token=" + PreferencesHelper.find("token", "")).openStream()) {
            code = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("data").get("qrcode").getAsString();
        }
        // the wallet tab's scan button, camera permission granted
        SettingActivity host = settings();
        // commitNow attaches the empty fragment at once, so CameraPermissionListener has an
        // attached fragment to start the capture screen from; the granted callback then stands in
        // for the permission answer.
        Fragment tab = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(tab, "wallet").commitNow();
        new CameraPermissionListener(layer -> { }, tab).onGranted();
        Activity scan = AppRun.next(5000);
        assertTrue(String.valueOf(scan), scan instanceof BongloyCaptureActivity);

        // the overlay's album button; the user picks a picture of the code
        BongloyCaptureActivity.openAlbumPage();
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Maps the content URI to the PNG bytes, so the capture screen's decoder reads a real QR
        // code when the pick result arrives.
        shadowOf(scan.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(qrPng(code)));
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));

        Activity pay = AppRun.next(5000);
        assertTrue(String.valueOf(pay), pay instanceof PrepaidWalletScanPayActivity);
        // The pay screen's extra must contain the exact code text decoded from the picture.
        assertTrue(pay.getIntent().getStringExtra("wallet_scan_pay_entity").contains(code));
    }

    /**
     * Encodes the text as a 300 by 300 QR matrix and paints each cell as an opaque black or white
     * pixel (x is the column, y the row). It then compresses the bitmap to PNG; the quality value
     * 100 does not affect lossless PNG. Callers need native graphics mode for real pixels.
     */
    private static byte[] qrPng(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                b.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void countryPicker_nationalityFromTheKycForm() {
        AppRun.login("855", PHONE, "abc12345");
        PreferencesHelper.save("country_NationalityCode_list_content", "");
        settings();
        NavigationHelper.getInstance().startPrepaidKycActivity();
        Activity kyc = AppRun.next(5000);
        RecyclerView form = kyc.findViewById(R.id.rv_kyc);
        // The KYC form must reach exactly 13 rows within 10000 before rows are touched.
        assertTrue(AppRun.waitFor(() -> form.getAdapter() != null && form.getAdapter().getItemCount() == 13, 10000));
        // the nationality row, below the names
        form.scrollToPosition(2);
        assertTrue(AppRun.waitFor(() -> form.findViewHolderForAdapterPosition(2) != null, 3000));
        View nationality = form.findViewHolderForAdapterPosition(2).itemView;
        tap(nationality);
        Activity picker = AppRun.next(5000);
        RecyclerView list = picker.findViewById(R.id.rv_country_list);
        assertTrue(AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 5000));
        ((EditText) picker.findViewById(R.id.country_search)).setText("Chi");
        layOut(list);
        // header "C", then Chinese
        list.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Hands the picker's result to the KYC screen as its activity result, so the nationality
        // row must now read "Chinese".
        shadowOf(kyc).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Chinese", ((TextView) nationality.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void dialogs_payInputRequiresText() {
        settings();
        // A one-element array lets the lambda record the entered text; it stays null while an
        // empty confirm is refused.
        final String[] entered = new String[1];
        CommonDialogView.showPay(text -> entered[0] = text);
        Dialog pay = AppRun.dialogWith(R.id.dialog_select_confirm);
        pay.findViewById(R.id.dialog_select_confirm).performClick();
        // An empty box shows the dialog_pay_title toast and keeps the dialog open; "123456" then
        // reaches the callback and dismisses the dialog.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dialog_pay_title), ShadowToast.getTextOfLatestToast());
        assertNull(entered[0]);
        ((EditText) pay.findViewById(R.id.dialog_select_content)).setText("123456");
        pay.findViewById(R.id.dialog_select_confirm).performClick();
        assertEquals("123456", entered[0]);
        assertFalse(pay.isShowing());
    }

    @Test
    public void deepLinkRouter_categoriesLinkShowsTheCategoryTab() throws Exception {
        AppRun.installProviders();
        // the app is open on the home tab when the link comes; MainActivity is singleTask, so the link reaches it as a new intent
        org.robolectric.android.controller.ActivityController<MainActivity> open = Robolectric.buildActivity(MainActivity.class).setup();
        open.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("khmi://main?jumptype=categories")));
        MainActivity main = open.get();
        java.util.List<String> shown = new ArrayList<>();
        // Polls until the only visible fragment is the category tab. The wait's result is ignored
        // so that the assertion below reports what was actually visible.
        AppRun.waitFor(() -> {
            shown.clear();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) shown.add(f.getClass().getSimpleName());
            return shown.equals(Arrays.asList("CategoryFragmentV2"));
        }, 5000);
        assertEquals(Arrays.asList("CategoryFragmentV2"), shown);
        // a type this version does not know: the server's tip asks for an update
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("khmi://main?jumptype=zz9"))).setup();
        Dialog tip = AppRun.dialogWith(R.id.btn_update);
        assertEquals("This version cannot open \"zz9\". Please update the app.", ((TextView) tip.findViewById(R.id.content)).getText().toString());
    }
}
