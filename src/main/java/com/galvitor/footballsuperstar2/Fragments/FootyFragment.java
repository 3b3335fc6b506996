/*
 * Hub screen of buttons, each opening its own activity: squad, leagues, transfer centre,
 * equipment, world's best, achievements, world rankings and stats. onCreateView binds the eight
 * buttons, registers this fragment as their custom click listener and sets their localized labels.
 * On each resume, when GameFactory.isOkToSave() allows, refreshAll updates the status indicators
 * from FSApp.userManager. These are a claim label for earned but unclaimed achievements, a count
 * of pending transfer offers, and a closed-window sign that also dims the transfer centre button.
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

import com.galvitor.footballsuperstar2.Activities.AchievementActivity;
import com.galvitor.footballsuperstar2.Activities.EquipmentActivity;
import com.galvitor.footballsuperstar2.Activities.LeagueActivity;
import com.galvitor.footballsuperstar2.Activities.StatsActivity;
import com.galvitor.footballsuperstar2.Activities.TeamActivity;
import com.galvitor.footballsuperstar2.Activities.TransferCenterActivity;
import com.galvitor.footballsuperstar2.Activities.WorldRankingsActivity;
import com.galvitor.footballsuperstar2.Activities.WorldsBestActivity;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.Interfaces.LeagueType;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.FSHorizontalImageDialog;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

public class FootyFragment extends BaseMessageFragment implements FSButton.CustomOnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Packs both strings into the argument Bundle so they survive fragment recreation; onCreate
     * copies them into mParam1 and mParam2.
     */
    public static FootyFragment newInstance(String param1, String param2) {
        FootyFragment fragment = new FootyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private String mParam1;
    private String mParam2;
    private FSButton btnSquad;
    private FSButton btnLeagues;
    private FSButton btnTransferCenter;
    private FSButton btnEquipment;
    private FSButton btnWorldBest;
    private FSButton btnAchievements;
    private FSButton btnWorldRanking;
    private FSButton btnStats;
    /**
     * Sign shown while the transfer window is closed for a player who is not a free agent.
     */
    private ImageView imgXferWindowSign;
    /**
     * These labels stay hidden unless there is something to act on; see refreshAchieveTitle and
     * refreshTransferCenterTitle.
     */
    private TextView tvAchieve;
    private TextView tvTransferCenter;

    public FootyFragment() {
        // Required empty public constructor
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
        View view = inflater.inflate(R.layout.fragment_footy, container, false);

        btnSquad = (FSButton) view.findViewById(R.id.btnSquad);
        btnLeagues = (FSButton) view.findViewById(R.id.btnLeagues);
        btnEquipment = (FSButton) view.findViewById(R.id.btnEquipment);
        btnTransferCenter = (FSButton) view.findViewById(R.id.btnTransferCenter);
        btnWorldBest = (FSButton) view.findViewById(R.id.btnWorldBest);
        btnAchievements = (FSButton) view.findViewById(R.id.btnAchievements);
        btnWorldRanking = (FSButton) view.findViewById(R.id.btnWorldRanking);
        btnStats = (FSButton) view.findViewById(R.id.btnStats);
        imgXferWindowSign = (ImageView) view.findViewById(R.id.imgXferWindowSign);
        tvAchieve = (TextView) view.findViewById(R.id.tvAchieve);
        tvTransferCenter = (TextView) view.findViewById(R.id.tvTransferCenter);

        btnSquad.setCustomClickListener(this);
        btnLeagues.setCustomClickListener(this);
        btnEquipment.setCustomClickListener(this);
        btnTransferCenter.setCustomClickListener(this);
        btnWorldBest.setCustomClickListener(this);
        btnAchievements.setCustomClickListener(this);
        btnWorldRanking.setCustomClickListener(this);
        btnStats.setCustomClickListener(this);

        btnSquad.setText(LanguageHelper.get("Footy_Squad"));
        btnLeagues.setText(LanguageHelper.get("Footy_Leagues"));
        btnTransferCenter.setText(LanguageHelper.get("Footy_Transfer"));
        btnEquipment.setText(LanguageHelper.get("Footy_Equipment"));
        btnWorldBest.setText(LanguageHelper.get("Footy_WorldsBest"));
        btnAchievements.setText(LanguageHelper.get("Footy_Achieve"));
        btnStats.setText(LanguageHelper.get("Footy_Stats"));
        btnWorldRanking.setText(LanguageHelper.get("WorldsRank_Title"));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skips the refresh while the game state is not ready, leaving the indicators as last
        // drawn.
        if (!GameFactory.isOkToSave())
            return;

        refreshAll();
    }

    @Override
    public void onCustomClick(View view) {
        // Only the leagues and squad branches pass extras; every other button starts its activity
        // with a bare intent.
        switch (view.getId()) {
            case R.id.btnAchievements:
                startActivity(new Intent(getActivity(), AchievementActivity.class));
                break;
            case R.id.btnEquipment:
                startActivity(new Intent(getContext(), EquipmentActivity.class));
                break;
            case R.id.btnLeagues:
                Intent intent = new Intent(getContext(), LeagueActivity.class);
                // Passes LEAGUE_TYPE_DOMESTIC under the preferedLeagueType key for LeagueActivity
                // to read.
                intent.putExtra("preferedLeagueType", LeagueType.LEAGUE_TYPE_DOMESTIC);
                startActivity(intent);
                break;
            case R.id.btnSquad:
                // Without a team there is no squad to open, so a dialog with the Footy_NoSquad
                // text appears instead; its handlers do nothing.
                if (FSApp.userManager.userPlayer.hasTeam()) {
                    Intent teamIntent = new Intent(getContext(), TeamActivity.class);
                    // The team object goes under the team key and a fixed rank of "1" under the
                    // rank key.
                    teamIntent.putExtra("team", FSApp.userManager.userPlayer.team);
                    teamIntent.putExtra("rank", "1");
                    startActivity(teamIntent);
                } else {
                    new FSHorizontalImageDialog(getActivity(),
                            LanguageHelper.get("Footy_NoSquad"),
                            FSApp.appContext.getDrawable(R.drawable.relate_squad01),
                            false,
                            android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {

                                @Override
                                public void onYes() {

                                }

                                @Override
                                public void onNo() {
                                }
                            }).show();
                }
                break;
            case R.id.btnStats:
                startActivity(new Intent(getContext(), StatsActivity.class));
                break;
            case R.id.btnTransferCenter:
                startActivity(new Intent(getContext(), TransferCenterActivity.class));
                break;
            case R.id.btnWorldBest:
                startActivity(new Intent(getActivity(), WorldsBestActivity.class));
                break;
            case R.id.btnWorldRanking:
                startActivity(new Intent(getActivity(), WorldRankingsActivity.class));
                break;
        }
    }

    /**
     * The three refreshes read separate parts of userManager, so their order does not matter.
     */
    private void refreshAll() {
        refreshAchieveTitle();
        refreshTransferCenterTitle();
        refreshTransferWindow();
    }

    private void refreshAchieveTitle() {
        // With zero earned-but-unclaimed achievements the label is hidden. Any positive count
        // shows the white Footy_AchieveClaim text instead; the count itself is not displayed.
        if (FSApp.userManager.userAchievements.getEarnedUnclaimedCount() == 0) {
            tvAchieve.setText(LanguageHelper.get("Footy_Achieve"));
            tvAchieve.setTextColor(getContext().getColor(R.color.COLOUR_TEXT_NORMAL));
            tvAchieve.setVisibility(View.GONE);
        } else {
            tvAchieve.setText(LanguageHelper.get("Footy_AchieveClaim"));
            tvAchieve.setTextColor(Color.WHITE);
            tvAchieve.setVisibility(View.VISIBLE);
        }
    }

    private void refreshTransferCenterTitle() {
        // Counts every entry in transferOffers. Zero hides the label; 3 offers, for example, show
        // "3 " followed by the Footy_Transfer text in white.
        int outstandingTransferOffers = FSApp.userManager.userTransferCentre.transferOffers.size();

        if (outstandingTransferOffers == 0) {
            tvTransferCenter.setText(LanguageHelper.get("Footy_Achieve"));
            tvTransferCenter.setTextColor(getContext().getColor(R.color.COLOUR_TEXT_NORMAL));
            tvTransferCenter.setVisibility(View.GONE);
        } else {
            tvTransferCenter.setText(outstandingTransferOffers + " " + LanguageHelper.get("Footy_Transfer"));
            tvTransferCenter.setTextColor(Color.WHITE);
            tvTransferCenter.setVisibility(View.VISIBLE);
        }
    }

    private void refreshTransferWindow() {
        boolean isOpen = FSApp.userManager.userSeason.isTransferWindowOpen();
        boolean isFreeAgent = FSApp.userManager.userPlayer.isFreeAgent();
        // The sign and the dimming apply only when the window is closed and the player is not a
        // free agent. An open window or a free agent gives no sign and full opacity. The button
        // keeps its click listener, so a dimmed button still opens TransferCenterActivity.
        int screenSign = !isOpen && !isFreeAgent ? View.VISIBLE : View.GONE;
        final float disabledBtnAlpha = 0.3f;

        imgXferWindowSign.setVisibility(screenSign);
        btnTransferCenter.setAlpha(!isOpen && !isFreeAgent ? disabledBtnAlpha : 1f);
    }
}
