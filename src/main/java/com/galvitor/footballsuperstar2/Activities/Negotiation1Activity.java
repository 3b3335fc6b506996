/*
 * Runs a timed wage negotiation. The player drags the right hand toward a computer-driven left
 * hand, and the deal ends when the hands overlap or the clock reaches zero. A Handler loop ticks
 * every 50 ms to count down the timer and refresh the labels. Every twentieth tick it calls
 * refreshHand, which animates the left hand forward or back on alternate seconds and checks for
 * agreement. The wage is read from the centre of the gap between the hands through the DealPackage
 * built in resetDeal, so resetDeal must run before the loop starts. The shared stopAllAnimation
 * flag blocks both dragging and hand animation whenever no deal is live.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.Models.UserPlayer;
import com.galvitor.footballsuperstar2.Other.domain.Contract.ContractOffer;
import com.galvitor.footballsuperstar2.Other.domain.Negotiation.DealPackage;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatEntryInt;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.GlobalTemp;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

public class Negotiation1Activity extends BaseActivity {
    private RelativeLayout rootView;
    private TextView lblTime;
    private ImageView ctrlReset;
    private ImageView viewAgent1;
    private ImageView imgTeamLogo;
    private TextView lblLeft;
    private TextView lblRight;
    private ImageView imgLeftHand;
    private ImageView imgRightHand;
    private ImageView imgHandshake;
    private ProgressBar timerBAr;

    private LinearLayout llAmtMarker;
    private TextView lblAmtMarker;
    private View AmtAnimator;

    /**
     * Seconds left at which the deal counts as nearly over: the bar turns red below this value,
     * and warning beeps play at or below it.
     */
    final float DEAL_TIME_HIGHLIGHT = 5;

    private Handler handler = new Handler();
    private Runnable runnable;

    /**
     * Seconds left in the current deal, reduced by 0.05 on each tick and clamped at zero by
     * refreshHUD.
     */
    float dealTimeRemaining;
    /**
     * Whole second at which the last warning beep played, so at most one beep sounds per displayed
     * second.
     */
    int lastSoundTime;
    /**
     * Toggled on every refreshHand call, so the computer hand animates only on alternate seconds.
     */
    private boolean need2MoveCpuHand = true;
    private ValueAnimator animator;
    /**
     * Left-hand start margin in dp (multiplied by density when applied), kept as the target of the
     * most recent step.
     */
    private float currentMargin = 0;
    private float stepX = 0;
    /**
     * Number of steps the computer hand has taken. While it is 1, refreshHand forces the next step
     * forward.
     */
    private int stepCnt = 1;
    /**
     * When true, drag events and animator frames leave the hands untouched. Only resetDeal clears
     * it.
     */
    private boolean stopAllAnimation = true;

    String backgroundImg;

    int totalTime;

    float estimateOffset;

    boolean showEstimate;

    UserPlayer player;
    ContractOffer contractOffer;

    DealPackage dealPackage;

    /**
     * Makes the estimate spring animation start only once, even though the layout listener fires
     * after every layout pass.
     */
    private boolean isAmtAnimated = false;

    private String background;

    private ActivityResultLauncher<Intent> sigActivityResultLauncher;

    private int runCounter = 20; // 1000ms / 20 = 50ms

    /**
     * Tells onStart whether the tick loop should be reposted after the activity returns to the
     * foreground.
     */
    private boolean displayLinkActive = false;

    /**
     * Offset between the hand's x and the finger's raw x at touch-down, so the hand keeps its grab
     * point while dragged.
     */
    private float dX;

    @Override
    public boolean isSaveOnBackground() {
        return false;
    }

    @Override
    public boolean isResetOnForeground() {
        return !GameFactory.isOkToSave();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When saving is not allowed, onCreate returns before setting a layout.
        // isResetOnForeground also returns true in this same case.
        if(!GameFactory.isOkToSave()) {
            return;
        }

        setContentView(R.layout.activity_negotiation1);

        background = getIntent().getStringExtra("background");

        background = getIntent().getStringExtra("background");
        contractOffer = GlobalTemp.contractOffer;
        // The extra arrives as a float and is truncated to whole seconds, so 12.7 becomes 12.
        totalTime = (int)getIntent().getFloatExtra("totalTime",0);
        showEstimate = getIntent().getBooleanExtra("showEstimate",false);

        player = FSApp.userManager.userPlayer;

        AmtAnimator = findViewById(R.id.AmtAnimator);
        llAmtMarker = findViewById(R.id.llAmtMarker);
        rootView = findViewById(R.id.rootView);
        lblTime = findViewById(R.id.lblTime);
        ctrlReset = findViewById(R.id.ctrlReset);
        viewAgent1 = findViewById(R.id.viewAgent1);
        imgTeamLogo = findViewById(R.id.imgTeamLogo);
        lblLeft = findViewById(R.id.lblLeft);
        lblRight = findViewById(R.id.lblRight);
        imgLeftHand = findViewById(R.id.imgLeftHand);
        imgRightHand = findViewById(R.id.imgRightHand);
        imgHandshake = findViewById(R.id.imgHandshake);
        lblAmtMarker = findViewById(R.id.lblAmtMarker);
        timerBAr = findViewById(R.id.timerBAr);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float pxWidth = metrics.widthPixels;
        float dpWidth = pxWidth / metrics.density;

        // One fifteenth of the screen width in dp. For example, 1080 px at density 3 gives 360 dp,
        // so the step is 24.
        stepX = dpWidth / 15f;
        imgLeftHand.setX(stepX);

        imgRightHand.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dX = v.getX() - event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Dragging has an effect only while a deal is live, and stops once a handshake
                    // or the end of the deal sets stopAllAnimation.
                    if (!stopAllAnimation) {
                        float newRightHandX = event.getRawX() + dX;

                        // Ensure the new position for imgRightHand does not go below 0
                        if (newRightHandX < 0) {
                            newRightHandX = 0;
                        }

                        // Ensure the new position for imgRightHand does not exceed 1.5 times its width
                        if (newRightHandX > v.getWidth() + v.getWidth() / 2) {
                            newRightHandX = v.getWidth() + v.getWidth() / 2;
                        }

                        // The move is applied only if more than 120 dp remains to the right screen
                        // edge. At 1080 px and density 3, x must stay below 720, otherwise the
                        // hand keeps its last position.
                        float rightScreenEdge = metrics.widthPixels - newRightHandX;
                        if (rightScreenEdge > 120 * metrics.density) {
                            v.setX(newRightHandX);
                        }
                        // Runs on every move event, even when the position was not applied, so the
                        // marker and overlap check stay current.
                        showHandShake();
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });


        // The estimate view starts 800 dp off-screen to the left, and the spring below slides it
        // in.
        AmtAnimator.setX(-800 * metrics.density);

