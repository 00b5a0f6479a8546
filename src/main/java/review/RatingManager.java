/*
 * Keeps a launch count, a first-launch time and a prompted flag per schedule in a private
 * preferences file, and decides from them whether a prompt is due. Callers set prefix to choose
 * the schedule, call load once per launch, then ask isRatingDue; setKeyPrompted stops or resumes
 * that schedule's prompt. The one shared instance means prefix applies to every caller until it is
 * changed.
 */
package review;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts app launches and decides when a prompt is due. The prefix selects the schedule: null for
 * the rating prompt, "adr_app_key_" for the app key prompt.
 */
public final class RatingManager {

    private static final int LAUNCHES = 10;
    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    private static final long DAYS = 7L * 24 * 60 * 60 * 1000;
    private static RatingManager instance;

    public final SharedPreferences preferences;
    public String prefix;
    private int launches;
    private long firstLaunch;
    private boolean prompted;

    private RatingManager(Context context) {
        // Takes the application context, so the long-lived singleton never holds on to an
        // activity.
        preferences = context.getApplicationContext()
                .getSharedPreferences("dynamic_rating", Context.MODE_PRIVATE);
    }

    public static synchronized RatingManager getInstance(Context context) {
        if (instance == null) {
            instance = new RatingManager(context);
        }
        return instance;
    }

    private String key(String name) {
        // With prefix null, "launches" becomes "adr_launches"; with "adr_app_key_" it becomes
        // "adr_app_key_launches", so the two schedules never share a key.
        return (prefix != null ? prefix : "adr_") + name;
    }

    /** Counts one more launch of the current schedule and reads its state. */
    public void load() {
        long now = System.currentTimeMillis();
        launches = preferences.getInt(key("launches"), 0) + 1;
        // On the first load there is no stored time, so now is saved and the seven-day wait starts
        // from this launch.
        firstLaunch = preferences.getLong(key("first_launch"), now);
        prompted = preferences.getBoolean(key("prompted"), false);
        preferences.edit().putInt(key("launches"), launches)
                .putLong(key("first_launch"), firstLaunch).apply();
    }

    public boolean isRatingDue() {
        // Example: the tenth launch eight days after the first, never prompted, is due; the same
        // launch after six days is not.
        return !prompted && launches >= LAUNCHES
                && System.currentTimeMillis() - firstLaunch >= DAYS;
    }

    /** Marks the prompt of the current schedule as shown, so it is not due again. */
    public void setKeyPrompted(boolean keyPrompted) {
        prompted = keyPrompted;
        preferences.edit().putBoolean(key("prompted"), keyPrompted).apply();
    }
}
