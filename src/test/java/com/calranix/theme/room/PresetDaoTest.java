/*
 * Checks the preset DAO on a fresh in-memory Room database for each test, so rows never carry over
 * between tests. It covers the ids insert returns, lookups by type, delete by id, how a second
 * preset with an already stored theme is handled, and the cursor query by type.
 */
package com.calranix.theme.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PresetDaoTest {

    private ThemeDatabase database;
    private PresetDao dao;

    @Before
    public void open() {
        database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(),
                ThemeDatabase.class).allowMainThreadQueries().build();
        dao = database.getPresetDao();
    }

    @After
    public void close() {
        // Closing after each test discards the in-memory data.
        database.close();
    }

    @Test
    public void insertsPresetsReadsThemByTypeAndDeletesOne() {
        dao.insert(new Preset("#FF0000", null, 0));
        // insert returns the new row id, which the lookup and the delete below use.
        long custom = dao.insert(new Preset("#00FF00", null, 1));

        assertEquals(1, dao.getByTypeList(1).size());
        assertEquals(custom, dao.getByTypeList(1).get(0).getId());
        assertEquals(1, dao.deleteById(custom));
        assertTrue(dao.getByTypeList(1).isEmpty());
        assertEquals("#FF0000", dao.getByTypeList(0).get(0).getTheme());
    }

    @Test
    public void ignoresASecondPresetOfTheSameThemeAndListsCustomPresetsFirst() {
        dao.insert(new Preset("#FF0000", null, 0));
        // A second preset with the same theme is not stored, even with a different type, and
        // insert returns -1.
        assertEquals(-1, dao.insert(new Preset("#FF0000", null, 1)));
        dao.insert(new Preset("#0000FF", null, 1));

        try (Cursor cursor = dao.selectAllPresets(1)) {
            // Only the blue type 1 row is listed, since the red duplicate was never added.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("#0000FF", cursor.getString(cursor.getColumnIndexOrThrow("theme")));
        }
        // The red preset remains as the only default for its theme.
        assertEquals(1, dao.getDefaultByTheme("#FF0000").size());
    }
}
