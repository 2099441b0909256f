/*
 * Robolectric UI tests that drive the mall app's home, category, search, product detail, SKU
 * picker, likes, reviews, address and second-hand screens through real taps and typed text. The
 * server is started once for the class, providers are installed before each test, and each test's
 * requests are settled after it. Screens are opened either directly with Robolectric or through
 * NavigationHelper from an activity in front, and each newly started screen is taken with
 * AppRun.next. Results are checked on screen by polling AppRun.waitFor with a timeout in
 * milliseconds, or by asking the server back through RequestUtils.
 */
package com.lorvivan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;
import com.lorvivan.mall.AppRun;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.AdrEditActivity;
import com.lorvivan.mall.activity.AdrListActivity;
import com.lorvivan.mall.activity.CategoryActivity;
import com.lorvivan.mall.activity.CategoryListDetailActivity;
import com.lorvivan.mall.activity.CommentActivity;
import com.lorvivan.mall.activity.GoodDetailActvity;
import com.lorvivan.mall.activity.GoodListActivity;
import com.lorvivan.mall.activity.GoodCateActivity;
import com.lorvivan.mall.activity.LikeActivity;
import com.lorvivan.mall.activity.MapGoogleActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardInputAdrActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.UIComponentsActivity;
import com.lorvivan.mall.entity.MyLocation;
import com.lorvivan.mall.view.FNRadioGroup;
import com.lorvivan.mall.view.VariedRadioButton;
import com.lorvivan.mall.activity.MainActivity;
import com.lorvivan.mall.activity.ProductStatusDisabledActivity;
import com.lorvivan.mall.activity.SearchActivity;
import com.lorvivan.mall.activity.SecondHandActivity;
import com.lorvivan.mall.activity.WelcomeActivity;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.entity.CartList;
import com.lorvivan.mall.entity.CategoryDetail;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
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

