/*
 * Drives the overseas (HaiTao) shopping screens end to end under Robolectric, against one local
 * MallServer that the whole class shares. Each test logs in a fresh account, then reaches its
 * screen the way a user would. fromHome opens the main screen and taps one of its advert cells;
 * detail, sheet, buyNow and cashier build on it to reach the product detail, the order
 * confirmation and the cashier. Screens are read back through their views, and server state
 * through the app's own RequestUtils calls, whose callbacks fill one-slot arrays that
 * AppRun.waitFor polls. The server starts once before all tests, providers are installed before
 * each test, and outstanding requests are drained after each.
 */
package com.lorvivan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.lorvivan.mall.jobs.OrderJobsTest.tabList;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoAlibabaHomeActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoFindSameActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoFindStoreActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoHomeActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoShareActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoTaoBaoSearchActivity;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;
import com.lorvivan.mall.AppRun;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.HaiTaoOrderActivity;
import com.lorvivan.mall.activity.MainActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoLogisticsTrackingActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoCustomerServiceActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoOrderDetailActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoOrderSubmitActivity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoOrderDetailEntity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoProductDetailActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoTaoBaoCollectActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoTaoBaoHomeActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.pay.HaiTaoOrderStoreActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.pay.HaiTaoPayActivity;
import com.lorvivan.mall.activity.ABAPayActivity;
import com.lorvivan.mall.activity.pay.BinancePayOrderActivity;
import com.lorvivan.mall.view.PayView;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import mallserver.MallServer;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the overseas-shopping (HaiTao) section. */
@RunWith(RobolectricTestRunner.class)
public class OverseasJobsTest {
    /**
     * Counter behind login's phone numbers, so each test registers a distinct account on the
     * shared server: the first call logs in "78001001", the second "78001002".
     */
    private static int accounts;
    /**
     * Started once for the class, so every test sees data the earlier tests left on it; tests also
     * use it to mark orders paid and to build expected URLs.
     */
    private static MallServer server;

    @BeforeClass
    public static void server() {
        server = AppRun.startServer();
    }

    @Before
    public void providers() throws Exception {
        // the cashier logs a Facebook event: the SDK's init provider runs first, as on a device
        AppRun.installProviders();
    }

    /** The test's requests are answered within it, so none lands in the next test's new application. */
    @After
    public void answered() {
        AppRun.requestsDone();
    }

    /**
     * Pre-increments the counter, then adds 1000, so every number has the same length and none
     * repeats within a run.
     */
    private static void login() {
        AppRun.login("+855", "7800" + (1000 + ++accounts), "secret12");
    }

    /**
     * Fails with ClassCastException if the id is not a TextView, and with NullPointerException if
     * the screen has no such view.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Same read as above, scoped to a list row or a dialog view instead of a whole screen.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Row POS of the list, as its adapter binds it. */
    private static View row(RecyclerView list, int pos) {
        // Builds and binds a detached holder instead of looking up a laid-out child, so a position
        // can be read even when the list has not laid it out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(pos));
        list.getAdapter().bindViewHolder(holder, pos);
        return holder.itemView;
    }

    private static int count(Activity a, int id) {
        return count((RecyclerView) a.findViewById(id));
    }

