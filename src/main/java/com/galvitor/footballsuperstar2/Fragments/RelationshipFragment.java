/*
 * Shows the player's relationships as a grid of cards and a vertical table of happiness rewards,
 * with a happiness counter and progress bar above them. onCreateView binds the views and builds
 * both lists. Once GameFactory.isOkToSave allows it, onResume reloads the sorted relationships and
 * the reward capacities from FSApp.userManager.userRelationships, refreshes the upgrade buttons
 * and the happiness display, scrolls the reward table and may show one help panel. Card clicks
 * open the agent, gamble, social media, manager or chemist screen, and manager and chemist clicks
 * first put a built event in TempStorer.event. Reward row clicks check the happy level and the
 * claimed state, record the claim, pay money or experience, and redraw the header, the happiness
 * display and the table.
 */
package com.galvitor.footballsuperstar2.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Activities.AgentActivity;
import com.galvitor.footballsuperstar2.Activities.EventActivity;
import com.galvitor.footballsuperstar2.Activities.GambleActivity;
import com.galvitor.footballsuperstar2.Activities.SocialMediaActivity;
import com.galvitor.footballsuperstar2.Activities.store.GameUpgradeActivity;
import com.galvitor.footballsuperstar2.Adapters.RelationshipAdapter;
import com.galvitor.footballsuperstar2.Adapters.RewardAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.KeyChain.GameKeyFactory;
import com.galvitor.footballsuperstar2.Other.domain.Events.Chemist.GameEventChemistPills;
import com.galvitor.footballsuperstar2.Other.domain.Events.Manager.GameEventManagerTalk;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipPerson;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSAnimator;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.FSHorizontalImageDialog;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.GridSpacingItemDecoration;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;
import com.galvitor.footballsuperstar2.Utils.TempStorer;

import java.util.ArrayList;

/**
 * Clicks on the two FSButton upgrade buttons arrive through onCustomClick, while clicks on the
 * grid and the reward table arrive through the adapter listeners set in initRecyclerView.
 */
