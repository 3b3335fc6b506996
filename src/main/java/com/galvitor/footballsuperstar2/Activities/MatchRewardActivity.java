/*
 * Runs the post-match reward screen. It reads the match rating, the result and the bonus
 * multipliers from the launching intent, then counts the rating up. A reward panel then steps
 * through the opponent, competition, man-of-the-match, boot and pill bonuses while a running
 * multiplier total counts up beside it, ending on the experience total. A tap on the root view
 * drives each step, or delayed handler callbacks do when the auto-collect setting is on. animState
 * records the step and bAllowNext gates taps. Leaving through Results or Messages credits the
 * experience once, then opens the scores screen or finishes.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.MatchResult;
import com.galvitor.footballsuperstar2.Other.domain.Match.MatchReport;
import com.galvitor.footballsuperstar2.Other.game.GameOptions;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSSlideAnimView;
import com.galvitor.footballsuperstar2.Utils.FileHelper;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;
import com.galvitor.footballsuperstar2.Utils.UserSeason;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class MatchRewardActivity extends BaseActivity implements View.OnClickListener {
    private ActivityResultLauncher<Intent> matchScoreActivityResultLauncher;
    private TextView lblRewardValue;
    private ImageView imgReward;
    private TextView lblRewardTitle;
    private FrameLayout btnResults;
    private FrameLayout btnMessages;
    private LinearLayout pan0;
    private LinearLayout pan1;
    private LinearLayout pan2;
    private TextView tvMatchRating;
    private TextView tvMatchMultiplier;
    private ImageView ivMultiplier;
    private ImageView ivEquals;
    private FSSlideAnimView btnAutoCollect;

    /**
     * Milliseconds to wait before an automatic advance; used only when allowNext is called with
     * bDelayed true, which happens once, after the first panel.
     */
    private final long AUTO_TAP_DELAY = 500;

    /**
     * Each value below is rounded from an intent extra that defaults to 0; a motm, boot or pill
     * value of exactly 0 makes nextAnimation skip that panel.
     */
    private float matchRating;
    private float opponentPercent;
    private String opponentImg;
    private float competitionPercent;
    private String competitionImg;
    private float bootPercent;
    private String bootImg;
    private float pillPercent;
    private String pillImg;
    private float motmPercent;

    /**
     * 0 while the opponent panel is shown; nextAnimation raises it to 1..5, and step 5 shows the
     * experience total.
     */
    private int animState = 0;

    /**
     * The first reward panel is filled in place; later panels go through the dismiss-then-zoom
     * sequence in setUpRewardPanel.
     */
    private boolean isFirstLoad = true;

    /**
     * Cleared at the start of every step and set again by allowNext only when auto-collect is off;
     * nothing sets it after step 5, so later root taps are ignored.
     */
    private boolean bAllowNext = true;

    private boolean bExpCredited = false;

    private MediaPlayer mPlayer = new MediaPlayer();

    private MatchResult matchResult;

    /**
     * Holds the season's reports from creation; onClick writes this reference back to UserSeason
     * before opening the scores screen.
     */
    ArrayList<MatchReport> weeklyReports;

    @Override
    public boolean isResetOnForeground()
    {
        // Uses the same condition as the early return in onCreate.
        return !GameFactory.isOkToSave();
    }

    @java.lang.Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Returning here skips setContentView, so every view field stays null and no reward
        // sequence runs.
        if (!GameFactory.isOkToSave())
            return;

        setContentView(R.layout.activity_match_reward);

        findViewById(R.id.btnResults).setOnClickListener(this);
        findViewById(R.id.btnMessages).setOnClickListener(this);
        findViewById(R.id.rootView).setOnClickListener(this);

        lblRewardValue = findViewById(R.id.lblRewardValue);
        imgReward = findViewById(R.id.imgReward);
        lblRewardTitle = findViewById(R.id.lblRewardTitle);
        btnResults = findViewById(R.id.btnResults);
        btnMessages = findViewById(R.id.btnMessages);
        tvMatchRating = findViewById(R.id.tvMatchRating);
        tvMatchMultiplier = findViewById(R.id.tvMatchMultiplier);
        ivMultiplier = findViewById(R.id.ivMultiplier);
        ivEquals = findViewById(R.id.ivEquals);
        btnAutoCollect = findViewById(R.id.btnAutoCollect);

        ((TextView)findViewById(R.id.titleBar)).setText(LanguageHelper.get("MatchReward_Title"));
        ((TextView)findViewById(R.id.lblRate)).setText(LanguageHelper.get("MatchReward_RatingTitle"));
        ((TextView)findViewById(R.id.lblMulti)).setText(LanguageHelper.get("MatchReward_MultiplierTitle"));
        lblRewardTitle.setText(LanguageHelper.get("MatchReward_ExpTitle"));
        ((TextView)findViewById(R.id.lblResults)).setText(LanguageHelper.get("MiscResults"));
        ((TextView)findViewById(R.id.lblMessages)).setText(LanguageHelper.get("MatchReward_Messages"));

        pan0 = findViewById(R.id.pan0);
        pan1 = findViewById(R.id.pan1);
        pan2 = findViewById(R.id.pan2);

        btnAutoCollect.setParam(8, 0);
        btnAutoCollect.setOnClickListener(this);

        // Registered during onCreate, before the activity starts, as the androidx result API
        // requires; any result from the scores screen closes this screen too.
        matchScoreActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            finish();

        });

        matchRating = Helper.roundFloatTo1DecimalPlaces(getIntent().getFloatExtra("matchRating", 0.0f));
        // The result selects the boot panel title in setupBootPanel.
        matchResult = (MatchResult) getIntent().getExtras().getSerializable("matchResult");

        opponentPercent = Helper.roundFloatTo1DecimalPlaces(getIntent().getFloatExtra("opponentPercent", 0.0f));
        competitionPercent = Helper.roundFloatTo1DecimalPlaces(getIntent().getFloatExtra("competitionPercent", 0.0f));
        competitionImg = getIntent().getStringExtra("competitionImg");

        bootPercent = Helper.roundFloatTo1DecimalPlaces(getIntent().getFloatExtra("bootPercent", 0.0f));
        bootImg = getIntent().getStringExtra("bootImg");
        opponentImg = getIntent().getStringExtra("opponentImg");

        pillPercent = Helper.roundFloatTo1DecimalPlaces(getIntent().getFloatExtra("pillPercent", 0.0f));
        motmPercent = Helper.roundFloatTo1DecimalPlaces(getIntent().getFloatExtra("motmPercent", 0.0f));
        pillImg = getIntent().getStringExtra("pillImg");

        // Keeps a reference so Results can restore UserSeason.matchReports to these reports before
        // launching the scores screen.
        weeklyReports = UserSeason.matchReports;

        zoomInView(pan0);
        zoomInView(pan1);
        zoomInView(pan2);

        mPlayer = MediaPlayer.create(this, R.raw.header);
        mPlayer.setLooping(true);

        // tvMatchRating counts from its current text up to matchRating.
        refreshPanels();

        refreshAutoCollectButton();

        // Shows the opponent panel and either enables taps or schedules the first automatic step.
        animIn();

        displayHelpPanel(GameGlobals.HELP_POPUP_MATCH_REWARD);

        // if in dev mode go back straight away
        if (GameGlobals.DEVELOPER_MODE_QUICK_MODE)
        {
            // Finishing here bypasses animOut, so no experience is credited in quick mode.
            new Handler().postDelayed(() -> finish(), 1000);
        }
    }

    private void animIn()
    {
        // With auto-collect on, the first advance waits AUTO_TAP_DELAY so the opponent panel is
        // seen; with it off, the next root tap advances.
        allowNext(true);

        // sets the first panel details
        setupOpponentPanel();

    }

    private void refreshPanels()
    {
        animateTextView(tvMatchRating, matchRating);
    }

    /**
     * Counts a label from the number it currently shows to the target over 500 ms, so repeated
     * calls on tvMatchMultiplier rise from the previous total: showing 1.5, a target of 2.3
     * animates 1.5 to 2.3. Text that fails to parse leaves the start at 0.
     */
    private void animateTextView(TextView tv, float percent)
    {
        float start = 0;
        try
        {
            start = Float.parseFloat(tv.getText().toString());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        AtomicInteger beepCount = new AtomicInteger();
        // animate the percentage text
        ValueAnimator va = ValueAnimator.ofFloat(start, percent);
        va.addUpdateListener((updatedAnimation) -> {

            float value = Float.valueOf(String.valueOf(updatedAnimation.getAnimatedValue()));

            if (value > 0)
            {
                // Beeps on updates 0, 8, 16 and so on of this animation, only while the value is
                // above zero, so the ticking is thinned out.
                if (beepCount.getAndIncrement()%8 == 0)
                    SoundPoolPlayer.playBeep(this, 4);
            }

            // Locale.UK keeps a dot as the decimal separator, so the next call's Float.parseFloat
            // can read this text back.
            tv.setText(String.format(Locale.UK, "%.1f", value));
        });

        va.setDuration(500);
        va.start();
    }

    private void zoomInView(View v)
    {
        Animation zoomInAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        v.startAnimation(zoomInAnim);
    }

    /**
     * Fills the shared reward panel pan2 with a title, an image and a value. Later calls first
     * play the dismiss animation, then swap the content and zoom back in.
     */
    private void setUpRewardPanel(String title, String rewardImg, String rewardText)
    {
        if (isFirstLoad)
        {
            lblRewardTitle.setText(title);
            // A path under the download folder is loaded as a file drawable; any other string is
            // treated as a resource name.
            if (rewardImg.startsWith(FileHelper.getDownloadFolder(FSApp.appContext)))
                imgReward.setImageDrawable(ResourceUtil.getPathDrawable(rewardImg));
            else
                imgReward.setImageDrawable(ResourceUtil.getDrawable(this, rewardImg));
            lblRewardValue.setText(rewardText);
            isFirstLoad = false;
        }
        else
        {
            Animation panelDismissAnim = AnimationUtils.loadAnimation(this, R.anim.panel_dismiss);
            pan2.startAnimation(panelDismissAnim);

            // The 200 ms delay lets the dismiss animation play before the content changes
            // underneath it.
            new Handler().postDelayed(() -> {

                lblRewardTitle.setText(title);
                if (rewardImg.startsWith(FileHelper.getDownloadFolder(FSApp.appContext)))
                    imgReward.setImageDrawable(ResourceUtil.getPathDrawable(rewardImg));
                else
                    imgReward.setImageDrawable(ResourceUtil.getDrawable(this, rewardImg));
                lblRewardValue.setText(rewardText);

                Animation zoomInAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_in_quick);
                pan2.startAnimation(zoomInAnim);

            }, 200);
        }

    }

    private void setupOpponentPanel()
    {
        setUpRewardPanel(LanguageHelper.get("MatchReward_OpponentTitle"), opponentImg, String.format(Locale.UK, "x%.1f", opponentPercent));
    }

    private void setupCompetitionPanel()
    {
        setUpRewardPanel(LanguageHelper.get("MatchReward_CompetitionTitle"), competitionImg, String.format(Locale.UK, "x%.1f", competitionPercent));
    }

    private void setupPillsPanel()
    {
        setUpRewardPanel(LanguageHelper.get("MatchReward_PillsTitle"), pillImg, String.format(Locale.UK, "x%.1f", pillPercent));
    }

    private void setupMotmPanel()
    {
        // The award image is a fixed resource name, not an intent extra.
        setUpRewardPanel(LanguageHelper.get("MatchReward_MotmTitle"), "motmaward", String.format(Locale.UK, "x%.1f", motmPercent));
    }

    private void setupExpPanel()
    {
        setUpRewardPanel(LanguageHelper.get("MatchReward_ExpTitle"), "rewardexp", String.format(Locale.UK, "%.1f", getTotalExpGained()) + " " + LanguageHelper.get("MiscExpShort"));
    }

    /**
     * Sums all five multipliers, zeros included, and multiplies by the rating before rounding:
     * opponent 1.2, competition 1.0, motm 0.5, boot 0, pill 0 and rating 7.5 give 2.7 × 7.5 =
     * 20.25 before Helper.roundFloatTo1DecimalPlaces.
     */
    private float getTotalExpGained()
    {
        return Helper.roundFloatTo1DecimalPlaces((opponentPercent + competitionPercent + bootPercent + pillPercent + motmPercent) * matchRating);
    }

    private void setupBootPanel()
    {
        String title = "";
        // Any value other than these three cases leaves the title empty.
        switch (matchResult)
        {
            case MATCH_RESULT_WIN:
                title = LanguageHelper.get("MatchReward_BootWinTitle");
                break;
            case MATCH_RESULT_DRAW:
                title = LanguageHelper.get("MatchReward_BootDrawTitle");
                break;
            case MATCH_RESULT_LOST:
                title = LanguageHelper.get("MatchReward_BootLossTitle");
                break;
        }

        setUpRewardPanel(title, bootImg, String.format(Locale.UK, "x%.1f", bootPercent));
    }

    /**
     * Makes the Results and Messages buttons visible together with the multiplier and equals
     * signs, at the last step only.
     */
    private void expShown()
    {
        btnMessages.setVisibility(View.VISIBLE);
        btnResults.setVisibility(View.VISIBLE);

        ivMultiplier.setVisibility(View.VISIBLE);
        ivEquals.setVisibility(View.VISIBLE);

        zoomInView(ivMultiplier);
        zoomInView(ivEquals);
    }

    private long getAnimDelay()
    {
        // Auto-collect shortens the pause between panels from 500 ms to 300 ms.
        return FSApp.userManager.userSettings.rewardAutoCollect ? 300: 500;
    }

    /**
     * Advances one step. Each case animates the multiplier to the running sum including the bonus
     * of the panel just left, then shows the next panel. A zero optional bonus recurses straight
     * into the next case, so with motm 0, step 2 falls through to step 3 and the multiplier target
     * becomes opponent + competition + 0.
     */
    private void nextAnimation()
    {
        SoundPoolPlayer.playBeep(this, 0);

        bAllowNext = false;

        animState++;

        // set color here to save repetition
        tvMatchMultiplier.setTextColor(getColor(R.color.white));

        switch (animState)
        {
            case 1:
            {
                animateTextView(tvMatchMultiplier, opponentPercent);
                setupCompetitionPanel();
                // After the delay, allowNext(false) either advances immediately under
                // auto-collect, since the delay has already passed, or re-enables taps.
                new Handler().postDelayed(() -> allowNext(false), getAnimDelay());
            } break;

            case 2:
            {
                // If motmPercent is 0 this animation is immediately followed by the one for step
                // 3, which starts from whatever text is showing at that moment.
                animateTextView(tvMatchMultiplier, opponentPercent + competitionPercent);
                if (motmPercent == 0.0f)
                {
                    nextAnimation();
                }
                else
                {
                    setupMotmPanel();
                    new Handler().postDelayed(() -> allowNext(false), getAnimDelay());
                }
            } break;

            case 3:
            {
                animateTextView(tvMatchMultiplier, opponentPercent + competitionPercent + motmPercent);
                if (bootPercent == 0.0f)
                {
                    nextAnimation();
                }
                else
                {
                    setupBootPanel();
                    new Handler().postDelayed(() -> allowNext(false), getAnimDelay());
                }
            } break;

            case 4:
            {
                animateTextView(tvMatchMultiplier, opponentPercent + competitionPercent + motmPercent + bootPercent);
                if (pillPercent == 0.0f)
                {
                    nextAnimation();
                }
                else
                {
                    setupPillsPanel();
                    new Handler().postDelayed(() -> allowNext(false), getAnimDelay());
                }
            } break;

            case 5:
            {
                animateTextView(tvMatchMultiplier, opponentPercent + competitionPercent + motmPercent + bootPercent + pillPercent);
                // Step 5 calls no allowNext, so the automatic chain stops here and the navigation
                // buttons take over.
                setupExpPanel();
                expShown();
            } break;
        }
    }

    private void animOut()
    {
        // play a final beep
        SoundPoolPlayer.playBeep(this, 5);
        // Credits the experience on the first call only. onClick calls this once per Results or Messages
        // tap.
        if (bExpCredited)
            return;
        // Marked before crediting, so a second Results or Messages tap only beeps.
        bExpCredited = true;
        FSApp.userManager.userPlayer.addExp(getTotalExpGained());
    }

    @Override
    public boolean isSaveOnBackground()
    {
        // Always false, so the base activity does not save when this screen goes to the
        // background.
        return false;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnResults)
        {
            SoundPoolPlayer.playBeep(this, 0);
            this.animOut();
            Intent matchScoreIntent = new Intent(this, MatchScoresActivity.class);

            // save current week reports
            UserSeason.matchReports = weeklyReports;

            // The result callback registered in onCreate finishes this screen when the scores
            // screen returns.
            matchScoreActivityResultLauncher.launch(matchScoreIntent);
        }
        else if(v.getId() == R.id.btnMessages)
        {
            SoundPoolPlayer.playBeep(this, 0);
            this.animOut();
            this.finish();
        }
        else if(v.getId() == R.id.rootView)
        {
            // don't duplicate on auto tap
            if (!bAllowNext)
                return;

            // Taps anywhere on the root view step the sequence while bAllowNext is set.
            nextAnimation();
        }
        else if(v.getId() == R.id.btnAutoCollect)
        {
            // Flips the stored user setting, which getAnimDelay and allowNext read on every step.
            FSApp.userManager.userSettings.rewardAutoCollect = !FSApp.userManager.userSettings.rewardAutoCollect;

            refreshAutoCollectButton();

            // if toggled on, kick off auto tap
            if (FSApp.userManager.userSettings.rewardAutoCollect)
                nextAnimation();
            else
                SoundPoolPlayer.playBeep(this, 0);
        }
    }

    /**
     * Called after a panel settles. Under auto-collect it performs the next step itself, after
     * AUTO_TAP_DELAY when bDelayed is true. Otherwise it only reopens the tap gate.
     */
    private void allowNext(boolean bDelayed)
    {
        if (FSApp.userManager.userSettings.rewardAutoCollect)
        {
            if (bDelayed)
                new Handler().postDelayed(() -> nextAnimation(), AUTO_TAP_DELAY);
            else
                nextAnimation();
        }
        else
            bAllowNext = true;
    }

    /**
     * Hides the toggle in the starting year of a first career; otherwise shows it and plays or
     * stops its animation to match the setting.
     */
    private void refreshAutoCollectButton()
    {
        // dont show if first real career, you haven't played any games yet
        if (GameOptions.isFirstCareer() && FSApp.userManager.userSeason.getCurrentYear() <= GameFactory.getStartYear())
        {
            btnAutoCollect.setVisibility(View.GONE);
        }
        else
        {
            btnAutoCollect.setVisibility(View.VISIBLE);

            if (FSApp.userManager.userSettings.rewardAutoCollect)
                btnAutoCollect.showAnimation();
            else
                btnAutoCollect.hideAnimation();
        }
    }
}
