/*
 * Runs the main message screen of the career game. It shows the player's profile header, lists the
 * week's inbox from the shared user manager, and moves game time on once the inbox is cleared.
 * Reading a message goes through markMessageAsRead; when nothing is left unread it calls
 * gameTimeProceed. That method checks retirement, lockout, the game lock, season end, events and
 * the penalty competition, then playWeeklyMatches simulates the week and handleNextWeek moves the
 * calendar on. Match results reach other screens through static fields on UserSeason and
 * TempStorer, and onResume advances again whenever it finds every message read.
 */
package com.galvitor.footballsuperstar2.Fragments;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.galvitor.footballsuperstar2.Activities.AchievementActivity;
import com.galvitor.footballsuperstar2.Activities.EditorMenuActivity;
import com.galvitor.footballsuperstar2.Activities.EquipmentActivity;
import com.galvitor.footballsuperstar2.Activities.EurosSummaryActivity;
import com.galvitor.footballsuperstar2.Activities.EventActivity;
import com.galvitor.footballsuperstar2.Activities.GambleActivity;
import com.galvitor.footballsuperstar2.Activities.GroupDraw4Activity;
import com.galvitor.footballsuperstar2.Activities.GroupDrawActivity;
import com.galvitor.footballsuperstar2.Activities.LeagueActivity;
import com.galvitor.footballsuperstar2.Activities.MatchActivity;
import com.galvitor.footballsuperstar2.Activities.MatchScoresActivity;
import com.galvitor.footballsuperstar2.Activities.PenaltyCompActivity;
import com.galvitor.footballsuperstar2.Activities.SocialMediaActivity;
import com.galvitor.footballsuperstar2.Activities.TeamActivity;
import com.galvitor.footballsuperstar2.Activities.TransferCenterActivity;
import com.galvitor.footballsuperstar2.Activities.WinnerSummaryActivity;
import com.galvitor.footballsuperstar2.Activities.WorldCupSummaryActivity;
import com.galvitor.footballsuperstar2.Activities.WorldsBestActivity;
import com.galvitor.footballsuperstar2.Activities.store.GameShopActivity;
import com.galvitor.footballsuperstar2.Activities.store.GameUpgradeActivity;
import com.galvitor.footballsuperstar2.Activities.store.ShopActivity;
import com.galvitor.footballsuperstar2.Adapters.MessageAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.Interfaces.LeagueType;
import com.galvitor.footballsuperstar2.Interfaces.MainMenuType;
import com.galvitor.footballsuperstar2.KeyChain.GameKeyFactory;
import com.galvitor.footballsuperstar2.Models.Country;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Match.MatchReport;
import com.galvitor.footballsuperstar2.Other.domain.Match.MatchSimulator;
import com.galvitor.footballsuperstar2.Other.domain.Messages.Message;
import com.galvitor.footballsuperstar2.Other.domain.Messages.ResponseMessage;
import com.galvitor.footballsuperstar2.Other.enums.ResponseMsgId;
import com.galvitor.footballsuperstar2.Other.game.GameOptions;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.ContainChecker;
import com.galvitor.footballsuperstar2.Utils.FSAvatarView;
import com.galvitor.footballsuperstar2.Utils.FSHorizontalImageDialog;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;
import com.galvitor.footballsuperstar2.Utils.RightSlideItemAnimator;
import com.galvitor.footballsuperstar2.Utils.SharedPreferencesBackup;
import com.galvitor.footballsuperstar2.Utils.SortHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;
import com.galvitor.footballsuperstar2.Utils.TempStorer;
import com.galvitor.footballsuperstar2.Utils.UserSeason;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Extends BaseMessageFragment, from which changeTap and refreshHeader are inherited; the
 * OnClickListener side handles the header buttons bound in onCreateView.
 */
public class MessageFragment extends BaseMessageFragment implements View.OnClickListener {

    /**
     * Bundle keys for the two string arguments that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * When set, onResume advances time with the user's fixture played at once rather than only
     * announced; onResume clears it before advancing, so it acts a single time.
     */
    private boolean continueToMatch;
    private FSAvatarView avatarView;
    /**
     * Header views, all bound in onCreateView and written by the refresh methods below.
     */
    private TextView nameLbl, ageLbl, posLbl, natLbl, teamLbl, supLbl, recLbl, tvDate, tvDebug;
    private ImageView natImg, teamImg, posLblTint;
    private RecyclerView tblMessages;
    private TextView expLbl, moneyLbl, repLbl;
    private ProgressBar repBar;
    private ImageView repIco, equipmentBootsImg, equipmentPadImg;
    private TextView equipmentBootsLbl, equipmentPadLbl;
    /**
     * Built in initRecyclerView; onResume, markMessageAsRead and the time-advance paths notify it
     * after they change the message list.
     */
    private MessageAdapter adapter;
    /**
     * Static, so every instance shares it: the background fetch writes it, allowToContinue reads
     * it after its wait, then resets it to null so each lock check needs a fresh reply.
     */
    private static Date serverDate;
    /**
     * Second trigger for onResume to advance time in announce-only mode even while unread messages
     * remain; it is cleared together with continueToMatch.
     */
    private boolean proceedWeek;
    /**
     * Four indicator views whose opacity refreshDate sets from the week number within the month.
     */
    private View stk1, stk2, stk3, stk4;

    public MessageFragment() { }