    private static int count(RecyclerView list) {
        // Gives 0 while no adapter is set, so waitFor conditions can poll a list before its data
        // has arrived without throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A user's tap, once the app's click guards take it (xUtils drops an @Event click within 300 ms of the last): AppRun.tap. */
    private static void tap(Activity a, int id) {
        AppRun.tap(a.findViewById(id));
    }

    /** The product's favourite status as the app's own request reads it from the server. */
    private static String favoriteStatus(String itemId) {
        // The one-slot array lets the anonymous callback hand back its answer; it stays null until
        // success runs. A missing "status" key still becomes the string "null", which ends the
        // wait.
        final String[] status = new String[1];
        RequestUtils.getProductFavoriteStatus(itemId, "TAOBAO", new HttpCallBack<Map>() {
            @Override
            public void success(Map t, String msg) {
                status[0] = String.valueOf(t.get("status"));
            }
        });
        // If no answer comes within 5000 ms, the method returns null rather than failing.
        AppRun.waitFor(() -> status[0] != null, 5000);
        return status[0];
    }

    /** The start's main screen, and a tap on cell CELL of its served overseas adverts (Taobao, 1688, overseas, a product): the screen it opens. */
    private static Activity fromHome(int cell) {
        // setup() takes the main screen through create, start and resume.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView[] grid = new RecyclerView[1];
        // Polls until row 2 of rv_top holds the inner rv_info grid and the wanted cell is laid
        // out. The tests use cell 0 for the Taobao home, 1 for 1688, 2 for the overseas home and 3
        // for a product.
        assertTrue(AppRun.waitFor(() -> {
            RecyclerView top = main.findViewById(R.id.rv_top);
            RecyclerView.ViewHolder row = top == null ? null : top.findViewHolderForAdapterPosition(2);
            grid[0] = row == null ? null : row.itemView.findViewById(R.id.rv_info);
            return grid[0] != null && grid[0].findViewHolderForAdapterPosition(cell) != null;
        }, 8000));
        grid[0].findViewHolderForAdapterPosition(cell).itemView.performClick();
        // The screen that the click started, waited for up to 5000 ms.
        return AppRun.next(5000);
    }

    /** The Taobao channel's "Me" tab, as a user opens it from the tab bar. */
    private static Activity mineTab() {
        Activity home = fromHome(0);
        // The home_tab_order button is the one that shows the Me tab; the appearance of mine_order
        // shows that the tab has been built.
        home.findViewById(R.id.home_tab_order).performClick();
        assertTrue(AppRun.waitFor(() -> home.findViewById(R.id.mine_order) != null, 5000));
        return home;
    }

    /** Saves a default delivery address through the app's own overseas address request. */
    private static void addAddress() {
        final boolean[] done = new boolean[1];
        // Only success sets the flag, so a failed save surfaces as the assertion below failing
        // after 5000 ms.
        RequestUtils.editOrAddMyAdrListForHaiTao("Y", "", "pv1", "ct1", "rg1", "Sok Dara", "012345678", "Street 51", "", "", null,
                "", "", "", "", "", new HttpCallBack<AddressItem>() {
                    @Override
                    public void success(AddressItem result, String msg) {
                        done[0] = true;
                    }
                });
        assertTrue(AppRun.waitFor(() -> done[0], 5000));
    }

    /** The Taobao product detail that the main screen's product advert opens (over the Taobao home), loaded. */
    private static Activity detail() {
        Activity a = fromHome(3);
        assertTrue(a instanceof HaiTaoProductDetailActivity);
        // The product advert also starts the Taobao home under the detail; this call consumes that
        // intent from the application's queue of started activities.
        Intent under = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HaiTaoTaoBaoHomeActivity.class.getName(), under.getComponent().getClassName());
        // The 3.50 price shows that the product data has loaded.
        assertTrue(AppRun.waitFor(() -> text(a, R.id.tv_price).contains("3.50"), 5000));
        return a;
    }

    /** Taps a button of the detail screen and the confirm button of the SKU sheet it opens (default SKU, count 1). */
    private static void sheet(Activity detail, int button) {
        tap(detail, button);
        // The newest dialog is taken as the SKU sheet that the tap opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        AppRun.tap(sheet.findViewById(R.id.tv_buy_now));
    }

