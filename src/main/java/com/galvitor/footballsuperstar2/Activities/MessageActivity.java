/*
 * Hosts the main in-game menu. A column of slide buttons switches a vertical ViewPager2 between
 * eight fragment pages, and a header shows the player's balance, reputation and experience with
 * badges beside the buttons. onCreate binds the views, hides all badges, builds the pages in a
 * fixed order and highlights the messages button. onResume then refreshes the header and the three
 * badges that depend on game state. onClick maps each button to a page index and keeps
 * selectedMenu in step, while the save button asks for confirmation, saves and closes the
 * activity, and the back action is consumed.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager2.widget.ViewPager2;

import com.galvitor.footballsuperstar2.Adapters.MessageViewPagerFragmentAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Fragments.AbilityFragment;
import com.galvitor.footballsuperstar2.Fragments.FinanceFragment;
import com.galvitor.footballsuperstar2.Fragments.FootyFragment;
import com.galvitor.footballsuperstar2.Fragments.InvestmentFragment;
import com.galvitor.footballsuperstar2.Fragments.LifestyleFragment;
import com.galvitor.footballsuperstar2.Fragments.MessageFragment;
import com.galvitor.footballsuperstar2.Fragments.RelationshipFragment;
import com.galvitor.footballsuperstar2.Fragments.StoreFragment;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.Interfaces.MainMenuType;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSHorizontalImageDialog;
import com.galvitor.footballsuperstar2.Utils.FSSlideAnimView;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

public class MessageActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Returns the opposite of isResetOnForeground for the same GameFactory.isOkToSave() result, so
     * for any one result this screen asks for either a background save or a foreground reset, not
     * both.
     */
    @Override
    public boolean isSaveOnBackground() {
        return GameFactory.isOkToSave();
    }

    @Override
    public boolean isResetOnForeground() {
        return !GameFactory.isOkToSave();
    }

    /**
     * Header widgets; the text fields and the reputation star are written by refreshEXPArea on
     * every resume.
     */
    TextView tvHEADER_EXP;
    TextView tvHEADER_MONEY;
    ImageView ivHEADER_REP;
    ImageView ivHEADER_EXP;
    TextView tvHEADER_REP;

    /**
     * Badge icons, one per menu page. clearBadges hides all of them, and only the footy,
     * relationship and shop badges are made visible again, by their refresh methods.
     */
    private ImageView badgeMessage;
    private ImageView badgeAbility;
    private ImageView badgeFooty;
    private ImageView badgeMoney;
    private ImageView badgeRelationship;
    private ImageView badgeLife;
    private ImageView badgeInvest;
    private ImageView badgeShop;
    /**
     * Menu buttons; which one is selected is shown only by its slide animation, and the logical
     * selection lives in selectedMenu.
     */
    FSSlideAnimView btnMessage;
    FSSlideAnimView btnAbility;
    FSSlideAnimView btnMoney;
    FSSlideAnimView btnFooty;
    FSSlideAnimView btnRelationship;
    FSSlideAnimView btnLife;
    FSSlideAnimView btnInvest;
    FSSlideAnimView btnShop;
    FSSlideAnimView btnSave;

    private ViewPager2 viewPager2;
    private MessageViewPagerFragmentAdapter adapter;
    /**
     * Tracks which page is showing so that a tap on the current button is ignored. Its starting
     * value must agree with the messages button highlighted and page 0 shown in onCreate.
     */
    private MainMenuType selectedMenu = MainMenuType.HEADER_MESSAGES;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        tvHEADER_EXP = (TextView) findViewById(R.id.tvHEADER_EXP);
        tvHEADER_MONEY = (TextView) findViewById(R.id.tvHEADER_MONEY);
        tvHEADER_REP = (TextView) findViewById(R.id.tvHEADER_REP);
        ivHEADER_REP = (ImageView) findViewById(R.id.ivHEADER_REP);
        ivHEADER_EXP = (ImageView) findViewById(R.id.ivHEADER_EXP);

        badgeMessage = (ImageView) findViewById(R.id.badgeMessage);
        badgeAbility = (ImageView) findViewById(R.id.badgeAbility);
        badgeFooty = (ImageView) findViewById(R.id.badgeFooty);
        badgeMoney = (ImageView) findViewById(R.id.badgeMoney);

        badgeRelationship = (ImageView) findViewById(R.id.badgeRelationship);
        badgeLife = (ImageView) findViewById(R.id.badgeLife);
        badgeInvest = (ImageView) findViewById(R.id.badgeInvest);
        badgeShop = (ImageView) findViewById(R.id.badgeShop);

        viewPager2 = (ViewPager2)findViewById(R.id.viewpager);

        btnSave = (FSSlideAnimView)findViewById(R.id.btnSave);

        btnMessage = (FSSlideAnimView)findViewById(R.id.btnMessage);
        btnAbility = (FSSlideAnimView)findViewById(R.id.btnAbility);
        btnMoney = (FSSlideAnimView)findViewById(R.id.btnMoney);
        btnFooty = (FSSlideAnimView)findViewById(R.id.btnFooty);

        btnRelationship = (FSSlideAnimView)findViewById(R.id.btnRelationship);
        btnLife = (FSSlideAnimView)findViewById(R.id.btnLife);
        btnInvest = (FSSlideAnimView)findViewById(R.id.btnInvest);
        btnShop = (FSSlideAnimView)findViewById(R.id.btnShop);

        btnSave.setOnClickListener(this);

        btnMessage.setOnClickListener(this);
        btnAbility.setOnClickListener(this);
        btnMoney.setOnClickListener(this);
        btnFooty.setOnClickListener(this);

        btnRelationship.setOnClickListener(this);
        btnLife.setOnClickListener(this);
        btnInvest.setOnClickListener(this);
        btnShop.setOnClickListener(this);

        // Badges start hidden here. onResume runs after onCreate and then shows whichever of the
        // footy, relationship and shop badges apply.
        clearBadges();
        initFragments();

        // Only the highlight is set here, because the pager already starts on page 0, the messages
        // page.
        selectMenuButton(btnMessage, true);

        // An enabled callback with an empty handler consumes the back action, so back does nothing
        // on this screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            public void handleOnBackPressed() {
                // We want to actually disable back here
            }
        };

        this.getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Re-read each time the activity comes to the front, so changes made in other screens show
        // up in the header and badges.
        refreshEXPArea();
    }

    private void clearBadges()
    {
        badgeMessage.setVisibility(View.GONE);
        badgeAbility.setVisibility(View.GONE);
        badgeMoney.setVisibility(View.GONE);
        badgeFooty.setVisibility(View.GONE);
        badgeRelationship.setVisibility(View.GONE);
        badgeLife.setVisibility(View.GONE);
        badgeInvest.setVisibility(View.GONE);
        badgeShop.setVisibility(View.GONE);
    }

    /**
     * Shows the footy badge while the transfer offer list is non-empty. For example, one pending
     * offer makes it visible and an empty list hides it.
     */
    public void refreshTransferBadge()
    {
        badgeFooty.setVisibility(View.GONE);
        if(FSApp.userManager.userTransferCentre.transferOffers.size() > 0)
        {
            badgeFooty.setVisibility(View.VISIBLE);
        }
        else
            badgeFooty.setVisibility(View.GONE);
    }

    /**
     * Visible only while the relationships object reports a reward as available.
     */
    public void refreshRelationshipBadge()
    {
        badgeRelationship.setVisibility(View.GONE);
        if(FSApp.userManager.userRelationships.isRewardAvailable())
        {
            badgeRelationship.setVisibility(View.VISIBLE);
        }
        else
            badgeRelationship.setVisibility(View.GONE);
    }

    /**
     * Visible only while the player object reports a season prize as available.
     */
    public void refreshShopBadge()
    {
        badgeShop.setVisibility(View.GONE);
        if(FSApp.userManager.userPlayer.isSeasonPrizeAvialable())
        {
            badgeShop.setVisibility(View.VISIBLE);
        }
        else
            badgeShop.setVisibility(View.GONE);
    }

    /**
     * Pages are added in the order onClick indexes them: 0 messages, 1 ability, 2 finance, 3
     * footy, 4 relationship, 5 lifestyle, 6 investment, 7 store. Reordering these without changing
     * those indices would open the wrong page for a button.
     */
    private void initFragments()
    {
        adapter = new MessageViewPagerFragmentAdapter(getSupportFragmentManager(), getLifecycle());
        MessageFragment fragMessage = new MessageFragment();
        adapter.addFragment(fragMessage);
        AbilityFragment fragAbility = new AbilityFragment();
        adapter.addFragment(fragAbility);
        FinanceFragment fragMoney = new FinanceFragment();
        adapter.addFragment(fragMoney);
        FootyFragment fragFooty = new FootyFragment();
        adapter.addFragment(fragFooty);
        RelationshipFragment fragRelationship = new RelationshipFragment();
        adapter.addFragment(fragRelationship);
        LifestyleFragment fragLifestyle = new LifestyleFragment();
        adapter.addFragment(fragLifestyle);
        InvestmentFragment fragInvestment = new InvestmentFragment();
        adapter.addFragment(fragInvestment);
        StoreFragment fragStore = new StoreFragment();
        adapter.addFragment(fragStore);

        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager2.setAdapter(adapter);
        // Swiping is turned off, so the menu buttons are the only way to move between pages.
        viewPager2.setUserInputEnabled(false);
        // Each time the transformer runs for a page, it resets the page to fully transparent and
        // fades it back in over the platform's short animation time.
        viewPager2.setPageTransformer((page, position) -> {
            float alpha = 0.0f;
            page.setAlpha(alpha);
            page.setVisibility(View.VISIBLE);

            page.animate()
                    .alpha(1.0f)
                    .setDuration(page.getResources()
                            .getInteger(android.R.integer.config_shortAnimTime));
        });
    }

    public void refreshEXPArea()
    {
        try
        {
            // The branch is picked by the length of the decimal string, which counts any minus
            // sign. So 123456 takes the three-digit rounding, 1234 and -123 (both 4 characters)
            // take the two-digit rounding, and 999 is shown in full with commas.
            long finance = FSApp.userManager.userFinance.getBalance();
            if((finance + "").length() >= 6)
            {
                finance = Helper.roundDownToMostSignificantDigits(finance, 3);
        	    tvHEADER_MONEY.setText(Helper.moneyToShorthand(finance));
            }
            else if((finance + "").length() >= 4)
            {
                finance = Helper.roundDownToMostSignificantDigits(finance, 2);
                tvHEADER_MONEY.setText(Helper.moneyToShorthand(finance));
            }
            else
        	    tvHEADER_MONEY.setText(Helper.commasToMoney(finance));

            // The colour is chosen from the value after any rounding: a negative balance is red,
            // and zero or more is green.
            if(finance < 0)
            {
                tvHEADER_MONEY.setTextColor(getColor(R.color.COLOUR_TEXT_MONEY_RED));
            }
            else
                tvHEADER_MONEY.setTextColor(getColor(R.color.COLOUR_TEXT_MONEY_GREEN));

            float rep = FSApp.userManager.userPlayer.getReputation();
            Helper.setReputationAttributedString(tvHEADER_REP, rep, -1, getColor(R.color.lightGray));
            ivHEADER_REP.setImageDrawable(getDrawable(Helper.getStarImage(rep)));
            tvHEADER_EXP.setText(Helper.commasToLongLongNumber(FSApp.userManager.userPlayer.getExp()));
            // The badges are refreshed inside the same try, so an exception earlier in the header
            // leaves them as they were. The catch only prints the stack trace.
            refreshTransferBadge();
            refreshRelationshipBadge();
            refreshShopBadge();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Selection is purely visual: it shows or hides the button's slide animation.
     */
    private void selectMenuButton(FSSlideAnimView button, boolean isSelected)
    {
        if(isSelected)
            button.showAnimation();
        else
            button.hideAnimation();
    }

    /**
     * Includes btnSave even though no tap ever selects it, so every button is reset before one is
     * highlighted.
     */
    private void clearMenuButtonSelection()
    {
        selectMenuButton(btnSave, false);
        selectMenuButton(btnMessage, false);
        selectMenuButton(btnAbility, false);
        selectMenuButton(btnMoney, false);
        selectMenuButton(btnFooty, false);
        selectMenuButton(btnRelationship, false);
        selectMenuButton(btnLife, false);
        selectMenuButton(btnInvest, false);
        selectMenuButton(btnShop, false);
    }
    
    @Override
    public void onClick(View v) 
    {
	    // The beep plays before the early returns below, so tapping the already selected button
	    // still makes a sound.
	    SoundPoolPlayer.playBeep(this, 4);
        switch(v.getId())
        {
            case R.id.btnSave:
                // Confirmation dialog for saving and quitting. Choosing no does nothing, so the
                // current page and selection stay as they were.
                FSHorizontalImageDialog quitDialog = new FSHorizontalImageDialog(this, LanguageHelper.get("MiscQuitDesc"), getDrawable(R.drawable.colourfloppydisk), true,
                        android.R.style.Theme_Translucent_NoTitleBar_Fullscreen,
                        new AlertResultHandler()
                        {
                            @Override
                            public void onYes()
                            {
                                // Saves first, then raises the global quit flag, and only then
                                // finishes the activity.
                                GameFactory.saveAll();
                                GameGlobals.IS_QUIT_AND_EXIT = true;
                                finish();
                            }

                            @Override
                            public void onNo()
                            {
                            }
                        });

                quitDialog.show();
                break;
            case R.id.btnMessage:
                // Every page button follows the same pattern. A tap on the current page is
                // ignored; otherwise the code records the new page, clears all highlights,
                // highlights this button and jumps to its page index without the scroll animation.
                if(selectedMenu == MainMenuType.HEADER_MESSAGES)
                    return;

                selectedMenu = MainMenuType.HEADER_MESSAGES;
                clearMenuButtonSelection();
                selectMenuButton(btnMessage, true);
                viewPager2.setCurrentItem(0, false);
                break;
            case R.id.btnAbility:
                if(selectedMenu == MainMenuType.HEADER_ABILITY)
                    return;

                selectedMenu = MainMenuType.HEADER_ABILITY;
                clearMenuButtonSelection();
                selectMenuButton(btnAbility, true);
                viewPager2.setCurrentItem(1, false);
                break;
            case R.id.btnMoney:
                if(selectedMenu == MainMenuType.HEADER_FINANCE)
                    return;

                selectedMenu = MainMenuType.HEADER_FINANCE;
                clearMenuButtonSelection();
                selectMenuButton(btnMoney, true);
                viewPager2.setCurrentItem(2, false);
                break;
            case R.id.btnFooty:
                if(selectedMenu == MainMenuType.HEADER_FOOTY)
                    return;

                selectedMenu = MainMenuType.HEADER_FOOTY;
                clearMenuButtonSelection();
                selectMenuButton(btnFooty, true);
                viewPager2.setCurrentItem(3, false);
                break;
            case R.id.btnRelationship:
                if(selectedMenu == MainMenuType.HEADER_RELATIONSHIP)
                    return;

                selectedMenu = MainMenuType.HEADER_RELATIONSHIP;
                clearMenuButtonSelection();
                selectMenuButton(btnRelationship, true);
                viewPager2.setCurrentItem(4, false);
                break;
            case R.id.btnLife:
                if(selectedMenu == MainMenuType.HEADER_LIFE)
                    return;

                selectedMenu = MainMenuType.HEADER_LIFE;
                clearMenuButtonSelection();
                selectMenuButton(btnLife, true);
                viewPager2.setCurrentItem(5, false);
                break;
            case R.id.btnInvest:
                if(selectedMenu == MainMenuType.HEADER_INVEST)
                    return;

                selectedMenu = MainMenuType.HEADER_INVEST;
                clearMenuButtonSelection();
                selectMenuButton(btnInvest, true);
                viewPager2.setCurrentItem(6, false);
                break;
            case R.id.btnShop:
                if(selectedMenu == MainMenuType.HEADER_STORE)
                    return;

                selectedMenu = MainMenuType.HEADER_STORE;
                clearMenuButtonSelection();
                selectMenuButton(btnShop, true);
                viewPager2.setCurrentItem(7, false);
                break;

        }
    }


    /**
     * Only defers to the base class.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}