    /**
     * Standard fragment factory: both strings go into the argument bundle so they survive the
     * framework recreating the fragment.
     */
    public static MessageFragment newInstance(String param1, String param2) {
        MessageFragment fragment = new MessageFragment();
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
        // Every header view is bound before initRecyclerView and refreshPersonalInfo run, since
        // both write to these fields.
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        nameLbl = view.findViewById(R.id.nameLbl);
        ageLbl = view.findViewById(R.id.ageLbl);
        posLbl = view.findViewById(R.id.posLbl);
        natLbl = view.findViewById(R.id.natLbl);
        teamLbl = view.findViewById(R.id.teamLbl);
        supLbl = view.findViewById(R.id.supLbl);
        recLbl = view.findViewById(R.id.recLbl);
        posLblTint = view.findViewById(R.id.posLblTint);
        natImg = view.findViewById(R.id.natImg);
        teamImg = view.findViewById(R.id.teamImg);
        avatarView = view.findViewById(R.id.avatarView);
        tblMessages = view.findViewById(R.id.tblMessages);
        moneyLbl = view.findViewById(R.id.moneyLbl);
        expLbl = view.findViewById(R.id.expLbl);
        repLbl = view.findViewById(R.id.repLbl);
        repBar = view.findViewById(R.id.repBar);
        repIco = view.findViewById(R.id.repIco);
        equipmentBootsImg = view.findViewById(R.id.equipmentBootsImg);
        equipmentBootsLbl = view.findViewById(R.id.equipmentBootsLbl);
        equipmentPadImg = view.findViewById(R.id.equipmentPadImg);
        equipmentPadLbl = view.findViewById(R.id.equipmentPadLbl);

        // Header buttons route through onClick, which switches on the view id; the boot and pad
        // images act as buttons too.
        view.findViewById(R.id.btnTeam).setOnClickListener(this);
        view.findViewById(R.id.equipmentBootsImg).setOnClickListener(this);
        view.findViewById(R.id.equipmentPadImg).setOnClickListener(this);
        view.findViewById(R.id.btnMoney).setOnClickListener(this);
        view.findViewById(R.id.btnExp).setOnClickListener(this);
        view.findViewById(R.id.btnNatTeam).setOnClickListener(this);

        tvDate = view.findViewById(R.id.tvDate);
        tvDebug = view.findViewById(R.id.tvDebug);
        // Lets the debug text view scroll by itself when its content is longer than its bounds.
        tvDebug.setMovementMethod(new ScrollingMovementMethod());

        stk1 = view.findViewById(R.id.stk1);
        stk2 = view.findViewById(R.id.stk2);
        stk3 = view.findViewById(R.id.stk3);
        stk4 = view.findViewById(R.id.stk4);

        initRecyclerView();
        refreshPersonalInfo();
        return view;
    }

    /**
     * Hands the adapter the user manager's weekly message list, so messages added or removed
     * elsewhere appear once the adapter is notified.
     */
    private void initRecyclerView() {
        adapter = new MessageAdapter(FSApp.userManager.userMessages.weeklyMessages, getContext());
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        tblMessages.setLayoutManager(llm);
        tblMessages.setItemAnimator(new RightSlideItemAnimator());
        // Fixed size tells the RecyclerView that item changes do not alter its own size, so it can
        // skip a relayout on each change.
        tblMessages.setHasFixedSize(true);
        tblMessages.setAdapter(adapter);
        adapter.setItemClickListener(new MessageAdapter.ItemClickListener() {

            @Override
            public void ItemClicked(View view, int position) {

                // A negative position (RecyclerView's NO_POSITION is -1) means the row is no
                // longer bound to an item.
                if (position < 0) { return; }
                if (FSApp.userManager.userMessages.weeklyMessages.size() == 0) { return; }
                // messages can change, so play safe
                if (position >= FSApp.userManager.userMessages.weeklyMessages.size() ||
                        position < 0) { return; }

                Message message = FSApp.userManager.userMessages.weeklyMessages.get(position);

                // messages that need a yes/no answer can't be dismissed by tapping the cell
                if (message instanceof ResponseMessage) {

                    ResponseMessage responseMessage = (ResponseMessage) message;
                    // The message manager derives the button count from the response key. A count
                    // of 2 marks a yes/no question: the tap plays the error beep (sound 1) and the
                    // message stays until a button is pressed.
                    int buttonCount = FSApp.userManager.userMessages.getResponseButtonsNeeded(responseMessage.responseKey);
                    if (buttonCount == 2) {
                        SoundPoolPlayer.playBeep(getContext(), 1);
                        return;
                    }
                }

                // Any other message is dismissed on tap, including a response message with a
                // single button.
                SoundPoolPlayer.playBeep(getContext(), 0);
                markMessageAsRead(message, position);
            }

            // The navigate button runs the message's action but leaves it unread, so the row stays
            // until it is tapped or answered. The cast below relies on this button appearing only
            // on response messages.
            @Override
            public void btnCellNavigatePressed(View view, int position) {

                if (position < 0) return;
                SoundPoolPlayer.playBeep(getContext(), 0);
                ResponseMessage resp = (ResponseMessage) FSApp.userManager.userMessages.weeklyMessages.get(position);
                handleResponseMessage(resp);
            }

            // Yes runs the message's action first and then removes the message, which can start
            // the time advance through markMessageAsRead.
            @Override
            public void btnCellQuestionYesPressed(View view, int position) {

                if (position < 0) return;
                SoundPoolPlayer.playBeep(getContext(), 0);
                ResponseMessage resp = (ResponseMessage) FSApp.userManager.userMessages.weeklyMessages.get(position);

                handleResponseMessage(resp);
                markMessageAsRead(resp, position);
            }

            // No only removes the message; its action is never run.
            @Override
            public void btnCellQuestionNoPressed(View view, int position) {

                if (position < 0) return;
                SoundPoolPlayer.playBeep(getContext(), 0);
                ResponseMessage resp = (ResponseMessage) FSApp.userManager.userMessages.weeklyMessages.get(position);
                markMessageAsRead(resp, position);
            }
        });
    }