    /** Buy now from the detail screen: the order confirmation screen, loaded. */
    private static Activity buyNow() {
        // In these tests tv_add_cart is the button that leads to order confirmation, while
        // productDetailAddsToCart fills the cart through tv_immediately_buy.
        sheet(detail(), R.id.tv_add_cart);
        Activity submit = AppRun.next(5000);
        assertTrue(submit instanceof HaiTaoOrderSubmitActivity);
        assertTrue(AppRun.waitFor(() -> text(submit, R.id.tv_pay_amount).contains("3.50"), 5000));
        // The sub-title may be built after the amount, so the wait checks that it exists before
        // reading "Red".
        assertTrue(AppRun.waitFor(() -> submit.findViewById(R.id.cart_pay_item_sub_title) != null
                && "Red".equals(text(submit, R.id.cart_pay_item_sub_title)), 5000)); // the sheet's default SKU
        return submit;
    }

    @Test
    public void taobaoHomeListsProducts() {
        login();
        Activity home = fromHome(0);
        assertTrue(home instanceof HaiTaoTaoBaoHomeActivity);
        // More than two items rules out a list that holds only a header or one product.
        assertTrue(AppRun.waitFor(() -> count(home, R.id.rv_product) > 2, 5000));
    }

    @Test
    public void productDetailAddsToCart() {
        login();
        Activity a = detail();
        assertTrue(text(a, R.id.tv_product_name).contains("Cotton T-shirt"));
        sheet(a, R.id.tv_immediately_buy);
        // The badge reads "1" once the cart holds the item and is checked for visibility as well.
        assertTrue(AppRun.waitFor(() -> "1".equals(text(a, R.id.good_detail_cart_count)), 5000));
        assertEquals(View.VISIBLE, a.findViewById(R.id.good_detail_cart_count).getVisibility());
    }

    @Test
    public void cartEditsCountAndChecksOut() {
        login();
        // Fills the cart from one detail screen, then opens a new main screen to reach the cart
        // tab.
        sheet(detail(), R.id.tv_immediately_buy);
        Activity home = fromHome(0);
        home.findViewById(R.id.home_tab_cart).performClick();
        assertTrue(AppRun.waitFor(() -> count(home, R.id.rv_cart_details) > 0 && text(home, R.id.cart_pay_cost).contains("3.50"), 5000));
        // Plus raises the count from 1 to 2, so the total goes from 3.50 to 2 × 3.50 = 7.00.
        home.findViewById(R.id.cart_pay_item_plus).performClick();
        assertTrue(AppRun.waitFor(() -> text(home, R.id.cart_pay_cost).contains("7.00"), 5000));
        assertEquals("2", text(home, R.id.cart_pay_item_num));
        tap(home, R.id.cart_payment);
        Activity submit = AppRun.next(5000);
        assertTrue(submit instanceof HaiTaoOrderSubmitActivity);
        assertTrue(AppRun.waitFor(() -> text(submit, R.id.tv_pay_amount).contains("7.00"), 5000));
    }

