/*
 * Lists the agent's clauses sorted by description and lets the player buy a promotion for any
 * clause not yet at its maximum. A purchase checks the balance, asks for confirmation, then debits
 * the cost, promotes the clause, updates the agent relationship, and refreshes the row and the
 * star count. The star label animates from the total shown last time, held in tmpStarsCount, to
 * the new total. The agent relationship's happiness is kept equal to the agent's relationship
 * value, and the header turns white for half a second whenever that value changes.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.AgentAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.Other.domain.People.Agent.AgentClause;
import com.galvitor.footballsuperstar2.Other.domain.People.Agent.UserAgent;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipPerson;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSAlertDialog;
import com.galvitor.footballsuperstar2.Utils.FSAnimator;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.FSHorizontalImageDialog;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.RightSlideItemAnimator;
import com.galvitor.footballsuperstar2.Utils.SortHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;
import java.util.Arrays;

public class AgentActivity extends BaseActivity{

    private FSButton btnBack, btnFavTeams;
    private TextView lblCount, lblRelatrionshipValue;
    private LinearLayout headRelationship;
    /**
     * The star total shown last, used as the start of the next count animation. It starts at 0, so
     * the first refresh counts up from zero.
     */
    private long  tmpStarsCount = 0;

    private AgentAdapter adapter;
    private RecyclerView table;

    UserAgent userAgent;
    ArrayList<AgentClause> sortedAgentKeys = new ArrayList<>();

    @Override
    public boolean isSaveOnBackground() {
        return GameFactory.isOkToSave();
    }

    @Override
    public boolean isResetOnForeground() {
        return !GameFactory.isOkToSave();
    }

    // region Views
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When GameFactory does not allow saving, this returns before any layout or field below is
        // set up.
        if (!GameFactory.isOkToSave()) return;

        setContentView(R.layout.activity_agent);

        // Map Elements
        headRelationship = (LinearLayout) findViewById(R.id.headRelationship);
        lblRelatrionshipValue = (TextView) findViewById(R.id.lblRelatrionshipValue);
        btnBack = (FSButton)findViewById(R.id.btnBack);
        btnFavTeams = (FSButton)findViewById(R.id.btnFavTeams);
        lblCount = (TextView)findViewById(R.id.lblCount);
        table = (RecyclerView) findViewById(R.id.table);

        // Add listeners
        btnBack.setCustomClickListener(v -> {
            finish();
        });

        btnFavTeams.setCustomClickListener(v -> {
            Intent agentFavTeamsActivity = new Intent(this, FavTeamsActivity.class);
            startActivity(agentFavTeamsActivity);
        });

        // Apply Language
        ((TextView)findViewById(R.id.lblTitle)).setText(LanguageHelper.get("Agent_Title"));
        ((TextView)findViewById(R.id.lblChance)).setText(LanguageHelper.get("Agent_Chance"));
        ((TextView)findViewById(R.id.lblUpgrade)).setText(LanguageHelper.get("Agent_Upgrade"));
        ((TextView)findViewById(R.id.btnBack)).setText(LanguageHelper.get("MiscBack"));
        ((TextView)findViewById(R.id.btnFavTeams)).setText(LanguageHelper.get("Agent_FavTeams"));

        userAgent = FSApp.userManager.userPlayer.userAgent;

        // Must be filled before initRecyclerView, which passes this list to the adapter and uses
        // it in click handling.
        sortedAgentKeys = getSortedSkills();

        // setup init
        initRecyclerView();
        refreshCount();
        refreshRelationship();
        table.scrollToPosition(0); // reset scroll to the top of the list
        // This is the same list the adapter was built with, and btnUpgradePressed relies on its
        // positions.
        adapter.setDataSet(sortedAgentKeys);

        displayHelpPanel(GameGlobals.HELP_POPUP_AGENT);
    }

    private void initRecyclerView(){
        adapter = new AgentAdapter(sortedAgentKeys, this, userAgent);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AgentActivity.this, LinearLayoutManager.VERTICAL, false);
        table.setLayoutManager(mLayoutManager);
        table.setItemAnimator( new RightSlideItemAnimator());
        table.setHasFixedSize(true);
        table.setAdapter(adapter);

        adapter.setItemClickListener((view, position) -> {
            btnUpgradePressed(position);
        });
    }

    private void btnUpgradePressed(int position){
        AgentClause agKey = sortedAgentKeys.get(position);
        // A maxed clause only plays the wrong-answer beep and shows no dialog.
        if( userAgent.isMaxed(agKey))
            SoundPoolPlayer.playBeep(AgentActivity.this, 1); // wrong noise
        else
        {
            int value = userAgent.getPromotionCost(agKey);

            // The message holds the clause's chance text and the cost in shorthand money format.
            String strText = LanguageHelper.get("Agent_Promote", Arrays.asList( userAgent.getChanceString(agKey, true), Helper.moneyToShorthand(value) ));

            // On failure canAfford has already beeped and shown its own dialog, so this only
            // returns.
            if( !canAfford(value, strText) ) return;
            SoundPoolPlayer.playBeep(AgentActivity.this, 0);

            FSHorizontalImageDialog moreInfoDialog = new FSHorizontalImageDialog(this, strText, getDrawable(R.drawable.agent), true, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {
                    SoundPoolPlayer.playBeep(AgentActivity.this, 5); // purchase

                    // The negative amount records the cost as a debit in finances.
                    FSApp.userManager.userFinance.addEntry( GameGlobals.FINANCE_AGENT_UPG, -value);

                    // The clause is promoted before refreshRelationship so that the relationship
                    // refresh reads the new value.
                    userAgent.promote(agKey);
                    refreshRelationship();

                    // Removing and then inserting at the same position rebinds the row with the
                    // promoted values and runs the slide animator.
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemInserted(position);
                    refreshCount();
                }
                @Override
                public void onNo() {
                }
            });
            moreInfoDialog.show();
        }
    }

    // Getter
    // will get the agent clauses sorted by description
    private ArrayList<AgentClause> getSortedSkills(){
        // Wraps the keys in a new list before sorting them.
        ArrayList<AgentClause> keys = new ArrayList<>( userAgent.getSkillKeys() );
        return SortHelper.sortAgentClauseByDesc(keys);
    }

    private boolean canAfford(int cost, String infoMsg){

        long money =  FSApp.userManager.userFinance.getBalance();
        // The int cost is compared with the long balance, and an equal amount counts as
        // affordable. For example, with a balance of 500, a cost of 500 returns true and a cost of
        // 501 shows the dialog and returns false.
        if(cost > money )
        {
            SoundPoolPlayer.playBeep(AgentActivity.this, 1); // wrong
            // Adds the no-funds line under the promotion text, so the player sees both.
            infoMsg +=  "\n\n" + LanguageHelper.get("MiscNoFundsValueDesc", Arrays.asList( Helper.moneyToShorthand(cost) ) );
            FSAlertDialog infoDialog = new FSAlertDialog(this, infoMsg, false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {
                }
                @Override
                public void onNo() {
                }
            });
            infoDialog.show();
            return false;
        }

        return true; // can afford
    }

    private void refreshCount(){

        int current = userAgent.getTotalStarsCurrent();
        int star = userAgent.getTotalStarsMax();

        // Counts from the previously shown total up to current over 500 ms, with star passed as
        // the maximum.
        FSAnimator.countStars(lblCount, tmpStarsCount, current, star, 500);
        // Stored right after the animation starts, so the next refresh begins where this one ends.
        tmpStarsCount = current;
    }

    private void refreshRelationship()
    {
        RelationshipPerson rPerson = FSApp.userManager.userRelationships.getRelationship( RelationshipType.RELATION_AGENT );
        // Happiness is updated, and the header highlighted, only when the value has changed; the
        // label below is rewritten every time.
        if( rPerson.happiness != userAgent.getRelationshipValue() )
        {
            rPerson.setHappiness( userAgent.getRelationshipValue() );

            // flash layout
            headRelationship.setBackgroundColor(getColor(R.color.white));
            Handler handler = new Handler();
            // After 500 ms the header goes back to its title background drawable.
            handler.postDelayed(() -> {
                headRelationship.setBackgroundDrawable(getDrawable(R.drawable.title_background_s));
            }, 500);
        }

        // For example, a value of 3 shows "+3" followed by the short per-week label.
        lblRelatrionshipValue.setText("+" + userAgent.getRelationshipValue() + " " + LanguageHelper.get("MiscPerWeekShort") );
    }

    // endregion


}
