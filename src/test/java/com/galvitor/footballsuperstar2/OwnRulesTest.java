package com.galvitor.footballsuperstar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.galvitor.footballsuperstar2.Other.domain.Country.CountryFactory;
import com.galvitor.footballsuperstar2.Utils.FSDB;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.StringCompressUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The rules the app's own helper classes carry: the language file reader, the save store, the
 * compressed save strings, the country table and the ordinal suffixes of ranks.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnRulesTest {

    @Test
    public void languageFileIsParsedAndPlaceholdersFilled() {
        // Loads into static state that every LanguageHelper.get below reads, so it has to run
        // first.
        LanguageHelper.readLanguageFile(ApplicationProvider.getApplicationContext(), R.raw.localizable_eng);
        // The file starts with a /* */ comment; entries after it are read.
        assertEquals("Back", LanguageHelper.get("MiscBack"));
        // %@ are filled in order.
        assertEquals("The 2025 league season is about to begin!",
                LanguageHelper.get("League_StartSummaryDesc", Arrays.asList("2025")));
        // Markers pass through for the 1v1 texts to fill.
        assertTrue(LanguageHelper.get("key_1v1_001").contains("<OP_SURNAME>"));
        // A missing key shows the key, never null.
        assertEquals("No_Such_Key", LanguageHelper.get("No_Such_Key"));
    }

    @Test
    public void fsdbListsRoundTripOnlyAfterCommit() {
        FSDB db = FSDB.getInstance();
        SharedPreferences.Editor editor = db.getEditor();
        // Entries hold a space and a comma, so the round trip shows neither character splits an
        // entry.
        db.putListString("Test.list", new ArrayList<>(Arrays.asList("a b", "c,d", "e")), editor);
        // put* never commit by themselves.
        assertTrue(db.getListString("Test.list").isEmpty());
        // Before the commit the key reads back as an empty string, not null.
        assertEquals("", db.getString("Test.list"));
        editor.commit();
        assertEquals(Arrays.asList("a b", "c,d", "e"), db.getListString("Test.list"));
    }

    @Test
    public void compressedStringsRoundTrip() {
        String json = "{\"name\":\"Jöe\",\"goals\":[1,2,3]}";
        String packed = StringCompressUtil.compressString(json);
        // The "ö" shows that characters beyond ASCII survive packing and unpacking.
        assertTrue(!packed.equals(json));
        assertEquals(json, StringCompressUtil.decompressString(packed));
    }

    @Test
    public void countriesByCodeAndRegionFolder() {
        CountryFactory factory = new CountryFactory();
        assertEquals("England", factory.getCountry("ENG").name);
        assertNull(factory.getCountry("XXX"));
        assertEquals("SUI", factory.getCountryByName("Switzerland").code);
        assertEquals("CZE", factory.getCountryByName("Czech Republic").code);
        assertTrue(factory.isGBR("SCO", true));
        // The same flag that accepts SCO rejects IRL.
        assertTrue(!factory.isGBR("IRL", true));
    }

    /** E6: ranks run into the thousands; those ending in 11, 12 or 13 take "th". */
    @Test
    public void ordinalSuffixes() {
        int[] ranks = {1, 2, 3, 4, 11, 12, 13, 21, 22, 111, 112, 113, 212};
        String[] shown = {"1st", "2nd", "3rd", "4th", "11th", "12th", "13th", "21st", "22nd", "111th", "112th", "113th", "212th"};
        for (int i = 0; i < ranks.length; i++) {
            assertEquals(shown[i], Helper.suffix(ranks[i]));
        }
        // The two-argument form with true groups thousands: 2511 ends in 11, so it becomes
        // "2,511th", not "2,511st".
        assertEquals("2,511th", Helper.suffix(2511, true));
    }
}
