/*
 * Runs a tap-driven draw that moves teams one at a time into four on-screen groups of four slots.
 * Every tap on the root view calls groupSelected and then advances groupIndex modulo 4. Teams
 * therefore fill slot 0 of the four groups, then slot 1, and so on, with teamIndex moving down a
 * slot after the fourth group. Each placement flies a temporary logo from the screen centre into
 * its slot through animate. A tap after the sixteenth team closes the screen one second later.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitor.footballsuperstar2.CustomViews.FSGroupDrawView;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GroupDraw4Activity extends BaseActivity {

    private FSGroupDrawView group1, group2, group5, group6;
    private LinearLayout llGroups;
    private FrameLayout rootView;
    private TextView lblTitle;
    private ArrayList<Team> teams;

    private ArrayList<FSGroupDrawView> groups = new ArrayList<>();
    private int groupIndex, teamIndex;
    private int teamsAdded = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_draw4);

        group1 = (FSGroupDrawView) findViewById(R.id.group1);
        group2 = (FSGroupDrawView) findViewById(R.id.group2);
        group5 = (FSGroupDrawView) findViewById(R.id.group5);
        group6 = (FSGroupDrawView) findViewById(R.id.group6);
        llGroups = (LinearLayout) findViewById(R.id.llGroups);
        rootView = (FrameLayout)findViewById(R.id.rootView);
        lblTitle = (TextView)findViewById(R.id.lblTitle);

        // Teams are drawn from this list in order, one per tap, so it needs at least 16 entries or
        // teams.get fails partway through the draw.
        teams = (ArrayList<Team>)getIntent().getExtras().getSerializable("teams");
        String title = getIntent().getStringExtra("headerTitle");
        lblTitle.setText(title);

        rootView.setOnClickListener((View v) -> {

            groupSelected();

            // Advanced only after groupSelected, so the current index is used first; after index 3
            // it wraps back to 0.
            groupIndex++;
            groupIndex = groupIndex % 4;

        });

        groups.addAll(Arrays.asList(group1, group2, group5, group6));

        clearGroups();


    }

    private void groupSelected() {

        // The final slot, group 3 slot 3. teamIndex becomes 4, which sends every later tap to the
        // closing branch, and all groups return to full opacity.
        if(groupIndex == 3 && teamIndex == 3) {

            animate(groupIndex, teamIndex);

            teamIndex++;

            for(FSGroupDrawView gdv : groups) {
                gdv.setAlpha(1f);
            }

        } else if(groupIndex <= 3 && teamIndex <= 3) {

            // For any other slot, the next tap after group 3 moves down one slot. The group just
            // drawn into is shown at full opacity and the others are dimmed to 0.4.
            animate(groupIndex, teamIndex);

            if(groupIndex == 3) {
                teamIndex++;
            }

            for(FSGroupDrawView gdv : groups) {
                gdv.setAlpha(0.4f);
            }
            groups.get(groupIndex).setAlpha(1f);

        } else {

            // Reached once teamIndex is 4, which is the tap after the sixteenth placement.
            new Handler().postDelayed(() -> GroupDraw4Activity.this.finish(), 1000);

        }

    }

    private void animate(final int groupNumber, final int position) {

        // teamsAdded counts placements, so the nth tap draws the nth team in the list.
        final Team team = teams.get(teamsAdded++);
        final ImageView iv = new ImageView(this);
        iv.setImageDrawable(team.getLogo());
        rootView.addView(iv);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv.getLayoutParams();
        params.width = dpToPixel(100);
        params.height = dpToPixel(100);
        params.gravity = Gravity.CENTER;

        // The target comes from fixed dp offsets of the group grid. The column is groupNumber
        // modulo 2, 141dp apart; the row is 0 for groups 0 and 1 and 1 otherwise, 116dp apart;
        // each slot sits 25dp lower. Example: group 3, slot 2 lands 146dp right of llGroups and
        // 185.5dp below it, before the 10dp shift.
        DisplayMetrics buttonLoc = getResources().getDisplayMetrics();
        float buttonXLoc = ((groupNumber % 2) * dpToPixel(141)) + llGroups.getX() + dpToPixel(5);
        float buttonYLoc = (groupNumber < 2 ? 0 : 1) * dpToPixel(116) + dpToPixel(18) + (position * dpToPixel(25)) + llGroups.getY() + dpToPixel(1.5f);
        // The logo is centred by gravity, so its translation is measured from the screen centre,
        // which is why half the display size is subtracted. It shrinks to 20 percent over 700ms,
        // and the property animator starts on its own without an explicit start call.
        iv.animate()
                .translationX((buttonXLoc - (buttonLoc.widthPixels / 2) + dpToPixel(10)))
                .translationY((buttonYLoc - (buttonLoc.heightPixels / 2) + dpToPixel(10)))
                .scaleX(0.2f)
                .scaleY(0.2f)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // The slot's name and logo are written only when the flight ends, and the
                        // temporary view is removed so flown logos do not pile up on the root
                        // view.
                        rootView.removeView(iv);
                        groups.get(groupNumber).names.get(position).setText(team.teamName);
                        groups.get(groupNumber).logos.get(position).setImageDrawable(team.getLogo());

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .setDuration(700);



    }

    private void clearGroups() {

        // Resets the draw position and blanks all four groups; only the first group starts at full
        // opacity.
        groupIndex = 0;
        teamIndex = 0;

        for(int i = 0; i < groups.size(); i++) {
            groups.get(i).groupName.setText(LanguageHelper.get("Misc_Group") + " " + (i + 1));
            groups.get(i).setAlpha(i == 0 ? 1.0f : 0.4f);
            for(ImageView logo : groups.get(i).logos) {
                logo.setImageDrawable(null);
            }
            for(TextView name : groups.get(i).names) {
                name.setText("");
            }
        }

    }

    public int pixelToDp(float pixel) {

        // Divides by the display density and truncates toward zero, so at density 2.0, 51 pixels
        // gives 25dp.
        return (int) (pixel / (getResources().getDisplayMetrics().density));

    }


    public int dpToPixel(float dp) {

        // Multiplies by the display density and truncates, so at density 1.5, 1.5dp gives 2 pixels
        // rather than 2.25.
        return (int) (dp * getResources().getDisplayMetrics().density);

    }

}
