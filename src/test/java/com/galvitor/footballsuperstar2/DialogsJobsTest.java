/*
 * Robolectric tests for the game's shared dialog classes and for the avatar drawn on the hub. Each
 * dialog is built over the main menu, shown through open, which checks its message and renders it
 * over the menu to a PNG, then answered through a button. Every handler call is appended to
 * answers, so one list checks the order of all callbacks. The avatar test compares each face
 * layer's bitmap with the drawable the player's avatar indices select.
 */
package com.galvitor.footballsuperstar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.footballsuperstar2.Activities.MainMenuActivity;
import com.galvitor.footballsuperstar2.Activities.MessageActivity;
import com.galvitor.footballsuperstar2.Interfaces.AlertEditResultHandler;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Interfaces.PositionResultHandler;
import com.galvitor.footballsuperstar2.Models.AvatarContainer;
import com.galvitor.footballsuperstar2.Utils.FSAlertDialog;
import com.galvitor.footballsuperstar2.Utils.FSAvatarView;
import com.galvitor.footballsuperstar2.Utils.FSDownloadProgressBar;
import com.galvitor.footballsuperstar2.Utils.FSHorizontalImageDialog;
import com.galvitor.footballsuperstar2.Utils.FSImageQuestionDialog;
import com.galvitor.footballsuperstar2.Utils.FSInfoDialog;
import com.galvitor.footballsuperstar2.Utils.FSPopupEditDialog;
import com.galvitor.footballsuperstar2.Utils.FSPositionDialog;
import com.galvitor.footballsuperstar2.Utils.FSProgressIndicator;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The shared dialogs open from an activity with their message shown and hand the answer
 * to their handler; the hub draws the created player's avatar. Each is drawn to target/ as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogsJobsTest {

    /**
     * The same full-screen translucent theme is passed to every dialog.
     */
    private static final int THEME = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;

    /** Records every answer a dialog hands back, e.g. "yes", "no", "yes:Kai", "DC". */
    private final List<String> answers = new ArrayList<>();

    private final AlertResultHandler alert = new AlertResultHandler() {
        @Override public void onYes() { answers.add("yes"); }
        @Override public void onNo() { answers.add("no"); }
    };

    @Test
    public void sharedDialogsOpenAndAnswer() throws Exception {
        // Each dialog is built as its callers build it, over the main menu reached from the launcher.
        MainMenuActivity menu = GameDriver.startToMenu();
        String msg = LanguageHelper.get("MainMenu_NewGameWarn");

        // The true flag gives the alert two buttons; with false, No is hidden and only Yes
        // answers.
        Dialog d = open(menu, new FSAlertDialog(menu, msg, true, THEME, alert), "alert", msg);
        answer(d, R.id.btn_no);
        d = open(menu, new FSAlertDialog(menu, msg, false, THEME, alert), "alert-ok", msg);
        assertFalse(d.findViewById(R.id.btn_no).isShown());
        answer(d, R.id.btn_yes);

        d = open(menu, new FSInfoDialog(menu, msg, THEME, alert), "info", msg);
        answer(d, R.id.rlContent);

        d = open(menu, new FSHorizontalImageDialog(menu, msg, menu.getDrawable(R.drawable.money), true,
                THEME, alert), "horizontal-image", msg);
        answer(d, R.id.btn_yes);

        d = open(menu, new FSImageQuestionDialog(menu, msg, menu.getDrawable(R.drawable.money), true,
                THEME, alert), "image-question", msg);
        answer(d, R.id.btn_no);

        // No message is checked here because the progress label shows a localized downloading text
        // rather than the empty message.
        d = open(menu, new FSDownloadProgressBar(menu, "", true, THEME, alert), "download", null);
        assertEquals(LanguageHelper.get("MicsDownloading"),
                ((TextView) d.findViewById(R.id.lblProgress)).getText().toString());
        ((FSDownloadProgressBar) d).updateProgress(500);
        answer(d, R.id.btn_no);
        // One entry per dialog in the order answered: No on the alert, Yes on the OK alert, the
        // info panel, Yes on the horizontal image, then No on the image question and on the
        // download.
        assertEquals(List.of("no", "yes", "yes", "yes", "no", "no"), answers);

        // The edit dialog keeps itself open on empty text and hands back what was typed.
        d = open(menu, new FSPopupEditDialog(menu, "Sam Striker", true, THEME, new AlertEditResultHandler() {
            @Override public void onYes(String result) { answers.add("yes:" + result); }
            @Override public void onNo() { answers.add("no"); }
        }), "edit", null);
        EditText edit = d.findViewById(R.id.text_dialog);
        assertEquals("Sam Striker", edit.getText().toString());
        edit.setText("");
        // tap is used rather than answer, since the dialog is expected to stay open.
        tap(d, R.id.btn_yes);
        assertTrue(d.isShowing());
        // Six entries means empty text gave no callback at all.
        assertEquals(6, answers.size()); // no answer for empty text
        edit.setText("Kai");
        answer(d, R.id.btn_yes);
        assertEquals("yes:Kai", answers.get(answers.size() - 1));

        // Without GK/MG/None only the outfield positions are offered.
        d = open(menu, new FSPositionDialog(menu, false, false, false, THEME, new PositionResultHandler() {
            @Override public void onPositionSelected(String label, FootyRole pos) { answers.add(pos.name()); }
        }), "position", null);
        assertFalse(d.findViewById(R.id.imgGK).isShown());
        assertFalse(d.findViewById(R.id.imgNone).isShown());
        answer(d, R.id.imgDC);
        assertEquals("DC", answers.get(answers.size() - 1));

        // The waiting overlay can't be cancelled with Back.
        d = open(menu, new FSProgressIndicator(menu, THEME), "progress", null);
        d.onBackPressed();
        assertTrue(d.isShowing());
        // The overlay refuses Back, so it is dismissed directly to end the test.
        d.dismiss();
    }

    @Test
    public void hubDrawsTheCreatedPlayersAvatar() throws Exception {
        MessageActivity hub = GameDriver.newGameToHub();
        FSAvatarView avatar = hub.findViewById(R.id.avatarView);
        assertTrue(avatar.isShown());
        AvatarContainer a = FSApp.userManager.userPlayer.avatar;
        // Hair, eyebrows and facial hair are indexed [colour][type]; skin and eyes by one index.
        assertLayer(hub, avatar, R.id.imageFace, FSAvatarView.getSkinResources()[a.curSkin]);
        assertLayer(hub, avatar, R.id.imageHair, FSAvatarView.getHairResources()[a.curHairColor][a.curHairType]);
        assertLayer(hub, avatar, R.id.imageEye, FSAvatarView.getEyesResources()[a.curEye]);
        assertLayer(hub, avatar, R.id.imageEyeBrow,
                FSAvatarView.getEyeBrowResources()[a.curEyeBrowColor][a.curEyeBrowType]);
        assertLayer(hub, avatar, R.id.imagemustache,
                FSAvatarView.getFacialHairResources()[a.curMustechColor][a.curMustechType]);
        AppStartTest.snapshot(hub, "dialogs-hub-avatar");
        // The avatar view is drawn into a bitmap of its own size, then scaled to 384 × 384 without
        // filtering.
        Bitmap face = Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888);
        avatar.draw(new Canvas(face));
        write(Bitmap.createScaledBitmap(face, 384, 384, false), "dialogs-avatar");
    }

    /** The layer shows the same picture as the drawable the player's avatar indices pick. */
    private static void assertLayer(Activity activity, View avatar, int layerId, int drawableId) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) avatar.findViewById(layerId)).getDrawable()).getBitmap();
        Bitmap expected = ((BitmapDrawable) activity.getDrawable(drawableId)).getBitmap();
        // sameAs compares size, config and pixels. The drawable's entry name is the failure
        // message.
        assertTrue(activity.getResources().getResourceEntryName(drawableId), shown.sameAs(expected));
    }

    /** Shows the dialog over the activity, checks its message and writes both to a PNG. */
    private static Dialog open(Activity activity, Dialog dialog, String name, String message) throws Exception {
        // The dialog is shown and the queue idled for 300 ms before it is checked.
        dialog.show();
        GameDriver.idle(300);
        assertTrue(dialog.isShowing());
        if (message != null) {
            TextView text = dialog.findViewById(R.id.text_dialog);
            assertTrue(text.isShown());
            assertEquals(message, text.getText().toString());
        }
        // A fixed 1080 × 1920 canvas; the activity and dialog roots are measured at exactly that
        // size and drawn in turn, so the dialog lands on top.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : new View[] {activity.getWindow().getDecorView(), dialog.getWindow().getDecorView()}) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            root.draw(canvas);
        }
        write(bitmap, "dialogs-" + name);
        return dialog;
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        GameDriver.idle(300);
    }

    /** Taps a button that answers the dialog, which then closes. */
    private static void answer(Dialog dialog, int id) {
        tap(dialog, id);
        // Answering must close the dialog; only the edit dialog's tap on empty text leaves it
        // open.
        assertFalse(dialog.isShowing());
    }

    private static void write(Bitmap bitmap, String name) throws Exception {
        // The folder is relative to the working directory and is created if missing.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
