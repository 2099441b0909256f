package com.lorvivan.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import com.lorvivan.mall.activity.LanguageActivity;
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
        AppRun.installProviders();
        System.out.println("Application: " + app.getClass().getName() + ", mall server stand-in at " + AppRun.server.address());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        for (int i = 1; screen != null && i <= 4; i++) {
            AppRun.waitFor(() -> false, 2000);
            File shot = AppRun.screenshot(screen, i + "-" + screen.getClass().getSimpleName());
            System.out.println("Screen " + i + ": " + screen.getClass().getName() + " -> " + shot.getAbsolutePath());
            if (screen instanceof LanguageActivity) {
                // first run: pick the first language, as a user would
                ListView list = screen.findViewById(R.id.language_list);
                list.performItemClick(list.getChildAt(0), 0, 0);
            }
            screen = AppRun.next(6000);
        }
    }
}
