/*
 * Opens the app's shared ThemeDatabase, waits until the presets bundled in R.array.presets are
 * seeded, then runs the defaults check again and expects every bundled preset to keep its id.
 */
package com.calranix.theme.room;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.calranix.theme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemeDatabaseTest {

    @Test
    public void reopeningKeepsTheBundledPresetsAndTheirIds() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        PresetDao dao = ThemeDatabase.getDatabase(context).getPresetDao();
        int count = context.getResources().getStringArray(R.array.presets).length;
        // Seeding runs in the background, so the count is polled up to 100 times at 50 ms, about 5
        // s, and a further 200 ms pause lets the seeding finish.
        for (int i = 0; i < 100 && dao.getByTypeList(0).size() != count; i++) Thread.sleep(50);
        Thread.sleep(200);
        List<Long> ids = ids(dao.getByTypeList(0));
        assertEquals(count, ids.size());
        // Each open runs the defaults check; unchanged defaults stay as stored.
        ThemeDatabase.getDefaultsRunnable().run();
        // The same ids in the same order show that unchanged defaults were neither deleted nor
        // added again.
        assertEquals(ids, ids(dao.getByTypeList(0)));
    }

    private static List<Long> ids(List<Preset> presets) {
        List<Long> ids = new ArrayList<>();
        for (Preset preset : presets) ids.add(preset.getId());
        return ids;
    }
}
