package com.galvitor.footballsuperstar2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.galvitor.footballsuperstar2.Activities.CreateCharacterActivity;
import com.galvitor.footballsuperstar2.Activities.IntroActivity;
import com.galvitor.footballsuperstar2.Activities.LoadActivity;
import com.galvitor.footballsuperstar2.Activities.MainMenuActivity;
import com.galvitor.footballsuperstar2.Activities.MessageActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.TimeUnit;

/**
 * Drives the app as a player would, from the launcher: splash, main menu, new game, intro,
 * character creation with its pickers, and on to the season hub.
 */
public class GameDriver {

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Starts the activity that the given one started last, and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(50);
    }

    /** Taps row {@code position} of a RecyclerView. */
    public static void clickRow(Activity activity, int recyclerId, int position) {
        RecyclerView rv = activity.findViewById(recyclerId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(50);
    }

    /** Runs a picker started for a result by {@code caller}: picks, then hands its result back. */
    public static <T extends Activity> void pick(Activity caller, Class<T> picker, PickAction<T> action) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(picker.getName(), request.intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(picker, request.intent).setup().get();
        action.pick(activity);
        shadowOf(caller).receiveResult(request.intent, shadowOf(activity).getResultCode(),
                shadowOf(activity).getResultIntent());
        idle(50);
    }

    public interface PickAction<T> {
        void pick(T activity);
    }

    /**
     * Robolectric keeps static fields from one test to the next in the same JVM, while each test
     * gets a fresh install (empty preferences): the app's singletons are dropped here, as a new
     * process would start without them.
     */
    public static void freshProcess() {
        try {
            for (String[] field : new String[][] {
                    {"com.galvitor.footballsuperstar2.Utils.FSDB", "instance"},
                    {"com.galvitor.footballsuperstar2.Other.domain.Career.HallOfFameHandler", "single_instance"},
                    {"com.galvitor.footballsuperstar2.Other.domain.Career.CareerAbilityHandler", "single_instance"}}) {
                java.lang.reflect.Field f = Class.forName(field[0]).getDeclaredField(field[1]);
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Launcher intent to the main menu, as a fresh install in a new process. */
    public static MainMenuActivity startToMenu() {
        freshProcess();
        Context app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LoadActivity splash = Robolectric.buildActivity(LoadActivity.class, launch).setup().get();
        idle(2100);
        MainMenuActivity menu = next(splash, MainMenuActivity.class);
        idle(500);
        return menu;
    }

    /** Main menu → New Game → intro → a created character (an attacker) → the hub. */
    public static MessageActivity newGameToHub() {
        MainMenuActivity menu = startToMenu();
        click(menu, R.id.btnNewGame);
        IntroActivity intro = next(menu, IntroActivity.class);
        click(intro, R.id.btnNext);
        CreateCharacterActivity create = next(intro, CreateCharacterActivity.class);
        fillCharacter(create);
        click(create, R.id.btnNext);
        idle(2100);
        return next(create, MessageActivity.class);
    }

    /** Fills every field of the character form, through its own pickers and dialog. */
    public static void fillCharacter(CreateCharacterActivity create) {
        ((EditText) create.findViewById(R.id.etFirstname)).setText("Sam");
        ((EditText) create.findViewById(R.id.etSurname)).setText("Striker");
        click(create, R.id.btnNation);
        pick(create, com.galvitor.footballsuperstar2.Activities.NationalitySelectActivity.class,
                a -> clickRow(a, R.id.rvNationality, 0));
        click(create, R.id.btnPosition);
        Dialog positions = ShadowDialog.getLatestDialog();
        positions.findViewById(R.id.imgAT).performClick();
        idle(50);
        click(create, R.id.btnFavTeam);
        pick(create, com.galvitor.footballsuperstar2.Activities.RegionSelectActivity.class,
                a -> clickRow(a, R.id.rvTeams, 0));
        click(create, R.id.btnAbility);
        pick(create, com.galvitor.footballsuperstar2.Activities.AbilitySelectActivity.class, a -> {
            // Taps rows until the counter "n / max" is full; taps past the limit are refused.
            RecyclerView rv = a.findViewById(R.id.rvAblity);
            for (int i = 0; i < Math.min(10, rv.getAdapter().getItemCount()); i++) {
                clickRow(a, R.id.rvAblity, i);
            }
            click(a, R.id.btnNext);
        });
    }
}
