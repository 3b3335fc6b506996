/*
 * Simulates the player's social media when an alive social-media relationship exists. Star counts
 * on five platforms set how many followers can be gained each week, reputation scales that amount,
 * and the follower count sets weekly earnings. Weekly processing adds followers, posts a message
 * for each follower milestone crossed, accumulates earnings and grants follower achievements. At
 * season end, earnings less a tenth go to finance and stats, and the earnings total is reset.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.Other.enums.ResponseMsgId;
import com.galvitor.footballsuperstar2.Utils.FSDB;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.Arrays;
import java.util.List;

public class UserSocialMedia {

    // Constants
    public static final String PERSIST_FACEBOOK_TAG = "UserSocialMedia.facebook";
    public static final String PERSIST_INSTAGRAM_TAG = "UserSocialMedia.instagram";
    public static final String PERSIST_TIKTOK_TAG = "UserSocialMedia.tiktok";
    public static final String PERSIST_TWITTER_TAG = "UserSocialMedia.twitter";
    public static final String PERSIST_YOUTUBE_TAG = "UserSocialMedia.youtube";
    public static final String PERSIST_EARNINGS_TAG = "UserSocialMedia.earnings";
    public static final String PERSIST_FOLLOWERS_TAG = "UserSocialMedia.followers";

    public int facebookStars;
    public int instagramStars;
    public int tiktokStars;
    public int twitterStars;
    public int youtubeStars;

    public int earnings;
    public int followers;

    /**
     * These caps are instance fields, not static. They bound star counts, the weekly follower
     * gain, the total follower count and the earnings scale.
     */
    public final int MAX_STARS = 5;
    public final int MAX_FOLLOWERS_ADDED_PER_WEEK = 500000;
    public final int MAX_FOLLOWERS = 500000000;
    public final int MAX_EARNINGS_PER_YEAR = 2000000;

    public UserSocialMedia() {
        newGame();
    }

    public void newGame() {
        facebookStars = 0;
        instagramStars = 0;
        tiktokStars = 0;
        twitterStars = 0;
        youtubeStars = 0;
        earnings = 0;
        followers = 0;
    }

    // Weekly processing.
    public void weeklyProcessing() {
        if (FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_SOCIAL_MEDIA, true)) {
            // The count is captured before the gain so showFollowersMessage can find the
            // milestones crossed this week. Earnings are based on the updated total.
            int oldFollowers = followers;

            addFollowers(getWeeklyFollowers());
            showFollowersMessage(oldFollowers, followers);

            earnings += getWeeklyEarnings(followers);
            handleAchievements();
        }
    }

    // New Season
    public void newSeason() {
        if (FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_SOCIAL_MEDIA, true)) {
            if (earnings > 0) {
                // A tenth is kept back by integer division: 12,345 earned gives 1,234 taken and
                // 11,111 net. Finance and stats get the net amount; the message shows both the
                // total and the net.
                int taking = earnings / 10;
                long net = earnings - taking;

                FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_SOCIAL_MEDIA_REVENUE, net);
                FSApp.userManager.userStats.incCurrency(GameGlobals.STATS_FINANCE_SOCIAL_MEDIA, net);

                String total = Helper.commasToMoney(earnings);
                String netStr = Helper.commasToMoney(net);

                FSApp.userManager.userMessages.addResponseMessage("relate_socialmedia01", LanguageHelper.get("SocialMedia_Season", Arrays.asList(total, netStr)), ResponseMsgId.MSG_RESP_NAV_SOCIAL_MEDIA);
            }
        }

        // The reset runs every season, even when no social-media relationship exists.
        earnings = 0;
    }

    /**
     * The total is clamped to the range 0 to 500,000,000, so negative amounts can reduce it but
     * not below zero.
     */
    public void addFollowers(int followers) {
        this.followers += followers;
        this.followers = Math.max(0, this.followers);

        this.followers = Math.min(getMaxFollowers(), this.followers);
    }

    /**
     * Stars 0 to 4 index the cost list, and 5 or more returns the top cost of 500,000. A negative
     * count makes get throw.
     */
    public int getCostForStar(int stars) {
        List<Integer> costs = Arrays.asList(25000, 50000, 100000, 250000, 500000);
        if (stars >= 5) {
            return costs.get(costs.size() - 1);
        } else {
            return costs.get(stars);
        }
    }

    public int getMaxFollowers() {
        return MAX_FOLLOWERS;
    }

    public int getMaxStarsPerItem() {
        return MAX_STARS;
    }

    /**
     * Sums the five counters of FSApp.userManager.userSocialMedia rather than this object's
     * fields; the most it can reach is 25.
     */
    public int getCurrentStars() {
        return FSApp.userManager.userSocialMedia.facebookStars + FSApp.userManager.userSocialMedia.instagramStars
                + FSApp.userManager.userSocialMedia.tiktokStars + FSApp.userManager.userSocialMedia.twitterStars
                    + FSApp.userManager.userSocialMedia.youtubeStars;
    }

    /**
     * Five platforms times five stars gives 25.
     */
    public int getTotalStars() {
        return getMaxStarsPerItem() * 5;
    }

    public void handleAchievements() {
        if (followers >= 100000) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SOCIAL_MEDIA_FOLLOW_100K);
        }

        if (followers >= 1000000) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SOCIAL_MEDIA_FOLLOW_1M);
        }

        if (followers >= 100000000) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SOCIAL_MEDIA_FOLLOW_100M);
        }

        if (followers >= getMaxFollowers()) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SOCIAL_MEDIA_FOLLOW_500M);
        }
    }

    /**
     * The star count over the range 0 to 25 sets the weekly cap, up to 500,000. Reputation from 20
     * up to the maximum level then scales that cap from a tenth of itself to the full amount. The
     * result is random between half the cap and the cap.
     */
    public int getWeeklyFollowers() {
        int currentStars = getCurrentStars();
        int totalStars = getTotalStars();

        // 0-1
        float starAlpha = HelperMaths.map(currentStars, 0, totalStars, 0, 1);

        // Max followers
        int maxFollowers = (int)HelperMaths.map(starAlpha, 0, 1, 0, MAX_FOLLOWERS_ADDED_PER_WEEK);

        // Rep
        maxFollowers = (int)HelperMaths.map(FSApp.userManager.userPlayer.getReputation(), 20, GameGlobals.MAX_REPUTATION_LEVEL, maxFollowers / 10, maxFollowers);

        int finalFollowers = HelperMaths.randomInt(maxFollowers / 2, maxFollowers);

        return finalFollowers;
    }

    /**
     * Followers across 0 to 500,000,000 are mapped onto the yearly earnings cap divided by weeks
     * per year; the result is random between half that and the full amount.
     */
    public int getWeeklyEarnings(int followers) {
        int maxEarnings = (int)HelperMaths.map(followers, 0, MAX_FOLLOWERS, 0, MAX_EARNINGS_PER_YEAR / GameGlobals.WEEKS_IN_YEAR);
        return HelperMaths.randomInt(maxEarnings / 2, maxEarnings);
    }

    public void showFollowersMessage(int oldFollowers, int newFollowers) {
        List<Integer> milestones = Arrays.asList(100000, 500000, 1000000, 5000000, 10000000, 50000000, 100000000, 200000000, 300000000, 400000000, 500000000);

        // Each milestone crossed gets its own message, so going from 90,000 to 550,000 posts two:
        // 100K and 500K.
        for (int milestone : milestones) {
            if (oldFollowers < milestone && newFollowers >= milestone) {
                String milestoneStr = Helper.numberToShorthand(milestone);
                FSApp.userManager.userMessages.addResponseMessage("relate_socialmedia01", LanguageHelper.get("SocialMedia_FollowersDesc", Arrays.asList(milestoneStr)), ResponseMsgId.MSG_RESP_NAV_SOCIAL_MEDIA);
            }
        }
    }

    public void load(FSDB db, Gson gson) {
        facebookStars = db.getInt(PERSIST_FACEBOOK_TAG);
        instagramStars = db.getInt(PERSIST_INSTAGRAM_TAG);
        tiktokStars = db.getInt(PERSIST_TIKTOK_TAG);
        twitterStars = db.getInt(PERSIST_TWITTER_TAG);
        youtubeStars = db.getInt(PERSIST_YOUTUBE_TAG);
        earnings = db.getInt(PERSIST_EARNINGS_TAG);
        followers = db.getInt(PERSIST_FOLLOWERS_TAG);
    }

    public void save(FSDB db, Gson gson, SharedPreferences.Editor editor) {
        db.putInt(PERSIST_FACEBOOK_TAG, facebookStars, editor);
        db.putInt(PERSIST_INSTAGRAM_TAG, instagramStars, editor);
        db.putInt(PERSIST_TIKTOK_TAG, tiktokStars, editor);
        db.putInt(PERSIST_TWITTER_TAG, twitterStars, editor);
        db.putInt(PERSIST_YOUTUBE_TAG, youtubeStars, editor);
        db.putInt(PERSIST_EARNINGS_TAG, earnings, editor);
        db.putInt(PERSIST_FOLLOWERS_TAG, followers, editor);
    }
}
