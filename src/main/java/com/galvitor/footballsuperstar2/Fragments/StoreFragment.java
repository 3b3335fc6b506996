/*
 * Store hub with four card buttons that open the shop screens and the prize wheel, plus an upgrade
 * button whose label shows the reward money bonus. onCreateView binds the views and their
 * localised titles, sending card clicks to onClick and the FSButton's clicks to onCustomClick.
 * When GameFactory.isOkToSave allows it, onResume refreshes the bonus label and the hourly reward
 * card's state. The hourly card is enabled only while a season prize is available; pressing it
 * marks the prize claimed and starts PrizeWheelActivity with the player's reputation and money
 * bonus.
 */
package com.galvitor.footballsuperstar2.Fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galvitor.footballsuperstar2.Activities.PrizeWheelActivity;
import com.galvitor.footballsuperstar2.Activities.store.GameShopActivity;
import com.galvitor.footballsuperstar2.Activities.store.GameUpgradeActivity;
import com.galvitor.footballsuperstar2.Activities.store.ShopActivity;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

/**
 * Implements two click interfaces: the CardViews use the standard View.OnClickListener, and the
 * FSButton uses its own custom listener.
 */
public class StoreFragment extends BaseMessageFragment implements FSButton.CustomOnClickListener, View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public StoreFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both parameters in the arguments Bundle, which onCreate reads back.
     */
    public static StoreFragment newInstance(String param1, String param2) {
        StoreFragment fragment = new StoreFragment();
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

    /**
     * Package-private fields, set in onCreateView. The hourly card's look and clickability change
     * in refreshSeasonRewards.
     */
    CardView btniAP, btnBuyExp, btnUpgrades, btnHourlyReward;
    FSButton btnRewardMoney;
    private ImageView btnHourlyRewardIcon;
    private TextView btnHourlyRewardTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_store, container, false);

        btniAP = (CardView)view.findViewById(R.id.btniAP);

        btnBuyExp = (CardView)view.findViewById(R.id.btnBuyExp);
        btnUpgrades = (CardView)view.findViewById(R.id.btnUpgrades);
        btnHourlyReward = (CardView)view.findViewById(R.id.btnHourlyReward);

        btnRewardMoney = (FSButton)view.findViewById(R.id.btnRewardMoney);
        btnHourlyRewardIcon = (ImageView)view.findViewById(R.id.btnHourlyRewardIcon);
        btnHourlyRewardTv = (TextView)view.findViewById(R.id.btnHourlyRewardTv);

        TextView lblIap = (TextView)view.findViewById(R.id.lblIap);
        TextView lblShop = (TextView)view.findViewById(R.id.lblShop);
        TextView lblUpgrades = (TextView)view.findViewById(R.id.lblUpgrades);

        lblIap.setText(LanguageHelper.get("Store_IAPTitle"));
        lblShop.setText(LanguageHelper.get("Store_ShopTitle"));
        lblUpgrades.setText(LanguageHelper.get("Store_UpgradesTitle"));

        btnHourlyRewardTv.setText(LanguageHelper.get("Store_HourlyTitle"));

        // Every card routes to onClick, and the FSButton routes separately to onCustomClick.
        btniAP.setOnClickListener(this);
        btnBuyExp.setOnClickListener(this);
        btnUpgrades.setOnClickListener(this);
        btnHourlyReward.setOnClickListener(this);
        btnRewardMoney.setCustomClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skips both refreshes until saving is allowed, leaving the labels set in onCreateView.
        if (!GameFactory.isOkToSave()) return;

        refreshRewardMoney();
        refreshSeasonRewards();
    }

    private void refreshRewardMoney() {
        // The bonus is multiplied by GameGlobals.MAX_PERCENTAGE and rounded. For example, a bonus
        // of 0.25 with a MAX_PERCENTAGE of 100 reads "+ 25%".
        long mult = Math.round(FSApp.userManager.gameUpgrades.getRewardMoneyBonus() * GameGlobals.MAX_PERCENTAGE);
        String text = "+ " + mult + "%";

        btnRewardMoney.setText(text);
    }

    /**
     * When a prize is available, the card gets a red title background, full opacity and
     * clickability. Otherwise it shows the not-applicable text on a transparent background (colour
     * 0) at 60% opacity and stops taking clicks.
     */
    public void refreshSeasonRewards() {
        if (FSApp.userManager.userPlayer.isSeasonPrizeAvialable() == true) {
            btnHourlyRewardTv.setText(LanguageHelper.get("Store_HourlyTitle"));
            btnHourlyRewardTv.setTextColor(Color.WHITE);
            btnHourlyRewardTv.setBackgroundColor(getContext().getColor(R.color.COLOUR_TEXT_MONEY_RED));
            btnHourlyReward.setAlpha(1.f);

            btnHourlyReward.setClickable(true);
        }
        else {
            btnHourlyRewardTv.setText(LanguageHelper.get("MiscNotApplicable"));
            btnHourlyRewardTv.setTextColor(Color.WHITE);
            btnHourlyRewardTv.setBackgroundColor(0);
            btnHourlyReward.setAlpha(0.6f);

            btnHourlyReward.setClickable(false);
        }
    }

    @Override
    public void onCustomClick(View view) {
        switch (view.getId()) {
            // Only btnRewardMoney is handled here. It opens the upgrades screen, like the Upgrades
            // card but without a beep.
            case R.id.btnRewardMoney:
                btnRewardMoneyPress();
                break;
        }
    }

    private void btnRewardMoneyPress() {
        Intent intent = new Intent(getContext() , GameUpgradeActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Each card id maps to its own press handler. Unknown ids are ignored.
        switch (view.getId()) {
            case R.id.btniAP:
                btniAPPress();
                break;
            case R.id.btnBuyExp:
                btnBuyExpPress();
                break;
            case R.id.btnUpgrades:
                btnUpgradesPress();
                break;
            case R.id.btnHourlyReward:
                btnHourlyRewardPress();
                break;
        }
    }

    private void btniAPPress() {
        // Open the IAP screen
        SoundPoolPlayer.playBeep(getContext(), 0);
        startActivity(new Intent(getContext(), ShopActivity.class));
    }

    private void btnBuyExpPress() {
        // Open the Shop screen
        SoundPoolPlayer.playBeep(getContext(), 0);
        startActivity(new Intent(getContext(), GameShopActivity.class));
    }

    private void btnUpgradesPress() {
        // Open the Upgrades screen
        SoundPoolPlayer.playBeep(getContext(), 0);
        startActivity(new Intent(getContext(), GameUpgradeActivity.class));
    }

    private void btnHourlyRewardPress() {
        // Returns without a sound or any change unless a season prize is available at the moment
        // of the tap.
        if (FSApp.userManager.userPlayer.isSeasonPrizeAvialable() == false) {
            return;
        }

        SoundPoolPlayer.playBeep(getContext(), 0);
        // The claim is recorded before the wheel opens, so the next onResume shows the card
        // disabled.
        FSApp.userManager.userPlayer.seasonPrizeClaimed();

        float bonusPercent = FSApp.userManager.gameUpgrades.getRewardMoneyBonus();
        float reputation = FSApp.userManager.userPlayer.getReputation();

        Intent intent = new Intent(getContext(), PrizeWheelActivity.class);
        // Reputation and bonus are passed as float extras under the keys "reputation" and
        // "bonusPercent".
        intent.putExtra("reputation", reputation);
        intent.putExtra("bonusPercent", bonusPercent);
        startActivity(intent);
    }
}
