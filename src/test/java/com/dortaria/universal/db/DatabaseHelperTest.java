/*
 * Exercises the language table directly. Inserts return row ids counting up from 1, GetLangs
 * yields the latest insert or null when the table is empty, getLang looks a row up by id, and
 * updateLang rewrites by id and returns the number of rows changed.
 */
package com.dortaria.universal.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * Each test instance gets a new helper on the fresh database Robolectric provides, so ids
     * restart at 1.
     */
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void storesLanguagesAndReadsThemBack() {
        assertNull(db.GetLangs());
        assertTrue(db.getAllLangs().isEmpty());

        assertEquals(1, db.insertLang("English"));
        assertEquals(2, db.insertLang("Hindi"));

        assertEquals("Hindi", db.GetLangs());
        assertEquals("English", db.getLang(1).getLang());
        // An id with no row yields null rather than throwing.
        assertNull(db.getLang(3));
        List<langs> all = db.getAllLangs();
        assertEquals(2, all.size());
        assertEquals(1, all.get(0).getId());
        assertEquals("English", all.get(0).getLang());
        assertEquals(2, all.get(1).getId());
        assertEquals("Hindi", all.get(1).getLang());
    }

    @Test
    public void updateRewritesRowWithThatIdOnly() {
        db.insertLang("English");
        db.insertLang("Hindi");

        assertEquals(1, db.updateLang(new langs(1, "Bengali")));
        assertEquals("Bengali", db.getLang(1).getLang());
        assertEquals("Hindi", db.getLang(2).getLang());

        // Updating a missing id affects 0 rows and does not insert one.
        assertEquals(0, db.updateLang(new langs(3, "Malayalam")));
        assertEquals(2, db.getAllLangs().size());
    }
}
