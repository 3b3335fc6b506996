/*
 * Runs the player's ability screen. A RecyclerView lists one row per ability key, and each row can
 * be upgraded with experience, promoted with money, or given a practise star. Side panels show
 * overall reputation, the 1v1 bonus, retirement age and a batch promote button. All game state
 * lives in FSApp.userManager (player, finance, achievements, stats), which the click handlers
 * read, check and change. After each change the handlers redraw the screen through refreshHeader,
 * adapter.setDataSet, refreshReputation, refreshBatchButton and refresh1v1BonusPanel. abilityKeys
 * maps adapter positions to ability keys, and onResume rebuilds it before the other panels
 * refresh.
 */
package com.galvitor.footballsuperstar2.Fragments;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.galvitor.footballsuperstar2.Activities.store.GameShopActivity;
import com.galvitor.footballsuperstar2.Activities.store.GameUpgradeActivity;
import com.galvitor.footballsuperstar2.Adapters.AbilityAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.AbilityLevel;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
import com.galvitor.footballsuperstar2.Other.domain.Career.CareerAbilityHandler;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSAnimator;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.FSHorizontalImageDialog;
import com.galvitor.footballsuperstar2.Utils.FSInfoDialog;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Listens for clicks in two ways: FSButton custom clicks (retirement and 1v1 bonus) arrive in
 * onCustomClick, and the MaterialButton batch promote arrives in onClick.
 */
public class AbilityFragment extends BaseMessageFragment implements FSButton.CustomOnClickListener, View.OnClickListener {
    FSButton btn1v1Bonus;
    TextView lbl1v1BonusValue;
    ProgressBar bar1v1Bonus;
    CardView btn1v1BonusCard;
    TextView lblHeadAbility;
    ProgressBar barReputation;
    TextView lblHeadPractise;
    TextView lblRepTitle;
    TextView lblHeadPromote;
    MaterialButton btnBatchPromote;
    TextView lblRepValue;
    ImageView imgRepIcon;
    FSButton btnRetirement;

    private RecyclerView tblAbilities;
    private AbilityAdapter adapter;
    /**
     * Maps row positions to ability keys. Every row handler reads abilityKeys.get(position), so
     * this list must match what the adapter was last given. refreshAbilities replaces the whole
     * list rather than editing it in place.
     */
    ArrayList<String> abilityKeys = new ArrayList<>();
    /**
     * Holds the player's reputation captured on each onResume that gets past the isOkToSave check.
     */
    float startRep;

    /**
     * Bundle keys used by newInstance to store the two string arguments and by onCreate to read
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public AbilityFragment() {
    }

    /**
     * Puts the parameters into the fragment's arguments Bundle rather than constructor fields,
     * because Android rebuilds fragments through the empty constructor and restores only the
     * arguments.
     */
    public static AbilityFragment newInstance(String param1, String param2) {
        AbilityFragment fragment = new AbilityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was created with the empty constructor and not
        // through newInstance, so both params stay null in that case.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ability, container, false);

        // initView must run before languageSetup, because languageSetup writes into the TextViews
        // that initView looks up.
        initView(view);
        languageSetup();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // When GameFactory.isOkToSave() is false the method leaves straight away, so the list,
        // reputation, retirement and 1v1 panels keep whatever they showed before.
        if (!GameFactory.isOkToSave()) {
            return;
        }

        startRep = FSApp.userManager.userPlayer.getReputation();

        displayHelpPanel(GameGlobals.HELP_POPUP_ABILITY);

        // refreshAbilities runs first because it rebuilds abilityKeys and updates the batch
        // button, which the later panels and any row click rely on.
        refreshAbilities();
        refreshRetirement();
        // Passing true here lets the 1v1 panel restart its bar and counter from zero.
        // refreshReputation ignores the flag and always animates from the current label and bar
        // values.
        refreshReputation(true);
        refresh1v1BonusPanel(true);
    }

