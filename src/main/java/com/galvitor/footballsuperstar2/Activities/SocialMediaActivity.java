/*
 * Lets the player buy promotion stars on five social networks, and shows the follower count,
 * earnings and cash balance. onCreate binds the views, sends the five network buttons to one click
 * handler, and draws the starting state through the refresh methods. Each network handler prices
 * the next star from that network's current count and checks it with validatePurchase. Only when
 * the player answers yes does it raise that network's star count and call confirmPurchase, which
 * books the cost, counts a stat and redraws the buttons and balance. All game state is read from
 * and written to FSApp.userManager.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSAnimator;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.FSHorizontalImageDialog;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.Arrays;

public class SocialMediaActivity extends BaseActivity implements FSButton.CustomOnClickListener, View.OnClickListener {

    /**
     * One cost label per network, plus the follower heading, its numeric value and the available
     * money. lblFollowersValue and lblMoneyAv also set where their count-up animations start,
     * because their current text is parsed back into a number.
     */
    private TextView lblFollowers, lblFollowersValue, lblFacebookCost, lblInstagramCost, lblTiktokCost, lblTwitterCost, lblYoutubeCost, lblMoneyAv;
    /**
     * Each network has a cost icon (money or not-available) and a star-rating image, and
     * refreshButton keeps both in step with its star count.
     */
    private ImageView imgFacebookCost, imgInstagramCost, imgTiktokCost, imgTwitterCost, imgYoutubeCost,
            imgFacebookStars, imgInstagramStars, imgTiktokStars, imgTwitterStars, imgYoutubeStars;
    private ProgressBar progressFollowers;

    /**
     * Both use FSButton's custom listener, which leads to onCustomClick. The five network buttons
     * use the plain View listener and onClick instead.
     */
    private FSButton btnBack, btnMoneyEarned;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_media);

        lblFollowers = (TextView) findViewById(R.id.lblFollowers);
        lblFollowersValue = (TextView) findViewById(R.id.lblFollowersValue);
        lblFacebookCost = (TextView) findViewById(R.id.lblFacebookCost);
        lblInstagramCost = (TextView) findViewById(R.id.lblInstagramCost);
        lblTiktokCost = (TextView) findViewById(R.id.lblTiktokCost);
        lblTwitterCost = (TextView) findViewById(R.id.lblTwitterCost);
        lblYoutubeCost = (TextView) findViewById(R.id.lblYoutubeCost);
        lblMoneyAv = (TextView) findViewById(R.id.lblMoneyAv);

        imgFacebookCost = (ImageView) findViewById(R.id.imgFacebookCost);
        imgInstagramCost = (ImageView) findViewById(R.id.imgInstagramCost);
        imgTiktokCost = (ImageView) findViewById(R.id.imgTiktokCost);
        imgTwitterCost = (ImageView) findViewById(R.id.imgTwitterCost);
        imgYoutubeCost = (ImageView) findViewById(R.id.imgYoutubeCost);

        imgFacebookStars = (ImageView) findViewById(R.id.imgFacebookStars);
        imgInstagramStars = (ImageView) findViewById(R.id.imgInstagramStars);
        imgTiktokStars = (ImageView) findViewById(R.id.imgTiktokStars);
        imgTwitterStars = (ImageView) findViewById(R.id.imgTwitterStars);
        imgYoutubeStars = (ImageView) findViewById(R.id.imgYoutubeStars);

        progressFollowers = (ProgressBar) findViewById(R.id.progressFollowers);

        btnBack = (FSButton) findViewById(R.id.btnBack);
        btnMoneyEarned = (FSButton) findViewById(R.id.btnMoneyEarned);
        lblFollowers.setText(LanguageHelper.get("SocialMedia_Followers"));
        btnBack.setText(LanguageHelper.get("MiscBack"));

        btnBack.setCustomClickListener(this);
        btnMoneyEarned.setCustomClickListener(this);

        findViewById(R.id.btnFacebook).setOnClickListener(this);
        findViewById(R.id.btnTiktok).setOnClickListener(this);
        findViewById(R.id.btnTwitter).setOnClickListener(this);
        findViewById(R.id.btnYoutube).setOnClickListener(this);
        findViewById(R.id.btnInstagram).setOnClickListener(this);

        // Buttons and earnings are drawn at once. The balance is set with no animation (duration
        // 0), while followers count up from the number the label shows, or from 0 if it shows
        // none.
        refreshAllButtons();
        refreshEarnings();
        refreshMoney(false);
        refreshCurrentFollowers(true);

        displayHelpPanel(GameGlobals.HELP_POPUP_SOCIAL_MEDIA);
    }

    /**
     * Every network handler follows this flow, differing only in its star field and artwork.
     */
    private void btnFacebookPressed() {
        // The cost is taken before the dialog and is final, so onYes charges the price that was
        // shown, worked out from the star count before the increment.
        final int cost = FSApp.userManager.userSocialMedia.getCostForStar(FSApp.userManager.userSocialMedia.facebookStars);

        if (validatePurchase(FSApp.userManager.userSocialMedia.facebookStars, cost)) {
            String msg = LanguageHelper.get("SocialMedia_Promote", Arrays.asList(Helper.moneyToShorthand(cost)));
            new FSHorizontalImageDialog(this, msg, getDrawable(R.drawable.socialfacebook), true, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {
                    // The star is granted only after the player confirms. onNo leaves stars and
                    // money as they were, though validatePurchase has already played the accept
                    // beep.
                    FSApp.userManager.userSocialMedia.facebookStars += 1;
                    confirmPurchase(cost);
                }

                @Override
                public void onNo() {
                }
            }).show();
        }
    }

    /**
     * Same flow as btnFacebookPressed, applied to instagramStars.
     */
    private void btnInstagramPressed() {
        final int cost = FSApp.userManager.userSocialMedia.getCostForStar(FSApp.userManager.userSocialMedia.instagramStars);

        if (validatePurchase(FSApp.userManager.userSocialMedia.instagramStars, cost)) {
            String msg = LanguageHelper.get("SocialMedia_Promote", Arrays.asList(Helper.moneyToShorthand(cost)));
            new FSHorizontalImageDialog(this, msg, getDrawable(R.drawable.socialinstagram), true, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {
                    FSApp.userManager.userSocialMedia.instagramStars += 1;
                    confirmPurchase(cost);
                }

                @Override
                public void onNo() {
                }
            }).show();
        }
    }

    /**
     * Same flow as btnFacebookPressed, applied to tiktokStars.
     */
    private void btnTikTokPressed() {
        final int cost = FSApp.userManager.userSocialMedia.getCostForStar(FSApp.userManager.userSocialMedia.tiktokStars);

        if (validatePurchase(FSApp.userManager.userSocialMedia.tiktokStars, cost)) {
            String msg = LanguageHelper.get("SocialMedia_Promote", Arrays.asList(Helper.moneyToShorthand(cost)));
            new FSHorizontalImageDialog(this, msg, getDrawable(R.drawable.socialtiktok), true, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {
                    FSApp.userManager.userSocialMedia.tiktokStars += 1;
                    confirmPurchase(cost);
                }

                @Override
                public void onNo() {
                }
            }).show();
        }
    }

    /**
     * Same flow as btnFacebookPressed, applied to twitterStars.
     */
    private void btnTwitterPressed() {
        final int cost = FSApp.userManager.userSocialMedia.getCostForStar(FSApp.userManager.userSocialMedia.twitterStars);

        if (validatePurchase(FSApp.userManager.userSocialMedia.twitterStars, cost)) {
            String msg = LanguageHelper.get("SocialMedia_Promote", Arrays.asList(Helper.moneyToShorthand(cost)));
            new FSHorizontalImageDialog(this, msg, getDrawable(R.drawable.socialtwitter), true, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {
                    FSApp.userManager.userSocialMedia.twitterStars += 1;
                    confirmPurchase(cost);
                }

                @Override
                public void onNo() {
                }
            }).show();
        }
    }

    /**
     * Same flow as btnFacebookPressed, applied to youtubeStars.
     */
    private void btnYoutubePressed() {
        final int cost = FSApp.userManager.userSocialMedia.getCostForStar(FSApp.userManager.userSocialMedia.youtubeStars);

        if (validatePurchase(FSApp.userManager.userSocialMedia.youtubeStars, cost)) {
            String msg = LanguageHelper.get("SocialMedia_Promote", Arrays.asList(Helper.moneyToShorthand(cost)));
            new FSHorizontalImageDialog(this, msg, getDrawable(R.drawable.socialyoutube), true, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {
                    FSApp.userManager.userSocialMedia.youtubeStars += 1;
                    confirmPurchase(cost);
                }

                @Override
                public void onNo() {
                }
            }).show();
        }
    }

    /**
     * Returns true only when the network is below the cap and checkCanAfford accepts the cost. A
     * network exactly at getMaxStarsPerItem plays beep 1, shows the maxed notice and returns false
     * without checking money. Otherwise a failed affordability check also returns false, and a
     * passing one plays beep 0 first.
     */
    private boolean validatePurchase(int currentStars, int cost) {
        if (currentStars == FSApp.userManager.userSocialMedia.getMaxStarsPerItem()) {
            SoundPoolPlayer.playBeep(this, 1);

            new FSHorizontalImageDialog(this, LanguageHelper.get("SocialMedia_Maxed"), getDrawable(R.drawable.relate_socialmedia01), false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {
                }

                @Override
                public void onNo() {
                }
            }).show();
        } else if (checkCanAfford(cost, true, true)) {
            SoundPoolPlayer.playBeep(this, 0);
            return true;
        }

        return false;
    }

    private void confirmPurchase(int cost) {
        // The cost is recorded as a negative finance entry. refreshMoney then reads the balance
        // again from userFinance, so the charge has to be booked before it runs.
        FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_SOCIAL_MEDIA_UPGRADE, -cost);
        FSApp.userManager.userStats.incInt(GameGlobals.STATS_GAME_SOCIAL_MEDIA_STARS, 1);
        // Redraws every button so the bought network shows its new star image and next price (or
        // the max label), then animates the balance change over 500 ms.
        refreshAllButtons();
        refreshMoney(true);
    }

    private void refreshCurrentFollowers(boolean animate) {
        // Share of the follower cap, held to the range 0 to 1. For example, 2,500 of 10,000 gives
        // 0.25, which is passed to the animator below as 250.
        double progress = Math.max(Math.min((double) FSApp.userManager.userSocialMedia.followers / FSApp.userManager.userSocialMedia.getMaxFollowers(), 1.0), 0);
        // Setting the bar back to 0 makes every refresh animate it up from empty to the new value.
        progressFollowers.setProgress(0);
        DrawableCompat.setTint(progressFollowers.getProgressDrawable(), getColor(progress == GameGlobals.MAX_PERCENTAGE_INT ? R.color.COLOUR_ABILITY_PROGRESS_BAR_MAX : R.color.COLOUR_ABILITY_PROGRESS_BAR));
        FSAnimator.setProgressAnimate(progressFollowers, (int) (progress * 1000.0), 1000);

        long oldFollowers;
        try {
            // The previous count is read back from the label text with commas and dollar signs
            // removed. Any text that doesn't parse as a long falls back to 0, so the count-up then
            // starts from zero.
            oldFollowers = Long.parseLong(lblFollowersValue.getText().toString().replace(",", "").replace("$", ""));
        } catch (Exception e) {
            e.printStackTrace();
            oldFollowers = 0;
        }

        // Counts the label from the old value to the current follower total over 500 ms.
        FSAnimator.countCommasLongLabel(lblFollowersValue, oldFollowers, FSApp.userManager.userSocialMedia.followers, 500);
    }

    private void refreshAllButtons() {
        int currentFacebookStars = FSApp.userManager.userSocialMedia.facebookStars;
        int currentInstagramStars = FSApp.userManager.userSocialMedia.instagramStars;
        int currentTiktokStars = FSApp.userManager.userSocialMedia.tiktokStars;
        int currentTwitterStars = FSApp.userManager.userSocialMedia.twitterStars;
        int currentYoutubeStars = FSApp.userManager.userSocialMedia.youtubeStars;

        // Each price depends only on that network's current star count, so two networks with the
        // same number of stars show the same price.
        int costFacebook = FSApp.userManager.userSocialMedia.getCostForStar(currentFacebookStars);
        int costInstagram = FSApp.userManager.userSocialMedia.getCostForStar(currentInstagramStars);
        int costTiktok = FSApp.userManager.userSocialMedia.getCostForStar(currentTiktokStars);
        int costTwitter = FSApp.userManager.userSocialMedia.getCostForStar(currentTwitterStars);
        int costYoutube = FSApp.userManager.userSocialMedia.getCostForStar(currentYoutubeStars);

        refreshButton(imgFacebookCost, lblFacebookCost, imgFacebookStars, currentFacebookStars, costFacebook);
        refreshButton(imgInstagramCost, lblInstagramCost, imgInstagramStars, currentInstagramStars, costInstagram);
        refreshButton(imgTiktokCost, lblTiktokCost, imgTiktokStars, currentTiktokStars, costTiktok);
        refreshButton(imgTwitterCost, lblTwitterCost, imgTwitterStars, currentTwitterStars, costTwitter);
        refreshButton(imgYoutubeCost, lblYoutubeCost, imgYoutubeStars, currentYoutubeStars, costYoutube);
    }

    private void refreshButton(ImageView imgCost, TextView lblCost, ImageView imgStars, int stars, int cost) {
        int maxStars = FSApp.userManager.userSocialMedia.getMaxStarsPerItem();
        // At the cap, the money icon becomes the not-available image and the price becomes the
        // localized short max label, so no further price is shown.
        imgCost.setImageDrawable(getDrawable(stars == maxStars ? R.drawable.notav : R.drawable.moneycropped));
        lblCost.setText(stars == maxStars ? LanguageHelper.get("MiscMaxShort") : Helper.moneyToShorthand(cost));
        imgStars.setImageDrawable(ResourceUtil.getDrawable(this, getImageForStars(stars)));
    }

    private String getImageForStars(int stars) {
        // default sits above case 0 and falls through to it, so any count outside 0 to 5, such as
        // 7 or -1, shows the empty-star image StarLight00.
        switch (stars) {
            default:
            case 0:
                return "StarLight00";
            case 1:
                return "StarLight10";
            case 2:
                return "StarLight20";
            case 3:
                return "StarLight30";
            case 4:
                return "StarLight40";
            case 5:
                return "StarLight50";
        }
    }

    private void refreshEarnings() {
        // Earnings are written as a formatted money string only from onCreate, so a purchase here
        // does not change this text.
        btnMoneyEarned.setText(Helper.commasToMoney(FSApp.userManager.userSocialMedia.earnings));
    }

    private void refreshMoney(boolean animate) {
        long balance = FSApp.userManager.userFinance.getBalance();

        long lastValue;
        try {
            // Same parse-and-fallback as for followers. The old balance comes from the label text,
            // and animate picks either a 500 ms count or an instant jump (0 ms).
            lastValue = Long.parseLong(lblMoneyAv.getText().toString().replace(",", "").replace("$", ""));
        } catch (Exception e) {
            e.printStackTrace();
            lastValue = 0;
        }

        FSAnimator.countCurrencyLabel(lblMoneyAv, lastValue, balance, animate ? 500 : 0);
    }

    @Override
    public boolean isSaveOnBackground() {
        return GameFactory.isOkToSave();
    }

    @Override
    public boolean isResetOnForeground() {
        return !GameFactory.isOkToSave();
    }

    @Override
    public void onCustomClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnMoneyEarned:
                // Information only: both result handlers are empty, so closing the dialog changes
                // nothing.
                new FSHorizontalImageDialog(this, LanguageHelper.get("SocialMedia_Earnings"), getDrawable(R.drawable.relate_socialmedia01), false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                    @Override
                    public void onYes() {
                    }

                    @Override
                    public void onNo() {
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Sends each network button to its purchase handler. Ids not listed are ignored.
        switch (v.getId()) {
            case R.id.btnFacebook:
                btnFacebookPressed();
                break;
            case R.id.btnInstagram:
                btnInstagramPressed();
                break;
            case R.id.btnTiktok:
                btnTikTokPressed();
                break;
            case R.id.btnTwitter:
                btnTwitterPressed();
                break;
            case R.id.btnYoutube:
                btnYoutubePressed();
                break;
        }
    }
}
