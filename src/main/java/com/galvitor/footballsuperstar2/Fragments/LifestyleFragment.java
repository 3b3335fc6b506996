/*
 * Shows the player's lifestyle purchases as a grid and the endorsement slots as a vertical list,
 * and lets the user buy lifestyle items and unlock the next endorsement slot. onCreateView finds
 * the views and builds both lists; onResume reloads their data from the global FSApp managers and
 * refreshes the progress bar and titles. Each purchase runs the same chain: ignore or beep, check
 * money, confirm in a dialog, record a negative finance entry, change the player state, then
 * refresh the header, the affected rows and the titles. The endorsements list, lastLifestyleValue
 * and mLastClickTime are shared between these callbacks.
 */
package com.galvitor.footballsuperstar2.Fragments;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.EndorsementAdapter;
import com.galvitor.footballsuperstar2.Adapters.LifestyleAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.Other.domain.Lifestyle.LifestyleItem;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSAnimator;
import com.galvitor.footballsuperstar2.Utils.FSHorizontalImageDialog;
import com.galvitor.footballsuperstar2.Utils.FSImageQuestionDialog;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.GridSpacingItemDecoration;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;
import java.util.Arrays;

public class LifestyleFragment extends BaseMessageFragment {
    /**
     * Bundle keys used by newInstance to write the two string arguments and by onCreate to read
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private TextView lblCurrentLifestyle;
    private TextView lblLifestyleValue;
    private TextView lblCurrentEndorse;
    private ProgressBar progressLifestyle;
    private RecyclerView collLifestyle;
    private RecyclerView tblEndorsements;
    private LifestyleAdapter lifestyleAdapter;
    private EndorsementAdapter endorseAdapter;

    /**
     * Slot indices 0 to maxSlots - 1. The same list object is handed to the endorsement adapter,
     * and onResume refills it in place.
     */
    private ArrayList<Integer> endorsements = new ArrayList<>();

    /**
     * Starts at construction time, so a lifestyle click within CLICK_TIME_INTERVAL of the fragment
     * being created is also ignored.
     */
    private long mLastClickTime = System.currentTimeMillis();
    /**
     * The percent the label last counted to, used as the start of the next count animation; 0
     * until the first refresh.
     */
    private int lastLifestyleValue = 0;

    public LifestyleFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with both strings stored in its arguments so onCreate can read them
     * back.
     */
    public static LifestyleFragment newInstance(String param1, String param2) {
        LifestyleFragment fragment = new LifestyleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_lifestyle, container, false);

        // These lookups must come before initRecyclerView, which configures collLifestyle and
        // tblEndorsements straight away.
        lblCurrentLifestyle = root.findViewById(R.id.lblCurrentLifestyle);
        lblLifestyleValue = root.findViewById(R.id.lblLifestyleValue);
        lblCurrentEndorse = root.findViewById(R.id.lblCurrentEndorse);
        progressLifestyle = root.findViewById(R.id.progressLifestyle);
        collLifestyle = root.findViewById(R.id.collLifestyle);
        tblEndorsements = root.findViewById(R.id.tblEndorsements);

        initRecyclerView();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // When saving is not allowed, nothing below runs, so both lists, the bar and the titles
        // keep whatever they last showed.
        if (!GameFactory.isOkToSave()){
            return;
        }

        // Endorsements
        endorsements.clear();
        // One entry per slot, each holding its own index; for example, 4 max slots gives [0, 1, 2,
        // 3], so a list position equals a slot index.
        for (int i = 0; i < FSApp.userManager.userEndorsements.getMaxSlots(); i++) {
            endorsements.add(i);
        }
        endorseAdapter.setDataSet(endorsements);

        // Scrolls back to the first row before new data is set, so each visit starts at the top.
        collLifestyle.scrollToPosition(0);
        lifestyleAdapter.setDataSet(FSApp.dataManager.getLifestyleHandler().lifestyle);
        tblEndorsements.scrollToPosition(0);