    /**
     * Looks up every view, sets the localised headings, and routes the clickable controls to this
     * fragment. The RecyclerView is set up last because it needs tblAbilities to be found first.
     */
    private void initView(View v) {
        btn1v1BonusCard = v.findViewById(R.id.btn1v1BonusCard);
        bar1v1Bonus = v.findViewById(R.id.bar1v1Bonus);
        lbl1v1BonusValue = v.findViewById(R.id.lbl1v1BonusValue);
        btn1v1Bonus = v.findViewById(R.id.btn1v1Bonus);
        lblRepTitle = v.findViewById(R.id.lblRepTitle);
        lblHeadPractise = v.findViewById(R.id.lblHeadPractise);
        lblHeadAbility = v.findViewById(R.id.lblHeadAbility);
        lblHeadPromote = v.findViewById(R.id.lblHeadPromote);
        btnBatchPromote = v.findViewById(R.id.btnBatchPromote);
        imgRepIcon = v.findViewById(R.id.imgRepIcon);
        lblRepValue = v.findViewById(R.id.lblRepValue);
        btnRetirement = v.findViewById(R.id.btnRetirement);
        tblAbilities = v.findViewById(R.id.tblAbilities);
        barReputation = v.findViewById(R.id.progressBar);

        lblRepTitle.setText(LanguageHelper.get("Ability_OverallRep"));
        lblHeadPractise.setText(LanguageHelper.get("Ability_HeadPractise"));
        lblHeadAbility.setText(LanguageHelper.get("Ability_HeadAbility"));
        lblHeadPromote.setText(LanguageHelper.get("Ability_HeadPromote"));

        TextView lblNameExtra = v.findViewById(R.id.nameLbl);
        lblNameExtra.setText(LanguageHelper.get("Ability_1v1Bonus"));

        // The batch button is a MaterialButton, so it uses the standard listener (onClick). The
        // two FSButtons use setCustomClickListener, so their presses arrive in onCustomClick.
        btnBatchPromote.setOnClickListener(this);
        btnRetirement.setCustomClickListener(this);
        btn1v1Bonus.setCustomClickListener(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The adapter receives the abilityKeys list that exists at this moment. Because
        // refreshAbilities later assigns a new list, each refresh passes the current list through
        // adapter.setDataSet.
        adapter = new AbilityAdapter(abilityKeys, getContext());
        adapter.setItemClickListener(new AbilityAdapter.ItemClickListener() {
            @Override
            public void cellAbilityUpgrade(View view, int position) {
                // A negative position means the row is not bound to an adapter position, such as
                // RecyclerView.NO_POSITION (-1), so nothing is looked up.
                if (position < 0) {
                    return;
                }

                String abilityKey = abilityKeys.get(position);
                AbilityLevel ability = FSApp.userManager.userPlayer.abilities.getAbility(abilityKey);

                // Decides what a press on the upgrade cell does. A maxed ability only plays beep
                // 1. When promotion is available, the press spends money through handlePromote.
                // Otherwise it spends experience through handleUpgrade.
                if (ability.isLevelMaxed()) {
                    SoundPoolPlayer.playBeep(getContext(), 1);
                    return;
                }

                if (ability.isPromotionAvailable()) {
                    handlePromote(abilityKey, ability, position);
                } else {
                    handleUpgrade(abilityKey, ability, position);
                }
            }

            @Override
            public void cellAbilityName(View view, int position) {
                if (position < 0) {
                    return;
                }
                SoundPoolPlayer.playBeep(getContext(), 0);
                String str = abilityKeys.get(position);
                // Builds the info text as "display name : description", both read from
                // UserAbilities for the tapped key. The dialog's yes and no handlers do nothing.
                String desc = UserAbilities.getAbilityDisplayName(str) + " : " + UserAbilities.getAbilityDisplayDesc(str);
                FSInfoDialog dial = new FSInfoDialog(getActivity(), desc, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                    @Override
                    public void onYes() {
                    }

                    @Override
                    public void onNo() {
                    }
                });
                dial.show();
            }


            @Override
            public void btnPractisePressed(View view, int position) {
                if (position < 0) {
                    return;
                }

                String abilityKey = abilityKeys.get(position);
                AbilityLevel ability = FSApp.userManager.userPlayer.abilities.getAbility(abilityKey);
                int currentPractise = ability.practiseLevel;
                long balance = FSApp.userManager.userFinance.getBalance();
                // The cost comes from the ability's current practise level before any check runs,
                // so the funds dialog and upgradePractise use the same figure.
                int promoteCost = getPractisePromoteCost(currentPractise);

                // On the first press, before the practise help panel has been shown, the panel is
                // displayed and this handler returns. Confirming the panel with onYes calls
                // upgradePractise with a cost of 0, and that path does not reach the maxed,
                // reputation or funds checks below.
                if (!hasShownHelpPanel(GameGlobals.HELP_POPUP_ABILITY_PRACTISE)) {
                    displayHelpPanel(GameGlobals.HELP_POPUP_ABILITY_PRACTISE, new AlertResultHandler() {
                        @Override
                        public void onYes() {
                            upgradePractise(ability, position, 0);
                        }

                        @Override
                        public void onNo() {

                        }
                    });
                    return;
                }

                if (ability.isPractiseMaxed()) {
                    SoundPoolPlayer.playBeep(getContext(), 1);
                    return;
                }

                // Gates the star after practise level 3 by reputation. With currentPractise 3 and
                // reputation 39.5, the player hears beep 1 and sees the Ability_PractiseRep
                // dialog. At reputation 40.0 the check passes and moves on to the funds test.
                if (currentPractise == 3 && FSApp.userManager.userPlayer.getReputation() < 40) {
                    SoundPoolPlayer.playBeep(getContext(), 1);

                    FSHorizontalImageDialog dial = new FSHorizontalImageDialog(getActivity(), LanguageHelper.get("Ability_PractiseRep"), FSApp.appContext.getDrawable(R.drawable.trainingstar), false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                        @Override
                        public void onYes() {

                        }

                        @Override
                        public void onNo() {

                        }
                    });
                    dial.show();
                    return;
                }

                // Compares the int cost with the long balance. If the player cannot afford it, a
                // dialog shows the cost in shorthand through the MiscNoFundsValueDesc template.
                if (promoteCost > balance) {
                    SoundPoolPlayer.playBeep(getContext(), 1);

                    FSHorizontalImageDialog dial = new FSHorizontalImageDialog(getActivity(), LanguageHelper.get("MiscNoFundsValueDesc", Collections.singletonList(Helper.moneyToShorthand(promoteCost))), FSApp.appContext.getDrawable(R.drawable.moneycropped), false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                        @Override
                        public void onYes() {

                        }

                        @Override
                        public void onNo() {

                        }
                    });
                    dial.show();
                    return;
                }

                upgradePractise(ability, position, promoteCost);
            }

        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        tblAbilities.setLayoutManager(layoutManager);
        tblAbilities.setItemAnimator(new DefaultItemAnimator());
        // setHasFixedSize(true) tells the RecyclerView that adapter changes do not change its own
        // size, so it can skip re-measuring when items update.
        tblAbilities.setHasFixedSize(true);
        tblAbilities.setAdapter(adapter);
    }


