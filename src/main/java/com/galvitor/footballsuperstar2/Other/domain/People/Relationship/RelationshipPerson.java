/*
 * Models one relationship in the player's life, from family, partners and pets to club staff, fans
 * and vices, as a mutable record of age, happiness and countdowns. Static builders draw starting
 * values for each type, several of them from the current user state in userManager, and
 * build(RelationshipType) picks the builder by type. Each week processWeek advances age on the
 * birthday week and counts leaveWeeks and marryWeeks down to zero. hasDied, hasLeftYou and
 * willMarry read those counters, and die, engaged, reconsideredLeaving and reconsideredMarrage
 * reset them. NEVER (-1) in deathAge, leaveWeeks or marryWeeks switches the matching check off.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.Relationship;

import static com.galvitor.footballsuperstar2.FSApp.userManager;
import static com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType.*;
import static com.galvitor.footballsuperstar2.Utils.GameGlobals.MAX_REPUTATION_LEVEL;
import static com.galvitor.footballsuperstar2.Utils.GameGlobals.WEEKS_IN_YEAR;
import static com.galvitor.footballsuperstar2.Utils.Helper.relationToString;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvitor.footballsuperstar2.Utils.HelperMaths;

import java.util.ArrayList;

public class RelationshipPerson {

    public RelationshipType rType;
    public int age;
    /**
     * Week of the year on which processWeek adds one to age; the constructor draws it, and some
     * builders overwrite it.
     */
    public int birthdayWeek;
    /**
     * Age at which hasDied turns true, or NEVER for types that cannot die.
     */
    public int deathAge;
    public String avatar;

    /**
     * Starts from the constructor's bank argument; addHappiness keeps it at zero or above, but
     * setHappiness writes any value.
     */
    public int happiness;
    /**
     * Countdown to a break-up: it stops at 0, where hasLeftYou is true, and NEVER (-1) is never
     * decremented because processWeek only lowers positive values.
     */
    public int leaveWeeks;
    /**
     * Countdown to a proposal, read by willMarry, with the same stop at 0 and the same NEVER rule
     * as leaveWeeks.
     */
    public int marryWeeks;
    /**
     * Weeks processed since creation, counted even after death.
     */
    public int totalWeeks;
    public boolean alive;

    /**
     * Sentinel shared by deathAge, leaveWeeks and marryWeeks; it is negative, so the weekly
     * countdowns never reach 0 from it.
     */
    public final static int NEVER = -1;

    /**
     * Static builders
     */
    public static RelationshipPerson buildMum() {
        RelationshipType rType = RELATION_MUM;
        int age = HelperMaths.randomInt(40,54);
        return new RelationshipPerson(
                rType,
                age,
                calcDeath(rType, age),
                HelperMaths.randomInt(8,13),
                null);
    }
    public static RelationshipPerson buildDad() {
        RelationshipType rType = RELATION_DAD;
        int age = HelperMaths.randomInt(40,54);
        return new RelationshipPerson(
                rType,
                age,
                calcDeath(rType, age),
                HelperMaths.randomInt(8,13),
                null);
    }
    public static RelationshipPerson buildGirlfreind() {
        RelationshipType rType = RELATION_GIRLFRIEND;
        // Partner age is drawn around the player's age, from two below to four above, with the
        // lower bound held at 16 at least.
        int age = HelperMaths.randomInt(Math.max(16, userManager.userPlayer.age - 2),   userManager.userPlayer.age + 4);
        // Reputation from 0 to MAX_REPUTATION_LEVEL is mapped onto 0 to 11 and truncated, so
        // better-known players start with happier partners.
        int bonus = (int) HelperMaths.map(userManager.userPlayer.getReputation(), 0, MAX_REPUTATION_LEVEL, 0, 11);
        return new RelationshipPerson(
                rType,
                age,
                calcDeath(rType, age),
                bonus + HelperMaths.randomInt(5, 11),
                null);
    }
    public static RelationshipPerson buildBoyfriend() {
        RelationshipType rType = RELATION_BOYFRIEND;
        int age = HelperMaths.randomInt(Math.max(16, userManager.userPlayer.age - 2),   userManager.userPlayer.age + 4);
        int bonus = (int) HelperMaths.map(userManager.userPlayer.getReputation(), 0, MAX_REPUTATION_LEVEL, 0, 11);
        return new RelationshipPerson(
                rType,
                age,
                calcDeath(rType, age),
                bonus + HelperMaths.randomInt(5, 11),
                null);
    }
    public static RelationshipPerson buildWife(RelationshipPerson main) {
        // The spouse reuses the partner's age, death age, happiness and avatar, so the marriage
        // carries on with the same person; the constructor redraws both countdowns for the new
        // type.
        RelationshipPerson other = new RelationshipPerson(
                RELATION_WIFE,
                main.age,
                main.deathAge,
                main.happiness,
                main.avatar);
        // The constructor draws a random birthday, so the partner's is copied after it.
        other.setBirthdayWeek(main.birthdayWeek);
        return other;
    }
    public static RelationshipPerson buildHusband(RelationshipPerson main) {
        RelationshipPerson other = new RelationshipPerson(
                RELATION_HUSBAND,
                main.age,
                main.deathAge,
                main.happiness,
                main.avatar);
        other.setBirthdayWeek(main.birthdayWeek);
        return other;
    }
    /**
     * Builds contacts of one type until count of them have distinct avatars; a duplicate avatar is
     * dropped and another contact is built in its place.
     */
    public static ArrayList<RelationshipPerson> buildWithUniqueAvatars(RelationshipType rType, int count) {
        ArrayList<RelationshipPerson> contacts = new ArrayList<RelationshipPerson>();
        ArrayList<String> avatars = new ArrayList<String>();
        do {
            RelationshipPerson contact = build(rType);
            if (!avatars.contains(contact.avatar)) {
                contacts.add(contact);
                avatars.add(contact.avatar);
            }
        }
        while (contacts.size() < count);

        return contacts;
    }

    /**
     * A newborn starts at age 0 with a high happiness draw, and its death age is drawn from 0.
     */
    public static RelationshipPerson buildChild() {
        RelationshipType rType = RELATION_CHILD;
        RelationshipPerson contact = new RelationshipPerson(
                rType,
                0,
                calcDeath(rType, 0),
                HelperMaths.randomInt(35, 51),
                null);

        // The birthday falls in the week before the current one, e.g. current week 10 gives week
        // 9; a result below 2 becomes WEEKS_IN_YEAR - 2, and so does any result above that value.
        int birthdayWeek = userManager.userSeason.getCurrentWeekOfYearNo() - 1;
        if (birthdayWeek < 2)
            birthdayWeek = WEEKS_IN_YEAR - 2;
        else if (birthdayWeek > WEEKS_IN_YEAR - 2)
            birthdayWeek = WEEKS_IN_YEAR - 2;
        contact.setBirthdayWeek(birthdayWeek);
        return contact;
    }

    public static RelationshipPerson buildManager() {
        RelationshipType rType = RELATION_MANAGER;
        return new RelationshipPerson(
                rType,
                0,
                NEVER,
                HelperMaths.randomInt(6, 13),
                null);
    }

    public static RelationshipPerson buildAgent() {
        RelationshipType rType = RELATION_AGENT;
        return new RelationshipPerson(
                rType,
                0,
                NEVER,
                userManager.userPlayer.userAgent.getRelationshipValue(),
                null);
    }

    public static RelationshipPerson buildChemist() {
        RelationshipType rType = RELATION_CHEMIST;
        return new RelationshipPerson(
                rType,
                0,
                NEVER,
                0,
                null);
    }

    public static RelationshipPerson buildGamble() {
        RelationshipType rType = RELATION_GAMBLE;
        return new RelationshipPerson(
                rType,
                0,
                NEVER,
                0,
                null);
    }

    public static RelationshipPerson buildSocialMedia() {
        RelationshipType rType = RELATION_SOCIAL_MEDIA;
        return new RelationshipPerson(
                rType,
                0,
                NEVER,
                0,
                null);
    }

    public static RelationshipPerson buildTeamMates() {
        RelationshipType rType = RELATION_TEAMMATES;
        return new RelationshipPerson(
                rType,
                0,
                NEVER,
                HelperMaths.randomInt(8, 17),
                null);
    }

    public static RelationshipPerson buildFans() {
        RelationshipType rType = RELATION_FANS;
        // The bonus shifts both bounds of the draw, so higher reputation raises the whole range
        // from 5 to 9 by up to 10.
        int bonus = (int) HelperMaths.map(userManager.userPlayer.getReputation(), 0, MAX_REPUTATION_LEVEL, 0, 10);
        return new RelationshipPerson(
                rType,
                0,
                NEVER,
                HelperMaths.randomInt(5+bonus, 9+bonus),
                null);
    }

    public static RelationshipPerson buildDog() {
        RelationshipType rType = RELATION_DOG;
        return new RelationshipPerson(
                rType,
                0,
                calcDeath(rType, 0),
                HelperMaths.randomInt(5, 11),
                null);
    }

    public static RelationshipPerson buildCat() {
        RelationshipType rType = RELATION_CAT;
        return new RelationshipPerson(
                rType,
                0,
                calcDeath(rType, 0),
                HelperMaths.randomInt(3, 8),
                null);
    }

    public static RelationshipPerson buildGoldFish() {
        RelationshipType rType = RELATION_GOLDFISH;
        return new RelationshipPerson(
                rType,
                0,
                calcDeath(rType, 0),
                HelperMaths.randomInt(1, 4),
                null);
    }

    /**
     * Every RelationshipType constant has a case here; wife and husband are made from a freshly
     * built girlfriend or boyfriend, and the final return exists only so the method compiles.
     */
    public static RelationshipPerson build(RelationshipType rType) {
        switch (rType) {
            case RELATION_MUM: { return buildMum(); }
            case RELATION_DAD: { return buildDad(); }
            case RELATION_GIRLFRIEND: { return buildGirlfreind(); }
            case RELATION_BOYFRIEND: { return buildBoyfriend(); }
            case RELATION_CHILD: { return buildChild(); }
            case RELATION_CAT: { return buildCat(); }
            case RELATION_DOG: { return buildDog(); }
            case RELATION_MANAGER: { return buildManager(); }
            case RELATION_TEAMMATES: { return buildTeamMates(); }
            case RELATION_FANS: { return buildFans(); }
            case RELATION_WIFE: { return buildWife(buildGirlfreind()); }
            case RELATION_HUSBAND: { return buildHusband(buildBoyfriend()); }
            case RELATION_AGENT: { return buildAgent(); }
            case RELATION_CHEMIST: { return buildChemist(); }
            case RELATION_GAMBLE: { return buildGamble(); }
            case RELATION_SOCIAL_MEDIA: { return buildSocialMedia(); }
            case RELATION_GOLDFISH: { return buildGoldFish(); }
        }
        return null;
    }

    /**
     * RelationshipPerson object functions
     */
    public RelationshipPerson(RelationshipType rType, int age, int deathAge, int bank, @Nullable String avatar) {
        this.rType = rType;
        this.age = age;
        // Drawn away from the first and last two weeks of the year; buildWife, buildHusband and
        // buildChild overwrite it.
        this.birthdayWeek = HelperMaths.randomInt(2, WEEKS_IN_YEAR - 2);
        this.deathAge = deathAge;
        this.happiness = bank;
        // addChance is true here, so partners may start with NEVER and never leave.
        this.leaveWeeks = calcLeaveWeeks(rType, true);
        this.marryWeeks = calcMarryWeeks(rType);
        // A null avatar means one is drawn from the images for this type that no other
        // relationship uses.
        this.avatar = avatar == null ? getAvatar(rType) : avatar;
        this.alive = true;
        this.totalWeeks = 0;
    }

    /**
     * Age goes up before the alive check, so a dead contact still ages; only the child avatar and
     * the countdowns stop.
     */
    public void processWeek(int weekNo) {
        totalWeeks++;
        if (weekNo == birthdayWeek)
            age++;

        if (!alive)
            return;

        if (rType == RELATION_CHILD) {
            // A child's picture follows its age band, so it changes as the child grows.
            this.avatar = getChildAvater(age);
        }

        if (leaveWeeks > 0)
            leaveWeeks--;

        if (marryWeeks > 0)
            marryWeeks--;
    }

    public @NonNull String getTitle() {
        return relationToString(this.rType);
    }

    public void addHappiness(int bonus) {
        // Negative bonuses are clamped, e.g. 3 plus -5 gives 0, not -2.
        this.happiness = Math.max(0, this.happiness + bonus);
    }

    public void setHappiness(int happiness) {
        this.happiness = happiness;
    }

    /**
     * Non-human and mixed groups such as fans and teammates are counted as male; mum, girlfriend,
     * wife, cat, dog, goldfish and social media fall to false.
     */
    public boolean isMale() {
        switch (this.rType) {
            case RELATION_DAD:
            case RELATION_BOYFRIEND:
            case RELATION_MANAGER:
            case RELATION_AGENT:
            case RELATION_HUSBAND:
            case RELATION_CHEMIST:
            case RELATION_GAMBLE:
            case RELATION_CHILD:
            case RELATION_TEAMMATES:
            case RELATION_FANS: {
                return true;
            }
            default:
                return false;
        }
    }

    public void setBirthdayWeek(int birthdayWeek) {
        this.birthdayWeek = birthdayWeek;
    }

    public void die() {
        this.alive = false;
    }

    /**
     * True only while alive and in the exact year age equals deathAge; die() must be called to
     * clear alive.
     */
    public boolean hasDied() {
        if (deathAge == NEVER)
            return false;
        return alive && age == deathAge;
    }

    /**
     * NEVER is -1, so a partner who will never leave stays false here.
     */
    public boolean hasLeftYou() {
        return alive && leaveWeeks == 0;
    }

    /**
     * A NEVER countdown is left as it is, so a bonus cannot turn it into a live countdown.
     */
    public void incLeaveWeeks(int bonusWeeks) {
        if (leaveWeeks != NEVER)
            leaveWeeks += bonusWeeks;
    }

    /**
     * Returns the same increase as a Runnable so it can run later; the NEVER check happens when it
     * runs, not when it is built.
     */
    public Runnable incLeaveWeeks(int bonusWeeks, @NonNull String dummyText) {
        return () -> {
            if (leaveWeeks != NEVER)
                leaveWeeks += bonusWeeks;
        };
    }

    /**
     * The countdown is redrawn and then divided by 2 to 5, so the next decision comes sooner. A
     * NEVER result is kept as it is, so hasLeftYou() stays false.
     */
    public void reconsideredLeaving(boolean dummy) {
        leaveWeeks = calcLeaveWeeks(rType, dummy);
        if (leaveWeeks != NEVER)
            leaveWeeks /= HelperMaths.randomInt(2, 5);
    }

    /**
     * NEVER is checked first, so engaged partners and all non-partners return false.
     */
    public boolean willMarry() {
        if (marryWeeks == NEVER)
            return false;
        return alive && marryWeeks == 0;
    }

    /**
     * Stops both countdowns, so the contact can neither propose again nor leave.
     */
    public void engaged() {
        marryWeeks = NEVER;
        leaveWeeks = NEVER;
    }

    /**
     * Redraws the marry countdown and shortens it by a random divisor, so the next proposal comes
     * sooner than a fresh one.
     */
    public void reconsideredMarrage() {
        marryWeeks = calcMarryWeeks(rType);
        marryWeeks /= HelperMaths.randomInt(2, 4);
    }

    /**
     * True from five years before the death age, e.g. a death age of 80 makes the contact eligible
     * from 75.
     */
    public boolean isIllEligible() {
        if (deathAge == NEVER)
            return false;
        return alive && age >= (deathAge-5);
    }

    /**
     * Keeps a partner for at least two years from now, e.g. 10 weeks left becomes WEEKS_IN_YEAR *
     * 2; NEVER is left as it is.
     */
    public void pregnant() {
        if (leaveWeeks != NEVER) {
            leaveWeeks = Math.max(leaveWeeks, WEEKS_IN_YEAR * 2);
        }
    }

    /**
     * Death age, avatar, leave and marry calculations
     */
    public static int calcDeath(RelationshipType rType, int age) {
        int deathAge = 0;
        switch (rType) {
            case RELATION_WIFE:
            case RELATION_GIRLFRIEND:
            case RELATION_MUM:
                deathAge = HelperMaths.randomInt(70, 90); break;
            case RELATION_HUSBAND:
            case RELATION_BOYFRIEND:
            case RELATION_DAD:
                deathAge = HelperMaths.randomInt(65, 85); break;
            case RELATION_CHILD: deathAge = HelperMaths.randomInt(65, 85); break;
            case RELATION_DOG: deathAge = HelperMaths.randomInt(9, 14); break;
            case RELATION_CAT: deathAge = HelperMaths.randomInt(11, 16); break;
            case RELATION_GOLDFISH: deathAge = HelperMaths.randomInt(4, 14); break;
            case RELATION_MANAGER:
            case RELATION_TEAMMATES:
            case RELATION_FANS:
            case RELATION_AGENT:
            case RELATION_CHEMIST:
            case RELATION_GAMBLE:
            case RELATION_SOCIAL_MEDIA:
                deathAge = NEVER;
                break;
        }

        // 1 in 20 times dies young
        if (deathAge != NEVER && HelperMaths.oneInXChance(20)) {
            return (deathAge-age)/2 + age;
        }

        return deathAge;
    }

    public String getAvatar(RelationshipType rType) {
        // Picks from the images not yet used by other relationships.
        return HelperMaths.pickRandomFromArray(getPossibleAvatars(rType));
    }

    /**
     * Builds the names from 1 to count with two-digit numbers, e.g. Relate_Cat01 to Relate_Cat10,
     * then removes every name another relationship already uses.
     */
    public ArrayList<String> getPossibleAvatars(RelationshipType rType) {
        String format = null;
        int count = 0;
        switch (rType) {
            case RELATION_MUM: format = "Relate_Mum%02d"; count = 13; break;
            case RELATION_GIRLFRIEND:
            case RELATION_WIFE: format = "Relate_Girl%02d"; count = 36; break;
            case RELATION_DAD: format = "Relate_Dad%02d"; count = 16; break;
            case RELATION_BOYFRIEND:
            case RELATION_HUSBAND: format = "Relate_Boy%02d"; count = 33; break;
            case RELATION_CHILD: format = "Relate_Child%02d"; count = 1; break;
            case RELATION_CAT: format = "Relate_Cat%02d"; count = 10; break;
            case RELATION_DOG: format = "Relate_Dog%02d"; count = 16; break;
            case RELATION_MANAGER: format = "Relate_Manager%02d"; count = 1; break;
            case RELATION_TEAMMATES: format = "Relate_Squad%02d"; count = 1; break;
            case RELATION_FANS: format = "Relate_Fans%02d"; count = 1; break;
            case RELATION_AGENT: format = "Relate_Agent%02d"; count = 1; break;
            case RELATION_CHEMIST: format = "Relate_Chemist%02d"; count = 1; break;
            case RELATION_GAMBLE: format = "Relate_Gamble%02d"; count = 1; break;
            case RELATION_SOCIAL_MEDIA: format = "Relate_SocialMedia%02d"; count = 1; break;
            case RELATION_GOLDFISH: format = "Relate_Fish%02d"; count = 14; break;
        }

        ArrayList<String> possibleAvatars = new ArrayList<String>();
        for (int i = 1; i <= count; i++) {
            possibleAvatars.add(String.format(format, i));
        }
        possibleAvatars.removeAll(userManager.userRelationships.getUsedAvatars());
        return possibleAvatars;
    }

    /**
     * Age bands map to six images: up to 3, 4 to 11, 12 to 16, 17 to 30, 31 to 50, and above 50.
     */
    public String getChildAvater(int age) {
        if (age <= 3)
            return "Relate_Child01";
        else if (age <= 11)
            return "Relate_Child02";
        else if (age <= 16)
            return "Relate_Child03";
        else if (age <= 30)
            return "Relate_Child04";
        else if (age <= 50)
            return "Relate_Child05";
        return "Relate_Child06";
    }

    /**
     * Only partners get a real countdown: spouses draw three to ten years and boyfriends or
     * girlfriends half a year to three years; with addChance a chance roll can replace it with
     * NEVER.
     */
    public int calcLeaveWeeks(RelationshipType rType, boolean addChance) {
        int leaveWeeks = 0;
        switch (rType) {
            case RELATION_BOYFRIEND:
            case RELATION_GIRLFRIEND:
                leaveWeeks = HelperMaths.randomInt(WEEKS_IN_YEAR / 2, WEEKS_IN_YEAR * 3);
                if (addChance && HelperMaths.percentChance(0.33f))
                    leaveWeeks = NEVER;
                break;
            case RELATION_WIFE:
            case RELATION_HUSBAND:
                leaveWeeks = HelperMaths.randomInt(WEEKS_IN_YEAR * 3, WEEKS_IN_YEAR * 10);
                if (addChance && HelperMaths.percentChance(0.75f))
                    leaveWeeks = NEVER;
                break;
            case RELATION_MUM:
            case RELATION_DAD:
            case RELATION_CHILD:
            case RELATION_CHEMIST:
            case RELATION_GAMBLE:
            case RELATION_AGENT:
            case RELATION_MANAGER:
            case RELATION_FANS:
            case RELATION_TEAMMATES:
            case RELATION_SOCIAL_MEDIA:
            case RELATION_GOLDFISH:
            case RELATION_DOG:
            case RELATION_CAT:  leaveWeeks = NEVER; break;
        }

        return leaveWeeks;
    }

    /**
     * Only boyfriends and girlfriends get a countdown, one to four years; wives, husbands and any
     * other type get NEVER from the final return.
     */
    public int calcMarryWeeks(RelationshipType rType) {
        switch (rType) {
            case RELATION_BOYFRIEND:
            case RELATION_GIRLFRIEND:
                return HelperMaths.randomInt(WEEKS_IN_YEAR, WEEKS_IN_YEAR*4);
            case RELATION_MUM:
            case RELATION_DAD:
            case RELATION_CHILD:
            case RELATION_CHEMIST:
            case RELATION_GAMBLE:
            case RELATION_AGENT:
            case RELATION_MANAGER:
            case RELATION_FANS:
            case RELATION_TEAMMATES:
            case RELATION_SOCIAL_MEDIA:
            case RELATION_DOG:
            case RELATION_GOLDFISH:
            case RELATION_CAT: return NEVER;
        }

        return NEVER;
    }
}
