/*
 * Exposes theme presets stored in ThemeDatabase through a ContentProvider with two URI shapes: the
 * presets collection and a single preset by id. onCreate opens the database when a context exists.
 * Each data method first routes the URI through uriMatcher and then returns an empty result if the
 * context or database is missing; otherwise it calls the matching preset DAO method. Inserts,
 * updates and deletes notify the content resolver, and query cursors are registered for those
 * notifications. Collection queries filter by preset type and cap the row count using two stored
 * settings, and applyBatch runs a whole batch in one database transaction.
 */
package com.calranix.theme.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.play_billing.v1_2;
import com.calranix.theme.room.Preset;
import com.calranix.theme.room.ThemeDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Content provider to insert, update, find and delete the theme presets.
 */
public class ThemeProvider extends ContentProvider {

    /**
     * Content URI authority.
     */
    private static final String AUTHORITY = "com.example.theme";

    /**
     * Content URI base path.
     */
    private static final String BASE_PATH_PRESETS = "presets";

    /**
     * Paths.
     */
    public static final int PRESETS = 1;
    public static final int PRESETS_ID = 2;

    /**
     * URI matcher.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(AUTHORITY, BASE_PATH_PRESETS, PRESETS);
        // The * wildcard accepts any text segment, so presets/abc matches PRESETS_ID too; the id
        // is parsed later by ContentUris.parseId, which throws NumberFormatException for a
        // non-numeric segment.
        uriMatcher.addURI(AUTHORITY, BASE_PATH_PRESETS + "/*", PRESETS_ID);
    }

    /**
     * {@link ContentProvider} database.
     */
    public ThemeDatabase database;

    @Override
    public boolean onCreate() {
        // getContext() can be null here; database then stays null, and each data method returns
        // its empty result instead of reaching the DAO.
        if (getContext() != null) {
            database = ThemeDatabase.getDatabase(getContext());
        }

        // Returns true even without a database, so the system still treats the provider as loaded.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection,
            @Nullable String selection, @Nullable String[] selectionArgs,
            @Nullable String sortOrder) {

        Cursor cursor;

        // Use the UriMatcher to see what kind of query we have and format the db query accordingly
        if (uriMatcher.match(uri) == PRESETS || uriMatcher.match(uri) == PRESETS_ID) {
            // The URI check runs before the context check, so an unknown URI throws even when the
            // database is unavailable.
            if (getContext() == null || database == null) {
                return null;
            }
        } else {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        switch (uriMatcher.match(uri)) {
            case PRESETS:
                // Starts at "-1" so that, with no context, the default branch below returns all
                // presets.
                String setting = "-1";
                if (getContext() != null) {
                    setting = v1_2.v(getContext())
                            .getString("pref_settings_theme_presets_alt", "-1");
                }

                // A null or unrecognised setting also takes the default branch. "0" and "1"
                // restrict results to that preset type; for example, setting "1" with a limit of
                // 100 returns at most 100 presets of type 1.
                switch (setting != null ? setting : "-1") {
                    case "0":
                        cursor = database.getPresetDao().selectByType(0,
                                getPresetLimit());
                        break;
                    case "1":
                        cursor = database.getPresetDao().selectByType(1,
                                getPresetLimit());
                        break;
                    default:
                        cursor = database.getPresetDao().selectAllPresets(getPresetLimit());
                        break;
                }

                break;
            case PRESETS_ID:
                // The last path segment is the id, e.g. presets/42 selects the preset with id 42.
                cursor = database.getPresetDao().selectById(ContentUris.parseId(uri));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Make sure that potential listeners are getting notified
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // Gives a directory MIME type for the collection and an item type for one preset,
        // following the vnd.android.cursor convention; it does not touch the database.
        switch (uriMatcher.match(uri)) {
            case PRESETS:
                return "vnd.android.cursor.dir/com.example.theme.presets";
            case PRESETS_ID:
                return "vnd.android.cursor.item/com.example.theme.presets";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        long id;

        // Only the collection URI accepts inserts. The row id returned by the DAO is appended to
        // that URI, so id 7 yields presets/7.
        switch (uriMatcher.match(uri)) {
            case PRESETS:
                if (getContext() == null || database == null) {
                    return null;
                }

                id = database.getPresetDao().insert(Preset.fromContentValues(values));
                // Notifying on the collection URI lets cursors registered by query reload.
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case PRESETS_ID:
                throw new IllegalArgumentException("Invalid URI, cannot insert with ID: " + uri);
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection,
            @Nullable String[] selectionArgs) {
        int count;

        // Deletion requires an id; the returned count is whatever the DAO reports for that id.
        switch (uriMatcher.match(uri)) {
            case PRESETS:
                throw new IllegalArgumentException("Invalid URI, cannot update without ID" + uri);
            case PRESETS_ID:
                if (getContext() == null || database == null) {
                    return 0;
                }

                count = database.getPresetDao().deleteById(ContentUris.parseId(uri));
                // The notification is sent whether or not a row was actually removed.
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        return count;
    }

    @Override
    public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        int added = 0;

        switch (uriMatcher.match(uri)) {
            case PRESETS:
                if (getContext() == null || database == null) {
                    return added;
                }

                // Every ContentValues is converted first, then the whole array goes to the DAO in
                // a single call. The count is the length of the id array that call returns; for
                // example, three values give 3. An empty array still reaches the DAO and still
                // notifies.
                Preset[] presets = new Preset[values.length];
                for (int i = 0; i < values.length; i ++) {
                    presets[i] = Preset.fromContentValues(values[i]);
                }

                added = database.getPresetDao().insertAll(presets).length;
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case PRESETS_ID:
                throw new IllegalArgumentException("Invalid URI, cannot insert with ID: " + uri);
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        return added;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
            @Nullable String[] selectionArgs) {
        int count;

        switch (uriMatcher.match(uri)) {
            case PRESETS:
                throw new IllegalArgumentException("Invalid URI, cannot update without ID" + uri);
            case PRESETS_ID:
                if (getContext() == null || database == null) {
                    return 0;
                }

                // The id is taken from the URI, so the URI rather than the values decides which
                // row is updated.
                Preset preset = Preset.fromContentValues(values);
                if (preset != null) {
                    preset.setId(ContentUris.parseId(uri));
                }

                // The count comes straight from the DAO, and observers are notified whatever it
                // is.
                count = database.getPresetDao().update(preset);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        return count;
    }

    @NonNull
    @Override
    public ContentProviderResult[] applyBatch(
            @NonNull final ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // Without a database, no operation is applied and an empty result array is returned.
        if (getContext() == null || database == null) {
            return new ContentProviderResult[0];
        }

        // Apply all the operations in a single database transaction.
        return database.runInTransaction(new Callable<ContentProviderResult[]>() {
            @Override
            public ContentProviderResult[] call() throws Exception {
                // ThemeProvider.super is required because, inside the anonymous Callable, a plain
                // super would refer to Object. The base implementation applies each operation
                // through this provider's own insert, update and delete methods.
                return ThemeProvider.super.applyBatch(operations);
            }
        });
    }

    /**
     * Get the preset limit.
     *
     * @return Preset limit.
     */
    public int getPresetLimit() {
        // Falls back to 100 without a context, the same value given as the default to getInt
        // below.
        if (getContext() == null) {
            return 100;
        }

        return v1_2.v(getContext())
                .getInt("pref_settings_theme_presets",
                        100);
    }
}