    @Override
    public void onResume() {

        super.onResume();

        // While saving is not allowed the method returns here, which also skips the header refresh
        // and list update below.
        if (!GameFactory.isOkToSave()) {
            return;
        }

        if (continueToMatch) {
            continueToMatch = false;
            proceedWeek = false;
            gameTimeProceed(true);
        } else if (proceedWeek || FSApp.userManager.userMessages.isAllRead()) {
            // With every message read, coming back to this screen advances time with false, so the
            // user's next fixture is only announced, not played.
            continueToMatch = false;
            proceedWeek = false;
            gameTimeProceed(false);
        }

        // Refreshes after any advance so the header shows the new week, money and reputation. The
        // list then scrolls to the top and every row is rebound, since the advance may have added
        // or removed messages anywhere.
        refreshPersonalInfo();
        tblMessages.scrollToPosition(0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        refreshPersonalInfo();
    }

    /**
     * Maps a response key to a destination: menu tabs switch through changeTap, other keys open an
     * activity, and keys not listed do nothing. refreshHeader runs after any key, listed or not.
     */
    private void handleResponseMessage(ResponseMessage resp) {

        switch (resp.responseKey) {

            case MSG_RESP_NAV_ACHIEVEMENTS:
                startActivity(new Intent(getActivity(), AchievementActivity.class));
                break;

            case MSG_RESP_NAV_FOOTY:
                changeTap(MainMenuType.HEADER_FOOTY);
                break;

            case MSG_RESP_NAV_ABILITY:
                changeTap(MainMenuType.HEADER_ABILITY);
                break;

            case MSG_RESP_NAV_FINANCE:
                changeTap(MainMenuType.HEADER_FINANCE);
                break;

            case MSG_RESP_NAV_LEAGUE_DOMESTIC:
                Intent leagueActivity = new Intent(getActivity(), LeagueActivity.class);
                // LeagueActivity receives the league type under the key 'preferedLeagueType',
                // spelled as here; the champions, europa and international cases below use the
                // same key.
                leagueActivity.putExtra("preferedLeagueType", LeagueType.LEAGUE_TYPE_DOMESTIC);
                startActivity(leagueActivity);
                break;

            case MSG_RESP_NAV_EQUIPMENT:
                startActivity(new Intent(getActivity(), EquipmentActivity.class));
                break;

            case MSG_RESP_NAV_WORLDS_BEST:
                startActivity(new Intent(getActivity(), WorldsBestActivity.class));
                break;

            case MSG_RESP_NAV_GAME_UPGRADES:
                startActivity(new Intent(getActivity(), GameUpgradeActivity.class));
                break;

            // Three store-related keys all lead to the same store tab.
            case MSG_RESP_NAV_STORE:
            case MSG_RESP_NAV_PLAYER_SHOP:
            case MSG_RESP_NAV_IAP_SHOP:
                changeTap(MainMenuType.HEADER_STORE);
                break;

            case MSG_RESP_NAV_RELATIONSHIP:
                changeTap(MainMenuType.HEADER_RELATIONSHIP);
                break;

            case MSG_RESP_NAV_GAMBLE:
                startActivity(new Intent(getActivity(), GambleActivity.class));
                break;

            case MSG_RESP_NAV_SOCIAL_MEDIA:
                startActivity(new Intent(getActivity(), SocialMediaActivity.class));
                break;

            case MSG_RESP_NAV_LIFESTYLE:
                changeTap(MainMenuType.HEADER_LIFE);
                break;

            case MSG_RESP_NAV_TRANSFER_CENTRE:
                startActivity(new Intent(getActivity(), TransferCenterActivity.class));
                break;

            case MSG_RESP_NAV_LEAGUE_CHAMPS_LEAGUE:
                Intent leagueActivity2 = new Intent(getActivity(), LeagueActivity.class);
                leagueActivity2.putExtra("preferedLeagueType", LeagueType.LEAGUE_TYPE_CHAMPS_LEAGUE);
                startActivity(leagueActivity2);
                break;

            case MSG_RESP_NAV_LEAGUE_EUROPA_LEAGUE:
                Intent leagueActivity3 = new Intent(getActivity(), LeagueActivity.class);
                leagueActivity3.putExtra("preferedLeagueType", LeagueType.LEAGUE_TYPE_EUROPA_LEAGUE);
                startActivity(leagueActivity3);
                break;

            case MSG_RESP_NAV_CL_GROUP_DRAW:
                Intent groupActivity = new Intent(getActivity(), GroupDrawActivity.class);
                groupActivity.putExtra("headerTitle", LanguageHelper.get("CL_GroupStartTitle"));
                // Group draw screens get a header title and the competition's team list. The World
                // Cup and Euros cases use the final-tournament draw lists, and the Euros case
                // opens GroupDraw4Activity instead.
                groupActivity.putExtra("teams", FSApp.userManager.gameData.champsLeague.getGroupDrawTeams());
                startActivity(groupActivity);
                break;

            case MSG_RESP_NAV_EL_GROUP_DRAW:
                Intent groupActivity2 = new Intent(getActivity(), GroupDrawActivity.class);
                groupActivity2.putExtra("headerTitle", LanguageHelper.get("EL_GroupStartTitle"));
                groupActivity2.putExtra("teams", FSApp.userManager.gameData.europaLeague.getGroupDrawTeams());
                startActivity(groupActivity2);
                break;

            // Starts the in-app review request; askUserForReview may also book a bonus.
            case MSG_RESP_QUESTION_REVIEW_GAME:
                askUserForReview();
                break;

            case MSG_RESP_NAV_DATA_IMPORT:
                startActivity(new Intent(getActivity(), EditorMenuActivity.class));
                break;

            case MSG_RESP_NAV_INVESTMENTS:
                changeTap(MainMenuType.HEADER_INVEST);
                break;

            case MSG_RESP_NAV_LEAGUE_INTERNATIONAL:
                Intent leagueActivity4 = new Intent(getActivity(), LeagueActivity.class);
                leagueActivity4.putExtra("preferedLeagueType", LeagueType.LEAGUE_TYPE_INTERNATIONAL);
                startActivity(leagueActivity4);
                break;

            case MSG_RESP_NAV_WC_GROUP_DRAW:
                Intent wcGroupActivity = new Intent(getActivity(), GroupDrawActivity.class);
                wcGroupActivity.putExtra("headerTitle", LanguageHelper.get("WC_GroupStartTitle"));
                wcGroupActivity.putExtra("teams", FSApp.userManager.gameData.worldCup.getFinalGroupDrawTeams());
                startActivity(wcGroupActivity);
                break;

            case MSG_RESP_NAV_EURO_GROUP_DRAW:
                Intent euroGroupActivity = new Intent(getActivity(), GroupDraw4Activity.class);
                euroGroupActivity.putExtra("headerTitle", LanguageHelper.get("Euros_GroupStartTitle"));
                euroGroupActivity.putExtra("teams", FSApp.userManager.gameData.euros.getFinalGroupDrawTeams());
                startActivity(euroGroupActivity);
                break;
        }

        refreshHeader();
    }

    /**
     * A contracted player opens TeamActivity on their club with rank '1'. A free agent gets an
     * info dialog whose yes and no handlers do nothing, so closing it changes no game state.
     */
    private void btnTeamPressed() {

        if (!FSApp.userManager.userPlayer.isFreeAgent()) {
            SoundPoolPlayer.playBeep(getContext(), 0);
            Intent intent = new Intent(getContext(), TeamActivity.class);
            intent.putExtra("team", FSApp.userManager.userPlayer.team);
            intent.putExtra("rank", "1");
            startActivity(intent);
        } else {
            SoundPoolPlayer.playBeep(getContext(), 0);
            new FSHorizontalImageDialog(getActivity(),
                    LanguageHelper.get("Footy_NoSquad"),
                    FSApp.appContext.getDrawable(R.drawable.relate_squad01),
                    false,
                    android.R.style.Theme_Translucent_NoTitleBar_Fullscreen,
                    new AlertResultHandler() {
                        @Override
                        public void onYes() {

                        }

                        @Override
                        public void onNo() {

                        }
                    }).show();
        }
    }

    /**
     * onClick plays the beep before calling this, whereas btnTeamPressed plays its own.
     */
    private void btnNatTeamPressed() {

        Team natTeam = FSApp.userManager.userPlayer.getNationalTeam();
        Intent intent = new Intent(getActivity(), TeamActivity.class);
        intent.putExtra("team", natTeam);
        startActivity(intent);
    }

    /**
     * Redraws the whole header from the user manager. Because there is a single catch, a throw in
     * any step skips every later step: if refreshNatTeam fails, team, availability, equipment,
     * money, exp and reputation keep their old values.
     */
    private void refreshPersonalInfo() {

        // any refresh failure is ignored
        try {
            refreshDate();
            refreshUser();
            refreshNatTeam();
            refreshTeam();
            refreshAvailability();
            refreshEquipmentBootsView();
            refreshEquipmentPadsView();
            refreshMoney();
            refreshExp();
            refreshReputation(true);
        } catch (Exception e) {
            ; // do nothing
        }
    }

    /**
     * Lights the indicators by week within the month: stk1 needs at least 3, stk2 at least 2, stk3
     * at least 1, and stk4 any value from 0 up. For example, a week number of 1 shows stk3 and
     * stk4 at 0.9 alpha and dims stk1 and stk2 to 0.2; a negative value dims all four.
     */
    private void refreshDate() {

        int fut = FSApp.userManager.userSeason.getMonthWeekNo();
        stk1.setAlpha(fut >= 3 ? 0.9f : 0.2f);
        stk2.setAlpha(fut >= 2 ? 0.9f : 0.2f);
        stk3.setAlpha(fut >= 1 ? 0.9f : 0.2f);
        stk4.setAlpha(fut < 0 ? 0.2f : 0.9f);

        tvDate.setText(FSApp.userManager.userSeason.getGameDateString(getContext()));
    }

    private void refreshNatTeam() {

        // The flag drawable is looked up from the country's code through ResourceUtil.
        Country natTeam = FSApp.userManager.countryFactory.getCountry(FSApp.userManager.userPlayer.countryCode);
        natImg.setImageDrawable(ResourceUtil.getDrawable(getContext(), natTeam.code));
        natLbl.setText(natTeam.name);
    }

    private void refreshTeam() {

        // The club image is the generic squad icon for both a club player and a free agent; only
        // the label differs.
        teamImg.setImageDrawable(getContext().getDrawable(R.drawable.relate_squad01));

        if (FSApp.userManager.userPlayer.isFreeAgent()) {
            teamLbl.setText(LanguageHelper.get("Misc_Unattached"));
        } else {
            teamLbl.setText(FSApp.userManager.userPlayer.team.teamName);
        }
    }

    private void refreshAvailability() {

        // Both values are the strings the player model already formats.
        supLbl.setText(FSApp.userManager.userPlayer.getSuspensionDuration());
        recLbl.setText(FSApp.userManager.userPlayer.getInjuryDuration());
    }

    private void refreshUser() {

        avatarView.showAvatar(FSApp.userManager.userPlayer.avatar);
        nameLbl.setText(FSApp.userManager.userPlayer.getName());
        ageLbl.setText(FSApp.userManager.userPlayer.age + " " + LanguageHelper.get("MiscYearOld"));
        posLbl.setText(Helper.positionToStringShort(FSApp.userManager.userPlayer.role));
        posLblTint.setColorFilter(ResourceUtil.getRoleColor(
                getContext(),
                FSApp.userManager.userPlayer.role));
    }

    /**
     * With no boot the label shows '∞' matches; with a boot it shows the boot's matches count.
     * refreshEquipmentPadsView follows the same rule for pads.
     */
    private void refreshEquipmentBootsView() {
        equipmentBootsImg.setImageDrawable(FSApp.userManager.userEquipment.getUserBootImage());
        equipmentBootsLbl.setText(FSApp.userManager.userEquipment.hasBoot()
                ? FSApp.userManager.userEquipment.userBoot.matches + " " + LanguageHelper.get("MiscMatches")
                : "∞ " + LanguageHelper.get("MiscMatches"));
    }

    private void refreshEquipmentPadsView() {
        equipmentPadImg.setImageDrawable(FSApp.userManager.userEquipment.getUserPadImage());
        equipmentPadLbl.setText(FSApp.userManager.userEquipment.hasPad()
                ? FSApp.userManager.userEquipment.userPad.matches + " " + LanguageHelper.get("MiscMatches")
                : "∞ " + LanguageHelper.get("MiscMatches"));
    }

    private void refreshMoney() {

        long userMoney = FSApp.userManager.userFinance.getBalance();
        moneyLbl.setText(Helper.commasToMoney(userMoney));
        // Helper picks the text colour from the balance value itself.
        moneyLbl.setTextColor(Helper.getColourForMoneyVal(getContext(), userMoney));
    }

    private void refreshExp() {

        long userExp = FSApp.userManager.userPlayer.getExp();
        expLbl.setText(Helper.commasToLongLongNumber(userExp) + " " +
                LanguageHelper.get("MiscExpShort"));
    }

    /**
     * Splits reputation into a whole level and a fractional progress: 3.4 gives level 3 and
     * fraction 0.4, which setProgressAnimate turns into 400. At or above MAX_REPUTATION_LEVEL the
     * label shows the max text, the fraction is forced to 1 (target 1000) and the bar takes the
     * max tint.
     */
    private void refreshReputation(boolean animate) {

        float userRep_actual = FSApp.userManager.userPlayer.getReputation();
        float userRep_fraction = userRep_actual - (float) Math.floor(userRep_actual);
        repIco.setImageDrawable(getActivity().getDrawable(Helper.getStarImage(userRep_actual)));
        int userRepLevel = (int) userRep_actual;

        if (userRepLevel >= GameGlobals.MAX_REPUTATION_LEVEL) {
            repLbl.setText(LanguageHelper.get("MiscMaxShort"));
            userRep_fraction = 1;
        } else {
            Helper.setReputationAttributedString(repLbl,
                    userRep_actual,
                    -1,
                    -1);
        }

        // With animate true the bar restarts from 0, so the animation sweeps up from empty rather
        // than from its previous value.
        if (animate) repBar.setProgress(0);
        DrawableCompat.setTint(repBar.getProgressDrawable(), getActivity().getColor(
                userRepLevel >= GameGlobals.MAX_REPUTATION_LEVEL ? R.color.COLOUR_ABILITY_PROGRESS_BAR_MAX : R.color.COLOUR_ABILITY_PROGRESS_BAR));

        setProgressAnimate(repBar, userRep_fraction);
    }

    /**
     * Animates the bar's progress from its current value to fraction times 1000 over 500 ms,
     * decelerating; 0.4567 becomes 456 after the int cast. Auto-cancel stops an earlier animator
     * on the same bar and property, so quick repeated refreshes do not overlap.
     */
    private void setProgressAnimate(ProgressBar pb, float fraction) {

        ObjectAnimator animation = ObjectAnimator.ofInt(pb, "progress", new int[]{ pb.getProgress(), (int)((fraction) * 1000) });
        animation.setDuration(500);
        animation.setAutoCancel(true);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    /**
     * Advances game time one step, checking blockers in this order: retirement, key lockout, the
     * game lock, end of season, a pending event, the penalty competition, then the week's
     * fixtures. The first blocker that applies ends the step. The flag goes to playWeeklyMatches,
     * where it chooses between playing the user's fixture now and only announcing it.
     */
    private void gameTimeProceed(boolean continueToMatch) {

        if (FSApp.userManager.userPlayer.isRetired()) {
            // Saves before the retirement message is added; that message carries the IAP shop as
            // its action.
            GameFactory.saveAll();
            FSApp.userManager.userMessages.addResponseMessageIgnoreIntro("msg_retire", getRetireText(), ResponseMsgId.MSG_RESP_NAV_IAP_SHOP);
            adapter.notifyDataSetChanged();

        } else if (GameKeyFactory.isHackLockout(getContext())) {

            FSApp.userManager.userMessages.addMessageIgnoreIntro("msg_tip", LanguageHelper.get("MiscHackedDesc"));
            adapter.notifyDataSetChanged();

        } else if (!allowToContinue()) {

            // allowToContinue has already added a message explaining the stop, so only the list
            // needs refreshing.
            adapter.notifyDataSetChanged();

        } else if (FSApp.userManager.userSeason.isEndOfSeason()) {

            // At season end the winner summary takes over, and no week processing happens in this
            // step.
            startActivity(new Intent(getContext(), WinnerSummaryActivity.class));

        } else {

            // Events are not checked in week 0 of the year.
            if (FSApp.userManager.userSeason.getCurrentWeekOfYearNo() != 0) {
                // quick check for events
                Event gameEvent = FSApp.userManager.userEvents.popTodaysEvent();
                if (GameGlobals.DEVELOPER_MODE_SKIP_EVENTS) {
                    // In developer mode the event has already been popped before it is discarded,
                    // so it is consumed rather than deferred.
                    gameEvent = null;
                }
                if (gameEvent != null) {

                    Intent intent = new Intent(getContext(), EventActivity.class);
                    // The event travels through the static TempStorer field rather than the
                    // intent; the boolean extra only flags that one is waiting.
                    TempStorer.event = gameEvent;
                    intent.putExtra("gameEvent", true);
                    startActivity(intent);

                    return;
                }
            }

            // this is where we check for penalty competition
            if (FSApp.userManager.userPlayer.isPenCompAv() && FSApp.userManager.userSeason.getCurrentWeekOfYearNo() > 1) {

                // The competition needs week 2 or later. Its availability is reset before
                // launching, so this check reads the reset state when the method runs again on
                // return.
                FSApp.userManager.userPlayer.resetPenCompDuration();

                Team playerTeam = FSApp.userManager.userPlayer.team;
                FootyPlayer goalKeeper = FSApp.userManager.userPlayer.getPenCompGoalKeeper();
                ArrayList<FootyPlayer> topTenPlayers = FSApp.userManager.userPlayer.getPenCompPlayers(true);

                Intent intent = new Intent(getActivity(), PenaltyCompActivity.class);
                // Players travel as one comma-joined string of UUIDs, and the goalkeeper and
                // manager as single UUIDs, for PenaltyCompActivity to resolve.
                intent.putExtra("players", String.join(",", FSApp.userManager.gameData.getUUIDsForPlayers(topTenPlayers)));
                intent.putExtra("gk", goalKeeper.uuid);
                intent.putExtra("mg", playerTeam.getManager().uuid);
                startActivity(intent);
                return;
            }

            // true plays the user's match now, false only announces it
            if (!playWeeklyMatches(continueToMatch)) return;
            // Reached only after playWeeklyMatches reports the week fully simulated. A pause for
            // the user's match returns above and leaves the calendar untouched.
            handleNextWeek();

            // if world cup was due for finish, show summary
            if (FSApp.userManager.gameData.worldCup.isSummaryPending()) {
                // Each tournament summary is checked on its own, so both can open in the same
                // step.
                showWorldCupSummary();
            }

            // if euros was due for finish, show summary
            if (FSApp.userManager.gameData.euros.isSummaryPending()) {
                showEurosSummary();
            }
        }
    }

    // true: all fixtures simulated
    // false: mid-fixture(s) pause
    private boolean playWeeklyMatches(boolean continueToMatch) {

        // Each pass re-reads the current week's fixtures and looks for the user's club match,
        // falling back to the national team's match when the player is in its squad. If the user
        // has a match, the loop stops: with continueToMatch it plays the week, otherwise it
        // announces the match. With no user match it simulates everything and loops again. It
        // exits with true only when the week query comes back empty, so the fixtures just played
        // must drop out of that query.
        while (true) {

            Team natTeam = FSApp.userManager.userPlayer.getNationalTeam();
            boolean userPartOfNatTeam = natTeam.containsPlayer(FSApp.userManager.userPlayer);
            ArrayList<FixtureEntry> fixtures = FSApp.userManager.gameData.getFixturesForWeekNo(
                    FSApp.userManager.userSeason.getCurrentWeekOfYearNo(), true, false
            );

            ArrayList<FixtureEntry> userMatches = FixtureEntry.getFixtures(
                    fixtures,
                    FSApp.userManager.userPlayer.team
            );

            // When several fixtures involve the team, only the first one is used.
            FixtureEntry userFixture = userMatches.size() > 0
                    ? userMatches.get(0)
                    : null;

            // The national-team fallback applies only when the club has no fixture this week, so a
            // club match wins if both exist.
            if (userFixture == null && userPartOfNatTeam) {

                userMatches = FixtureEntry.getFixtures(
                        fixtures,
                        natTeam
                );

                if (userMatches != null && userMatches.size() > 0) {

                    userFixture = userMatches.get(0);
                }
            }

            if (continueToMatch && userMatches.size() > 0) {

                // The other fixtures are simulated first, on a copy with the user's fixture
                // removed. The user's fixture is simulated next, and its report is appended last.
                ArrayList<FixtureEntry> nonUserTeamEntries = new ArrayList<>();
                nonUserTeamEntries.addAll(fixtures);
                ContainChecker.remove(nonUserTeamEntries, userFixture);

                ArrayList<MatchReport> matchReports = MatchSimulator.playFixtures(nonUserTeamEntries, true);
                // Suspension is read before the user's fixture is simulated, so the not-selected
                // message reflects the state going into the match.
                boolean userWasSuspended = FSApp.userManager.userPlayer.isSuspended();
                MatchReport userWeeklyGame = MatchSimulator.playFixture(userFixture, false);
                matchReports.add(userWeeklyGame);

                // A selected player watches in MatchActivity, which gets the reports through
                // static UserSeason fields. An unselected player gets post-processing here, the
                // scores screen and a message saying why they missed the match.
                if (userWeeklyGame.isPlayerInSelection(FSApp.userManager.userPlayer)) {

                    Intent matchActivity = new Intent(getActivity(), MatchActivity.class);
                    UserSeason.matchReports = matchReports;
                    UserSeason.report = userWeeklyGame;
                    startActivity(matchActivity);
                } else {

                    MatchSimulator.performPostProcessing(userWeeklyGame);

                    Intent scoresActivity = new Intent(getActivity(), MatchScoresActivity.class);
                    UserSeason.matchReports = matchReports;
                    startActivity(scoresActivity);
                    addNotSelectedMsg(userWeeklyGame, userWasSuspended);
                }

                // false tells gameTimeProceed not to advance the week yet; that happens after the
                // user returns.
                return false;
            }

            // Announce-only path: nothing is simulated, the fixture becomes an inbox message, and
            // time waits until the user reads it.
            if (!continueToMatch && userMatches.size() > 0) {
                msgUserNextMatch(userFixture);
                tblMessages.scrollToPosition(0);
                adapter.notifyDataSetChanged();
                return false;
            }

            // A week without a user match is simulated in full, then the loop re-queries the same
            // week.
            if (fixtures.size() > 0)
                MatchSimulator.playFixtures(fixtures, true);

            if (fixtures.size() <= 0)
                break;
        }

        return true;
    }

    // default actions needed to do next week before allowing match to start
    private void handleNextWeek() {

        // incWeek runs before processWeek, so the weekly processing sees the new week. The
        // next-fixture message is then built from that week's schedule.
        FSApp.userManager.userSeason.incWeek();
        FSApp.userManager.processWeek();
        refreshPersonalInfo();
        refreshHeader();
        msgUserNextMatch(getNexkWeekUserFixture());
        adapter.notifyDataSetChanged();

        // on these weeks, also save
        if (FSApp.userManager.userSeason.getCurrentWeekOfYearNo() == 24 ||
            FSApp.userManager.userSeason.getCurrentWeekOfYearNo() == GameGlobals.WEEKS_IN_YEAR - 2) {
            GameFactory.saveAll();
        }

        // One week after the late-season save, at WEEKS_IN_YEAR - 1, the shared preferences are
        // also copied to the backup store.
        if (FSApp.userManager.userSeason.getCurrentWeekOfYearNo() == GameGlobals.WEEKS_IN_YEAR - 1) {
            // save to backup
            SharedPreferencesBackup.saveToBackup(FSApp.appContext);
        }
    }

    /**
     * Rolls into a new season in a fixed order: incWeek, then the manager's season reset, then the
     * usual weekly processing.
     */
    private void newSeason() {

        FSApp.userManager.userSeason.incWeek();
        FSApp.userManager.newSeason();
        FSApp.userManager.processWeek();
    }

    /**
     * notifyItemRemoved assumes readMessage took the message out of the list the adapter shows, at
     * this same position. When that empties the inbox, time advances with continueToMatch true
     * after 200 ms, posted to this thread's looper rather than run inside the click callback.
     */
    private void markMessageAsRead(Message message, int position) {

        FSApp.userManager.userMessages.readMessage(message);
        adapter.notifyItemRemoved(position);

        // proceed to next week
        if (FSApp.userManager.userMessages.isAllRead()) {
            new Handler().postDelayed(() -> gameTimeProceed(true), 200);
        }
    }

    /**
     * Returns null for a free agent; otherwise returns the club's fixture in the current week,
     * queried with a different third flag than playWeeklyMatches uses.
     */
    private FixtureEntry getNexkWeekUserFixture() {

        if (FSApp.userManager.userPlayer.isFreeAgent()) return null;

        ArrayList<FixtureEntry> nextMatches = FSApp.userManager.gameData.getFixturesForWeekNo(
                FSApp.userManager.userSeason.getCurrentWeekOfYearNo(), true, true
        );

        return FixtureEntry.getFixture(nextMatches, FSApp.userManager.userPlayer.team);
    }

    /**
     * Adds a next-game message naming the competition and the opponent; a null fixture adds
     * nothing. For internationals, the opponent is whichever side is not the user's national team,
     * and the icon is the World Cup's for World Cup fixture types and the Euros' for any other
     * international. For club games the opponent's logo is used.
     */
    private void msgUserNextMatch(FixtureEntry userFixture) {

        if (userFixture == null) { return; }

        String compTitle = userFixture.getFixtureTitle();
        String msgDesc;

        if (userFixture.isInternational()) {

            Team userNatTeam = FSApp.userManager.userPlayer.getNationalTeam();
            Team opp;

            if (userFixture.getHomeTeam().uuid.equals(userNatTeam.uuid)) {
                opp = userFixture.getAwayTeam();
            } else {
                opp = userFixture.getHomeTeam();
            }

            msgDesc = LanguageHelper.get("Message_NextGameDesc", Arrays.asList(
                    compTitle,
                    opp.teamName
            ));

            if (Helper.isWorldCupFixture(userFixture.fixtureType)) {
                FSApp.userManager.userMessages.addMessage(
                        FSApp.userManager.gameData.worldCup.getIconPath(),
                        msgDesc
                );
            } else {
                FSApp.userManager.userMessages.addMessage(
                        FSApp.userManager.gameData.euros.getIconPath(),
                        msgDesc
                );
            }
        } else {

            Team playerTeam = FSApp.userManager.userPlayer.team;
            Team opp = userFixture.getHomeTeam().uuid.equals(playerTeam.uuid) ?
                    userFixture.getAwayTeam() :
                    userFixture.getHomeTeam();

            msgDesc = LanguageHelper.get("Message_NextGameDesc", Arrays.asList(
                    compTitle,
                    opp.teamName
            ));

            FSApp.userManager.userMessages.addMessage(
                    opp.getLogoPath(),
                    msgDesc
            );
        }
    }

    /**
     * Explains a missed match with the first reason that applies: injury, then the suspension
     * passed in, then a manager drop, then a generic text. Only injury and suspension add to the
     * missed-match stats. The opponent is the side that is not the user's national team or club,
     * depending on whether the fixture is international.
     */
    public void addNotSelectedMsg(MatchReport userGame, boolean wasSuspended) {

        Team opponent = userGame.fixture.isInternational() ?
                (userGame.fixture.getHomeTeam().uuid.equals(FSApp.userManager.userPlayer.getNationalTeam().uuid) ? userGame.fixture.getAwayTeam() : userGame.fixture.getHomeTeam()) :
                (userGame.fixture.getHomeTeam().uuid.equals(FSApp.userManager.userPlayer.team.uuid) ? userGame.fixture.getAwayTeam() : userGame.fixture.getHomeTeam());

        if (FSApp.userManager.userPlayer.isInjured()) {

            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_MATCH_MISSED_INJURY, 1);
            FSApp.userManager.userMessages.addMessage(opponent.getLogoPath(), LanguageHelper.get("Message_GameMissDesc1", Arrays.asList(opponent.teamName)));

        } else if (wasSuspended) {

            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_MATCH_MISSED_SUSPEND, 1);
            FSApp.userManager.userMessages.addMessage(opponent.getLogoPath(), LanguageHelper.get("Message_GameMissDesc2", Arrays.asList(opponent.teamName)));

        } else if (FSApp.userManager.userPlayer.isMgrHasDropped()) {

             FSApp.userManager.userMessages.addMessage(opponent.getLogoPath(), LanguageHelper.get("Message_GameMissDesc4", Arrays.asList(opponent.teamName)));

        } else {

            FSApp.userManager.userMessages.addMessage(opponent.getLogoPath(), LanguageHelper.get("Message_GameMissDesc3", Arrays.asList(opponent.teamName)));
        }
    }