    /**
     * Looks up the cost in GameGlobals.PRACTISE_COSTS, clamping the index to the last valid star
     * slot so levels at or past the maximum reuse the final entry. For example, if
     * PRACTISE_STARS_MAX is 5, practise levels 4 and 7 both read index 4.
     */
    public int getPractisePromoteCost(int currentPractise) {
        return GameGlobals.PRACTISE_COSTS.get(Math.min(currentPractise, GameGlobals.PRACTISE_STARS_MAX - 1));
    }

    /**
     * Sets the same four headings that initView already set. It is public so the labels can be
     * refreshed again from outside this fragment.
     */
    public void languageSetup() {
        lblRepTitle.setText(LanguageHelper.get("Ability_OverallRep"));
        lblHeadPractise.setText(LanguageHelper.get("Ability_HeadPractise"));
        lblHeadAbility.setText(LanguageHelper.get("Ability_HeadAbility"));
        lblHeadPromote.setText(LanguageHelper.get("Ability_HeadPromote"));
    }

    /**
     * Adds up the money needed to promote every ability that is not maxed and has a promotion
     * available. Abilities still waiting for experience add nothing, so a result of 0 means no
     * money promotion is ready.
     */
    public int getBatchCost(ArrayList<String> array) {
        int total = 0;
        for (String str : array) {
            AbilityLevel ability = FSApp.userManager.userPlayer.abilities.getAbility(str);
            if (ability.isLevelMaxed()) {
                continue;
            }
            if (ability.isPromotionAvailable()) {
                total += ability.getPromoteCost();
            }
        }
        return total;
    }

    /**
     * Adds up the experience still required across all non-maxed abilities, whether or not they
     * are ready to promote. onClick and refreshBatchButton use this total only when getBatchCost
     * returns 0.
     */
    public int getBatchExp(ArrayList<String> array) {
        int total = 0;
        for (String str : array) {
            AbilityLevel ability = FSApp.userManager.userPlayer.abilities.getAbility(str);
            if (ability.isLevelMaxed()) {
                continue;
            }
            total += ability.getExpRequiredForPromotion();
        }
        return total;
    }