/** Jobs of the home, catalogue, search, product and address screens, run against the mall server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CatalogJobsTest {

    /**
     * Runs once, before the first test of the class, so every test's application talks to the same
     * running server.
     */
    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    /**
     * Runs before every test, because Robolectric builds a new application for each test and
     * whatever this installs does not carry over.
     */
    @Before
    public void providers() throws Exception {
        AppRun.installProviders();
    }

    /** The test's requests are answered within it, so none lands in the next test's new application. */
    @After
    public void answered() {
        AppRun.requestsDone();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() drives create, start, postCreate, resume and visible, so the returned screen is
        // on show and the requests its creation sends are already out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent intent(Class<?> type) {
        // An explicit intent built on the application context, so it does not depend on any
        // activity being open.
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** A screen in front, for NavigationHelper's methods that start from the current activity. */
    private static Activity host() {
        // Opened with no hint extra; the tests use it only as the current activity, not for what
        // it shows.
        return open(ProductStatusDisabledActivity.class, intent(ProductStatusDisabledActivity.class));
    }

    private static String text(Activity a, int id) {
        // Fails with a ClassCastException if the id is not a TextView, and with a
        // NullPointerException if the screen has no view with that id.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A user's tap, once the app's click guards (xUtils, StringUtil.isFastDoubleClick) take it (AppRun.tap). */
    private static void click(View v) {
        AppRun.tap(v);
    }

    /** Types the text key by key, as a keyboard does (input filters see one character at a time). */
    private static void type(EditText field, String text) {
        // Each append fires the text listeners once, so typing "100" gives them "1", then "10",
        // then "100", where setText would hand over the whole string in one call.
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    /** The view with this id in the dialog shown last, once such a dialog is showing. */
    private static View inDialog(int id) {
        // The id is used twice: first to pick the dialog that holds it, then to find the view
        // inside that dialog.
        return AppRun.dialogWith(id).findViewById(id);
    }

    /** The signed-in user's cart count as the server holds it, asked through the app's own request. */
    private static int cartCount() {
        // One-element array so the anonymous callback can write the answer; -1 means no answer
        // yet, since a real count is zero or more.
        final int[] count = {-1};
        RequestUtils.queryCart(false, new HttpCallBack<CartList>() {
            @Override
            public void success(CartList cart, String msg) {
                count[0] = cart.getTotalcount();
            }
        });
        // The waitFor result is ignored, so if no answer comes within 5 seconds the method returns
        // -1 and the caller's comparison fails; inside another waitFor each poll sends a fresh
        // query.
        AppRun.waitFor(() -> count[0] >= 0, 5000);
        return count[0];
    }

    /** Forgets the activities started so far (the main screen's own), so next() sees the one a tap starts. */
    private static void forgetStarted() {
        // getNextStartedActivity removes the intent it returns, so the loop empties the queue and
        // stops once it yields null.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** Row POS of a RecyclerView, created and bound by its adapter as the list would. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View row(RecyclerView list, int pos) {
        // Raw types because the adapter's holder type is not known here; the row is made outside
        // any layout pass and is never attached to the list, but the listeners the adapter sets
        // while binding still work.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    /** The product detail screen as a product row opens it, once the product has loaded. */
    private static Activity detail(String productId, String name) {
        // Brings a screen to the front first, because startGoodDetail starts from the current
        // activity.
        host();
        NavigationHelper.getInstance().startGoodDetail(productId);
        Activity detail = AppRun.next(3000);
        assertTrue(detail instanceof GoodDetailActvity);
        // contains rather than equals, so extra text around the product name in the title does not
        // fail the check.
        assertTrue(AppRun.waitFor(() -> text(detail, R.id.good_detail_title).contains(name), 5000));
        AppRun.settled(); // its other answers too (whether the product is liked, its SKUs), which its buttons read
        return detail;
    }

    @Test
    public void homeSectionOpensProductAndMore() {
        Activity main = open(MainActivity.class, intent(MainActivity.class));
        RecyclerView home = main.findViewById(R.id.home_group_display);
        // The home list is filled by a request, so this waits for all three sections before
        // building the third one (index 2).
        assertTrue(AppRun.waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() == 3, 8000));
        View section = row(home, 2);
        assertEquals("For the home", ((TextView) section.findViewById(R.id.home_group_title)).getText().toString());
        // The main screen may start activities of its own while it loads; they are dropped here so
        // the next screen read is the product detail.
        forgetStarted();
        click(section.findViewById(R.id.home_chile_left));
        Activity detail = AppRun.next(3000);
        // The left cell of the "For the home" section carries product 2001 as the detail screen's
        // id extra.
        assertEquals("2001", detail.getIntent().getStringExtra("extra_product_id"));
        click(section.findViewById(R.id.home_group_more));
        Activity more = AppRun.next(3000);
        assertTrue(more instanceof GoodListActivity);
        GridView grid = more.findViewById(R.id.tag_display);
        // The section's "more" link opens the tag list, whose grid fills with one product.
        assertTrue(AppRun.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1, 5000));
    }

    @Test
    public void categoryTabOpensCategoryProducts() {
        // startMainCate needs a current activity, so host() supplies one and its result is passed
        // straight in.
        NavigationHelper.getInstance().startMainCate(host());
        Activity main = AppRun.next(3000);
        ListView left = main.findViewById(R.id.cate_left_display);
        assertTrue(AppRun.waitFor(() -> left.getAdapter() != null && left.getAdapter().getCount() == 2, 8000));
        // A tap on the second category (index 1) in the left list replaces the right side's
        // groups.
        click(left.getAdapter().getView(1, null, left));
        LinearLayout right = main.findViewById(R.id.cate_right_parent);
        // the right side shows the chosen category's one group
        assertTrue(AppRun.waitFor(() -> right.getChildCount() == 1
                && "Kitchen".equals(((TextView) right.getChildAt(0).findViewById(R.id.category_name)).getText().toString()), 5000));
        GridView cells = right.getChildAt(0).findViewById(R.id.cate_right_display);
        forgetStarted();
        // forgetStarted runs just before this tap, so the activity read next is the one the first
        // cell opens.
        click(cells.getAdapter().getView(0, null, cells));
        FragmentActivity list = (FragmentActivity) AppRun.next(3000);
        assertTrue(list instanceof CategoryActivity);
        assertEquals("Kitchen", text(list, R.id.search_content));
        // Fragment 0 of the category screen is taken as the first tab's page, which holds one
        // product.
        Fragment page = list.getSupportFragmentManager().getFragments().get(0);
        GridView grid = page.getView().findViewById(R.id.category_display);
        assertTrue(AppRun.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1, 5000));
        // the next tab's category holds no product yet: an empty grid
        ((ViewPager) list.findViewById(R.id.category_pager)).setCurrentItem(1);
        View kettles = list.getSupportFragmentManager().getFragments().get(1).getView();
        GridView empty = kettles.findViewById(R.id.category_display);
        assertTrue(AppRun.waitFor(() -> empty.getAdapter() != null, 5000));
        // getCount of the grid itself, which shows zero rows once the adapter is set on an empty
        // list.
        assertEquals(0, empty.getCount());
        assertEquals(View.VISIBLE, kettles.findViewById(R.id.category_empty).getVisibility());
    }

    @Test
    public void categoryAdvertOpensTheCategoryGrid() {
        // from the start (the language was chosen on an earlier run): the category tab, the advert of "Phones"
        PreferencesHelper.save("first", false);
        // With the saved flag above, the welcome screen goes on to the main screen, which is read
        // with a longer 8-second wait.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Activity main = AppRun.next(8000);
        // The category tab's content is built only after this tap, so the left list is awaited
        // before it is looked up.
        click(main.findViewById(R.id.home_tab_msg));
        assertTrue(AppRun.waitFor(() -> main.findViewById(R.id.cate_left_display) != null, 3000));
        ListView left = main.findViewById(R.id.cate_left_display);
        assertTrue(AppRun.waitFor(() -> left.getAdapter() != null && left.getAdapter().getCount() == 2, 8000));
        forgetStarted();
        // The category advert opens the list of its category, titled "Smartphones", with two
        // products.
        click(main.findViewById(R.id.category_avator));
        Activity list = AppRun.next(3000);
        assertTrue(list instanceof CategoryListDetailActivity);
        assertEquals("Smartphones", text(list, R.id.title_bar_title));
        GridView grid = list.findViewById(R.id.category_display);
        assertTrue(AppRun.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2, 5000));
    }

    @Test
    public void goodListByTag() {
        // the second-hand market's tag pages; a tap on the second tag, "Home"
        host();
        NavigationHelper.getInstance().startTag();
        Activity market = AppRun.next(3000);
        ViewPager pages = market.findViewById(R.id.viewPager);
        // The market's pager must hold one page whose grid has laid out both tag cells before a
        // cell can be read by index.
        assertTrue(AppRun.waitFor(() -> pages.getChildCount() == 1 && ((GridView) pages.getChildAt(0)).getChildCount() == 2, 5000));
        GridView tags = (GridView) pages.getChildAt(0);
        assertEquals("Home", ((TextView) tags.getChildAt(1).findViewById(R.id.proName)).getText().toString());
        forgetStarted();
        // Called on the grid before performItemClick, which is sent for position 1 with id 1, the
        // "Home" tag.
        AppRun.tappable(tags);
        tags.performItemClick(tags.getChildAt(1), 1, 1);
        Activity list = AppRun.next(3000);
        assertTrue(list instanceof GoodListActivity);
        assertEquals("Home", text(list, R.id.title_bar_title));
        GridView grid = list.findViewById(R.id.tag_display);
        assertTrue(AppRun.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1, 5000));
        // The single product in the "Home" tag list is 2001.
        assertEquals("2001", ((CategoryDetail) grid.getAdapter().getItem(0)).getId());
    }

    @Test
    public void searchByKeyword() {
        SearchActivity search = open(SearchActivity.class, intent(SearchActivity.class));
        // With the search field still empty, the tap only shows the keyword-needed toast and sends
        // no search.
        click(search.findViewById(R.id.iv_search_icon));
        assertEquals(search.getString(R.string.search_please_insert_keyword), ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.edt_search)).setText("rice");
        click(search.findViewById(R.id.iv_search_icon));
        GridView grid = search.findViewById(R.id.gridview_search_result);
        // "rice" matches one product, and the result grid is visible once it is filled.
        assertTrue(AppRun.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1, 5000));
        assertEquals(View.VISIBLE, grid.getVisibility());
    }

    @Test
    public void searchSortThenPricePopupOpens() {
        SearchActivity search = open(SearchActivity.class, intent(SearchActivity.class));
        click(search.findViewById(R.id.sorting));
        PopupWindow sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Tapping the sort bar shows a popup, which is dismissed before the price bar is tapped.
        assertTrue(sorts != null && sorts.isShowing());
        sorts.dismiss();
        click(search.findViewById(R.id.price));
        PopupWindow prices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Comparing with the first popup proves the price tap shows a different window, not the
        // sort one shown again.
        assertTrue(prices != sorts && prices.isShowing());
    }

    @Test
    public void searchResultsSortAndFilterByPrice() {
        SearchActivity search = open(SearchActivity.class, intent(SearchActivity.class));
        // a word with no match first: the sort and price bar comes back with the next results
        ((EditText) search.findViewById(R.id.edt_search)).setText("zzz");
        click(search.findViewById(R.id.iv_search_icon));
        // A search with no match shows the no-result layout; the next search must bring back the
        // sort and price bar.
        assertTrue(AppRun.waitFor(() -> search.findViewById(R.id.layout_no_search_result).getVisibility() == View.VISIBLE, 5000));
        ((EditText) search.findViewById(R.id.edt_search)).setText("e");
        click(search.findViewById(R.id.iv_search_icon));
        GridView grid = search.findViewById(R.id.gridview_search_result);
        // "e" matches three products, with 1001 first in the default order.
        assertTrue(AppRun.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3, 5000));
        assertEquals(View.VISIBLE, search.findViewById(R.id.screening_search_result).getVisibility());
        assertEquals("1001", ((CategoryDetail) grid.getAdapter().getItem(0)).getId());
        // price low to high: the rice cooker comes first
        click(search.findViewById(R.id.sorting));
        RecyclerView sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        // Row 1 of the sort popup, bound as the list would bind it; its items view takes the tap.
        click(row(sorts, 1).findViewById(R.id.items));
        // Still three results, now with 2001 first, so the waiting condition checks the order and
        // not only the count.
        assertTrue(AppRun.waitFor(() -> grid.getAdapter().getCount() == 3
                && "2001".equals(((CategoryDetail) grid.getAdapter().getItem(0)).getId()), 5000));
        // at most 100: only the rice cooker
        click(search.findViewById(R.id.price));
        View prices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Only the upper bound is typed, key by key, with the lower one left empty.
        type(prices.findViewById(R.id.high_price), "100");
        click(prices.findViewById(R.id.ok));
        // With a top price of 100, one of the three results stays, product 2001.
        assertTrue(AppRun.waitFor(() -> grid.getAdapter().getCount() == 1, 5000));
        assertEquals("2001", ((CategoryDetail) grid.getAdapter().getItem(0)).getId());
    }

    @Test
    public void productDetailAddToCart() throws Exception {
        // Each test that checks the cart signs in with its own account, so one test's cart lines
        // do not reach another's count.
        AppRun.login("+855", "12345601", "pass1234");
        Activity detail = detail("2001", "Rice Cooker");
        AppRun.screenshot(detail, "catalog-product-detail");
        click(detail.findViewById(R.id.good_detail_add_cart));
        // Adding from the detail screen opens a dialog whose confirm button sends the add.
        click(inDialog(R.id.good_cate_confirm));
        // Each poll sends a new cart query, so the wait ends as soon as the server counts one
        // item.
        assertTrue(AppRun.waitFor(() -> cartCount() == 1, 5000));
    }

    @Test
    public void likedProductToCart() {
        AppRun.login("+855", "12345603", "pass1234");
        Activity detail = detail("1001", "Smile Phone X");
        // The like button's selected state is awaited, as it shows once the like has been taken.
        click(detail.findViewById(R.id.good_detail_like));
        assertTrue(AppRun.waitFor(() -> detail.findViewById(R.id.good_detail_like).isSelected(), 5000));
        // startLike has no argument and starts from the current activity, here the detail screen.
        NavigationHelper.getInstance().startLike();
        Activity likes = AppRun.next(3000);
        assertTrue(likes instanceof LikeActivity);
        ListView rows = likes.findViewById(R.id.like_display);
        assertTrue(AppRun.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1, 5000));
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Smile Phone X", ((TextView) row.findViewById(R.id.like_title)).getText().toString());
        // The row's cart button opens the same confirm dialog as the detail screen, and the added
        // line raises the count to 1.
        click(row.findViewById(R.id.like_cart));
        click(inDialog(R.id.good_cate_confirm));
        assertTrue(AppRun.waitFor(() -> cartCount() == 1, 5000));
    }

    @Test
    public void reviewsOfProduct() {
        Activity detail = detail("1001", "Smile Phone X");
        click(detail.findViewById(R.id.comment_detail_more));
        Activity reviews = AppRun.next(3000);
        assertTrue(reviews instanceof CommentActivity);
        // The tab labels carry counts in brackets: two reviews in all, one of them good, and the
        // list shows both rows.
        assertTrue(AppRun.waitFor(() -> text(reviews, R.id.comment_all).endsWith("(2)"), 5000));
        assertTrue(text(reviews, R.id.comment_good).endsWith("(1)"));
        ListView rows = reviews.findViewById(R.id.comment_display);
        assertTrue(AppRun.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2, 5000));
    }

    @Test
    public void productDisabledShowsHint() {
        Activity host = host();
        // The hint passed here is the text the started screen shows in its hint view.
        ProductStatusDisabledActivity.startActivity(host, "Sold out for good");
        Activity page = AppRun.next(3000);
        assertEquals("Sold out for good", text(page, R.id.tv_hint));
    }

    @Test
    public void addressAddThenPicked() {
        AppRun.login("+855", "12345602", "pass1234");
        host();
        NavigationHelper.getInstance().startAdrList();
        Activity list = AppRun.next(3000);
        // The list screen opened through NavigationHelper is used only to reach the edit screen;
        // the pick below uses a new list.
        click(list.findViewById(R.id.addads_add));
        Activity edit = AppRun.next(3000);
        assertTrue(edit instanceof AdrEditActivity);
        ((EditText) edit.findViewById(R.id.contactName)).setText("Sok Dara");
        ((EditText) edit.findViewById(R.id.contactPhone)).setText("012 345 678");
        ((EditText) edit.findViewById(R.id.address)).setText("Street 51");
        click(edit.findViewById(R.id.et_city));
        // Confirming the city dialog with no change fills the city field, which is awaited before
        // saving.
        click(inDialog(R.id.btn_confirm));
        assertTrue(AppRun.waitFor(() -> !text(edit, R.id.et_city).isEmpty(), 5000));
        click(edit.findViewById(R.id.confirmbtn));
        // Saving ends the edit screen, so waiting for isFinishing means the save step has
        // finished.
        assertTrue(AppRun.waitFor(edit::isFinishing, 5000));
        // an order screen then picks it from the list in select mode
        Activity picker = open(AdrListActivity.class, intent(AdrListActivity.class).putExtra("extra_adr_type", "extra_adr_type_select"));
        ListView rows = picker.findViewById(R.id.addads_display);
        assertTrue(AppRun.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1, 5000));
        assertEquals("Sok Dara", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.adr_name)).getText().toString());
        click(rows.getAdapter().getView(0, null, rows));
        // The tap sets RESULT_OK with the chosen address as a parcelable "address" extra.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        AddressItem picked = shadowOf(picker).getResultIntent().getParcelableExtra("address");
        assertEquals("Sok Dara", picked.getContactName());
    }

    /** Opens the product's SKU picker from its detail screen, once the picker has checked the product's own colour. */
    private static Activity skuPicker(String id, String name) {
        Activity detail = detail(id, name);
        forgetStarted();
        // Dropping earlier started activities first makes the next read the SKU picker this notice
        // tap opens.
        click(detail.findViewById(R.id.good_detail_notice));
        Activity cate = AppRun.next(3000);
        assertTrue(cate instanceof GoodCateActivity);
        // The colour group exists only once the picker's data has come back, so it is awaited
        // before being cast and used.
        assertTrue(AppRun.waitFor(() -> cate.findViewById(R.id.item_good_detail_display) != null, 5000));
        FNRadioGroup colours = cate.findViewById(R.id.item_good_detail_display);
        // the screen checks the product's own colour once the choices are laid out
        assertTrue(AppRun.waitFor(() -> colours.getAllChild().stream().anyMatch(VariedRadioButton::isChecked), 5000));
        return cate;
    }

    @Test
    public void skuPickerNeedsAColourThenAddsIt() {
        AppRun.login("+855", "12345604", "pass1234");
        Activity cate = skuPicker("1001", "Smile Phone X");
        FNRadioGroup colours = cate.findViewById(R.id.item_good_detail_display);
        // Clicking the checked button unchecks it, so after this loop no colour is chosen.
        for (VariedRadioButton b : colours.getAllChild()) {
            if (b.isChecked()) {
                b.performClick();
            }
        }
        click(cate.findViewById(R.id.good_cate_confirm_big));
        // With no colour chosen, confirming only shows the colour-needed toast and the screen
        // stays open.
        assertEquals(cate.getString(R.string.good_cate_color_empty), ShadowToast.getTextOfLatestToast());
        colours.getAllChild().get(1).performClick();
        click(cate.findViewById(R.id.good_cate_confirm_big));
        assertTrue(AppRun.waitFor(cate::isFinishing, 5000));
        // Read once, after the picker has finished, and the cart then holds the one added item.
        assertEquals(1, cartCount());
    }

    @Test
    public void skuPickerCountsTheCartAgainstStock() {
        AppRun.login("+855", "12345741", "pass1234");
        // the cart already holds 19 of the 20 white phones in stock, and 5 black ones
        for (String[] line : new String[][]{{"1002", "19"}, {"1001", "5"}}) {
            // The callbacks are empty; the wait below polls the server until both adds count 24,
            // that is 19 white plus 5 black.
            RequestUtils.addCart(line[0], "", Integer.parseInt(line[1]), new HttpCallBack<String>() {
                @Override
                public void success(String result, String msg) {
                }
            });
        }
        assertTrue(AppRun.waitFor(() -> cartCount() == 24, 5000));
        // one more white phone is within its stock; the next one is over it: the screen stays and the cart keeps 20
        for (int expected : new int[]{25, 25}) {
            Activity cate = skuPicker("1002", "Smile Phone X (White)");
            // Settling before the tap lets the picker read its answers, and settling after it lets
            // the add answer land before the count is read.
            AppRun.settled();
            click(cate.findViewById(R.id.good_cate_confirm_big));
            AppRun.settled();
            assertEquals(expected, cartCount());
        }
    }

    @Test
    public void xPageShowsServedComponents() {
        host();
        // The page key picks what the components page shows: here one component in its top list
        // and the title "Phone week".
        NavigationHelper.getInstance().startUIComponents("PHONE_WEEK");
        Activity page = AppRun.next(3000);
        assertTrue(page instanceof UIComponentsActivity);
        RecyclerView rv = page.findViewById(R.id.rv_top);
        assertTrue(AppRun.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1, 5000));
        assertEquals("Phone week", text(page, R.id.title_bar_title));
    }

    @Test
    public void mapPickFillsTheAddress() {
        AppRun.login("+855", "12345605", "pass1234");
        // Granted before the tap, so the location button starts the map screen straight away
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity edit = open(AdrEditActivity.class, intent(AdrEditActivity.class));
        click(edit.findViewById(R.id.location));
        // The map screen is started for a result, so its intent is taken from the edit screen's
        // queue of started-for-result activities.
        Intent map = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(MapGoogleActivity.class.getName(), map.getComponent().getClassName());
        // the map screen answers with the place under its pin (Google Maps does not run here)
        shadowOf(edit).receiveResult(map, Activity.RESULT_OK,
                new Intent().putExtra("location", new MyLocation("Street 51, Phnom Penh", "104.92", "11.56")));
        assertEquals("Street 51, Phnom Penh", text(edit, R.id.address));
        assertEquals("Street 51, Phnom Penh", text(edit, R.id.adredit_select));
    }

    @Test
    public void internationalAddressChecksThenSaves() {
        AppRun.login("+855", "12345606", "pass1234");
        host();
        NavigationHelper.getInstance().startSmileCardInputAdr();
        Activity input = AppRun.next(3000);
        assertTrue(input instanceof SmileCardInputAdrActivity);
        click(input.findViewById(R.id.bt_submit));
        // An empty form is stopped at the first missing field, the recipient, with that field's
        // toast.
        assertEquals(input.getString(R.string.bongloy_apply_international_distribution_recipient), ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.ed_addressee_name)).setText("Sok Dara");
        ((EditText) input.findViewById(R.id.ed_international_distribution_num)).setText("012345678");
        // Typed key by key, so the address field's input filters see each character in turn.
        type(input.findViewById(R.id.address), "Street 51");
        ((EditText) input.findViewById(R.id.ed_postal_code)).setText("12000");
        click(input.findViewById(R.id.bt_submit));
        assertTrue(AppRun.waitFor(input::isFinishing, 5000));
        // The screen ends with RESULT_OK only after the server has taken the address.
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        final int[] count = {-1};
        RequestUtils.queryBongloyAddress(new HttpCallBack<java.util.List<AddressItem>>() {
            @Override
            public void success(java.util.List<AddressItem> list, String msg) {
                // Same -1 sentinel as in cartCount; the wait passes once the server lists exactly
                // one saved address for this user.
                count[0] = list.size();
            }
        });
        assertTrue(AppRun.waitFor(() -> count[0] == 1, 5000));
    }

    @Test
    public void secondHandListingOpensTheUsedPhone() throws Exception {
        host();
        NavigationHelper.getInstance().startTag();
        Activity market = AppRun.next(3000);
        // startTag opens the second-hand market, whose list fills with two listings.
        assertTrue(market instanceof SecondHandActivity);
        RecyclerView rv = market.findViewById(R.id.recyclerView);
        assertTrue(AppRun.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2, 5000));
        AppRun.screenshot(market, "catalog-secondhand");
        View first = row(rv, 0);
        forgetStarted();
        // A tap on the first listing's items view opens the product detail.
        click(first.findViewById(R.id.items));
        Activity detail = AppRun.next(3000);
        assertTrue(detail instanceof GoodDetailActvity);
        assertEquals("1001", detail.getIntent().getStringExtra("extra_product_id"));
        // The detail screen gets both the listing's product id and its relation id as extras.
        assertEquals("r1", detail.getIntent().getStringExtra("relationId"));
    }

    @Test
    public void secondHandLayoutSwitchShowsTheListOnTheFirstTap() throws Exception {
        host();
        NavigationHelper.getInstance().startTag();
        Activity market = AppRun.next(3000);
        RecyclerView rv = market.findViewById(R.id.recyclerView);
        assertTrue(AppRun.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2, 5000));
        // The market starts in a staggered grid; one tap on the layout switch must turn it into a
        // plain list.
        assertTrue(rv.getLayoutManager() instanceof StaggeredGridLayoutManager);
        click(market.findViewById(R.id.switchs));
        // The message prints the layout manager actually set, so a failure shows what the tap
        // left.
        assertTrue(String.valueOf(rv.getLayoutManager()), rv.getLayoutManager() instanceof LinearLayoutManager);
        // the strict-selection tab, then back to the recommended one
        click(market.findViewById(R.id.tagList2));
        click(market.findViewById(R.id.tagList));
        // After going to the strict-selection tab and back, the recommended tab's label has the
        // font_color_15 colour.
        assertEquals(market.getResources().getColor(R.color.font_color_15), ((TextView) market.findViewById(R.id.tagList_tv)).getCurrentTextColor());
    }
}
