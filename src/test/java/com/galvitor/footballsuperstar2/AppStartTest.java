package com.galvitor.footballsuperstar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvitor.footballsuperstar2.Activities.LoadActivity;
import com.galvitor.footballsuperstar2.Activities.MainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Job A1, and the README's start command: the launcher intent runs FSApp and LoadActivity, the
 * splash hands over to the main menu, and each screen is written to target/ as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherReachesMainMenu() throws Exception {
        GameDriver.freshProcess();
        android.content.Context app = ApplicationProvider.getApplicationContext();
        assertTrue(app instanceof FSApp);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoadActivity.class.getName(), launch.getComponent().getClassName());

        LoadActivity splash = Robolectric.buildActivity(LoadActivity.class, launch).setup().get();
        snapshot(splash, "start-1-splash");
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);

        // The first launch extracted every region of the data set.
        assertEquals(27, new File(com.galvitor.footballsuperstar2.Utils.FileHelper.getGameDataRegionFolder(splash)).list().length);

        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("New Game", ((TextView) menu.findViewById(R.id.btnNewGame)).getText().toString());
        assertEquals("Continue", ((TextView) menu.findViewById(R.id.btnContinue)).getText().toString());
        // No save yet: Continue is dimmed and disabled.
        assertTrue(!menu.findViewById(R.id.btnContinue).isEnabled());
        snapshot(menu, "start-2-main-menu");
        System.out.println("Reached screen: " + menu.getClass().getSimpleName());
    }

    /** Draws the activity's window into target/<name>.png. */
    static void snapshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