    /**
     * The batch button has four states. Before its help panel is shown, it shows the tap prompt.
     * It shows a money cost when any paid promotion is ready, and an experience cost when only
     * experience upgrades remain. Otherwise it shows the not-applicable text.
     */
    public void refreshBatchButton() {
        if (!hasShownHelpPanel(GameGlobals.HELP_POPUP_ABILITY_BATCH_PROMOTE)) {
            btnBatchPromote.setIcon(getContext().getDrawable(R.drawable.tap));
            btnBatchPromote.setTextColor(getContext().getColor(R.color.COLOUR_TEXT_NORMAL));
            btnBatchPromote.setText(LanguageHelper.get("MiscTap"));
            return;
        }

        int batchCost = getBatchCost(abilityKeys);

        if (batchCost > 0) {
            btnBatchPromote.setIcon(getActivity().getDrawable(R.drawable.money));
            // Only the displayed figure is rounded, to 3 significant digits. The red-or-normal
            // colour test below uses the unrounded batchCost, so a balance just under the real
            // total still shows red.
            int roundedCost = (int)Helper.roundDownToMostSignificantDigits(batchCost, 3);
            btnBatchPromote.setText(Helper.moneyToShorthand(roundedCost));

            long balance = FSApp.userManager.userFinance.getBalance();
            if (balance < batchCost) {
                btnBatchPromote.setTextColor(getActivity().getColor(R.color.COLOUR_TEXT_MONEY_RED));
            } else {
                btnBatchPromote.setTextColor(getActivity().getColor(R.color.COLOUR_TEXT_NORMAL));
            }
        } else {
            int batchExp = getBatchExp(abilityKeys);

            if (batchExp > 0) {
                btnBatchPromote.setIcon(getActivity().getDrawable(R.drawable.rewardexp));
                btnBatchPromote.setText(Helper.commasToLongLongNumber(batchExp));

                int exp = FSApp.userManager.userPlayer.getExp();
                if (exp < batchExp) {
                    btnBatchPromote.setTextColor(getActivity().getColor(R.color.COLOUR_TEXT_MONEY_RED));
                } else {
                    btnBatchPromote.setTextColor(getActivity().getColor(R.color.COLOUR_TEXT_NORMAL));
                }
            } else {
                btnBatchPromote.setIcon(getActivity().getDrawable(R.drawable.rewardexp));
                btnBatchPromote.setText(LanguageHelper.get("MiscNotApplicable"));
                btnBatchPromote.setTextColor(getActivity().getColor(R.color.COLOUR_TEXT_NORMAL));
            }
        }
    }

    public void refreshAbilities() {
        // Builds a new key list for the current role, passing whether the player is a goalkeeper,
        // and replaces the field. The adapter then receives the new list through setDataSet.
        abilityKeys = UserAbilities.listAllAbilityKeys(true, FSApp.userManager.userPlayer.role == FootyRole.GK);

        // Clears the set of rows to animate before setting the new data, so a plain refresh does
        // not replay the highlight left over from the last upgrade.
        adapter.setAnimateDataSet(new ArrayList<>());
        refreshBatchButton();
        tblAbilities.scrollToPosition(0);
        adapter.setDataSet(abilityKeys);
    }

