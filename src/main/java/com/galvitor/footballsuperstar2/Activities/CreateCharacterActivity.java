/*
 * Lets the player build a new career character and then starts the career. The avatar is drawn
 * from resource tables that FSAvatarView supplies: skin and eyes are flat arrays, while hair,
 * eyebrows and facial hair are indexed [colour][type]. Each picture is chosen by a cur* index that
 * buttons cycle or generateRandomAvatar rolls, and initResources copies every index onto the
 * images. Name, nationality, position, favourite team and abilities come from the text fields, a
 * position dialog and three child activities whose results land in fields. Start runs
 * validateForm, creates and saves the career, then after two seconds opens MessageActivity and
 * closes this screen.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.galvitor.footballsuperstar2.Enums.GameMode;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.KeyChain.GameKeyFactory;
import com.galvitor.footballsuperstar2.Models.AvatarContainer;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
import com.galvitor.footballsuperstar2.Other.domain.Career.CareerAbilityHandler;
import com.galvitor.footballsuperstar2.Other.domain.Career.HallOfFameHandler;
import com.galvitor.footballsuperstar2.Other.game.GameOptions;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSAvatarView;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.FSPositionDialog;
import com.galvitor.footballsuperstar2.Utils.FSProgressIndicator;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class CreateCharacterActivity extends BaseActivity implements FSButton.CustomOnClickListener {
    private FSButton btnAbility, btnPosition, btnFavTeam, btnNation, btnNext;
    private ImageView imageFace, imageHair, imageEye, imageEyeBrow, imagemustache;
    private EditText etFirstname, etSurname;
    /**
     * Set by the position dialog callback, or by the developer shortcut. It is stored as the
     * user's role and passed to setUserCharacter.
     */
    private FootyRole role;
    /**
     * position is the dialog's abbreviation and is only checked by validateForm. nationality is
     * the display name, while countryCode is the value that gets stored.
     */
    private String position, nationality, favTeam, countryCode;
    /**
     * Parsed from the team picker's "uuid" extra. It stays 0 until a team is picked.
     */
    private int favTeamUUID;
    /**
     * Null until the ability screen returns OK, so validateForm can tell that nothing has been
     * chosen yet.
     */
    private ArrayList<String> abilityKeys;
    /**
     * Container views that validateForm blinks to point at the first missing entry.
     */
    private View eFirstname, eSurname, eNationality, ePosition, eFaveTeam, eAbility;


    /**
     * The ability picker returns its keys as one comma-joined "result" string, so "a,b" becomes
     * ["a","b"]. A cancelled picker leaves the earlier selection and the button label unchanged.
     */
    ActivityResultLauncher<Intent> abilityResultListener = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    ArrayList<String> abilityKeyList = new ArrayList<>(Arrays.asList(data.getStringExtra("result").split(",")));

                    abilityKeys = abilityKeyList;
                    btnAbility.setText(getAbilityString(abilityKeyList));

                }
            });

    /**
     * The team picker returns the name and the uuid as strings. Integer.parseInt throws
     * NumberFormatException if "uuid" is not a whole number.
     */
    ActivityResultLauncher<Intent> teamResultListener = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    String team = data.getStringExtra("result");
                    String uuid = data.getStringExtra("uuid");
                    favTeam = team;
                    favTeamUUID = Integer.parseInt(uuid);
                    btnFavTeam.setText(favTeam);
                }
            });

    /**
     * Stores both the shown nation name, used for the button and validation, and the code that
     * setUserCharacter receives.
     */
    ActivityResultLauncher<Intent> nationalityResultListener = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    nationality = data.getStringExtra("result");
                    countryCode = data.getStringExtra("countryCode");
                    btnNation.setText(nationality);
                }
            });


    /**
     * Indices into the avatar tables; these start values are the default face. For the two-level
     * tables the Color index picks the row and the Type index picks the entry within it.
     */
    int curSkin = 1;
    int curHairColor = 0;
    int curHairType = 1;
    int curEye = 0;
    int curEyeBrowColor = 0;
    int curEyeBrowType = 0;
    int curMustechColor = 0;
    int curMustechType = 1;

    /**
     * Filled at the start of onCreate. Every click handler and initResources indexes these, so
     * they must be loaded before any image is set.
     */
    private int[] skinIds;
    private int[][] hairIds;
    private int[] eyeIds;
    private int[][] eyeBrowIds;
    private int[][] mustechIds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        skinIds = FSAvatarView.getSkinResources();
        hairIds = FSAvatarView.getHairResources();
        eyeIds = FSAvatarView.getEyesResources();
        eyeBrowIds = FSAvatarView.getEyeBrowResources();
        mustechIds = FSAvatarView.getFacialHairResources();

        setContentView(R.layout.activity_create_character);
        eFirstname = findViewById(R.id.eFirstname);
        eSurname = findViewById(R.id.eSurname);
        eNationality = findViewById(R.id.eNationality);
        ePosition = findViewById(R.id.ePosition);
        eFaveTeam = findViewById(R.id.eFaveTeam);
        eAbility = findViewById(R.id.eAbility);


        imageFace = findViewById(R.id.imageFace);
        imageHair = findViewById(R.id.imageHair);
        imageEye = findViewById(R.id.imageEye);
        imageEyeBrow = findViewById(R.id.imageEyeBrow);
        imagemustache = findViewById(R.id.imagemustache);

        btnAbility = findViewById(R.id.btnAbility);
        btnPosition = findViewById(R.id.btnPosition);
        btnFavTeam = findViewById(R.id.btnFavTeam);
        btnNation = findViewById(R.id.btnNation);
        btnNext = findViewById(R.id.btnNext);

        etFirstname = findViewById(R.id.etFirstname);
        etSurname = findViewById(R.id.etSurname);

        // All visible text comes from LanguageHelper keys, so the layout's own strings are
        // replaced here.
        etFirstname.setHint(LanguageHelper.get("BuildChar_FirstName"));
        etSurname.setHint(LanguageHelper.get("BuildChar_Surname"));

        btnNation.setText(LanguageHelper.get("BuildChar_Nat"));
        btnPosition.setText(LanguageHelper.get("BuildChar_Position"));
        btnFavTeam.setText(LanguageHelper.get("BuildChar_FavTeam"));
        btnAbility.setText(LanguageHelper.get("BuildChar_Abilities"));

        ((TextView) findViewById(R.id.btnBack)).setText(LanguageHelper.get("MiscBack"));
        ((TextView) findViewById(R.id.btnSkin)).setText(LanguageHelper.get("BuildChar_Skin"));
        ((TextView) findViewById(R.id.btnHair)).setText(LanguageHelper.get("BuildChar_Hair"));
        ((TextView) findViewById(R.id.btnEyebrow)).setText(LanguageHelper.get("BuildChar_Eyebrow"));
        ((TextView) findViewById(R.id.btnEye)).setText(LanguageHelper.get("BuildChar_Eyes"));
        ((TextView) findViewById(R.id.btnMustache)).setText(LanguageHelper.get("BuildChar_FacialHair"));
        ((TextView) findViewById(R.id.btnNext)).setText(LanguageHelper.get("MiscStart"));
        ((TextView) findViewById(R.id.lblRandom)).setText(LanguageHelper.get("BuildChar_Random"));


        ((FSButton) findViewById(R.id.btnNation)).setCustomClickListener(this);
        ((FSButton) findViewById(R.id.btnPosition)).setCustomClickListener(this);
        ((FSButton) findViewById(R.id.btnFavTeam)).setCustomClickListener(this);
        ((FSButton) findViewById(R.id.btnAbility)).setCustomClickListener(this);
        ((FSButton) findViewById(R.id.btnBack)).setCustomClickListener(this);
        ((FSButton) findViewById(R.id.btnSkin)).setCustomClickListener(this);
        ((FSButton) findViewById(R.id.btnHair)).setCustomClickListener(this);
        ((FSButton) findViewById(R.id.btnNext)).setCustomClickListener(this);

        findViewById(R.id.btnRandom).setOnClickListener(e -> {
            SoundPoolPlayer.playBeep(CreateCharacterActivity.this, 0);
            generateRandomAvatar();
        });

        // Cycles the hair colour with wrap-around, e.g. with 4 colours, 3 becomes 0. The type
        // index is kept, so each colour row must have at least curHairType+1 entries.
        findViewById(R.id.btnHariColor).setOnClickListener(e -> {
            SoundPoolPlayer.playBeep(CreateCharacterActivity.this, 0);
            curHairColor++;
            curHairColor %= hairIds.length;
            imageHair.setImageResource(hairIds[curHairColor][curHairType]);
        });

        // Same colour cycling as hair, but for facial hair. The current type is kept across
        // colours.
        findViewById(R.id.btnMustacheColor).setOnClickListener(e -> {
            SoundPoolPlayer.playBeep(CreateCharacterActivity.this, 0);
            curMustechColor++;
            curMustechColor %= mustechIds.length;
            imagemustache.setImageResource(mustechIds[curMustechColor][curMustechType]);
        });

        // Same colour cycling for eyebrows, keeping curEyeBrowType.
        findViewById(R.id.btnEyebrowColor).setOnClickListener(e -> {
            SoundPoolPlayer.playBeep(CreateCharacterActivity.this, 0);
            curEyeBrowColor++;
            curEyeBrowColor %= eyeBrowIds.length;
            imageEyeBrow.setImageResource(eyeBrowIds[curEyeBrowColor][curEyeBrowType]);
        });


        ((FSButton) findViewById(R.id.btnEyebrow)).setCustomClickListener(this);
        ((FSButton) findViewById(R.id.btnEye)).setCustomClickListener(this);
        ((FSButton) findViewById(R.id.btnMustache)).setCustomClickListener(this);
        ((FSButton) findViewById(R.id.btnNext)).setCustomClickListener(this);

        // Developer shortcut: it fills every field validateForm checks, using a fixed name and
        // Aberdeen in Scotland. If that team is not found, it falls back to team uuid 0.
        if (GameGlobals.DEVELOPER_MODE_JUMP_TO_GAME) {
            etFirstname.setText("Jamie");
            etSurname.setText("Fletcher");
            nationality = "Scotland";
            role = FootyRole.AT;
            countryCode = "SCO";
            position = "Attacker";
            Team team = FSApp.userManager.gameData.findTeamInRegion("SCO", "Aberdeen");
            favTeam = FSApp.userManager.gameData.getTeamWithUUID(team == null ? 0 : Integer.parseInt(team.uuid)).teamName;
            favTeamUUID = Integer.parseInt(FSApp.userManager.gameData.getTeamWithUUID(team == null ? 0 : Integer.parseInt(team.uuid)).uuid);
            // The number of random abilities equals the player's practise-star count from
            // CareerAbilityHandler.
            abilityKeys = HelperMaths.pickRandomFromArray(UserAbilities.listAllAbilityKeys(false, false), CareerAbilityHandler.getInstance().getPractiseStars());

            generateRandomAvatar();
            // Triggers the Start button's click so the career is created without user input.
            findViewById(R.id.btnNext).performClick();
        } else {
            // Normal path: show the default avatar built from the initial cur* values.
            initResources();
        }

        // Refreshes the stored reputation from getReputation. Any exception is only printed, so
        // the screen still opens.
        try {
            FSApp.userManager.userPlayer.reputation = FSApp.userManager.userPlayer.getReputation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start is disabled while a career is being created, so it is re-enabled whenever the
        // screen comes back.
        btnNext.setEnabled(true);
        // A global quit flag closes this screen as soon as it resumes.
        if (GameGlobals.IS_QUIT_AND_EXIT) {
            finish();
        }
    }


    /**
     * Rolls every avatar index at random, using a clock-based seed. Each type index is drawn from
     * the length of the row its colour selects, so it is always in range; initResources then shows
     * the result.
     */
    public void generateRandomAvatar() {
        Random rand = new Random(System.currentTimeMillis());

        curSkin = rand.nextInt(skinIds.length);
        curHairColor = rand.nextInt(hairIds.length);
        curHairType = rand.nextInt(hairIds[curHairColor].length);
        curEye = rand.nextInt(eyeIds.length);
        curEyeBrowColor = rand.nextInt(eyeBrowIds.length);
        curEyeBrowType = rand.nextInt(eyeBrowIds[curEyeBrowColor].length);
        curMustechColor = rand.nextInt(mustechIds.length);
        curMustechType = rand.nextInt(mustechIds[curMustechColor].length);

        initResources();
    }


    /**
     * Pushes all eight indices onto the five image views. Call it after changing more than one
     * index at once.
     */
    public void initResources() {
        imageFace.setImageResource(skinIds[curSkin]);
        imageHair.setImageResource(hairIds[curHairColor][curHairType]);
        imageEye.setImageResource(eyeIds[curEye]);
        imageEyeBrow.setImageResource(eyeBrowIds[curEyeBrowColor][curEyeBrowType]);
        imagemustache.setImageResource(mustechIds[curMustechColor][curMustechType]);

    }

    /**
     * Checks the fields in screen order and stops at the first gap. Only that field blinks and
     * false is returned. Names need at least one character, and spaces count.
     */
    private boolean validateForm() {
        String enteredFirstName = etFirstname.getText().toString();
        String enteredSurname = etSurname.getText().toString();
        if (enteredFirstName.isEmpty()) {
            blinkElement(eFirstname);
            return false;
        }
        if (enteredSurname.isEmpty()) {
            blinkElement(eSurname);
            return false;
        }
        if (nationality == null || nationality.isEmpty()) {
            blinkElement(eNationality);
            return false;
        }
        if (position == null || position.isEmpty()) {
            blinkElement(ePosition);
            return false;
        }
        if (favTeam == null || favTeam.isEmpty()) {
            blinkElement(eFaveTeam);
            return false;
        }
        if (abilityKeys == null || abilityKeys.size() == 0) {
            blinkElement(eAbility);
            return false;
        }
        return true;
    }

    /**
     * Fades the view's alpha from 0 to 1 over 100 ms, then plays back once. setAutoCancel makes a
     * new blink on the same view and property cancel one still running.
     */
    private void blinkElement(View v) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);
        objectAnimator.setDuration(100);
        objectAnimator.setAutoCancel(true);
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.setRepeatCount(1);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();
    }

    @Override
    public void onCustomClick(View v) {
        // Dispatches on the clicked view's id. Buttons without a case fall to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.btnSkin:
                curSkin++;
                curSkin %= skinIds.length;
                imageFace.setImageResource(skinIds[curSkin]);
                break;
            // The type buttons cycle only within the current colour's row. For example, with 5
            // hair types, type 4 wraps to 0.
            case R.id.btnHair:
                curHairType++;
                curHairType %= hairIds[curHairColor].length;
                imageHair.setImageResource(hairIds[curHairColor][curHairType]);
                break;
            case R.id.btnEye:
                curEye++;
                curEye %= eyeIds.length;
                imageEye.setImageResource(eyeIds[curEye]);

                break;
            case R.id.btnEyebrow:
                curEyeBrowType++;
                curEyeBrowType %= eyeBrowIds[curEyeBrowColor].length;
                imageEyeBrow.setImageResource(eyeBrowIds[curEyeBrowColor][curEyeBrowType]);
                break;
            case R.id.btnMustache:
                curMustechType++;
                curMustechType %= mustechIds[curMustechColor].length;
                imagemustache.setImageResource(mustechIds[curMustechColor][curMustechType]);
                break;
            // Creation order matters. setUserCharacter must run before the Hall of Fame entry,
            // because that entry reads name, country and role back from userPlayer. newSeason runs
            // before saveAll so the saved data includes the new season.
            case R.id.btnNext:
                if (validateForm()) {
                    // Blocks a second tap from creating the career twice while the delayed
                    // hand-off is pending.
                    btnNext.setEnabled(false);
                    FSProgressIndicator progressIndicator = new FSProgressIndicator(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    progressIndicator.show();
                    // The chosen avatar indices are packed for storage in the order skin, hair
                    // colour/type, eyes, eyebrow colour/type, facial-hair colour/type.
                    AvatarContainer avatarContainer = new AvatarContainer(curSkin, curHairColor, curHairType, curEye, curEyeBrowColor, curEyeBrowType, curMustechColor, curMustechType);
                    FSApp.userManager.userPlayer.role = role;
                    GameOptions.setReviewed(false);
                    GameOptions.incCareerCount();
                    Log.d("SB-DEBUG","incCareerCount to:"+GameOptions.getCareerCount());
                    // Called before the new character is set, so any game data it sends still
                    // reflects the state before this career.
                    GameKeyFactory.newGameEmailGameData(this);
                    FSApp.userManager.setUserCharacter(etFirstname.getText().toString(), etSurname.getText().toString(), countryCode, avatarContainer, role, favTeamUUID, abilityKeys);
                    HallOfFameHandler.getInstance().newEntry(FSApp.userManager.userPlayer.getName(), FSApp.userManager.userPlayer.countryCode, FSApp.userManager.userPlayer.role, "", FSApp.userManager.userPlayer.getReputation(), GameMode.GAME_MODE_TRADITIONAL);
                    FSApp.userManager.gameData.newSeason();
                    GameFactory.saveAll();
                    // Keeps the progress overlay up for 2000 ms, then removes it. This screen
                    // finishes before MessageActivity starts, so Back will not return here.
                    new Handler().postDelayed(()->{
                        progressIndicator.hide();
                        progressIndicator.dismiss();
                        Intent myIntent = new Intent(CreateCharacterActivity.this, MessageActivity.class);
                        CreateCharacterActivity.this.finish();
                        startActivity(myIntent);
                    },2000);
                }
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPosition:

                // The dialog callback updates the label, the position and the role together, so
                // validation and the stored role stay in step.
                FSPositionDialog fsPositionDialog = new FSPositionDialog(this, false, false,false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, (abbreviation, role) -> {
                    ((FSButton) findViewById(R.id.btnPosition)).setText(abbreviation);
                    position = abbreviation;
                    this.role = role;
                });
                fsPositionDialog.show();
                break;

            case R.id.btnFavTeam:
                // Perform action on click
                Intent regionIntent = new Intent(this, RegionSelectActivity.class);
                // The region screen opens preset to "ENG". Its result comes back through
                // teamResultListener.
                regionIntent.putExtra("selectedCountry", "ENG");
                teamResultListener.launch(regionIntent);
                break;
            case R.id.btnNation:
                // Perform action on click
                Intent nationIntent = new Intent(this, NationalitySelectActivity.class);
                nationalityResultListener.launch(nationIntent);
                break;
            case R.id.btnAbility:
                Intent intent = new Intent(this, AbilitySelectActivity.class);
                abilityResultListener.launch(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Joins ability display names with ", ". A separator is added only once the builder holds
     * text, so ["a","b"] gives "A, B" with no leading comma.
     */
    private String getAbilityString(List<String> names) {
        StringBuilder rolesBuilder = new StringBuilder();
        for (String name : names) {
            String role = UserAbilities.getAbilityDisplayName(name);
            if (!rolesBuilder.toString().equals("")) {
                role = ", " + role;
            }
            rolesBuilder.append(role);
        }
        return rolesBuilder.toString();
    }

}