    /**
     * Returns true at once when the purchase unlock is present or the game lock is not active.
     * Otherwise it starts the server-time fetch, blocks the calling thread for 3.5 s, then
     * compares the server date with the lock. No reply adds a connection message, minutes still
     * left add an unlock offer pointing at the IAP shop, and zero or fewer resets the lock. Both
     * refusals return false after adding a message.
     */
    public boolean allowToContinue() {

        // no game lock once the game has been unlocked by purchase
        if (GameKeyFactory.isIApUnlocked(getContext())) return true;

        if (FSApp.userManager.gameLock.checkGameLock()) {

            // fetch the server time in the background and give it time to arrive
            getCurrentDateTimeFromLazyBoyServerAsync();
            try {
                Thread.sleep(3500);

            } catch (InterruptedException e) {
                // An interrupt during the wait becomes an unchecked exception instead of being
                // swallowed.
                throw new RuntimeException(e);
            }

            // no server time, possibly no internet, so abort and inform user
            if (serverDate == null) {

                SoundPoolPlayer.playBeep(getContext(), 1);
                FSApp.userManager.userMessages.addMessageIgnoreIntro("msg_internet", LanguageHelper.get("Message_ServerIssueDesc"));
                return false;
            }

            int minuteDiff = FSApp.userManager.gameLock.getMinsUntilUnlocked(serverDate);
            // Cleared right after use, so an old reply cannot satisfy the next check.
            serverDate = null;

            if (minuteDiff > 0) {

                SoundPoolPlayer.playBeep(getContext(), 0);
                // The message shows both the full lock length GAME_BANK_MINS_TO_UNLOCK and the
                // minutes left, each formatted as hours and minutes by Helper.
                FSApp.userManager.userMessages.addResponseMessageIgnoreIntro("unlock",
                        LanguageHelper.get("Message_UnlockGameDesc", Arrays.asList(Helper.minsToHoursAndMinsString(GameGlobals.GAME_BANK_MINS_TO_UNLOCK), Helper.minsToHoursAndMinsString(minuteDiff))),
                        ResponseMsgId.MSG_RESP_NAV_IAP_SHOP);
                return false;

            } else {
                FSApp.userManager.gameLock.resetGameLock();
            }
        }

        return true;
    }

