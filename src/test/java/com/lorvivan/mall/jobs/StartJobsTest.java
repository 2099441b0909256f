/*
 * Drives the app's start-up under Robolectric. Each test builds real activities, lets AppRun wait
 * for asynchronous work to land, and then checks stored preferences, the cached advert, the next
 * activity or the visible fragment. The server starts once for the class, providers are installed
 * before each test, and AppRun.requestsDone runs after each. The layout test walks by synthetic
 * taps from the launcher intent through screens and dialogs. On each one, assertUsable gathers
 * every visible clickable view or text field and checks its size, its bounds, and that a hit test
 * at its centre reaches it.
 */
package com.lorvivan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvivan.mall.AppRun;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.GoodDetailActvity;
import com.lorvivan.mall.activity.LanguageActivity;
import com.lorvivan.mall.activity.MainActivity;
import com.lorvivan.mall.activity.SearchActivity;
import com.lorvivan.mall.activity.WelcomeActivity;
import com.lorvivan.mall.base.AppEnter;
import com.lorvivan.mall.base.BaseApp;
import com.lorvivan.mall.fragment.CartFragmentV2;
import com.lorvivan.mall.fragment.CategoryFragmentV2;
import com.lorvivan.mall.fragment.HomeFragmentNewUI;
import com.lorvivan.mall.fragment.MineFragmentNew;
import com.lorvivan.mall.helper.DBHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The program as it starts (application, splash, main shell), against the mall server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @BeforeClass
    public static void server() {
        // Runs once for the whole class, before the per-test setup in device().
        AppRun.startServer();
    }

    @Before
    public void device() throws Exception {
        // Runs before every test, because Robolectric gives each test a fresh application.
        AppRun.installProviders();
    }

    /** The test's requests are answered within it, so none lands in the next test's new application. */
    @After
    public void answered() {
        AppRun.requestsDone();
    }

    @Test
    public void appStartRunsEveryInitStepAndFetchesTheConfig() {
        // Robolectric creates the application class named in the manifest, so this checks which
        // class that is.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppEnter);
        // the remote config answer is stored
        assertTrue(AppRun.waitFor(() -> "N".equals(PreferencesHelper.find("GOOGLE_API_KEY", "")), 5000));
        // the lifecycle callbacks, registered after every init step, follow the screens
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // setup() takes the activity through create, start and resume, and assertSame demands this
        // exact instance, not an equal one.
        assertSame(welcome, BaseApp.getInstance().getTopActivity());
        assertTrue(BaseApp.getInstance().getAppFront());
    }

    @Test
    public void splashCachesTheServedAdvertAndMovesOnToTheMainScreen() {
        // Marks the first run as done, so the splash moves on to MainActivity rather than to
        // LanguageActivity as in firstRunGoesToTheLanguageChoice.
        PreferencesHelper.save("first", false);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The advert is stored asynchronously, so the test polls for up to 5 s before reading its
        // name.
        assertTrue(AppRun.waitFor(() -> DBHelper.getInstance(RuntimeEnvironment.getApplication()).findAdver() != null, 5000));
        assertEquals("Welcome", DBHelper.getInstance(RuntimeEnvironment.getApplication()).findAdver().getName());
        assertTrue(AppRun.next(8000) instanceof MainActivity);
    }

    @Test
    public void firstRunGoesToTheLanguageChoice() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Nothing is saved first and Robolectric resets preferences between tests, so the
        // first-run flag is unset here.
        Activity next = AppRun.next(8000);
        assertEquals("LanguageActivity", next.getClass().getSimpleName());
    }

    @Test
    public void mainScreenShowsTheServedHomeAndOpensEachTab() throws Exception {
        FragmentActivity main = (FragmentActivity) Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.home_group_display);
        // header (the served page components) + the two served home sections
        assertTrue(AppRun.waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() == 3, 8000));
        assertShown(main, HomeFragmentNewUI.class);
        // tabs[i] and fragments[i] pair up by index, so both arrays must keep the same order and
        // length.
        int[] tabs = {R.id.home_tab_msg, R.id.home_tab_cart, R.id.home_tab_personal};
        Class<?>[] fragments = {CategoryFragmentV2.class, CartFragmentV2.class, MineFragmentNew.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Class<?> type = fragments[i];
            // A tab switch may commit its fragment later, so the test polls; the lambda captures
            // type because i is not effectively final.
            assertTrue(AppRun.waitFor(() -> shown(main) != null && shown(main).getClass() == type, 5000));
            assertShown(main, type);
        }
    }

    /**
     * On a phone of 360 by 740 dp, from the launcher by touch: the language choice, the home with its
     * language dialog, each tab, the sign-in, the search, a product and its choice dialog. On each, every
     * control is more than 0 px, on the screen (or in something that scrolls) and the one that a touch on
     * its middle reaches.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void everyControlFitsAPhoneScreenAndTakesATouch() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Starting from the launcher intent makes the splash begin as it would from the home
        // screen.
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        Activity language = AppRun.next(8000);
        assertTrue(language instanceof LanguageActivity);
        AppRun.settled();
        assertUsable(language.getWindow().getDecorView(), "language choice");
        // Taps the first row of the language list, which leads on to the main screen.
        touch(((ViewGroup) language.findViewById(R.id.language_list)).getChildAt(0));
        FragmentActivity main = (FragmentActivity) AppRun.next(8000);
        RecyclerView home = main.findViewById(R.id.home_group_display);
        assertTrue(AppRun.waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() == 3, 8000));
        AppRun.settled();
        assertUsable(main.getWindow().getDecorView(), "home");
        // Opens the language and region dialog from the home header, checks it, and closes it
        // before the tabs are visited.
        assertUsableDialog(main.findViewById(R.id.home_ll_language), R.id.region_close, "language and region");
        int[] tabs = {R.id.home_tab_msg, R.id.home_tab_cart, R.id.home_tab_personal};
        Class<?>[] fragments = {CategoryFragmentV2.class, CartFragmentV2.class, MineFragmentNew.class};
        for (int i = 0; i < tabs.length; i++) {
            touch(main.findViewById(tabs[i]));
            Class<?> type = fragments[i];
            assertTrue(AppRun.waitFor(() -> shown(main) != null && shown(main).getClass() == type, 5000));
            AppRun.settled();
            assertUsable(main.getWindow().getDecorView(), type.getSimpleName());
        }
        // The last tab shown is MineFragmentNew; main's views are still touched through main's own
        // window after other activities start.
        touch(main.findViewById(R.id.mine_user_head));
        Activity signIn = AppRun.next(5000);
        AppRun.settled();
        assertUsable(signIn.getWindow().getDecorView(), "sign-in");
        // Switches back to the home tab before et_search and home_chile_left are touched.
        touch(main.findViewById(R.id.home_tab_main));
        touch(main.findViewById(R.id.et_search));
        Activity search = AppRun.next(5000);
        assertTrue(search instanceof SearchActivity);
        AppRun.settled();
        assertUsable(search.getWindow().getDecorView(), "search");
        touch(main.findViewById(R.id.home_chile_left));
        Activity product = AppRun.next(5000);
        assertTrue(product instanceof GoodDetailActvity);
        AppRun.settled();
        assertUsable(product.getWindow().getDecorView(), "product");
        assertUsableDialog(product.findViewById(R.id.good_detail_add_cart), R.id.good_cate_close, "product choice");
    }

    /** Opens the dialog by a touch on the opener, checks it as a screen, and closes it by a touch on its close button. */
    private static void assertUsableDialog(View opener, int close, String screen) {
        touch(opener);
        // dialogWith is given the close button's id; the returned dialog must hold that view,
        // because the closing touch finds it there.
        Dialog dialog = AppRun.dialogWith(close);
        assertUsable(dialog.getWindow().getDecorView(), screen);
        touch(dialog.findViewById(close));
        // Dismissal can run later on the main looper, so the test polls up to 5 s for it.
        assertTrue(AppRun.waitFor(() -> !dialog.isShowing(), 5000));
    }

    /** A user's tap: a touch down and up on the middle of the view, through the window, once the click guards take it. */
    private static void touch(View view) {
        AppRun.tappable(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates: for a 200 by 48 px view at (40, 100), the tap lands at
        // (140, 124).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Dispatching from the root makes the tap pass through every parent's interception, as a
        // real touch would.
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp, so the gesture lasts zero ms and cannot become a long
        // press.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // a list takes the tap once its pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /** Fails on a shown control (a view with a click listener, or a text field) that is 0 px, off the window or under another view. */
    private static void assertUsable(View root, String screen) {
        List<View> controls = new ArrayList<>();
        collect(root, controls);
        for (View c : controls) {
            // Views without an id are named by their class, because getResourceEntryName throws
            // for NO_ID.
            String name = screen + ": " + (c.getId() == View.NO_ID ? c.getClass().getSimpleName() : c.getResources().getResourceEntryName(c.getId()));
            if (c.getWidth() == 0 || c.getHeight() == 0) {
                fail(name + " is 0 px");
            }
            int[] at = new int[2];
            c.getLocationInWindow(at);
            // A view inside a scroller may extend past the window, since it can be scrolled into
            // view, so only the other views must fit. For example, a 100 px view at x 1000 in a
            // 1080 px root ends at 1100 and fails.
            if (!scrolls(c) && (at[0] < 0 || at[1] < 0 || at[0] + c.getWidth() > root.getWidth() || at[1] + c.getHeight() > root.getHeight())) {
                fail(name + " lies off the screen at " + at[0] + "," + at[1]);
            }
            int x = at[0] + c.getWidth() / 2;
            int y = at[1] + c.getHeight() / 2;
            // The hit test runs only when the centre lies inside the root, so a control scrolled
            // out of view is skipped rather than failed.
            if (x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight()) {
                View reached = touched(root, x, y);
                // Passes when the touch reaches the control itself or a view inside it, such as
                // the text of a clickable row.
                if (reached != c && !isAncestor(c, reached)) {
                    fail(name + " is not reached by a touch; it goes to " + reached);
                }
            }
        }
    }

    private static void collect(View v, List<View> out) {
        // A gone or invisible view is skipped with its whole subtree, even when its children are
        // VISIBLE.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // An EditText counts even without a listener, and a group can be a control while also
        // holding further controls.
        if (v.hasOnClickListeners() || v instanceof EditText) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static boolean scrolls(View v) {
        // Walks up while the parent is a View; the chain ends at the view root, which is a
        // ViewParent but not a View.
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            // Each of these scrolls or pages its content, so a child lying off screen is allowed.
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof RecyclerView || p instanceof AbsListView || p instanceof androidx.viewpager.widget.ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static boolean isAncestor(View ancestor, View v) {
        // Starts from v itself, so a view counts as its own ancestor.
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** The view that takes a touch down at the window point: the window's own dispatch, followed down its touch targets. */
    private static View touched(View root, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // A real down event through the root lets each group record which child took it.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        View v = root;
        while (v instanceof ViewGroup) {
            // A null value for ViewGroup's mFirstTouchTarget means no child took the down, so this
            // group is the receiver.
            Object target = AppRun.field(ViewGroup.class, v, "mFirstTouchTarget");
            if (target == null) {
                break;
            }
            // Follows the head target's child; when there are several targets, only the first is
            // followed.
            v = (View) AppRun.field(target.getClass(), target, "child");
        }
        // The cancel ends the probing gesture, so no press state is left on the reached view.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0));
        return v;
    }

    /** The fragment shown last among the visible ones (the tab in front), or null. */
    private static Fragment shown(FragmentActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Hidden tabs report isVisible false; among the visible fragments, the last one in the
            // manager's list wins.
            if (f.isVisible()) {
                shown = f;
            }
        }
        return shown;
    }

    private static void assertShown(FragmentActivity main, Class<?> type) {
        Fragment shown = shown(main);
        assertNotNull(shown);
        assertEquals(type, shown.getClass());
        // Also requires the fragment's own root view to be VISIBLE, not only the fragment.
        assertEquals(View.VISIBLE, shown.getView().getVisibility());
    }
}
