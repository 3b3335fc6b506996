/*
 * Short contract-signing scene. The team from the intent's "team" extra supplies the logo, and the
 * player's name from FSApp.userManager is shown as the signature. A hand image slides diagonally
 * over three seconds. A tap anywhere on the root view plays a beep and closes the screen, whether
 * or not the animation has finished.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

public class ContractSignActivity extends BaseActivity {

    private TextView imgSignature;
    private ImageView imgHand;
    private ImageView imgTeamLogo;

    public Team team;

    @Override
    public boolean isSaveOnBackground()
    {
        return GameFactory.isOkToSave();
    }

    @Override
    public boolean isResetOnForeground()
    {
        return !GameFactory.isOkToSave();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_sign);

        imgSignature = (TextView) findViewById(R.id.imgSignature);
        imgHand = (ImageView) findViewById(R.id.imgHand);
        imgTeamLogo = (ImageView) findViewById(R.id.imgTeamLogo);

        // The caller must put a Serializable Team under the "team" extra; its getLogo supplies the
        // logo image.
        this.team = (Team) getIntent().getExtras().getSerializable("team");
        imgTeamLogo.setImageDrawable(team.getLogo());

        imgSignature.setText(FSApp.userManager.userPlayer.getName());

        // Both axes move from 0 to 200 together, so the hand travels 200 px right and 200 px down
        // along a diagonal, eased at both ends by the interpolator set below.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(imgHand, "translationX", 0f, 200f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(imgHand, "translationY", 0f, 200f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);

        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(3000);
        animatorSet.start();


        findViewById(R.id.rootView).setOnClickListener(view -> {
            SoundPoolPlayer.playBeep(ContractSignActivity.this,0);
            finish();
        });
    }

}
