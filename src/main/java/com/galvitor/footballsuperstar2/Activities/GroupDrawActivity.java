/*
 * Runs an animated group-stage draw over eight groups of four slots, using the team list passed in
 * the intent. Each tap flies the next team's logo from the screen centre into the next empty slot,
 * and slot 1 is filled in all eight groups before slot 2 begins. groupSelected chooses the slot
 * and the highlighting, animate moves the logo and writes the team into the slot when the flight
 * ends, and clearGroups sets the starting state. The tap after the last slot closes the screen a
 * second later.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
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

public class GroupDrawActivity extends BaseActivity {
    private TextView lblTitle;
    private LinearLayout llGroups;
    private FrameLayout rootView;
    private FSGroupDrawView group1, group2, group3, group4, group5, group6, group7, group8;
    /**
     * Holds group1 to group8 in order, so a list index equals groupIndex.
     */
    private ArrayList<FSGroupDrawView> groups = new ArrayList<>();
    private ArrayList<Team> teams;
    /**
     * Position in teams of the next team to draw; it grows by one per animation, so a full draw
     * reads 32 teams.
     */
    private int teamsAdded = 0;
    /**
     * The slot the next tap fills; groupIndex cycles 0 to 7, and teamIndex moves down one slot
     * after group index 7.
     */
    private int groupIndex, teamIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_draw);

        group1 = findViewById(R.id.group1);
        group2 = findViewById(R.id.group2);
        group3 = findViewById(R.id.group3);
        group4 = findViewById(R.id.group4);
        group5 = findViewById(R.id.group5);
        group6 = findViewById(R.id.group6);
        group7 = findViewById(R.id.group7);
        group8 = findViewById(R.id.group8);
        llGroups = findViewById(R.id.llGroups);
        rootView = findViewById(R.id.rootView);
        lblTitle = findViewById(R.id.lblTitle);

        teams = (ArrayList<Team>) getIntent().getExtras().getSerializable("teams");
        String headerTitle = getIntent().getStringExtra("headerTitle");

        lblTitle.setText(headerTitle);

        // Each tap draws the next team into the next group
        rootView.setOnClickListener(view -> {
            groupSelected();

            // Advanced only after groupSelected has used the old value, so the highlight marks the
            // group just drawn into.
            groupIndex = (groupIndex + 1) % 8;
        });

        groups.addAll(Arrays.asList(group1, group2, group3, group4, group5, group6, group7, group8));

        clearGroups();
    }

    private void groupSelected() {
        // This is the last slot. Pushing teamIndex to 4 sends the next tap to the finish branch,
        // and every group is shown at full opacity.
        if ((groupIndex == 7) && (teamIndex == 3)) {
            animate(groupIndex, teamIndex);
            teamIndex++;

            for (FSGroupDrawView group : groups) {
                group.setAlpha(1);
            }

            return;
        }

        // Reached only once teamIndex is 4, because groupIndex always stays within 0 to 7.
        if (!((groupIndex <= 7) && (teamIndex <= 3))) {
            new Handler().postDelayed(() -> finish(), 1000);
            return;
        }

        animate(groupIndex, teamIndex);

        if (groupIndex == 7) {
            teamIndex++;
        }

        for (FSGroupDrawView group : groups) {
            group.setAlpha((float) 0.4);
        }

        groups.get(groupIndex).setAlpha(1);
    }

    /**
     * The parameters shadow the fields, so the end listener fills the slot chosen at tap time even
     * after later taps change the fields.
     */
    private void animate(int groupIndex, int teamIndex) {
        Team team = teams.get(teamsAdded++);
        ImageView newView = new ImageView(this);
        newView.setImageDrawable(team.getLogo());
        // The view is added before its layout params are read, because FrameLayout supplies
        // FrameLayout.LayoutParams only once the child is attached.
        rootView.addView(newView);

        FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) newView.getLayoutParams();
        params.width = dpToPixel(100);
        params.height = dpToPixel(100);
        params.gravity = Gravity.CENTER;

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        float groupWidth = dpToPixel(141);
        float groupHeight = dpToPixel(116);
        int paddingTeamName = dpToPixel(18);
        int teamHeight = dpToPixel(25);
        int paddingCircle = dpToPixel(1.5f);
        int paddingLeft = dpToPixel(5);

        // Target position of the team's slot, relative to the screen centre
        float toX = llGroups.getX() + paddingLeft + (groupIndex % 4) * groupWidth;

        int circleLineIndex = groupIndex < 4 ? 0 : 1;
        // Example at density 2 for group index 5, slot index 2: it is in row 1, so toY is
        // llGroups.getY() + 3 + 36 + 232 + 100 px, and toX is llGroups.getX() + 10 + 282.
        float toY = llGroups.getY() + paddingCircle + paddingTeamName + (circleLineIndex * groupHeight) + (teamHeight * teamIndex);

        // Translation is measured from the centred start, so half the screen is subtracted. The
        // logo shrinks from 100dp to 20dp about its centre, so 10dp is added back and its visible
        // top-left lands on the target.
        toX -= (metrics.widthPixels / 2) -  (dpToPixel(20) / 2);
        toY -= (metrics.heightPixels / 2) - (dpToPixel(20) / 2);
        newView.animate()
                .translationX(toX)
                .translationY(toY)
                .scaleX(.2f)
                .scaleY(.2f)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        rootView.removeView(newView);

                        groups.get(groupIndex).names.get(teamIndex).setText(team.teamName);
                        groups.get(groupIndex).logos.get(teamIndex).setImageDrawable(team.getLogo());
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                }).setDuration(700);
    }

    /**
     * Truncates toward zero, so 301 px at density 2 gives 150.
     */
    public int pixelToDp(float px) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int dp = (int)(px / metrics.density);
        return dp;
    }

    /**
     * Truncates toward zero, so 1.5dp at density 2.625 gives 3 px.
     */
    public int dpToPixel(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int pixels = (int) (dp * metrics.density);
        return pixels;
    }

    /**
     * Restarts at group index 0 and slot 0 and labels the groups 1 to 8 with the localized group
     * word. It highlights the first group, dims the rest and empties every slot.
     */
    private void clearGroups() {
        groupIndex = 0;
        teamIndex = 0;

        for (int count = 0; count < (groups.size()); count++) {
            groups.get(count).groupName.setText(LanguageHelper.get("Misc_Group") + " " + (count + 1));
            groups.get(count).setAlpha(count == 0 ? 1 : (float) 0.4);

            for (ImageView logo : groups.get(count).logos) {
                logo.setImageDrawable(null);
            }

            for (TextView name : groups.get(count).names) {
                name.setText("");
            }
        }
    }
}