    /**
     * Creates a new single-thread executor on each call and writes the result to the static
     * serverDate. Nothing here waits for it; the caller's sleep provides the delay.
     */
    public void getCurrentDateTimeFromLazyBoyServerAsync() {

        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(() ->
        {
            serverDate = Helper.getCurrentDateTimeFromLazyBoyServer(getContext());
        });
    }

    /**
     * Builds the retirement text from three language strings. Rank is the user's index among all
     * players sorted by reputation: index 0 uses the best-player text, and any other index uses
     * the ordinal text with index + 1, so index 2 becomes the ordinal for 3.
     */
    public String getRetireText() {

        ArrayList<FootyPlayer> allPlayers = SortHelper.sortFootyPlayerByReputation(
                FSApp.userManager.gameData.getAllPlayers(
                        true
                )
        );

        int playerPos = allPlayers.indexOf(FSApp.userManager.userPlayer);
        String ordinal = Helper.suffix(playerPos+1, true);
        // Rounds to one decimal, then truncates to a whole number: 4.76 becomes 47.6, rounds to
        // 48, divides to 4.8, and prints as 4.
        String reputation = String.valueOf((int) (Math.round(FSApp.userManager.userPlayer.getReputation() * 10) / 10.0f) );
        StringBuilder sb = new StringBuilder();
        sb.append(LanguageHelper.get("Message_RetireStartDesc"));
        sb.append("\n\n");

        if (playerPos == 0) { // best player

            sb.append(LanguageHelper.get("Message_RetireMid1Desc", Arrays.asList(reputation)));

        } else { // 2nd, 3rd, 4th best etc

            sb.append(LanguageHelper.get("Message_RetireMid2Desc", Arrays.asList(ordinal, reputation)));
        }

        sb.append("\n\n");
        sb.append(LanguageHelper.get("Message_RetireEndDesc"));

        return sb.toString();
    }