        displayHelpPanel(GameGlobals.HELP_POPUP_ENDORSEMENTS);

        // reset is true so the bar starts from zero and animates up on every visit; no bounce
        // here.
        refreshCurrentLifestyle(true, false);
        refreshLifestyleTitle();
        refreshEndorsementTitle();
    }

    private void initRecyclerView(){
        // Lifestyle
        lifestyleAdapter = new LifestyleAdapter(FSApp.dataManager.getLifestyleHandler().lifestyle, getContext());

        // The pixel width is divided by density below to get the width in dp for the column count.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        float screenDenis = displayMetrics.density;

        float screenWidthInDP = screenWidth / screenDenis;

        // Converts the screen width to dp, takes off a fixed 213 dp, and fits one column per 100
        // dp. For example, 1080 px at density 2.625 is about 411 dp, and (411 - 213) / 100 gives 1
        // column. A screen narrower than about 313 dp is held at 1 column, the least
        // GridLayoutManager accepts.
        int cellNumbers = Math.max(1, (int)((screenWidthInDP - 20 - 190 - 3)/100));
        // The same cellNumbers goes to the decoration and the layout manager so spacing and
        // columns agree.
        GridSpacingItemDecoration spacing = new GridSpacingItemDecoration(cellNumbers, 5, true);
        GridLayoutManager lLayout = new GridLayoutManager(getContext(), cellNumbers);

        collLifestyle.setLayoutManager(lLayout);
        collLifestyle.addItemDecoration(spacing);
        collLifestyle.setItemAnimator(new DefaultItemAnimator());
        collLifestyle.setHasFixedSize(true);
        collLifestyle.setAdapter(lifestyleAdapter);

        // Handle clicks
        lifestyleAdapter.setItemClickListener((view, position) -> {
            // Debounce: a click closer than CLICK_TIME_INTERVAL to the last accepted click is
            // dropped, and only accepted clicks move mLastClickTime.
            long currentClickTime = System.currentTimeMillis();
            if (currentClickTime - mLastClickTime < GameGlobals.CLICK_TIME_INTERVAL){
                return;
            }

            mLastClickTime = currentClickTime;
            LifestyleItem item = FSApp.dataManager.getLifestyleHandler().lifestyle.get(position);
            // An item already owned only plays beep 1; no dialog is shown.
            if (FSApp.userManager.userPlayer.isLifestyleBought(item.key)){
                SoundPoolPlayer.playBeep(getContext(), 1);
                return;
            } else {
                // Stops here when the base class reports the cost cannot be paid.
                if (!checkCanAfford(getActivity(), item.cost, true, true)) {
                    return;
                }

                SoundPoolPlayer.playBeep(getContext(), 0);
                FSImageQuestionDialog dialog = new FSImageQuestionDialog(getActivity(), LanguageHelper.get("Lifestyle_BuyLifeDesc", Arrays.asList(Helper.moneyToShorthand(item.cost))), ResourceUtil.getDrawable(getContext(), item.icon),true,  android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                    @Override
                    public void onYes() {
                        SoundPoolPlayer.playBeep(getContext(), 5);
                        // The cost is booked as a negative finance entry before the item is marked
                        // bought; refreshHeader then shows the new balance.
                        FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_LIFESTYLE_PURCHASE, -item.cost);
                        FSApp.userManager.userPlayer.buyLifestyle(item.key);
                        refreshHeader();
                        // Only the clicked cell is rebound, so it can show its bought state
                        // without redrawing the grid.
                        lifestyleAdapter.notifyItemChanged(position);
                        // reset is false so the bar animates from its current fill, and bounce
                        // pulses the value label.
                        refreshCurrentLifestyle(false, true);
                        refreshLifestyleTitle();
                        // Runs after buyLifestyle so the bought count already includes this item.
                        handleAchievements();
                    }

                    @Override
                    public void onNo() {

                    }
                });
                dialog.show();
            }
        });

        // Endorsements
        endorseAdapter = new EndorsementAdapter(endorsements, getContext());
        LinearLayoutManager llLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        tblEndorsements.setLayoutManager(llLayout);
        tblEndorsements.setItemAnimator(new DefaultItemAnimator());
        tblEndorsements.setHasFixedSize(true);
        tblEndorsements.setAdapter(endorseAdapter);

        // Handle endorse clicks
        endorseAdapter.setItemClickListener((view, position) -> {
            // Positions below slotsUnlocked are already unlocked slots and do nothing here. With
            // slotsUnlocked 2, positions 0 and 1 return, position 2 is offered for unlock and
            // positions 3 and up beep.
            if (position < FSApp.userManager.userEndorsements.slotsUnlocked){
                // Endorsement
                return;
            }

            // Only the slot right after the unlocked ones can be bought; later slots just beep.
            if (position > FSApp.userManager.userEndorsements.slotsUnlocked){
                SoundPoolPlayer.playBeep(getContext(), 1);
                return;
            }

            // Unlockables
            int cost = FSApp.userManager.userEndorsements.getCostFotSlot(FSApp.userManager.userEndorsements.slotsUnlocked);
            // A slot costing more than 100000 also needs reputation of at least 40; otherwise an
            // information dialog is shown and nothing is charged.
            if (cost > 100000 && FSApp.userManager.userPlayer.getReputation() < 40.0f){
                SoundPoolPlayer.playBeep(getContext(), 1);
                FSHorizontalImageDialog d = new FSHorizontalImageDialog(getActivity(),LanguageHelper.get("Lifestyle_UnlockRepNeeded"), FSApp.appContext.getDrawable(R.drawable.headlife), false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                    @Override
                    public void onYes() {

                    }

                    @Override
                    public void onNo() {

                    }
                });
                d.show();
                return;
            }

            long finalCost = cost;
            // Money is checked only after the reputation rule has passed.
            if (!checkCanAfford(getActivity(), finalCost, true, true)) {
                return;
            }

            SoundPoolPlayer.playBeep(getContext(), 0);
            FSHorizontalImageDialog d = new FSHorizontalImageDialog(getActivity(),LanguageHelper.get("Lifestyle_UnlockDesc", Arrays.asList(Helper.moneyToShorthand(finalCost))), FSApp.appContext.getDrawable(R.drawable.headlife), true, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {
                    SoundPoolPlayer.playBeep(getContext(), 5);
                    // The price is recorded as a negative finance entry, then slotsUnlocked is
                    // raised by unlockSlot.
                    FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_ENDORSMENT_ROW_UNLOCK, -cost);
                    FSApp.userManager.userEndorsements.unlockSlot();
                    refreshHeader();
                    refreshEndorsementTitle();

                    // The list contents do not change; setting it again makes the adapter rebind
                    // rows against the new unlocked count.
                    endorseAdapter.setDataSet(endorsements);
                }

                @Override
                public void onNo() {

                }
            });
            d.show();
        });
    }

    /**
     * Each threshold is tested on its own, so one call can grant several; with 12 items bought,
     * the 5 and 10 achievements are both passed to achievementGained.
     */
    private void handleAchievements(){
        int totalLifestyles = FSApp.dataManager.getLifestyleHandler().lifestyle.size();
        int boughtLifestyles = FSApp.userManager.userPlayer.getLifeStyleBoughtCount();

        // ACHIEVE_LIFESTYLE_5, ACHIEVE_LIFESTYLE_10, ACHIEVE_LIFESTYLE_20, ACHIEVE_LIFESTYLE_30, ACHIEVE_LIFESTYLE_MAX
        if (boughtLifestyles >= 5){
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_LIFESTYLE_5);
        }

        if (boughtLifestyles >= 10){
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_LIFESTYLE_10);
        }

        if (boughtLifestyles >= 20){
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_LIFESTYLE_20);
        }

        if (boughtLifestyles >= 30){
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_LIFESTYLE_30);
        }

        // The max achievement is granted once the bought count reaches the number of lifestyle
        // items in the data.
        if (boughtLifestyles >= totalLifestyles){
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_LIFESTYLE_MAX);
        }
    }

    /**
     * The percent is divided by MAX_PERCENTAGE and scaled by 1000 for the bar target, so a full
     * lifestyle animates to 1000 over 1000 ms. reset first drops the bar to zero; bounce pulses
     * the label.
     */
    private void refreshCurrentLifestyle(boolean reset, boolean bounce){
        int lifestylePercent = FSApp.userManager.userPlayer.getLifeStylePercent();

        float percent = (float) lifestylePercent / GameGlobals.MAX_PERCENTAGE;

        if (reset){
            progressLifestyle.setProgress(0);
        }

        // The bar takes the max colour only when the percent equals MAX_PERCENTAGE_INT exactly;
        // any other value uses the normal colour.
        if (lifestylePercent == GameGlobals.MAX_PERCENTAGE_INT){
            DrawableCompat.setTint(progressLifestyle.getProgressDrawable(), getContext().getColor(R.color.COLOUR_ABILITY_PROGRESS_BAR_MAX));
        } else {
            DrawableCompat.setTint(progressLifestyle.getProgressDrawable(), getContext().getColor(R.color.COLOUR_ABILITY_PROGRESS_BAR));
        }

        FSAnimator.setProgressAnimate(progressLifestyle, (int)(percent * 1000), 1000);
        // The label counts from the previous value to the new one, and storing the new value makes
        // the next count start where this one ends.
        FSAnimator.countPercentLabel(lblLifestyleValue, lastLifestyleValue, lifestylePercent, 1000);
        lastLifestyleValue = lifestylePercent;

        if (bounce){
            // Animate the label
            Animation growAnimationB = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            growAnimationB.setDuration(50);

            Animation shrinkAnimationB = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            shrinkAnimationB.setDuration(500);

            lblLifestyleValue.startAnimation(growAnimationB);
            growAnimationB.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    lblLifestyleValue.startAnimation(shrinkAnimationB);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Builds a title such as "<title> (3/40)" from bought and total lifestyle counts; the helper
     * styles the title text apart from the count using the two colours, two fonts and sizes 27 and
     * 33.
     */
    private void refreshLifestyleTitle(){
        int totalLifestyles = FSApp.dataManager.getLifestyleHandler().lifestyle.size();
        String slots = "(" + FSApp.userManager.userPlayer.getLifeStyleBoughtCount() + "/" + totalLifestyles + ")";
        String fullTitle = LanguageHelper.get("Lifestyle_LifestyleCurrentTitle") + " " + slots;
        Helper.highlightWithFontSizeAttribute(lblCurrentLifestyle, fullTitle, LanguageHelper.get("Lifestyle_LifestyleCurrentTitle"), getContext().getColor(R.color.COLOUR_TEXT_NORMAL_DULL), getContext().getColor(R.color.COLOUR_TEXT_NORMAL), R.font.avenir_regular, R.font.avenir_demibold, 27, 33);
    }

    /**
     * Same layout as the lifestyle title, showing unlocked slots out of max slots, for example
     * "(2/5)".
     */
    private void refreshEndorsementTitle(){
        int slots = FSApp.userManager.userEndorsements.getMaxSlots();
        String slotsString = "(" + FSApp.userManager.userEndorsements.slotsUnlocked + "/" + slots + ")";
        String fullTitle = LanguageHelper.get("Lifestyle_CurrentEndorseTitle") + " " + slotsString;
        Helper.highlightWithFontSizeAttribute(lblCurrentEndorse, fullTitle, LanguageHelper.get("Lifestyle_CurrentEndorseTitle"), getContext().getColor(R.color.COLOUR_TEXT_NORMAL_DULL), getContext().getColor(R.color.COLOUR_TEXT_NORMAL), R.font.avenir_regular, R.font.avenir_demibold, 27, 33);
    }

}
