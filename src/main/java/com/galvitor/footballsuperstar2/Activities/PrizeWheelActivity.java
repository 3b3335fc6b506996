/*
 * Runs a one-shot prize wheel. onCreate reads reputation and bonusPercent from the intent, builds
 * a shuffled prize list scaled by reputation, puts its first eight entries on the wheel and starts
 * an alternating overlay blink. Tapping spin picks a random section and rotates the wheel to it
 * over ten seconds, beeping as it turns. After a one-second pause the won prize appears on the
 * claim button, and any money bonus is counted up first. Tapping claim credits the money or
 * experience to the user manager and closes the activity. The prizes list and the wheel items
 * share index order, which is how a section number maps to a prize.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.spinwill.ui.SpinWillView1;
import com.example.spinwill.ui.adapters.WillItemUiAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.WillModel;
import com.galvitor.footballsuperstar2.Other.domain.Containers.PrizeContainer;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class PrizeWheelActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Delay before the second pre-spin blinker starts. 300 ms is half of the 600 ms repost period
     * of blinkRunnable1 and blinkRunnable2, so the two overlay images take turns evenly.
     */
    public final int ANIMATION_PRE_DELAY = 300;
    public final int ANIMATION_DELAY = 800;
    public final int BACKGROUND_TAG = 100000;
    public final float FULL_RORATION_DEG = 360.0f;

    public final float OVERLAY_ANIM_DURATION = 0.2f;
    public final float OVERLAY_ANIM_BREAK_DURATION = 2f;
    private float reputation;
    private float bonusPercent;
    private Handler blinkHandler1;
    private Handler blinkHandler2;
    private Runnable blinkRunnable;
    private Runnable blinkRunnable1;
    private Runnable blinkRunnable2;
    private TextView lblRewardBonus;
    /**
     * Assigned only when a spin finishes and cleared by resetWheel. btnClaim is made visible only
     * after it is assigned, so the claim handler finds it set.
     */
    PrizeContainer prizeWon;
    private FSButton btnClaim, btnSpin;
    private FrameLayout willContainer;
    private SpinWillView1 spinWillView1;
    private ImageView imgPrizeOverlay;


    public final String PRIZE_KEY_MONEY_SMALL = "MONEY_SMALL";
    public final String PRIZE_KEY_MONEY_MED = "MONEY_MED";
    public final String PRIZE_KEY_MONEY_LARGE = "MONEY_LARGE";
    public final String PRIZE_KEY_MONEY_X_LARGE = "MONEY_X_LARGE";
    public final String PRIZE_KEY_MONEY_HUGE = "MONEY_HUGE";
    public final String PRIZE_KEY_EXP = "SHARD_EXP";
    /**
     * Rotation magnitude, in degrees, at which the last tick beep played during a spin. It is
     * reset to 0 when a spin starts.
     */
    private int ticker = -1;
    int lastSectionTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_wheel);
        // Both extras default to 0 when absent. A bonusPercent of 0 skips the bonus count-up and
        // adds nothing on claim.
        reputation = this.getIntent().getFloatExtra("reputation", 0);
        bonusPercent = this.getIntent().getFloatExtra("bonusPercent", 0);
        blinkHandler1 = new Handler();
        blinkHandler2 = new Handler();
        mp = MediaPlayer.create(this, R.raw.wheeltick);
        // Used while spinning. It blinks the combined overlay 800 ms in and 800 ms back out, then
        // reposts every 1600 ms, so each cycle starts as the previous blink ends.
        blinkRunnable = new Runnable() {
            @Override
            public void run() {
                imgPrizeOverlay.setImageDrawable(getDrawable(R.drawable.prizewheeloverlayall));
                blinkElement(imgPrizeOverlay, 800);
                blinkHandler1.postDelayed(this, 1600);
            }
        };
        // This runnable and blinkRunnable2 each blink for 300 + 300 ms and repost every 600 ms on
        // separate handlers. They start 300 ms apart, so overlay0 and overlay1 alternate on the
        // same ImageView.
        blinkRunnable1 = new Runnable() {
            @Override
            public void run() {
                imgPrizeOverlay.setImageDrawable(getDrawable(R.drawable.prizewheeloverlay0));
                blinkElement(imgPrizeOverlay, 300);
                blinkHandler1.postDelayed(this, 600);
            }
        };
        blinkRunnable2 = new Runnable() {
            @Override
            public void run() {
                imgPrizeOverlay.setImageDrawable(getDrawable(R.drawable.prizewheeloverlay1));
                blinkElement(imgPrizeOverlay, 300);
                blinkHandler2.postDelayed(this, 600);
            }
        };

        willContainer = findViewById(R.id.willContainer);
        lblRewardBonus = findViewById(R.id.lblRewardBonus);
        btnClaim = findViewById(R.id.btnClaim);
        btnSpin = findViewById(R.id.btnSpin);
        imgPrizeOverlay = findViewById(R.id.imgPrizeOverlay);
        btnSpin.setText(LanguageHelper.get("PrizeWheel_Spin"));
        btnSpin.setOnClickListener(this);
        btnClaim.setOnClickListener(this);

        spinWillView1 = new SpinWillView1(this);
        // The container fills its parent with a 45 px inset and is pre-rotated to 247.5 degrees.
        // The spin rotates only spinWillView1 inside it, so this offset stays fixed.
        FrameLayout.LayoutParams margin = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        margin.gravity = Gravity.CENTER;
        margin.setMargins(45, 45, 45, 45);
        willContainer.setLayoutParams(margin);
        willContainer.setRotation(FULL_RORATION_DEG - 112.5f);
        willContainer.addView(spinWillView1);

        lblRewardBonus.setAlpha(0f);

        resetWheel();
        animateOverlayPreSpin();
    }

    public void startDisplayLink() {
    }

    public void stopDisplayLink() {
    }



    public void refresh(long milliseconds) {
        if (lastSectionTime != 0) {
            SoundPoolPlayer.playBeep(PrizeWheelActivity.this, 8);
            lastSectionTime = 0;
        }
    }

    /**
     * Rebuilds a fresh shuffled prize set, pushes it to the wheel and shows only the spin button.
     */
    public void resetWheel() {
        prizes = buildRewards();
        addRewardsToWheel();
        btnClaim.setVisibility(View.GONE);
        btnSpin.setVisibility(View.VISIBLE);
        prizeWon = null;
    }

    /**
     * Builds thirteen prizes, nine money and four experience, all derived from reputation, then
     * shuffles them. Money uses integer division before rounding: with a maximum of 1000 the tiers
     * start from 200, 250, 333, 500 and 1000. An exp reward of 15 gives 7 and 15. Only eight of
     * the thirteen reach the wheel, so a tier can be missing from a given wheel.
     */
    private ArrayList<PrizeContainer> buildRewards() {

        int maxMoneyReward = getMaxMoneyReward(reputation);
        int expReward = getExpReward(reputation);
        ArrayList<PrizeContainer> transRewards = new ArrayList<PrizeContainer>(
                Arrays.asList(
                        new PrizeContainer(PRIZE_KEY_MONEY_SMALL, Helper.roundMoney(maxMoneyReward / 5)),
                        new PrizeContainer(PRIZE_KEY_MONEY_SMALL, Helper.roundMoney(maxMoneyReward / 5)),
                        new PrizeContainer(PRIZE_KEY_MONEY_MED, Helper.roundMoney(maxMoneyReward / 4)),
                        new PrizeContainer(PRIZE_KEY_MONEY_MED, Helper.roundMoney(maxMoneyReward / 4)),
                        new PrizeContainer(PRIZE_KEY_MONEY_LARGE, Helper.roundMoney(maxMoneyReward / 3)),
                        new PrizeContainer(PRIZE_KEY_MONEY_LARGE, Helper.roundMoney(maxMoneyReward / 3)),
                        new PrizeContainer(PRIZE_KEY_MONEY_X_LARGE, Helper.roundMoney(maxMoneyReward / 2)),
                        new PrizeContainer(PRIZE_KEY_MONEY_X_LARGE, Helper.roundMoney(maxMoneyReward / 2)),
                        new PrizeContainer(PRIZE_KEY_MONEY_HUGE, Helper.roundMoney(maxMoneyReward)),
                        new PrizeContainer(PRIZE_KEY_EXP, expReward / 2, ""),
                        new PrizeContainer(PRIZE_KEY_EXP, expReward / 2, ""),
                        new PrizeContainer(PRIZE_KEY_EXP, expReward, ""),
                        new PrizeContainer(PRIZE_KEY_EXP, expReward, "")));
        Collections.shuffle(transRewards);

        return transRewards;
    }

    /**
     * Adds the first eight shuffled prizes to willData in list order, so wheel item i corresponds
     * to prizes.get(i), which the spin handler relies on. Each item has empty texts and only the
     * icon bitmap for its key.
     */
    public void addRewardsToWheel() {
        for (int i = 0; i < 8; i++) {
            PrizeContainer prize = this.prizes.get(i);
            willData.add(new WillModel("", "", drawableToBitmap(getImageForKey(prize.key))));
        }
        spinWillView1.setItems(willData);
        spinWillView1.setItemAdapter(new WillItemUiAdapter() {
            @Override
            public String getRewardText(Object item) {
                return ((WillModel) item).rewardTxt;
            }

            @Override
            public String getOverlayText(Object item) {
                return ((WillModel) item).overlayTxt;
            }

            @Override
            public Bitmap getRewardBitmap(Object item) {
                return ((WillModel) item).bitmap;
            }
        });

    }

    /**
     * Maps a prize key to its icon. Any key other than the six constants yields null.
     */
    private Drawable getImageForKey(String key) {
        Drawable img = null;
        if (key.equals(PRIZE_KEY_MONEY_SMALL)) {
            img = getDrawable(R.drawable.coinssmall);
        } else if (key.equals(PRIZE_KEY_MONEY_MED)) {
            img = getDrawable(R.drawable.coinsavg);
        } else if (key.equals(PRIZE_KEY_MONEY_LARGE)) {
            img = getDrawable(R.drawable.coinslarge);
        } else if (key.equals(PRIZE_KEY_MONEY_X_LARGE)) {
            img = getDrawable(R.drawable.treasurechestmedium);
        } else if (key.equals(PRIZE_KEY_MONEY_HUGE)) {
            img = getDrawable(R.drawable.treasurechestlarge);
        } else if (key.equals(PRIZE_KEY_EXP)) {
            img = getDrawable(R.drawable.rewardexp);
        }
        return img;
    }

    public void animateOverlayPreSpin() {

        blinkHandler1.postDelayed(blinkRunnable1, 0);
        blinkHandler2.postDelayed(blinkRunnable2, ANIMATION_PRE_DELAY);
    }

    /**
     * Fades the view in over duration ms and, with one REVERSE repeat, back out, so a call lasts
     * twice the duration and ends at alpha 0. setAutoCancel lets a new alpha animator on the same
     * view cancel one still running, which matters because every blink targets imgPrizeOverlay.
     */
    private void blinkElement(View view, long duration) {
        ObjectAnimator in = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1f);
        in.setDuration(duration);
        in.setAutoCancel(true);
        in.setRepeatMode(Animation.REVERSE);
        in.setRepeatCount(1);
        in.setInterpolator(new DecelerateInterpolator());
        in.start();
    }

    /**
     * Removes both pre-spin callbacks so they stop reposting themselves, then starts the single
     * full-overlay blink.
     */
    public void animateOverlaySpin() {
        blinkHandler1.removeCallbacks(blinkRunnable1);
        blinkHandler2.removeCallbacks(blinkRunnable2);
        blinkHandler1.postDelayed(blinkRunnable, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes all three self-reposting runnables so they stop looping once the activity stops.
        blinkHandler1.removeCallbacks(blinkRunnable1);
        blinkHandler2.removeCallbacks(blinkRunnable2);
        blinkHandler1.removeCallbacks(blinkRunnable);
    }

    /**
     * Passes reputation to HelperMaths.map with source range 0 to MAX_REPUTATION_LEVEL and target
     * range 1000 to 50000. It then keeps two significant digits via
     * Helper.roundDownToMostSignificantDigits before narrowing to int.
     */
    private int getMaxMoneyReward(float reputation) {

        double roundedMoney = HelperMaths.map(reputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 1000, 50000);

        return (int) Helper.roundDownToMostSignificantDigits((long) roundedMoney, 2);
    }

    /**
     * Same mapping as the money reward but with target range 10 to 200, truncated to int.
     */
    private int getExpReward(float reputation) {

        return (int) HelperMaths.map(reputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 10, 200);
    }

    /**
     * The label fades in over 500 ms. When that ends, it fades out over 1000 ms while sliding
     * down, and the claim text counts up for 1000 ms. For value 2000 and bonusPercent 0.25 the
     * text runs from 2000 to 2500, matching what the claim handler pays.
     */
    public void animBonusReward(int value, float bonusPercent) {
        final int percentageReward = Math.round(GameGlobals.MAX_PERCENTAGE * bonusPercent);

        lblRewardBonus.setText(LanguageHelper.get("PrizeWheel_Bonus") + ": " + percentageReward + "%");
        ObjectAnimator in = ObjectAnimator.ofFloat(lblRewardBonus, "alpha", 0.0f, 1f);
        in.setDuration(500);
        in.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                ObjectAnimator out = ObjectAnimator.ofFloat(lblRewardBonus, "alpha", 1f, 0.0f);
                out.setDuration(1000);
                out.start();

                Animation slide = AnimationUtils.loadAnimation(PrizeWheelActivity.this, R.anim.bonus_slide_down);
                slide.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Claim was made unclickable before the bonus started. It becomes
                        // clickable again only when this slide finishes.
                        btnClaim.setClickable(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                lblRewardBonus.startAnimation(slide);

                int from = value;
                // The bonus share is truncated before adding, e.g. 333 * 0.1 = 33.3 adds 33.
                int to = value + (int) (value * bonusPercent);
                ValueAnimator counter = ValueAnimator.ofInt(from, to);
                counter.addUpdateListener(animation1 -> {
                    int newVal = Integer.parseInt(counter.getAnimatedValue().toString());
                    btnClaim.setText("" + Helper.commasToMoney(newVal));
                });
                counter.setDuration(1000).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        in.start();
    }

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable holding one. Otherwise it
     * draws the drawable into a new ARGB_8888 bitmap of its intrinsic size. Drawables without an
     * intrinsic size, such as a ColorDrawable reporting -1, get a 1x1 bitmap. Drawing resets the
     * passed drawable's bounds to the bitmap size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        // If it's already a BitmapDrawable, return the bitmap
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        // Create a bitmap with the drawable's intrinsic width and height
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            // Single color bitmap will be created of 1x1 pixel
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888
            );
        }

        // Draw the drawable onto the bitmap
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    MediaPlayer mp;
    /**
     * Holds all thirteen shuffled prizes. Only indices 0 to 7 are on the wheel and can be won.
     */
    ArrayList<PrizeContainer> prizes;
    private ArrayList<WillModel> willData = new ArrayList<>();


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // The spin button is hidden at once, so it cannot start a second spin.
            case R.id.btnSpin:
                btnSpin.setVisibility(View.GONE);
                animateOverlaySpin();
                startDisplayLink();
                ticker = 0;
                mp.setLooping(false);

                // Both pivot coordinates use the measured height, putting the rotation centre at
                // (height/2, height/2).
                int size = spinWillView1.getMeasuredHeight();
                // The winning section is fixed before the animation, with 45 degrees per section.
                // For section 3 the target is 6 * 360 + 3 * 45 = 2295, so the wheel turns from 0
                // to -2295: six full turns plus 135 degrees.
                final int section = HelperMaths.randomInt(0, 7);
                final int degSpins = 6 * 360;
                int degFinal = degSpins + (45 * section);
                ObjectAnimator spinTheWheel;

                // Negative rotation turns the view counterclockwise. The interpolator starts and
                // ends the 10-second spin slowly.
                spinTheWheel = ObjectAnimator.ofFloat(spinWillView1, "rotation", new float[]{ 0f, -degFinal });
                spinTheWheel.setDuration(10000);
                spinWillView1.setPivotX(size / 2);
                spinWillView1.setPivotY(size / 2);

                spinTheWheel.setInterpolator(new AccelerateDecelerateInterpolator());
                spinTheWheel.addUpdateListener(animation -> {
                    // Beeps each time the wheel has turned at least 50 more degrees since the last
                    // beep. Because ticker was reset to 0 above, the first beep comes at about 50
                    // degrees.
                    int lastSectionTime = (int) Math.abs((float)animation.getAnimatedValue());
                    if (lastSectionTime - ticker >= 50) {
                        ticker = lastSectionTime;
                        SoundPoolPlayer.playBeep(PrizeWheelActivity.this, 8);
                    }
                });
                spinTheWheel.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        SoundPoolPlayer.playBeep(PrizeWheelActivity.this, 8);
                        // After a one-second pause, the prize at the chosen section index is read
                        // and shown on btnClaim, with icon and text differing for money and
                        // experience.
                        new Handler().postDelayed(() -> {
                            stopDisplayLink();
                            prizeWon = prizes.get(section);
                            btnClaim.setIcon(getImageForKey(prizeWon.key));
                            boolean needToAnimate = false;
                            if (prizeWon.isMoneyReward()) {
                                SoundPoolPlayer.playBeep(PrizeWheelActivity.this, 5);
                                btnClaim.setText(Helper.commasToMoney(prizeWon.money));
                                // Only money prizes get the bonus count-up, and only when
                                // bonusPercent is positive.
                                if (bonusPercent > 0) {
                                    needToAnimate = true;
                                }
                            } else if (prizeWon.isExpReward()) {
                                SoundPoolPlayer.playBeep(PrizeWheelActivity.this, 6);
                                btnClaim.setText(LanguageHelper.get("MiscExpShort") + " x" + prizeWon.exp);
                            }
                            btnClaim.setVisibility(View.VISIBLE);

                            // While the bonus animates, the claim button is visible but
                            // unclickable. animBonusReward re-enables it when its slide ends.
                            if (needToAnimate) {
                                btnClaim.setClickable(false);
                                animBonusReward(prizeWon.money, bonusPercent);
                            } else {
                                btnClaim.setClickable(true);
                            }
                        }, 1000);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });


                spinTheWheel.start();
                break;

            case R.id.btnClaim:
                // Money claims pay the prize plus its bonus share, truncated to int, so 2000 with
                // 0.25 pays 2500. The amount is logged as an hourly-rewards finance entry, and the
                // count and currency stats are incremented.
                if (prizeWon.isMoneyReward()) {
                    int moneyGain = (int) (prizeWon.money + prizeWon.money * bonusPercent);
                    FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_HOURLY_REWARDS, (long) moneyGain);
                    FSApp.userManager.userStats.incInt(GameGlobals.STATS_GAME_HOURLY_REWARDS, 1);
                    FSApp.userManager.userStats.incCurrency(GameGlobals.STATS_FINANCE_HOURLY_REWARDS, (long) moneyGain);
                } else if (prizeWon.isExpReward()) {
                    FSApp.userManager.userPlayer.addExp(prizeWon.exp);
                }
                // Every claim closes the activity. A prize that is neither money nor experience
                // closes it with nothing credited.
                finish();
                break;
        }
    }
}