    @Override
    public void onClick(View view) {

        // Ids come from the header views registered in onCreateView; the boots and pads images
        // both open the equipment screen.
        switch (view.getId()) {

            case R.id.btnNatTeam:
                SoundPoolPlayer.playBeep(getContext(), 0);
                btnNatTeamPressed();
                break;

            case R.id.btnTeam:
                btnTeamPressed();
                break;

            case R.id.equipmentBootsImg:
            case R.id.equipmentPadImg:
                SoundPoolPlayer.playBeep(getContext(), 0);
                startActivity(new Intent(getContext(), EquipmentActivity.class));
                break;

            case R.id.btnMoney:
                SoundPoolPlayer.playBeep(getContext(), 0);
                startActivity(new Intent(getContext(), ShopActivity.class));
                break;

            case R.id.btnExp:
                SoundPoolPlayer.playBeep(getContext(), 0);
                startActivity(new Intent(getContext(), GameShopActivity.class));
                break;
        }
    }

    /**
     * Requests the in-app review flow and launches it on success. On completion the game marks
     * itself reviewed and, when the remote config flag reviewReward is set, books the review bonus
     * into finances and redraws the header. Failures at either stage are only logged.
     */
    public void askUserForReview() {

        ReviewManager manager = ReviewManagerFactory.create(getActivity());
        Task<ReviewInfo> request = manager.requestReviewFlow();

        request.addOnCompleteListener(task -> {

            try {
                if (task.isSuccessful()) {

                    Log.i("inAppReview", "requestReviewFlow: " + "Success ");
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(getActivity(), reviewInfo);

                    flow.addOnCompleteListener(task1 -> {

                        Log.i("inAppReview", "launchReviewFlow: " + "Success ");
                        GameOptions.setReviewed(true);

                        if (FSApp.remoteConfigFactory.reviewReward) {
                            FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_REVIEW_BONUS, GameGlobals.GAME_REVIEW_BONUS_MONEY);
                            refreshHeader();
                        }

                        // The flow has finished. The API does not indicate whether the user
                        // reviewed or not, or even whether the review dialog was shown. Thus, no
                        // matter the result, we continue our app flow.
                    }).addOnFailureListener(task1 -> {

                        Log.i("inAppReview", "launchReviewFlow: " + "Failed ");
                    });

                } else {

                    // A non-successful task is logged through a cast to ReviewException; the
                    // surrounding catch logs anything thrown here, including a failed cast.
                    Log.i("inAppReview", "launchReviewFlow: " + "Failed " + ((ReviewException) task.getException()).getMessage());
                }
            } catch (Exception e) {

                Log.i("inAppReview", "requestReviewFlow Exception: " + e);
            }
        }).addOnFailureListener(e -> {

            Log.i("inAppReview", "requestReviewFlow Exception: " + e);
        });
    }

    /**
     * Marks the summary shown first. It then passes the first current knockout fixture as the
     * final, plus the golden ball winner and the golden boot winners.
     */
    private void showWorldCupSummary() {

        FSApp.userManager.gameData.worldCup.summaryShown();

        FixtureEntry finalWorldCupEntry = FSApp.userManager.gameData.worldCup.knockoutStage.knockout.currentFixtures.get(0);
        FootyPlayer wcGoldBall = FSApp.userManager.gameData.worldCup.getGoldenBallWinner();
        ArrayList<FootyPlayer> wcGoldBoot = FSApp.userManager.gameData.worldCup.getGoldenBootWinners();

        Intent intent = new Intent(getContext(), WorldCupSummaryActivity.class);
        intent.putExtra("wcFinal", finalWorldCupEntry);
        intent.putExtra("bestPlayer", wcGoldBall);
        intent.putExtra("topScorers", wcGoldBoot);
        startActivity(intent);
    }

    /**
     * Same flow as showWorldCupSummary for the Euros, reusing the 'wcFinal' extra key for the
     * Euros final.
     */
    private void showEurosSummary() {

        FSApp.userManager.gameData.euros.summaryShown();

        FixtureEntry finalEurosEntry = FSApp.userManager.gameData.euros.knockoutStage.knockout.currentFixtures.get(0);
        FootyPlayer eurosGoldBall = FSApp.userManager.gameData.euros.getGoldenBallWinner();
        ArrayList<FootyPlayer> eurosGoldBoot = FSApp.userManager.gameData.euros.getGoldenBootWinners();

        Intent intent = new Intent(getContext(), EurosSummaryActivity.class);
        intent.putExtra("wcFinal", finalEurosEntry);
        intent.putExtra("bestPlayer", eurosGoldBall);
        intent.putExtra("topScorers", eurosGoldBoot);
        startActivity(intent);
    }
}
