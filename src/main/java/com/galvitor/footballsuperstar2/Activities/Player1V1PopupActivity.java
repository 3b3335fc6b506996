/*
 * Shows a one-on-one duel between two players and returns the winner's uuid to the caller.
 * onCreate reads both players, roles, ability sets and chosen abilities from the intent, fills the
 * headers and builds one row list per side ending in a total marker. preAnim slides the versus
 * images in, then reveals lists, description and dividers. After that the winner is shown either
 * at once (autoProgress) or on a tap of viewShadower, through revealWinner. animOut then slides
 * the images away and finishes with RESULT_OK. The row lists, winner and enableBack are shared
 * state across these steps, and each adapter holds the same list instance it displays.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.Player1v1Adapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
import com.galvitor.footballsuperstar2.Other.domain.People.User.UserEquipment;
import com.galvitor.footballsuperstar2.Other.domain.onevone.OneVOneContainer;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.AnimationUtil;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.SlideInItemAnimator;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;

public class Player1V1PopupActivity extends BaseActivity {

    private TextView lblPlayerRight;
    private TextView lblPlayerLeft;
    private FootyPlayer playerLeft;
    private FootyPlayer playerRight;
    private RecyclerView rvRight;
    private RecyclerView rvLeft;
    private Player1v1Adapter adapterRight;
    private Player1v1Adapter adapterLeft;
    /**
     * Row keys shown by the left adapter: the chosen ability names followed by marker rows; the
     * adapter gets this same list, so revealWinner can edit it in place and just notify the
     * changed row.
     */
    ArrayList<String> allRowsLeft;
    ArrayList<String> allRowsRight;
    /**
     * Sentinel rows: SUCCESS_TOTAL_MARKER starts as the last row on each side and revealWinner
     * overwrites it with RESULT_TOTAL_MARKER; BONUS_1V1_MARKER is inserted just before the last
     * row on the user's side only.
     */
    public final String SUCCESS_TOTAL_MARKER = "SUCCESS_TOTAL_MARKER";
    public final String RESULT_TOTAL_MARKER = "RESULT_TOTAL_MARKER";
    public final String BONUS_1V1_MARKER = "BONUS_1V1_MARKER";
    private CardView viewEventDesc;
    private TextView lblEventDesc;
    /**
     * When true the winner is revealed without waiting for a tap; taken from the intent but forced
     * on by developer quick mode.
     */
    private boolean autoProgress;
    private ArrayList<String> selectedAbilitiesLeft, selectedAbilitiesRight;
    private ImageView imgLogoRight;
    private View posTintRight;
    private TextView lblPosRight;
    private TextView lblPosLeft;
    private ImageView imgLogoLeft;
    private View posTintLeft;
    private FootyRole playerPosLeft;
    private FootyRole playerPosRight;
    private LinearLayout llPlayerLeft;
    private LinearLayout llPlayerRight;
    /**
     * Null until revealWinner runs; animOut reads winner.uuid, so it must follow revealWinner, as
     * both of its callers do.
     */
    FootyPlayer winner;
    private View viewPlayer1Divider;
    private View viewPlayer2Divider;
    private UserAbilities abilitiesLeft;
    private UserAbilities abilitiesRight;
    private String eventDesc;
    private ImageView vsLeft;
    private ImageView vsRight;
    private FrameLayout rootView;
    /**
     * Becomes true only when the intro finishes without autoProgress, and btnBackPressed clears
     * it, so a tap can trigger the reveal at most once.
     */
    private boolean enableBack = false;
    private View viewShadower;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

        setContentView(R.layout.activity_player1_v1_popup);

        // When a side is flagged as the user, that side uses the app's live user player object
        // instead of the serialized copy in the extras.
        boolean isLeftMe = getIntent().getBooleanExtra("isLeftMe", false);
        boolean isRightMe = getIntent().getBooleanExtra("isRightMe", false);
        eventDesc = getIntent().getStringExtra("eventDesc");
        this.selectedAbilitiesLeft = getIntent().getStringArrayListExtra("selectedAbilitiesLeft");
        this.selectedAbilitiesRight = getIntent().getStringArrayListExtra("selectedAbilitiesRight");

        this.playerLeft = isLeftMe ? FSApp.userManager.userPlayer : (FootyPlayer) getIntent().getExtras().getSerializable("playerLeft");
        this.playerRight = isRightMe ? FSApp.userManager.userPlayer : (FootyPlayer) getIntent().getExtras().getSerializable("playerRight");
        this.playerPosLeft = (FootyRole) getIntent().getExtras().getSerializable("playerPosLeft");
        this.playerPosRight = (FootyRole) getIntent().getExtras().getSerializable("playerPosRight");
        this.abilitiesLeft = (UserAbilities) getIntent().getExtras().getSerializable("abilitiesLeft");
        this.abilitiesRight = (UserAbilities) getIntent().getExtras().getSerializable("abilitiesRight");
        autoProgress = getIntent().getBooleanExtra("autoProgress", false);

        // Quick mode overrides whatever the caller asked for.
        if(GameGlobals.DEVELOPER_MODE_QUICK_MODE){
            autoProgress = true;
        }

        vsRight = findViewById(R.id.vsRight);
        vsLeft = findViewById(R.id.vsLeft);
        rootView = findViewById(R.id.rootView);
        imgLogoLeft = findViewById(R.id.imgLogoLeft);
        posTintLeft = findViewById(R.id.posTintLeft);
        posTintRight = findViewById(R.id.posTintRight);
        imgLogoRight = findViewById(R.id.imgLogoRight);
        viewEventDesc = findViewById(R.id.viewEventDesc);
        lblEventDesc = findViewById(R.id.lblEventDesc);

        lblPlayerLeft = findViewById(R.id.lblPlayerLeft);
        lblPosLeft = findViewById(R.id.lblPosLeft);
        lblPosRight = findViewById(R.id.lblPosRight);
        lblPlayerRight = findViewById(R.id.lblPlayerRight);

        viewPlayer1Divider = findViewById(R.id.viewPlayer1Divider);
        viewPlayer2Divider = findViewById(R.id.viewPlayer2Divider);

        llPlayerLeft = findViewById(R.id.llPlayerLeft);
        llPlayerRight = findViewById(R.id.llPlayerRight);

        viewShadower = findViewById(R.id.viewShadower);

        rvRight = findViewById(R.id.rvRight);
        rvLeft = findViewById(R.id.rvLeft);

        // Needs both the players read above and the views looked up above, so it must stay after
        // both.
        setScreenInfo();
        viewShadower.setOnClickListener(v -> btnBackPressed());

        // Copies the intent lists so the appended markers do not touch them; e.g. chosen [A, B]
        // gives rows [A, B, SUCCESS_TOTAL_MARKER].
        allRowsLeft = new ArrayList<>(selectedAbilitiesLeft);
        allRowsLeft.add(SUCCESS_TOTAL_MARKER);
        allRowsRight = new ArrayList<>(selectedAbilitiesRight);
        allRowsRight.add(SUCCESS_TOTAL_MARKER);
        // Must run after the total markers are appended because it inserts at size - 1; with the
        // user on the left, [A, B, SUCCESS] becomes [A, B, BONUS, SUCCESS].
        addBonusRow();

        displayHelpPanel(GameGlobals.HELP_POPUP_ONE_V_ONE);

        //initial anim
        new Handler().postDelayed(() -> {
            preAnim();
        }, 100);

        initRecyclerView();
    }

    private void initRecyclerView() {
        //left
        adapterLeft = new Player1v1Adapter(allRowsLeft, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvLeft.setLayoutManager(layoutManager);
        rvLeft.setItemAnimator(new SlideInItemAnimator());
        rvLeft.setHasFixedSize(true);
        rvLeft.setAdapter(adapterLeft);

        // winner is still null here; revealWinner later sets it on the adapter directly. The
        // true/false argument distinguishes the left list from the right one.
        adapterLeft.setDataSet(allRowsLeft, true, playerLeft, winner, getSuccessPercentForPlayer(playerLeft), abilitiesLeft);

        //right
        adapterRight = new Player1v1Adapter(allRowsRight, this);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRight.setLayoutManager(layoutManager2);
        rvRight.setItemAnimator(new SlideInItemAnimator());
        rvRight.setHasFixedSize(true);
        rvRight.setAdapter(adapterRight);

        adapterRight.setDataSet(allRowsRight, false, playerRight, winner, getSuccessPercentForPlayer(playerRight), abilitiesRight);

    }

    /**
     * Both shares are computed from both sides each time: left share = left score / (left + right)
     * * MAX_PERCENTAGE, and the right side gets the remainder. With scores 30 and 70 the left
     * shows 0.3 of MAX_PERCENTAGE and the right 0.7. If both scores are 0, the float division
     * gives NaN for both sides.
     */
    private float getSuccessPercentForPlayer(FootyPlayer p){
        // Equipment and the 1v1 bonus count only for whichever side is the user; the other side
        // gets null and 0, matching pickWinner.
        UserEquipment userEquipmentLeft = playerLeft.uuid.equals(FSApp.userManager.userPlayer.uuid) ? FSApp.userManager.userEquipment : null;
        UserEquipment userEquipmentRight = playerRight.uuid.equals(FSApp.userManager.userPlayer.uuid) ? FSApp.userManager.userEquipment : null;

        int leftBonus = playerLeft.uuid.equals(FSApp.userManager.userPlayer.uuid) ? FSApp.userManager.userPlayer.get1v1BonusValue() : 0;
        int rightBonus = playerRight.uuid.equals(FSApp.userManager.userPlayer.uuid) ? FSApp.userManager.userPlayer.get1v1BonusValue() : 0;

        float playerLeftScore = OneVOneContainer.getPlayerScore(abilitiesLeft, selectedAbilitiesLeft, userEquipmentLeft, leftBonus);
        playerLeftScore = playerLeftScore / (playerLeftScore  + OneVOneContainer.getPlayerScore(abilitiesRight, selectedAbilitiesRight, userEquipmentRight, rightBonus)) * GameGlobals.MAX_PERCENTAGE;

        float playerRightScore = GameGlobals.MAX_PERCENTAGE - playerLeftScore;

        // Matched by uuid, so any p that is not the left player receives the right share.
        return playerLeft.uuid.equals(p.uuid) ? playerLeftScore : playerRightScore;
    }

    private void preAnim(){
        // Two beeps 300 ms apart accompany the slide-in.
        SoundPoolPlayer.playBeep(this, 10);
        new Handler().postDelayed(() -> {
            SoundPoolPlayer.playBeep(this, 9);
        }, 300);
        vsLeft.setAlpha(1);
        vsRight.setAlpha(1);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        
        // The versus images enter from opposite screen edges and settle at translation 0 over 400
        // ms; only the left animation's end drives the next stage.
        ObjectAnimator animation = ObjectAnimator.ofFloat(vsLeft, "translationX", -screenWidth, 0);
        animation.setDuration(400);
        animation.start();

        ObjectAnimator animation2 = ObjectAnimator.ofFloat(vsRight, "translationX", screenWidth, 0);
        animation2.setDuration(400);
        animation2.start();

        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Once the slide ends, the moving images are hidden and the background drawable
                // takes their place before the lists fade in.
                vsLeft.setAlpha(0);
                vsRight.setAlpha(0);
                rootView.setBackground(getDrawable(R.drawable.vsbackwithvs));
                
                AnimationUtil.fadeIn(rvLeft, 400);
                AnimationUtil.fadeIn(rvRight, 400);
                // This listener is shared by three expand animations, so its end callback can fire
                // up to three times; only the first call reveals the winner and schedules animOut.
                Animator.AnimatorListener listener = new Animator.AnimatorListener() {
                    private boolean handled = false;

                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if(handled) return;
                        handled = true;
                        // Player headers appear only once the first expand has finished.
                        llPlayerLeft.setAlpha(1);
                        llPlayerRight.setAlpha(1);
                
                        //reveal straight away, or wait for a tap
                        if(autoProgress){
                            revealWinner();
                            new Handler().postDelayed(() -> {
                                animOut();
                            }, 1500);
                        }
                        else{
                            // Without autoProgress the screen now waits for a tap on viewShadower.
                            enableBack = true;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                };
                AnimationUtil.expandView(viewEventDesc, 350, listener);
                AnimationUtil.expandView(viewPlayer1Divider, 350, listener);
                AnimationUtil.expandView(viewPlayer2Divider, 350, listener);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // The shadow view blinks 300 ms in, while the images are still sliding.
        new Handler().postDelayed(() -> {
            AnimationUtil.blinkView(viewShadower, 300);
        }, 300);

    }

    /**
     * Adds a bonus row to one side only, checking left first; if neither player is the user, no
     * row is added.
     */
    private void addBonusRow(){
        if(playerLeft.uuid.equals(FSApp.userManager.userPlayer.uuid)){
            allRowsLeft.add(allRowsLeft.size() - 1, BONUS_1V1_MARKER);

        }else if(playerRight.uuid.equals(FSApp.userManager.userPlayer.uuid)){
            allRowsRight.add(allRowsRight.size() - 1, BONUS_1V1_MARKER);

        }
    }

    /**
     * Fades the content out, shows the versus images again at translation 0 where the intro left
     * them, and clears the background. After 300 ms it slides the images off opposite edges. When
     * the left slide ends, it returns the winner's uuid with RESULT_OK and closes.
     */
    private void animOut(){
        AnimationUtil.fadeOut(viewEventDesc, 300);
        AnimationUtil.fadeOut(llPlayerLeft, 300);
        AnimationUtil.fadeOut(llPlayerRight, 300);
        AnimationUtil.fadeOut(rvLeft, 300);
        AnimationUtil.fadeOut(rvRight, 300);
        
        vsLeft.setAlpha(1);
        vsRight.setAlpha(1);   
        rootView.setBackground(null);
         

        new Handler().postDelayed(() -> {
            SoundPoolPlayer.playBeep(this, 11);
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            ObjectAnimator animation = ObjectAnimator.ofFloat(vsLeft, "translationX", 0, -screenWidth);
            animation.setDuration(400);
            animation.start();

            ObjectAnimator animation2 = ObjectAnimator.ofFloat(vsRight, "translationX", 0, screenWidth);
            animation2.setDuration(400);
            animation2.start();

            animation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                    Intent intent = new Intent();
                    intent.putExtra("winner", winner.uuid);
                    setResult(RESULT_OK, intent);

                    finish();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }, 300);
    }

    /**
     * Clears the flag before revealing, so extra taps during the 1500 ms wait do nothing.
     */
    private void btnBackPressed(){
        if(!enableBack) return;

        enableBack = false;

        revealWinner();

        new Handler().postDelayed(() -> {
            animOut();
        }, 1500);
    }

    /**
     * Sets the description text and paints both the label and its card white.
     */
    private void showEventDesc(float duration) {
        lblEventDesc.setText(eventDesc);
        lblEventDesc.setBackgroundColor(getColor(R.color.white));
        viewEventDesc.setCardBackgroundColor(getColor(R.color.white));
    }

    /**
     * Decides the winner, swaps each side's last row from the success total to the result total,
     * and rebinds only that row. After 500 ms the loser's list is faded to half alpha and scaled
     * to 0.8 to push it back. The user hears a beep only when they are the winner.
     */
    private void revealWinner(){
        winner = pickWinner();
        boolean meIsTheWinner = winner.uuid.equals(FSApp.userManager.userPlayer.uuid);

        // The last index always holds the total row, because addBonusRow inserts before it rather
        // than after.
        allRowsLeft.set(allRowsLeft.size() - 1, RESULT_TOTAL_MARKER);
        allRowsRight.set(allRowsRight.size() - 1, RESULT_TOTAL_MARKER);

        adapterLeft.winner = winner;
        adapterRight.winner = winner;

        // Set before notifyItemChanged so the adapter sees it when it rebinds that single row.
        adapterLeft.isPartialUpdate = true;
        adapterRight.isPartialUpdate = true;

        adapterLeft.notifyItemChanged(allRowsLeft.size() - 1);
        adapterRight.notifyItemChanged(allRowsRight.size() - 1);
        
        
        new Handler().postDelayed(() -> {
            //put the loser stats in the back
            if(winner.uuid.equals(playerLeft.uuid)){
                AnimationUtil.changeAlpha(rvRight, 300, 0, 1f, 0.5f);
                AnimationUtil.scaleByCenter(rvRight, 300, 0.8f);
            }else{
                AnimationUtil.changeAlpha(rvLeft, 300, 0, 1f, 0.5f);
                AnimationUtil.scaleByCenter(rvLeft, 300, 0.8f);
            }
        }, 500);

        if(meIsTheWinner){
            SoundPoolPlayer.playBeep(this, 7);
        }
    }

    /**
     * Fills both headers from the players and roles read in onCreate; a logo is set only when the
     * player has a team.
     */
    private void setScreenInfo() {

        if(playerLeft.team != null){
            this.imgLogoLeft.setImageDrawable(playerLeft.team.getLogo());
        }
        if(playerRight.team != null){
            this.imgLogoRight.setImageDrawable(playerRight.team.getLogo());
        }

        this.lblPlayerLeft.setText(playerLeft.getInitialAndSurname(true));
        this.lblPlayerRight.setText(playerRight.getInitialAndSurname(true));

        this.lblPosLeft.setText(Helper.positionToStringShort(playerPosLeft));
        this.posTintLeft.setBackgroundColor(Helper.getColourForRole(playerPosLeft));

        this.lblPosRight.setText(Helper.positionToStringShort(playerPosRight));
        this.posTintRight.setBackgroundColor(Helper.getColourForRole(playerPosRight));

        // The user's own name uses plain white, and the opponent's name uses the other colour
        // resource.
        lblPlayerLeft.setTextColor(FSApp.userManager.userPlayer.uuid.equals(playerLeft.uuid) ? getColor(R.color.white) : getColor(R.color.COLOUR_WHITE_90));
        lblPlayerRight.setTextColor(FSApp.userManager.userPlayer.uuid.equals(playerRight.uuid) ? getColor(R.color.white) : getColor(R.color.COLOUR_WHITE_90));

        lblEventDesc.setText(eventDesc);

    }

    /**
     * Passes the same per-side equipment and bonus inputs as getSuccessPercentForPlayer to
     * OneVOneContainer, and returns the left player when it reports true, otherwise the right.
     */
    private FootyPlayer pickWinner(){
        UserEquipment userEquipmentLeft = playerLeft.uuid.equals(FSApp.userManager.userPlayer.uuid) ? FSApp.userManager.userEquipment : null;
        UserEquipment userEquipmentRight = playerRight.uuid.equals(FSApp.userManager.userPlayer.uuid) ? FSApp.userManager.userEquipment : null;

        int leftBonus = playerLeft.uuid.equals(FSApp.userManager.userPlayer.uuid) ? FSApp.userManager.userPlayer.get1v1BonusValue() : 0;
        int rightBonus = playerRight.uuid.equals(FSApp.userManager.userPlayer.uuid) ? FSApp.userManager.userPlayer.get1v1BonusValue() : 0;

        return OneVOneContainer.didWinWithPlayerAbilities(abilitiesLeft, selectedAbilitiesLeft, userEquipmentLeft, leftBonus,
                abilitiesRight, selectedAbilitiesRight, userEquipmentRight, rightBonus) ? playerLeft : playerRight;
    }

}
