/*
 * Collects the game's shared constants and switches as public static fields, grouped under comment
 * headings. The groups are text keys for finance entries, statistics, lookup grids, upgrades and
 * help pop-ups; tuning numbers for ages, money, league points, squads and game time; the ability
 * display names; and boolean switches. There are no methods, so the only code that runs is the
 * static initializers, which Java executes top to bottom when the class is first used. Only the
 * save key and the ability names are final. Every other field can be reassigned by any code, and
 * because each is static there is one shared copy for the whole program.
 */
package com.galvitor.footballsuperstar2.Utils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds no instance state; every member is static and is read as GameGlobals.NAME, so creating an
 * instance adds nothing.
 */
public class GameGlobals
    {
    /* Saved values */
    public static final String PERSIST_USER_PLAYER_SAVE = "PERSIST_USER_PLAYER_SAVE";

    /* General */
    public static int PLAYER_BASE_RETIREMENT_AGE = 34;
    /**
     * The comment marker and DELIMITER are single characters that are not regular-expression
     * metacharacters, so String.split(DELIMITER) and startsWith(COMMENT) treat them literally with
     * no escaping.
     */
    public static String COMMENT = "#";
    /**
     * The extension values carry no leading dot, so a file name built from one needs the dot
     * joined in separately, for example "name" + "." + PNG_EXTENSION.
     */
    public static String DEC_EXTENSION = "dec";
    public static String ZIP_PASSWORD = "ZIP_PASSWORD_PLACEHOLDER";
    public static String TMS_EXTENSION = "tms";
    public static String PNG_EXTENSION = "png";
    public static String DELIMITER = ";";
    public static String REGION_SELECT_INTERNATIONAL = "INTERNATIONAL";
    public static String REGION_SELECT_CHAMPS_LEAGUE = "CHAMPS_LEAGUE";
    public static String REGION_SELECT_EUROPA_LEAGUE = "EUROPA_LEAGUE";
    public static int CLICK_TIME_INTERVAL = 300;
    /**
     * Carriage return and line feed are kept as separate one-character strings. Text with
     * Windows-style endings has the two in sequence, so stripping only NEW_LINE from such text
     * leaves a trailing "\r" on each line.
     */
    public static String CARRAGE_RETURN = "\r";
    public static String NEW_LINE = "\n";
    public static String HTTP_USER_AGENT = "Mozilla/4.0";
    /**
     * 200 is the standard HTTP OK status. An equality test against it rejects other 2xx success
     * codes such as 204.
     */
    public static int HTTP_RESP_CODE_OK = 200;
    /**
     * Four intro weeks equals WEEKS_IN_MONTH, that is, one game month.
     */
    public static int INTRO_WEEK_COUNT = 4;
    /**
     * The three persistence delimiters differ only in how many '!' they hold, and none occurs
     * inside another. "<!>" never appears within "<!!>" or "<!!!>", and "<!!>" never appears
     * within "<!!!>", so a search for one cannot match part of a longer one.
     */
    public static String PERSIST_OBJECT_DELIMITER = "<!!>";
    public static String PERSIST_PLAYER_DELIMITER = "<!!!>";
    public static String PERSIST_VARIABLE_DELIMITER = "<!>";
    /**
     * This cap of four investment stars is independent of PRACTISE_STARS_MAX, which comes out as
     * five.
     */
    public static int MAX_INVEST_STARS = 4;
    /**
     * The calendar is regular: 48 = WEEKS_IN_MONTH 4 × MONTHS_IN_YEAR 12. For example, 100 weeks
     * is 2 years (96 weeks) plus 4 weeks, which is 2 years and 1 month.
     */
    public static int WEEKS_IN_YEAR = 48;
    public static int WEEKS_IN_MONTH = 4;
    public static int MONTHS_IN_YEAR = 12;

    /**
     * The two event-cost values are simply the booleans false and true under readable names.
     * Swapping the literals would invert the meaning of every place that passes one of them.
     */
    public static boolean EVENT_COST_ANY = false;
    public static boolean EVENT_COST_AFFORD_ONLY = true;

    /* Developer */
    // Location of the developer codes list
    public static String REMOTE_DEV_CODES_URL = "https://gamestudio.example/gamedata/FootballSuperstar2/Android/devcodes.txt";

    /**
     * Arrays.asList is copied into a new ArrayList, so the list is resizable and shared by all
     * code. Entry i is the cost of star i + 1 in order. Buying all five stars costs 5,000 + 20,000
     * + 70,000 + 175,000 + 400,000 = 670,000.
     */
    public static ArrayList<Integer> PRACTISE_COSTS = new ArrayList<Integer>(Arrays.asList(5000, 20000, 70000, 175000, 400000)); // 5 Stars
    /**
     * Evaluated once, at class initialization, as 5. Later changes to PRACTISE_COSTS do not update
     * it. It must stay below the list declaration: static initializers run in textual order, and
     * moving it above would read a null list and fail class initialization with a
     * NullPointerException.
     */
    public static int PRACTISE_STARS_MAX = PRACTISE_COSTS.size();

    /* Gameplay */
    public static boolean DEBUG_MODE = false;
    /**
     * Points per result, for example 2 wins, 1 draw and 1 loss give 2×3 + 1×1 + 1×0 = 7 points.
     */
    public static int LEAGUE_POINTS_PER_WIN = 3;
    public static int LEAGUE_POINTS_PER_DRAW = 1;
    public static int LEAGUE_POINTS_PER_LOSS = 0;
    public static int TEAM_MAX_FORM_COUNT = 5;
    public static int GAME_REVIEW_BONUS_MONEY = 50000;
    /**
     * 360 is six hours when read as minutes.
     */
    public static int GAME_BANK_MINS_TO_UNLOCK = 360;

    // Cap on player money
    // 9 with 9 X's is  £9,999,999,999
    public static long PLAYER_MAX_MONEY = 9999999999l;

    /**
     * Powers of ten stored as long. TRILLION and QUADRILLION exceed Integer.MAX_VALUE
     * (2,147,483,647), and so does PLAYER_MAX_MONEY above, so their literals need the l suffix to
     * compile. Money therefore has to be handled as long. Integer division by these values gives
     * the scale: 9,999,999,999 / BILLION is 9, with the remainder dropped.
     */
    public static long QUADRILLION = 1000000000000000l;
    public static long TRILLION = 1000000000000l;
    public static long BILLION = 1000000000l;
    public static long MILLION = 1000000l;
    public static long HUNDRED_THOUSAND = 100000l;
    public static long THOUSAND = 1000l;
    public static long HUNDRED = 100l;

    /**
     * The three UUID bases are spaced exactly UUID_NATIONAL_TEAM_OFFSET apart, so adding the
     * offset to one base lands on the next: 100000 + 10000 = 110000, and 110000 + 10000 = 120000.
     */
    public static int UUID_USER_PLAYER = 100000;
    public static int UUID_REGEN_PLAYERS = 110000;
    public static int UUID_REGEN_MANAGERS = 120000;
    public static int UUID_NATIONAL_TEAM_OFFSET = 10000;
    /**
     * The temporary id of -1 lies below every base above, so it cannot equal any value in those
     * ranges.
     */
    public static int PLAYER_TEMP_UUID = -1;

    // Log 1000
    public static float LOG1000 = 6.907755279f;

    /**
     * A career from PLAYER_STARTING_AGE 16 to PLAYER_BASE_RETIREMENT_AGE 34 spans 18 years, or 18
     * × 48 = 864 game weeks.
     */
    public static int PLAYER_STARTING_AGE = 16;

    public static float MAX_PERCENTAGE = 100f;
    /**
     * Both percentage caps hold the float 100f.
     */
    public static float MAX_PERCENTAGE_INT = 100f;

    /* Colours */
    public static int COLOUR_TEXT_USER_HIGHLIGHT = 0xFFFF00FF;
    /**
     * Each dull colour keeps the upper three bytes of its normal partner and lowers only the last
     * byte: FF becomes B0, and E6 becomes B6. Java allows a hex int literal above
     * Integer.MAX_VALUE, so these values are stored as negative ints, and comparing them as
     * unsigned numbers needs Integer.toUnsignedLong.
     */
    public static int COLOUR_TEXT_USER_HIGHLIGHT_DULL = 0xFFFF00B0;
    public static int COLOUR_TEXT_NORMAL = 0xFFFFFFE6;
    public static int COLOUR_TEXT_NORMAL_DULL = 0xFFFFFFB6;

    /* Timers */
    public static int GAME_TIME_NORMAL_MINS = 90;
    /**
     * The two match lengths differ by 120 − 90 = 30 minutes.
     */
    public static int GAME_TIME_EAT_MINS = 120;

    /* Squads */
    public static int SQUAD_SELECTED = 11;
    /**
     * A match squad is SQUAD_SELECTED 11 + SQUAD_SUBS 5 = 16 players.
     */
    public static int SQUAD_SUBS = 5;

    /* Contact */
    public static String LAZY_EMAIL_ADDRESS = "support@gamestudio.example";

    /* Grid look-ups */
    public static String GRID_LOOKUP_PLAYER_WAGE = "GRID_LOOKUP_PLAYER_WAGE";
    /**
     * Each grid key's value is its own field name, so renaming a field leaves the key unchanged,
     * but editing the string changes the key that text must match.
     */
    public static String GRID_LOOKUP_INVESTMENT_COST = "GRID_LOOKUP_INVESTMENT_COST";
    public static String GRID_LOOKUP_ABILITY_PROMOTE_COST = "GRID_LOOKUP_ABILITY_PROMOTE_COST";
    public static String GRID_LOOKUP_ENDORSEMENT_PER_WEEK = "GRID_LOOKUP_ENDORSEMENT_PER_WEEK";
    public static String GRID_LOOKUP_GK_VALUATION = "GRID_LOOKUP_GK_VALUATION";
    public static String GRID_LOOKUP_OUTFIELD_VALUATION = "GRID_LOOKUP_OUTFIELD_VALUATION";
    public static String GRID_LOOKUP_GK_VALUATION_AGE_ADJ = "GRID_LOOKUP_GK_VALUATION_AGE_ADJ";
    public static String GRID_LOOKUP_OUTFIELD_VALUATION_AGE_ADJ = "GRID_LOOKUP_OUTFIELD_VALUATION_AGE_ADJ";

    /* Abilities */
    public static final String ABILITY_GK_POSITIONING = "GK - Positioning";
    /**
     * The ability names are static final and set from literals, so they are compile-time constants
     * usable as switch case labels, which the non-final strings here are not. The values are
     * display text with exact spaces and hyphens, and matching is case- and space-sensitive. There
     * are 45 names in all, and 15 of them begin with "GK - ".
     */
    public static final String ABILITY_GK_AERIAL = "GK - Aerial";
    public static final String ABILITY_CLOSING_DOWN = "Closing Down";
    public static final String ABILITY_GK_TECHNIQUE = "GK - Technique";
    public static final String ABILITY_ACCELERATION = "Acceleration";
    public static final String ABILITY_GK_PASSING_SHORT = "GK - Passing - Short";
    public static final String ABILITY_CREATIVITY = "Creativity";
    public static final String ABILITY_BRAVERY = "Bravery";
    public static final String ABILITY_COMPOSURE = "Composure";
    public static final String ABILITY_SLIDE_TACKLING = "Slide Tackling";
    public static final String ABILITY_CONFIDENCE = "Confidence";
    public static final String ABILITY_GK_HANDLING = "GK - Handling";
    public static final String ABILITY_CONTROL = "Control";
    public static final String ABILITY_SHOOTING_LONG = "Shooting - Long";
    public static final String ABILITY_LEADERSHIP = "Leadership";

    /* Abilities */
    public static final String ABILITY_GK_DIVING = "GK - Diving";
    public static final String ABILITY_STRENGTH_BODY = "Strength - Body";
    public static final String ABILITY_STRENGTH_LEG = "Strength - Leg";
    public static final String ABILITY_DRIBBLING = "Dribbling";
    public static final String ABILITY_GK_PASSING_LONG = "GK - Passing - Long";
    public static final String ABILITY_PASSING_SHORT = "Passing - Short";
    public static final String ABILITY_HEADING = "Heading";
    public static final String ABILITY_GK_PUNCH = "GK - Punch";

    public static final String ABILITY_JUMPING = "Jumping";
    public static final String ABILITY_SHOOTING_SHORT = "Shooting - Short";
    public static final String ABILITY_GK_REFLEXES = "GK - Reflexes";
    public static final String ABILITY_CHEST_CONTROL = "Chest Control";
    public static final String ABILITY_PASSING_LONG = "Passing - Long";
    public static final String ABILITY_GK_PARRYING = "GK - Parrying";

    public static final String ABILITY_STAMINA = "Stamina";
    public static final String ABILITY_GK_CONTROL = "GK - Control";
    public static final String ABILITY_PACE = "Pace";
    public static final String ABILITY_GK_RECOVERY = "GK - Recovery";
    public static final String ABILITY_GK_CLOSING_DOWN = "GK - Closing Down";
    public static final String ABILITY_GK_TACKLING = "GK - Tackling";

    public static final String ABILITY_TACKLING = "Tackling";
    public static final String ABILITY_VOLLEYING = "Volleying";
    public static final String ABILITY_TECHNIQUE = "Technique";
    public static final String ABILITY_CONCENTRATION = "Concentration";
    public static final String ABILITY_DETERMINATION = "Determination";

    public static final String ABILITY_AGILITY = "Agility";
    public static final String ABILITY_CONSISTENCY = "Consistency";
    public static final String ABILITY_ANTICIPATION = "Anticipation";
    public static final String ABILITY_POSITIONING = "Positioning";
    public static final String ABILITY_GK_THROWING = "GK - Throwing";

    /* Billing IDs */
    public static String ProductIdUnlockGame = "footysuperstar2.unlock";
    /**
     * The billing ids share one dotted lowercase prefix and differ only in the suffix. The string
     * value, not the field name, is the identifier, so editing a value changes which product it
     * refers to.
     */
    public static String ProductIdUnlockGameBonus = "footysuperstar2.unlockbonus";

    public static String ProductIdAgeReset = "footysuperstar2.agereset";

    public static String ProductIdCashSmall = "footysuperstar2.small";
    public static String ProductIdCashMedium = "footysuperstar2.medium";
    public static String ProductIdCashLarge = "footysuperstar2.large";
    public static String ProductIdCashExtraLarge = "footysuperstar2.xlarge";
    public static String ProductIdCashHuge = "footysuperstar2.huge";
    public static String ProductIdCashMega = "footysuperstar2.mega";

    /* Finance entries */
    public static String FINANCE_IAP = "FINANCE_IAP";
    /**
     * Each finance key's value is its field name spelled exactly, including the shortened and
     * unusual spellings. Any change to a value changes the key that stored or compared text must
     * equal.
     */
    public static String FINANCE_STARTING_CASH = "FINANCE_STARTING_CASH";
    public static String FINANCE_PREV_BALANCE_CF = "FINANCE_PREV_BALANCE_CF";
    public static String FINANCE_HOURLY_REWARDS = "FINANCE_HOURLY_REWARDS";
    public static String FINANCE_INTEREST = "FINANCE_INTEREST";
    public static String FINANCE_REVIEW_BONUS = "FINANCE_REVIEW_BONUS";
    public static String FINANCE_GAME_EVENTS = "FINANCE_GAME_EVENTS";
    public static String FINANCE_ENDORSEMENT_INCOME = "FINANCE_ENDORSEMENT_INCOME";
    public static String FINANCE_INVEST_PURCHASE = "FINANCE_INVEST_PURCHASE";
    public static String FINANCE_INVEST_INCOME = "FINANCE_INVEST_INCOME";
    public static String FINANCE_ENDORSMENT_ROW_UNLOCK = "FINANCE_ENDORSMENT_ROW_UNLOCK";
    public static String FINANCE_LIFESTYLE_PURCHASE = "FINANCE_LIFESTYLE_PURCHASE";
    public static String FINANCE_ABILITY_UPGRADE = "FINANCE_ABILITY_UPGRADE";
    public static String FINANCE_SHOP_MISC = "FINANCE_SHOP_MISC";
    public static String FINANCE_FINES = "FINANCE_FINES";
    public static String FINANCE_PRACTISE_PROMOTE = "FINANCE_PRACTISE_PROMOTE";
    public static String FINANCE_ACHIEVEMENT = "FINANCE_ACHIEVEMENT";
    public static String FINANCE_GAME_UPGRADE = "FINANCE_GAME_UPGRADE";
    public static String FINANCE_EXP_PURCHASE = "FINANCE_EXP_PURCHASE";
    public static String FINANCE_EXP_SELL = "FINANCE_EXP_SELL";
    public static String FINANCE_HAPPY_REWARD = "FINANCE_HAPPY_REWARD";
    public static String FINANCE_EQUIPMENT_UPGRADE = "FINANCE_EQUIPMENT_UPGRADE";
    public static String FINANCE_AGENT_UPG = "FINANCE_AGENT_UPG";

    /* Contract */
    public static String FINANCE_CONTRACT_WEEKLY_WAGE = "FINANCE_CONTRACT_WEEKLY_WAGE";
    /**
     * The keys under this heading all use the same FINANCE_ prefix, so contract, equipment,
     * gambling and social-media entries form one pool of keys with no separate namespace.
     * Duplicate values would make two entries indistinguishable.
     */
    public static String FINANCE_CONTRACT_SIGN_ON_BONUS = "FINANCE_CONTRACT_SIGN_ON_BONUS";
    public static String FINANCE_CONTRACT_SELL_ON_BONUS = "FINANCE_CONTRACT_SELL_ON_BONUS";
    public static String FINANCE_CONTRACT_CAPTAIN_BONUS = "FINANCE_CONTRACT_CAPTAIN_BONUS";
    public static String FINANCE_CONTRACT_MOTM_BONUS = "FINANCE_CONTRACT_MOTM_BONUS";
    public static String FINANCE_CONTRACT_WIN_BONUS = "FINANCE_CONTRACT_WIN_BONUS";
    public static String FINANCE_CONTRACT_APP_CLUB_BONUS = "FINANCE_CONTRACT_APP_CLUB_BONUS";
    public static String FINANCE_CONTRACT_DOMESTIC_GOAL_BONUS = "FINANCE_CONTRACT_DOMESTIC_GOAL_BONUS";
    public static String FINANCE_CONTRACT_CLEAN_SHEET_BONUS = "FINANCE_CONTRACT_CLEAN_SHEET_BONUS";
    public static String FINANCE_CONTRACT_LOYALTY_BONUS = "FINANCE_CONTRACT_LOYALTY_BONUS";
    public static String FINANCE_EQUIP_PURCHASE = "FINANCE_EQUIP_PURCHASE";
    public static String FINANCE_GAMBLE_BETS = "FINANCE_GAMBLE_BETS";
    public static String FINANCE_GAMBLE_UPGRADE = "FINANCE_GAMBLE_UPGRADE";
    public static String FINANCE_SOCIAL_MEDIA_UPGRADE = "FINANCE_SOCIAL_MEDIA_UPGRADE";
    public static String FINANCE_SOCIAL_MEDIA_REVENUE = "FINANCE_SOCIAL_MEDIA_REVENUE";
    public static String FINANCE_CONTRACT_EUROPE_GOAL_BONUS = "FINANCE_CONTRACT_EUROPE_GOAL_BONUS";
    public static String FINANCE_CONTRACT_ASSIST_BONUS = "FINANCE_CONTRACT_ASSIST_BONUS";
    public static String FINANCE_CONTRACT_APP_NAT_BONUS = "FINANCE_CONTRACT_APP_NAT_BONUS";

    /* Stats */
    public static String STATS_FOOTY_APPS_TOTAL = "STATS_FOOTY_APPS_TOTAL";
    /**
     * Totals and per-competition counts are separate keys: TOTAL sits beside LEAGUE, CUP, EL, CL,
     * SC and INT. Nothing here keeps a total equal to the sum of its parts.
     */
    public static String STATS_FOOTY_APPS_LEAGUE = "STATS_FOOTY_APPS_LEAGUE";
    public static String STATS_FOOTY_APPS_CUP = "STATS_FOOTY_APPS_CUP";
    public static String STATS_FOOTY_APPS_EL = "STATS_FOOTY_APPS_EL";
    public static String STATS_FOOTY_APPS_CL = "STATS_FOOTY_APPS_CL";
    public static String STATS_FOOTY_APPS_SC = "STATS_FOOTY_APPS_SC";
    public static String STATS_FOOTY_APPS_INT = "STATS_FOOTY_APPS_INT";
    public static String STATS_FOOTY_AVG_RATING = "STATS_FOOTY_AVG_RATING";
    public static String STATS_FOOTY_MOTM_AWARDS = "STATS_FOOTY_MOTM_AWARDS";
    public static String STATS_FOOTY_MATCH_MISSED_INJURY = "STATS_FOOTY_MATCH_MISSED_INJURY";
    public static String STATS_FOOTY_SUB_OFF = "STATS_FOOTY_SUB_OFF";
    public static String STATS_FOOTY_RED_CARDS = "STATS_FOOTY_RED_CARDS";
    public static String STATS_FOOTY_YELLOW_CARDS = "STATS_FOOTY_YELLOW_CARDS";
    public static String STATS_FOOTY_GOALS_TOTAL = "STATS_FOOTY_GOALS_TOTAL";
    public static String STATS_FOOTY_GOALS_LEAGUE = "STATS_FOOTY_GOALS_LEAGUE";
    public static String STATS_FOOTY_GOALS_CUP = "STATS_FOOTY_GOALS_CUP";
    public static String STATS_FOOTY_GOALS_EL = "STATS_FOOTY_GOALS_EL";
    public static String STATS_FOOTY_GOALS_CL = "STATS_FOOTY_GOALS_CL";
    public static String STATS_FOOTY_GOALS_SC = "STATS_FOOTY_GOALS_SC";
    public static String STATS_FOOTY_GOALS_INT = "STATS_FOOTY_GOALS_INT";
    public static String STATS_FOOTY_MATCHES_WON = "STATS_FOOTY_MATCHES_WON";
    public static String STATS_FOOTY_MATCHES_DRAWN = "STATS_FOOTY_MATCHES_DRAWN";
    public static String STATS_FOOTY_MATCHES_LOST = "STATS_FOOTY_MATCHES_LOST";
    public static String STATS_FOOTY_FIRST_TEAM = "STATS_FOOTY_FIRST_TEAM";
    public static String STATS_FOOTY_SUB_ON = "STATS_FOOTY_SUB_ON";
    public static String STATS_FOOTY_MATCH_MISSED_SUSPEND = "STATS_FOOTY_MATCH_MISSED_SUSPEND";
    public static String STATS_FOOTY_CAPTAIN = "STATS_FOOTY_CAPTAIN";
    public static String STATS_FOOTY_TOTY_TEAM = "STATS_FOOTY_TOTY_TEAM";
    public static String STATS_FOOTY_TOTY_LEAGUE = "STATS_FOOTY_TOTY_LEAGUE";
    public static String STATS_FOOTY_TOTY_WORLD = "STATS_FOOTY_TOTY_WORLD";
    public static String STATS_FOOTY_POTY_TEAM = "STATS_FOOTY_POTY_TEAM";
    public static String STATS_FOOTY_POTY_LEAGUE = "STATS_FOOTY_POTY_LEAGUE";
    public static String STATS_FOOTY_POTY_WORLD = "STATS_FOOTY_POTY_WORLD";
    public static String STATS_FOOTY_SCORER_TEAM = "STATS_FOOTY_SCORER_TEAM";
    public static String STATS_FOOTY_SCORER_LEAGUE = "STATS_FOOTY_SCORER_LEAGUE";
    public static String STATS_FOOTY_SCORER_CUP = "STATS_FOOTY_SCORER_CUP";
    public static String STATS_FOOTY_SCORER_EUROPA = "STATS_FOOTY_SCORER_EUROPA";
    public static String STATS_FOOTY_SCORER_CHAMPS = "STATS_FOOTY_SCORER_CHAMPS";
    public static String STATS_FOOTY_1V1_WON = "STATS_FOOTY_1V1_WON";
    public static String STATS_FOOTY_1V1_LOST = "STATS_FOOTY_1V1_LOST";
    public static String STATS_FOOTY_ASSIST_TOTAL = "STATS_FOOTY_ASSIST_TOTAL";
    public static String STATS_FOOTY_ASSIST_LEAGUE = "STATS_FOOTY_ASSIST_LEAGUE";
    public static String STATS_FOOTY_ASSIST_CUP = "STATS_FOOTY_ASSIST_CUP";
    public static String STATS_FOOTY_ASSIST_EL = "STATS_FOOTY_ASSIST_EL";
    public static String STATS_FOOTY_ASSIST_CL = "STATS_FOOTY_ASSIST_CL";
    public static String STATS_FOOTY_ASSIST_INT = "STATS_FOOTY_ASSIST_INT";
    public static String STATS_FOOTY_ASSISTER_TEAM = "STATS_FOOTY_ASSISTER_TEAM";
    public static String STATS_FOOTY_ASSISTER_LEAGUE = "STATS_FOOTY_ASSISTER_LEAGUE";
    public static String STATS_FOOTY_ASSISTER_CUP = "STATS_FOOTY_ASSISTER_CUP";
    public static String STATS_FOOTY_ASSISTER_EUROPA = "STATS_FOOTY_ASSISTER_EUROPA";
    public static String STATS_FOOTY_ASSISTER_CHAMPS = "STATS_FOOTY_ASSISTER_CHAMPS";

    /**
     * Game-activity statistic keys, kept distinct from the STATS_FOOTY_ and STATS_FINANCE_ groups
     * by their prefix.
     */
    public static String STATS_GAME_HOURLY_REWARDS = "STATS_GAME_HOURLY_REWARDS";
    public static String STATS_GAME_DRUG_TEST_PASSED = "STATS_GAME_DRUG_TEST_PASSED";
    public static String STATS_GAME_DRUG_TEST_FAILED = "STATS_GAME_DRUG_TEST_FAILED";
    public static String STATS_GAME_EXP_COLLECTED = "STATS_GAME_EXP_COLLECTED";
    public static String STATS_GAME_EXP_USED = "STATS_GAME_EXP_USED";
    public static String STATS_GAME_PRACTISE_STARS = "STATS_GAME_PRACTISE_STARS";
    public static String STATS_GAME_UPGRADE_STARS = "STATS_GAME_UPGRADE_STARS";
    public static String STATS_GAME_HAPPY_COLLECT = "STATS_GAME_HAPPY_COLLECT";
    public static String STATS_GAME_NEGS_SUCCESS = "STATS_GAME_NEGS_SUCCESS";
    public static String STATS_GAME_NEGS_FAIL = "STATS_GAME_NEGS_FAIL";
    public static String STATS_GAME_NEGS_PERCENT = "STATS_GAME_NEGS_PERCENT";
    public static String STATS_GAME_EQUIP_BOOTS_BOUGHT = "STATS_GAME_EQUIP_BOOTS_BOUGHT";
    public static String STATS_GAME_SOCIAL_MEDIA_STARS = "STATS_GAME_SOCIAL_MEDIA_STARS";

    /**
     * STATS_FINANCE_TOTAL_MONEY_IN and STATS_FINANCE_TOTAL_MONEY_OUT are keys of their own
     * alongside the per-source keys. They are not derived from them here.
     */
    public static String STATS_FINANCE_BASIC_WAGES = "STATS_FINANCE_BASIC_WAGES";
    public static String STATS_FINANCE_INVESTMENT_EARNINGS = "STATS_FINANCE_INVESTMENT_EARNINGS";
    public static String STATS_FINANCE_ENDORSEMENT_EARNINGS = "STATS_FINANCE_ENDORSEMENT_EARNINGS";
    public static String STATS_FINANCE_HOURLY_REWARDS = "STATS_FINANCE_HOURLY_REWARDS";
    public static String STATS_FINANCE_DONATE_CHARITY = "STATS_FINANCE_DONATE_CHARITY";
    public static String STATS_FINANCE_GAMBLE = "STATS_FINANCE_GAMBLE";
    public static String STATS_FINANCE_SOCIAL_MEDIA = "STATS_FINANCE_SOCIAL_MEDIA";
    public static String STATS_FINANCE_TOTAL_MONEY_IN = "STATS_FINANCE_TOTAL_MONEY_IN";
    public static String STATS_FINANCE_TOTAL_MONEY_OUT = "STATS_FINANCE_TOTAL_MONEY_OUT";

    /* Game Upgrades */
    public static String GAME_UPGRADE_HAPPY_MONEY = "GAME_UPGRADE_HAPPY_MONEY";
    /**
     * The upgrade keys follow the same rule: each value equals its field name.
     */
    public static String GAME_UPGRADE_HAPPY_EXP = "GAME_UPGRADE_HAPPY_EXP";
    public static String GAME_UPGRADE_INTEREST_RATE = "GAME_UPGRADE_INTEREST_RATE";
    public static String GAME_UPGRADE_REWARD_MONEY_BONUS = "GAME_UPGRADE_REWARD_MONEY_BONUS";
    public static String GAME_UPGRADE_RETIREMENT_AGE = "GAME_UPGRADE_RETIREMENT_AGE";
    public static String GAME_UPGRADE_INVEST_BONUS = "GAME_UPGRADE_INVEST_BONUS";

    /* Manager relationship */
    public static int STARTING_REP_MAX_INC = 3;

    /* Help messages */
    public static String HELP_POPUP_FINANCE = "HELP_POPUP_FINANCE";
    /**
     * The help pop-up keys are self-named strings like the other key groups, so each must stay
     * unique for one pop-up to be told from another.
     */
    public static String HELP_POPUP_INVESTMENTS = "HELP_POPUP_INVESTMENTS";
    public static String HELP_POPUP_ENDORSEMENTS = "HELP_POPUP_ENDORSEMENTS";
    public static String HELP_POPUP_ACHIEVEMENTS = "HELP_POPUP_ACHIEVEMENTS";
    public static String HELP_POPUP_GAME_SHOP = "HELP_POPUP_GAME_SHOP";
    public static String HELP_POPUP_FINANCE_SUMMARY = "HELP_POPUP_FINANCE_SUMMARY";
    public static String HELP_POPUP_ABILITY = "HELP_POPUP_ABILITY";
    public static String HELP_POPUP_ABILITY_EXP = "HELP_POPUP_ABILITY_EXP";
    public static String HELP_POPUP_ABILITY_MONEY = "HELP_POPUP_ABILITY_MONEY";
    public static String HELP_POPUP_ABILITY_PRACTISE = "HELP_POPUP_ABILITY_PRACTISE";
    public static String HELP_POPUP_RELATIONSHIP = "HELP_POPUP_RELATIONSHIP";
    public static String HELP_POPUP_RELATIONSHIP_MANAGER = "HELP_POPUP_RELATIONSHIP_MANAGER";
    public static String HELP_POPUP_RELATIONSHIP_REWARD = "HELP_POPUP_RELATIONSHIP_REWARD";
    public static String HELP_POPUP_GAME_UPGRADES = "HELP_POPUP_GAME_UPGRADES";
    public static String HELP_POPUP_GC_LEADERBOARD = "HELP_POPUP_GC_LEADERBOARD";
    public static String HELP_POPUP_ABILITY_BATCH_PROMOTE = "HELP_POPUP_ABILITY_BATCH_PROMOTE";
    public static String HELP_POPUP_NEGOTIATION = "HELP_POPUP_NEGOTIATION";
    public static String HELP_POPUP_WORLD_BEST = "HELP_POPUP_WORLD_BEST";
    public static String HELP_POPUP_TRANSFER_CENTER = "HELP_POPUP_TRANSFER_CENTER";
    public static String HELP_POPUP_MATCH_REWARD = "HELP_POPUP_MATCH_REWARD";
    public static String HELP_POPUP_AGENT = "HELP_POPUP_AGENT";
    public static String HELP_POPUP_EQUIPMENT = "HELP_POPUP_EQUIPMENT";
    public static String HELP_POPUP_FAV_TEAM_SELECT = "HELP_POPUP_FAV_TEAM_SELECT";
    public static String HELP_POPUP_LEAGUES = "HELP_POPUP_LEAGUES";
    public static String HELP_POPUP_ONE_V_ONE = "HELP_POPUP_ONE_V_ONE";
    public static String HELP_POPUP_SCORES = "HELP_POPUP_SCORES";
    public static String HELP_POPUP_MATCH_FAST_MODE = "HELP_POPUP_MATCH_FAST_MODE";
    public static String HELP_POPUP_GAMBLE = "HELP_POPUP_GAMBLE";
    public static String HELP_POPUP_REP_HISTORY = "HELP_POPUP_REP_HISTORY";
    public static String HELP_POPUP_FAV_TEAMS = "HELP_POPUP_FAV_TEAMS";
    public static String HELP_POPUP_SOCIAL_MEDIA = "HELP_POPUP_SOCIAL_MEDIA";
    public static String HELP_POPUP_AGENT_HAPPY = "HELP_POPUP_AGENT_HAPPY";
    public static String HELP_POPUP_CAREER = "HELP_POPUP_CAREER";
    public static String HELP_POPUP_HALL_OF_FAME = "HELP_POPUP_HALL_OF_FAME";

    public static String GAME_NAME = "Football Superstar 2";

    /**
     * Unlike MAX_PERCENTAGE, which uses a 0–100 scale, this value is a fraction. 0.94 corresponds
     * to 94 on the 100 scale, so mixing the two scales is off by a factor of 100.
     */
    public static float GOAL_ASSIST_PERCENT = 0.94f;

    /* User Switches */
    public static boolean DEVELOPER_MODE_IGNNORE_HELP = false;
    /**
     * All developer switches start false. They are non-final, so any code can turn one on at
     * runtime, and the change applies program-wide through the single static copy.
     */
    public static boolean DEVELOPER_MODE_FORCE_HELP = false;
    public static boolean DEVELOPER_MODE_SKIP_EVENTS = false;
    public static boolean DEVELOPER_MODE_QUICK_MODE = false;
    public static boolean DEVELOPER_MODE_JUMP_TO_GAME = false;
    public static boolean DEVELOPER_MODE_SKIP_1V1S = false;
    public static boolean DEVELOPER_MODE_MEGA_MONEY = false;
    public static boolean DEVELOPER_EVENTS_TEST = false;
    public static boolean DEVELOPER_DISABLE_PEN_COMP = false;
    public static boolean DEVELOPER_UNLOCK_GAME = false;
    public static boolean DEVELOPER_VALIDATE = false;

    /**
     * A mutable program-wide flag that starts false. Once set, it stays set until some code resets
     * it.
     */
    public static boolean IS_QUIT_AND_EXIT = false;

    /**
     * The reputation cap is the float 99.0f, so reputation compared against it is handled as a
     * float, not an int.
     */
    public static float MAX_REPUTATION_LEVEL = 99.0f;

    /* Privacy */
    public static String PRIVACY_POLICY = "https://gamestudio.example/Privacy/PrivacyPolicy.html";

    /* Server */
    public static String SERVER_DATE_TIME_URL = "https://gamestudio.example/utils/datetime.php";
    }
