/*
 * Drives the mall app's cart, order, payment, coupon, invite, F-code and review screens end to end
 * under Robolectric, against a server that AppRun starts once for the class. Each test logs in a
 * new account that has a default address. It fills the cart or places an order through
 * RequestUtils, then builds activities, taps views and follows each started screen with
 * AppRun.next. It checks both what the screens show and what the server reports afterwards. Got
 * turns the app's asynchronous callbacks into blocking reads, tabList finds lists inside pager
 * fragments, and settle clears process-wide singletons after every test. Server-side state such as
 * balances, payment passwords, paid flags and F-code rules is set directly through AppRun.server.
 */
package com.lorvivan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lorvivan.mall.jobs.WalletJobsTest.declarationAndTerms;
import static com.lorvivan.mall.jobs.WalletJobsTest.loanForms;
import static com.lorvivan.mall.jobs.WalletJobsTest.nextOf;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.lorvivan.mall.activity.CouponsActivity;
import com.lorvivan.mall.activity.CreditDeclarationActivity;
import com.lorvivan.mall.activity.LogisticsTrackingActivity;
import com.lorvivan.mall.activity.AeonPayActivity;
import com.lorvivan.mall.activity.BorrowerOneActivity;
import com.lorvivan.mall.activity.CreditAeonPaymentActivity;
import android.widget.EditText;
import com.kyle.radiogrouplib.NestedRadioLayout;
import com.lorvivan.mall.activity.ABAPayActivity;
import com.lorvivan.mall.view.PayView;
import android.webkit.WebView;
import com.lorvivan.mall.activity.FcodeActivity;
import com.lorvivan.mall.activity.SendCommentActivity;
import com.lorvivan.mall.activity.SettingActivity;
import com.lorvivan.mall.activity.OrderActivity;
import com.lorvivan.mall.activity.ShareActivity;
import com.lorvivan.mall.activity.ShareDetailActivity;
import com.lorvivan.mall.entity.Share;
import com.lorvivan.mall.activity.WalletPaySuccessActivity;
import com.lorvivan.mall.activity.WalletPayVerifyActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidVerifyPSWForWalletPayActivity;
import com.lorvivan.mall.activity.OrderDetailActivity;
import com.lorvivan.mall.helper.NavigationHelper;
import android.widget.TextView;
import com.lorvivan.mall.AppRun;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.CartActivity;
import com.lorvivan.mall.activity.OrderStoreActivity;
import com.lorvivan.mall.activity.OrderSubmitActivityV2;
import com.lorvivan.mall.activity.PayActivity;
import com.lorvivan.mall.activity.Uc_WebViewActivity;
import android.net.Uri;
import android.webkit.WebView;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.CommentVerifyPSWActivity;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.entity.AeonKycDocument;
import com.lorvivan.mall.entity.Balance;
import com.lorvivan.mall.entity.LastOrder;
import com.lorvivan.mall.entity.OrderSubmit;
import com.lorvivan.mall.entity.OrderV2;
import com.lorvivan.mall.entity.Payment;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Cart, order, payment, coupon, invite and share jobs, run through the app against the mall server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderJobsTest {

    /**
     * Counts login() calls in this JVM; each call bumps it before use, so no two logins in one run
     * build the same middle part of the phone number.
     */
    private static int accounts;

    @BeforeClass
    public static void server() {
        // Called once for the class rather than per test; a test that changes a server-wide
        // setting restores it in a finally block.
        AppRun.startServer();
    }

    @Before
    public void providers() throws Exception {
        // Runs before every test, as each test runs in a new application.
        AppRun.installProviders();
    }

    @After
    public void settle() throws Exception {
        // the test's requests are answered and what the screens posted runs now; then the process-wide singletons
        // (event bus, image loader) are let go, so this test's screens hear nothing from the next test, which runs
        // in a new application
        AppRun.requestsDone();
        // defaultInstance is the static field behind EventBus.getDefault(); because it is static,
        // the target passed to set is null, and clearing it makes the next getDefault() build a
        // fresh bus with none of this test's subscribers.
        java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        com.bumptech.glide.Glide.tearDown();
    }

    /** A fresh account with a default address, logged in through the app; returns its token. */
    private static String login() {
        // The phone number is 0129 + (100000 + counter) + nanoTime % 1000, so the first call in a
        // run gives 0129100001 followed by up to three more digits, e.g. 0129100001742; every
        // account gets the same password.
        AppRun.login("+855", "0129" + (100000 + ++accounts) + (System.nanoTime() % 1000), "abc12345");
        Got<AddressItem> address = new Got<AddressItem>() {};
        // Adds an address flagged "Y" for the new account and blocks until the server answers; the
        // order screens later show its recipient, Sok Dara.
        RequestUtils.editOrAddMyAdrList("Y", null, "pv1", "ct1", "rg1", "Sok Dara", "012345678", "Street 51", null, null, null, address);
        address.get();
        // The token that AppRun.login left in preferences; tests pass it to AppRun.server to set
        // that account's balance or payment password.
        return PreferencesHelper.find("token", "");
    }

    /** A callback for one of the app's requests (made as new Got<Type>() {} so the app sees the type); get() waits for it. */
    private abstract static class Got<T> extends HttpCallBack<T> {
        /**
         * Kept as Object and left null until success runs, because get() polls for non-null.
         */
        private Object value;

        @Override
        public void success(T result, String msg) {
            // A null result is stored as an empty string so that get() still stops waiting.
            value = result == null ? "" : result;
        }

        @SuppressWarnings("unchecked")
        T get() {
            // Fails with the message "request" if success has not run within 10 s, for example
            // when the request fails.
            assertTrue("request", AppRun.waitFor(() -> value != null, 10000));
            return (T) value;
        }
    }

    /** An unpaid order placed through the app's cart and pre-order requests, as the cashier gets it. */
    private static OrderSubmit placeOrder(String productItemId, int count) {
        // Three requests in order: put the item in the cart, create the pre-order, then finish it
        // for logistics delivery paid online to the account's address.
        addToCart(productItemId, count);
        Got<OrderSubmit> created = new Got<OrderSubmit>() {};
        RequestUtils.orderCrate(created);
        OrderSubmit pre = created.get();
        Got<LastOrder> order = new Got<LastOrder>() {};
        RequestUtils.orderFinish(pre.getId(), "LOGISTICS", "ONLINE", pre.getAddress().getId(), "", null, "", order);
        // The finished order's id is stored as the pay id; tests read the order back by it, and
        // the cashier screens carry it in extra_order_submit.
        pre.setPayId(order.get().getId());
        return pre;
    }

    private static void addToCart(String productItemId, int count) {
        Got<String> added = new Got<String>() {};
        RequestUtils.addCart(productItemId, null, count, added);
        added.get();
    }

    private static String orderStatus(String orderId) {
        Got<OrderV2> order = new Got<OrderV2>() {};
        RequestUtils.queryOrderDetail(orderId, order);
        // The status codes the tests assert are WP right after ordering, WR once the server has
        // marked the order paid, and CANCEL after a cancel.
        return order.get().getStatus();
    }

    /** Types digits on the app's payment password keypad. */
    private static void typeOnKeypad(Activity keypadScreen, String digits) {
        // Key views are built straight from the grid's adapter, so the keypad needs no layout pass
        // before its buttons are clicked.
        GridView grid = keypadScreen.findViewById(R.id.keyboard).findViewById(R.id.gv_pass);
        for (char c : digits.toCharArray()) {
            // Digits 1 to 9 map to positions 0 to 8, and 0 maps to position 10; 246810 presses
            // positions 1, 3, 5, 7, 0 and 10.
            int position = c == '0' ? 10 : c - '1';
            grid.getAdapter().getView(position, null, grid).findViewById(R.id.btNumber).performClick();
        }
    }

    @Test
    public void cartShowsAddedItemsAndChecksOut() throws Exception {
        login();
        addToCart("1001", 2);
        addToCart("2001", 1);
        Activity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        ViewGroup groups = cart.findViewById(R.id.cart_group_parent);
        // Both items land in a single store group whose list has two rows, one per product.
        assertTrue(AppRun.waitFor(() -> groups.getChildCount() == 1
                && ((ListView) groups.getChildAt(0).findViewById(R.id.cart_display)).getCount() == 2, 10000));
        // 433.5 is the cart's pay total for two of item 1001 and one of item 2001.
        assertEquals("433.5", ((TextView) cart.findViewById(R.id.cart_pay_cost)).getText().toString());
        AppRun.screenshot(cart, "orders-cart");
        AppRun.tap(cart.findViewById(R.id.cart_pay_go));
        assertTrue(AppRun.next(5000) instanceof OrderSubmitActivityV2);
    }

    @Test
    public void orderSubmitNeedsDeliveryTypeThenOpensCashier() throws Exception {
        login();
        addToCart("2001", 2);
        Activity submit = Robolectric.buildActivity(OrderSubmitActivityV2.class).setup().get();
        TextView amount = submit.findViewById(R.id.order_submit_amount);
        // 71.00 is the price of two of item 2001 before a delivery type is chosen; confirming at
        // this point only shows the missing-delivery toast.
        assertTrue(AppRun.waitFor(() -> "71.00".equals(amount.getText().toString()), 10000));
        AppRun.tap(submit.findViewById(R.id.order_submit_confirm));
        assertEquals(submit.getString(R.string.order_deliver_type_empty), ShadowToast.getTextOfLatestToast());
        submit.findViewById(R.id.order_submit_select_deliver).performClick();
        View payTypes = submit.findViewById(R.id.order_submit_pay_parent); // shown once the server took the delivery type
        // Choosing delivery makes the server price the order again, and 71.00 becomes 66.00.
        assertTrue(AppRun.waitFor(() -> payTypes.getVisibility() == View.VISIBLE && "66.00".equals(amount.getText().toString()), 10000));
        assertTrue(((TextView) submit.findViewById(R.id.order_detail_user_name)).getText().toString().contains("Sok Dara"));
        AppRun.screenshot(submit, "orders-submit");
        AppRun.tap(submit.findViewById(R.id.order_submit_confirm));
        Activity pay = AppRun.next(10000);
        assertTrue(String.valueOf(pay), pay instanceof PayActivity);
        Payment payment = pay.getIntent().getParcelableExtra("extra_payment");
        assertEquals("66.00", payment.getOrderamount()); // the first usable coupon (5.00 off) is taken by itself
        // The order behind the cashier still reads WP, so opening the cashier has not paid
        // anything.
        assertEquals("WP", orderStatus(((OrderSubmit) pay.getIntent().getParcelableExtra("extra_order_submit")).getPayId()));
    }

    /** The cashier of an order submitted on the order screen, once it has marked its first channel chosen. */
    private static PayActivity submittedOrderCashier() {
        Activity submit = Robolectric.buildActivity(OrderSubmitActivityV2.class).setup().get();
        // Waits for any amount, whatever the cart holds, then picks delivery and confirms the same
        // way the test above does.
        assertTrue(AppRun.waitFor(() -> ((TextView) submit.findViewById(R.id.order_submit_amount)).length() > 0, 10000));
        submit.findViewById(R.id.order_submit_select_deliver).performClick();
        assertTrue(AppRun.waitFor(() -> submit.findViewById(R.id.order_submit_pay_parent).getVisibility() == View.VISIBLE, 10000));
        AppRun.tap(submit.findViewById(R.id.order_submit_confirm));
        PayActivity pay = (PayActivity) AppRun.next(10000);
        ViewGroup channels = pay.findViewById(R.id.payment_select_parent);
        // The cashier counts as ready once six channel views exist and the first is checked;
        // callers tap Pay or switch channel only after this point.
        assertTrue(AppRun.waitFor(() -> channels.getChildCount() == 6 && ((PayView) channels.getChildAt(0)).isCheck(), 10000));
        return pay;
    }

    @Test
    public void cashierPaysOnThePreselectedChannel() throws Exception {
        login();
        addToCart("1001", 1);
        PayActivity pay = submittedOrderCashier();
        String orderId = ((OrderSubmit) pay.getIntent().getParcelableExtra("extra_order_submit")).getPayId();
        AppRun.screenshot(pay, "orders-pay");
        AppRun.tap(pay.findViewById(R.id.payment_immediately));
        Activity aba = AppRun.next(10000);
        assertTrue(String.valueOf(aba), aba instanceof ABAPayActivity);
        WebView checkout = aba.findViewById(R.id.webview);
        // The ABA screen loads its checkout form as HTML data rather than a URL, and the order id
        // appears in the form as a field value.
        assertTrue(shadowOf(checkout).getLastLoadDataWithBaseURL().data.contains("value='" + orderId + "'"));
        // the page's link to the ABA app, on a phone without it: the checkout page stays
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true) set just above, Robolectric throws when a started intent
        // resolves to no activity, as it would on a phone without the app; the WebView client must
        // cope with that, and the form stays loaded.
        shadowOf(checkout).getWebViewClient().shouldOverrideUrlLoading(checkout, "abamobilebank://ababank.com?tran_id=" + orderId);
        assertTrue(shadowOf(checkout).getLastLoadDataWithBaseURL().data.contains("value='" + orderId + "'"));
        assertTrue(checkout.getSettings().getJavaScriptEnabled());
        // Turned off again, so any later starts in this test are recorded instead of being
        // resolved.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        AppRun.server.markPaid(orderId); // ABA's checkout page took the payment
        aba.findViewById(R.id.title_bar_left).performClick();
        // Back on the ABA screen makes it check the order; the order was marked paid first, so the
        // screen finishes and the order done screen opens.
        assertTrue(AppRun.waitFor(aba::isFinishing, 10000));
        assertTrue(AppRun.next(10000) instanceof OrderStoreActivity);
        assertEquals("WR", orderStatus(orderId));
    }

    @Test
    public void cashierBackFromTheKhqrPageClosesWhenALaterCheckFindsItPaid() throws Exception {
        login();
        OrderSubmit order = placeOrder("1001", 1);
        payTheOnlyOrderToPay();
        // Kept as a controller so the test can pause and resume the cashier, the way it goes
        // behind the bank page and comes back.
        org.robolectric.android.controller.ActivityController<? extends Activity> cashier = AppRun.nextController(10000);
        AppRun.chooseChannel(cashier.get(), 3); // KHQR
        AppRun.tap(cashier.get().findViewById(R.id.payment_immediately));
        Activity page = AppRun.next(10000);
        // Paused before the page's back button is tapped, so the resume below is a real return to
        // the cashier.
        cashier.pause();
        AppRun.tap(page.findViewById(R.id.left_btn)); // left unpaid
        cashier.resume(); // the cashier checks the order, and again a second later
        // The check that resume starts is answered while the order is still unpaid, and the order
        // is marked paid only afterwards. This means only the delayed repeat check can find it
        // paid.
        AppRun.requestsDone();
        AppRun.server.markPaid(order.getPayId()); // the bank app took the payment meanwhile
        // Moving the main looper clock on by one second runs the delayed check, which then closes
        // the cashier.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(AppRun.waitFor(cashier.get()::isFinishing, 10000));
        assertTrue(AppRun.next(10000) instanceof OrderStoreActivity);
        AppRun.settled(); // no checking spinner left behind
    }

    /** Taps Pay on the one row of the order list's to-pay tab. */
    static void payTheOnlyOrderToPay() {
        // page 1 opens the order list on its to-pay tab, whose fragment carries extra_order_type
        // 1.
        FragmentActivity orders = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("page", 1)).setup().get();
        ListView toPay = tabList(orders, "extra_order_type", 1, R.id.order_display);
        assertTrue(AppRun.waitFor(() -> toPay.getCount() == 1, 10000));
        toPay.getAdapter().getView(0, null, toPay).findViewById(R.id.myorder_pay).performClick();
    }

    /** The list in the tab whose fragment got this argument value (the pager keeps every tab alive), once that tab shows its view. */
    @SuppressWarnings("unchecked")
    static <T extends View> T tabList(FragmentActivity screen, String key, int value, int listId) {
        // A one-element array lets the polling lambda hand back the view it found; if several
        // fragments match, the last one in the manager's list wins.
        View[] list = new View[1];
        assertTrue("no tab " + key + "=" + value, AppRun.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // A fragment whose view has not been created yet is skipped and looked at again on
                // the next poll.
                if (f.getArguments() != null && f.getArguments().getInt(key, -1) == value && f.getView() != null) {
                    list[0] = f.getView().findViewById(listId);
                }
            }
            return list[0] != null;
        }, 10000));
        return (T) list[0];
    }

    @Test
    public void orderListToPayTabPaysARow() throws Exception {
        login();
        OrderSubmit order = placeOrder("2001", 3);
        FragmentActivity orders = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("page", 1)).setup().get();
        ListView toPay = tabList(orders, "extra_order_type", 1, R.id.order_display);
        assertTrue(AppRun.waitFor(() -> toPay.getCount() == 1, 10000));
        ListView finished = tabList(orders, "extra_order_type", 3, R.id.order_display);
        // The new unpaid order is not also listed in the tab that has extra_order_type 3.
        assertEquals(0, finished.getCount());
        AppRun.screenshot(orders, "orders-list");
        toPay.getAdapter().getView(0, null, toPay).findViewById(R.id.myorder_pay).performClick();
        Activity pay = AppRun.next(10000);
        assertTrue(pay instanceof PayActivity);
        assertEquals(order.getPayId(), ((OrderSubmit) pay.getIntent().getParcelableExtra("extra_order_submit")).getPayId());
        // 106.50 is three of item 2001, at the same unit price that makes two cost 71.00 on the
        // submit screen.
        assertEquals("106.50", ((Payment) pay.getIntent().getParcelableExtra("extra_payment")).getPayamount());
    }

    @Test
    public void orderDetailShowsOrderAndCancelsIt() throws Exception {
        login();
        OrderSubmit order = placeOrder("1001", 1);
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("extra_order_detail", order.getPayId())).setup().get();
        TextView state = detail.findViewById(R.id.order_detail_desc);
        // The state text has to equal the WP state string, which matches the status placeOrder
        // leaves.
        assertTrue(AppRun.waitFor(() -> detail.getString(R.string.order_state_wp).equals(state.getText().toString()), 10000));
        assertEquals("Sok Dara", ((TextView) detail.findViewById(R.id.order_detail_user_name)).getText().toString());
        assertEquals(1, ((ListView) detail.findViewById(R.id.order_submit_display)).getCount());
        AppRun.screenshot(detail, "orders-detail");
        AppRun.tap(detail.findViewById(R.id.order_detail_cancel));
        // Cancel asks for confirmation first, and only the dialog's confirm button sends it; after
        // that the screen closes and the server reports CANCEL.
        AppRun.dialogWith(R.id.btn_confirm).findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppRun.waitFor(detail::isFinishing, 10000));
        assertEquals("CANCEL", orderStatus(order.getPayId()));
    }

    @Test
    public void paidOrderTracksItsParcel() throws Exception {
        login();
        OrderSubmit order = placeOrder("1001", 1);
        // The order is marked paid before the detail screen opens, so the screen's load shows the
        // logistics entry.
        AppRun.server.markPaid(order.getPayId());
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("extra_order_detail", order.getPayId())).setup().get();
        View track = detail.findViewById(R.id.logistics_view);
        assertTrue(AppRun.waitFor(() -> track.getVisibility() == View.VISIBLE, 10000));
        track.performClick();
        Activity tracking = AppRun.next(5000);
        assertTrue(tracking instanceof LogisticsTrackingActivity);
        RecyclerView parcels = tracking.findViewById(R.id.rv_logistics_info);
        // One parcel is listed for the order, checked straight away after the tracking screen
        // starts, with no wait.
        assertEquals(1, parcels.getAdapter().getItemCount());
        AppRun.screenshot(tracking, "orders-track");
    }

    @Test
    public void orderDoneScreenLeadsToTheOrder() throws Exception {
        login();
        OrderSubmit order = placeOrder("2001", 1);
        // The done screen is built directly from an intent carrying the order under orderSubmit
        // and the type ONLINE, rather than reached by paying.
        Intent done = new Intent(RuntimeEnvironment.getApplication(), OrderStoreActivity.class)
                .putExtra("orderSubmit", order).putExtra("type", "ONLINE");
        Activity store = Robolectric.buildActivity(OrderStoreActivity.class, done).setup().get();
        assertEquals(store.getString(R.string.order_store_submit_tip), ((TextView) store.findViewById(R.id.order_store_title)).getText().toString());
        View telegram = store.findViewById(R.id.tg_view);
        // The title is checked at once, but tg_view is awaited because it only turns visible
        // later.
        assertTrue(AppRun.waitFor(() -> telegram.getVisibility() == View.VISIBLE, 10000));
        AppRun.screenshot(store, "orders-done");
        AppRun.tap(store.findViewById(R.id.order_store_detail));
        Activity detail = AppRun.next(10000);
        assertTrue(detail instanceof OrderDetailActivity);
        // The detail screen gets the pay id under extra_order_detail, the same extra the detail
        // tests pass by hand.
        assertEquals(order.getPayId(), detail.getIntent().getStringExtra("extra_order_detail"));
        ListView rows = detail.findViewById(R.id.order_submit_display);
        assertTrue(AppRun.waitFor(() -> rows.getCount() == 1, 10000));
    }

    @Test
    public void couponsShowUsableAndUsed() throws Exception {
        login();
        // Titles and types are paired by position: the first tab is type 3 with the coupons_no_use
        // title, and the second is type 4 with coupons_used. tabList finds each tab by
        // extra_coupon_type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponsActivity.class)
                .putExtra("extra_coupon_titles", new int[]{R.string.coupons_no_use, R.string.coupons_used})
                .putExtra("extra_coupon_types", new int[]{3, 4});
        FragmentActivity coupons = Robolectric.buildActivity(CouponsActivity.class, intent).setup().get();
        ListView usable = tabList(coupons, "extra_coupon_type", 3, R.id.coupons_display);
        // The new account shows two coupons in the type 3 tab and none in the type 4 tab.
        assertTrue(AppRun.waitFor(() -> usable.getCount() == 2, 10000));
        ListView used = tabList(coupons, "extra_coupon_type", 4, R.id.coupons_display);
        assertEquals(0, used.getCount());
        AppRun.screenshot(coupons, "orders-coupons");
    }

    @Test
    public void inAppWalletPaysAnOrderAndShowsTheReceipt() throws Exception {
        String token = login();
        // The balance and payment password are set on the server for this account before any
        // screen reads them.
        AppRun.server.setBalance(token, "50.00");
        AppRun.server.setPayPassword(token, "246810");
        addToCart("2001", 1);
        PayActivity pay = submittedOrderCashier();
        OrderSubmit order = pay.getIntent().getParcelableExtra("extra_order_submit");
        AppRun.chooseChannel(pay, 4); // KESS wallet
        AppRun.tap(pay.findViewById(R.id.payment_immediately));
        Activity verify = AppRun.next(10000);
        assertTrue(String.valueOf(verify), verify instanceof WalletPayVerifyActivity);
        // One of item 2001 costs 35.50, half of the 71.00 that two cost, so with 5.00 off the
        // wallet is asked for 30.50.
        assertEquals("30.50", ((TextView) verify.findViewById(R.id.ed_alpha)).getText().toString()); // 5.00 off with the welcome coupon
        AppRun.tap(verify.findViewById(R.id.tv_smile_card_no_next_step));
        Activity keypad = AppRun.next(5000);
        assertTrue(keypad instanceof PrepaidVerifyPSWForWalletPayActivity);
        typeOnKeypad(keypad, "246810");
        // Robolectric does not carry results between activities by itself, so the keypad's result
        // code and intent are handed back to the verify screen by hand, and the receipt opens from
        // that.
        shadowOf(verify).receiveResult(keypad.getIntent(), shadowOf(keypad).getResultCode(), shadowOf(keypad).getResultIntent());
        Activity receipt = AppRun.next(10000);
        assertTrue(receipt instanceof WalletPaySuccessActivity);
        assertEquals("30.50", ((TextView) receipt.findViewById(R.id.tv_amount)).getText().toString());
        AppRun.screenshot(receipt, "orders-wallet-receipt");
        assertEquals("WR", orderStatus(order.getPayId()));
        Got<Balance> balance = new Got<Balance>() {};
        RequestUtils.queryBalance(balance);
        // 50.00 less 30.50 leaves 19.50 in the wallet.
        assertEquals("19.50", balance.get().getCash());
    }

    @Test
    public void inviteScreenShowsRewardAndOpensTheInviteShare() throws Exception {
        login();
        Activity invite = Robolectric.buildActivity(ShareDetailActivity.class).setup().get();
        TextView process = invite.findViewById(R.id.share_detail_process);
        // The invite progress reads 0 for the new account.
        assertTrue(AppRun.waitFor(() -> "0".equals(process.getText().toString()), 10000));
        AppRun.screenshot(invite, "orders-invite");
        // the share button does nothing until the screen's own share content has come
        assertTrue(AppRun.waitFor(() -> AppRun.field(ShareDetailActivity.class, invite, "share") != null, 10000));
        AppRun.tap(invite.findViewById(R.id.share_detail_refresh));
        Activity share = AppRun.next(5000);
        assertTrue(share instanceof ShareActivity);
        // The share screen gets the detail share type and the share content that the invite screen
        // loaded.
        assertEquals("share_type_detail", share.getIntent().getStringExtra("share_type"));
        assertEquals("Smile Mall", ((Share) share.getIntent().getParcelableExtra("share_content")).getTitle());
    }

    @Test
    public void shareRefusesMissingAppAndCopiesTheLink() throws Exception {
        login();
        Robolectric.buildActivity(ShareDetailActivity.class).setup();
        NavigationHelper.getInstance().startGoodDetail("1001");
        Activity detail = AppRun.next(5000);
        // Waits for the product title, then lets AppRun.settled finish the page's outstanding work
        // before Share is tapped.
        assertTrue(AppRun.waitFor(() -> ((TextView) detail.findViewById(R.id.good_detail_title)).getText().length() > 0, 5000));
        AppRun.settled();
        AppRun.tap(detail.findViewById(R.id.good_detail_share));
        Activity share = AppRun.next(5000);
        assertTrue(share instanceof ShareActivity);
        AppRun.screenshot(share, "orders-share");
        // The link is built from the server address, the preferences user id prefixed by I, and
        // the product id; for example, user 42 gives <address>/invite/I42?product=1001.
        String link = AppRun.server.address() + "/invite/I" + PreferencesHelper.find("userid", "") + "?product=1001";
        AppRun.tap(share.findViewById(R.id.share_telegram));
        assertEquals(share.getString(R.string.share_not_install_telegram), ShadowToast.getTextOfLatestToast());
        // the system grants the manifest's INTERNET at install; the Facebook SDK checks it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        AppRun.tap(share.findViewById(R.id.share_facebook));
        // The Facebook share is a started activity whose extras carry that same link.
        Intent facebook = shadowOf(share).getNextStartedActivity();
        assertTrue(String.valueOf(facebook.getExtras()), String.valueOf(facebook.getExtras()).contains(link));
        AppRun.tap(share.findViewById(R.id.share_link));
        android.content.ClipboardManager clip = (android.content.ClipboardManager) share.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Copy link puts exactly the link on the clipboard and closes the share screen.
        assertEquals(link, clip.getText().toString());
        assertTrue(share.isFinishing());
    }

    @Test
    public void wrongPaymentPasswordIsRefusedAndTheKeypadReopens() throws Exception {
        String token = login();
        AppRun.server.setPayPassword(token, "135790");
        OrderSubmit order = placeOrder("2001", 1);
        Got<Payment> payment = new Got<Payment>() {};
        // The payment is fetched by request instead of through the order screen, and the cashier
        // is then built from it with the LOGISTICS type.
        RequestUtils.paymethod(order.getPayId(), "1", "", payment);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("type", "LOGISTICS").putExtra("extra_order_submit", order).putExtra("extra_payment", payment.get());
        // Kept as a controller so the cashier can be paused while the keypad's result is
        // delivered.
        org.robolectric.android.controller.ActivityController<PayActivity> cashier = Robolectric.buildActivity(PayActivity.class, intent).setup();
        PayActivity pay = cashier.get();
        AppRun.chosenChannel(pay);
        AppRun.tap(pay.findViewById(R.id.payment_immediately));
        Activity keypad = AppRun.next(5000);
        // 111111 differs from the 135790 set for the account; the keypad still returns the typed
        // digits under psw, and it is the server that refuses them.
        typeOnKeypad(keypad, "111111");
        assertEquals("111111", shadowOf(keypad).getResultIntent().getStringExtra("psw"));
        cashier.pause();
        shadowOf(pay).receiveResult(keypad.getIntent(), shadowOf(keypad).getResultCode(), shadowOf(keypad).getResultIntent());
        cashier.resume(); // the cashier is in front again when the server answers
        // The refusal shows a dialog, and its cancel button brings back the password keypad; the
        // order stays WP.
        AppRun.dialogWith(R.id.btn_cancel).findViewById(R.id.btn_cancel).performClick();
        assertTrue(AppRun.next(5000) instanceof CommentVerifyPSWActivity);
        assertEquals("WP", orderStatus(order.getPayId()));
    }

    @Test
    public void fcodeScreenShowsTheAccountsCodeAndRules() throws Exception {
        login();
        Activity fcode = Robolectric.buildActivity(FcodeActivity.class).setup().get();
        TextView code = fcode.findViewById(R.id.edt_fcode);
        // The account's code starts with F, and while a code is shown the add button is INVISIBLE,
        // so it keeps its space in the layout.
        assertTrue(AppRun.waitFor(() -> code.getText().toString().startsWith("F"), 10000));
        assertEquals(View.INVISIBLE, fcode.findViewById(R.id.btn_add_f_code).getVisibility());
        assertTrue(((TextView) fcode.findViewById(R.id.tv_fcode_intro)).getText().toString().contains("F-code"));
        AppRun.screenshot(fcode, "orders-fcode");
    }

    @Test
    public void fcodeScreenKeepsTheRulesItShowedWhenTheServerSendsNone() {
        login();
        TextView intro = fcodeFromSettings().findViewById(R.id.tv_fcode_intro);
        assertTrue(AppRun.waitFor(() -> intro.getText().toString().contains("F-code"), 10000));
        // setFcodeRules returns the rules it replaces, and the finally block puts them back so
        // later tests in the class see the F-code text again.
        String rules = AppRun.server.setFcodeRules(""); // the back office takes the rules down
        try {
            TextView again = fcodeFromSettings().findViewById(R.id.tv_fcode_intro);
            // Lets the second screen's request be answered before its text is read, so the check
            // looks at the final text.
            AppRun.settled();
            assertTrue(again.getText().toString(), again.getText().toString().contains("F-code"));
        } finally {
            AppRun.server.setFcodeRules(rules);
        }
    }

    /** The F-code screen that My F-code on the settings screen opens. */
    private static Activity fcodeFromSettings() {
        // Each call builds a new settings screen and goes through its My F-code row.
        AppRun.tap(Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.v_myF_code));
        Activity fcode = AppRun.next(5000);
        assertTrue(String.valueOf(fcode), fcode instanceof FcodeActivity);
        return fcode;
    }

    @Test
    public void instalmentOrderOnceApprovedPaysItsDownPaymentOnTheAeonCashier() throws Exception {
        login();
        addToCart("1001", 1);
        Activity submit = Robolectric.buildActivity(OrderSubmitActivityV2.class).setup().get();
        AppRun.settled();
        AppRun.tap(submit.findViewById(R.id.order_submit_select_deliver));
        AppRun.settled();
        ViewGroup payTypes = submit.findViewById(R.id.order_submit_pay_select);
        // Delivery has to be chosen before the pay selector holds its three options; index 2 is
        // the instalment option, a NestedRadioLayout whose checked state is then asserted.
        assertEquals(3, payTypes.getChildCount()); // online, cash on delivery, AEON instalments
        NestedRadioLayout instalments = payTypes.getChildAt(2).findViewById(R.id.order_submit_pay);
        AppRun.tap(instalments);
        AppRun.settled();
        assertTrue(instalments.isChecked());
        AppRun.tap(submit.findViewById(R.id.order_submit_confirm));
        Activity plan = AppRun.next(10000);
        assertTrue(String.valueOf(plan), plan instanceof CreditAeonPaymentActivity);
        TextView financed = plan.findViewById(R.id.tv_amount);
        // 194.00 is financed before any down payment; typing 49 makes it 194.00 − 49.00 = 145.00.
        assertTrue(AppRun.waitFor(() -> "$194.00".equals(financed.getText().toString()), 10000)); // 5.00 off with the welcome coupon
        ((EditText) plan.findViewById(R.id.down_payment_amount)).setText("49");
        assertTrue(AppRun.waitFor(() -> "$145.00".equals(financed.getText().toString()), 10000));
        AppRun.tap(plan.findViewById(R.id.tv_continue));
        AppRun.dialogWith(R.id.btn_confirm).findViewById(R.id.btn_confirm).performClick(); // the repayment terms
        Activity one = AppRun.next(5000);
        assertTrue(String.valueOf(one), one instanceof BorrowerOneActivity);
        // loanForms, from WalletJobsTest, returns the screen whose Next is tapped below.
        Activity documents = loanForms(one);
        AppRun.settled();
        AppRun.tap(documents.findViewById(R.id.bt_next));
        Activity declaration = nextOf(CreditDeclarationActivity.class, 5000);
        // the first Next added the documents with the payslip's picture
        Got<AeonKycDocument> added = new Got<AeonKycDocument>() {};
        RequestUtils.aeonkycQueryKycDocumentsByUser(added);
        // The first document record has a non-empty picture id, so the picture went up together
        // with the documents.
        assertTrue(added.get().getDocumentsList().get(0).getPictureId().length() > 0);
        // back from the declaration, Next saves the documents again
        declaration.onBackPressed();
        AppRun.tap(documents.findViewById(R.id.bt_next));
        // declarationAndTerms returns a screen whose intent carries the order id that the rest of
        // the test pays.
        String orderId = declarationAndTerms().getIntent().getStringExtra("orderId");
        // one documents record, which the second Next modified
        Number[] saved = new Number[1];
        // A raw Map callback: total is read as a Number, and 1 means the second Next updated the
        // existing record rather than adding another.
        RequestUtils.aeonkycQueryKycDocumentsById("", new HttpCallBack<Map>() {
            @Override
            public void success(Map t, String msg) {
                saved[0] = (Number) t.get("total");
            }
        });
        assertTrue(AppRun.waitFor(() -> saved[0] != null, 5000));
        assertEquals(1, saved[0].intValue());
        // The order is approved on the server before the order list opens, so its to-pay row shows
        // a visible Pay button.
        AppRun.server.approveInstallment(orderId); // the lender's back office
        FragmentActivity orders = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("page", 1)).setup().get();
        AppRun.settled();
        ListView toPay = tabList(orders, "extra_order_type", 1, R.id.order_display);
        assertEquals(1, toPay.getCount());
        View pay = toPay.getAdapter().getView(0, null, toPay).findViewById(R.id.myorder_pay);
        assertEquals(View.VISIBLE, pay.getVisibility());
        AppRun.tap(pay);
        Activity cashier = AppRun.next(10000);
        assertTrue(String.valueOf(cashier), cashier instanceof AeonPayActivity);
        ViewGroup channels = cashier.findViewById(R.id.payment_select_parent);
        // The AeonPayActivity cashier is ready under the same rule as PayActivity: six channels,
        // with the first checked.
        assertTrue(AppRun.waitFor(() -> channels.getChildCount() == 6 && ((PayView) channels.getChildAt(0)).isCheck(), 10000));
        AppRun.settled();
        // Pay shows only the 49.00 down payment, not the 194.00 order total or the 145.00
        // financed.
        assertEquals("$49.00", ((TextView) cashier.findViewById(R.id.payment_payamount)).getText().toString()); // the down payment
        AppRun.tap(cashier.findViewById(R.id.payment_immediately));
        Activity aba = AppRun.next(10000);
        assertTrue(String.valueOf(aba), aba instanceof ABAPayActivity);
        String form = shadowOf((WebView) aba.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        // The ABA form carries both the order id and 49.00, the down payment alone.
        assertTrue(form, form.contains("value='" + orderId + "'") && form.contains("value='49.00'"));
        AppRun.server.markPaid(orderId); // ABA's checkout page took the down payment
        AppRun.tap(aba.findViewById(R.id.title_bar_left));
        assertTrue(AppRun.waitFor(aba::isFinishing, 10000));
        assertTrue(AppRun.next(10000) instanceof OrderStoreActivity);
        assertEquals("WR", orderStatus(orderId));
    }

    @Test
    public void walletPaysWhatItHoldsAndTheChannelsPageTheRest() throws Exception {
        String token = login();
        AppRun.server.setBalance(token, "100.00");
        AppRun.server.setPayPassword(token, "246810");
        addToCart("1001", 1);
        PayActivity pay = submittedOrderCashier();
        String orderId = ((OrderSubmit) pay.getIntent().getParcelableExtra("extra_order_submit")).getPayId();
        AppRun.settled();
        AppRun.tap(pay.findViewById(R.id.payment_cash_select)); // the wallet switch
        TextView rest = pay.findViewById(R.id.payment_payamount);
        // With the wallet switched on, only the part the wallet cannot cover is left for a
        // channel: 194.00 − 100.00 = 94.00.
        assertTrue(AppRun.waitFor(() -> "$94.00".equals(rest.getText().toString()), 10000)); // 194.00 less the wallet's 100.00
        AppRun.settled();
        AppRun.tap(pay.findViewById(R.id.payment_immediately));
        Activity keypad = AppRun.next(5000);
        // With the wallet in use, the password is asked on CommentVerifyPSWActivity, and its
        // result is handed back to the cashier by hand.
        assertTrue(String.valueOf(keypad), keypad instanceof CommentVerifyPSWActivity);
        typeOnKeypad(keypad, "246810");
        shadowOf(pay).receiveResult(keypad.getIntent(), shadowOf(keypad).getResultCode(), shadowOf(keypad).getResultIntent());
        Activity aba = AppRun.next(10000);
        assertTrue(String.valueOf(aba), aba instanceof ABAPayActivity);
        String form = shadowOf((WebView) aba.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(form, form.contains("value='" + orderId + "'") && form.contains("value='94.00'"));
        Got<Balance> balance = new Got<Balance>() {};
        RequestUtils.queryBalance(balance);
        // The wallet's 100.00 is taken once the password is accepted and before the ABA page is
        // paid, so the balance is 0.00 while the order is still WP.
        assertEquals("0.00", balance.get().getCash());
        assertEquals("WP", orderStatus(orderId)); // paid once ABA has taken the rest too
        AppRun.server.markPaid(orderId);
        AppRun.tap(aba.findViewById(R.id.title_bar_left));
        assertTrue(AppRun.waitFor(aba::isFinishing, 10000));
        assertTrue(AppRun.next(10000) instanceof OrderStoreActivity);
        assertEquals("WR", orderStatus(orderId));
    }

    @Test
    public void reviewOfAReceivedOrderIsSent() throws Exception {
        login();
        OrderSubmit order = placeOrder("2001", 1);
        AppRun.server.markPaid(order.getPayId());
        Got<String> received = new Got<String>() {};
        // The two-argument orderFinish is sent for the order that is already paid, before the
        // review screen opens.
        RequestUtils.orderFinish(order.getPayId(), received);
        received.get();
        Activity review = Robolectric.buildActivity(SendCommentActivity.class,
                new Intent().putExtra("extra_order_id", order.getPayId())).setup().get();
        RecyclerView rows = review.findViewById(R.id.send_display);
        // The adapter may still be null when the wait starts, hence the null check inside it.
        assertTrue(AppRun.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1, 10000));
        AppRun.screenshot(review, "orders-review"); // lays the rows out
        // getChildAt(0) returns a row only because the screenshot above laid the list out.
        View row = rows.getChildAt(0);
        assertEquals("Rice Cooker 1.8L", ((TextView) row.findViewById(R.id.send_comment_name)).getText().toString());
        ((TextView) row.findViewById(R.id.send_comment_content)).setText("Cooks well");
        row.findViewById(R.id.send_comment_commit).performClick();
        // the toast and the rows redrawn from the answer come in the same step; the screenshot lays them out
        assertTrue(AppRun.waitFor(() -> review.getString(R.string.send_comment_succ).equals(ShadowToast.getTextOfLatestToast()), 10000));
        AppRun.screenshot(review, "orders-review");
        // After a successful send, the commit button in the redrawn first row is GONE.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.send_comment_commit).getVisibility());
    }

    @Test
    public void bankPageOfTheCashierOpensTheBankAppThenClosesOncePaid() throws Exception {
        login();
        OrderSubmit order = placeOrder("1001", 1);
        payTheOnlyOrderToPay();
        Activity pay = AppRun.next(10000);
        // chosenChannel returns the channel container, which holds six channels on this cashier as
        // well.
        assertEquals(6, AppRun.chosenChannel(pay).getChildCount());
        AppRun.chooseChannel(pay, 3); // KHQR
        AppRun.tap(pay.findViewById(R.id.payment_immediately));
        Intent[] page = new Intent[1];
        // The bank page is only started as an intent, so the test polls for it and builds
        // Uc_WebViewActivity from that intent itself.
        assertTrue(AppRun.waitFor(() -> (page[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000));
        org.robolectric.android.controller.ActivityController<Uc_WebViewActivity> web = Robolectric.buildActivity(Uc_WebViewActivity.class, page[0]).setup();
        WebView view = web.get().findViewById(R.id.webview);
        assertEquals(AppRun.server.address() + "/pay/" + order.getPayId(), shadowOf(view).getLastLoadedUrl());
        // the bank's page offers its app with a web fallback, then hands over to the bank app
        String fallback = AppRun.server.address() + "/pay/bic/web";
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "intent://pay#Intent;scheme=bicbank;package=kh.com.bic.mobile;S.browser_fallback_url=" + Uri.encode(fallback) + ";end");
        assertEquals(fallback, shadowOf(view).getLastLoadedUrl());
        // A link with a custom scheme is handed to the system, which starts an activity whose data
        // has the spnb scheme.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "spnb://uatdigibnk.sathapana.com.kh/pay?id=" + order.getPayId());
        assertEquals("spnb", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getScheme());
        AppRun.server.markPaid(order.getPayId()); // the bank app took the payment
        // Driving the web screen through stop and restart is the round trip to the bank app and
        // back. On resume the screen queries the order, finds it paid, opens the done screen and
        // finishes itself.
        web.pause().stop().restart().start().resume(); // back from the bank app, the page asks for the order
        assertTrue(AppRun.next(10000) instanceof OrderStoreActivity);
        assertTrue(web.get().isFinishing());
    }
}
