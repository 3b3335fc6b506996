/*
 * Tests life off the pitch, starting each test from a new career's hub built by `GameDriver`:
 * relationship rewards, chemist, bookie, social media, lifestyle, endorsements, investments and
 * finance. Each test taps the hub's tabs and rows as a player would, then checks the shared
 * `FSApp.userManager` state and the text on screen against `LanguageHelper` strings. State that
 * only seasons of play would reach, such as money, contacts and happiness, is set directly through
 * the small helpers at the top. Native graphics mode lets the finance pie chart draw real pixels,
 * which `i8` then counts.
 */
package com.galvitor.footballsuperstar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.galvitor.footballsuperstar2.Activities.EventActivity;
import com.galvitor.footballsuperstar2.Activities.GambleActivity;
import com.galvitor.footballsuperstar2.Activities.MainMenuActivity;
import com.galvitor.footballsuperstar2.Activities.MessageActivity;
import com.galvitor.footballsuperstar2.Activities.SocialMediaActivity;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventLeaveWife;
import com.galvitor.footballsuperstar2.Other.enums.CurrencySupported;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
import com.galvitor.footballsuperstar2.Other.domain.Gamble.GambleFixture;
import com.galvitor.footballsuperstar2.Other.domain.Investments.Investment;
import com.galvitor.footballsuperstar2.Other.domain.Lifestyle.LifestyleItem;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipPerson;
import com.galvitor.footballsuperstar2.Other.domain.People.User.UserRelationships;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Other.game.GameOptions;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** Jobs I1–I8: life off the pitch, from a new career's hub tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LifeJobsTest {

    private MessageActivity hub;

    @Before
    public void toHub() {
        // Each test begins a new career in a fresh process, because `newGameToHub` clears the
        // app's singletons first.
        hub = GameDriver.newGameToHub();
    }

    private static long money() {
        return FSApp.userManager.userFinance.getBalance();
    }

    /** Money a player would earn over seasons; given directly, as play cannot reach it quickly. */
    private static void giveMoney(long amount) {
        // Books the amount as a game-events finance entry, which raises the balance `money` reads.
        // The tests pay exact costs with it: in `i4`, 15000 plus the starting cash exactly covers
        // the 25k star and leaves 0.
        FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_GAME_EVENTS, amount);
    }

    /** Adds a contact that the game's own events add in later seasons (the tests cannot wait that long). */
    private static void meet(RelationshipPerson person) {
        FSApp.userManager.userRelationships.addRelationship(person);
    }

    /** Opens a hub tab and closes its first-visit help panel. */
    private void tab(int buttonId) {
        GameDriver.click(hub, buttonId);
        GameDriver.idle(1000);
        // Dismisses the help panel if one shows; later tabs that show nothing are left as they
        // are.
        dialog();
    }

    private static void tap(View v) {
        v.performClick();
        // 400 ms of looper time lets the tap's confirmation dialog or list refresh appear before
        // the next check.
        GameDriver.idle(400);
    }

    /** Taps lifestyle item {@code pos} as a player would: the list drops a tap that comes within
     *  CLICK_TIME_INTERVAL (real time) of its creation or of the tap before. */
    private void tapLifestyle(int pos) throws InterruptedException {
        // The interval is measured in real time, which `idle` does not advance, so only a real
        // sleep gets the tap past it.
        Thread.sleep(GameGlobals.CLICK_TIME_INTERVAL);
        tap(GameDriver.row(hub, R.id.collLifestyle, pos));
    }

    /** Text of the dialog on screen, which is then closed; null when none shows. */
    private static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog may be one dismissed earlier, so a dialog that is no longer showing
        // counts as none.
        if (d == null || !d.isShowing()) return null;
        String text = ((TextView) d.findViewById(R.id.text_dialog)).getText().toString();
        d.dismiss();
        return text;
    }

    /** Answers Yes on the question on screen. */
    private static void yes() {
        // With no dialog shown yet, this throws and fails the test.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        GameDriver.idle(400);
    }

    /** Taps the contact's card on the People tab. */
    private void tapContact(RelationshipType type) {
        // Sorted the same way as the People grid, so that index `i` in this list matches row `i`
        // in the grid.
        ArrayList<RelationshipPerson> shown = SortHelper.sortRelationshipsByDisplayName(
                FSApp.userManager.userRelationships.currentRelationships);
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).rType == type) {
                tap(GameDriver.row(hub, R.id.collRelationships, i));
                return;
            }
        }
        throw new AssertionError("no card " + type);
    }

    @Test
    public void i1RelationshipRewards() throws Exception {
        // Happiness level 2 takes about 20 weeks of play; set directly.
        FSApp.userManager.userRelationships.happyLevel = 2;
        tab(R.id.btnRelationship);
        AppStartTest.snapshot(hub, "life-i1-people");
        long cash = money();
        long exp = FSApp.userManager.userPlayer.getExp();

        // With happiness level 2, rows 0 and 1 can be claimed; row 0 pays money and row 1 pays
        // experience.
        tap(GameDriver.row(hub, R.id.tblReward, 0).findViewById(R.id.btnFree));
        assertEquals(cash + FSApp.userManager.userRelationships.getHappinessMoneyRewardForLevel(0), money());
        tap(GameDriver.row(hub, R.id.tblReward, 1).findViewById(R.id.btnFree));
        assertEquals(exp + FSApp.userManager.userRelationships.getHappinessExpRewardForLevel(1),
                FSApp.userManager.userPlayer.getExp());
        // Claimed: a second tap pays nothing.
        tap(GameDriver.row(hub, R.id.tblReward, 0).findViewById(R.id.btnFree));
        assertEquals(2, FSApp.userManager.userRelationships.claimedRewards.size());
        // The repeated tap on row 0 shows no dialog, so a claimed row is refused without a
        // message.
        assertNull(dialog());

        // Harmless mistake: a row above the happiness level.
        tap(GameDriver.row(hub, R.id.tblReward, 2).findViewById(R.id.btnFree));
        // Row 2 equals the level, so it is above the claimable rows 0 and 1.
        assertEquals(LanguageHelper.get("RShip_RewardLocked"), dialog());
        // The unlock column needs the paid game.
        tap(GameDriver.row(hub, R.id.tblReward, 0).findViewById(R.id.btnUnlocked));
        assertEquals(LanguageHelper.get("RShip_UnlockedLocked"), dialog());
        assertEquals(2, FSApp.userManager.userRelationships.claimedRewards.size());
    }

    @Test
    public void i2ChemistPills() throws Exception {
        meet(RelationshipPerson.buildChemist());
        tab(R.id.btnRelationship);
        tapContact(RelationshipType.RELATION_CHEMIST);
        // Tapping the chemist's card starts an `EventActivity`, not a dialog.
        EventActivity chemist = GameDriver.next(hub, EventActivity.class);
        GameDriver.idle(1000);
        AppStartTest.snapshot(chemist, "life-i2-chemist");
        long cash = money();
        // The third response buys the pills, and `money` drops by their cost.
        GameDriver.click(chemist, R.id.btnResp3);
        GameDriver.idle(2000);
        assertEquals(View.VISIBLE, chemist.findViewById(R.id.vOverlay).getVisibility());
        tap(chemist.findViewById(R.id.vOverlay));
        assertTrue(chemist.isFinishing());
        assertTrue(money() < cash);
        assertTrue(FSApp.userManager.userPlayer.isDrugsInSystem());
        assertTrue(FSApp.userManager.userPlayer.drugCooldown > 0);

        // Harmless mistake: back to the chemist while the cooldown runs.
        while (shadowOf(hub).getNextStartedActivity() != null) ;
        tapContact(RelationshipType.RELATION_CHEMIST);
        assertEquals(LanguageHelper.get("RShip_ChemistNoStock"), dialog());
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void i3Betting() throws Exception {
        meet(RelationshipPerson.buildGamble());
        // The bookie's fixtures are drawn at a season start; drawn here as that start does.
        FSApp.userManager.userGamble.newSeason();
        tab(R.id.btnRelationship);
        tapContact(RelationshipType.RELATION_GAMBLE);
        GambleActivity bookie = GameDriver.next(hub, GambleActivity.class);
        dialog();
        GambleFixture fixture = SortHelper.sortGambleFixtureEntryByWeekNo(
                FSApp.userManager.userGamble.fixtures).get(0);
        long cash = money();

        // A tap on the home side places the home bet at the 1000 stake.
        tap(GameDriver.row(bookie, R.id.table, 0).findViewById(R.id.homePanel));
        assertTrue(fixture.isBetPlaced() && fixture.hWin);
        assertEquals(cash - 1000, money());
        AppStartTest.snapshot(bookie, "life-i3-bookie");
        // The other side switches the bet; the same side again refunds it.
        tap(GameDriver.row(bookie, R.id.table, 0).findViewById(R.id.awayPanel));
        assertTrue(fixture.isBetPlaced() && !fixture.hWin);
        assertEquals(cash - 1000, money());
        // A second tap on the side already chosen removes the bet and returns the 1000.
        tap(GameDriver.row(bookie, R.id.table, 0).findViewById(R.id.awayPanel));
        assertTrue(!fixture.isBetPlaced());
        assertEquals(cash, money());

        // The first stake upgrade (20k) is more than the starting cash.
        GameDriver.click(bookie, R.id.btnBetAmt);
        assertEquals(LanguageHelper.get("MiscNoFundsValueDesc", Arrays.asList(Helper.moneyToShorthand(20000))), dialog());
        // Five upgrades take the stake to 100000 and cost exactly 920000 between them, so the
        // balance ends back at `cash`.
        giveMoney(920000);
        for (int i = 0; i < 5; i++) {
            GameDriver.click(bookie, R.id.btnBetAmt);
            yes();
        }
        assertEquals(100000, FSApp.userManager.userGamble.getCurrentBetAmt());
        assertEquals(cash, money());
        // Harmless mistake: the bet-amount button once maxed.
        GameDriver.click(bookie, R.id.btnBetAmt);
        assertEquals(LanguageHelper.get("Gamble_BetMax"), dialog());
        assertEquals(cash, money());
    }

    /** I3 after Continue: a pick on a cup tie is looked up again in the saved career, whose week then plays. */
    @Test
    public void cupTiePickSurvivesContinue() throws Exception {
        FSApp.userManager.userGamble.newSeason();
        // The first team's regional cup supplies a fixture that the bookie does not otherwise
        // list.
        FixtureEntry cupTie = FSApp.userManager.gameData.teams.get(0).league.getRegion().cup.getAllFixtures().get(0);
        FSApp.userManager.userGamble.fixtures.set(0, new GambleFixture(cupTie));
        // The save is confirmed with yes before a new main menu is built and Continue reloads the
        // saved career.
        GameDriver.click(hub, R.id.btnSave);
        yes();
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        GameDriver.click(menu, R.id.btnContinue);
        hub = GameDriver.next(menu, MessageActivity.class);
        // The count is taken after reload, so the assertion below shows that a full week played on
        // the reloaded career.
        int weeks = GameDriver.weeksPlayed();
        GameDriver.advanceWeek(hub);
        assertEquals(weeks + 1, GameDriver.weeksPlayed());
        // The bookie's first fixture still matches the cup tie after the reload and a played week.
        assertTrue(FixtureEntry.isSame(cupTie, FSApp.userManager.userGamble.fixtures.get(0).getFixture()));
    }

    @Test
    public void i4SocialMedia() throws Exception {
        meet(RelationshipPerson.buildSocialMedia());
        tab(R.id.btnRelationship);
        tapContact(RelationshipType.RELATION_SOCIAL_MEDIA);
        SocialMediaActivity social = GameDriver.next(hub, SocialMediaActivity.class);
        dialog();
        // A star costs 25k: more than the starting cash.
        GameDriver.click(social, R.id.btnFacebook);
        assertEquals(LanguageHelper.get("MiscNoFundsValueDesc", Arrays.asList(Helper.moneyToShorthand(25000))), dialog());
        giveMoney(15000);
        GameDriver.click(social, R.id.btnFacebook);
        yes();
        assertEquals(1, FSApp.userManager.userSocialMedia.facebookStars);
        // 15000 given plus the starting cash pays exactly the 25k star, so the balance is 0.
        assertEquals(0, money());
        // Marks the social screen finished, so that `nextWeek` can use the hub's tabs.
        social.finish();

        nextWeek();
        assertTrue(FSApp.userManager.userSocialMedia.followers > 0);
        tab(R.id.btnRelationship);
        tapContact(RelationshipType.RELATION_SOCIAL_MEDIA);
        social = GameDriver.next(hub, SocialMediaActivity.class);
        GameDriver.idle(1000);
        AppStartTest.snapshot(social, "life-i4-social");
        // The followers label must show the count from the game state, formatted with thousands
        // separators.
        assertEquals(Helper.commasToLongLongNumber(FSApp.userManager.userSocialMedia.followers),
                ((TextView) social.findViewById(R.id.lblFollowersValue)).getText().toString());
    }

    /** Reads every message on the Messages tab, which moves the game on a week. */
    private void nextWeek() {
        tab(R.id.btnMessage);
        int week = FSApp.userManager.userSeason.getCurrentWeekOfYearNo();
        // Up to 10 taps on the first message, stopping as soon as the week number changes.
        for (int i = 0; i < 10 && week == FSApp.userManager.userSeason.getCurrentWeekOfYearNo(); i++) {
            tap(GameDriver.row(hub, R.id.tblMessages, 0));
        }
        // Exactly one week must have passed, so the taps above must not skip a week.
        assertEquals(week + 1, FSApp.userManager.userSeason.getCurrentWeekOfYearNo());
    }

    @Test
    public void i5Lifestyle() throws Exception {
        tab(R.id.btnLife);
        LifestyleItem bike = FSApp.dataManager.getLifestyleHandler().lifestyle.get(0);
        long cash = money();
        // The first lifestyle item is tapped, then its purchase is confirmed with yes.
        tapLifestyle(0);
        yes();
        assertTrue(FSApp.userManager.userPlayer.isLifestyleBought(bike.key));
        assertEquals(cash - bike.cost, money());
        GameDriver.idle(1000);
        String title = ((TextView) hub.findViewById(R.id.lblCurrentLifestyle)).getText().toString();
        // The title ends with the number of owned items over the number of items, here "(1/N)"
        // after one purchase.
        assertTrue(title, title.endsWith("(1/" + FSApp.dataManager.getLifestyleHandler().lifestyle.size() + ")"));
        AppStartTest.snapshot(hub, "life-i5-lifestyle");

        // Harmless mistake: the owned item again only beeps.
        tapLifestyle(0);
        assertNull(dialog());
        assertEquals(cash - bike.cost, money());
    }

    /** I5 on a phone narrower than 313 dp: the Life and People grids open one column wide. */
    @Test
    @Config(qualifiers = "w290dp-h640dp-xxhdpi")
    public void narrowPhoneGridsKeepOneColumn() {
        int[][] tabsAndGrids = {{R.id.btnLife, R.id.collLifestyle}, {R.id.btnRelationship, R.id.collRelationships}};
        for (int[] tabAndGrid : tabsAndGrids) {
            tab(tabAndGrid[0]);
            RecyclerView rv = hub.findViewById(tabAndGrid[1]);
            // At 290 dp wide, each grid must have a span count of 1.
            assertEquals(1, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        }
    }

    /** A wife who reconsiders leaving, as her leave event's reply does, stays: the event does not come straight back. */
    @Test
    public void wifeWhoReconsidersStays() {
        // The girlfriend is added first, because `marry` works on her to produce the wife that is
        // looked up below.
        meet(RelationshipPerson.buildGirlfreind());
        FSApp.userManager.userRelationships.marry();
        RelationshipPerson wife = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_WIFE);
        // The outcome is random, so the call is repeated ten times; the event must not be
        // triggered after any of them.
        for (int i = 0; i < 10; i++) { // "never leaves" is drawn three times in four
            wife.reconsideredLeaving(true);
            assertFalse(GameEventLeaveWife.isEventTriggered());
        }
    }

    @Test
    public void i6EndorsementSlots() throws Exception {
        tab(R.id.btnLife);
        int open = FSApp.userManager.userEndorsements.slotsUnlocked;
        // Harmless mistake: a slot two ahead only beeps.
        tap(GameDriver.row(hub, R.id.tblEndorsements, open + 1));
        assertNull(dialog());
        // The next slot is confirmed with yes and costs the whole starting cash, so the balance is
        // 0.
        tap(GameDriver.row(hub, R.id.tblEndorsements, open));
        yes();
        assertEquals(open + 1, FSApp.userManager.userEndorsements.slotsUnlocked);
        assertEquals(0, money());

        // Slots to 100k need no reputation; the next (200k) needs 40.
        giveMoney(170000);
        for (int slot = open + 1; slot < 5; slot++) {
            tap(GameDriver.row(hub, R.id.tblEndorsements, slot));
            yes();
        }
        assertEquals(5, FSApp.userManager.userEndorsements.slotsUnlocked);
        giveMoney(200000);
        // 200000 covers the sixth slot's price, so the refusal comes from reputation alone.
        tap(GameDriver.row(hub, R.id.tblEndorsements, 5));
        assertEquals(LanguageHelper.get("Lifestyle_UnlockRepNeeded"), dialog());
        assertEquals(5, FSApp.userManager.userEndorsements.slotsUnlocked);
        AppStartTest.snapshot(hub, "life-i6-endorse");
    }

    @Test
    public void i7Investments() throws Exception {
        tab(R.id.btnInvest);
        Investment futsal = FSApp.dataManager.getInvestmentHandler().investments.get(0);
        // Gives exactly the cost of stars 1 to 4, so after buying them the balance returns to the
        // starting cash checked below.
        giveMoney(futsal.getUpgradeCostForStars(1) + futsal.getUpgradeCostForStars(2)
                + futsal.getUpgradeCostForStars(3) + futsal.getUpgradeCostForStars(4));
        // Harmless mistake: the futsal pitch needs reputation 5; a new player has about 4.
        tap(GameDriver.row(hub, R.id.collInvestments, 0));
        // The refusal for low reputation charges nothing and records no investment.
        assertEquals(LanguageHelper.get("Invest_RepDesc"), dialog());
        assertTrue(FSApp.userManager.userInvestments.boughtInvestments.isEmpty());

        // Reputation 6 takes seasons of training; set on the abilities it is averaged from.
        UserAbilities abilities = FSApp.userManager.userPlayer.abilities;
        // Every ability counted in reputation is set to 6, which lifts the reputation past the
        // pitch's requirement.
        for (String key : abilities.listOfAbilityKeys(true)) abilities.getAbility(key).currentLevel = 6;
        for (int star = 1; star <= GameGlobals.MAX_INVEST_STARS; star++) {
            tap(GameDriver.row(hub, R.id.collInvestments, 0));
            yes();
            assertEquals(star, FSApp.userManager.userInvestments.getEntry(futsal).stars);
        }
        // All the money given has gone into the stars, leaving the starting cash of 10000.
        assertEquals(10000, money());
        tap(GameDriver.row(hub, R.id.collInvestments, 0));
        assertEquals(LanguageHelper.get("Invest_MaxStars"), dialog());
        GameDriver.idle(1000);
        String income = ((TextView) hub.findViewById(R.id.lblTotalMoneyPerWeek)).getText().toString();
        // The weekly income label must include the pitch's profit at 4 stars.
        assertTrue(income, income.contains(Helper.commasToMoney(futsal.getProfitForStars(4))));
        AppStartTest.snapshot(hub, "life-i7-invest");
    }

    @Test
    public void i8FinanceAndCurrency() throws Exception {
        // Spend the starting cash on an endorsement slot, so the year has money in and out.
        tab(R.id.btnLife);
        // Buying the next endorsement slot gives the year both an income and a spending entry.
        tap(GameDriver.row(hub, R.id.tblEndorsements, FSApp.userManager.userEndorsements.slotsUnlocked));
        yes();
        tab(R.id.btnMoney);
        // Last year's table must show exactly two rows.
        assertEquals(2, ((RecyclerView) hub.findViewById(R.id.tblLastYear)).getAdapter().getItemCount());
        View pie = hub.findViewById(R.id.pieChart);
        // The pie is drawn into its own bitmap; native graphics mode is what makes the pixels
        // real.
        Bitmap drawn = Bitmap.createBitmap(pie.getWidth(), pie.getHeight(), Bitmap.Config.ARGB_8888);
        pie.draw(new Canvas(drawn));
        int green = hub.getColor(R.color.COLOUR_TEXT_MONEY_GREEN), red = hub.getColor(R.color.COLOUR_TEXT_MONEY_RED);
        int greens = 0, reds = 0;
        // Only pixels that exactly match the two money colours are counted, so anti-aliased edges
        // do not add to either count.
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                greens += drawn.getPixel(x, y) == green ? 1 : 0;
                reds += drawn.getPixel(x, y) == red ? 1 : 0;
            }
        }
        // Both slices must cover more than 1000 pixels, so both income and spending were drawn.
        assertTrue(greens > 1000 && reds > 1000);

        GameDriver.click(hub, R.id.btnCurrencyEuro);
        assertEquals(CurrencySupported.CURRENCY_EURO, GameOptions.getCurrency());
        String total = ((TextView) hub.findViewById(R.id.lblTitleGrandTotal)).getText().toString();
        // The balance is 0 after the purchase, so the total reads "€0" once euro is chosen.
        assertTrue(total, total.endsWith("€0"));
        // Credit and debit are joined, because a row may hold its amount in either label.
        String entry = ((TextView) GameDriver.row(hub, R.id.tblLastYear, 0).findViewById(R.id.creditLbl)).getText().toString()
                + ((TextView) GameDriver.row(hub, R.id.tblLastYear, 0).findViewById(R.id.debitLbl)).getText().toString();
        assertTrue(entry, entry.contains("€"));
        // Harmless mistake: the currency already chosen.
        GameDriver.click(hub, R.id.btnCurrencyEuro);
        assertEquals(CurrencySupported.CURRENCY_EURO, GameOptions.getCurrency());
        AppStartTest.snapshot(hub, "life-i8-finance");
    }

    @Test
    public void weekOfHappinessUnlocksNextReward() {
        UserRelationships people = FSApp.userManager.userRelationships;
        // Nine weeks of happiness less one point, set directly.
        people.happyCurrent = people.getHappinessCapacity() - 1;
        int weekly = 0;
        // The week's gain is the sum of every contact's happiness.
        for (RelationshipPerson p : people.currentRelationships) weekly += p.happiness;
        nextWeek();
        assertEquals(1, people.happyLevel);
        // The gain passes the capacity by `weekly - 1`, and that remainder carries into the new
        // level; for example, with capacity C, C-1 plus `weekly` gives level 1 with `weekly - 1`
        // left over.
        assertEquals(weekly - 1, people.happyCurrent);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.badgeRelationship).getVisibility());
        assertTrue(people.isRewardAvailable());
    }

    @Test
    public void brokePlayerBuysNothing() throws Exception {
        meet(RelationshipPerson.buildChemist());
        meet(RelationshipPerson.buildGamble());
        FSApp.userManager.userGamble.newSeason();
        tab(R.id.btnLife);
        // Spends the starting cash on a slot, so every later purchase meets a balance of 0.
        tap(GameDriver.row(hub, R.id.tblEndorsements, FSApp.userManager.userEndorsements.slotsUnlocked));
        yes();
        assertEquals(0, money());

        tapLifestyle(0);
        // The first lifestyle item costs 100, and the notice names that price.
        assertEquals(LanguageHelper.get("MiscNoFundsValueDesc", Arrays.asList(Helper.moneyToShorthand(100))), dialog());
        assertEquals(0, FSApp.userManager.userPlayer.getLifeStyleBoughtCount());

        tab(R.id.btnRelationship);
        tapContact(RelationshipType.RELATION_GAMBLE);
        GambleActivity bookie = GameDriver.next(hub, GambleActivity.class);
        dialog();
        tap(GameDriver.row(bookie, R.id.table, 0).findViewById(R.id.homePanel));
        // The 1000 stake is refused, and no fixture may then hold a bet.
        assertEquals(LanguageHelper.get("MiscNoFundsValueDesc", Arrays.asList(Helper.moneyToShorthand(1000))), dialog());
        for (GambleFixture f : FSApp.userManager.userGamble.fixtures) assertTrue(!f.isBetPlaced());
        bookie.finish();

        // A pill beyond the purse is refused; leaving still works.
        tapContact(RelationshipType.RELATION_CHEMIST);
        EventActivity chemist = GameDriver.next(hub, EventActivity.class);
        // The pill response is refused with the no-funds notice, and the event stays open.
        GameDriver.click(chemist, R.id.btnResp3);
        assertEquals(LanguageHelper.get("MiscNoFundsNoValueDesc"), dialog());
        // The fourth response is taken instead, which leaves without buying.
        GameDriver.click(chemist, R.id.btnResp4);
        GameDriver.idle(2000);
        tap(chemist.findViewById(R.id.vOverlay));
        assertTrue(chemist.isFinishing());
        // The cooldown stays 0 and the balance stays 0, so nothing was bought.
        assertEquals(0, FSApp.userManager.userPlayer.drugCooldown);
        assertEquals(0, money());
    }
}
