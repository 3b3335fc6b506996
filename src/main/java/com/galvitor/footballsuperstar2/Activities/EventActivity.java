/*
 * Shows one game event read from TempStorer.event and lets the player pick one of up to four
 * responses, then swaps to a reward panel listing that response's actions. onCreate wires the
 * views, builds the reward grid, staggers the response buttons in and fills their icons and texts.
 * selectResp locks further taps, checks the cost, fills the adapter, slides the other buttons away
 * and then swaps the question panel for the reward panel, enabling the full-screen overlay.
 * Tapping the overlay applies the response, posts its selectedBlock and finishes with RESULT_OK
 * when launched as a gameEvent, RESULT_CANCELED otherwise.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.EventAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GridSpacingItemDecoration;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;
import com.galvitor.footballsuperstar2.Utils.TempStorer;

import java.io.File;
import java.util.ArrayList;

public class EventActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the "gameEvent" intent extra (default false); it only decides which result code is
     * set when the overlay is tapped.
     */
    boolean gameEvent = false;
    private Event event;
    private LinearLayout viewParent;
    private LinearLayout viewRewardParent;
    private TextView viewDesc;
    private TextView lblRewardDesc;
    private CardView btnResp1;
    private CardView btnResp2;
    private CardView btnResp3;
    private CardView btnResp4;
    private ImageView imgResp1;
    private ImageView imgResp2;
    private ImageView imgResp3;
    private ImageView imgResp4;
    private TextView tvResp1;
    private TextView tvResp2;
    private TextView tvResp3;
    private TextView tvResp4;
    private View vOverlay;
    private RecyclerView rewardCollectionView;
    private EventAdapter adapter;
    /**
     * Starts empty for the adapter; selectResp replaces the adapter's data with the chosen
     * response's actions.
     */
    private ArrayList<ResponseAction> actions = new ArrayList<>();
    /**
     * Stays null until selectResp accepts a response; the overlay branch of onClick dereferences
     * it, and the overlay only becomes clickable after that assignment.
     */
    private EventResponse responseSelected;
    /**
     * Blocks a second selection while the exit animations run; it is cleared again only when the
     * cost check fails.
     */
    private boolean isRespSelected = false;

    @Override
    public boolean isResetOnForeground() {
        return !GameFactory.isOkToSave();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returns before the layout is inflated, so none of the view fields are assigned on this
        // path.
        if (!GameFactory.isOkToSave()) {
            return;
        }

        setContentView(R.layout.activity_event);

        // The static event is dereferenced by preAnim and displyEvent, so it has to be set before
        // this activity is created.
        this.event = TempStorer.event;
        gameEvent = getIntent().getBooleanExtra("gameEvent", false);
        viewParent = findViewById(R.id.viewParent);
        viewRewardParent = findViewById(R.id.viewRewardParent);
        viewDesc = findViewById(R.id.viewDesc);
        lblRewardDesc = findViewById(R.id.lblRewardDesc);
        btnResp1 = findViewById(R.id.btnResp1);
        btnResp2 = findViewById(R.id.btnResp2);
        btnResp3 = findViewById(R.id.btnResp3);
        btnResp4 = findViewById(R.id.btnResp4);
        vOverlay = findViewById(R.id.vOverlay);
        imgResp1 = findViewById(R.id.imgResp1);
        imgResp2 = findViewById(R.id.imgResp2);
        imgResp3 = findViewById(R.id.imgResp3);
        imgResp4 = findViewById(R.id.imgResp4);
        tvResp1 = findViewById(R.id.tvResp1);
        tvResp2 = findViewById(R.id.tvResp2);
        tvResp3 = findViewById(R.id.tvResp3);
        tvResp4 = findViewById(R.id.tvResp4);
        // The overlay starts hidden and non-clickable so the closing tap cannot run before a
        // response has been chosen.
        vOverlay.setClickable(false);
        vOverlay.setVisibility(View.GONE);
        vOverlay.setOnClickListener(this);
        rewardCollectionView = findViewById(R.id.rewardCollectionView);
        btnResp1.setOnClickListener(this);
        btnResp2.setOnClickListener(this);
        btnResp3.setOnClickListener(this);
        btnResp4.setOnClickListener(this);

        // The adapter has to exist before selectResp calls setDataSet on it.
        initRecyclerView();

        preAnim();

        displyEvent(this.event);

        viewRewardParent.setVisibility(View.GONE);
        viewParent.setAlpha(1.0f);
        viewParent.setVisibility(View.VISIBLE);
        responseSelected = null;
        viewParent.setClickable(false);
        viewRewardParent.setClickable(false);
    }

    private void initRecyclerView() {
        adapter = new EventAdapter(actions, this);
        int spacing = 10;
        boolean includeEdge = true;
        // The span count of 3 here has to match the GridLayoutManager's span count on the next
        // line.
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, spacing, includeEdge);
        rewardCollectionView.setLayoutManager(new GridLayoutManager(this, 3));
        rewardCollectionView.addItemDecoration(decoration);
        rewardCollectionView.setItemAnimator(new DefaultItemAnimator());
        // Tell Recycler View to ignore the changes in size of child views
        rewardCollectionView.setHasFixedSize(true);
        rewardCollectionView.setAdapter(adapter);
    }

    private void preAnim() {
        // viewDesc
        viewDesc.setAlpha(0);
        // The description fades in from transparent over 1200 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(viewDesc, View.ALPHA, 0.0f, 1.0f);
        objectAnimator.setDuration((long) 1200);
        objectAnimator.start();

        // Only buttons that have a matching response are made visible; the rest keep their layout
        // visibility until hideRespView below.
        if (this.event.responses.size() >= 1) {
            btnResp1.setVisibility(View.VISIBLE);
        }
        if (this.event.responses.size() >= 2) {
            btnResp2.setVisibility(View.VISIBLE);
        }
        if (this.event.responses.size() >= 3) {
            btnResp3.setVisibility(View.VISIBLE);
        }
        if (this.event.responses.size() >= 4) {
            btnResp4.setVisibility(View.VISIBLE);
        }

        // Each present button starts 120 ms after the previous one, e.g. with three responses the
        // delays are 0, 120 and 240 ms, and the fourth button is collapsed.
        if (this.event.responses.size() >= 1) {
            showRespView(btnResp1, 0);
        } else {
            hideRespView(btnResp1);
        }
        if (this.event.responses.size() >= 2) {
            showRespView(btnResp2, 120);
        } else {
            hideRespView(btnResp2);
        }
        if (this.event.responses.size() >= 3) {
            showRespView(btnResp3, 240);
        } else {
            hideRespView(btnResp3);
        }
        if (this.event.responses.size() >= 4) {
            showRespView(btnResp4, 360);
        } else {
            hideRespView(btnResp4);
        }
    }

    private void hideRespView(View view) {
        // The cast throws ClassCastException unless the button's parent is a LinearLayout; width
        // is zeroed as well as the view set to GONE.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = 0;
        view.setLayoutParams(layoutParams);
        view.setVisibility(View.GONE);
    }

    private void showRespView(View view, int animDelay) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f);
        objectAnimator.setStartDelay(animDelay);
        objectAnimator.setDuration((long) 300);
        objectAnimator.start();

        // The slide-up is posted with the same delay as the fade's start delay, so both effects
        // begin together on the main thread.
        new Handler().postDelayed(() -> {
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.event_slide_up));
        }, animDelay);
    }

    private void hideResp(final View view) {
        final Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.event_slide_down);
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Alpha is set to 0 when the slide ends so the button stays invisible after the
                // animation is over.
                view.setAlpha(0.0f);
            }
        });
        view.startAnimation(slideDown);
    }

    private void displyEvent(Event event) {
        viewDesc.setText(event.text);

        // Responses beyond the list size stay null, and setResponseView leaves their icon and
        // label untouched.
        EventResponse eventResp1 = null;
        EventResponse eventResp2 = null;
        EventResponse eventResp3 = null;
        EventResponse eventResp4 = null;

        if (event.responses.size() >= 1) {
            eventResp1 = event.responses.get(0);
        }
        if (event.responses.size() >= 2) {
            eventResp2 = event.responses.get(1);
        }
        if (event.responses.size() >= 3) {
            eventResp3 = event.responses.get(2);
        }
        if (event.responses.size() >= 4) {
            eventResp4 = event.responses.get(3);
        }

        setResponseView(imgResp1, tvResp1, eventResp1);
        setResponseView(imgResp2, tvResp2, eventResp2);
        setResponseView(imgResp3, tvResp3, eventResp3);
        setResponseView(imgResp4, tvResp4, eventResp4);
    }

    private void setResponseView(ImageView img, TextView lbl, EventResponse res) {
        if (res == null) {
            return;
        }

        img.setImageDrawable(getIcon(res.icon));
        lbl.setText(res.preText);
    }

    private Drawable getIcon(String iconCode) {
        // Is it filepath ?
        File file = new File(iconCode);
        if (file.exists() && file.isFile()) return ResourceUtil.getPathDrawable(iconCode);

        // Else asset code
        return ResourceUtil.getDrawable(FSApp.appContext, iconCode);
    }

    private boolean hasEnoughMoney(EventResponse eventResponse) {
        // With validateCost off every response counts as affordable.
        if (!event.validateCost) return true;
        ResponseAction responseAction = eventResponse.getMoneyAction();
        // A missing money action counts as 0; dataValue is read as any Number and truncated to
        // long.
        long money = responseAction == null ? 0 : ((Number) responseAction.dataValue).longValue();

        // Zero or positive amounts cost nothing; a negative amount is a cost, e.g. -500 leads to
        // checkCanAfford(500, true, false).
        if (money >= 0) {
            return true;
        }

        return checkCanAfford(-money, true, false);
    }

    private void selectResp(int val) {
        if (isRespSelected) {
            return;
        }
        isRespSelected = true;

        EventResponse eventResponse = null;

        // Maps button 1..4 to response index 0..3; onClick only passes these four values.
        switch (val) {
            case (1):
                eventResponse = event.responses.get(0);
                break;
            case (2):
                eventResponse = event.responses.get(1);
                break;
            case (3):
                eventResponse = event.responses.get(2);
                break;
            case (4):
                eventResponse = event.responses.get(3);
                break;
        }

        if (!hasEnoughMoney(eventResponse)) {
            // Not enough money
            isRespSelected = false;
            return;
        }

        SoundPoolPlayer.playBeep(this, 0);
        responseSelected = eventResponse;

        // The reward grid and text are filled before the reward panel is revealed.
        adapter.setDataSet(responseSelected.actions);

        setRewards();

        // Every button except the chosen one slides down and is left invisible.
        if (val != 4) {
            hideResp(btnResp4);
        }
        if (val != 3) {
            hideResp(btnResp3);
        }
        if (val != 2) {
            hideResp(btnResp2);
        }
        if (val != 1) {
            hideResp(btnResp1);
        }

        final Animation slideRight = AnimationUtils.loadAnimation(this, R.anim.event_slide_right);
        slideRight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the question panel finishes sliding right it is hidden, and the reward
                // panel is shown at alpha 0 so the 100 ms fade and slide-left bring it in
                // together.
                viewParent.setAlpha(0.0f);
                viewParent.setVisibility(View.GONE);

                viewRewardParent.setVisibility(View.VISIBLE);
                viewRewardParent.setAlpha(0.0f);
                Animation slideLeft = AnimationUtils.loadAnimation(EventActivity.this, R.anim.event_slide_left);
                viewRewardParent.startAnimation(slideLeft);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(viewRewardParent, View.ALPHA, 0.0f, 1.0f);
                objectAnimator.setDuration((long) 100);
                objectAnimator.start();

                // The overlay becomes clickable only here, which makes it the only path to
                // finishing the activity.
                vOverlay.setClickable(true);
                vOverlay.setVisibility(View.VISIBLE);
            }
        });
        // The question panel starts sliding right 700 ms after the other buttons begin sliding
        // down.
        new Handler().postDelayed(() -> viewParent.startAnimation(slideRight), 700);
    }

    private void setRewards() {
        lblRewardDesc.setText(responseSelected.postText);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnResp1:
                selectResp(1);
                break;
            case R.id.btnResp2:
                selectResp(2);
                break;
            case R.id.btnResp3:
                selectResp(3);
                break;
            case R.id.btnResp4:
                selectResp(4);
                break;

            case R.id.vOverlay:

                // The overlay is made non-clickable before the response is applied.
                vOverlay.setClickable(false);
                SoundPoolPlayer.playBeep(this, 0);

                // responseSelected() runs immediately; selectedBlock is posted to the main looper,
                // so it runs after this click handler returns and after finish() has been
                // requested.
                responseSelected.responseSelected();

                if (responseSelected.selectedBlock != null) {
                    new Handler().post(responseSelected.selectedBlock);
                }

                Intent returnIntent = new Intent();
                // Both branches finish with an empty result intent; only the result code differs.
                if (gameEvent) {
                    setResult(RESULT_OK, returnIntent);
                    finish();
                } else {
                    setResult(RESULT_CANCELED, returnIntent);
                    finish();
                }

                break;
        }
    }

    @Override
    public boolean isSaveOnBackground() {
        // This screen never saves when sent to the background, unlike the other screens, which
        // save when GameFactory allows.
        return false;
    }

}
