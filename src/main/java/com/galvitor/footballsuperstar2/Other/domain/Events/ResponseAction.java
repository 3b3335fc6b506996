/*
 * Holds one outcome of an event response as a type tag plus two loosely typed payload slots,
 * dataValue and dataKey, whose meaning depends on the tag. Static init factories build each kind
 * and scale positive experience by 4 and positive relationship happiness by 1. The constructor
 * then fixes enabled once, from the payload and, for some tags, from the current FSApp user and
 * data state, so that state must already be loaded. giveReward applies the outcome to the user
 * managers, and getTitleString, getValueString, isBad and getRewardIcon derive text, sign and icon
 * from the same tag and payload. Every method casts the payload to the type its factory stored, so
 * a mismatched payload fails at the cast.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
import com.galvitor.footballsuperstar2.Other.domain.Drugs.DrugPill;
import com.galvitor.footballsuperstar2.Other.domain.Equipment.EquipmentBoot;
import com.galvitor.footballsuperstar2.Other.domain.Lifestyle.LifestyleType;
import com.galvitor.footballsuperstar2.Other.domain.People.Agent.AgentClause;
import com.galvitor.footballsuperstar2.Other.domain.People.Agent.UserAgent;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipPerson;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.io.Serializable;
import java.util.Locale;

import static com.galvitor.footballsuperstar2.Other.domain.Events.EventResponseType.*;

/**
 * Serializable, so all instance fields, including the computed enabled flag, are stored with it.
 */
public class ResponseAction implements Serializable {

    /**
     * Selects the branch taken in every switch below.
     */
    public EventResponseType respType;
    /**
     * The identity payload: an ability name String, a RelationshipType, a RelationshipPerson, a
     * DrugPill or an EquipmentBoot, depending on respType; null for the rest.
     */
    public Object dataKey;
    /**
     * The amount payload: an Integer for money, fines, experience, weeks, matches, followers or a
     * social media index, or else an AgentClause, LifestyleType or Boolean.
     */
    public Object dataValue;

    // init regular reward functions

    private static float EXP_DIFF_ADJUSTER = 4f;
    /**
     * Both adjusters are mutable statics, read only when a factory runs, so a change affects only
     * actions built afterwards; at 1 happiness amounts pass through unchanged.
     */
    private static float HAPPY_DIFF_ADJUSTER = 1f;

    /**
     * Money and fines store the signed amount as given; giveReward books them under different
     * finance categories.
     */
    public static ResponseAction initMoney(int value) {
        return new ResponseAction(EVENT_RESPONSE_MONEY, value, null);
    }
    public static ResponseAction initFine(int value) {
        return new ResponseAction(EVENT_RESPONSE_FINE, value, null);
    }
    /**
     * Only positive experience is scaled, so 5 becomes 20 while -3 stays -3 and a penalty is not
     * amplified.
     */
    public static ResponseAction initAbility(String ability, int exp) {
        if (exp > 0) {
            exp = Math.round((float) exp * EXP_DIFF_ADJUSTER);
        }
        // The amount goes into dataValue and the ability name into dataKey, matching the
        // constructor's value-then-key order.
        return new ResponseAction(EVENT_RESPONSE_ABILITY_EXP, exp, ability);
    }
    public static ResponseAction initSuspendMatches(int matches) {
        return new ResponseAction(EVENT_RESPONSE_SUSPEND, matches, null);
    }
    public static ResponseAction initInjuryWeeks(int weeks) {
        return new ResponseAction(EVENT_RESPONSE_INJURY, weeks, null);
    }
    public static ResponseAction initUnlockEndorseSlot() {
        return new ResponseAction(EventResponseType.EVENT_RESPONSE_UNLOCK_ENDORSE, null, null);
    }
    /**
     * Same scaling as initAbility; an amount of 0 stays 0, which isEnabled then treats as
     * disabled.
     */
    public static ResponseAction initExp(int exp) {
        if (exp > 0) {
            exp = Math.round((float) exp * EXP_DIFF_ADJUSTER);
        }
        return new ResponseAction(EVENT_RESPONSE_EXP, exp, null);
    }

