package com.calranix.theme.room;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.calranix.theme.R;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Database holder for theme.
 * */
@Database(entities = {Preset.class}, version = 4, autoMigrations = {
        @AutoMigration(from = 3, to = 4)
    }
)
public abstract class ThemeDatabase extends RoomDatabase {

    /**
     * Database name to be used.
     */
    private static final String DATABASE_NAME = "theme.db";

    /**
     * Volatile instance of the context to be used.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile Context CONTEXT;

    /**
     * Volatile instance of the database.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile ThemeDatabase INSTANCE;

    /**
     * Create default theme presets.
     */
    private static final Runnable mDefaultsRunnable = () -> {
        // This needs INSTANCE and CONTEXT, which getDatabase sets before onOpen can queue this
        // runnable.
        PresetDao dao = ThemeDatabase.getInstance().getPresetDao();

        List<Preset> presets = dao.getByTypeList(0);
        String[] defaults = ThemeDatabase.getContext().getResources()
                .getStringArray(R.array.presets);

        // Reseeds when no list comes back, when the count differs from the resource array, or when
        // the first theme differs (the oldest row: the list comes newest first). Otherwise the
        // stored defaults are kept.
        if (presets == null || defaults.length != presets.size()
                || !defaults[0].equals(presets.get(presets.size() - 1).getTheme())) {
            // All type 0 rows go first, so no stale default survives next to the reinserted ones.
            dao.deleteByType(0);

            for (String preset : defaults) {
                dao.insert(new Preset(preset, null, 0));
            }
        }
    };

    /**
     * Number of theme database threads.
     */
    private static final int NUMBER_OF_THREADS = 4;

    /**
     * Executor service for the threads to access the database.
     */
    static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(
            NUMBER_OF_THREADS);

    /**
     * Callback to perform actions once the database is opened.
     */
    private static final RoomDatabase.Callback sRoomDatabaseCallback =
            new RoomDatabase.Callback() {

        @Override
        public void onOpen(@NonNull SupportSQLiteDatabase db) {
            // onOpen fires on every open, so the defaults check runs each time on a worker thread,
            // not the caller's.
            databaseWriteExecutor.execute(mDefaultsRunnable);
        }
    };

    public static Context getContext() {
        return CONTEXT;
    }

    public static ThemeDatabase getInstance() {
        return INSTANCE;
    }

    public static Runnable getDefaultsRunnable() {
        return mDefaultsRunnable;
    }

    public abstract PresetDao getPresetDao();

    // synchronized so concurrent first calls build only one instance. The application context is
    // kept rather than the caller's.
    public static synchronized ThemeDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            CONTEXT = context.getApplicationContext();

            // Main-thread queries are allowed. A version change without a migration path drops the
            // tables, and user presets are lost with them.
            INSTANCE = Room.databaseBuilder(
                    context.getApplicationContext(),
                    ThemeDatabase.class,
                    DATABASE_NAME)
                    .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                    .addCallback(sRoomDatabaseCallback)
                    .allowMainThreadQueries()
                    .enableMultiInstanceInvalidation()
                    .fallbackToDestructiveMigration()
                    .build();
        }

        return INSTANCE;
    }

    // getDatabase must have run first, or INSTANCE is null here. The next getDatabase recreates
    // the file, and onOpen reseeds the defaults.
    public static void resetDatabase(Context context) throws IOException {
        INSTANCE.getOpenHelper().close();

        context.deleteDatabase(DATABASE_NAME);

        INSTANCE = null;
    }
}