    @Test
    public void orderSubmitNeedsAddressThenOpensCashier() {
        login();
        Activity submit = buyNow();
        tap(submit, R.id.order_submit_pay_now);
        // With no saved address, pay now only toasts and opens nothing.
        assertEquals(submit.getString(R.string.haitao_please_haitao_address_first), ShadowToast.getTextOfLatestToast());

        addAddress();
        // A second, new confirmation screen, which loads the saved address.
        Activity withAddress = buyNow();
        assertTrue(text(withAddress, R.id.order_detail_user_name).contains("Sok Dara"));
        // the pickup sites of the address's city (Chamkar Mon: one in each of its two districts)
        tap(withAddress, R.id.belong_site_view);
        RecyclerView[] sites = new RecyclerView[1];
        // Waits until the newest dialog's list has both sites and its second row is laid out, so
        // that row can be clicked.
        assertTrue(AppRun.waitFor(() -> (sites[0] = ShadowDialog.getLatestDialog().findViewById(R.id.recyccler_view)) != null
                && count(sites[0]) == 2 && sites[0].findViewHolderForAdapterPosition(1) != null, 5000));
        sites[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(AppRun.waitFor(() -> text(withAddress, R.id.tv_site_name).equals("Boeng Keng Kang pickup site"), 5000));
        tap(withAddress, R.id.order_submit_pay_now);
        Activity pay = AppRun.next(5000);
        assertTrue(pay instanceof HaiTaoPayActivity);
        // The cashier receives the placed order's id, which the later tests use to mark it paid.
        assertNotNull(pay.getIntent().getStringExtra("orderId"));
    }

    @Test
    public void orderSubmitSendsTheChosenStorePickup() {
        login();
        addAddress();
        Activity submit = buyNow();
        AppRun.tap(submit.findViewById(R.id.order_submit_select_store));
        AppRun.settled(); // the order, reloaded for the choice
        tap(submit, R.id.order_submit_pay_now);
        // The order id comes from the cashier that pay now opened.
        String id = AppRun.next(5000).getIntent().getStringExtra("orderId");
        // the placed order's delivery type, as the app's own order detail request reads it
        final HaiTaoOrderDetailEntity[] order = new HaiTaoOrderDetailEntity[1];
        RequestUtils.queryHaiTaoOrderDetail(false, id, new HttpCallBack<HaiTaoOrderDetailEntity>() {
            @Override
            public void success(HaiTaoOrderDetailEntity result, String msg) {
                order[0] = result;
            }
        });
        assertTrue(AppRun.waitFor(() -> order[0] != null, 5000));
        // Choosing store pickup places the order with ship type "SHOP".
        assertEquals("SHOP", order[0].getOrder().getShipType());
    }

    @Test
    public void orderSubmitChecksTheCouponCode() {
        login();
        Activity submit = buyNow();
        tap(submit, R.id.order_submit_code_submit);
        // An empty code is refused with the hint toast before anything is sent.
        assertEquals(submit.getString(R.string.coupons_code_hint), ShadowToast.getTextOfLatestToast());
        EditText code = submit.findViewById(R.id.order_submit_eidt_code);
        code.setText("nope");
        tap(submit, R.id.order_submit_code_submit);
        assertTrue(AppRun.waitFor(() -> "This coupon code is not valid".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A refused code is cleared from the field.
        assertEquals("", code.getText().toString());
        code.setText("ship2");
        tap(submit, R.id.order_submit_code_submit);
        // The ship2 code takes $2.00 off the $3.50 order: 3.50 − 2.00 leaves $1.50 to pay.
        assertTrue(AppRun.waitFor(() -> text(submit, R.id.tv_pay_amount).equals("$1.50"), 5000));
        assertEquals("$2.00", text(submit, R.id.tv_preferential));
    }

    @Test
    public void payShowsAmountAndOpensResultOncePaid() {
        login();
        // Keeps the controller rather than the activity so that a returning intent can be
        // delivered to the cashier later.
        ActivityController<? extends Activity> cashier = cashier();
        Activity pay = cashier.get();
        assertTrue(AppRun.waitFor(() -> text(pay, R.id.payment_payamount).contains("3.50"), 5000));
        // The server holds the order as paid before the cashier receives the payment result.
        server.markPaid(pay.getIntent().getStringExtra("orderId"));
        // the payment app went through and returns to the cashier with its result
        cashier.newIntent(new Intent().putExtra("payName", "ABA").putExtra("payResult", "SUCCESS"));
        Activity result = AppRun.next(5000);
        assertTrue(result instanceof HaiTaoOrderStoreActivity);
    }

    @Test
    public void ordersListThePaidOrderAndTrackItsParcel() {
        login();
        addAddress();
        // The address has to be saved first, or pay now would only toast.
        tap(buyNow(), R.id.order_submit_pay_now);
        String id = AppRun.next(5000).getIntent().getStringExtra("orderId");
        server.markPaid(id);
        AppRun.tap(mineTab().findViewById(R.id.mine_order));
        Activity orders = AppRun.next(5000);
        assertTrue(orders instanceof HaiTaoOrderActivity);
        // Exactly one order, because the account is new to this test.
        assertTrue(AppRun.waitFor(() -> count(orders, R.id.order_list) == 1, 5000));
        View row = ((RecyclerView) orders.findViewById(R.id.order_list)).getChildAt(0);
        row.findViewById(R.id.tv_logistics).performClick();
        Activity parcel = AppRun.next(5000);
        assertTrue(parcel instanceof HaiTaoLogisticsTrackingActivity);
        // The parcel's bill code is the order id prefixed with "ZT".
        assertTrue(AppRun.waitFor(() -> ("ZT" + id).equals(text(parcel, R.id.tv_bill_code)), 5000));
        assertEquals(1, count(parcel, R.id.rv_logistics_detail));
        // The same row, clicked again, opens the order detail; the order number shown there starts
        // with "HT".
        row.performClick();
        Activity detail = AppRun.next(5000);
        assertTrue(detail instanceof HaiTaoOrderDetailActivity);
        assertEquals("$3.50", text(detail, R.id.should_pay_amount));
        assertTrue(text(detail, R.id.tv_order_id).startsWith("HT"));
        // the "transfer" tab lists the paid order under its own label
        ((ViewGroup) ((ViewGroup) orders.findViewById(R.id.viewpagertab)).getChildAt(0)).getChildAt(2).performClick();
        RecyclerView transfer = tabList((FragmentActivity) orders, "extra_order_type", 2, R.id.order_list);
        // Also requires one laid-out child, so that getChildAt(0) below is not null.
        assertTrue(AppRun.waitFor(() -> count(transfer) == 1 && transfer.getChildCount() == 1, 5000));
        assertEquals(orders.getString(R.string.haitao_order_title_transfer), text(transfer.getChildAt(0), R.id.tv_order_Status));
    }

    @Test
    public void favoriteShowsInCollection() {
        login();
        Activity a = detail();
        // the heart answers once the app knows whether the product is a favourite already
        assertTrue(AppRun.waitFor(() -> a.findViewById(R.id.btn_customer).hasOnClickListeners(), 5000));
        AppRun.tap(a.findViewById(R.id.btn_customer));
        // The heart is selected at the tap itself, before the server answers.
        assertTrue(a.findViewById(R.id.btn_customer).isSelected());
        // the server now holds it: the app's own favourite-status request answers "Y"
        assertTrue(AppRun.waitFor(() -> "Y".equals(favoriteStatus("tb1001")), 5000));
        // A new main screen's Me tab; the collection holds exactly the one product favourited
        // above.
        mineTab().findViewById(R.id.tv_see_all_fav).performClick();
        Activity fav = AppRun.next(5000);
        assertTrue(fav instanceof HaiTaoTaoBaoCollectActivity);
        assertTrue(AppRun.waitFor(() -> count(fav, R.id.rv_product) == 1, 5000));
    }

    @Test
    public void customerServiceShowsContacts() {
        // Built directly, with no login and no main screen.
        Activity a = Robolectric.buildActivity(HaiTaoCustomerServiceActivity.class).setup().get();
        // three hotlines, two to a row: the third gets a row of its own
        assertTrue(AppRun.waitFor(() -> count(a, R.id.rv_customer_phone) == 2 && count(a, R.id.rv_customer_online) > 0, 5000));
    }
    @Test
    public void alibabaHomeListsProductsAndOpensOne() {
        login();
        Activity home = fromHome(1);
        assertTrue(home instanceof HaiTaoAlibabaHomeActivity);
        RecyclerView list = home.findViewById(R.id.rv_product);
        // Waits for the second row to be laid out as well, so it can be clicked.
        assertTrue(AppRun.waitFor(() -> count(home, R.id.rv_product) > 1 && list.findViewHolderForAdapterPosition(1) != null, 5000));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity detail = AppRun.next(5000);
        assertTrue(detail instanceof HaiTaoProductDetailActivity);
        // The 1688 product's own price and name, not those of the Taobao T-shirt.
        assertTrue(AppRun.waitFor(() -> text(detail, R.id.tv_price).equals("$9.90"), 5000));
        assertTrue(text(detail, R.id.tv_product_name).contains("Ceramic mugs"));
    }

    @Test
    public void legacyHomeListsProducts() {
        login();
        Activity home = fromHome(2);
        assertTrue(home instanceof HaiTaoHomeActivity);
        assertTrue(AppRun.waitFor(() -> count(home, R.id.rv_product) > 1, 5000));
        // its customer tab shows the three hotlines in two rows
        home.findViewById(R.id.home_tab_personal).performClick();
        // The customer tab builds rv_customer_phone only once shown, so the wait checks that it
        // exists before counting.
        assertTrue(AppRun.waitFor(() -> home.findViewById(R.id.rv_customer_phone) != null && count(home, R.id.rv_customer_phone) == 2, 5000));
    }

    @Test
    public void searchNeedsKeywordThenListsMatchesAndOpensAnAddress() {
        login();
        tap(fromHome(0), R.id.iv_search_icon);
        Activity search = AppRun.next(5000);
        assertTrue(search instanceof HaiTaoTaoBaoSearchActivity);
        tap(search, R.id.iv_search);
        // An empty keyword is refused with a toast before any search.
        assertEquals(search.getString(R.string.search_please_insert_keyword), ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.edt_search)).setText("case");
        tap(search, R.id.iv_search);
        assertTrue(AppRun.waitFor(() -> count(search, R.id.rv_product) > 0, 5000));
        ((EditText) search.findViewById(R.id.edt_search)).setText("https://item.taobao.com/item.htm?id=tb1002");
        tap(search, R.id.iv_search);
        Activity product = AppRun.next(5000);
        assertTrue(product instanceof HaiTaoProductDetailActivity);
        assertTrue(AppRun.waitFor(() -> text(product, R.id.tv_product_name).contains("Phone case"), 5000));
    }

    @Test
    public void findSameAndStoreFromDetail() {
        login();
        Activity a = detail();
        tap(a, R.id.iv_find_same);
        Activity same = AppRun.next(5000);
        assertTrue(same instanceof HaiTaoFindSameActivity);
        // the Taobao goods of the T-shirt's category: itself and the linen shirt, not the phone case
        assertTrue(AppRun.waitFor(() -> count(same, R.id.rv_product) == 2, 5000));
        // The tap goes to the detail screen, which is still held after find-same opened over it.
        tap(a, R.id.store_view);
        Activity store = AppRun.next(5000);
        assertTrue(store instanceof HaiTaoFindStoreActivity);
        assertEquals("Hangzhou Apparel", text(store, R.id.tv_title));
        assertTrue(AppRun.waitFor(() -> count(store, R.id.rv_product) > 0, 5000));
        // the price label lists the store's goods by price, dearest (the linen shirt) first
        RecyclerView goods = store.findViewById(R.id.rv_product);
        // Position 1 is read because position 0 of these product lists holds the header, as the
        // tests' other counts show.
        assertEquals("$3.50", text(row(goods, 1), R.id.tv_product_price));
        tap(store, R.id.tv_price);
        // After the price sort, row 1 holds the dearest item at $5.20, and the list still has 3
        // entries.
        assertTrue(AppRun.waitFor(() -> count(goods) == 3 && "$5.20".equals(text(row(goods, 1), R.id.tv_product_price)), 5000));
    }

    @Test
    public void shareNeedsTheTargetApp() {
        login();
        Activity a = detail();
        AppRun.tap(a.findViewById(R.id.btn_setting));
        Activity share = AppRun.next(5000);
        assertTrue(share instanceof HaiTaoShareActivity);
        // With no Telegram package on the device, sharing only toasts.
        tap(share, R.id.share_telegram);
        assertEquals(share.getString(R.string.share_not_install_telegram), ShadowToast.getTextOfLatestToast());
        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        // Registering the package on the shadow package manager makes it count as installed for
        // the second tap.
        shadowOf(share.getPackageManager()).installPackage(telegram);
        tap(share, R.id.share_telegram);
        Intent sent = shadowOf(share).getNextStartedActivity();
        // The started intent carries the Telegram intent in EXTRA_INTENT, the shape an
        // Intent.createChooser result has.
        Intent inner = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.telegram.messenger", inner.getPackage());
        // The shared text links to the product page on the test server, with params
        // "tb1001-TAOBAO-0".
        assertTrue(inner.getStringExtra(Intent.EXTRA_TEXT).contains(server.address() + "/h5/haitao/product?params=tb1001-TAOBAO-0"));
    }

    /** Buys the T-shirt now and opens the overseas cashier; returns the cashier once it has marked its first channel chosen. */
    private static ActivityController<? extends Activity> cashier() {
        // The address must exist, or pay now would toast instead of opening the cashier.
        addAddress();
        tap(buyNow(), R.id.order_submit_pay_now);
        ActivityController<? extends Activity> cashier = AppRun.nextController(5000);
        assertTrue(cashier != null && cashier.get() instanceof HaiTaoPayActivity);
        ViewGroup channels = cashier.get().findViewById(R.id.payment_select_parent);
        // Waits until all 6 payment channels are built and the first is checked, so a later tap
        // pays through a known channel.
        assertTrue(AppRun.waitFor(() -> channels.getChildCount() == 6 && ((PayView) channels.getChildAt(0)).isCheck(), 5000));
        return cashier;
    }

    @Test
    public void abaPageClosesOncePaid() {
        login();
        Activity pay = cashier().get();
        String orderId = pay.getIntent().getStringExtra("orderId");
        tap(pay, R.id.payment_immediately); // ABA Pay, chosen first
        Activity aba = AppRun.next(5000);
        assertTrue(String.valueOf(aba), aba instanceof ABAPayActivity);
        // The ABA page is loaded from a data string whose form carries the order id as a value.
        assertTrue(shadowOf((WebView) aba.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("value='" + orderId + "'"));
        server.markPaid(orderId); // ABA's checkout page took the payment
        // The back button is pressed only after the order is marked paid; the page then finishes
        // and the order result screen follows.
        aba.findViewById(R.id.title_bar_left).performClick();
        assertTrue(AppRun.waitFor(aba::isFinishing, 5000));
        assertTrue(AppRun.next(5000) instanceof HaiTaoOrderStoreActivity);
    }

    @Test
    public void binancePageClosesOncePaid() {
        login();
        Activity pay = cashier().get();
        String orderId = pay.getIntent().getStringExtra("orderId");
        // Channel 5, the sixth of the six, is Binance Pay.
        AppRun.chooseChannel(pay, 5); // Binance Pay
        tap(pay, R.id.payment_immediately);
        ActivityController<? extends Activity> binance = AppRun.nextController(5000);
        assertTrue(binance != null && binance.get() instanceof BinancePayOrderActivity);
        tap(binance.get(), R.id.btn_to_pay);
        // The pay button hands off through a URI with the "bnc" scheme.
        assertEquals("bnc", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getScheme());
        server.markPaid(orderId); // paid in the Binance app
        // Pausing and resuming the page stands in for the user returning from the Binance app; the
        // page finishes within 10000 ms once the order is paid.
        binance.pause().resume();
        assertTrue(AppRun.waitFor(() -> binance.get().isFinishing(), 10000));
        assertEquals(orderId, AppRun.next(5000).getIntent().getStringExtra("order_id")); // the overseas result page
    }

    @Test
    public void overseasHomeShowsItsChannelsAndOpensOne() {
        login();
        Activity home = fromHome(2);
        assertTrue(home instanceof HaiTaoHomeActivity);
        // the served channels, each a name over its picture, above the Taobao goods (three, under the header)
        ViewGroup[] bar = new ViewGroup[1];
        RecyclerView list = home.findViewById(R.id.rv_product);
        // Waits for exactly 2 channel views, with the second's picture inflated, and 4 list
        // entries: the header plus three Taobao goods.
        assertTrue(AppRun.waitFor(() -> (bar[0] = home.findViewById(R.id.channel_view)) != null && bar[0].getChildCount() == 2
                && bar[0].getChildAt(1).findViewById(R.id.iv_channel) instanceof ImageView && count(list) == 4, 5000));
        assertEquals("Taobao", text(bar[0].getChildAt(0), R.id.tv_channel));
        assertEquals("1688", text(bar[0].getChildAt(1), R.id.tv_channel));
        bar[0].getChildAt(1).performClick();
        // the 1688 channel's goods: its one product under the header
        assertTrue(AppRun.waitFor(() -> count(list) == 2 && text(row(list, 1), R.id.tv_product_name).contains("Ceramic mugs"), 5000));
    }

    /** The Taobao home's camera button, its sheet's gallery item, this picture picked: the search screen that the upload opens. */
    private static Activity searchByPicture(Activity home, File picture) {
        AppRun.tap(home.findViewById(R.id.iv_camera_icon));
        // The gallery item sits in the third child of the first child of the sheet's content view;
        // the loop clicks the TextView whose text is the mine_photo string.
        ViewGroup menu = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof TextView && home.getString(R.string.mine_photo).contentEquals(((TextView) menu.getChildAt(i)).getText())) {
                // the gallery opens only 600 ms (device uptime) after its last opening (its double-tap guard)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                menu.getChildAt(i).performClick();
            }
        }
        // Null, and the assertion fails, when no menu item matched and the gallery never opened.
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(gallery);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the gallery, left with the picked picture
        // The picked picture is returned the way the gallery returns it: a LocalMedia list under
        // "extra_result_media", holding the file's real path.
        LocalMedia picked = new LocalMedia();
        picked.setRealPath(picture.getAbsolutePath());
        ArrayList<LocalMedia> media = new ArrayList<>();
        media.add(picked);
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", media));
        // The upload and search may take longer than a screen start, hence 10000 ms.
        Activity search = AppRun.next(10000);
        assertTrue(search instanceof HaiTaoTaoBaoSearchActivity);
        return search;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureSearchListsTheProductOfThePictureOnly() throws Exception {
        login();
        Activity home = fromHome(0);
        assertTrue(AppRun.waitFor(() -> count(home, R.id.rv_product) > 2, 5000));
        // Media read permissions are granted before the gallery is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);
        // a photo of something that is not for sale
        File other = File.createTempFile("grey", ".jpg");
        // A plain grey 48 × 48 image, written as a quality-90 JPEG.
        Bitmap photo = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        try (OutputStream os = new FileOutputStream(other)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        Activity none = searchByPicture(home, other);
        // the app asks again for up to 10 seconds after the upload before it tells there is no such product
        assertTrue(AppRun.waitFor(() -> none.findViewById(R.id.layout_no_search_result).getVisibility() == View.VISIBLE, 20000));
        assertEquals(1, count(none, R.id.rv_product)); // its header alone
        // Back on the Taobao home, where the second search starts.
        none.onBackPressed();

        // back on the Taobao home, the phone case's picture, saved from the catalogue
        File saved = File.createTempFile("case", ".png");
        try (InputStream in = new URL(server.address() + "/uploads/tb1002.png").openStream()) {
            // REPLACE_EXISTING is needed because createTempFile has already created the file, and
            // Files.copy would otherwise throw FileAlreadyExistsException.
            Files.copy(in, saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Activity search = searchByPicture(home, saved);
        RecyclerView list = search.findViewById(R.id.rv_product);
        // Two entries: the header plus the single product that matches the picture.
        assertTrue(AppRun.waitFor(() -> count(list) == 2, 5000));
        assertEquals("Phone case", text(row(list, 1), R.id.tv_product_name));
    }
}
