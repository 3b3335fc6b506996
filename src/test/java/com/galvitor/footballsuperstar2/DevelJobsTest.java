/*
 * Robolectric tests that play a new career through the real screens and check the game state
 * behind them. Each test taps views, answers dialogs and opens started activities through the
 * helpers at the end. The helpers read state from the FSApp.userManager singleton, so assertions
 * see the objects the screens change. A tap is always followed by a short idle so posted work runs
 * before anything is read. Every started activity is built by hand from the intent the previous
 * screen left behind. Tests that need offers first play to week 6.
 */
package com.galvitor.footballsuperstar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Activities.AgentActivity;
import com.galvitor.footballsuperstar2.Activities.ContractSignActivity;
import com.galvitor.footballsuperstar2.Activities.EquipmentActivity;
import com.galvitor.footballsuperstar2.Activities.EventActivity;
import com.galvitor.footballsuperstar2.Activities.FavTeamsActivity;
import com.galvitor.footballsuperstar2.Activities.MessageActivity;
import com.galvitor.footballsuperstar2.Activities.RegionSelectActivity;
import com.galvitor.footballsuperstar2.Activities.TransferCenterActivity;
import com.galvitor.footballsuperstar2.Activities.Negotiation1Activity;
import com.galvitor.footballsuperstar2.Activities.Negotiation2Activity;
import com.galvitor.footballsuperstar2.Activities.store.GameShopActivity;
import com.galvitor.footballsuperstar2.Fragments.MessageFragment;
import com.galvitor.footballsuperstar2.Models.UserPlayer;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.AbilityLevel;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
import com.galvitor.footballsuperstar2.Other.domain.Contract.AgentContractClause;
import com.galvitor.footballsuperstar2.Other.domain.Contract.ContractOffer;
import com.galvitor.footballsuperstar2.Other.domain.Equipment.EquipmentBoot;
import com.galvitor.footballsuperstar2.Other.domain.Equipment.EquipmentPad;
import com.galvitor.footballsuperstar2.Other.domain.People.Agent.AgentClause;
import com.galvitor.footballsuperstar2.Other.domain.People.Agent.UserAgent;
import com.galvitor.footballsuperstar2.Other.domain.People.User.UserEquipment;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipPerson;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Jobs G1, G2 and H1–H6 from a new career: the Ability tab (training, 1v1 bonus), the transfer
 * centre with wage negotiation and signing, agent clauses, favourite teams, the manager talk and
 * the equipment shop. A phone-sized screen, so the negotiation hands move in real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DevelJobsTest {

    /** G1: exp upgrade, money promotion, batch promote, practise stars; upgrading without exp leads to the exp shop. */
    @Test
    public void trainAbilities() throws Exception {
        MessageActivity hub = GameDriver.newGameToHub();
        // The first visit to the tab opens a help dialog, which must be answered before the rows
        // accept taps.
        tab(hub, R.id.btnAbility, "g1-ability");
        assertEquals(LanguageHelper.get("Help_Abilities"), dialogText());
        answerDialog();
        // The test assumes row i of tblAbilities shows keys.get(i).
        ArrayList<String> keys = UserAbilities.listAllAbilityKeys(true, false);
        // These are the live AbilityLevel objects, so their fields show the effect of each later
        // tap without being fetched again.
        AbilityLevel row1 = player().abilities.getAbility(keys.get(1));
        AbilityLevel row2 = player().abilities.getAbility(keys.get(2));
        // The exp, cash, requirement and level are taken before any tap, so each assertion below
        // checks an exact difference.
        int exp = player().getExp();
        long cash = money();
        int need = row1.getExpRequiredForPromotion();
        int level = row1.currentLevel;

        tapIn(hub, R.id.tblAbilities, 1, R.id.upgBtn); // exp into the ability: promotion now pending
        assertEquals(exp - need, player().getExp());
        assertTrue(row1.isPromotionAvailable());
        // The price is read once the promotion is pending and before it is paid.
        int cost = row1.getPromoteCost();
        tapIn(hub, R.id.tblAbilities, 1, R.id.upgBtn); // the same cell now promotes for money
        assertEquals(level + 1, row1.currentLevel);
        assertEquals(cash - cost, money());

        // Row 2's first tap only spends exp, so it is the one pending promotion when the batch
        // button is pressed. Row 1 was already paid, so the balance must end at cash − cost −
        // cost2.
        tapIn(hub, R.id.tblAbilities, 2, R.id.upgBtn);
        int level2 = row2.currentLevel;
        int cost2 = row2.getPromoteCost();
        hub.findViewById(R.id.btnBatchPromote).performClick(); // first press: help only
        assertEquals(LanguageHelper.get("Help_AbilitiesBatch"), dialogText());
        // The help press must not promote anything.
        assertEquals(level2, row2.currentLevel);
        hub.findViewById(R.id.btnBatchPromote).performClick(); // pays for every pending promotion
        assertEquals(level2 + 1, row2.currentLevel);
        assertEquals(cash - cost - cost2, money());

        // Practise: the first tap explains and gives the star free; later stars cost money.
        AbilityLevel row0 = player().abilities.getAbility(keys.get(0));
        // Star count before the practise tap, to check it rises by exactly one.
        int stars = row0.practiseLevel;
        tapIn(hub, R.id.tblAbilities, 0, R.id.practiseBtn);
        assertEquals(LanguageHelper.get("Help_AbilitiesPractise"), dialogText());
        answerDialog();
        assertEquals(stars + 1, row0.practiseLevel);
        // The balance still equals the figure after the promotions, which proves the first star
        // was free.
        assertEquals(cash - cost - cost2, money());
        // The search starts at row 1, since row 0 just got a star. The first row with no stars is
        // used, and the loop assumes such a row exists.
        int row = 1;
        while (player().abilities.getAbility(keys.get(row)).practiseLevel != 0) row++;
        AbilityLevel unstarred = player().abilities.getAbility(keys.get(row));
        tapIn(hub, R.id.tblAbilities, row, R.id.practiseBtn);
        assertEquals(1, unstarred.practiseLevel);
        // A paid star costs PRACTISE_COSTS at the current star count: going from 0 to 1 costs the
        // entry at index 0, and the next star costs the one at index 1.
        assertEquals(cash - cost - cost2 - GameGlobals.PRACTISE_COSTS.get(0), money());
        tapIn(hub, R.id.tblAbilities, row, R.id.practiseBtn); // the next star costs more than is left
        assertEquals(1, unstarred.practiseLevel);
        // The refusal names the price of the star that could not be bought, in the same shorthand
        // the game uses.
        assertEquals(LanguageHelper.get("MiscNoFundsValueDesc",
                Arrays.asList(Helper.moneyToShorthand(GameGlobals.PRACTISE_COSTS.get(1)))), dialogText());
        AppStartTest.snapshot(hub, "g1-ability-trained");

        // The harmless mistake: upgrade with no exp. Spending all exp by play takes many weeks of
        // matches, so the balance is emptied directly.
        player().addExp(-player().getExp());
        tapIn(hub, R.id.tblAbilities, 0, R.id.upgBtn);
        assertEquals(LanguageHelper.get("Ability_NotEnoughExp"), dialogText());
        answerDialog();
        // Answering the no-exp dialog must have started the game shop, which open checks by class.
        open(hub, GameShopActivity.class);
    }

    /** G2: a 1v1 bonus level is bought; the next one needs more reputation and says so. */
    @Test
    public void buyOneVOneBonus() throws Exception {
        MessageActivity hub = GameDriver.newGameToHub();
        tab(hub, R.id.btnAbility, "g2-ability");
        int level = player().bonus1v1Lvl;
        long cash = money();
        // The price is read for the current level, before the click raises it.
        int cost = player().get1v1BonusCostForLevel(level);
        hub.findViewById(R.id.btn1v1Bonus).performClick();
        GameDriver.idle(600);
        // Level and balance are read after the idle, once the purchase has gone through.
        assertEquals(level + 1, player().bonus1v1Lvl);
        assertEquals(cash - cost, money());
        // The label shows "+" followed by the bonus value of the new level.
        assertEquals("+" + player().get1v1BonusValue(), ((TextView) hub.findViewById(R.id.lbl1v1BonusValue)).getText().toString());
        AppStartTest.snapshot(hub, "g2-bonus-bought");

        // The harmless mistake: tap it again with too little reputation for the next level.
        hub.findViewById(R.id.btn1v1Bonus).performClick();
        assertEquals(LanguageHelper.get("Ability_1v1Unavailable"), dialogText());
        // Level and balance are unchanged, so the refused tap bought nothing.
        assertEquals(level + 1, player().bonus1v1Lvl);
        assertEquals(cash - cost, money());
    }

    /** H1: a free agent's offers in the transfer centre; a negotiated offer is accepted and signed. */
    @Test
    public void signForAClub() throws Exception {
        MessageActivity hub = GameDriver.newGameToHub();
        // The helper plays to week 6 first, so a free agent has offers to look at.
        ActivityController<TransferCenterActivity> tc = transferCentre(hub);
        assertEquals(LanguageHelper.get("XferCenter_Unattached"), text(tc.get(), R.id.lblWindowStatus));
        // offers() uses the same team-name order as the list, so index 0 is the offer on row 0.
        ContractOffer offer = offers().get(0);
        // An offer with four clauses shows all four lines on its card.
        offer.agentClauses = new ArrayList<>(Arrays.asList(new AgentContractClause(AgentClause.AGENT_SKILL_MOTM_BONUS),
                new AgentContractClause(AgentClause.AGENT_SKILL_WIN_BONUS), new AgentContractClause(AgentClause.AGENT_SKILL_CAPTAIN_BONUS),
                new AgentContractClause(AgentClause.AGENT_SKILL_CLEAN_SHEET_BONUS)));
        tc.pause().resume();
        TextView terms = GameDriver.row(tc.get(), R.id.collection, 0).findViewById(R.id.agentTerms);
        String shown = terms.getText().toString().trim();
        // Each clause starts with the bullet U+2023. For a text like "‣a ‣b ‣c ‣d", split gives a
        // leading empty piece plus four, so 5 − 1 = 4.
        assertEquals(4, shown.split("\u2023").length - 1);
        // The bottom of the line holding the last character must lie within the view's height, or
        // the fourth clause would be clipped.
        assertTrue(terms.getLayout().getLineBottom(terms.getLayout().getLineForOffset(shown.length() - 1)) <= terms.getHeight());
        // The wage is agreed first; only then does tapping the contract ask to accept it.
        agree(tc.get(), 0);
        tapIn(tc.get(), R.id.collection, 0, R.id.cellContract);
        assertEquals(LanguageHelper.get("XferCenter_AcceptContract", Arrays.asList(offer.getInterestedTeam().teamName)), dialogText());
        answerDialog();
        // Accepting moves the player to the offering club, makes this same object the current
        // contract, and clears all other offers.
        assertEquals(offer.getInterestedTeam().uuid, player().team.uuid);
        assertSame(offer, player().currentContract);
        assertTrue(offers().isEmpty());

        // Accepting started the signing screen from the transfer centre; its animation is given
        // 3000 ms before the check.
        ContractSignActivity sign = open(tc.get(), ContractSignActivity.class).get();
        GameDriver.idle(3000);
        AppStartTest.snapshot(sign, "h1-signing");
        assertEquals(player().getName(), text(sign, R.id.imgSignature));
        // A tap anywhere on the root view closes the signing screen.
        sign.findViewById(R.id.rootView).performClick();
        assertTrue(sign.isFinishing());

        // Resuming refreshes the status label, which now shows the window open instead of
        // unattached.
        tc.pause().resume();
        AppStartTest.snapshot(tc.get(), "h1-transfer-centre-signed");
        assertEquals(LanguageHelper.get("XferCenter_WindowOpen"), text(tc.get(), R.id.lblWindowStatus));
        // The harmless mistake: tap the contract you hold. Nothing opens.
        Dialog last = ShadowDialog.getLatestDialog();
        tapIn(tc.get(), R.id.collection, 0, R.id.cellContract);
        assertSame(last, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(tc.get()).getNextStartedActivity());
    }

    /**
     * H2: dragging the hand to the club's agrees the wage in time (dragged past the left edge it
     * stops at 0); holding out until the time runs out declines it, and the declined offer is
     * removed when tapped.
     */
    @Test
    public void negotiateWage() throws Exception {
        MessageActivity hub = GameDriver.newGameToHub();
        ActivityController<TransferCenterActivity> tc = transferCentre(hub);
        // The offer on row 0, kept to check later that it is still listed.
        ContractOffer first = offers().get(0);
        Activity neg = negotiation(tc.get(), 0);
        // Sent to the background and back, the talk goes on.
        GameDriver.lifecycle(neg).pause().stop();
        GameDriver.lifecycle(neg).restart().resume();
        View hand = neg.findViewById(R.id.imgRightHand);
        // A −3000 px drag goes far past the left edge, and the hand's x must stop at exactly 0.
        drag(hand, -3000); // the harmless mistake
        assertEquals(0f, hand.getX(), 0f);
        // The amount marker is read at the moment the hands meet. After 1100 ms the agreed wage
        // must equal it in shorthand.
        String marker = text(neg, R.id.lblAmtMarker);
        GameDriver.idle(1100);
        assertTrue(first.isWageAgreed());
        assertEquals(marker, Helper.moneyToShorthand(first.agreedWage));
        AppStartTest.snapshot(neg, "h2-agreed");
        // A further 2600 ms lets the screen close itself after the deal.
        GameDriver.idle(2600);
        assertTrue(neg.isFinishing());
        assertEquals(1, stat(GameGlobals.STATS_GAME_NEGS_SUCCESS));

        // Holding out: the hand pulled back as far as it goes until the time is up. The club's
        // hand seldom reaches it first; when it does, the wage is agreed and the next offer tried.
        ContractOffer held;
        // The loop repeats while the club's hand catches the held-out one, which agrees that offer
        // instead of declining it.
        do {
            // When every offer already has an agreed wage, a week is played so new offers arrive;
            // this guarantees the get() below finds one.
            while (offers().stream().allMatch(o -> o.agreedWage != 0)) {
                tab(hub, R.id.btnMessage, "h2-inbox");
                playToWeek(hub, FSApp.userManager.userSeason.getCurrentWeekOfYearNo() + 1);
            }
            tc.pause().resume();
            // The first offer whose wage is not yet agreed is the one held out on.
            held = offers().stream().filter(o -> o.agreedWage == 0).findFirst().get();
            // indexOf in the sorted list gives the row that shows this offer.
            neg = negotiation(tc.get(), offers().indexOf(held));
            hand = neg.findViewById(R.id.imgRightHand);
            // dx = 700 − x moves the hand to x = 700 px wherever it starts; from 250, for example,
            // dx is 450.
            drag(hand, 700 - hand.getX());
            // totalTime is in seconds and cast to int before scaling: 5.5 becomes 5, giving 5000 +
            // 2100 = 7100 ms.
            GameDriver.idle(1000 * (int) neg.getIntent().getFloatExtra("totalTime", 0) + 2100);
            AppStartTest.snapshot(neg, "h2-time-up");
            // a deal the club's hand reached at the last moment closes a little later
            for (int i = 0; i < 10 && !neg.isFinishing(); i++) {
                GameDriver.idle(1000);
            }
            assertTrue(neg.isFinishing());
        } while (!held.isWageDeclined());
        // The fail counter is exactly 1, because the loop stops at the first declined offer.
        assertEquals(1, stat(GameGlobals.STATS_GAME_NEGS_FAIL));
        tc.pause().resume();
        // Tapping a declined offer removes it, while the agreed first offer stays.
        tapIn(tc.get(), R.id.collection, offers().indexOf(held), R.id.cellContract);
        assertFalse(offers().contains(held));
        assertTrue(offers().contains(first));
    }

    /** H3: an agent clause is promoted for money; the next star costs more than is left and the cost is shown. */
    @Test
    public void promoteAgentClause() throws Exception {
        MessageActivity hub = GameDriver.newGameToHub();
        tab(hub, R.id.btnRelationship, "h3-people");
        // The agent's screen shows a help dialog on first open, answered next.
        AgentActivity agent = person(hub, RelationshipType.RELATION_AGENT, AgentActivity.class);
        answerDialog();
        UserAgent ua = player().userAgent;
        // The first clause in this sort is the one the test expects on row 0 of the table.
        AgentClause clause = SortHelper.sortAgentClauseByDesc(ua.getSkillKeys()).get(0);
        long cash = money();
        // Balance and price are taken before the confirm dialog, so the assertions below check
        // exact amounts.
        int cost = ua.getPromotionCost(clause);
        tapIn(agent, R.id.table, 0, R.id.btnUpgrade);
        // The confirm text names the success chance and the price in shorthand.
        assertEquals(LanguageHelper.get("Agent_Promote", Arrays.asList(ua.getChanceString(clause, true),
                Helper.moneyToShorthand(cost))), dialogText());
        answerDialog();
        assertEquals(1, ua.getStars(clause));
        assertEquals(cash - cost, money());
        GameDriver.idle(600);
        AppStartTest.snapshot(agent, "h3-agent");
        // The harmless mistake: tap a clause you cannot afford. The cost is shown; nothing is bought.
        int next = ua.getPromotionCost(clause);
        tapIn(agent, R.id.table, 0, R.id.btnUpgrade);
        // endsWith is used because the no-funds sentence comes after other text in the dialog.
        assertTrue(dialogText().endsWith(LanguageHelper.get("MiscNoFundsValueDesc", Arrays.asList(Helper.moneyToShorthand(next)))));
        assertEquals(1, ua.getStars(clause));
        assertEquals(cash - cost, money());
    }

    /** H4: a favourite team is added through region select and removed; the boyhood club stays. */
    @Test
    public void editFavouriteTeams() throws Exception {
        MessageActivity hub = GameDriver.newGameToHub();
        tab(hub, R.id.btnRelationship, "h4-people");
        AgentActivity agent = person(hub, RelationshipType.RELATION_AGENT, AgentActivity.class);
        GameDriver.click(agent, R.id.btnFavTeams);
        FavTeamsActivity fav = open(agent, FavTeamsActivity.class).get();
        answerDialog();
        // The title ends with the count of favourite teams over the maximum of 12.
        assertTrue(text(fav, R.id.lblTitle).endsWith("(1/12)"));
        String boyhood = player().getFavTeam().uuid;
        // The harmless mistake: tap the boyhood club. It is not removed.
        tapIn(fav, R.id.collection, 0, 0);
        assertEquals(boyhood, player().getFavTeam().uuid);
        assertTrue(text(fav, R.id.lblTitle).endsWith("(1/12)"));

        // Row 1 of the team list is picked both times, so the second pick is the same team; the
        // count staying at 2 shows the duplicate was not added.
        for (int add = 1; add <= 2; add++) { // the "+" cell after the teams; the same team twice
            tapIn(fav, R.id.collection, add, 0);
            GameDriver.pick(fav, RegionSelectActivity.class, a -> GameDriver.clickRow(a, R.id.rvTeams, 1));
        }
        assertTrue(text(fav, R.id.lblTitle).endsWith("(2/12)"));
        AppStartTest.snapshot(fav, "h4-fav-teams");
        // Row 1 is now the added team, and tapping it removes it.
        tapIn(fav, R.id.collection, 1, 0);
        assertTrue(text(fav, R.id.lblTitle).endsWith("(1/12)"));
        assertEquals(1, player().getAllFavTeams().size());
    }

    /** H5: the manager answers each request by its outcome; a renewal asked for too soon changes nothing. */
    @Test
    public void talkToTheManager() throws Exception {
        MessageActivity hub = GameDriver.newGameToHub();
        ActivityController<TransferCenterActivity> tc = transferCentre(hub);
        // A contract is signed first, so the player has a manager to talk to.
        agree(tc.get(), 0);
        tapIn(tc.get(), R.id.collection, 0, R.id.cellContract);
        answerDialog();
        tab(hub, R.id.btnRelationship, "h5-people");
        EventActivity talk = person(hub, RelationshipType.RELATION_MANAGER, EventActivity.class);
        AppStartTest.snapshot(talk, "h5-manager");
        // Each array is indexed by the ordinal of an outcome enum, so its order must follow the
        // order of that enum's constants.
        String[] listReplies = {"Evt0144Resp01Post", "Evt0144Resp02Post", "Evt0144Resp03Post", "Evt0144Resp19Post"};
        String[] squadReplies = {"Evt0144Resp09Post", "Evt0144Resp10Post", "Evt0144Resp11Post", "Evt0144Resp12Post"};
        assertEquals(LanguageHelper.get("Evt0144Resp06Pre"), text(talk, R.id.tvResp2));
        assertEquals(LanguageHelper.get("Evt0144Resp16Pre"), text(talk, R.id.tvResp4));
        // The harmless mistake: ask for a new contract the week you signed.
        assertEquals(LanguageHelper.get("Evt0144Resp07Post"), reply(talk, R.id.btnResp2));
        assertTrue(offers().isEmpty());
        // Each reply closes the event screen, so the manager's card is tapped again for every
        // request.
        talk = person(hub, RelationshipType.RELATION_MANAGER, EventActivity.class);
        assertEquals(LanguageHelper.get(listReplies[FSApp.userManager.userTransferCentre.allowTransferList().ordinal()]),
                reply(talk, R.id.btnResp1));
        // In this career state the request leaves the player off the transfer list.
        assertFalse(player().isXferListed());
        talk = person(hub, RelationshipType.RELATION_MANAGER, EventActivity.class);
        assertEquals(LanguageHelper.get(squadReplies[player().team.getSquadStatusForPlayer(player()).ordinal()]),
                reply(talk, R.id.btnResp3));
    }

    /** H6: boots and pads are bought and worn; tapping the boots you wear only beeps. */
    @Test
    public void buyEquipment() throws Exception {
        MessageActivity hub = GameDriver.newGameToHub();
        // A new player's money seldom covers boots and pads; a season's wages would. Playing a
        // season being impractical here, the wages are paid in directly.
        FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_CONTRACT_WEEKLY_WAGE, 1000000);
        tab(hub, R.id.btnFooty, "h6-footy");
        GameDriver.click(hub, R.id.btnEquipment);
        EquipmentActivity shop = open(hub, EquipmentActivity.class).get();
        answerDialog();
        UserEquipment gear = FSApp.userManager.userEquipment;
        // The shop lists the dearest first; the cheapest pair is last.
        int lastBoot = gear.equipmentAvailable.size() - 1;
        EquipmentBoot boot = SortHelper.sortEquipmentBootsByCost(gear.equipmentAvailable).get(lastBoot);
        EquipmentPad pad = SortHelper.sortEquipmentPadsByCost(gear.padsAvailable).get(gear.padsAvailable.size() - 1);
        long cash = money();
        // The tap opens a buy confirmation showing the price; answering Yes buys the item.
        tapIn(shop, R.id.rvBoots, lastBoot, 0);
        assertEquals(LanguageHelper.get("Equipment_BuyBoot", Arrays.asList(Helper.moneyToShorthand(boot.cost))), dialogText());
        answerDialog();
        tapIn(shop, R.id.rvPads, gear.padsAvailable.size() - 1, 0);
        assertEquals(LanguageHelper.get("Equipment_BuyPads", Arrays.asList(Helper.moneyToShorthand(pad.cost))), dialogText());
        answerDialog();
        // Buying also equips the item; the bought boots leave the available list, and the balance
        // falls by both prices.
        assertSame(boot, gear.userBoot);
        assertSame(pad, gear.userPad);
        assertFalse(gear.equipmentAvailable.contains(boot));
        assertEquals(cash - boot.cost - pad.cost, money());
        GameDriver.idle(600);
        AppStartTest.snapshot(shop, "h6-equipment");
        // The harmless mistake: tap the boots you wear.
        Dialog last = ShadowDialog.getLatestDialog();
        // The same row position is tapped again; no new dialog and an unchanged balance show
        // nothing was bought.
        tapIn(shop, R.id.rvBoots, lastBoot, 0);
        assertSame(last, ShadowDialog.getLatestDialog());
        assertEquals(cash - boot.cost - pad.cost, money());
    }

    // ---- helpers ----

    static ArrayList<ContractOffer> offers() {
        // The offers are sorted in the order the transfer centre's list uses, so list indices
        // match row positions.
        return SortHelper.sortContractOfferByTeamName(FSApp.userManager.userTransferCentre.transferOffers);
    }

    static int stat(String key) {
        return FSApp.userManager.userStats.getIntEntry(key).value.intValue();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Plays to week 6, when a free agent is sure of an offer, and opens the transfer centre from the Footy tab. */
    static ActivityController<TransferCenterActivity> transferCentre(MessageActivity hub) throws Exception {
        // Week 6 is the week the helper's javadoc gives for a sure offer. The tab and help dialog
        // are handled here, so callers start on the list.
        playToWeek(hub, 6);
        tab(hub, R.id.btnFooty, "h1-footy");
        GameDriver.click(hub, R.id.btnTransferCenter);
        ActivityController<TransferCenterActivity> tc = open(hub, TransferCenterActivity.class);
        answerDialog();
        AppStartTest.snapshot(tc.get(), "h1-transfer-centre");
        return tc;
    }

    /** Taps the contract in row {@code row} and returns the negotiation screen it opens (either kind), its help read. */
    static Activity negotiation(TransferCenterActivity tc, int row) throws Exception {
        tapIn(tc, R.id.collection, row, R.id.cellContract);
        // getNextStartedActivity takes the intent out of Robolectric's queue, so each started
        // activity can be opened only once.
        Intent intent = shadowOf(tc).getNextStartedActivity();
        String name = intent.getComponent().getClassName();
        // Any class name other than Negotiation1Activity selects Negotiation2Activity, so an
        // unexpected screen fails the assertion that follows.
        Class<? extends Activity> type = name.equals(Negotiation1Activity.class.getName())
                ? Negotiation1Activity.class : Negotiation2Activity.class;
        assertEquals(type.getName(), name);
        // Building the screen from the captured intent passes on its extras, such as totalTime,
        // which negotiateWage reads.
        Activity neg = Robolectric.buildActivity(type, intent).setup().get();
        // The help dialog appears only on the first visit, so later calls skip answering.
        if (ShadowDialog.getLatestDialog().isShowing()) {
            answerDialog(); // the help of the first visit
        }
        AppStartTest.snapshot(neg, "h2-negotiation");
        return neg;
    }

    /** Negotiates the offer in row {@code row} by dragging the hand over, then back on the transfer centre. */
    static void agree(TransferCenterActivity tc, int row) throws Exception {
        Activity neg = negotiation(tc, row);
        // A 400 px drag to the left moves the player's hand towards the club's, and the 2700 ms
        // idle lets the deal close.
        drag(neg.findViewById(R.id.imgRightHand), -400);
        GameDriver.idle(2700);
        assertTrue(neg.isFinishing());
    }

    /** Taps the People-tab card of the given person and returns the screen it opens. */
    static <T extends Activity> T person(MessageActivity hub, RelationshipType type, Class<T> screen) {
        // Sorting by display name matches the order of the People tab. The loop takes the first
        // person of the wanted type and runs past the end if there is none.
        ArrayList<RelationshipPerson> people = SortHelper.sortRelationshipsByDisplayName(FSApp.userManager.userRelationships.currentRelationships);
        int row = 0;
        while (people.get(row).rType != type) row++;
        tapIn(hub, R.id.collRelationships, row, 0);
        return open(hub, screen).get();
    }

    /** Picks a reply in the event screen and returns what it answers. */
    static String reply(EventActivity event, int button) {
        GameDriver.click(event, button);
        // The reply text is read after 2000 ms; tapping the overlay then must close the event.
        GameDriver.idle(2000);
        String answer = text(event, R.id.lblRewardDesc);
        GameDriver.click(event, R.id.vOverlay);
        assertTrue(event.isFinishing());
        return answer;
    }

    static UserPlayer player() {
        return FSApp.userManager.userPlayer;
    }

    static long money() {
        return FSApp.userManager.userFinance.getBalance();
    }

    /** Taps a hub tab button and draws the hub, so the pager makes the page. */
    static void tab(MessageActivity hub, int button, String png) throws Exception {
        GameDriver.click(hub, button);
        AppStartTest.snapshot(hub, png);
        GameDriver.idle(600);
    }

    /** The latest dialog's text. */
    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog)).getText().toString();
    }

    /** Taps the latest dialog: its Yes button, or the panel of a one-button info dialog. */
    static void answerDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A one-button info dialog has no btn_yes, so its content panel takes the tap.
        View yes = d.findViewById(R.id.btn_yes);
        (yes != null ? yes : d.findViewById(R.id.rlContent)).performClick();
        GameDriver.idle(50);
    }

    /** Taps view {@code id} in row {@code position} of a RecyclerView (the row itself when id is 0). */
    static void tapIn(Activity activity, int recyclerId, int position, int id) {
        View row = GameDriver.row(activity, recyclerId, position);
        (id == 0 ? row : row.findViewById(id)).performClick();
        GameDriver.idle(50);
    }

    /** Builds the activity the given one started last, asserting its class. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        // The next started intent is taken out of the queue, its class is asserted, and it is
        // built through setup so the screen is created, started and resumed.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** Reads the inbox, answering each event with its first reply, until the calendar shows {@code week}. */
    static void playToWeek(MessageActivity hub, int week) {
        // The hub's first fragment is taken to be the inbox.
        MessageFragment inbox = (MessageFragment) hub.getSupportFragmentManager().getFragments().get(0);
        // Intents left over from earlier taps are dropped, so only events started in this loop are
        // opened.
        shadowOf(hub).clearNextStartedActivities();
        // Each pass does one of three things: opens a started event and answers it with its first
        // reply, refreshes an empty inbox, or taps the top message. The loop ends once the week is
        // reached.
        while (FSApp.userManager.userSeason.getCurrentWeekOfYearNo() < week) {
            Intent started = shadowOf(hub).getNextStartedActivity();
            if (started != null) {
                assertEquals(EventActivity.class.getName(), started.getComponent().getClassName());
                EventActivity event = Robolectric.buildActivity(EventActivity.class, started).setup().get();
                GameDriver.click(event, R.id.btnResp1);
                GameDriver.idle(2000);
                GameDriver.click(event, R.id.vOverlay);
                // The event is built by hand, so the hub never resumes by itself; calling the
                // inbox's onResume stands in for returning to it.
                inbox.onResume(); // back on the hub
            } else if (FSApp.userManager.userMessages.weeklyMessages.isEmpty()) {
                // With no messages left, the refresh is the only step this pass takes; the loop
                // relies on it to move the game on, or it would never end.
                inbox.onResume();
            } else {
                GameDriver.clickRow(hub, R.id.tblMessages, 0);
                GameDriver.idle(300);
            }
        }
    }

    /** Drags a view {@code dx} pixels sideways with one finger. */
    static void drag(View v, float dx) {
        long t = SystemClock.uptimeMillis();
        // The finger lands 10 px right of the view's x and 10 px down. With x = 200 and dx = −400,
        // the down event is at 210 and the move and up events are at −190.
        float x = v.getX() + 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // One MOVE covers the whole distance, and the UP 10 ms later ends the gesture at the same
        // point.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, 10, 0));
        GameDriver.idle(50);
    }
}
