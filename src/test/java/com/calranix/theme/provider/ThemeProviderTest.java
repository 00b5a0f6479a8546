/*
 * Exercises the presets content provider through a ContentResolver, after registering it under its
 * authority with Robolectric. The first test inserts, reads, renames and deletes one user preset
 * through its item URI, then bulk inserts two and checks the change notice; counts are taken
 * relative to a starting count because the database may already hold rows. The second test checks
 * which URI shapes each operation refuses.
 */
package com.calranix.theme.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeProviderTest {

    /**
     * The list URI; appending an id to it gives an item URI.
     */
    private static final Uri PRESETS = Uri.parse("content://com.example.theme/presets");

    @Test
    public void insertsQueriesUpdatesAndDeletesUserPresets() {
        Context context = ApplicationProvider.getApplicationContext();
        // Registering the provider is what routes resolver calls for this authority to it, so it
        // comes before any query.
        Robolectric.setupContentProvider(ThemeProvider.class, "com.example.theme");
        ContentResolver resolver = context.getContentResolver();
        // Only the user's own presets (type 1), so the bundled defaults don't count.
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putString("pref_settings_theme_presets_alt", "1").commit();

        int before = count(resolver);
        ContentValues values = new ContentValues();
        values.put("title", "Mine");
        values.put("theme", "#123456");
        values.put("type", 1);
        Uri item = resolver.insert(PRESETS, values);
        // The item URI reports the cursor item MIME type for presets.
        assertEquals("vnd.android.cursor.item/com.example.theme.presets", resolver.getType(item));

        // The newest user preset comes first.
        try (Cursor cursor = resolver.query(PRESETS, null, null, null, null)) {
            assertEquals(before + 1, cursor.getCount());
            cursor.moveToFirst();
            // The first row is the new preset, whose id matches the one parsed from the returned
            // URI.
            assertEquals(ContentUris.parseId(item), cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
            assertEquals("Mine", cursor.getString(cursor.getColumnIndexOrThrow("title")));
        }
        values.put("title", "Renamed");
        // An update through the item URI changes exactly one row.
        assertEquals(1, resolver.update(item, values, null, null));
        try (Cursor cursor = resolver.query(item, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("Renamed", cursor.getString(cursor.getColumnIndexOrThrow("title")));
        }
        assertEquals(1, resolver.delete(item, null, null));
        // After the delete the count is back where it started.
        assertEquals(before, count(resolver));

        // A bulk insert adds each row and tells the watchers of the presets.
        shadowOf(resolver).getNotifiedUris().clear();
        ContentValues other = new ContentValues(values);
        other.put("theme", "#654321");
        // values still holds the renamed title, and other copies it with a different theme, so the
        // two rows are not duplicates and both are added.
        assertEquals(2, resolver.bulkInsert(PRESETS, new ContentValues[] {values, other}));
        assertEquals(before + 2, count(resolver));
        assertEquals(PRESETS, shadowOf(resolver).getNotifiedUris().get(0).uri);
    }

    private static int count(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(PRESETS, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void rejectsWritesToTheWrongUriAndUnknownUris() {
        ContentResolver resolver = ApplicationProvider.getApplicationContext().getContentResolver();
        Robolectric.setupContentProvider(ThemeProvider.class, "com.example.theme");
        ContentValues values = new ContentValues();
        values.put("theme", "#654321");

        // An insert on an item URI, an update on the list URI and a query on any path other than
        // presets all throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> resolver.insert(ContentUris.withAppendedId(PRESETS, 3), values));
        assertThrows(IllegalArgumentException.class, () -> resolver.update(PRESETS, values, null, null));
        assertThrows(IllegalArgumentException.class,
                () -> resolver.query(Uri.parse("content://com.example.theme/themes"), null, null, null, null));
        // An item segment that is not a number surfaces as NumberFormatException rather than as
        // the URI error.
        assertThrows(NumberFormatException.class,
                () -> resolver.query(Uri.withAppendedPath(PRESETS, "latest"), null, null, null, null));
    }
}