    // relationship functions

    public static ResponseAction initHappiness(int amount) {
        return new ResponseAction(EVENT_RESPONSE_HAPPINESS, amount, null);
    }
    /**
     * With the adjuster at 1, 7 stays 7; an amount of 0 disables the action, as does a type the
     * user does not currently have.
     */
    public static ResponseAction initRelationshipHappy(RelationshipType type, int amount) {
        if (amount > 0) {
            amount = Math.round((float) amount * HAPPY_DIFF_ADJUSTER);
        }
        return new ResponseAction(EVENT_RESPONSE_RELATION_HAPPY, amount, type);
    }
    /**
     * Declared as Object, but giveReward, getTitleString and getRewardIcon cast it to
     * RelationshipPerson.
     */
    public static ResponseAction initRelationshipAdd(Object relation) {
        return new ResponseAction(EVENT_RESPONSE_RELATION_ADD, null, relation);
    }
    public static ResponseAction initRelationshipRemove(RelationshipType type) {
        return new ResponseAction(EVENT_RESPONSE_RELATION_REMOVE, null, type);
    }
    public static ResponseAction initRelationshipDeath(RelationshipType type) {
        return new ResponseAction(EVENT_RESPONSE_RELATION_DEATH, null, type);
    }
    public static ResponseAction initRelationshipMarry() {
        return new ResponseAction(EVENT_RESPONSE_RELATION_MARRY, null, null);
    }

    // lifestyle functions

    public static ResponseAction initLifeStyleAdd(LifestyleType type) {
        // Lifestyle types go into dataValue, unlike relationship types, which go into dataKey;
        // isEnabled checks that the lifestyle handler knows the type.
        return new ResponseAction(EVENT_RESPONSE_LIFE_ADD, type, null);
    }
    public static ResponseAction initLifeStyleRemove(LifestyleType type) {
        return new ResponseAction(EVENT_RESPONSE_LIFE_REMOVE, type, null);
    }

    // random extra functions

    public static ResponseAction initPractiseSkip(int weeks) {
        // The week count replaces the current skip count rather than adding to it; see giveReward.
        return new ResponseAction(EVENT_RESPONSE_PRACTISE_SKIP, weeks, null);
    }
    public static ResponseAction initTakeDrugs(DrugPill pill) {
        return new ResponseAction(EVENT_RESPONSE_TAKE_DRUGS, null, pill);
    }
    public static ResponseAction initCharity(int charityAmount) {
        return new ResponseAction(EVENT_RESPONSE_CHARITY, charityAmount, null);
    }
    public static ResponseAction initGetBoots(EquipmentBoot boot) {
        return new ResponseAction(EVENT_RESPONSE_GET_BOOTS, null, boot);
    }
    public static ResponseAction initAgentUpgrade(AgentClause clause) {
        return new ResponseAction(EVENT_RESPONSE_AGENT_UPGRADE, clause, null);
    }
    public static ResponseAction initManagerDrop(int matches) {
        return new ResponseAction(EVENT_RESPONSE_MANAGER_DROP, matches, null);
    }
    /**
     * true puts the player on the transfer list and false takes them off.
     */
    public static ResponseAction initXferList(boolean putOnList) {
        return new ResponseAction(EVENT_RESPONSE_XFER_LIST, putOnList, null);
    }

    // social media

    public static ResponseAction initSocialMediaUpgrade(int socialMediaType) {
        // The index follows the mapping in giveReward: 0 Facebook, 1 Instagram, 2 TikTok, 3
        // Twitter, 4 YouTube.
        return new ResponseAction(EVENT_RESPONSE_SOCIAL_MEDIA_UPGRADE, socialMediaType, null);
    }
    public static ResponseAction initSocialMediaFollowers(int followers) {
        return new ResponseAction(EVENT_RESPONSE_SOCIAL_MEDIA_FOLLOWERS, followers, null);
    }