    /**
     * Awards each reputation achievement whose threshold the current reputation meets, from 10 up
     * to the maximum level. It calls achievementGained again for thresholds already passed on
     * every call. Only the career token is guarded by hasEarned, so earnToken runs only while
     * ACHIEVE_CAREER_TOKEN has not yet been earned.
     */
    public void handlePromoteAchievement() {
        float rep = FSApp.userManager.userPlayer.getReputation();
        if (rep >= 10) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_REP_10);
        }
        if (rep >= 20) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_REP_20);
        }
        if (rep >= 30) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_REP_30);
        }
        if (rep >= 40) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_REP_40);
        }
        if (rep >= 50) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_REP_50);
        }
        if (rep >= 60) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_REP_60);
        }
        if (rep >= 70) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_REP_70);
        }
        if (rep >= 80) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_REP_80);
        }
        if (rep >= 90) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_REP_90);
        }
        if (rep >= GameGlobals.MAX_REPUTATION_LEVEL) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_REP_MAX);
        }
        // getRepNeededForToken is read from the CareerAbilityHandler singleton on each call, not
        // stored, so this check follows whatever threshold that handler returns at the time.
        if (rep >= CareerAbilityHandler.getInstance().getRepNeededForToken()) {
            if (!FSApp.userManager.userAchievements.hasEarned(AchievementType.ACHIEVE_CAREER_TOKEN)) {
                FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_CAREER_TOKEN);
                CareerAbilityHandler.getInstance().earnToken();
            }
        }
    }

    /**
     * Checks the number of practise stars used against fixed thresholds (20, 40, 80, 120) and
     * against the player's total available stars for the max achievement. With 45 stars used, the
     * 20 and 40 achievements are awarded.
     */
    public void handlePractiseAchievement() {
        int starsUsed = FSApp.userManager.userPlayer.abilities.getCurrentPractiseStars();
        int stars = FSApp.userManager.userPlayer.abilities.getMaxPractiseStars();

        if (starsUsed >= 20) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_PRACTISE_20);
        }
        if (starsUsed >= 40) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_PRACTISE_40);
        }
        if (starsUsed >= 80) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_PRACTISE_80);
        }
        if (starsUsed >= 120) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_PRACTISE_120);
        }
        if (starsUsed >= stars) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_PRACTISE_MAX);
        }
    }

    /**
     * Counts the reputation label from the value it shows now up to toValue over 500 ms. It
     * returns early when the fragment has no Context, because the update listener needs one for
     * its colour.
     */
    private void animateTextView(TextView textView, float toValue) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        float prv = Float.parseFloat(lblRepValue.getText().toString());

        try {
            // Reads the start value back from the label's current text, so the count runs on from
            // what the user last saw. If parsing fails, the stack trace is printed and the earlier
            // value is kept.
            prv = Float.parseFloat(textView.getText().toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(prv, toValue);
        final ValueAnimator finalValueAnimator = valueAnimator;
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            float animatedValue = Float.parseFloat(finalValueAnimator.getAnimatedValue().toString());
            // Every animation frame rewrites lblRepValue through
            // Helper.setReputationAttributedString, with -1 and light grey as the formatting
            // arguments.
            Helper.setReputationAttributedString(lblRepValue, animatedValue, -1, context.getColor(R.color.lightGray));
        });

        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    /**
     * Draws reputation in two parts: the whole number picks the star icon and the label, and the
     * fractional part fills the bar as progress 0 to 1000.
     */
    public void refreshReputation(boolean isAnimated) {
        double rep = FSApp.userManager.userPlayer.getReputation();
        // Scales the fractional part by 1000. For example, reputation 42.37 gives barRep about
        // 370, while the label counts to 42.37 and the icon uses star level 42.
        double barRep = (rep - Math.floor(rep)) * 1000;

        imgRepIcon.setImageDrawable(getActivity().getDrawable(Helper.getStarImage((int)rep)));
        // At or above MAX_REPUTATION_LEVEL the label shows the max text instead of counting. The
        // bar is forced to 1000 and tinted with the max colour, since the fractional part no
        // longer means progress.
        if (((int)rep) < GameGlobals.MAX_REPUTATION_LEVEL) {
            animateTextView(lblRepValue, (float)rep);
        } else {
            lblRepValue.setText(LanguageHelper.get("MiscMaxShort"));
            barRep = 1000;
        }

        Drawable d = barReputation.getProgressDrawable();

        DrawableCompat.setTint(d, ((int)rep) < GameGlobals.MAX_REPUTATION_LEVEL ? getContext().getColor(R.color.COLOUR_ABILITY_PROGRESS_BAR) : getContext().getColor(R.color.COLOUR_ABILITY_PROGRESS_BAR_MAX));

        setProgressAnimate(barReputation, (int)barRep, 500);
    }

    /**
     * Animates the bar's "progress" property from its current value to progressTo, using a
     * decelerating curve. setAutoCancel(true) cancels any earlier running animator on the same bar
     * and property when this one starts, so quick repeated refreshes do not fight.
     */
    private void setProgressAnimate(ProgressBar pb, int progressTo, int duration) {
        ObjectAnimator animation = ObjectAnimator.ofInt(pb, "progress", pb.getProgress(), progressTo);
        animation.setDuration(duration);
        animation.setAutoCancel(true);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    /**
     * Spends money to promote one ability. It checks the balance against getPromoteCost before
     * changing anything, writes a negative finance entry for that cost, and then calls promote.
     */
    public void handlePromote(String abilityKey, AbilityLevel ability, int position) {
        long balance = FSApp.userManager.userFinance.getBalance();

        if (balance < ability.getPromoteCost()) {
            SoundPoolPlayer.playBeep(getContext(), 1);
            return;
        }

        // Takes the whole-number reputation before promoting, so postPromotion can tell whether
        // the promotion crossed an integer level.
        int prevRep = (int)FSApp.userManager.userPlayer.getReputation();

        SoundPoolPlayer.playBeep(getContext(), 5);
        FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_ABILITY_UPGRADE, -ability.getPromoteCost());
        ability.promote();

        // Marks only the promoted row, by its position as a string, so the adapter can animate
        // that row on the next setDataSet.
        ArrayList<String> arr = new ArrayList<>(Arrays.asList("" + position));
        adapter.setAnimateDataSet(arr);

        postPromotion(prevRep);
        refreshBatchButton();

        displayHelpPanel(GameGlobals.HELP_POPUP_ABILITY_MONEY);
    }

    /**
     * Spends the player's experience to fill one ability up to its promotion point. If the player
     * has less experience than required, a dialog offers the game shop (onYes opens
     * GameShopActivity) and nothing changes.
     */
    public void handleUpgrade(String abilityKey, AbilityLevel ability, int position) {
        int exp = ability.getExpRequiredForPromotion();
        int currentExp = FSApp.userManager.userPlayer.getExp();

        if (currentExp < exp) {
            SoundPoolPlayer.playBeep(getContext(), 1);

            FSHorizontalImageDialog dial = new FSHorizontalImageDialog(getActivity(), LanguageHelper.get("Ability_NotEnoughExp"), ResourceUtil.getDrawable(getContext(), "RewardExp"), true, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {
                    Intent intent = new Intent(getContext(), GameShopActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onNo() {

                }
            });

            dial.show();
            return;
        }

        SoundPoolPlayer.playBeep(getContext(), 0);
        // The same exp amount is added to the ability and then removed from the player with
        // addExp(-exp), so the player's total drops by exactly what the ability received.
        ability.addExp(exp);

        ArrayList<String> arr = new ArrayList<>(Arrays.asList("" + position));
        adapter.setAnimateDataSet(arr);

        FSApp.userManager.userPlayer.addExp(-exp);
        refreshHeader();
        adapter.setDataSet(abilityKeys);
        refreshReputation(false);
        refreshBatchButton();
        displayHelpPanel(GameGlobals.HELP_POPUP_ABILITY_EXP);
    }

    /**
     * Runs after any money promotion. It plays beep 7 when the integer reputation rose, for
     * example 39.8 to 40.1 (39 to 40) plays it while 40.1 to 40.6 does not. It then re-checks
     * achievements and redraws the header, rows, reputation and 1v1 panel.
     */
    public void postPromotion(int prevRep) {
        if ((int)FSApp.userManager.userPlayer.getReputation() > prevRep) {
            SoundPoolPlayer.playBeep(getContext(), 7);
        }

        handlePromoteAchievement();
        refreshHeader();
        adapter.setDataSet(abilityKeys);
        refreshReputation(false);
        refresh1v1BonusPanel(false);
    }

    public void refreshRetirement() {
        // Shows the retirement age from gameUpgrades followed by the localised short "years old"
        // suffix.
        int retAge = FSApp.userManager.gameUpgrades.getRetirementAge();
        btnRetirement.setText(retAge + " " + LanguageHelper.get("MiscYearOldShort"));
    }

    /**
     * Gives the ability one practise star and records -promoteCost in the finance log, which is
     * zero when called from the help-panel path. It increments the STATS_GAME_PRACTISE_STARS
     * counter by 1 and then re-checks the practise achievements.
     */
    public void upgradePractise(AbilityLevel ability, int position, int promoteCost) {
        SoundPoolPlayer.playBeep(getContext(), 5);

        FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_PRACTISE_PROMOTE, -promoteCost);
        ability.practisePromote();
        FSApp.userManager.userStats.incInt(GameGlobals.STATS_GAME_PRACTISE_STARS, 1);

        handlePractiseAchievement();

        // Sets the data and then notifies the changed position, so the pressed row redraws with
        // its new star count.
        adapter.setDataSet(abilityKeys);
        adapter.notifyItemChanged(position);
        refreshHeader();
        refreshBatchButton();
    }

    public void onCustomClick(View v) {
        switch (v.getId()) {
            case R.id.btnRetirement:
                Intent intent = new Intent(getContext(), GameUpgradeActivity.class);
                startActivity(intent);
                break;

            case R.id.btn1v1Bonus:
                // Reads the 1v1 bonus state and the cost for the current bonus1v1Lvl before
                // deciding anything. The checks run in a fixed order: maxed, not yet available
                // (shows the unavailable dialog), too expensive, then pay and promote.
                boolean is1v1BonusAvailable = FSApp.userManager.userPlayer.is1v1BonusAvailable();
                boolean is1v1BonusMaxed = FSApp.userManager.userPlayer.is1v1BonusMaxed();
                int bonusCostForLevel = FSApp.userManager.userPlayer.get1v1BonusCostForLevel(FSApp.userManager.userPlayer.bonus1v1Lvl);
                long balance = FSApp.userManager.userFinance.getBalance();

                if (is1v1BonusMaxed) {
                    SoundPoolPlayer.playBeep(getContext(), 1);
                } else if (!is1v1BonusAvailable) {
                    SoundPoolPlayer.playBeep(getContext(), 0);
                    show1v1NotAvDialog();
                } else if (balance < bonusCostForLevel) {
                    SoundPoolPlayer.playBeep(getContext(), 1);
                } else {
                    // Promote:
                    SoundPoolPlayer.playBeep(getContext(), 5);

                    FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_ABILITY_UPGRADE, -bonusCostForLevel);
                    FSApp.userManager.userPlayer.promote1v1Bonus();

                    refreshHeader();
                }

                // Runs after every branch, including the beep-only ones, so the panel always
                // reflects the current state.
                refresh1v1BonusPanel(false);

                break;
        }
    }

    /**
     * Handles only the batch promote button. The first press shows its help panel and redraws the
     * button out of its tap-prompt state, without promoting anything.
     */
    public void onClick(View v) {
        if (v.getId() != R.id.btnBatchPromote) {
            return;
        }

        if (!hasShownHelpPanel(GameGlobals.HELP_POPUP_ABILITY_BATCH_PROMOTE)) {
            displayHelpPanel(GameGlobals.HELP_POPUP_ABILITY_BATCH_PROMOTE);
            refreshBatchButton();
            return;
        }

        int prevRep = (int)FSApp.userManager.userPlayer.getReputation();
        int batchClick = getBatchCost(abilityKeys);
        int expBatch = getBatchExp(abilityKeys);
        long balance = FSApp.userManager.userFinance.getBalance();

        // When neither money promotions nor experience upgrades remain, the press just plays beep
        // 1.
        if (batchClick == 0 && expBatch == 0) {
            SoundPoolPlayer.playBeep(getContext(), 1);
            return;
        }
        if (batchClick > 0 && balance < batchClick) {
            SoundPoolPlayer.playBeep(getContext(), 1);
            return;
        }
        // The experience check applies only when no money promotion is ready, because the loop
        // below does money promotions instead of experience upgrades whenever batchClick is above
        // 0.
        if (batchClick == 0 && FSApp.userManager.userPlayer.getExp() < expBatch) {
            SoundPoolPlayer.playBeep(getContext(), 1);

            FSHorizontalImageDialog dial = new FSHorizontalImageDialog(getActivity(), LanguageHelper.get("Ability_NotEnoughExp"), ResourceUtil.getDrawable(getContext(), "RewardExp"), true, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {
                    Intent intent = new Intent(getContext(), GameShopActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onNo() {

                }
            });
            dial.show();

            return;
        }

        // Promote all:
        for (String abilityKey : abilityKeys) {
            AbilityLevel ability = FSApp.userManager.userPlayer.abilities.getAbility(abilityKey);

            if (batchClick > 0) {
                if (ability.isLevelMaxed()) {
                    continue;
                }
                if (!ability.isPromotionAvailable()) {
                    continue;
                }
                FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_ABILITY_UPGRADE, -ability.getPromoteCost());
                ability.promote();

                ArrayList<String> arr = new ArrayList<>(Arrays.asList("" + abilityKeys.indexOf(abilityKey)));
                adapter.setAnimateDataSet(arr);
            } else {
                int exp = ability.getExpRequiredForPromotion();
                FSApp.userManager.userPlayer.addExp(-exp);
                ability.addExp(exp);

                ArrayList<String> arr = new ArrayList<>(Arrays.asList("" + abilityKeys.indexOf(abilityKey)));
                adapter.setAnimateDataSet(arr);
            }
        }
        if (batchClick > 0) {
            SoundPoolPlayer.playBeep(getContext(), 5);

            // postPromotion runs only for money promotions, so the reputation-level beep and the
            // achievement checks happen only when abilities were promoted.
            postPromotion(prevRep);
        } else {
            SoundPoolPlayer.playBeep(getContext(), 0);
        }

        refreshBatchButton();
        refreshHeader();
        refreshReputation(false);
        adapter.setDataSet(abilityKeys);
    }

    /**
     * Shows the 1v1 unavailable message with the vs image. Its yes and no handlers do nothing.
     */
    private void show1v1NotAvDialog() {
        FSHorizontalImageDialog dial = new FSHorizontalImageDialog(getActivity(), LanguageHelper.get("Ability_1v1Unavailable"), FSApp.appContext.getDrawable(R.drawable.vs), false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
            @Override
            public void onYes() {
            }

            @Override
            public void onNo() {
            }
        });
        dial.show();
    }

    /**
     * Stores the 1v1 bonus value the label last counted up to. Later non-initial refreshes start
     * their count from here, so the number rises from the old bonus rather than from zero.
     */
    private int currentBarValue = 0;
    private void refresh1v1BonusPanel(boolean initialAnimation) {
        // Turns the bonus percent into a 0 to 1 fraction and later scales it to 0 to 1000 for the
        // bar. For example, 25 out of a MAX_PERCENTAGE of 100 gives 0.25, which is progress 250.
        float percent = FSApp.userManager.userPlayer.get1v1BonusAsPercent() / GameGlobals.MAX_PERCENTAGE;

        boolean is1v1BonusAvailable = FSApp.userManager.userPlayer.is1v1BonusAvailable();
        boolean is1v1BonusMaxed = FSApp.userManager.userPlayer.is1v1BonusMaxed();
        int bonusCostForLevel = FSApp.userManager.userPlayer.get1v1BonusCostForLevel(FSApp.userManager.userPlayer.bonus1v1Lvl);
        float rep = FSApp.userManager.userPlayer.getReputation();

        // On the first refresh the bar is reset to 0, so the animation runs from empty up to the
        // stored value.
        if (initialAnimation) {
            bar1v1Bonus.setProgress(0);
        }

        final Drawable d = bar1v1Bonus.getProgressDrawable();
        DrawableCompat.setTint(d, is1v1BonusMaxed ? getContext().getColor(R.color.COLOUR_ABILITY_PROGRESS_BAR_MAX) : getContext().getColor(R.color.COLOUR_ABILITY_PROGRESS_BAR));
        FSAnimator.setProgressAnimate(bar1v1Bonus, (int)(percent * 1000), 500);

        if (initialAnimation) {
            FSAnimator.countPlusPrefixLabel(lbl1v1BonusValue, 0, FSApp.userManager.userPlayer.get1v1BonusValue(), 500);
        } else {
            FSAnimator.countPlusPrefixLabel(lbl1v1BonusValue, currentBarValue, FSApp.userManager.userPlayer.get1v1BonusValue(), 500);
        }
        currentBarValue = FSApp.userManager.userPlayer.get1v1BonusValue();

        // The button has three states. When maxed, it shows the max text on a transparent card.
        // When available, it shows the cost on a pastel red card with white text. Otherwise it
        // shows a star icon and the reputation needed for the next level, followed by "+".
        if (is1v1BonusMaxed) {
            btn1v1Bonus.setIcon(getContext().getDrawable(R.drawable.notav));
            btn1v1Bonus.setText(LanguageHelper.get("MiscMaxShort"));
            btn1v1BonusCard.setCardBackgroundColor(getContext().getColor(R.color.transparent));
            btn1v1Bonus.setTextColor(getContext().getColor(R.color.COLOUR_TEXT_NORMAL));
        } else if (is1v1BonusAvailable) {
            btn1v1Bonus.setIcon(getContext().getDrawable(R.drawable.money));
            btn1v1Bonus.setText(Helper.moneyToShorthand(bonusCostForLevel));
            btn1v1BonusCard.setCardBackgroundColor(getContext().getColor(R.color.COLOUR_PASTEL_RED));
            btn1v1Bonus.setTextColor(getContext().getColor(R.color.white));
        } else {
            btn1v1Bonus.setIcon(getContext().getDrawable(Helper.getStarImage(rep)));
            btn1v1Bonus.setText(FSApp.userManager.userPlayer.get1v1BonusRepNeededForLevel(FSApp.userManager.userPlayer.bonus1v1Lvl) + "+");
            btn1v1BonusCard.setCardBackgroundColor(getContext().getColor(R.color.transparent));
            btn1v1Bonus.setTextColor(getContext().getColor(R.color.COLOUR_TEXT_NORMAL));
        }
    }
}
