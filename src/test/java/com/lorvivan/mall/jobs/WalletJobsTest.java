/*
 * Drives the app's wallet, bill, phone top-up, loan application, credit plan and remittance
 * screens under Robolectric against a MallServer that AppRun starts once for the class. Each test
 * checks what each screen shows and which screen or intent it opens next. Most tests log a fresh
 * account in and seed server state, either directly through the server or through the app's own
 * RequestUtils calls. They then build an activity and tap its views. Screens the app opens are
 * taken from the application's started-intent queue and set up by hand, and results between
 * screens are handed back through ShadowActivity. Tap guards and some dialogs live in statics, so
 * each test first waits for the guard and afterwards waits for its requests and dismisses leftover
 * dialogs.
 */
package com.lorvivan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvivan.mall.AppRun;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.BillActivityV2;
import com.lorvivan.mall.activity.ChargePhoneActivityV3;
import com.lorvivan.mall.activity.CommonNumberActivity;
import com.lorvivan.mall.activity.BorrowerOneActivity;
import com.lorvivan.mall.activity.BorrowerThreeActivity;
import com.lorvivan.mall.activity.BorrowerTwoActivity;
import com.lorvivan.mall.activity.CreditAeonPaymentActivity;
import com.lorvivan.mall.activity.CreditApplyEndActivity;
import com.lorvivan.mall.activity.CreditDeclarationActivity;
import com.lorvivan.mall.activity.CreditInstallmentDetailActivity;
import com.lorvivan.mall.activity.EmploymentOneActivity;
import com.lorvivan.mall.activity.EmploymentThreeActivity;
import com.lorvivan.mall.activity.BankTransactionActivity;
import com.lorvivan.mall.activity.BorrowerDocumentsActivity;
import com.lorvivan.mall.activity.GuarantorOneActivity;
import com.lorvivan.mall.activity.GuarantorTwoActivity;
import com.lorvivan.mall.activity.EmploymentTwoActivity;
import com.lorvivan.mall.activity.CreditTermConditionsActivity;
import com.lorvivan.mall.config.Constant;
import com.lorvivan.mall.entity.OrderSubmit;
import com.lorvivan.mall.activity.MyCreditActivity;
import com.lorvivan.mall.activity.MyWalletActivity;
import com.lorvivan.mall.activity.loan.LoanWithdrawalActivity;
import com.lorvivan.mall.activity.loan.LoanWithdrawalOrderActivity;
import com.lorvivan.mall.activity.PayActivity;
import com.lorvivan.mall.activity.PhoneChargeRecordListActivity;
import com.lorvivan.mall.activity.pipay.activity.PiPayAuditingActivity;
import com.lorvivan.mall.activity.pipay.activity.PiPayCommonPayeesActivity;
import com.lorvivan.mall.activity.pipay.activity.PiPayCommonPayeesSelectActivity;
import com.lorvivan.mall.activity.pipay.activity.PiPayHomeActivity;
import com.lorvivan.mall.activity.pipay.activity.PiPayInternationalActivity;
import com.lorvivan.mall.activity.pipay.activity.PiPayKYCUserBaseInfoActivity;
import com.lorvivan.mall.activity.pipay.activity.PiPayPayActivity;
import com.lorvivan.mall.activity.pipay.activity.PiPayRemittanceDetailActivity;
import com.lorvivan.mall.activity.pipay.activity.PiPayRemittanceRecordsActivity;
import com.lorvivan.mall.activity.pipay.activity.PiPayUploadInfoActivity;
import com.lorvivan.mall.entity.ChargePhone;
import com.lorvivan.mall.entity.Payment;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import mallserver.MallServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the wallet, bills, phone top-up, loans and remittance. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Counts logins across the whole class. Being static, it keeps growing from test to test, so
     * each login() uses a phone number no earlier test used.
     */
    private static int accounts;
    /**
     * Shared by every test to seed server-side state such as balances, KYC review and paid marks.
     * Set once in server() and never replaced.
     */
    private static MallServer server;

    @BeforeClass
    public static void server() {
        // Started once for all tests in the class. Tests keep their data apart by logging in a new
        // account each time, not by restarting the server.
        server = AppRun.startServer();
    }

    /** xUtils' @Event keeps the time of the last tap in a static, so the previous test's last tap counts too. */
    @Before
    public void settle() {
        pause();
    }

    /** The test's requests are answered within it, so none lands in the next test's new application. */
    @After
    public void answered() {
        AppRun.requestsDone();
    }

    /** Closes the dialogs a test left open: some are held in statics that outlive the test's activities. */
    @After
    public void closeDialogs() {
        // The shown-dialog list can include dialogs that were already closed, so only those still
        // showing are dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) d.dismiss();
        }
    }

    /** Logs a fresh account in through the app and returns its token. */
    private static String login() {
        // With accounts at 0, the first call logs in +855 77001001 and the next 77001002. The part
        // after 7700 stays four digits until 8999 logins.
        AppRun.login("+855", "7700" + (1000 + ++accounts), "secret12");
        // Reads the token the app saved on login. It is null if the login left no token.
        return PreferencesHelper.find("token", null);
    }

    private static String text(Activity a, int id) {
        // Casts to TextView, so the id must name a TextView or a subclass such as EditText. An id
        // not found fails with a NullPointerException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The same lookup scoped to one list row, for rows got from row() or shown().
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The next Intent the app started (not set up), or null. */
    private static Intent nextIntent(long ms) {
        Intent[] i = new Intent[1];
        // Each check pops the next started intent from the application's queue, so any intent it
        // reads is consumed. The activity is not built, which lets tests inspect the extras of
        // screens they never open.
        AppRun.waitFor(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, ms);
        return i[0];
    }

    /** The rows a list shows (a quick adapter's data: its empty view is no row). */
    private static int rows(RecyclerView list) {
        // Quick adapters can add header, footer or empty views to getItemCount, so their data list
        // is counted instead. An empty list that shows its empty view gives 0.
        if (list.getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter) {
            return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        }
        // Other adapters count as they report. A list with no adapter yet counts as 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The showing dialog that holds a view with this id (the newest first). */
    private static Dialog dialogWith(int id) {
        Dialog[] found = new Dialog[1];
        AppRun.waitFor(() -> {
            java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Walks from the newest shown dialog backwards and stops at the first one that is
            // still showing and holds the view. A closed dialog with the same layout is passed
            // over.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) found[0] = shown.get(i);
            }
            return found[0] != null;
        }, 3000);
        // With no match after 3000 ms, the test fails naming the id rather than handing null to
        // the caller.
        assertNotNull("no dialog shows view " + id, found[0]);
        return found[0];
    }

    /** Lays the list out so its rows exist as views, and returns the row at the position. */
    private static View row(RecyclerView list, int position) {
        // Measured at a fixed 540 px width and up to 4000 px tall, then laid out by hand, so the
        // layout manager binds row views now. Only rows that fit in that height get views.
        list.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 540, list.getMeasuredHeight());
        // Null when the position lies beyond what fit in the layout or beyond the adapter's items.
        // Callers wait on rows() first.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Clicks the first view under root whose text is the given label. */
    private static boolean clickText(View root, String label) {
        // contentEquals compares against the view's CharSequence, so styled or spanned text
        // matches the plain label too.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Searches depth-first in child order, so only the first match in layout order is
                // clicked.
                if (clickText(((ViewGroup) root).getChildAt(i), label)) return true;
            }
        }
        // Returns false when nothing under root carries the label; callers assert on the result.
        return false;
    }

    private static View popup() {
        // Gets the popup menu opened by the last tapped more button. Fails with a
        // NullPointerException if no popup was shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The next activity of this class the app started (others, like the gallery left behind, are passed over), set up. */
    static <T extends Activity> T nextOf(Class<T> type, long ms) {
        Intent[] i = new Intent[1];
        // Each check pops one started intent and keeps it only if its component is this class. A
        // screen started in between, such as the gallery, is consumed and dropped while waiting.
        assertTrue(type.getSimpleName() + " not started", AppRun.waitFor(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && i[0].getComponent() != null && i[0].getComponent().getClassName().equals(type.getName()), ms));
        // Built from the app's own intent, so the screen sees the extras the previous screen set.
        // setup() takes it through create, start and resume.
        return Robolectric.buildActivity(type, i[0]).setup().get();
    }

    /** The Intent the activity started for a result with this request code (the gallery, the camera). */
    private static Intent startedForResult(Activity activity, int requestCode) {
        org.robolectric.shadows.ShadowActivity.IntentForResult[] found = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        // Polls the activity's own for-result queue for up to 3000 ms, dropping entries with other
        // request codes.
        assertTrue(AppRun.waitFor(() -> (found[0] = shadowOf(activity).getNextStartedActivityForResult()) != null
                && found[0].requestCode == requestCode, 3000));
        return found[0].intent;
    }

    /** Taps the view whose menu offers the gallery, picks the gallery there, and hands back a picture as the gallery (PictureSelector) would. */
    static void pickPicture(Activity screen, View view) throws Exception {
        // the gallery ignores an opening within 600 ms of its last (device uptime, which starts again with each test's
        // application while that time is a static): a user's pause until it takes one
        long last = (Long) AppRun.field(com.luck.picture.lib.utils.DoubleUtils.class, null, "lastClickTime");
        // Example: if the last opening was at 1000 ms and uptime is now 1200 ms, the looper idles
        // 400 ms. If uptime is already 1600 ms or later, it idles 0 ms.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.max(0, last + 600 - android.os.SystemClock.elapsedRealtime())));
        view.performClick();
        // The tap opens a chooser dialog. Its gallery entry is found by the mine_photo label text.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.mine_photo)));
        // Plays the gallery's pick: one media item whose real path is a freshly written PNG.
        LocalMedia picked = new LocalMedia();
        picked.setRealPath(photo().getAbsolutePath());
        ArrayList<LocalMedia> media = new ArrayList<>();
        media.add(picked);
        // The result is delivered against the very intent the screen started with request code
        // 188, so the screen's result handler matches it. The list goes under the
        // extra_result_media key.
        shadowOf(screen).receiveResult(startedForResult(screen, 188), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", media));
    }

    /** Until the app's click guards take the next tap: xUtils' @Event drops a second tap within 300 ms as a double tap. */
    private static void pause() {
        AppRun.tapReady();
    }

    /** Waits until the step screen has taken its own saved record (which it would write over what is typed before it comes). */
    private static void loaded(Activity step, Class<?> type, String record) {
        // Reads the named field by reflection on each check. The test fails after 5000 ms if the
        // field stays null.
        assertTrue(type.getSimpleName() + " did not load its record", AppRun.waitFor(() -> AppRun.field(type, step, record) != null, 5000));
    }

    /** A top-up order made through the app's own request, as the top-up screen sends it. */
    private static String topup(String amount, String phone, String name) {
        String[] id = new String[1];
        // Only success is handled, so a failed request leaves id null and the wait below fails.
        RequestUtils.ChargePhoneCreateKessNew(amount, phone, name, new HttpCallBack<ChargePhone>() {
            @Override
            public void success(ChargePhone result, String msg) {
                id[0] = result.getId();
            }
        });
        // Allows five seconds for the server's answer. The order id it returns lets tests refer to
        // the order later.
        assertTrue(AppRun.waitFor(() -> id[0] != null, 5000));
        return id[0];
    }

    /** A remittance order made through the app's own request, as the transfer form sends it. */
    private static String remit(String account, String amount, String first, String last) {
        String[] answer = new String[1];
        // Every argument other than the account, the amount and the payee's two names is fixed.
        // All remittances made here therefore differ only in those four values.
        RequestUtils.createPiPayOrder(account, amount, first, "N", last, "Family support", "FAMILY", "Family support", null, null,
                new HttpCallBack<String>() {
                    @Override
                    public void success(String result, String msg) {
                        answer[0] = result;
                    }
                });
        assertTrue(AppRun.waitFor(() -> answer[0] != null, 5000));
        try {
            // The answer is the raw response text. Its data field is read as a string and parsed
            // again, so this works whether data is a nested object or a JSON string. A missing id
            // gives the empty string.
            return new JSONObject(new JSONObject(answer[0]).optString("data")).optString("id");
        } catch (org.json.JSONException e) {
            // Wrapped so the helper throws no checked exception, and a malformed answer still
            // fails the test.
            throw new AssertionError(e);
        }
    }

    /** A checkout of one product made through the app's own "buy now" request. */
    private static OrderSubmit buyNow(String productItemId) {
        OrderSubmit[] pre = new OrderSubmit[1];
        // Buys a quantity of one of the item directly; the second argument is left null.
        RequestUtils.orderCreateDirect(productItemId, null, 1, new HttpCallBack<OrderSubmit>() {
            @Override
            public void success(OrderSubmit result, String msg) {
                pre[0] = result;
            }
        });
        // The returned checkout carries the id, ship type and pay type that later calls reuse.
        assertTrue(AppRun.waitFor(() -> pre[0] != null, 5000));
        return pre[0];
    }

    /** A small picture file, as the gallery hands one back. */
    private static File photo() throws Exception {
        // Written to a temp file because the screens read a real path, as they would from the
        // gallery.
        File f = File.createTempFile("photo", ".png");
        try (FileOutputStream os = new FileOutputStream(f)) {
            // An 8 by 8 bitmap compressed as PNG keeps the file tiny and still decodable.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, os);
        }
        return f;
    }

    // ---- 7. wallet, bills, top-up

    @Test
    public void walletShowsBalancesAndOpensBills() {
        // The balance is seeded for this account only, by its token.
        String token = login();
        server.setBalance(token, "42.5");
        Activity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The seeded 42.5 is displayed with two decimals, so the check waits for 42.50 rather than
        // the raw value.
        assertTrue(AppRun.waitFor(() -> "42.50".equals(text(wallet, R.id.tv_balance_total)), 5000));
        assertEquals("42.50", text(wallet, R.id.tv_cash_balance));
        AppRun.tap(wallet.findViewById(R.id.tv_wallet_see_account));
        // AppRun.next returns the activity the tap opened, which must be the bill list.
        assertTrue(AppRun.next(3000) instanceof BillActivityV2);
    }

    @Test
    public void billListsTheBalanceChanges() {
        String token = login();
        // Two changes in a row: setting 120 after 150 is a 30.00 drop. The list shows changes
        // newest first.
        server.setBalance(token, "150");
        server.setBalance(token, "120");
        Activity bills = Robolectric.buildActivity(BillActivityV2.class).setup().get();
        RecyclerView list = bills.findViewById(R.id.bill_recyclerview);
        // one month header and the two changes, newest first: 30.00 out, 50.00 in
        assertTrue(AppRun.waitFor(() -> rows(list) == 3, 5000));
        // With data present, the empty view must be hidden.
        assertEquals(View.GONE, bills.findViewById(R.id.v_bill_empty).getVisibility());
        assertEquals("-30.00", text(row(list, 1), R.id.tv_amount));
        assertEquals("+50.00", text(row(list, 2), R.id.tv_amount));
    }

    @Test
    public void billsWithNoRecordYetCanBePulledToReload() throws Exception {
        // No balance is seeded, so the fresh account has no bill entry yet.
        String token = login();
        Activity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Lets the wallet's own loading finish before the tap.
        AppRun.settled();
        AppRun.tap(wallet.findViewById(R.id.tv_wallet_see_account));
        Activity bills = AppRun.next(3000);
        assertTrue(bills instanceof BillActivityV2);
        // Before the pull, the list is empty and its empty view shows.
        assertTrue(AppRun.waitFor(() -> bills.findViewById(R.id.v_bill_empty).getVisibility() == View.VISIBLE, 5000));
        server.setBalance(token, "20"); // a top-up lands while the bills show
        // The pull goes through the window's touch dispatch, so the refresh view gets it as touch
        // events.
        pullDown(bills);
        RecyclerView list = bills.findViewById(R.id.bill_recyclerview);
        // the month header and the top-up
        assertTrue(AppRun.waitFor(() -> rows(list) == 2, 5000));
        assertEquals(View.GONE, bills.findViewById(R.id.v_bill_empty).getVisibility());
    }

    /** A user's pull down the middle of the screen, through the window, from a third of its height to near its foot. */
    private static void pullDown(Activity screen) throws Exception {
        // Besides saving a picture, the screenshot gives the window its 540 by 960 size, so the
        // coordinates below land inside it.
        AppRun.screenshot(screen, "wallet-bills-pull"); // lays the screen out at 540x960
        View window = screen.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // All events share one timestamp. The down point is at x 270, the horizontal middle, and y
        // 320, a third of 960.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 270, 320, 0));
        // Moves in 20 px steps from 340 to 900, 29 moves in all, so the drag arrives as many small
        // moves as from a finger.
        for (int y = 340; y <= 900; y += 20) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 270, y, 0));
        }
        // Lifts at y 900, 580 px below where it went down and near the foot of the 960 px window.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 270, 900, 0));
    }

    @Test
    public void topUpCreatesTheOrderAndOpensPayment() {
        login();
        Activity screen = Robolectric.buildActivity(ChargePhoneActivityV3.class).setup().get();
        RecyclerView amounts = screen.findViewById(R.id.recyclerView);
        // Three amount choices load from the server before anything is tapped.
        assertTrue(AppRun.waitFor(() -> rows(amounts) == 3, 5000));
        AppRun.tap(screen.findViewById(R.id.next));
        // Next with no phone number is refused with a toast whose text is the mobile_number
        // string.
        assertEquals(screen.getString(R.string.mobile_number), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.mobile)).setText("012345678");
        // Row 1 is the second amount. Clicking its inner items view picks it and fills the amount
        // field with 10.00.
        row(amounts, 1).findViewById(R.id.items).performClick();
        assertEquals("10.00", text(screen, R.id.amount));
        AppRun.tap(screen.findViewById(R.id.next));
        // Next now opens a confirm dialog, and its ok button places the order.
        dialogWith(R.id.ok).findViewById(R.id.ok).performClick();
        // The payment screen is only read from its intent, not built.
        Intent pay = nextIntent(5000);
        assertNotNull(pay);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The Payment extra carries the order amount, the same 10.00 picked above.
        assertEquals("10.00", ((Payment) pay.getParcelableExtra("extra_payment")).getOrderamount());
    }

    @Test
    public void topUpRecordRefillsTheForm() {
        login();
        // One past top-up for this number, with an empty name, gives the record list a single
        // entry.
        topup("5.00", "012000111", "");
        Activity host = Robolectric.buildActivity(ChargePhoneActivityV3.class).setup().get();
        AppRun.tap(host.findViewById(R.id.tv_check_more));
        Activity records = AppRun.next(3000);
        assertTrue(records instanceof PhoneChargeRecordListActivity);
        RecyclerView list = records.findViewById(R.id.rv_product);
        assertTrue(AppRun.waitFor(() -> rows(list) == 1, 5000));
        // The recharge-again button finishes the record list with a result instead of opening a
        // new screen.
        row(list, 0).findViewById(R.id.recharge_again_view).performClick();
        assertTrue(records.isFinishing());
        // Robolectric does not pass results between separately built activities. The result is
        // therefore handed to the host against the intent it started for a result.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(records).getResultIntent());
        // The phone is filled at once from the result, while the amount is waited for.
        assertEquals("012000111", text(host, R.id.mobile));
        assertTrue(AppRun.waitFor(() -> "5.00".equals(text(host, R.id.amount)), 3000));
    }

    @Test
    public void commonNumbersListPickAndDelete() {
        login();
        // Two named top-ups make two common numbers, with the later one listed first.
        topup("5.00", "012000222", "Dara");
        topup("5.00", "010333444", "Mum");
        Activity host = Robolectric.buildActivity(ChargePhoneActivityV3.class).setup().get();
        AppRun.tap(host.findViewById(R.id.tv_common_phone_number));
        Activity numbers = AppRun.next(3000);
        assertTrue(numbers instanceof CommonNumberActivity);
        RecyclerView list = numbers.findViewById(R.id.recycler_view);
        assertTrue(AppRun.waitFor(() -> rows(list) == 2, 5000));
        assertEquals("Mum", text(row(list, 0), R.id.tv_name));
        // The more button opens a popup menu whose delete entry removes that number.
        row(list, 0).findViewById(R.id.parent_more).performClick();
        popup().findViewById(R.id.tv_delete_template).performClick();
        assertTrue(AppRun.waitFor(() -> rows(list) == 1, 5000));
        // Clicking the remaining row returns it to the caller as init_phone in the result intent.
        row(list, 0).performClick();
        assertEquals("012000222", shadowOf(numbers).getResultIntent().getStringExtra("init_phone"));
    }

    // ---- 8. loans

    @Test
    public void loanWalletWithdrawsToTheBankCard() {
        String token = login();
        // Seeds 300 on the loan side only, separate from the cash balance.
        server.setLoanBalance(token, "300");
        Activity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        assertTrue(AppRun.waitFor(() -> "300.00".equals(text(wallet, R.id.tv_loan_balance)), 5000));
        AppRun.tap(wallet.findViewById(R.id.ll_loan_widthdraw));
        Activity loan = AppRun.next(3000);
        assertTrue(loan instanceof LoanWithdrawalActivity);
        // The loan screen shows the total and a non-empty tips text once its first answer arrives.
        assertTrue(AppRun.waitFor(() -> "300.00".equals(text(loan, R.id.tv_balance_total)) && !text(loan, R.id.tv_tips).isEmpty(), 5000));
        // the bank card comes in its own answer
        assertTrue(AppRun.waitFor(() -> "ABA Bank".equals(text(loan, R.id.tv_bank_name)), 5000));
        // Submitting asks for confirmation. After it, a dialog with a title view reports the
        // outcome.
        AppRun.tap(loan.findViewById(R.id.bt_submit));
        dialogWith(R.id.btn_confirm).findViewById(R.id.btn_confirm).performClick();
        assertNotNull(dialogWith(R.id.title));
        AppRun.tap(loan.findViewById(R.id.ll_loan_withdrawal_order));
        Activity orders = AppRun.next(3000);
        assertTrue(orders instanceof LoanWithdrawalOrderActivity);
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        // The new withdrawal is the only order listed.
        assertTrue(AppRun.waitFor(() -> rows(list) == 1, 5000));
    }

    @Test
    public void myCreditListsThePlanAndOpensItsDetail() {
        login();
        // This account has no credit plan yet, so the apply button leads to the borrower's first
        // step.
        Activity empty = Robolectric.buildActivity(MyCreditActivity.class).setup().get();
        AppRun.tap(empty.findViewById(R.id.kyc_apply));
        assertTrue(AppRun.next(3000) instanceof BorrowerOneActivity);
        // Making a checkout and finishing it as instalments gives the account an active plan.
        OrderSubmit checkout = buyNow("1001");
        boolean[] done = new boolean[1];
        // the instalment order as the terms screen sends it: 49.00 down, 6 months
        RequestUtils.orderFinishInstallment(checkout.getId(), checkout.getShiptype(), checkout.getPaytype(), "", "", null, null, "49", "6",
                new HttpCallBack<Object>() {
                    @Override
                    public void success(Object result, String msg) {
                        done[0] = true;
                    }
                });
        // Only the success callback sets done, so a failed request times out the wait.
        assertTrue(AppRun.waitFor(() -> done[0], 5000));
        Activity credit = Robolectric.buildActivity(MyCreditActivity.class).setup().get();
        // A freshly built credit screen shows its active section once the plan has loaded.
        assertTrue(AppRun.waitFor(() -> credit.findViewById(R.id.ll_active).getVisibility() == View.VISIBLE, 5000));
        RecyclerView active = credit.findViewById(R.id.recycler_view_active);
        assertEquals("$163.50", text(row(active, 0), R.id.tv_amount));
        // Clicking the plan's row opens its instalment detail.
        row(active, 0).performClick();
        assertTrue(AppRun.next(3000) instanceof CreditInstallmentDetailActivity);
    }

    /** Picks the first entry of a picker list once it has loaded. */
    private static void pickFirst(Dialog dialog, int listId) {
        // The list is looked up inside the dialog. Each level loads only after the level above it
        // was picked.
        RecyclerView list = dialog.findViewById(listId);
        assertTrue(AppRun.waitFor(() -> rows(list) > 0, 5000));
        // row() lays the list out first, so row 0 has a view to click.
        row(list, 0).performClick();
    }

    @Test
    public void creditFormWalksTheBorrowerAndEmploymentSteps() throws Exception {
        login();
        Activity credit = Robolectric.buildActivity(MyCreditActivity.class).setup().get();
        AppRun.tap(credit.findViewById(R.id.kyc_apply));
        // nextOf skips any other screen started in between and builds the borrower step.
        Activity one = nextOf(BorrowerOneActivity.class, 3000);
        loanForms(one);
        // The picked birth date is kept to compare after the form is reopened.
        String birth = text(one, R.id.birth);
        // the saved record comes back where the form starts
        AppRun.tap(credit.findViewById(R.id.kyc_apply));
        Activity again = nextOf(BorrowerOneActivity.class, 3000);
        // The second borrower screen loads the saved date back within 5000 ms.
        assertTrue(AppRun.waitFor(() -> birth.equals(text(again, R.id.birth)), 5000));
    }

    /**
     * Fills the loan application's borrower, employment and bank steps from the borrower's first step (each screen
     * once it shows what the server holds; two steps first refuse a missing date), then on the documents step picks a
     * picture for the document that Next first asks for, and returns the documents step.
     */
    static Activity loanForms(Activity one) throws Exception {
        // Lets the first step load before anything is typed into it.
        AppRun.settled();
        ((EditText) one.findViewById(R.id.id_number)).setText("N0123456");
        ((EditText) one.findViewById(R.id.issued_by)).setText("Ministry of Interior");
        ((EditText) one.findViewById(R.id.name_eng)).setText("SOK DARA");
        ((EditText) one.findViewById(R.id.name_khmer)).setText("សុខ ដារា");
        AppRun.tap(one.findViewById(R.id.next_step));
        // Without a birth date, the step is refused with the borrower_one_hint toast.
        assertEquals(one.getString(R.string.borrower_one_hint), ShadowToast.getTextOfLatestToast());
        AppRun.tap(one.findViewById(R.id.birth));
        // The date wheel's confirm takes its preset date without scrolling any wheel.
        dialogWith(R.id.layout_wheel_day).findViewById(R.id.btn_confirm).performClick();
        AppRun.tap(one.findViewById(R.id.next_step));
        Activity step = nextOf(BorrowerTwoActivity.class, 5000);
        // The id the first step passed on; the third step must receive the same one.
        String id = step.getIntent().getStringExtra("borrowerInformationId");
        // Waits for the record, since the step would overwrite typed fields when it arrives.
        loaded(step, BorrowerTwoActivity.class, "borrowerInformation");
        AppRun.tap(step.findViewById(R.id.city_area));
        // One dialog holds all four area lists, from city down to village.
        Dialog area = dialogWith(R.id.recycler_view_city);
        pickFirst(area, R.id.recycler_view_city);
        pickFirst(area, R.id.recycler_view_khan);
        pickFirst(area, R.id.recycler_view_commune);
        pickFirst(area, R.id.recycler_view_village);
        area.findViewById(R.id.btn_confirm).performClick();
        // The four picks are joined with a comma and space, city first.
        assertEquals("Phnom Penh, Chamkar Mon, Tonle Bassac, Phum 1", text(step, R.id.city_area));
        ((EditText) step.findViewById(R.id.group)).setText("12");
        ((EditText) step.findViewById(R.id.st)).setText("Street 51");
        ((EditText) step.findViewById(R.id.house)).setText("23B");
        AppRun.tap(step.findViewById(R.id.live_since));
        dialogWith(R.id.layout_wheel_year).findViewById(R.id.btn_confirm).performClick();
        step.findViewById(R.id.cb_resident_owner).performClick();
        step.findViewById(R.id.cb_live_parents).performClick();
        AppRun.tap(step.findViewById(R.id.next_step));
        Activity three = nextOf(BorrowerThreeActivity.class, 5000);
        // The borrower record id passes unchanged from step two to step three.
        assertEquals(id, three.getIntent().getStringExtra("borrowerInformationId"));
        loaded(three, BorrowerThreeActivity.class, "borrowerInformation");
        ((EditText) three.findViewById(R.id.mobile_phone)).setText("012345678");
        ((EditText) three.findViewById(R.id.home_phone)).setText("023456789");
        ((EditText) three.findViewById(R.id.email)).setText("dara@example.com");
        three.findViewById(R.id.rb_new_customer).performClick();
        AppRun.tap(three.findViewById(R.id.btn_continue_step));
        // employment, opened by the borrower form's last step
        step = nextOf(EmploymentOneActivity.class, 5000);
        AppRun.settled();
        ((EditText) step.findViewById(R.id.company_name_eng)).setText("Smile Trading Co., Ltd.");
        ((EditText) step.findViewById(R.id.company_name_khmer)).setText("ក្រុមហ៊ុន ស្មាយល៍");
        ((EditText) step.findViewById(R.id.business_register_no)).setText("CO-12345");
        AppRun.tap(step.findViewById(R.id.city_area));
        area = dialogWith(R.id.recycler_view_city);
        pickFirst(area, R.id.recycler_view_city);
        pickFirst(area, R.id.recycler_view_khan);
        pickFirst(area, R.id.recycler_view_commune);
        pickFirst(area, R.id.recycler_view_village);
        // The same four-level area pick as the borrower address.
        area.findViewById(R.id.btn_confirm).performClick();
        ((EditText) step.findViewById(R.id.group)).setText("3");
        ((EditText) step.findViewById(R.id.st)).setText("Street 271");
        ((EditText) step.findViewById(R.id.house)).setText("88");
        ((EditText) step.findViewById(R.id.office_phone)).setText("023888999");
        step.findViewById(R.id.rb_am).performClick();
        // On this screen, the binding_card view is the one that moves to the next step.
        AppRun.tap(step.findViewById(R.id.binding_card));
        step = nextOf(EmploymentTwoActivity.class, 5000);
        String employment = step.getIntent().getStringExtra("employmentInformationId");
        loaded(step, EmploymentTwoActivity.class, "employmentInformation");
        ((EditText) step.findViewById(R.id.department)).setText("Sales");
        ((EditText) step.findViewById(R.id.email)).setText("dara@smile.example");
        ((RadioGroup) step.findViewById(R.id.rg_company_status)).getChildAt(2).performClick();
        // Next without a work-since year is refused with the same hint string the borrower steps
        // use.
        AppRun.tap(step.findViewById(R.id.next_step));
        assertEquals(step.getString(R.string.borrower_one_hint), ShadowToast.getTextOfLatestToast());
        AppRun.tap(step.findViewById(R.id.work_since));
        dialogWith(R.id.layout_wheel_year).findViewById(R.id.btn_confirm).performClick();
        AppRun.tap(step.findViewById(R.id.next_step));
        step = nextOf(EmploymentThreeActivity.class, 5000);
        // The employment record id passes from step two to step three unchanged.
        assertEquals(employment, step.getIntent().getStringExtra("employmentInformationId"));
        loaded(step, EmploymentThreeActivity.class, "employmentInformation");
        ((EditText) step.findViewById(R.id.basic_salary)).setText("600");
        ((EditText) step.findViewById(R.id.other_income)).setText("100");
        ((EditText) step.findViewById(R.id.total_income)).setText("700");
        ((EditText) step.findViewById(R.id.salary_date)).setText("25");
        // The bank step also follows through binding_card.
        AppRun.tap(step.findViewById(R.id.binding_card));
        step = nextOf(BankTransactionActivity.class, 5000);
        AppRun.settled();
        ((EditText) step.findViewById(R.id.loan_from)).setText("ACLEDA Bank");
        ((EditText) step.findViewById(R.id.balance)).setText("1200");
        ((EditText) step.findViewById(R.id.purpose)).setText("Motorbike");
        ((EditText) step.findViewById(R.id.monthly_payment)).setText("100");
        AppRun.tap(step.findViewById(R.id.end_of_payment));
        // The end-of-payment date takes the wheel's preset day.
        dialogWith(R.id.layout_wheel_day).findViewById(R.id.btn_confirm).performClick();
        AppRun.tap(step.findViewById(R.id.next_step));
        Activity documents = nextOf(BorrowerDocumentsActivity.class, 5000);
        RecyclerView list = documents.findViewById(R.id.recycler_view);
        // Three documents are listed once the step loads.
        assertTrue(AppRun.waitFor(() -> rows(list) == 3, 5000));
        AppRun.tap(documents.findViewById(R.id.bt_next));
        // Next with no picture names the first document still missing.
        assertEquals("Payslip or salary certificate", ShadowToast.getTextOfLatestToast());
        // The first row is the document Next asked for, and tapping it opens the picture menu.
        pickPicture(documents, row(list, 0));
        // A visible icon means the row now holds the picked picture.
        assertTrue(AppRun.waitFor(() -> row(list, 0).findViewById(R.id.img_icon).getVisibility() == View.VISIBLE, 5000));
        return documents;
    }

    @Test
    public void guarantorIdentitySavesAndGoesOn() {
        login();
        // A credit screen is set up before the helper starts the guarantor step.
        Robolectric.buildActivity(MyCreditActivity.class).setup();
        NavigationHelper.getInstance().startGuarantorOne("0");
        Activity step = nextOf(GuarantorOneActivity.class, 3000);
        AppRun.tap(step.findViewById(R.id.next));
        // Next with nothing typed is refused for the missing id number first.
        assertEquals(step.getString(R.string.guarantor_id_number_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) step.findViewById(R.id.id_number)).setText("N7654321");
        ((EditText) step.findViewById(R.id.name_eng)).setText("CHAN SOPHEAP");
        ((EditText) step.findViewById(R.id.name_khmer)).setText("ចាន់ សុភាព");
        AppRun.tap(step.findViewById(R.id.next));
        // With the names typed, the missing birth date is the next refusal.
        assertEquals(step.getString(R.string.guarantor_birth_hint), ShadowToast.getTextOfLatestToast());
        AppRun.tap(step.findViewById(R.id.birth));
        dialogWith(R.id.layout_wheel_day).findViewById(R.id.btn_confirm).performClick();
        AppRun.tap(step.findViewById(R.id.next));
        // The second guarantor step receives a guarantor record id from the first.
        assertNotNull(nextOf(GuarantorTwoActivity.class, 5000).getIntent().getStringExtra("guarantorReferrerId"));
    }

    /** A logged-in user buying product 1001 opens its credit plan. */
    private static Activity creditPlan() {
        login();
        // Product 1001's checkout is what the plan is drawn for; its plan screen shows a total of
        // $199.00.
        OrderSubmit checkout = buyNow("1001");
        Robolectric.buildActivity(MyWalletActivity.class).setup();
        // The helper opens the plan screen for the checkout, which AppRun.next then picks up.
        NavigationHelper.getInstance().startAeonPayment(checkout);
        Activity plan = AppRun.next(3000);
        assertTrue(plan instanceof CreditAeonPaymentActivity);
        return plan;
    }

    @Test
    public void creditPlanFromTheDownPaymentThenApply() {
        Activity plan = creditPlan();
        RecyclerView plans = plan.findViewById(R.id.recycler_view_payment);
        // Three plans load, and the full $199.00 shows before any down payment.
        assertTrue(AppRun.waitFor(() -> rows(plans) == 3 && "$199.00".equals(text(plan, R.id.tv_amount)), 5000));
        ((EditText) plan.findViewById(R.id.down_payment_amount)).setText("49");
        // A down payment of 49 leaves 199.00 - 49 = $150.00 to spread.
        assertTrue(AppRun.waitFor(() -> "$150.00".equals(text(plan, R.id.tv_amount)), 5000));
        // Row 1 is the 12-month plan, as the order's instalment count shows below.
        row(plans, 1).performClick();
        AppRun.tap(plan.findViewById(R.id.tv_continue));
        dialogWith(R.id.btn_confirm).findViewById(R.id.btn_confirm).performClick();
        // The plan screen writes its choice into the shared static Constant.ORDER_SUBMIT.
        assertEquals("12", Constant.ORDER_SUBMIT.getInstallmentNum());
        // The borrower step opens with the extra isAeonKycPay set to 1.
        assertEquals("1", nextOf(BorrowerOneActivity.class, 3000).getIntent().getStringExtra("isAeonKycPay"));
    }

    @Test
    public void creditPlanTakesADownPaymentBelowOne() {
        Activity plan = creditPlan();
        assertTrue(AppRun.waitFor(() -> "$199.00".equals(text(plan, R.id.tv_amount)), 5000));
        EditText down = plan.findViewById(R.id.down_payment_amount);
        // Typed one character at a time, the watcher sees 0, then 0., then 0.5, so the test covers
        // the moment the text ends in a dot.
        down.setText("0");
        down.append(".");
        down.append("5");
        // 199.00 - 0.50 = $198.50 once the half-dollar down payment is taken.
        assertTrue(AppRun.waitFor(() -> "$198.50".equals(text(plan, R.id.tv_amount)), 5000));
    }

    @Test
    public void creditDeclarationAndTermsFinishTheInstalmentOrder() {
        login();
        OrderSubmit checkout = buyNow("2001");
        // Sets zero down and six months on the checkout by hand.
        checkout.setDownPaymentAmount("0");
        checkout.setInstallmentNum("6");
        Constant.ORDER_SUBMIT = checkout; // as the plan screen leaves it
        Robolectric.buildActivity(MyWalletActivity.class).setup();
        NavigationHelper.getInstance().startDeclaration();
        // The end screen receives the new order's id.
        assertNotNull(declarationAndTerms().getIntent().getStringExtra("orderId"));
    }

    /** Agrees to the declaration, then to the terms, which send the instalment order (each first refused unticked); returns the end screen. */
    static Activity declarationAndTerms() {
        Activity declaration = nextOf(CreditDeclarationActivity.class, 3000);
        // Submitting with the box unticked is refused by toast.
        AppRun.tap(declaration.findViewById(R.id.tv_submit));
        assertEquals(declaration.getString(R.string.declaration_agree_hint), ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) declaration.findViewById(R.id.cb_agree)).setChecked(true);
        // Once the box is ticked, the same submit moves on to the terms.
        AppRun.tap(declaration.findViewById(R.id.tv_submit));
        Activity terms = nextOf(CreditTermConditionsActivity.class, 3000);
        AppRun.tap(terms.findViewById(R.id.ll_submit));
        assertEquals(terms.getString(R.string.term_conditions_agree_hint), ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) terms.findViewById(R.id.cb_agree)).setChecked(true);
        AppRun.tap(terms.findViewById(R.id.ll_submit));
        // Agreeing sends the order: the terms screen finishes and the end screen opens.
        Activity end = nextOf(CreditApplyEndActivity.class, 5000);
        assertTrue(terms.isFinishing());
        return end;
    }

    // ---- 12. remittance

    @Test
    public void remittanceHomeSendsANewUserToKycThenToTransfer() {
        String token = login();
        Activity home = Robolectric.buildActivity(PiPayHomeActivity.class).setup().get();
        RecyclerView options = home.findViewById(R.id.rv_home_option);
        // Four home options load, and option 0 is the entry that checks KYC first.
        assertTrue(AppRun.waitFor(() -> rows(options) == 4, 5000));
        row(options, 0).performClick();
        // A new user is sent to the KYC base-info form.
        nextOf(PiPayKYCUserBaseInfoActivity.class, 5000);
        // once the user's KYC is sent and approved, the same option opens the transfer form
        boolean[] sent = new boolean[1];
        // KYC is committed with two empty lists, then approved on the server side.
        RequestUtils.commitPiPayKYC(new ArrayList<>(), new ArrayList<>(), new HttpCallBack<String>() {
            @Override
            public void success(String result, String msg) {
                sent[0] = true;
            }
        });
        assertTrue(AppRun.waitFor(() -> sent[0], 5000));
        server.reviewRemitKyc(token, true);
        // The same home screen, not rebuilt, checks the KYC state again on tap.
        row(options, 0).performClick();
        nextOf(PiPayInternationalActivity.class, 5000);
    }

    @Test
    public void remittanceKycNeedsEveryPictureThenWaitsForReview() throws Exception {
        Activity form = kycForm();
        RecyclerView fields = form.findViewById(R.id.rv_kyc);
        ((EditText) row(fields, 0).findViewById(R.id.ed_content)).setText("Li");
        // With the first name filled but no birthday, the form is refused with a Birthday toast.
        AppRun.tap(form.findViewById(R.id.btn_next));
        assertEquals("Birthday", ShadowToast.getTextOfLatestToast());
        row(fields, 1).findViewById(R.id.date_of_birth).performClick();
        dialogWith(R.id.layout_wheel_day).findViewById(R.id.btn_confirm).performClick();
        // The picked birthday shows as a four-digit year, then two-digit month and day.
        assertTrue(text(row(fields, 1), R.id.date_of_birth).matches("\\d{4}-\\d\\d-\\d\\d"));
        AppRun.tap(form.findViewById(R.id.btn_next));
        Activity upload = nextOf(PiPayUploadInfoActivity.class, 5000);
        ViewGroup pictures = upload.findViewById(R.id.parentLayout);
        // Two picture slots are added to the layout once the upload screen loads.
        assertTrue(AppRun.waitFor(() -> pictures.getChildCount() == 2, 5000));
        AppRun.tap(upload.findViewById(R.id.confirm_btn));
        // Confirming with no picture is refused with the passport hint.
        assertEquals(upload.getString(R.string.bongloy_upload_passport_hint), ShadowToast.getTextOfLatestToast());
        uploadBothPictures(upload);
    }

    @Test
    public void remittanceKycFirstNameTakesALongNameAfterTheFormIsScrolled() {
        RecyclerView fields = kycForm().findViewById(R.id.rv_kyc);
        // the user looks the form over, down to its passport number and back, before filling it in
        swipeToEnd(fields, 1);
        swipeToEnd(fields, -1);
        // shown() is used instead of row(), so the list is not laid out again and rows stay where
        // the scroll left them.
        EditText firstName = shown(fields, 0).findViewById(R.id.ed_content);
        firstName.setText("Sovannarith"); // longer than a passport number's 9 characters
        // All 11 characters are kept, even if the field's view last served the 9-character
        // passport row.
        assertEquals("Sovannarith", firstName.getText().toString());
    }

    @Test
    public void remittanceKycExpiryDateShowsItsHintAfterTheBirthdayIsPicked() {
        RecyclerView fields = kycForm().findViewById(R.id.rv_kyc);
        // The birthday is picked first, so a reused date view could carry it over.
        shown(fields, 1).findViewById(R.id.date_of_birth).performClick();
        dialogWith(R.id.layout_wheel_day).findViewById(R.id.btn_confirm).performClick();
        swipeToEnd(fields, 1);
        // Row 8, the expiry date, shows empty text until a date is picked, so its hint is visible.
        assertEquals("", text(shown(fields, 8), R.id.date_of_birth)); // no expiry date picked yet: the hint shows
    }

    @Test
    public void remittanceKycSendsTheGenderChosenBeforeTheFormIsScrolled() throws Exception {
        Activity form = kycForm();
        RecyclerView fields = form.findViewById(R.id.rv_kyc);
        ((EditText) shown(fields, 0).findViewById(R.id.ed_content)).setText("Li");
        shown(fields, 1).findViewById(R.id.date_of_birth).performClick();
        dialogWith(R.id.layout_wheel_day).findViewById(R.id.btn_confirm).performClick();
        ((RadioGroup) shown(fields, 2).findViewById(R.id.check_box_parent_view)).getChildAt(1).performClick(); // Female
        // Gender, child 1 of the radio group, was chosen before scrolling, and the round trip
        // rebinds the rows.
        swipeToEnd(fields, 1);
        swipeToEnd(fields, -1);
        AppRun.tap(form.findViewById(R.id.btn_next));
        Activity upload = nextOf(PiPayUploadInfoActivity.class, 5000);
        ViewGroup pictures = upload.findViewById(R.id.parentLayout);
        assertTrue(AppRun.waitFor(() -> pictures.getChildCount() == 2, 5000));
        uploadBothPictures(upload);
        String[] sent = new String[1];
        // The answer to this verify call holds the server's KYC record. Its gender must be F for
        // the chosen option.
        RequestUtils.verifyPiPayUser("", new HttpCallBack<String>() {
            @Override
            public void success(String result, String msg) {
                sent[0] = result;
            }
        });
        assertTrue(AppRun.waitFor(() -> sent[0] != null, 5000));
        assertEquals("F", new JSONObject(sent[0]).getJSONObject("kyc").getString("gender"));
    }

    /** Opens the remittance KYC form from the remittance home as a new user, and waits for its nine fields to show. */
    private static Activity kycForm() {
        login();
        Activity home = Robolectric.buildActivity(PiPayHomeActivity.class).setup().get();
        RecyclerView options = home.findViewById(R.id.rv_home_option);
        assertTrue(AppRun.waitFor(() -> rows(options) == 4, 5000));
        row(options, 0).performClick();
        Activity form = nextOf(PiPayKYCUserBaseInfoActivity.class, 5000);
        RecyclerView fields = form.findViewById(R.id.rv_kyc);
        // Requires nine fields in the data and at least one attached row view, so shown() can find
        // rows.
        assertTrue(AppRun.waitFor(() -> rows(fields) == 9 && fields.getChildCount() > 0, 5000));
        return form;
    }

    /** Picks both pictures on the KYC upload screen and confirms them: the review wait screen follows. */
    private static void uploadBothPictures(Activity upload) throws Exception {
        ViewGroup pictures = upload.findViewById(R.id.parentLayout);
        // Grants the media read permissions up front, so no permission prompt interrupts the
        // picture flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);
        for (int i = 0; i < 2; i++) {
            // Each slot's photo view opens the picture menu, and the slots are filled in order.
            pickPicture(upload, pictures.getChildAt(i).findViewById(R.id.img_photo));
            View row = pictures.getChildAt(i);
            // The slot's plus sign hides once it holds a picture.
            assertTrue(AppRun.waitFor(() -> row.findViewById(R.id.ll_plus).getVisibility() == View.GONE, 5000));
        }
        AppRun.tap(upload.findViewById(R.id.confirm_btn));
        // The review-wait screen opens after confirming.
        nextOf(PiPayAuditingActivity.class, 5000);
    }

    /** Drags the list as a finger does, a little each frame, to its end (1) or its start (-1). */
    static void swipeToEnd(RecyclerView list, int direction) {
        // Stops once the list can scroll no further that way, so it ends even when the last step
        // is shorter than 60 px.
        while (list.canScrollVertically(direction)) {
            list.scrollBy(0, direction * 60);
            // Idling the main looper after each step lets the list lay out and recycle rows, as
            // between frames.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /** The row the list shows at this position, as it lies on the screen (null when scrolled out of sight). */
    private static View shown(RecyclerView list, int position) {
        // No layout pass here, unlike row(), so positions reflect the current scroll.
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void remittanceTransferCreatesTheOrderAndOpensItsPayment() {
        login();
        Activity form = Robolectric.buildActivity(PiPayInternationalActivity.class).setup().get();
        // The served exchange rate shows before the form is used.
        assertTrue(AppRun.waitFor(() -> text(form, R.id.tv_exchange_rate).contains("7.10"), 5000));
        AppRun.tap(form.findViewById(R.id.tv_confirm));
        // Confirming with no account is refused with the account hint.
        assertEquals(form.getString(R.string.pipay_alipay_account_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.ed_alipay_account)).setText("13800138000");
        AppRun.tap(form.findViewById(R.id.remittance));
        // The purpose wheel's preset choice fills the purpose field.
        dialogWith(R.id.layout_wheel).findViewById(R.id.btn_confirm).performClick();
        assertEquals("Family support", text(form, R.id.ed_purpose_remittance));
        ((EditText) form.findViewById(R.id.ed_payee_surname)).setText("Wang");
        ((EditText) form.findViewById(R.id.ed_payee_name)).setText("Li");
        ((EditText) form.findViewById(R.id.remittance_amount)).setText("100");
        // For an amount of 100, the total shown begins with 101.00, which is 1.00 more than the
        // amount.
        assertTrue(AppRun.waitFor(() -> text(form, R.id.tv_total_amount).startsWith("101.00"), 5000));
        AppRun.tap(form.findViewById(R.id.tv_confirm));
        Intent pay = nextIntent(5000);
        assertNotNull(pay);
        // The pay screen is checked through its intent only.
        assertEquals(PiPayPayActivity.class.getName(), pay.getComponent().getClassName());
    }

    @Test
    public void remittanceAmountIsCappedAtTheServedMaximum() {
        login();
        Activity form = Robolectric.buildActivity(PiPayInternationalActivity.class).setup().get();
        assertTrue(AppRun.waitFor(() -> text(form, R.id.tv_international_hint).startsWith("Transfers go to Alipay"), 5000));
        ((EditText) form.findViewById(R.id.remittance_amount)).setText("6000"); // the served maximum is 5000
        // The field may show thousands separators, so commas are stripped before parsing. 6000
        // typed reads back as 5000.
        assertEquals(5000, Double.parseDouble(text(form, R.id.remittance_amount).replace(",", "")), 0);
    }

    @Test
    public void remittanceRecordsCancelAndOpenDetail() {
        login();
        // Two remittances are made. Only the first is marked paid; the second stays open and can
        // be cancelled.
        String paid = remit("13800138000", "50", "LI", "WANG");
        remit("lily@example.com", "20", "LILY", "CHEN");
        server.markPaid(paid);
        Activity records = Robolectric.buildActivity(PiPayRemittanceRecordsActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        assertTrue(AppRun.waitFor(() -> rows(list) == 2, 5000));
        // Newest first, so the second remittance's payee is row 0.
        assertEquals("LILY CHEN", text(row(list, 0), R.id.tv_remittance_status_content));
        row(list, 0).findViewById(R.id.cancel_remittance).performClick();
        dialogWith(R.id.btn_confirm).findViewById(R.id.btn_confirm).performClick();
        // After the cancel, both rows remain, and the first now shows the cancel status text.
        assertTrue(AppRun.waitFor(() -> rows(list) == 2 && records.getString(R.string.pipay_cancel_text).equals(text(row(list, 0), R.id.tv_status)), 5000));
        // Row 1, the paid remittance, opens its detail.
        row(list, 1).performClick();
        Activity detail = AppRun.next(3000);
        // The assertion message prints whatever activity opened instead.
        assertTrue(String.valueOf(detail), detail instanceof PiPayRemittanceDetailActivity);
    }

    @Test
    public void remittancePayeesAddEditAndDelete() {
        login();
        Activity payees = Robolectric.buildActivity(PiPayCommonPayeesActivity.class).setup().get();
        AppRun.settled();
        AppRun.tap(payees.findViewById(R.id.tv_add_payees));
        // The add dialog is found by its account field.
        Dialog edit = dialogWith(R.id.ed_common_payee);
        ((EditText) edit.findViewById(R.id.ed_common_payee)).setText("13800138000");
        ((EditText) edit.findViewById(R.id.ed_payee_surname)).setText("WANG");
        ((EditText) edit.findViewById(R.id.ed_payee_name)).setText("LI");
        edit.findViewById(R.id.btn_confirm).performClick();
        RecyclerView list = payees.findViewById(R.id.recycler_view);
        assertTrue(AppRun.waitFor(() -> rows(list) == 1, 5000));
        assertEquals("WL", text(row(list, 0), R.id.tv_surname)); // the surname's initial first
        // The name text puts the given name before the surname.
        assertEquals("LI WANG", text(row(list, 0), R.id.tv_name));
        row(list, 0).findViewById(R.id.parent_more).performClick();
        // The popup's edit entry reopens the dialog for this payee.
        popup().findViewById(R.id.edit_parent_layout).performClick();
        edit = dialogWith(R.id.ed_payee_name);
        ((EditText) edit.findViewById(R.id.ed_payee_name)).setText("LEI");
        edit.findViewById(R.id.btn_confirm).performClick();
        // The edited given name shows in the same row.
        assertTrue(AppRun.waitFor(() -> "LEI WANG".equals(text(row(list, 0), R.id.tv_name)), 5000));
        row(list, 0).findViewById(R.id.parent_more).performClick();
        popup().findViewById(R.id.tv_delete_template).performClick();
        // Deleting the only payee empties the list.
        assertTrue(AppRun.waitFor(() -> rows(list) == 0, 5000));
    }

    @Test
    public void remittanceFormTakesASavedPayeeFromThePicker() {
        login();
        Activity payees = Robolectric.buildActivity(PiPayCommonPayeesActivity.class).setup().get();
        AppRun.settled();
        AppRun.tap(payees.findViewById(R.id.tv_add_payees));
        Dialog edit = dialogWith(R.id.ed_common_payee);
        ((EditText) edit.findViewById(R.id.ed_common_payee)).setText("13900139000");
        ((EditText) edit.findViewById(R.id.ed_payee_surname)).setText("ZHAO");
        ((EditText) edit.findViewById(R.id.ed_payee_name)).setText("MEI");
        edit.findViewById(R.id.btn_confirm).performClick();
        RecyclerView saved = payees.findViewById(R.id.recycler_view);
        assertTrue(AppRun.waitFor(() -> rows(saved) == 1, 5000));
        Activity form = Robolectric.buildActivity(PiPayInternationalActivity.class).setup().get();
        AppRun.settled();
        AppRun.tap(form.findViewById(R.id.find_payee));
        // The form starts the picker for a result, and that intent builds the picker so it sees
        // the form's extras.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(PiPayCommonPayeesSelectActivity.class, pick).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        assertTrue(AppRun.waitFor(() -> rows(list) == 1, 5000));
        assertEquals("MEI ZHAO", text(row(list, 0), R.id.tv_name));
        row(list, 0).performClick();
        // Picking a row finishes the picker with a result.
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are delivered to the form against the same request.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The form's account, surname and name fields are filled from the picked payee.
        assertEquals("13900139000", text(form, R.id.ed_alipay_account));
        assertEquals("ZHAO", text(form, R.id.ed_payee_surname));
        assertEquals("MEI", text(form, R.id.ed_payee_name));
    }
}
