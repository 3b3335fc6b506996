/*
 * Shop where the user buys or replaces boots and pads. Two grids list the available items plus the
 * one currently owned, sorted by cost. Boots use three columns; the pad column count comes from
 * the screen width. Selecting an item either rejects it (already owned or not affordable) or opens
 * a confirmation dialog. On confirmation the item is bought, the money label animates to the new
 * balance, and both grids are rebuilt. The replace dialog shows the current item's image and match
 * count; the first-purchase dialog shows the new item's image.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.EquipmentBootAdapter;
import com.galvitor.footballsuperstar2.Adapters.EquipmentPadAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.Other.domain.Equipment.EquipmentBoot;
import com.galvitor.footballsuperstar2.Other.domain.Equipment.EquipmentPad;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.FSHorizontalImageDialog;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.GridSpacingItemDecoration;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;
import com.galvitor.footballsuperstar2.Utils.SortHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;
import java.util.Arrays;

public class EquipmentActivity extends BaseActivity {

    private TextView lblTitle;
    private TextView lblMoney;
    private RecyclerView rvBoots;
    private RecyclerView rvPads;

    /**
     * Replaced on every refreshEquipment. The click listeners read these fields at click time, so
     * they always index the list the adapters currently show.
     */
    private ArrayList<EquipmentBoot> allBoots;
    private ArrayList<EquipmentPad> allPads;
    private EquipmentBootAdapter bootsAdapter;
    private EquipmentPadAdapter padsAdapter;

    @Override
    public boolean isSaveOnBackground() {
        return GameFactory.isOkToSave();
    }

    @Override
    public boolean isResetOnForeground() {
        return !GameFactory.isOkToSave();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_equipment);

        lblTitle = (TextView) findViewById(R.id.lblTitle);
        lblMoney = (TextView) findViewById(R.id.lblMoney);
        rvBoots = (RecyclerView) findViewById(R.id.rvBoots);
        rvPads = (RecyclerView) findViewById(R.id.rvPads);

        lblTitle.setText(LanguageHelper.get("Equipment_Title"));
        ((TextView) findViewById(R.id.btnBack)).setText(LanguageHelper.get("MiscBack"));
        ((FSButton) findViewById(R.id.btnBack)).setCustomClickListener(v -> finish());


        // Created before initRecyclerView because the adapters are constructed with these lists.
        allBoots = new ArrayList<>();
        allPads = new ArrayList<>();
        initRecyclerView();
        refreshEquipment(true);
        // false gives the animator a zero duration, so the label shows the balance at once.
        refreshMoney(false);

        displayHelpPanel(GameGlobals.HELP_POPUP_EQUIPMENT);
    }

    private void initRecyclerView() {
        bootsAdapter = new EquipmentBootAdapter(allBoots, this);
        GridSpacingItemDecoration mItemDecorationBoots = new GridSpacingItemDecoration(3, 20, true);

        RecyclerView.LayoutManager mLayoutManagerBoots = new GridLayoutManager(this, 3);
        rvBoots.setLayoutManager(mLayoutManagerBoots);
        rvBoots.addItemDecoration(mItemDecorationBoots);
        rvBoots.setItemAnimator(new DefaultItemAnimator());
        rvBoots.setHasFixedSize(true);
        rvBoots.setAdapter(bootsAdapter);
        bootsAdapter.setItemClickListener((view, position) -> bootSelected(allBoots.get(position)));

        // Pad columns fit the screen width in dp, 140dp per item
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Screen width in dp minus 10. Example: 1080 px at density 3.0 is 360 dp, minus 10 is 350,
        // and 350 / 140 gives 2 pad columns.
        int dpWidth  = (int) (displayMetrics.widthPixels  / displayMetrics.density)-10;
        int sizeSpecified = 140;
        int rvPadsColumns = dpWidth / sizeSpecified;

        padsAdapter = new EquipmentPadAdapter(allPads, this);
        // The decoration and the layout manager below use the same rvPadsColumns value so spacing
        // matches the columns.
        GridSpacingItemDecoration mItemDecorationPads = new GridSpacingItemDecoration(rvPadsColumns, 20, true);

        RecyclerView.LayoutManager mLayoutManagerPads = new GridLayoutManager(this, rvPadsColumns);
        rvPads.setLayoutManager(mLayoutManagerPads);
        rvPads.addItemDecoration(mItemDecorationPads);
        rvPads.setItemAnimator(new DefaultItemAnimator());
        rvPads.setHasFixedSize(true);
        rvPads.setAdapter(padsAdapter);
        padsAdapter.setItemClickListener((view, position) -> padSelected(allPads.get(position)));
    }

    private void bootSelected(EquipmentBoot boot) {
        // Compared by reference: only the exact owned object counts as the current boot. Selecting
        // it plays beep 1 and does nothing else.
        if (boot == FSApp.userManager.userEquipment.userBoot) {
            SoundPoolPlayer.playBeep(this, 1);
            return;
        }

        // When checkCanAfford returns false the selection ends here with no dialog.
        if (!checkCanAfford(boot.cost, true, true)) return;

        SoundPoolPlayer.playBeep(this, 0);

        // Owning a boot already switches to the replace dialog. Its text gets the current boot's
        // matches and the new cost in shorthand.
        if (FSApp.userManager.userEquipment.hasBoot()) {
            EquipmentBoot currentBoot = FSApp.userManager.userEquipment.userBoot;
            FSHorizontalImageDialog dialog = new FSHorizontalImageDialog(EquipmentActivity.this,
                    LanguageHelper.get("Equipment_ReplaceBoot", Arrays.asList(currentBoot.matches + "", Helper.moneyToShorthand(boot.cost))),
                    ResourceUtil.getDrawable(EquipmentActivity.this, currentBoot.image),
                    true, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {
                    // The replace path buys without the purchase beep that the first-purchase path
                    // plays.
                    FSApp.userManager.userEquipment.buyBoot(boot, false);
                    refreshMoney(true);
                    refreshEquipment(false);
                }

                @Override
                public void onNo() {

                }
            });
            dialog.show();
        } else {
            FSHorizontalImageDialog dialog = new FSHorizontalImageDialog(EquipmentActivity.this,
                    LanguageHelper.get("Equipment_BuyBoot", Arrays.asList(Helper.moneyToShorthand(boot.cost))),
                    ResourceUtil.getDrawable(EquipmentActivity.this, boot.image),
                    true, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {
                    // Beep 5 plays only when no boot was owned before.
                    SoundPoolPlayer.playBeep(EquipmentActivity.this, 5);
                    FSApp.userManager.userEquipment.buyBoot(boot, false);
                    refreshMoney(true);
                    refreshEquipment(false);
                }

                @Override
                public void onNo() {

                }
            });
            dialog.show();
        }
    }

    private void padSelected(EquipmentPad pad) {
        // Pads follow the same flow as boots: owned check by reference, affordability check, then
        // a replace or first-purchase dialog.
        if (pad == FSApp.userManager.userEquipment.userPad) {
            SoundPoolPlayer.playBeep(this, 1);
            return;
        }

        if (!checkCanAfford(pad.cost, true, true)) return;

        SoundPoolPlayer.playBeep(this, 0);

        if (FSApp.userManager.userEquipment.hasPad()) {
            EquipmentPad currentPad = FSApp.userManager.userEquipment.userPad;
            FSHorizontalImageDialog dialog = new FSHorizontalImageDialog(EquipmentActivity.this,
                    LanguageHelper.get("Equipment_ReplacePads", Arrays.asList(currentPad.matches+"", Helper.moneyToShorthand(pad.cost))),
                    ResourceUtil.getDrawable(EquipmentActivity.this, currentPad.image),
                    true, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {
                    // The replace path buys without the purchase beep that the first-purchase path
                    // plays.
                    FSApp.userManager.userEquipment.buyPad(pad);
                    refreshMoney(true);
                    refreshEquipment(false);
                }

                @Override
                public void onNo() {

                }
            });
            dialog.show();
        } else {
            FSHorizontalImageDialog dialog = new FSHorizontalImageDialog(EquipmentActivity.this,
                    LanguageHelper.get("Equipment_BuyPads", Arrays.asList(Helper.moneyToShorthand(pad.cost))),
                    ResourceUtil.getDrawable(EquipmentActivity.this, pad.image),
                    true, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {
                    // Beep 5 plays only when no pads were owned before.
                    SoundPoolPlayer.playBeep(EquipmentActivity.this, 5);
                    FSApp.userManager.userEquipment.buyPad(pad);
                    refreshMoney(true);
                    refreshEquipment(false);
                }

                @Override
                public void onNo() {

                }
            });
            dialog.show();
        }
    }

    private void refreshEquipment(boolean resetScroll) {
        // Each list is built from the available items plus the owned one, copied into a new
        // ArrayList, sorted by cost, and assigned to the field before the adapters receive it.
        allBoots = SortHelper.sortEquipmentBootsByCost(new ArrayList<EquipmentBoot>(getBootEquipmentBoots(true)));
        allPads = SortHelper.sortEquipmentPadsByCost(new ArrayList<EquipmentPad>(getEquipmentPads(true)));

        if (resetScroll) {
            rvBoots.scrollToPosition(0);
            rvPads.scrollToPosition(0);
        }
        bootsAdapter.setDataSet(allBoots);
        padsAdapter.setDataSet(allPads);
    }

    private ArrayList<EquipmentBoot> getBootEquipmentBoots(boolean includeUsers) {
        // Copying the available list means adding the owned boot does not change
        // userEquipment.equipmentAvailable.
        ArrayList<EquipmentBoot> tempEquipmentBoot = new ArrayList<>(FSApp.userManager.userEquipment.equipmentAvailable);
        if (includeUsers && FSApp.userManager.userEquipment.hasBoot()) {
            tempEquipmentBoot.add(FSApp.userManager.userEquipment.userBoot);
        }
        return SortHelper.sortEquipmentBootsByCost(tempEquipmentBoot);
    }

    private ArrayList<EquipmentPad> getEquipmentPads(boolean includeUsers) {
        // Copying the available list means adding the owned pad does not change
        // userEquipment.padsAvailable.
        ArrayList<EquipmentPad> tempEquipmentPad = new ArrayList<>(FSApp.userManager.userEquipment.padsAvailable);
        if (includeUsers && FSApp.userManager.userEquipment.hasPad()) {
            tempEquipmentPad.add(FSApp.userManager.userEquipment.userPad);
        }
        return SortHelper.sortEquipmentPadsByCost(tempEquipmentPad);
    }

    private void refreshMoney(boolean animate) {
        long toVal = FSApp.userManager.userFinance.getBalance();
        float fromVal = 0;
        try {
            // The start value is read back from the label by removing commas and "$", so "$1,250"
            // parses as 1250. If the text cannot be parsed, such as an empty label on the first
            // call, fromVal stays 0.
            fromVal = Float.parseFloat(lblMoney.getText().toString().replace(",", "").replace("$", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        final ValueAnimator animator = ValueAnimator.ofFloat(fromVal, toVal);
        animator.addUpdateListener(animation -> {
            // Each frame parses the animated float and casts it to long, dropping any fraction
            // before formatting.
            float value = Float.parseFloat(animator.getAnimatedValue().toString());
            lblMoney.setText(Helper.commasToMoney((long)value));
        });
        // A duration of 0 jumps straight to the balance. 500 ms counts from the previous label
        // value.
        animator.setDuration(animate ? 500 : 0);
        animator.start();
    }
}
