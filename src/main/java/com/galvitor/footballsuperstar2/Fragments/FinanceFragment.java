/*
 * Shows the player's finances: the balance highlighted by value, the interest rate from game
 * upgrades, a two-slice income pie chart, a list of finance entries and three buttons that choose
 * the display currency. onCreateView binds the views and builds the list once. onResume runs only
 * when GameFactory.isOkToSave() allows; it reloads the entry keys from
 * FSApp.userManager.userFinance, refreshes every panel, then shows the finance help popup. A
 * currency tap stores the choice in GameOptions, re-highlights the matching button and redraws the
 * balance, the host header and the list.
 */
package com.galvitor.footballsuperstar2.Fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.galvitor.footballsuperstar2.Activities.store.GameUpgradeActivity;
import com.galvitor.footballsuperstar2.Activities.store.ShopActivity;
import com.galvitor.footballsuperstar2.Adapters.FinanceAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.enums.CurrencySupported;
import com.galvitor.footballsuperstar2.Other.game.GameOptions;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.FSSlideAnimView;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;
import java.util.List;

public class FinanceFragment extends BaseMessageFragment implements View.OnClickListener, FSButton.CustomOnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Stores both strings in the argument Bundle, which Android keeps when it recreates the
     * fragment through the no-argument constructor; onCreate reads them back into mParam1 and
     * mParam2.
     */
    public static FinanceFragment newInstance(String param1, String param2) {
        FinanceFragment fragment = new FinanceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    FSSlideAnimView btnCurrencyDollar;
    FSSlideAnimView btnCurrencyEuro;
    FSSlideAnimView btnCurrencyPound;
    private TextView lblTitleGrandTotal;
    private FSButton btnGetCash;
    private FSButton btnInterest;
    private RecyclerView tblLastYear;
    private PieChart pieChart;

    private String mParam1;
    private String mParam2;
    private FinanceAdapter adapter;
    /**
     * Keys of the finance entries shown in tblLastYear. refreshFinanceData replaces this with a
     * new list rather than filling it, so each replacement has to be passed to the adapter again.
     */
    private ArrayList<String> yearly = new ArrayList<>();

    public FinanceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_finance, container, false);

        btnGetCash = (FSButton) view.findViewById(R.id.btnGetCash);
        btnInterest = (FSButton) view.findViewById(R.id.btnInterest);
        lblTitleGrandTotal = (TextView) view.findViewById(R.id.lblTitleGrandTotal);
        btnCurrencyDollar = (FSSlideAnimView) view.findViewById(R.id.btnCurrencyDollar);
        btnCurrencyEuro = (FSSlideAnimView) view.findViewById(R.id.btnCurrencyEuro);
        btnCurrencyPound = (FSSlideAnimView) view.findViewById(R.id.btnCurrencyPound);
        tblLastYear = (RecyclerView) view.findViewById(R.id.tblLastYear);

        btnGetCash.setText(LanguageHelper.get("Ability_HeadPromote"));

        pieChart = view.findViewById(R.id.pieChart);

        btnCurrencyDollar.setOnClickListener(this);
        btnCurrencyEuro.setOnClickListener(this);
        btnCurrencyPound.setOnClickListener(this);
        btnCurrencyDollar.setParam(8, 0);
        btnCurrencyEuro.setParam(8, 0);
        btnCurrencyPound.setParam(8, 0);
        btnCurrencyDollar.setText("$");
        btnCurrencyEuro.setText("€");
        btnCurrencyPound.setText("£");

        btnGetCash.setCustomClickListener(this);
        btnInterest.setCustomClickListener(this);

        // Runs after the earlier setText calls, so its Finance_GetCash label replaces the
        // Ability_HeadPromote text given to btnGetCash above.
        languageSetup();

        // Needs tblLastYear bound first. It also loads the entry keys, so the adapter starts with
        // data before onResume runs.
        initRecyclerView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the game state is not ready, every panel stays as it was and the help popup is
        // skipped too.
        if (!GameFactory.isOkToSave())
            return;

        refreshFinanceData();
        refreshMoney(false);
        refreshInterest();
        showCurrencyPanel(true);
        refreshCurrencyButtons(false);

        refreshPieChart();

        // refreshFinanceData just replaced yearly, so the new list is handed to the adapter that
        // was built with the previous one.
        adapter.setDataSet(yearly);

        displayHelpPanel(GameGlobals.HELP_POPUP_FINANCE);
    }

    private void initRecyclerView() {
        refreshFinanceData();
        adapter = new FinanceAdapter(yearly, getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        tblLastYear.setLayoutManager(layoutManager);
        tblLastYear.setItemAnimator(new DefaultItemAnimator());
        tblLastYear.setHasFixedSize(true);
        tblLastYear.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void languageSetup() {
        btnGetCash.setText(LanguageHelper.get("Finance_GetCash"));
        btnCurrencyDollar.setText("$");
        btnCurrencyEuro.setText("€");
        btnCurrencyPound.setText("£");
    }

    private void clearCurrencyButtonAnims() {
        btnCurrencyDollar.hideAnimation();
        btnCurrencyEuro.hideAnimation();
        btnCurrencyPound.hideAnimation();
    }

    /**
     * Each currency button beeps, clears all three highlights, applies the currency and then
     * highlights itself. switchCurrency already highlights the chosen button through
     * refreshCurrencyButtons, so only the tapped button ends up animated.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCurrencyDollar:
                SoundPoolPlayer.playBeep(getContext(), 0);
                clearCurrencyButtonAnims();
                switchCurrency(CurrencySupported.CURRENCY_DOLLAR);
                btnCurrencyDollar.showAnimation();
                break;
            case R.id.btnCurrencyEuro:
                SoundPoolPlayer.playBeep(getContext(), 0);
                clearCurrencyButtonAnims();
                switchCurrency(CurrencySupported.CURRENCY_EURO);
                btnCurrencyEuro.showAnimation();
                break;
            case R.id.btnCurrencyPound:
                SoundPoolPlayer.playBeep(getContext(), 0);
                clearCurrencyButtonAnims();
                switchCurrency(CurrencySupported.CURRENCY_POUND);
                btnCurrencyPound.showAnimation();
                break;
        }
    }

    private void refreshFinanceData() {
        yearly = FSApp.userManager.userFinance.getEntryKeys(true);
    }

    /**
     * Builds "<Finance_CashTotal>: <money>" and passes the money part for highlighting. The rest
     * of the label uses the normal text colour, and the amount takes the colour
     * Helper.getColourForMoneyVal picks for the balance.
     */
    private void refreshMoney(boolean animate) {
        long balance = FSApp.userManager.userFinance.getBalance();
        lblTitleGrandTotal.setText(balance + "");
        String money = Helper.commasToMoney(balance);
        String startText = LanguageHelper.get("Finance_CashTotal") + ": ";
        String fullText = startText + money;

        Helper.highlightWithAttribute(lblTitleGrandTotal, 
                                      fullText, 
                                      money,
                                      getContext().getColor(R.color.COLOUR_TEXT_NORMAL),
                                      Helper.getColourForMoneyVal(getContext(), balance));
    }

    private void refreshInterest() {
        // The rate times MAX_PERCENTAGE is cast to int, which truncates, so a product of 4.9 shows
        // as 4%.
        int effect = (int) (FSApp.userManager.gameUpgrades.getInterestRate() * GameGlobals.MAX_PERCENTAGE);
        String text = LanguageHelper.get("Finance_Interest") + ": " + effect + "%";
        btnInterest.setText(text);
    }

    /**
     * Configures a static chart with no legend, description, hole, rotation or tap highlight, then
     * fills it with the two slices from getPieChartSlices. Values are not drawn, so each slice's
     * only text is its entry label. That label holds the percentage, or is empty for a zero slice.
     */
    private void refreshPieChart() {
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setEnabled(false);
        pieChart.setDrawHoleEnabled(false);
        pieChart.setDrawCenterText(false);
        pieChart.setRotationAngle(45f);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);
        
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(14f);

        List<PieEntry> entries = new ArrayList<>();

        int[] slices = getPieChartSlices();

        entries.add(new PieEntry(slices[0], slices[0] > 0 ? slices[0] + "%" : ""));
        entries.add(new PieEntry(slices[1], slices[1] > 0 ? slices[1] + "%" : ""));

        PieDataSet set = new PieDataSet(entries, "");
        // Colours follow entry order: the first (income) slice is green and the second is red.
        set.setColors(               new int[]{
                                        getActivity().getColor(R.color.COLOUR_TEXT_MONEY_GREEN), 
                                        getActivity().getColor(R.color.COLOUR_TEXT_MONEY_RED)});
        set.setDrawValues(false);
        PieData data = new PieData(set);

        pieChart.setData(data);
        pieChart.invalidate();
    }

    /**
     * Order matters: the option is stored before the buttons, the balance label and the host
     * header read it back. The current key list is then resubmitted to the adapter.
     */
    private void switchCurrency(CurrencySupported currency) {
        GameOptions.setCurrency(currency);
        refreshCurrencyButtons(true);
        refreshMoney(false);
        refreshHeader();

        adapter.setDataSet(yearly);
    }

    private void showCurrencyPanel(boolean animate) {
    }

    /**
     * Hides all three highlights, then shows only the one matching the stored currency; a currency
     * without a case leaves none highlighted.
     */
    private void refreshCurrencyButtons(boolean animate) {
        btnCurrencyDollar.hideAnimation();
        btnCurrencyEuro.hideAnimation();
        btnCurrencyPound.hideAnimation();

        switch (GameOptions.getCurrency()) {
            case CURRENCY_DOLLAR:
                btnCurrencyDollar.showAnimation();
                break;
            case CURRENCY_EURO:
                btnCurrencyEuro.showAnimation();
                break;
            case CURRENCY_POUND:
                btnCurrencyPound.showAnimation();
                break;
        }
    }

    /**
     * Handles FSButton's custom click, which is separate from the View.OnClickListener used by the
     * currency buttons.
     */
    @Override
    public void onCustomClick(View view) {
        switch (view.getId()) {
            case R.id.btnGetCash:
                startActivity(new Intent(getContext(), ShopActivity.class));
                break;
            case R.id.btnInterest:
                startActivity(new Intent(getContext(), GameUpgradeActivity.class));
                break;
        }
    }

    /**
     * Slice 0 is income as a share of income minus getOutgoing(), truncated to a whole percent;
     * slice 1 is the remainder up to 100. For example, income 300 with getOutgoing() returning
     * -100 gives 300/400 = 0.75, so the slices are 75 and 25. A zero share gives 0 and 100, so the
     * red slice fills the chart.
     */
    private int[] getPieChartSlices() {
        int[] slices = new int[2];

        long profit = FSApp.userManager.userFinance.getIncome();

        int percentage = (int) (((double) profit / (profit - FSApp.userManager.userFinance.getOutgoing())) * 100);

        slices[1] = percentage == 0 ? 100 : 100 - percentage;
        slices[0] = percentage;

        return slices;
    }
}
