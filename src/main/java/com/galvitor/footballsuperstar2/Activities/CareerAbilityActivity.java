/*
 * Screen for spending career tokens on career abilities. It shows a vertical list from
 * CareerAbilityAdapter and a label with the tokens left in the CareerAbilityHandler singleton. A
 * tap on a row checks, in order, that a token is available and that the ability is not maxed, then
 * asks for confirmation. On yes, the handler promotes that position and the label and list are
 * redrawn from the singleton's state.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.CareerAbilityAdapter;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.Other.domain.Career.CareerAbilityHandler;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.FSHorizontalImageDialog;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

public class CareerAbilityActivity extends BaseActivity implements FSButton.CustomOnClickListener{

    private TextView lblTokensAv;

    private CareerAbilityAdapter adapter;

    private RecyclerView rvCareerAbility;
    /**
     * Fades the token view from transparent to opaque; it is replayed as a cue each time a tap
     * fails for lack of tokens.
     */
    ObjectAnimator objectAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_career_ability);

        lblTokensAv = (TextView) findViewById(R.id.lblTokensAv);
        rvCareerAbility = (RecyclerView) findViewById(R.id.rvCareerAbility);


        ((TextView) findViewById(R.id.titleText)).setText(LanguageHelper.get("Career_Title"));
        ((TextView) findViewById(R.id.btnBack)).setText(LanguageHelper.get("MiscBack"));

        objectAnimator = ObjectAnimator.ofFloat(findViewById(R.id.tokenView), "alpha", 0f, 1f);


        ((FSButton) findViewById(R.id.btnBack)).setCustomClickListener(this);

        // The adapter and its click handler are set up before the token label is filled and the
        // list is scrolled to the first row.
        initRecyclerView();
        refreshTokens();
        rvCareerAbility.scrollToPosition(0);
    }

    private void initRecyclerView() {
        adapter = new CareerAbilityAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCareerAbility.setLayoutManager(layoutManager);
        rvCareerAbility.setItemAnimator(new DefaultItemAnimator());
        rvCareerAbility.setHasFixedSize(true);
        rvCareerAbility.setAdapter(adapter);
        adapter.setItemClickListener((view, position) -> {
            // The token check comes first, so with no tokens even a maxed row triggers the fade
            // cue and not just the error beep.
            if(!CareerAbilityHandler.getInstance().isTokenAvailable())
            {
                SoundPoolPlayer.playBeep(CareerAbilityActivity.this, 1);
                objectAnimator.start();
                return;
            }

            if(CareerAbilityHandler.getInstance().isMaxed(position))
            {
                SoundPoolPlayer.playBeep(CareerAbilityActivity.this, 1);
                return;
            }

            // Beep 0 acknowledges a valid tap, while beep 1 marks the rejected cases above and
            // beep 5 a confirmed promotion.
            SoundPoolPlayer.playBeep(CareerAbilityActivity.this, 0);
            String msg = LanguageHelper.get("Career_BuyConfirm");
            new FSHorizontalImageDialog(CareerAbilityActivity.this, msg, CareerAbilityActivity.this.getDrawable(R.drawable.careermedal), true, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {
                    SoundPoolPlayer.playBeep(CareerAbilityActivity.this, 5);
                    // promote changes the handler's state, so refreshTokens and
                    // notifyDataSetChanged must run after it to redraw the count and every row.
                    CareerAbilityHandler.getInstance().promote(position);
                    refreshTokens();
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onNo() {

                }
            }).show();
        });


    }

    @Override
    public void onCustomClick(View view) {
        if(view.getId() == R.id.btnBack) {
            finish();
        }
    }

    /**
     * Shows the handler's token count. A count above zero uses the highlight colour; zero or less
     * uses the dull colour.
     */
    private void refreshTokens()
    {
        lblTokensAv.setText(CareerAbilityHandler.getInstance().tokens + "");
        if(CareerAbilityHandler.getInstance().tokens > 0)
        {
            lblTokensAv.setTextColor(CareerAbilityActivity.this.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT));
        }
        else
        {
            lblTokensAv.setTextColor(CareerAbilityActivity.this.getColor(R.color.COLOUR_TEXT_NORMAL_DULL));
        }
    }
}
