/*
 * Lists the game's investments in a horizontal list and lets the player buy an investment or raise
 * it by one star at a time. It also shows the total weekly income, an average-star image and the
 * invest bonus percentage. onCreateView binds the views and builds the adapter. Each onResume,
 * unless GameFactory.isOkToSave() is false, reloads the list from FSApp.dataManager, refreshes the
 * labels and scrolls to the first investment not yet at maximum stars. A tap goes through
 * handleBuyPressed, which checks max stars, cost and reputation in turn, then asks for
 * confirmation. On yes, it buys through FSApp.userManager and refreshes the affected views.
 */
package com.galvitor.footballsuperstar2.Fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Activities.store.GameUpgradeActivity;
import com.galvitor.footballsuperstar2.Adapters.InvestmentAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.Other.domain.Investments.Investment;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Invest.UserInvestmentEntry;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSAnimator;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.FSHorizontalImageDialog;
import com.galvitor.footballsuperstar2.Utils.FSImageQuestionDialog;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;
import java.util.Arrays;

public class InvestmentFragment extends BaseMessageFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Starts empty so the adapter can be built in onCreateView before onResume replaces it with
     * the handler's list.
     */
    private ArrayList<Investment> investments = new ArrayList<>();
    private RecyclerView collInvestments;
    private InvestmentAdapter adapter;
    /**
     * Last income shown on the label; the count animation starts from here, so the first refresh
     * counts up from zero.
     */
    private long pincome=0;

    private TextView lblAvgStars;
    private TextView lblTotalMoneyPerWeek;
    private ImageView imgAvgStars;
    private FSButton btnGameUpgrade;

    private String mParam1;
    private String mParam2;


    /**
     * Stores both strings in the arguments bundle, which onCreate reads back into mParam1 and
     * mParam2.
     */
    public static InvestmentFragment newInstance(String param1, String param2) {
        InvestmentFragment fragment = new InvestmentFragment();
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
        View view = inflater.inflate(R.layout.fragment_investment, container, false);

        collInvestments = (RecyclerView)view.findViewById(R.id.collInvestments);
        lblAvgStars = (TextView)view.findViewById(R.id.lblAvgStars);
        lblTotalMoneyPerWeek = (TextView)view.findViewById(R.id.lblTotalMoneyPerWeek);
        imgAvgStars = (ImageView) view.findViewById(R.id.imgAvgStars);
        btnGameUpgrade = (FSButton)view.findViewById(R.id.btnGameUpgrade);
        // The percentage written on this button comes from refreshGameUpgrades in onResume.
        btnGameUpgrade.setCustomClickListener(view1 -> {
            Intent i = new Intent(getContext(), GameUpgradeActivity.class);
            startActivity(i);
        });

        // Must run after collInvestments is found, since initRecyclerView configures and attaches
        // the adapter to it.
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        adapter = new InvestmentAdapter(investments, getContext());
        collInvestments.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
        collInvestments.setItemAnimator(new DefaultItemAnimator());
        collInvestments.setHasFixedSize(true);
        collInvestments.setAdapter(adapter);
        // The position is looked up in the handler's list rather than the adapter's; onResume
        // gives the adapter that same list, so positions line up. getEntry is handled as possibly
        // null, which handleBuyPressed treats as not yet bought.
        adapter.setItemClickListener((view, indexPath) -> {
            Investment investment = FSApp.dataManager.getInvestmentHandler().investments.get(indexPath);
            UserInvestmentEntry userInvestmentEntry = FSApp.userManager.userInvestments.getEntry(investment);
            handleBuyPressed(indexPath, investment, userInvestmentEntry);
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // When saving is not allowed, nothing is reloaded and the adapter keeps its previous data,
        // which is the empty list on a first show.
        if (!GameFactory.isOkToSave())
            return;
        investments = FSApp.dataManager.getInvestmentHandler().investments;

        refreshTotalMoneyPerWeek();
        refreshAvgStars();
        refreshGameUpgrades();
        adapter.setDataSet(investments);
        // Jumping to the start first makes the smooth scroll in scrollToWorking always begin from
        // the left end.
        collInvestments.scrollToPosition(0);
        displayHelpPanel(GameGlobals.HELP_POPUP_INVESTMENTS);
        scrollToWorking();
    }

    private void handleBuyPressed(final int indexPath, final Investment investment, final UserInvestmentEntry userInvestmentEntry) {
        final int reputation = (int) FSApp.userManager.userPlayer.getReputation();
        // Stars the purchase would reach: 1 when the investment is not owned, otherwise one above
        // the current count, e.g. owned at 2 gives 3.
        final int nextStars = (userInvestmentEntry == null) ? 1 : userInvestmentEntry.stars + 1;

        final long cost = investment.getUpgradeCostForStars(nextStars);
        final String costStr = Helper.moneyToShorthand(cost);
        // Shows only the extra income gained. Going from 2 to 3 stars gives profit(3) minus
        // profit(2); a first purchase shows the full profit for 1 star.
        long profit = (nextStars == 1) ? investment.getProfitForStars(nextStars) : (investment.getProfitForStars(nextStars)-investment.getProfitForStars(userInvestmentEntry.stars));

        final String profitStr = Helper.moneyToShorthand(profit);
        final String upgradeStarsStr = nextStars+"";

        // The checks run in this order, so a maxed investment shows the max-stars message even
        // when the player could not afford another star.
        if (userInvestmentEntry != null && userInvestmentEntry.stars == GameGlobals.MAX_INVEST_STARS) {
            SoundPoolPlayer.playBeep(getContext(),1);
            new FSHorizontalImageDialog(getActivity(),
                    LanguageHelper.get("Invest_MaxStars"),
                    FSApp.appContext.getDrawable(R.drawable.investments),
                    false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {

                }
                @Override
                public void onNo() {

                }
            }).show();
        } else if (!checkCanAfford(getActivity(), cost, true, true)) {
            return;
        } else if (investment.reputation > reputation) {
            SoundPoolPlayer.playBeep(getContext(),1);
            new FSHorizontalImageDialog(getActivity(),
                    LanguageHelper.get("Invest_RepDesc"),
                    FSApp.appContext.getDrawable(R.drawable.investments),
                    false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {

                }
                @Override
                public void onNo() {

                }
            }).show();
        } else {
            SoundPoolPlayer.playBeep(getContext(),0);
            // The message key depends on whether any investment has been bought yet. Its
            // placeholders are filled with the star count, cost and profit, in that order.
            String firstPurchase = (FSApp.userManager.userInvestments.boughtInvestments.size() == 0)?"Invest_UpgradeItemFirst":"Invest_UpgradeItem";
            new FSImageQuestionDialog(getActivity(),
                    LanguageHelper.get(firstPurchase, Arrays.asList(upgradeStarsStr,costStr,profitStr)),
                    ResourceUtil.getDrawable(getContext(), investment.icon),
                    true,
                    android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {
                    SoundPoolPlayer.playBeep(getContext(),5);
                    // After the purchase the income label animates from the old total.
                    // notifyItemChanged redraws only the tapped card rather than the whole list.
                    FSApp.userManager.userInvestments.buy(investment);
                    handleAchievements();
                    refreshTotalMoneyPerWeek();
                    refreshAvgStars();
                    refreshHeader();
                    adapter.notifyItemChanged(indexPath);
                }
                @Override
                public void onNo() {

                }
            }).show();
        }

    }

    private void refreshTotalMoneyPerWeek() {
        final long income = FSApp.userManager.userInvestments.getTotalIncomePerWeek();
        // Counts the label from the previously shown income to the new one, with 500 passed as the
        // duration. pincome is then updated so the next change starts from this value.
        FSAnimator.countInvestmentLabel(lblTotalMoneyPerWeek,pincome,income,500);
        pincome=income;
    }


    /**
     * The thresholds are cumulative and all are checked on every purchase. For example, 7 bought
     * investments calls achievementGained for both 3 and 6. The all-investments achievement needs
     * the bought count to equal the handler's list size exactly.
     */
    private void handleAchievements() {
        final int maxInvestments = FSApp.dataManager.getInvestmentHandler().investments.size();
        final int investmentsBought = FSApp.userManager.userInvestments.boughtInvestments.size();
        if (investmentsBought >= 3) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_BUY_INVESTMENTS_3);
        }
        if (investmentsBought >= 6) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_BUY_INVESTMENTS_6);
        }
        if (investmentsBought >= 9) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_BUY_INVESTMENTS_9);
        }
        if (investmentsBought >= 12) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_BUY_INVESTMENTS_12);
        }

        if (maxInvestments == investmentsBought) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_BUY_INVESTMENTS_ALL);
        }
    }

    /**
     * Turns the average into half-star steps by dividing by 0.5 and truncating. For example, 1.7
     * gives 3.4, which becomes 3 and selects "Star4Light15". Any step count outside 1 to 8 uses
     * "Star4Light00".
     */
    private String getAvgImageForStars(final float stars) {
        String result = "";
        float workingStars = stars / 0.5f;
        int starsDisplay = (int)workingStars;
        switch(starsDisplay) {
            case 1:
                result = "Star4Light05";
                break;
            case 2:
                result = "Star4Light10";
                break;
            case 3:
                result = "Star4Light15";
                break;
            case 4:
                result = "Star4Light20";
                break;
            case 5:
                result = "Star4Light25";
                break;
            case 6:
                result = "Star4Light30";
                break;
            case 7:
                result = "Star4Light35";
                break;
            case 8:
                result = "Star4Light40";
                break;
            default:
                result = "Star4Light00";
                break;
        }
        return result;
    }
    private void refreshAvgStars() {
        final float stars = getAvgStars();
        // Logs the average with two decimals to help check which image was picked.
        Log.d(getClass().getName(),String.format("Avg:%.2f",stars));
        Drawable imgStars = ResourceUtil.getDrawable(this.getContext(),getAvgImageForStars(stars));
        imgAvgStars.setImageDrawable(imgStars);
    }

    /**
     * Investments the player does not own count as zero stars, so the average is over every
     * investment. For example, stars 3, 1, 0 and 0 give 4 / 4 = 1.0. With an empty list, the float
     * division 0/0 yields NaN; casting that to int gives 0, which picks the default image.
     */
    private float getAvgStars() {
        float stars = 0;
        float investments = 0;
        //Loop through all of the investments and get the average stars
        for(Investment investment: FSApp.dataManager.getInvestmentHandler().investments) {
            UserInvestmentEntry ent = FSApp.userManager.userInvestments.getEntry(investment);
            stars+=(ent==null)?0:ent.stars;
            investments++;
        }


        return stars/investments;
    }

    private void refreshGameUpgrades() {
        float investBonus = FSApp.userManager.gameUpgrades.getInvestBonus();
        // The fractional bonus is scaled by MAX_PERCENTAGE and rounded to a whole number before
        // being shown with a percent sign.
        int bonusPct = Math.round( investBonus* GameGlobals.MAX_PERCENTAGE);
        btnGameUpgrade.setText(bonusPct+"%");
    }

    private void scrollToWorking() {
        final int indx = getWorkingIndx();
        collInvestments.smoothScrollToPosition(indx);
    }

    /**
     * Returns the index of the first investment that is unowned or below MAX_INVEST_STARS. When
     * every investment is maxed, it returns the last index.
     */
    private int getWorkingIndx() {
        for(int i=0; i < FSApp.dataManager.getInvestmentHandler().investments.size(); i++ ) {
            Investment investment = FSApp.dataManager.getInvestmentHandler().investments.get(i);
            UserInvestmentEntry ent = FSApp.userManager.userInvestments.getEntry(investment);
            if (ent == null || ent.stars != GameGlobals.MAX_INVEST_STARS) {
                return i;
            }
        }
        return FSApp.dataManager.getInvestmentHandler().investments.size()-1;
    }
}