public class RelationshipFragment extends BaseMessageFragment implements FSButton.CustomOnClickListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Starts empty for the adapter and is replaced by the sorted list in onResume. onItemClick
     * indexes this field, so it has to be the same list the adapter shows or a click would pick
     * the wrong card.
     */
    private ArrayList<RelationshipPerson> relationships = new ArrayList<>();
    private RecyclerView collRelationships;
    private RecyclerView.Adapter adapter;

    private RecyclerView tblReward;
    private RecyclerView.Adapter rewardAdapter;

    private TextView lblHappyTitle; private TextView lblHappyCapacity; private TextView lblTitleFree; private TextView lblTitleUnlock;
    private FSButton btnGameUpgradeFree; private FSButton btnGameUpgradeUnlock;
    private ProgressBar barHappy;

    /**
     * Last happiness value shown in lblHappyCapacity, starting at 0; the next count animation in
     * refreshHappiness starts from it.
     */
    private long happyCapacity = 0;

    public RelationshipFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RelationshipFragment.
     */
    public static RelationshipFragment newInstance(String param1, String param2) {
        // Parameters travel in the arguments Bundle, which Android keeps when it recreates the
        // fragment, instead of in constructor arguments.
        RelationshipFragment fragment = new RelationshipFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, for example when the empty constructor is used directly, both
        // parameters stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_relationship, container, false);

        lblHappyTitle = (TextView)rootView.findViewById(R.id.lblHappyTitle);
        lblHappyCapacity = (TextView)rootView.findViewById(R.id.lblHappyCapacity);

        lblTitleFree = (TextView)rootView.findViewById(R.id.lblTitleFree);
        lblTitleUnlock = (TextView)rootView.findViewById(R.id.lblTitleUnlock);

        btnGameUpgradeFree = (FSButton)rootView.findViewById(R.id.btnGameUpgradeFree);
        btnGameUpgradeUnlock = (FSButton)rootView.findViewById(R.id.btnGameUpgradeUnlock);

        collRelationships = (RecyclerView)rootView.findViewById(R.id.collRelationships);

        tblReward = (RecyclerView)rootView.findViewById(R.id.tblReward);

        barHappy = (ProgressBar)rootView.findViewById(R.id.barHappy);

        // Label texts are looked up by key through LanguageHelper, not set from layout strings.
        lblHappyTitle.setText(LanguageHelper.get("RShip_HappyTitle"));

        lblTitleFree.setText(LanguageHelper.get("MiscFree"));
        lblTitleUnlock.setText(LanguageHelper.get("RShip_RewardUnlocked"));

        // Both upgrade buttons report to this fragment's onCustomClick, which treats them the
        // same.
        btnGameUpgradeFree.setCustomClickListener(this);
        btnGameUpgradeUnlock.setCustomClickListener(this);

        // Runs after the RecyclerViews are found above, because it sets their layout managers,
        // adapters and listeners.
        initRecyclerView();

        return rootView;
    }

    private void initRecyclerView() {
        // The adapter gets the field's list, which is still empty here; onResume supplies the real
        // data through setDataSet.
        adapter = new RelationshipAdapter(relationships, getContext());

        // Converts the screen width from pixels to dp by dividing by the density.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float dpWidth = metrics.widthPixels / metrics.density;
        // Example: a 411 dp wide screen gives (411 - 13 - 180) / 100 = 2.18, truncated to 2
        // columns; 360 dp gives 1.67, so 1 column; a width under 193 dp makes the result 0 or
        // negative, and Math.max raises it to 1.
        float tileWidth = 100;
        float gap = 13;
        float reservedWidth = 180;
        // Columns that fit in the width left after the gap and the reserved area, at least 1
        int columnCount = Math.max(1, (int) (((dpWidth) - gap - reservedWidth) / tileWidth));
        // Built with the same columnCount as the GridLayoutManager below, so the spacing matches
        // the grid's columns.
        RecyclerView.ItemDecoration itemDecoration = new GridSpacingItemDecoration(columnCount, 5, true);

        collRelationships.setLayoutManager(new GridLayoutManager(getContext(), columnCount));
        collRelationships.addItemDecoration(itemDecoration);
        collRelationships.setItemAnimator(new DefaultItemAnimator());
        collRelationships.setHasFixedSize(true);
        collRelationships.setAdapter(adapter);

        ((RelationshipAdapter)adapter).setItemClickListener(new RelationshipAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Click the relationship card

                RelationshipPerson relationshipPerson = relationships.get(position);

                // The card's relationship type chooses the screen. A type not matched by any
                // branch does nothing, not even a beep.
                if (relationshipPerson.rType == RelationshipType.RELATION_AGENT) {
                    // Agent
                    SoundPoolPlayer.playBeep(getContext(), 0);
                    Intent intent = new Intent(getContext(), AgentActivity.class);
                    startActivity(intent);
                }
                else if (relationshipPerson.rType == RelationshipType.RELATION_GAMBLE) {
                    // Gamble
                    SoundPoolPlayer.playBeep(getContext(), 0);
                    Intent intent = new Intent(getContext(), GambleActivity.class);
                    startActivity(intent);
                }
                else if (relationshipPerson.rType == RelationshipType.RELATION_SOCIAL_MEDIA) {
                    // Social media
                    SoundPoolPlayer.playBeep(getContext(), 0);
                    Intent intent = new Intent(getContext(), SocialMediaActivity.class);
                    startActivity(intent);
                }
                else if (relationshipPerson.rType == RelationshipType.RELATION_MANAGER) {
                    // Manager
                    SoundPoolPlayer.playBeep(getContext(), 0);
                    Intent intent = new Intent(getContext(), EventActivity.class);
                    // EventActivity takes its event from TempStorer.event, so the event is stored
                    // before startActivity. The gameEvent extra is false for events started from
                    // this screen.
                    TempStorer.event = GameEventManagerTalk.buildEvent(getContext(), null);
                    intent.putExtra("gameEvent", false);
                    startActivity(intent);
                }
                else if (relationshipPerson.rType == RelationshipType.RELATION_CHEMIST) {
                    // Chemist
                    SoundPoolPlayer.playBeep(getContext(), 0);
                    // A nonzero drugCooldown shows the no-stock dialog, whose buttons do nothing.
                    // Only a cooldown of exactly 0 builds the pills event and opens EventActivity.
                    if (FSApp.userManager.userPlayer.drugCooldown != 0) {
                        // No stock
                        FSHorizontalImageDialog dialog = new FSHorizontalImageDialog(getActivity(), LanguageHelper.get("RShip_ChemistNoStock"), FSApp.appContext.getDrawable(R.drawable.relate_chemist01),  false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                            @Override
                            public void onNo() {

                            }

                            @Override
                            public void onYes() {

                            }
                        });
                        dialog.show();
                    }
                    else {
                        Intent intent = new Intent(getContext(), EventActivity.class);
                        TempStorer.event = GameEventChemistPills.buildEvent(getContext(), null);
                        intent.putExtra("gameEvent", false);
                        startActivity(intent);
                    }
                }
            }
        });

        // Initial reward rows come straight from getRewardCapacities; onResume and each claim
        // replace them with a fresh call.
        rewardAdapter = new RewardAdapter(FSApp.userManager.userRelationships.getRewardCapacities(), getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        tblReward.setLayoutManager(linearLayoutManager);
        tblReward.setItemAnimator(new DefaultItemAnimator());
        tblReward.setHasFixedSize(true);
        tblReward.setAdapter(rewardAdapter);

        ((RewardAdapter)rewardAdapter).setItemClickListener(new RewardAdapter.ItemClickListener() {
            @Override public void onFreeClick(View view, int position) {
                // RecyclerView reports -1 (NO_POSITION) for a row that is no longer bound, so such
                // clicks are dropped before indexing rewards.
                if (position < 0) return;
                btnRewardFreePressed(position);
            }

            @Override public void onUnlockClick(View view, int position) {
                if (position < 0) return;
                btnRewardUnlockPressed(position);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Until saving is allowed, the whole refresh is skipped and the views keep whatever they
        // showed before.
        if (!GameFactory.isOkToSave()) {
            return;
        }

        // The shared relationship list is read and then replaced by its sorted copy. The field and
        // the adapter both get that sorted list, so click positions line up with the cards.
        relationships = FSApp.userManager.userRelationships.currentRelationships;

        relationships = SortHelper.sortRelationshipsByDisplayName(relationships);

        // Both lists are scrolled to the top before their data is swapped, so the new contents
        // show from the first row.
        collRelationships.scrollToPosition(0);

        ((RelationshipAdapter)adapter).setDataSet(relationships);

        tblReward.scrollToPosition(0);

        ((RewardAdapter)rewardAdapter).setDataSet(FSApp.userManager.userRelationships.getRewardCapacities());

        // Button labels come first, then happiness with fast set to true (reset to 0, then count
        // up), and finally the table scrolls to the next unclaimed reward.
        refreshGameUpgrades();
        refreshHappiness(true);
        scrollToNextReward();

        // At most one help panel shows per resume, in this priority: the general panel, then the
        // manager panel once the player has a team, then the reward panel when a reward is
        // available and none has been claimed yet.
        if (!hasShownHelpPanel(GameGlobals.HELP_POPUP_RELATIONSHIP)) {
            displayHelpPanel(GameGlobals.HELP_POPUP_RELATIONSHIP);
        }
        else if (FSApp.userManager.userPlayer.hasTeam() == true && !hasShownHelpPanel(GameGlobals.HELP_POPUP_RELATIONSHIP_MANAGER)) {
            displayHelpPanel(GameGlobals.HELP_POPUP_RELATIONSHIP_MANAGER);
        }
        else if (!hasShownHelpPanel(GameGlobals.HELP_POPUP_RELATIONSHIP_REWARD) &&
                FSApp.userManager.userRelationships.isRewardAvailable() &&
                FSApp.userManager.userRelationships.claimedRewards.size() == 0) {
            displayHelpPanel(GameGlobals.HELP_POPUP_RELATIONSHIP_REWARD);
        }
    }

    /*
    // HANDLER
     */
    private void btnRewardFreePressed(int position) {
        // Free reward button from table pressed

        boolean atLevelRequirement = position < FSApp.userManager.userRelationships.happyLevel;
        // A row is reached when its index is below happyLevel. For example, happyLevel 3 lets rows
        // 0, 1 and 2 through. Free rewards pay money on even rows and experience on odd rows.
        boolean isFreeClaimed = FSApp.userManager.userRelationships.isRewardFreeClaimed(position);
        boolean isMoney = position % 2 == 0;

        // A reached row falls through to the claim check. An unreached row shows the locked dialog
        // and returns without changing anything.
        if (atLevelRequirement) {

        }
        else {
            // You have not reached this reward
            SoundPoolPlayer.playBeep(getContext(),  0);
            FSHorizontalImageDialog dialog = new FSHorizontalImageDialog(getActivity(), LanguageHelper.get("RShip_RewardLocked"), FSApp.appContext.getDrawable(R.drawable.headrelationship),  false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onNo() {

                }

                @Override
                public void onYes() {

                }
            });
            dialog.show();

            return;
        }

        // An already claimed free reward is ignored. Otherwise the claim is recorded before
        // payment, and the STATS_GAME_HAPPY_COLLECT counter goes up by 1.
        if (isFreeClaimed) {

        }
        else {
            // Claim free reward
            SoundPoolPlayer.playBeep(getContext(),  5);
            FSApp.userManager.userRelationships.claimFree(position);
            FSApp.userManager.userStats.incInt(GameGlobals.STATS_GAME_HAPPY_COLLECT, 1);

            if (isMoney) {
                // The amount depends on the row and is added to userFinance as a
                // FINANCE_HAPPY_REWARD entry.
                int money = FSApp.userManager.userRelationships.getHappinessMoneyRewardForLevel(position);
                FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_HAPPY_REWARD, money);
            }
            else {
                // Experience
                int exp = FSApp.userManager.userRelationships.getHappinessExpRewardForLevel(position);
                FSApp.userManager.userPlayer.addExp(exp);
            }

            // With fast set to false, the happiness counter continues from the last shown value
            // instead of restarting at 0. The table is then reloaded so the row shows as claimed.
            refreshHeader();
            refreshHappiness(false);

            // Refresh table
            ((RewardAdapter)rewardAdapter).setDataSet(FSApp.userManager.userRelationships.getRewardCapacities());
        }
    }

    private void btnRewardUnlockPressed(int position) {
        // Unlocked reward button from table pressed

        boolean atLevelRequirement = position < FSApp.userManager.userRelationships.happyLevel;
        // The parity is the reverse of free rewards: here row 2 pays experience and row 3 pays
        // money, while as free rewards row 2 pays money and row 3 pays experience.
        boolean isUnlockClaimed = FSApp.userManager.userRelationships.isRewardUnlockClaimed(position);
        boolean isMoney = position % 2 == 1;

        if (atLevelRequirement) {

        }
        else {
            // You have not reached this reward
            SoundPoolPlayer.playBeep(getContext(),  0);
            FSHorizontalImageDialog dialog = new FSHorizontalImageDialog(getActivity(), LanguageHelper.get("RShip_RewardLocked"), FSApp.appContext.getDrawable(R.drawable.headrelationship),  false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onNo() {

                }

                @Override
                public void onYes() {

                }
            });
            dialog.show();

            return;
        }

        // The level check runs first, so a row that is out of reach shows the locked-level message
        // even when GameKeyFactory.isIApUnlocked is false.
        if (!GameKeyFactory.isIApUnlocked(getContext())) {
            // IAP must be unlocked for this reward
            SoundPoolPlayer.playBeep(getContext(), 0);

            FSHorizontalImageDialog dialog = new FSHorizontalImageDialog(getActivity(), LanguageHelper.get("RShip_UnlockedLocked"), FSApp.appContext.getDrawable(R.drawable.padlocklocked),  false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onNo() {

                }

                @Override
                public void onYes() {

                }
            });
            dialog.show();

            return;
        }

        // An already claimed unlock reward is ignored. Otherwise claimUnlock records it and the
        // same stat counter goes up before payment.
        if (isUnlockClaimed) {

        }
        else {
            // Claim unlock reward
            SoundPoolPlayer.playBeep(getContext(),  5);
            FSApp.userManager.userRelationships.claimUnlock(position);
            FSApp.userManager.userStats.incInt(GameGlobals.STATS_GAME_HAPPY_COLLECT, 1);

            if (isMoney) {
                int money = FSApp.userManager.userRelationships.getHappinessMoneyRewardForLevel(position);
                FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_HAPPY_REWARD, money);
            }
            else {
                // Experience
                int exp = FSApp.userManager.userRelationships.getHappinessExpRewardForLevel(position);
                FSApp.userManager.userPlayer.addExp(exp);
            }

            refreshHeader();
            refreshHappiness(false);

            // Refresh table
            ((RewardAdapter)rewardAdapter).setDataSet(FSApp.userManager.userRelationships.getRewardCapacities());
        }
    }

    /**
     * Both upgrade buttons open GameUpgradeActivity.
     */
    private void btnGameUpgradePressed() {
        Intent intent = new Intent(getContext(), GameUpgradeActivity.class);
        startActivity(intent);
    }

    /**
     * With fast set to true, the label and bar are first set to 0 so both animate up from empty.
     * With fast set to false, the label counts from the value stored in happyCapacity.
     */
    private void refreshHappiness(boolean fast) {
        int capacity = FSApp.userManager.userRelationships.getHappinessCapacity();
        int current = FSApp.userManager.userRelationships.happyCurrent;
        float amount = FSApp.userManager.userRelationships.getHappinessAsPercentOfCapacity();

        // The shown value is clamped to the capacity: current 120 with capacity 100 shows 100.
        int happyValue = Math.min(current, capacity);

        if (fast) {
            FSAnimator.countHappyCapacity(lblHappyCapacity, 0, 0, 0);
            barHappy.setProgress(0);
        }

        FSAnimator.countHappyCapacity(lblHappyCapacity, happyCapacity, (long)happyValue, 1);
        // The shown value is stored so the next refresh animates from it.
        happyCapacity = (long)happyValue;

        // The bar progress is the capacity fraction multiplied by 1000 and truncated, so 0.25
        // becomes 250.
        FSAnimator.setProgressAnimate(barHappy, (int)(amount * 1000.0F), 1);
    }

    /**
     * The free button shows the GAME_UPGRADE_HAPPY_EXP value at its current upgrade level, and the
     * unlock button shows the GAME_UPGRADE_HAPPY_MONEY value at its level.
     */
    private void refreshGameUpgrades() {
        btnGameUpgradeFree.setText(FSApp.userManager.gameUpgrades.getValueString(GameGlobals.GAME_UPGRADE_HAPPY_EXP, FSApp.userManager.gameUpgrades.getUpgradeLevel(GameGlobals.GAME_UPGRADE_HAPPY_EXP), true));
        btnGameUpgradeUnlock.setText(FSApp.userManager.gameUpgrades.getValueString(GameGlobals.GAME_UPGRADE_HAPPY_MONEY, FSApp.userManager.gameUpgrades.getUpgradeLevel(GameGlobals.GAME_UPGRADE_HAPPY_MONEY), true));
    }

    /*
    // OTHER
     */
    private void scrollToNextReward() {
        // Scrolls the reward table so the first row still needing a claim comes into view.
        RecyclerView table = tblReward;
        int rowNo = getNextRewardRow();

        scrollToTable(table, rowNo);
    }

    private int getNextRewardRow() {
        // Loops through reward and shows the closest reward you have not completed yet

        boolean iapUnlocked = GameKeyFactory.isIApUnlocked(getContext());

        // Returns the first row whose free reward is unclaimed, or whose unlock reward is
        // unclaimed when unlocking is available. Example: rows 0 and 1 fully claimed and row 2
        // claimed only as free returns 2 when unlocked; otherwise the search moves on.
        for (int n = 0; n < FSApp.userManager.userRelationships.getHappinessRewardTotal(); n++) {
            if (FSApp.userManager.userRelationships.isRewardFreeClaimed(n) == false) {
                // free reward not claimed
                return n;
            }
            else if (iapUnlocked == true && FSApp.userManager.userRelationships.isRewardUnlockClaimed(n) == false) {
                // unlock reward not claimed
                return n;
            }
        }
        // When every row checked is claimed, the last row is chosen. With a reward total of 0 this
        // gives -1.
        return (FSApp.userManager.userRelationships.getHappinessRewardTotal() - 1);
    }

    private void scrollToTable(RecyclerView table, int rowNo) {
        // Make this to the top of the table
        LinearLayoutManager layoutManager = ((LinearLayoutManager)table.getLayoutManager());
        int offset = 0;
        // Puts the row two places above the target at the top edge, so the target shows as the
        // third visible row. For example, rowNo 5 places row 3 at the top.
        layoutManager.scrollToPositionWithOffset(rowNo - 2, offset);
    }

    /*
    // LISTENER
     */
    @Override
    public void onCustomClick(View view) {
        // Both upgrade button ids lead to the same action. Other ids are ignored.
        switch (view.getId()) {
            case R.id.btnGameUpgradeFree:
            case R.id.btnGameUpgradeUnlock:
                btnGameUpgradePressed();
                break;
        }
    }
}
