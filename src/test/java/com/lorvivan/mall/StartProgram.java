package com.lorvivan.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvivan.mall.activity.LanguageActivity;
import com.lorvivan.mall.activity.MainActivity;
import com.lorvivan.mall.activity.WelcomeActivity;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: the mall server stand-in on this machine, then the app under Robolectric as
 * its host: the manifest's Application and LAUNCHER activity, going on by itself as on a phone.
 * Writes a screenshot of each screen reached to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Providers are installed first because the SDKs they initialise are used from the first
        // screen on.
        AppRun.installProviders();
        System.out.println("Application: " + app.getClass().getName() + ", mall server stand-in at " + AppRun.server.address());
        // Null if the manifest has no LAUNCHER activity; the next line would then fail.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // At most four screens are followed. The loop also stops when a screen starts no activity
        // of this app within 6 seconds.
        for (int i = 1; screen != null && i <= 4; i++) {
            Activity current = screen;
            // The screenshot is taken only after the screen has drawn the server's answer.
            if (!AppRun.waitFor(() -> shown(current), 6000)) {
                throw new AssertionError(screen.getClass().getName() + " did not show its own answer");
            }
            File shot = AppRun.screenshot(screen, i + "-" + screen.getClass().getSimpleName());
            System.out.println("Screen " + i + ": " + screen.getClass().getName() + " -> " + shot.getAbsolutePath());
            if (screen instanceof LanguageActivity) {
                // first run: pick the first language, as a user would
                ListView list = screen.findViewById(R.id.language_list);
                // The rows exist here because shown() has already waited for them.
                list.performItemClick(list.getChildAt(0), 0, 0);
            }
            screen = AppRun.next(6000);
        }
    }

    /** Whether the screen shows its own answer: the splash its served advert, the language list its rows, the main screen its home sections. */
    private static boolean shown(Activity screen) {
        if (screen instanceof WelcomeActivity) {
            return screen.findViewById(R.id.welcome_skip).getVisibility() == View.VISIBLE;
        }
        if (screen instanceof LanguageActivity) {
            return ((ListView) screen.findViewById(R.id.language_list)).getChildCount() > 0;
        }
        if (screen instanceof MainActivity) {
            RecyclerView home = screen.findViewById(R.id.home_group_display);
            return home.getAdapter() != null && home.getAdapter().getItemCount() > 0;
        }
        // Screens not listed count as shown at once.
        return true;
    }
}
