/*
 * Routes each received broadcast by the eventType fixed at construction, casting target to the
 * type that branch expects: 0 to BroadcastListener, 1 to ThemeManager, 2 to IntentHandler, and any
 * other value to BaseWallpaperEngine. Both fields are final and set once in the constructor, so
 * the pairing of eventType and target must match when the receiver is built, or the cast throws on
 * the first broadcast.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.PowerManager;

import java.util.concurrent.Executor;
import androidx.work.impl.WorkDatabase;

import video.wallpaper.BaseWallpaperEngine;
import intents.IntentHandler;
import listener.BroadcastListener;
import theme.ThemeManager;
import androidx.work.impl.utils.StatusRunnable;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.WorkQuery;
import androidx.work.impl.WorkManagerImpl;

/** One-size-fits-all BroadcastReceiver for receiving Android-specific events. */
public final class SystemEventReceiver extends BroadcastReceiver {
    public SystemEventReceiver(int eventType, Object event_target) {
        super();
        this.eventType = eventType;
        this.target = event_target;
    }
	public final int eventType;
	public final Object target; // The type of the target depends on eventType

	@Override
	public final void onReceive(Context context, Intent intent) {
	    switch (eventType) {
	        case 0: ((BroadcastListener) target).onBroadcast(); break;
	        case 1:                        
            ThemeManager manager = (ThemeManager) target;
            // A null intent or action skips every theme update.
            if(intent != null && intent.getAction() != null) {
                if (PowerManager.ACTION_POWER_SAVE_MODE_CHANGED.equals(intent.getAction())) {
                    // The new mode is stored in manager.powerSaveMode before being passed on.
                    manager.setPowerSaveMode(manager.powerSaveMode = manager.powerManager.isPowerSaveMode());
                } else if (Intent.ACTION_WALLPAPER_CHANGED.equals(intent.getAction())) {
                    manager.applyWallpaper(manager.wallpaperSource.read(), false);
                } 
                else 
                {
                    // Any other action queries WorkManager for work in the RUNNING state on its
                    // serial executor.
                    WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
                    WorkDatabase database = workManager.getWorkDatabase();
                    TaskExecutor executor = workManager.getWorkTaskExecutor();
                    StatusRunnable query = StatusRunnable.forWorkQuerySpec(workManager, WorkQuery.fromStates(androidx.work.WorkInfo.State.RUNNING));
                    Executor serialExecutor = executor.getSerialTaskExecutor();
                    serialExecutor.execute(query);
                    // The loading flag is true if the queued query has not finished by the time
                    // this line runs.
                    manager.setLoading(!query.getFuture().isDone());
                    manager.update(false);
                }
            } break;
            case 2:
            ((IntentHandler) target).handle(intent); break;
             
            // Only battery-change broadcasts are handled here.
            default:
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    BaseWallpaperEngine engine = (BaseWallpaperEngine) target;
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1), scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                    // A missing extra reads as -1 and leaves batteryLevel unchanged, and scale
                    // must be positive to avoid dividing by zero; level 45 with scale 100 gives
                    // 0.45.
                    if(level != -1 && scale > 0) engine.batteryLevel = ((float) level) / scale;
                } 
        }
	}
}
