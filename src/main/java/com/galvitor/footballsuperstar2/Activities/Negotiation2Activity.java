/*
 * Runs a timed wage negotiation in which the player drags the right hand toward a left hand that
 * the game moves forward or back on its own. A 50 ms handler loop counts the deal time down and
 * updates the timer bar and wage label. Every 20 ticks (one second) it calls refreshHand, which
 * moves the CPU hand on every other call and checks whether the deal has ended. The wage shown is
 * read from the centre of the gap between the hands and mapped through the DealPackage. When the
 * hands overlap by more than 30 px, or time reaches zero, dealOver records the result and finishes
 * the activity 1.5 s later. resetDeal must run before the loop starts, because refreshHand and
 * getMidPointAmount read dealPackage.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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

public class Negotiation2Activity extends BaseActivity {

    UserPlayer player;
    ContractOffer contractOffer;

    private TextView lblTime;
    private TextView lblLeft;
    private TextView lblRight;
    private TextView lblAmtMarker;
    private ImageView viewAgent1;
    private ImageView imgTeamLogo;
    private RelativeLayout rootView;
    private LinearLayout llAmtMarker;
    private ProgressBar timerBAr;
    private View AmtAnimator;
    private ImageView imgLeftHand;
    private ImageView imgRightHand;
    private ImageView imgHandshake;
    private ImageView ctrlReset;

    private String background;
    private ActivityResultLauncher<Intent> sigActivityResultLauncher;

    /**
     * Seconds left below which the timer bar turns red; countdown beeps start at this value or
     * below.
     */
    final float DEAL_TIME_HIGHLIGHT = 5.0f;
    /**
     * Full deal length in whole seconds, taken from a float extra. It resets dealTimeRemaining and
     * is the divisor for the bar fraction.
     */
    int totalTime;
    float dealTimeRemaining;
    private ValueAnimator animator;
    private Handler handler = new Handler();
    /**
     * Toggled on each refreshHand call, so the CPU hand moves only on alternate seconds.
     */
    private boolean need2MoveCpuHand = true;
    /**
     * Start margin of the left hand in dp units; it is multiplied by density whenever it is
     * applied to the layout params.
     */
    private float currentMargin = 0;
    boolean showEstimate;
    float estimateOffset;
    /**
     * One fifteenth of the screen width in dp, the nominal distance of one CPU hand step. For
     * example, 1080 px at density 3 gives 360 / 15 = 24.
     */
    private float stepX = 0;
    /**
     * Net count of forward steps by the CPU hand. Whenever it is 1 the next step is forced
     * forward, so it never drops below 1.
     */
    private int stepCnt = 1;
    private float dX;
    /**
     * While true, drag moves and animator frames are ignored. resetDeal clears it; a handshake or
     * stopDisplayLink sets it.
     */
    private boolean stopAllAnimation = true;
    private Runnable runnable;
    /**
     * Makes the estimate spring run only once, because the global layout listener fires on every
     * layout pass.
     */
    private boolean isAmtAnimated = false;
    private boolean displayLinkActive = false;
    /**
     * Ticks left until the next refreshHand call; 20 ticks of 50 ms make one second.
     */
    private int runCounter=20;
    /**
     * Whole second at which the last countdown beep played, so each second beeps at most once.
     */
    int lastSoundTime;
    DealPackage dealPackage;


    String backgroundImg;


    @Override
    public boolean isResetOnForeground() {
        return !GameFactory.isOkToSave();
    }

    @Override
    public boolean isSaveOnBackground() {
        return false;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before the layout is inflated, so none of the views, listeners or the deal are
        // set up in this case.
        if (!GameFactory.isOkToSave()) {
            return; //abort
        }
        setContentView(R.layout.activity_negotiation2);

        background = getIntent().getStringExtra("background");

        background = getIntent().getStringExtra("background");
        contractOffer = GlobalTemp.contractOffer;
        // The float extra is truncated, so 12.7 becomes 12; the default is 0.
        totalTime = (int) getIntent().getFloatExtra("totalTime",0);
        showEstimate = getIntent().getBooleanExtra("showEstimate",false);
        player = FSApp.userManager.userPlayer;

        AmtAnimator = findViewById(R.id.AmtAnimator);
        llAmtMarker = (LinearLayout) findViewById(R.id.llAmtMarker);
        rootView = (RelativeLayout) findViewById(R.id.rootView);
        lblTime = (TextView) findViewById(R.id.lblTime);
        ctrlReset = (ImageView) findViewById(R.id.ctrlReset);
        viewAgent1 = (ImageView) findViewById(R.id.viewAgent1);
        imgTeamLogo = (ImageView) findViewById(R.id.imgTeamLogo);
        lblLeft = (TextView) findViewById(R.id.lblLeft);
        lblRight = (TextView) findViewById(R.id.lblRight);
        imgLeftHand = (ImageView) findViewById(R.id.imgLeftHand);
        imgRightHand = (ImageView) findViewById(R.id.imgRightHand);
        imgHandshake = (ImageView) findViewById(R.id.imgHandshake);
        lblAmtMarker = (TextView) findViewById(R.id.lblAmtMarker);
        timerBAr = (ProgressBar) findViewById(R.id.timerBAr);

        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        stepX = (metrics.widthPixels/metrics.density)/15;
        imgLeftHand.setX(stepX);

        imgRightHand.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Stores the offset between the hand's left edge and the finger, so the
                        // hand keeps its grip point instead of jumping under the finger.
                        dX = view.getX() - motionEvent.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!stopAllAnimation) {
                            float newX = motionEvent.getRawX() + dX;
                            // newX is clamped to between 0 and one and a half hand widths; a 200
                            // px wide hand can go no further than x = 300.
                            if (newX < 0) {
                                newX = 0;
                            }
                            if (newX > view.getWidth()+ view.getWidth()/2) {
                                newX = view.getWidth()+ view.getWidth()/2;
                            }
                            float distance = metrics.widthPixels - newX;
                            // The move is applied only while the hand's left edge stays more than
                            // 120 dp from the right edge of the screen.
                            if(distance > metrics.density*120) {
                                view.setX(newX);
                            }

                            // The overlap is checked after every move event, so a drag can close
                            // the deal at once.
                            showHandShake();

                        }
                        break;
                    default:
                        // Other actions are not consumed, so only down and move are handled here.
                        return false;
                }
                return true;
            }
        });

        // Parks the estimate marker 800 dp off the left edge; the spring in the layout listener
        // slides it in.
        AmtAnimator.setX(-800*metrics.density);

        // Runs after every layout, including those caused by setLayoutParams on the left hand, so
        // the wage marker follows both hands.
        rootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        () -> {
                            Rect leftRect = new Rect();
                            imgLeftHand.getGlobalVisibleRect(leftRect);
                            Rect rightRect = new Rect();
                            imgRightHand.getGlobalVisibleRect(rightRect);
                            // Centres the marker on the gap between the hands, then shifts it 50
                            // dp left. With edges at 300 px and 700 px, the gap centre is 500.
                            llAmtMarker.setX(leftRect.right + ((rightRect.left - leftRect.right)/2) - 50 * metrics.density);

                            if(!isAmtAnimated && showEstimate) {
                                isAmtAnimated = true;
                                // The spring target is the left hand's right edge in pixels, plus
                                // a random 5 to 10 dp.
                                SpringAnimation springAnim = new SpringAnimation(AmtAnimator, SpringAnimation.TRANSLATION_X, leftRect.right + HelperMaths.randomInt(5,10) * metrics.density);
                                springAnim.start();
                            }

                        });

        ctrlReset.setOnClickListener(view -> {
            btnResetPressed();
        });

        Drawable progressDrawable = timerBAr.getProgressDrawable();
        DrawableCompat.setTint(progressDrawable, getColor(R.color.NEG_COLOUR_ABILITY_PROGRESS_RIM));

        //handler
        runnable = new Runnable() {
            @Override
            public void run() {
                // The next tick is posted first, so a stopDisplayLink during this tick (the deal
                // ending) removes it and the loop stops.
                handler.postDelayed(this, 50);

                // Each tick passes 0.05 s to refreshHUD, matching the 50 ms post delay.
                runCounter--;
                refreshHUD(0.05f);

                if(runCounter <= 0){
                    refreshHand();
                    runCounter = 20;
                }
            }
        };

        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) imgTeamLogo.getLayoutParams();

        // Logo margins are fixed fractions of the screen, minus 30 dp. A height of 2000 px gives
        // 2000 × 1.523 / 4 = 761, and a width of 1080 px gives 1080 × 1.227 / 6.667 ≈ 198.
        int bottomMarginValue = (int)(metrics.heightPixels * 1.523 / 4);
        marginParams.bottomMargin = bottomMarginValue - (int)(30 * metrics.density);
        int endMarginValue = (int)(metrics.widthPixels * 1.227 / 6.667);
        marginParams.setMarginEnd(endMarginValue - (int)(30 * metrics.density));

        // The left hand starts far off the left edge. With stepX = 24, the margin is -1000 + 24 +
        // 60 = -916 dp.
        currentMargin = (-1000 + stepX) + 60;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)imgLeftHand.getLayoutParams();
        params.setMarginStart((int)(currentMargin * metrics.density));
        imgLeftHand.setLayoutParams(params);

        // Whatever result comes back from an activity started through this launcher, the
        // negotiation closes.
        sigActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    finish();
                });

        rootView.setBackground(ResourceUtil.getDrawable(this, background));

        // Debug builds show the side labels and the reset control; all other builds hide them.
        if (GameGlobals.DEBUG_MODE) {
            lblLeft.setVisibility(View.VISIBLE);
            lblRight.setVisibility(View.VISIBLE);
            ctrlReset.setVisibility(View.VISIBLE);
        } else {
            lblLeft.setVisibility(View.GONE);
            lblRight.setVisibility(View.GONE);
            ctrlReset.setVisibility(View.GONE);
        }

        String help_id = GameGlobals.HELP_POPUP_NEGOTIATION;

        // On the first visit the loop is halted and the deal starts only from the help panel's yes
        // callback. The no callback leaves the deal unstarted.
        if (false == hasShownHelpPanel(help_id)) {
            SoundPoolPlayer.playBeep(this, 0);
            stopDisplayLink();
            displayHelpPanel(help_id, new AlertResultHandler() {
                @Override
                public void onYes() {
                    resetDeal();
                    tvShowTeamDemands();
                    if(showEstimate) {
                        showEstimateIfEnabled();
                    }
                }

                @Override
                public void onNo() {

                }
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
     * rightRect holds the left hand's bounds and leftRect the right hand's. An overlap of more
     * than 30 px disables dragging, freezes animation and places the handshake 115 dp left of the
     * left hand's right edge. It does not end the deal; refreshHand does that.
     */
    private void showHandShake() {
        Rect rightRect = new Rect();
        imgLeftHand.getGlobalVisibleRect(rightRect);
        Rect leftRect = new Rect();
        imgRightHand.getGlobalVisibleRect(leftRect);
        llAmtMarker.setX(rightRect.right + ((leftRect.left - rightRect.right)/2) - 50 * getResources().getDisplayMetrics().density);

        int diff = rightRect.right - leftRect.left;
        if(diff > 30) {
            imgRightHand.setEnabled(false);
            stopAllAnimation = true;
            imgHandshake.setVisibility(View.VISIBLE);

            imgHandshake.setX(rightRect.right - 115 * getResources().getDisplayMetrics().density);
        }
    }

    private void startDisplayLink() {
        // The bar scale is 0 to 1000 and starts full; the runnable runs on the handler's main
        // looper.
        timerBAr.setProgress(1000);
        displayLinkActive = true;
        handler.post(runnable);
    }

    private void stopDisplayLink() {
        stopAllAnimation = true;
        displayLinkActive = false;
        handler.removeCallbacks(runnable);
    }

    /**
     * The fraction is scaled to the 0 to 1000 bar, so 0.5 sets progress 500.
     */
    private void updateProgressBar(float fraction) {
        boolean highLight = dealTimeRemaining < DEAL_TIME_HIGHLIGHT;
        refreshProgressBar(fraction, highLight);
        timerBAr.setProgress((int)(fraction * 1000));
    }

    private void refreshHUD(float elapsedSeconds) {
        // Clamping at 0 lets the exact zero test in refreshHand fire when time runs out.
        dealTimeRemaining = Math.max(0, dealTimeRemaining - elapsedSeconds);
        // With 30 s in total and 12 s left, the fraction is 0.4.
        float fraction = dealTimeRemaining / totalTime;
        updateLabels(false);
        updateProgressBar(fraction);
    }

    private void refreshHand() {
        if(need2MoveCpuHand) {
            final DisplayMetrics metrics = getResources().getDisplayMetrics();
            final float maxBound = 120 * metrics.density;

            boolean moveHand;
            // Moves forward with the chance set in dealPackage, otherwise steps back.
            if(HelperMaths.randomFloat0to1() < dealPackage.handForwardChance) {
                moveHand = true;
            } else {
                moveHand = false;
            }

            if(stepCnt == 1) {
                moveHand = true;
            }

            stepCnt += moveHand ? 1:-1;

            // a little randomness added
            int targetMargin = (int)currentMargin + (int)(stepX * (moveHand ? 1 : -1)) + HelperMaths.randomInt(-20, 20);

            // cap how far the cpu hand can move
            targetMargin = (int)Math.min(targetMargin, maxBound);

            // Animates the margin over one second. Each frame applies margin × density and
            // rechecks the handshake, and frames are dropped once stopAllAnimation is set.
            animator = ValueAnimator.ofFloat(currentMargin, targetMargin);
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)imgLeftHand.getLayoutParams();
            animator.addUpdateListener(animation -> {
                if (stopAllAnimation) {
                    return;
                }
                float value = (Float) animation.getAnimatedValue();
                float maxBoundLimit = value;
                params.setMarginStart((int)(maxBoundLimit * getResources().getDisplayMetrics().density));
                imgLeftHand.setLayoutParams(params);
                imgLeftHand.requestLayout();
                showHandShake();
            });
            animator.setDuration(1000);
            animator.start();

            // Advanced straight to the target, so the next step starts from there even if the
            // animation was cut short.
            currentMargin = targetMargin;
        }

        need2MoveCpuHand = !need2MoveCpuHand;

        isAgreementReached();

        // In the last DEAL_TIME_HIGHLIGHT seconds, a beep plays when the whole-second value
        // changes. Above that, lastSoundTime is set to totalTime so the first highlighted second
        // always beeps.
        int currentRoundTime = (int)dealTimeRemaining;
        if (dealTimeRemaining <= DEAL_TIME_HIGHLIGHT) {

            if(currentRoundTime != lastSoundTime) {
                SoundPoolPlayer.playBeep(this, 4);
                lastSoundTime = currentRoundTime;
            }

        } else {
            lastSoundTime = totalTime;
        }
        // The deal ends when time is exactly zero or the hands overlap; the overlap is checked
        // again to pick agreement or decline.
        if (0 == dealTimeRemaining || isAgreementReached()) {
            dealOver(isAgreementReached());
        }
    }

    /**
     * The current deal is counted as a failure before restarting. The delayed finish posted by
     * dealOver still closes the activity 1.5 s later.
     */
    private void btnResetPressed() {
        SoundPoolPlayer.playBeep(this, 0);
        dealOver(false);
        resetDeal();
    }

    private void resetDeal() {


        boolean highLight = false;
        refreshProgressBar(1.0f, highLight);

        timerBAr.setProgress(1000);

        stopAllAnimation = false;

        estimateOffset = HelperMaths.randomFloat(-0.1f, 0.1f);

        // The wage cap is the reputation grid value limited by the team's maximum wage. For
        // example, a grid value of 50000 with a team maximum of 40000 gives 40000.
        int offerMax = (int)FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, player.getReputation());
        offerMax = Math.min(offerMax, contractOffer.getInterestedTeam().getMaxWage());
        dealPackage = new DealPackage(offerMax, contractOffer.interestLevel, contractOffer.getInterestedTeam().getWageMultiplier());

        // The agent image appears only when an estimate is shown.
        viewAgent1.setVisibility(showEstimate?View.VISIBLE:View.GONE);
        imgHandshake.setVisibility(View.GONE);

        // The time must be refilled before startDisplayLink, or the first tick would see the time
        // left over from the last deal.
        dealTimeRemaining = totalTime;

        startDisplayLink();
    }

    public void updateLabels(boolean approximate) {
        String progressLabel;
        // Adding 0.95 before truncating rounds up unless the fraction is under 0.05. For example,
        // 3.1 shows 4s and 3.02 shows 3s.
        int secondsLabel = (int)(dealTimeRemaining + 0.95f);
        String labelA = Integer.toString(secondsLabel);
        progressLabel = labelA + "s";
        lblTime.setText(progressLabel);
        String midStatus;
        int midPoint = getMidPointAmount();
        midStatus = Helper.moneyToShorthand(midPoint);
        lblAmtMarker.setText(midStatus);
    }

    public void refreshProgressBar(float fraction, boolean highLight) {
        int colorId;

        // Red tint while highlighted, blue otherwise; the tint is reapplied on every tick.
        if (highLight) {
            colorId = R.color.NEG_COLOUR_ABILITY_PROGRESS_BAR_RED;
            Drawable progressDrawable = timerBAr.getProgressDrawable();
            DrawableCompat.setTint(progressDrawable, getColor(colorId));
        } else {
            colorId = R.color.NEG_COLOUR_ABILITY_PROGRESS_BAR_BLUE;
            Drawable progressDrawable = timerBAr.getProgressDrawable();
            DrawableCompat.setTint(progressDrawable, getColor(colorId));
        }

    }

    public void dealOver(boolean agreement) {
        // The loop stops first, so no later tick can call dealOver again.
        stopDisplayLink();
        int newProgress = 0;
        if (agreement) {
            //show deal almost done
            updateLabels(true);
            showHandShake();
            int midPoint = getMidPointAmount();
            // The agreed wage is the gap-centre amount at the moment the hands met.
            contractOffer.agreeWage(midPoint);
            tvShowAccept();
            FSApp.userManager.userStats.incInt(GameGlobals.STATS_GAME_NEGS_SUCCESS, 1);
        } else {
            //show deal failed
            contractOffer.declineWage();
            tvShowDecline();
            FSApp.userManager.userStats.incInt(GameGlobals.STATS_GAME_NEGS_FAIL, 1);
        }

        // The success rate is successes over all attempts, scaled by MAX_PERCENTAGE and clamped.
        // With 3 successes and 1 failure it is 3/4 of MAX_PERCENTAGE; all failures give 0, and no
        // failures give 100.
        StatEntryInt ent = FSApp.userManager.userStats.getIntEntry(GameGlobals.STATS_GAME_NEGS_SUCCESS);
        StatEntryInt entFail = FSApp.userManager.userStats.getIntEntry(GameGlobals.STATS_GAME_NEGS_FAIL);
        if (0 == ent.value.intValue()) {
            //all fails
            FSApp.userManager.userStats.setPercentEntry(GameGlobals.STATS_GAME_NEGS_PERCENT, 0.0);
        } else {
            if (0 == entFail.value.intValue()) {
                FSApp.userManager.userStats.setPercentEntry(GameGlobals.STATS_GAME_NEGS_PERCENT, 100.0);
            } else {
                newProgress = (int) (ent.value.floatValue() / (float) (ent.value.intValue() + entFail.value.intValue()) * GameGlobals.MAX_PERCENTAGE);
                newProgress = Math.max(0,newProgress);
                newProgress = (int)Math.min(GameGlobals.MAX_PERCENTAGE,newProgress);

                FSApp.userManager.userStats.setPercentEntry(GameGlobals.STATS_GAME_NEGS_PERCENT, newProgress);

            }
        }

        //post finish
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            finish();
        }, 1500);

    }

    /**
     * Uses the same 30 px overlap rule as showHandShake, with the same swapped names: rightRect is
     * the left hand.
     */
    private boolean isAgreementReached() {
        Rect rightRect = new Rect();
        imgLeftHand.getGlobalVisibleRect(rightRect);
        Rect leftRect = new Rect();
        imgRightHand.getGlobalVisibleRect(leftRect);

        int diff = rightRect.right - leftRect.left;
        if(diff > 30) {
            return true;
        }

        return false;
    }

    public void tvShowTeamDemands() {
        // Shows the interested team's logo while the deal runs; dealOver replaces it with a tick
        // or a cross.
        imgTeamLogo.setImageDrawable(contractOffer.getInterestedTeam().getLogo());
    }

    public void tvShowAccept() {
        imgTeamLogo.setImageDrawable(getDrawable(R.drawable.colourtick));
    }

    public void tvShowDecline() {
        imgTeamLogo.setImageDrawable(getDrawable(R.drawable.colourcross));
    }

    public int getMidPointAmount() {
        // right edge of the left hand as a fraction of the screen width
        float flLX = imgLeftHand.getX() + imgLeftHand.getWidth();
        float flLXPercent = flLX / getResources().getDisplayMetrics().widthPixels;
        float flLXEndpoint = Math.abs(flLXPercent);

        // distance from the right hand's left edge to the right of the screen, as a fraction
        float flRX = imgRightHand.getX();
        float flRXPercent = flRX / getResources().getDisplayMetrics().widthPixels;
        float flRXEndpoint = Math.abs(1-flRXPercent);

        // share of the width that the two hands cover
        float handsCoverage = flLXEndpoint + flRXEndpoint;
        // gapCentre is the left-hand fraction plus half the gap; with the left edge at 0.3 and the
        // right hand at 0.6, handsCoverage is 0.7 and gapCentre is 0.3 + 0.15 = 0.45.
        float gapCentre = Math.abs((1.0f - handsCoverage)/2 + flLXEndpoint);

        // The gap centre, as a fraction of the screen width, is mapped to money by dealPackage and
        // then rounded.
        return Helper.roundMoney(dealPackage.getValueForPercent(gapCentre, false));
    }

    public void showEstimateIfEnabled() {
        if(showEstimate) {

            // Making the marker visible reveals the spring slide set up in the layout listener.
            AmtAnimator.setVisibility(View.VISIBLE);

        } else {
            SoundPoolPlayer.playBeep(this, 1);
        }
    }

    protected void onStop() {
        super.onStop();
        // Stops ticks while hidden so the deal time does not run down off screen.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (displayLinkActive) {
            // Removing before posting prevents two tick chains from running at once.
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }
}
