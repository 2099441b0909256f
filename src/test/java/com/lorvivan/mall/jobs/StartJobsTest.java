/*
 * Drives the app's startup under Robolectric: the mall server starts once for the class, each test
 * gets its providers installed before it runs, and each test must have all its requests answered
 * before it ends. The tests check the application's init steps (the stored config answer and the
 * activity tracking), the splash screen's choice between the language screen and the main screen,
 * and the main screen's tab switching. The helpers shown and assertShown find the fragment in
 * front by walking the support fragment manager, so the tab checks depend on the order in which
 * fragments were added.
 */
package com.lorvivan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvivan.mall.AppRun;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.MainActivity;
import com.lorvivan.mall.activity.WelcomeActivity;
import com.lorvivan.mall.base.AppEnter;
import com.lorvivan.mall.base.BaseApp;
import com.lorvivan.mall.fragment.CartFragmentV2;
import com.lorvivan.mall.fragment.CategoryFragmentV2;
import com.lorvivan.mall.fragment.HomeFragmentNewUI;
import com.lorvivan.mall.fragment.MineFragmentNew;
import com.lorvivan.mall.helper.DBHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program as it starts (application, splash, main shell), against the mall server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @BeforeClass
    public static void server() {
        // Runs once, before any test's application makes a request; every test in this class
        // reaches the server only through the app.
        AppRun.startServer();
    }

    @Before
    public void device() throws Exception {
        // Runs before each test because Robolectric builds a new application for every test, so
        // the providers have to be installed again each time.
        AppRun.installProviders();
    }

    /** The test's requests are answered within it, so none lands in the next test's new application. */
    @After
    public void answered() {
        AppRun.requestsDone();
    }

    @Test
    public void appStartRunsEveryInitStepAndFetchesTheConfig() {
        // The application Robolectric created must be an AppEnter; the remaining checks assume its
        // init steps ran.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppEnter);
        // the remote config answer is stored
        assertTrue(AppRun.waitFor(() -> "N".equals(PreferencesHelper.find("GOOGLE_API_KEY", "")), 5000));
        // the lifecycle callbacks, registered after every init step, follow the screens
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Holding the same instance shows the callbacks saw this activity's creation and resume,
        // not only that some activity was tracked.
        assertSame(welcome, BaseApp.getInstance().getTopActivity());
        assertTrue(BaseApp.getInstance().getAppFront());
    }

    @Test
    public void splashCachesTheServedAdvertAndMovesOnToTheMainScreen() {
        // With the first-run flag saved as false the splash skips the language choice;
        // firstRunGoesToTheLanguageChoice leaves the flag unset and so takes the other branch.
        PreferencesHelper.save("first", false);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The advert reaches the database asynchronously, so the test polls for up to 5 seconds
        // before reading its name.
        assertTrue(AppRun.waitFor(() -> DBHelper.getInstance(RuntimeEnvironment.getApplication()).findAdver() != null, 5000));
        assertEquals("Welcome", DBHelper.getInstance(RuntimeEnvironment.getApplication()).findAdver().getName());
        // A wait of 8 seconds, longer than the other waits, gives the splash time to move on by
        // itself.
        assertTrue(AppRun.next(8000) instanceof MainActivity);
    }

    @Test
    public void firstRunGoesToTheLanguageChoice() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Activity next = AppRun.next(8000);
        // The class is compared by its simple name because it is not imported in this file.
        assertEquals("LanguageActivity", next.getClass().getSimpleName());
    }

    @Test
    public void mainScreenShowsTheServedHomeAndOpensEachTab() throws Exception {
        FragmentActivity main = (FragmentActivity) Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.home_group_display);
        // header (the served page components) + the two served home sections
        assertTrue(AppRun.waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() == 3, 8000));
        assertShown(main, HomeFragmentNewUI.class);
        // The two arrays are paired by index: clicking tabs[i] must bring fragments[i] to the
        // front.
        int[] tabs = {R.id.home_tab_msg, R.id.home_tab_cart, R.id.home_tab_personal};
        Class<?>[] fragments = {CategoryFragmentV2.class, CartFragmentV2.class, MineFragmentNew.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Copied into a local because the lambda below cannot capture the loop counter i,
            // which is not effectively final.
            Class<?> type = fragments[i];
            // The wait also needs a non-null front fragment, because shown returns null while no
            // fragment is visible during the switch.
            assertTrue(AppRun.waitFor(() -> shown(main) != null && shown(main).getClass() == type, 5000));
            assertShown(main, type);
        }
    }

    /** The fragment shown last among the visible ones (the tab in front), or null. */
    private static Fragment shown(FragmentActivity main) {
        Fragment shown = null;
        // getFragments lists fragments in the manager's order, so when several are visible the
        // last one listed is returned.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown = f;
            }
        }
        return shown;
    }

    /**
     * The class must match exactly (a subclass fails), and the fragment's root view must be
     * VISIBLE; getView is taken to be non-null once the fragment counts as visible.
     */
    private static void assertShown(FragmentActivity main, Class<?> type) {
        Fragment shown = shown(main);
        assertNotNull(shown);
        assertEquals(type, shown.getClass());
        assertEquals(View.VISIBLE, shown.getView().getVisibility());
    }
}
