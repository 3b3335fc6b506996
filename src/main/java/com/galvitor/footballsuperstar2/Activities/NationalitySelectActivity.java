/*
 * Lets the player pick a nationality from a four-column grid of countries and returns the choice
 * to the calling activity. Countries come from the shared country factory, are sorted by name and
 * turned into CountryModel items, skipping the code "SWI". Tapping an item puts that model's
 * values into the result intent and finishes the activity.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.CountrySelectAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.Country;
import com.galvitor.footballsuperstar2.Models.CountryModel;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.GridSpacingItemDecoration;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;
import java.util.Iterator;

public class NationalitySelectActivity extends BaseActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nationality_select);

        TextView tvTitle = (TextView)findViewById(R.id.tvTitle);
        tvTitle.setText(LanguageHelper.get("Nat_Title"));
        initNationality();
    }

    /**
     * Copies the factory's map values into a new list, so sorting never touches the map. With
     * sorted false, the order is whatever the map's values() gives.
     */
    public ArrayList<Country> getCountries(boolean sorted)
    {
        ArrayList<Country> mCountries = new ArrayList<>(FSApp.userManager.countryFactory.countries.values());
        if(sorted)
            return SortHelper.sortCountriesByName(mCountries);
        else
            return mCountries;
    }

    public ArrayList<CountryModel> getCountryModels(boolean sorted)
    {
        ArrayList<Country> mCountries = getCountries(sorted);
        ArrayList<CountryModel> list = new ArrayList<>();
        Iterator<Country> CountryIterator = mCountries.iterator();
        while(CountryIterator.hasNext())
        {
            Country country = CountryIterator.next();
            // Compared ignoring case, so "swi" or "Swi" is skipped as well.
            if(country.code.equalsIgnoreCase("SWI"))
                continue;
            
            // Each model is built from the country's code first and then its name.
            list.add(new CountryModel(country.code, country.name));
        }
        return list;
    }

    private void initNationality()
    {
        final ArrayList<CountryModel> countryModels = getCountryModels(true);
        CountrySelectAdapter adapter = new CountrySelectAdapter(countryModels, this);

        // The column count is shared by the layout manager and the decoration, and the spacing of
        // 10 and the edge flag go to the decoration.
        int spanCount = 4; // 4 columns
        int spacing = 10;
        boolean includeEdge = true;
        final GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(spanCount, spacing, includeEdge);

        RecyclerView rvNationality = (RecyclerView)this.findViewById(R.id.rvNationality);
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);

        rvNationality.setLayoutManager(layoutManager);
        rvNationality.addItemDecoration(gridSpacingItemDecoration);
        rvNationality.setItemAnimator(new DefaultItemAnimator());
        rvNationality.setHasFixedSize(true);
        rvNationality.setAdapter(adapter);
        // position indexes countryModels, the same list the adapter was given, so the result
        // matches the tapped cell. getmCountry() goes under "result" and getmFlag() under
        // "countryCode", then RESULT_OK is set and the activity finishes.
        adapter.setItemClickListener(new CountrySelectAdapter.ItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position) {
                SoundPoolPlayer.playBeep(NationalitySelectActivity.this, 0);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("result", countryModels.get(position).getmCountry());
                returnIntent.putExtra("countryCode", countryModels.get(position).getmFlag());
                setResult(RESULT_OK,returnIntent);
                finish();
            }
        });

    }
}