// Add OnGlobalLayoutListener to rootView
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            imgLeftHand.getGlobalVisibleRect(rect);
            Rect rect2 = new Rect();
            imgRightHand.getGlobalVisibleRect(rect2);

            // Midpoint of the gap minus 50 dp. For example, with the left edge at 300, the right
            // edge at 700 and density 2, the result is 300 + 200 - 100 = 400.
            float newX = rect.right + (rect2.left - rect.right) / 2 - 50 * metrics.density;

            llAmtMarker.setX(newX);
            if(!isAmtAnimated && showEstimate) {
                isAmtAnimated = true;
                // The spring settles just right of the left hand, offset by a random 5 to 10 dp
                // taken from HelperMaths.randomInt.
                SpringAnimation anim = new SpringAnimation(AmtAnimator, SpringAnimation.TRANSLATION_X, rect.right + HelperMaths.randomInt(5,10) * metrics.density);
                anim.start();
            }
        });

        ctrlReset.setOnClickListener(v -> btnResetPressed());

        DrawableCompat.setTint(timerBAr.getProgressDrawable(), getColor(R.color.NEG_COLOUR_ABILITY_PROGRESS_RIM));


        // initialize the runnable
        runnable = new Runnable() {
            @Override
            public void run() {
                // The next tick is posted first, so a stopDisplayLink during this tick (the deal
                // ending) removes it and the loop stops.
                handler.postDelayed(this, 50);

                // Each tick subtracts 0.05 s in refreshHUD, so 20 ticks add up to one second of
                // deal time.
                runCounter--;

                refreshHUD(0.05f);

                // Check if 1 second has passed
                if (runCounter <= 0) {
                    refreshHand();
                    runCounter = 20; // Reset the counter back to 20 for the next run
                }
            }
        };

        // Compute the imgTeamLogo position
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imgTeamLogo.getLayoutParams();
        // Twenty percent of the screen height. For example, 2000 px gives 400, and the logo's top
        // margin becomes 400 minus 24 dp.
        int centerY = (int) (metrics.heightPixels * 0.8 / 4);

        layoutParams.topMargin = centerY - (int) (24 * metrics.density);

        // Set the current start point for imgLeftHand
        currentMargin = stepX - 1000f + 60f;

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) imgLeftHand.getLayoutParams();
        layoutParams2.setMarginStart((int)(currentMargin * metrics.density));

        imgLeftHand.setLayoutParams(layoutParams2);



        // Any result from an activity started through this launcher finishes this one.
        sigActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> this.finish());

        rootView.setBackground(ResourceUtil.getDrawable(this, background));


        if(GameGlobals.DEBUG_MODE) {
            lblLeft.setVisibility(View.VISIBLE);
            lblRight.setVisibility(View.VISIBLE);
            ctrlReset.setVisibility(View.VISIBLE);
        } else {
            lblLeft.setVisibility(View.GONE);
            lblRight.setVisibility(View.GONE);
            ctrlReset.setVisibility(View.GONE);
        }

        // On first visit the help panel is shown and the deal starts only from onYes. onNo starts
        // no deal.
        if(!hasShownHelpPanel(GameGlobals.HELP_POPUP_NEGOTIATION)) {
            SoundPoolPlayer.playBeep(this, 0);
            // The loop is not running yet at this point, but this sets stopAllAnimation, so the
            // right hand ignores drags until resetDeal.
            stopDisplayLink();
            displayHelpPanel(GameGlobals.HELP_POPUP_NEGOTIATION, new AlertResultHandler() {
                @Override
                public void onYes() {
                    resetDeal();
                    tvShowTeamDemands();
                    if (showEstimate) {
                        showEstimateIfEnabled();
                    }
                }

                @Override
                public void onNo() {  }
            });
        } else {
            resetDeal();
            tvShowTeamDemands();
            if(showEstimate) {
                showEstimateIfEnabled();
            }
        }
    }

    /**
     * Recentres the amount marker and checks for a handshake. It uses the same 30 px overlap
     * threshold as isAgreementReached, then locks the right hand, stops animation and places the
     * handshake 115 dp left of the left hand's right edge.
     */
    private void showHandShake() {
        Rect rect = new Rect();
        imgLeftHand.getGlobalVisibleRect(rect);
        Rect rect2 = new Rect();
        imgRightHand.getGlobalVisibleRect(rect2);

        float newX = rect.right + (rect2.left - rect.right) / 2 - 50 * getResources().getDisplayMetrics().density;

        llAmtMarker.setX(newX);
        if ((rect.right - rect2.left) > 30) {
            imgRightHand.setEnabled(false);
            stopAllAnimation = true;
            imgHandshake.setVisibility(View.VISIBLE);
            imgHandshake.setX(rect.right - 115 * getResources().getDisplayMetrics().density);
        }
    }

    /**
     * Fills the bar, where 1000 is the full value matching the scale in updateProgressBar, and
     * posts the first tick at once.
     */
    private void startDisplayLink() {
        timerBAr.setProgress(1000);
        displayLinkActive = true;
        handler.post(runnable);
    }


    /**
     * Also sets stopAllAnimation, so a left-hand animator that is still running stops moving the
     * hand on its next frames.
     */
    private void stopDisplayLink() {
        stopAllAnimation = true;
        displayLinkActive = false;
        handler.removeCallbacks(runnable);
    }

    private void updateProgressBar(float progress) {
        // Progress from 0 to 1 is scaled to the bar's 0–1000 range, so 0.42 becomes 420. The bar
        // turns red below DEAL_TIME_HIGHLIGHT seconds.
        refreshProgressBar(progress, dealTimeRemaining < DEAL_TIME_HIGHLIGHT);
        int _prog = (int)(progress * 1000);
        timerBAr.setProgress(_prog);
    }

    private void refreshHUD(float elapsed) {
        dealTimeRemaining -= elapsed;
        // Clamping makes the exact == 0 check in refreshHand reachable once time runs out.
        dealTimeRemaining = Math.max(0, dealTimeRemaining);

        // For example, 7.5 s left of 15 gives 0.5.
        float _progPerc = dealTimeRemaining / totalTime;

        updateLabels(false);
        updateProgressBar(_progPerc);
    }

    /**
     * Called once per second by the tick loop. It steps the computer hand, plays warning beeps and
     * ends the deal on overlap or timeout.
     */
    private void refreshHand() {
        if (need2MoveCpuHand && !stopAllAnimation) {
            // handForwardChance is the probability, from 0 to 1, that this step moves toward the
            // player.
            boolean moveForward = HelperMaths.randomFloat0to1() < dealPackage.handForwardChance;

            // At the starting step the hand is never allowed to retreat behind where it began.
            if (stepCnt == 1 && moveForward == false) {
                moveForward = true;
            }

            // Adjust the step count based on direction
            stepCnt += moveForward ? 1 : -1;

            // Calculate target margin based on current margin and direction
            int targetMargin = (int) currentMargin + (int) (stepX * (moveForward ? 1 : -1));

            // Ensure randomization within limits
            int random = HelperMaths.randomInt(-20, 20);
            targetMargin += random;

            // The target is capped at 120 times density. At density 3 the margin never exceeds
            // 360.
            int end = (int) Math.min(targetMargin, getResources().getDisplayMetrics().density * 120);

            // Create a ValueAnimator that will execute this action
            animator = ValueAnimator.ofFloat(currentMargin, end);

            // Create a reference to the layout parameters outside the listener
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgLeftHand.getLayoutParams();

            // Each frame converts the animated dp value to pixels and rechecks for a handshake,
            // which can end the deal in the middle of an animation.
            animator.addUpdateListener(valueAnimator -> {
                if (!stopAllAnimation) {
                    // This block will be executed at each frame of the animation.
                    // Update the margin of the view according to the current value of the animation.
                    layoutParams.setMarginStart((int) ((float)valueAnimator.getAnimatedValue() * getResources().getDisplayMetrics().density));

                    // Apply the modified layout params back to the view
                    imgLeftHand.setLayoutParams(layoutParams);

                    // Request layout to force a recalculation of its position
                    imgLeftHand.requestLayout();

                    showHandShake();
                }
            });

            animator.setDuration(1000); // Set the duration of the action to 1000ms
            animator.start(); // Start the animation

            // Update the current margin
            currentMargin = (float) end;
        }

        // Toggle movement flag and check conditions once per second
        need2MoveCpuHand = !need2MoveCpuHand;
        isAgreementReached();

        // Sound cue when time is almost up
        int _timeInSeconds = (int)dealTimeRemaining;
        if (dealTimeRemaining <= DEAL_TIME_HIGHLIGHT) {
            if (_timeInSeconds != lastSoundTime) {
                SoundPoolPlayer.playBeep(this, 4);
                lastSoundTime = _timeInSeconds;
            }
        } else {
            // If we get here, whenever the progress bar is NOT red, lastSoundTime is equivalent to totalTime
            lastSoundTime = totalTime;
        }

        // Check if deal is over
        if (dealTimeRemaining == 0 || isAgreementReached()) {
            dealOver(isAgreementReached());
        }
    }

    /**
     * dealOver(false) records a failed negotiation and schedules finish in 1.5 s, then resetDeal
     * starts a fresh round.
     */
    private void btnResetPressed() {
        SoundPoolPlayer.playBeep(this, 0);
        dealOver(false);
        resetDeal();
    }

    private void resetDeal() {
        refreshProgressBar(1.0F, false);
        timerBAr.setProgress(1000); // set the progress to max

        stopAllAnimation = false;
        estimateOffset = HelperMaths.randomFloat(-0.1f, 0.1f);

        // Generate appraisal of player value

        int wage = (int)FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, player.getReputation());
        int maxBudget = contractOffer.getInterestedTeam().getMaxWage();
        int benchmark = Math.min(wage, maxBudget);


        // Determine start point for exchange
        dealPackage = new DealPackage(benchmark, contractOffer.interestLevel, contractOffer.getInterestedTeam().getWageMultiplier());

        viewAgent1.setVisibility(showEstimate ? View.VISIBLE : View.GONE);
        imgHandshake.setVisibility(View.GONE);

        // The clock is restored before startDisplayLink, so the first tick counts down from the
        // full time.
        dealTimeRemaining = totalTime;
        startDisplayLink();
    }

    public void updateLabels(boolean showPlus) {
        // Round dealTimeRemaining up and display it
        int displayTime = (int) (dealTimeRemaining + 0.95f);
        lblTime.setText(displayTime + "s");
        String mid = Helper.moneyToShorthand(getMidPointAmount());
        lblAmtMarker.setText(mid);
    }

    public void refreshProgressBar(float progress, boolean flash) {
        int color;

        if (flash) {
            color = R.color.NEG_COLOUR_ABILITY_PROGRESS_BAR_RED;
            DrawableCompat.setTint(timerBAr.getProgressDrawable(), getColor(color));
        } else {
            color = R.color.NEG_COLOUR_ABILITY_PROGRESS_BAR_BLUE;
            DrawableCompat.setTint(timerBAr.getProgressDrawable(), getColor(color));
        }
    }


    /**
     * Stops the loop and settles the offer at the wage read from the final hand positions, or
     * declines it. It then updates the stats and closes the screen after 1.5 s.
     */
    public void dealOver(boolean _success) {
        stopDisplayLink();

        if (_success) {
            updateLabels(true);

            showHandShake();
            int midPointAmount = getMidPointAmount();

            contractOffer.agreeWage(midPointAmount);
            tvShowAccept();

            // Increment successful deals counter:
            FSApp.userManager.userStats.incInt(GameGlobals.STATS_GAME_NEGS_SUCCESS, 1);

        }
        else {

            contractOffer.declineWage();
            tvShowDecline();

            FSApp.userManager.userStats.incInt(GameGlobals.STATS_GAME_NEGS_FAIL, 1);

        }

        StatEntryInt negSuccess = FSApp.userManager.userStats.getIntEntry(GameGlobals.STATS_GAME_NEGS_SUCCESS);
        StatEntryInt negFail = FSApp.userManager.userStats.getIntEntry(GameGlobals.STATS_GAME_NEGS_FAIL);

        // Calculate negotiation success percentage
        if (negSuccess.value.intValue() == 0) {
            FSApp.userManager.userStats.setPercentEntry(GameGlobals.STATS_GAME_NEGS_PERCENT, 0.0);

        } else if (negFail.value.intValue() == 0) {

            FSApp.userManager.userStats.setPercentEntry(GameGlobals.STATS_GAME_NEGS_PERCENT, 100.0);

        } else {

            int successPercent = (int) (((float) negSuccess.value.intValue() / (negSuccess.value.intValue() + negFail.value.intValue())) * GameGlobals.MAX_PERCENTAGE);
            int percentage = Math.max(0, successPercent);
            int clampedPercent = (int) Math.min(GameGlobals.MAX_PERCENTAGE, percentage);
            FSApp.userManager.userStats.setPercentEntry(GameGlobals.STATS_GAME_NEGS_PERCENT, clampedPercent);
        }

        // The short delay keeps the result tick or cross visible before the activity closes.
        new Handler().postDelayed(this::finish, 1500);
    }

    /**
     * Measures the overlap in screen pixels between the left hand's right edge and the right
     * hand's left edge.
     */
    private boolean isAgreementReached() {

        // Get the location and dimensions of imgLeftHand
        Rect rect1 = new Rect();
        imgLeftHand.getGlobalVisibleRect(rect1);

        // Get the location and dimensions of imgRightHand
        Rect rect2 = new Rect();
        imgRightHand.getGlobalVisibleRect(rect2);

        // Calculate the overlap width
        int overlapWidth = rect1.right - rect2.left;

        // If overlap is greater than 30, agreement is reached
        return overlapWidth > 30;
    }





    public void tvShowTeamDemands() {
        imgTeamLogo.setImageDrawable(contractOffer.getInterestedTeam().getLogo());
    }

    public void tvShowAccept() {
        imgTeamLogo.setImageDrawable(getDrawable(R.drawable.colourtick));
    }

    public void tvShowDecline() {
        imgTeamLogo.setImageDrawable(getDrawable(R.drawable.colourcross));
    }

    public int getMidPointAmount() {

        // wLeft is the screen fraction up to the left hand's right edge, and wRight is the
        // fraction right of the right hand's left edge. For example, on a 1000 px screen, a left
        // hand at x 270 with width 100 gives 0.37, and a right hand at x 650 gives 0.35.
        float wLeft = Math.abs((imgLeftHand.getX() + imgLeftHand.getWidth()) / getResources().getDisplayMetrics().widthPixels);
        float wRight = Math.abs(1.0f - imgRightHand.getX() / getResources().getDisplayMetrics().widthPixels);


        // Half of the gap left between the two hands. In the example, (1 - 0.72) / 2 = 0.14, so
        // gapCentre = 0.14 + 0.37 = 0.51, the centre of the gap.
        float value = (1 - (wRight + wLeft)) / 2;

        float gapCentre = Math.abs(value + wLeft);

        // The fraction from 0 to 1 is mapped to a wage by the DealPackage built in resetDeal, then
        // rounded by Helper.roundMoney.
        return Helper.roundMoney(dealPackage.getValueForPercent(gapCentre,false));
    }

    /**
     * Reveals the sliding estimate marker when estimates are enabled, otherwise plays a beep.
     */
    public void showEstimateIfEnabled() {
        if(showEstimate) {
            AmtAnimator.setVisibility(View.VISIBLE);
        } else {
            SoundPoolPlayer.playBeep(this, 1);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The loop is reposted only if a deal was running, and removing callbacks first keeps two
        // tick chains from running together.
        if (displayLinkActive) {
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The tick loop is stopped when the activity stops. onStart restarts it on return.
        handler.removeCallbacks(runnable);
    }
}