    /**
     * Computed once in the constructor and not refreshed if the relationships or lifestyles change
     * later.
     */
    boolean enabled;
    /**
     * Takes the value before the key, the reverse of the field declaration order.
     */
    public ResponseAction(EventResponseType respType, Object dataValue, Object dataKey) {
        this.respType = respType;
        this.dataValue = dataValue;
        this.dataKey = dataKey;
        // Must come after the fields are set, because isEnabled reads them and, for relationship,
        // lifestyle and follower tags, queries FSApp managers.
        enabled = isEnabled();
    }

    /**
     * The tags listed first fall through to the final return true; the rest need nonzero amounts
     * or existing state, and any tag not named here is disabled.
     */
    private boolean isEnabled() {
        switch (respType) {
            case EVENT_RESPONSE_ABILITY_EXP:
            case EVENT_RESPONSE_MONEY:
            case EVENT_RESPONSE_FINE:
            case EVENT_RESPONSE_INJURY:
            case EVENT_RESPONSE_SUSPEND:
            case EVENT_RESPONSE_UNLOCK_ENDORSE:
            case EVENT_RESPONSE_HAPPINESS:
            case EVENT_RESPONSE_PRACTISE_SKIP:
            case EVENT_RESPONSE_TAKE_DRUGS:
            case EVENT_RESPONSE_RELATION_MARRY:
            case EVENT_RESPONSE_CHARITY:
            case EVENT_RESPONSE_GET_BOOTS:
            case EVENT_RESPONSE_AGENT_UPGRADE:
            case EVENT_RESPONSE_MANAGER_DROP:
            case EVENT_RESPONSE_XFER_LIST:
            case EVENT_RESPONSE_SOCIAL_MEDIA_UPGRADE:
                break;
            case EVENT_RESPONSE_EXP:
                // The cast unboxes an Integer, so experience must be stored as an Integer and
                // never as null.
                if ((int) dataValue == 0) {
                    return false;
                }
                return true;
            case EVENT_RESPONSE_RELATION_HAPPY:
                if ((int) dataValue == 0) {
                    return false;
                }
                // Requires the relationship to exist, which is what lets giveReward and
                // getTitleString call getRelationship on it without a lookup check.
                return FSApp.userManager.userRelationships.hasRelationship((RelationshipType) dataKey, true);
            case EVENT_RESPONSE_RELATION_REMOVE:
            case EVENT_RESPONSE_RELATION_DEATH:
                return FSApp.userManager.userRelationships.hasRelationship((RelationshipType) dataKey, true);
            case EVENT_RESPONSE_RELATION_ADD:
                // Always enabled; the duplicate check happens later, in giveReward.
                return true;
            case EVENT_RESPONSE_LIFE_ADD:
            case EVENT_RESPONSE_LIFE_REMOVE:
                // A null lookup disables the action, which protects the .icon access in
                // getRewardIcon.
                return FSApp.dataManager.getLifestyleHandler().getLifestyleForKey((LifestyleType) dataValue) != null;
            case EVENT_RESPONSE_SOCIAL_MEDIA_FOLLOWERS:
                // Followers only count when the social media relationship is present.
                return FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_SOCIAL_MEDIA, true);
            default:
                return false;
        }
        return true;
    }

    /**
     * Reads no enabled flag, so deciding whether a disabled action is applied is left to the
     * caller.
     */
    public void giveReward() {
        switch (respType) {
            case EVENT_RESPONSE_ABILITY_EXP:
                FSApp.userManager.userPlayer.abilities.getAbility((String) dataKey).addExp((int) dataValue);
                break;
            case EVENT_RESPONSE_MONEY:
                // Going through Number lets either an Integer or a Long amount be widened to long.
                FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_GAME_EVENTS, ((Number) dataValue).longValue());
                break;
            case EVENT_RESPONSE_FINE:
                FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_FINES, ((Number) dataValue).longValue());
                break;
            case EVENT_RESPONSE_INJURY:
                // Injury weeks and suspended matches are added to the player's current totals.
                FSApp.userManager.userPlayer.addInjuryWeeks(((Number) dataValue).intValue());
                break;
            case EVENT_RESPONSE_SUSPEND:
                FSApp.userManager.userPlayer.addSuspendMatches(((Number) dataValue).intValue());
                break;
            case EVENT_RESPONSE_UNLOCK_ENDORSE:
                FSApp.userManager.userEndorsements.unlockSlot();
                break;
            case EVENT_RESPONSE_HAPPINESS:
                FSApp.userManager.userRelationships.addHappiness(((Number) dataValue).intValue());
                break;
            case EVENT_RESPONSE_PRACTISE_SKIP:
                // Sets the count instead of adding to it, so a new skip replaces any remaining
                // weeks.
                FSApp.userManager.userPlayer.setSkipPractiseWeeks((int) dataValue);
                break;
            case EVENT_RESPONSE_TAKE_DRUGS:
                DrugPill drugPill = (DrugPill) dataKey;
                FSApp.userManager.userPlayer.takePill(drugPill);
                break;
            case EVENT_RESPONSE_RELATION_MARRY:
                FSApp.userManager.userRelationships.marry();
                break;
            case EVENT_RESPONSE_CHARITY:
                FSApp.userManager.userPlayer.donateToCharity((int) dataValue);
                break;
            case EVENT_RESPONSE_GET_BOOTS:
                EquipmentBoot boot = (EquipmentBoot) dataKey;
                FSApp.userManager.userEquipment.buyBoot(boot, true);
                break;
            case EVENT_RESPONSE_AGENT_UPGRADE:
                AgentClause clause = (AgentClause) dataValue;
                FSApp.userManager.userPlayer.userAgent.promote(clause);
                break;
            case EVENT_RESPONSE_MANAGER_DROP:
                // Also a set, not an add.
                FSApp.userManager.userPlayer.setMgrDropMatches((int) dataValue);
                break;
            case EVENT_RESPONSE_XFER_LIST:
                // Any non-Boolean or null value counts as false and takes the player off the list.
                boolean putOnList = dataValue instanceof Boolean && (Boolean) dataValue;
                if (putOnList) {
                    FSApp.userManager.userPlayer.xferList();
                }
                else {
                    FSApp.userManager.userPlayer.xferListRemove();
                }
                break;
            case EVENT_RESPONSE_SOCIAL_MEDIA_UPGRADE:
                // Indexes 2 and 3 appear out of order but map as commented; an index outside 0 to
                // 4 matches no case and changes nothing.
                switch ((int) dataValue) {
                    case 0: // facebook
                        ++FSApp.userManager.userSocialMedia.facebookStars;
                        break;
                    case 1: // instagram
                        ++FSApp.userManager.userSocialMedia.instagramStars;
                        break;
                    case 3: // twitter
                        ++FSApp.userManager.userSocialMedia.twitterStars;
                        break;
                    case 2: // tiktok
                        ++FSApp.userManager.userSocialMedia.tiktokStars;
                        break;
                    case 4: // youtube
                        ++FSApp.userManager.userSocialMedia.youtubeStars;
                        break;
                }
                break;
            case EVENT_RESPONSE_EXP:
                FSApp.userManager.userPlayer.addExp(((Number) dataValue).intValue());
                break;
            case EVENT_RESPONSE_RELATION_HAPPY:
                // Assumes the relationship exists, which isEnabled only guarantees when it
                // returned true.
                FSApp.userManager.userRelationships.getRelationship((RelationshipType) dataKey).addHappiness((int) dataValue);
                break;
            case EVENT_RESPONSE_RELATION_REMOVE:
                RelationshipType removeType = (RelationshipType) dataKey;
                FSApp.userManager.userRelationships.removeRelationship(removeType);
                break;
            case EVENT_RESPONSE_RELATION_DEATH:
                RelationshipType deathType = (RelationshipType) dataKey;
                // Parents go through death(); every other listed type is removed exactly as
                // EVENT_RESPONSE_RELATION_REMOVE would remove it, and an unlisted type is left
                // alone.
                switch (deathType) {
                    case RELATION_DAD:
                    case RELATION_MUM:
                        FSApp.userManager.userRelationships.death((RelationshipType) dataKey);
                        break;
                    case RELATION_CAT:
                    case RELATION_DOG:
                    case RELATION_GIRLFRIEND:
                    case RELATION_BOYFRIEND:
                    case RELATION_CHILD:
                    case RELATION_HUSBAND:
                    case RELATION_WIFE:
                    case RELATION_MANAGER:
                    case RELATION_TEAMMATES:
                    case RELATION_FANS:
                    case RELATION_AGENT:
                    case RELATION_CHEMIST:
                    case RELATION_GAMBLE:
                    case RELATION_SOCIAL_MEDIA:
                    case RELATION_GOLDFISH:
                        FSApp.userManager.userRelationships.removeRelationship(deathType);
                        break;
                }
                break;
            case EVENT_RESPONSE_RELATION_ADD:
                RelationshipPerson toAdd = (RelationshipPerson) dataKey;
                // only add when this relationship type isn't already present
                if (!FSApp.userManager.userRelationships.hasRelationship(toAdd.rType, true)) {
                    FSApp.userManager.userRelationships.addRelationship(toAdd);
                }
                break;
            case EVENT_RESPONSE_LIFE_ADD:
                // buyLifestyle and removeLifestyle take the LifestyleType held in dataValue.
                FSApp.userManager.userPlayer.buyLifestyle((LifestyleType) dataValue);
                break;
            case EVENT_RESPONSE_LIFE_REMOVE:
                FSApp.userManager.userPlayer.removeLifestyle((LifestyleType) dataValue);
                break;
            case EVENT_RESPONSE_SOCIAL_MEDIA_FOLLOWERS:
                // A direct Integer cast, so the follower count must be stored as an Integer.
                FSApp.userManager.userSocialMedia.addFollowers((Integer) dataValue);
                break;
        }
    }
    /**
     * Most titles are localized through LanguageHelper keys; ability, agent, relationship and
     * lifestyle titles come from their own lookups, and any other tag gives an empty string.
     */
    public String getTitleString() {
        switch (respType) {
            case EVENT_RESPONSE_MONEY:
                return LanguageHelper.get("EventMoney");
            case EVENT_RESPONSE_FINE:
                return LanguageHelper.get("EventFine");
            case EVENT_RESPONSE_INJURY:
                return LanguageHelper.get("EventInjury");
            case EVENT_RESPONSE_SUSPEND:
                return LanguageHelper.get("EventSuspend");
            case EVENT_RESPONSE_UNLOCK_ENDORSE:
                return LanguageHelper.get("MiscUnlockEndorseSlot");
            case EVENT_RESPONSE_HAPPINESS:
                return LanguageHelper.get("RShip_HappyTitle");
            case EVENT_RESPONSE_ABILITY_EXP:
                return UserAbilities.getAbilityDisplayName((String) dataKey);
            case EVENT_RESPONSE_PRACTISE_SKIP:
                return LanguageHelper.get("EventPractiseSkip");
            case EVENT_RESPONSE_TAKE_DRUGS:
                return LanguageHelper.get("EventTakePill");
            case EVENT_RESPONSE_RELATION_MARRY:
                return LanguageHelper.get("EventMarry");
            case EVENT_RESPONSE_CHARITY:
                return LanguageHelper.get("EventCharity");
            case EVENT_RESPONSE_GET_BOOTS:
                return LanguageHelper.get("EventBoots");
            case EVENT_RESPONSE_AGENT_UPGRADE:
                return UserAgent.getTitle((AgentClause) dataValue);
            case EVENT_RESPONSE_MANAGER_DROP:
                return LanguageHelper.get("EventMgrDrop");
            case EVENT_RESPONSE_XFER_LIST:
                return LanguageHelper.get("XferCenter_Listed");
            case EVENT_RESPONSE_SOCIAL_MEDIA_UPGRADE:
                // An unknown index falls to default and shows as Facebook, though giveReward
                // changes nothing for it.
                switch ((int) dataValue) {
                    default: return "Facebook";
                    case 1: return "Instagram";
                    case 3: return "Twitter";
                    case 2: return "TikTok";
                    case 4: return "YouTube";
                }
            case EVENT_RESPONSE_EXP:
                return LanguageHelper.get("MiscExpShort");
            case EVENT_RESPONSE_RELATION_HAPPY:
                // Fetches the live relationship, so it fails for a relationship the user no longer
                // has.
                return FSApp.userManager.userRelationships.getRelationship(((RelationshipType) dataKey)).getTitle();
            case EVENT_RESPONSE_RELATION_REMOVE:
            case EVENT_RESPONSE_RELATION_DEATH:
                return Helper.relationToString((RelationshipType) dataKey);
            case EVENT_RESPONSE_RELATION_ADD:
                return ((RelationshipPerson) dataKey).getTitle();
            case EVENT_RESPONSE_LIFE_ADD:
            case EVENT_RESPONSE_LIFE_REMOVE:
                return FSApp.dataManager.getLifestyleHandler().getLifestyleTitle((LifestyleType) dataValue);
            case EVENT_RESPONSE_SOCIAL_MEDIA_FOLLOWERS:
                return LanguageHelper.get("SocialMedia_Followers");
        }
        return "";
    }

    /**
     * Adds a "+" prefix unless isBad says the value is bad, so a bad negative amount shows its own
     * minus sign. For example, money 500 gives "+" before the formatted 500, and money -500 gives
     * the formatted -500 with no prefix.
     */
    public String getValueString(Context context) {
        String extra = "+";
        if (isBad()) {
            extra = "";
        }
        switch (respType) {
            case EVENT_RESPONSE_MONEY:
            case EVENT_RESPONSE_FINE:
            case EVENT_RESPONSE_CHARITY:
                // Charity shares the money formatting.
                return extra + Helper.commasToMoney((((Number) dataValue).longValue()));
            case EVENT_RESPONSE_INJURY:
                // Lowercasing with Locale.UK keeps the result the same whatever the device locale;
                // 3 becomes "3 " plus the lowercased weeks word.
                return ((int) dataValue + " " + LanguageHelper.get("MiscWeeks")).toLowerCase(Locale.UK);
            case EVENT_RESPONSE_SUSPEND:
                // Concatenates dataValue without a cast, so any payload type prints here.
                return (dataValue + " " + LanguageHelper.get("MiscMatches")).toLowerCase(Locale.UK);
            case EVENT_RESPONSE_UNLOCK_ENDORSE:
                return "+1";
            case EVENT_RESPONSE_HAPPINESS:
            case EVENT_RESPONSE_ABILITY_EXP:
            case EVENT_RESPONSE_EXP:
                return extra + dataValue;
            case EVENT_RESPONSE_RELATION_HAPPY:
                // Only the per-week word is lowercased; an amount of 7 gives "+7 " followed by
                // that word.
                return extra + (int) dataValue + " " + LanguageHelper.get("MiscPerWeekShort").toLowerCase(Locale.UK);
            case EVENT_RESPONSE_PRACTISE_SKIP:
                return ((int) dataValue + " " + LanguageHelper.get("MiscWeeks")).toLowerCase(Locale.UK);
            case EVENT_RESPONSE_TAKE_DRUGS:
            case EVENT_RESPONSE_GET_BOOTS:
            case EVENT_RESPONSE_AGENT_UPGRADE:
            case EVENT_RESPONSE_SOCIAL_MEDIA_UPGRADE:
            case EVENT_RESPONSE_LIFE_ADD:
                // These one-off gains all show as a single unit.
                return "+1";
            case EVENT_RESPONSE_RELATION_REMOVE:
            case EVENT_RESPONSE_LIFE_REMOVE:
                return "-1";
            case EVENT_RESPONSE_MANAGER_DROP:
                return ((int) dataValue + " " + LanguageHelper.get("MiscMatches")).toLowerCase(Locale.UK);
            case EVENT_RESPONSE_SOCIAL_MEDIA_FOLLOWERS:
                // Reaches the formatter through an int cast, so the count must be an Integer.
                return extra + Helper.commasToLongLongNumber(((int) dataValue));
        }
        // Reached by the marry, transfer list, death and relationship add tags, which show no
        // value.
        return "";
    }

    // gives this bad or good colours and values etc
    // cases are EventResponseType ordinals
    public boolean isBad() {
        // Switches on ordinal numbers, so inserting or reordering EventResponseType constants
        // silently changes which tags are judged bad. One group is bad when the amount is
        // negative, another when it is above zero (2 is bad, 0 is not), a third when it is a
        // negative int, and a fourth is always bad.
        switch (respType.ordinal()) {
            case 0:
            case 5:
            case 18:
                if (((Number) dataValue).longValue() < 0) {
                    return true;
                }
                return false;
            case 2:
            case 3:
                // Comparing as float accepts any Number; a value of 0 counts as good.
                if (((Number) dataValue).floatValue() > 0.0f) {
                    return true;
                }
                return false;
            case 1:
            case 6:
            case 7:
            case 8:
            case 23:
                if ((int) dataValue < 0) {
                    return true;
                }
                return false;
            case 10:
            case 11:
            case 14:
            case 15:
            case 16:
                return true;
        }
        return false;
    }

    // TODO if an ability gives a negative, it shows up as a regular reward icon. same with any negative awards.
    public String getRewardIcon() {
        // Returns image asset names; drug, boot, relationship and lifestyle icons come from the
        // payload or the live user state, and an unmatched tag gives an empty string.
        switch (respType) {
            case EVENT_RESPONSE_MONEY:
            case EVENT_RESPONSE_FINE:
                return "RewardMoney";
            case EVENT_RESPONSE_INJURY:
                return "RewardRecovery";
            case EVENT_RESPONSE_HAPPINESS:
                return "Hearts";
            case EVENT_RESPONSE_UNLOCK_ENDORSE:
                return "RewardEndorse";
            case EVENT_RESPONSE_SUSPEND:
                return "RewardSuspend";
            case EVENT_RESPONSE_ABILITY_EXP:
                return "DNA";
            case EVENT_RESPONSE_PRACTISE_SKIP:
                return "RewardNoPractise";
            case EVENT_RESPONSE_TAKE_DRUGS:
                DrugPill pill = (DrugPill) dataKey;
                // The icon is whatever image the pill carries.
                return pill.image;
            case EVENT_RESPONSE_RELATION_MARRY:
                return "RewardMarry";
            case EVENT_RESPONSE_CHARITY:
                return "EventCharity";
            case EVENT_RESPONSE_GET_BOOTS:
                EquipmentBoot boot = (EquipmentBoot) dataKey;
                return boot.image;
            case EVENT_RESPONSE_AGENT_UPGRADE:
                return "Agent";
            case EVENT_RESPONSE_MANAGER_DROP:
                return "Relate_Manager01";
            case EVENT_RESPONSE_XFER_LIST:
                // Unboxes the Boolean directly; true shows the yes icon and false the no icon.
                return (boolean) dataValue ? "EventYes" : "EventNo";
            case EVENT_RESPONSE_SOCIAL_MEDIA_UPGRADE:
                // Uses the same index mapping as giveReward, with any unknown index shown as
                // Facebook.
                switch ((int) dataValue) {
                    default: return "SocialFacebook";
                    case 1: return "SocialInstagram";
                    case 3: return "SocialTwitter";
                    case 2: return "SocialTikTok";
                    case 4: return "SocialYouTube";
                }
            case EVENT_RESPONSE_EXP:
                return "RewardExp";
            case EVENT_RESPONSE_RELATION_HAPPY:
            case EVENT_RESPONSE_RELATION_REMOVE:
                // Both tags read the current relationship's avatar, so the relationship must still
                // exist when this is called.
                return FSApp.userManager.userRelationships.getRelationship((RelationshipType) dataKey).avatar;
            case EVENT_RESPONSE_RELATION_DEATH:
                return "RewardDeath";
            case EVENT_RESPONSE_RELATION_ADD:
                return ((RelationshipPerson) dataKey).avatar;
            case EVENT_RESPONSE_LIFE_ADD:
            case EVENT_RESPONSE_LIFE_REMOVE:
                // Dereferences the handler result, which is only known to be non-null when
                // isEnabled returned true.
                return FSApp.dataManager.getLifestyleHandler().getLifestyleForKey((LifestyleType) dataValue).icon;
            case EVENT_RESPONSE_SOCIAL_MEDIA_FOLLOWERS:
                return "SocialMedia";
        }
        return "";
    }
}
