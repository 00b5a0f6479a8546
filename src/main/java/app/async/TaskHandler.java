/*
 * Handles main-thread messages in a role chosen by kind. Kind 0 takes load results posted by
 * LoaderTask.postResult and decides whether to deliver the cursor to its CachedDataSource, close
 * it, or restart loading. Kind 3 carries out broadcast and tile-refresh requests selected by
 * msg.what. Every other kind falls back to the base Handler.
 */
package app.async;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import app.adapter.DispatchAdapter;
import files.ThemeFileUtils;
import app.tile.TileUtils;
import com.google.android.gms.internal.play_billing.v1_2;
import com.calranix.android.dynamic.support.model.DynamicAppTheme;
import com.calranix.theme.service.AutoTileService;
import com.calranix.theme.service.NightTileService;

import java.util.concurrent.CountDownLatch;

public class TaskHandler extends Handler {
   /**
    * Fixed at construction. It picks the branch in handleMessage: 0 for load results, 3 for
    * dispatch requests.
    */
   public final int kind;

   public TaskHandler(Looper looper, int kind, boolean flag) {
      super(looper);
      this.kind = kind;
   }

   /**
    * With a Callback, the base Handler offers each message to the callback first, and
    * handleMessage runs only if the callback returns false.
    */
   public TaskHandler(Looper looper, Callback callback, int kind) {
      super(looper, callback);
      this.kind = kind;
   }

   public TaskHandler(Looper looper, int kind) {
      super(looper);
      this.kind = kind;
      switch (kind) {
         case 4:
            Looper.getMainLooper();
            break;
         default:
            Looper.getMainLooper();
      }
   }

   @Override
   public void handleMessage(Message msg) {
      switch (kind) {
         case 0:
            // The cast runs before the what check, so every kind-0 message must carry a
            // ResultMessage.
            ResultMessage result = (ResultMessage)msg.obj;
            int what = msg.what;
            if (what != 1) {
               if (what == 2) {
                  LoaderTask task = result.task;
               }
            } else {
               LoaderTask task = result.task;
               // The first carried value is treated as a Cursor, possibly null, in both branches
               // below.
               Object value = result.values[0];
               // A cancelled task never delivers. Its cursor is closed, and if the source still
               // tracks it as currentTask, the source starts a fresh load.
               if (task.cancelled.get()) {
                  CountDownLatch latch = task.latch;

                  try {
                     CachedDataSource request = task.request;
                     Cursor cursor = (Cursor)value;
                     if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                     }

                     // Only the task the source still tracks triggers a restart. A stale cancelled
                     // task just closes its cursor.
                     if (request.currentTask == task) {
                        // A change that arrives mid-load is handled as ChangeObserver handles it:
                        // reschedule when paused, otherwise mark dirty.
                        if (request.loading) {
                           if (request.paused) {
                              request.rescheduleLoad();
                           } else {
                              request.dirty = true;
                           }
                        }

                        SystemClock.uptimeMillis();
                        // currentTask is cleared before startLoading, so the restart does not find
                        // this finished task still recorded.
                        request.currentTask = null;
                        request.startLoading();
                     }
                  } finally {
                     // The countDown is in finally, so anything waiting on the latch is released
                     // even if closing or restarting throws.
                     latch.countDown();
                  }
               } else {
                  try {
                     CachedDataSource request = task.request;
                     // A result is delivered only from the source's pendingTask. For example, if
                     // task A finishes after pendingTask became B, A's cursor is closed and never
                     // delivered.
                     if (request.pendingTask != task) {
                        Cursor cursor = (Cursor)value;
                        if (cursor != null && !cursor.isClosed()) {
                           cursor.close();
                        }

                        if (request.currentTask == task) {
                           if (request.loading) {
                              if (request.paused) {
                                 request.rescheduleLoad();
                              } else {
                                 request.dirty = true;
                              }
                           }

                           SystemClock.uptimeMillis();
                           request.currentTask = null;
                           request.startLoading();
                        }
                     } else if (request.stopped) {
                        Cursor cursor = (Cursor)value;
                        if (cursor != null && !cursor.isClosed()) {
                           cursor.close();
                        }
                     } else {
                        // loading and pendingTask are cleared before deliverResult, so the source
                        // is in its idle state when the receiver sees the cursor.
                        request.loading = false;
                        SystemClock.uptimeMillis();
                        request.pendingTask = null;
                        request.deliverResult((Cursor)value);
                     }
                  } finally {
                     task.latch.countDown();
                  }
               }

               // Only what 1 reaches this point, so state becomes 3 after either branch's latch
               // has been counted down.
               task.state = 3;
            }
            return;
         case 3:
            // The base Handler's handleMessage does nothing, so the requests below do all the
            // work.
            super.handleMessage(msg);
            switch (msg.what) {
               // Rebroadcasts the Intent stored under "data_intent" using the context held by
               // DispatchAdapter. Nothing is sent without a bundle or an intent.
               case 33:
                  if (msg.getData() != null) {
                     Intent intent = (Intent)msg.getData().getParcelable("data_intent");
                     if (intent != null) {
                        Context context = (Context)DispatchAdapter.getInstance().mAdapter;
                        context.sendBroadcast(intent);
                     }
                  }
                  break;
               case 34:
                  if (msg.getData() != null) {
                     String key = msg.getData().getString("data_string_key");
                     String value = msg.getData().getString("data_string_value");
                     DynamicAppTheme theme = msg.getData().getParcelable("data_theme");
                     boolean state = msg.getData().getBoolean("data_boolean_state");
                     Context context = (Context)DispatchAdapter.getInstance().mAdapter;
                     // The theme is encoded once, outside the loop, and the same string goes to
                     // every receiver.
                     String data = ThemeFileUtils.encode(theme);
                     // Without a context no receivers are queried and nothing is sent.
                     if (context != null) {
                        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(
                              new Intent("com.example.theme.intent.action.DYNAMIC_THEME"), 128)) {
                           // Skip this app's own receivers unless they should be notified too
                           if (!state && context.getPackageName().equals(info.activityInfo.packageName)) {
                              continue;
                           }

                           // Each matching receiver gets its own intent. The package and component
                           // are set so the broadcast reaches exactly that receiver.
                           Intent intent = new Intent("com.example.theme.intent.action.DYNAMIC_THEME");
                           intent.putExtra("adt_extra_theme", key);
                           intent.putExtra("adt_extra_value", value);
                           intent.putExtra("adt_extra_data", data);
                           intent.setPackage(info.activityInfo.packageName);
                           ActivityInfo activityInfo = info.activityInfo;
                           intent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
                           // FLAG_INCLUDE_STOPPED_PACKAGES lets apps never launched still
                           // receive it; only receivers holding the named permission get it.
                           context.sendBroadcast(intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES), "com.example.theme.permission.DYNAMIC_THEME");
                        }
                     }
                  }
                  break;
               // Asks both the automatic and the night tile services to refresh, but only when the
               // preceding check returns true.
               case 65:
                  if (v1_2.E(false)) {
                     Context context = (Context)DispatchAdapter.getInstance().mAdapter;
                     TileUtils.requestTileUpdate(context, AutoTileService.class);
                     context = (Context)DispatchAdapter.getInstance().mAdapter;
                     TileUtils.requestTileUpdate(context, NightTileService.class);
                  }
                  break;
               case 81:
                  // From API 31 the platform restricts CLOSE_SYSTEM_DIALOGS for ordinary apps, so
                  // it is sent only on older releases.
                  if (Build.VERSION.SDK_INT < 31) {
                     Intent intent = new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS");
                     Context context = (Context)DispatchAdapter.getInstance().mAdapter;
                     context.sendBroadcast(intent);
                  }
            }
            break;
         // Kinds other than 0 and 3 get only the base Handler's handling.
         default:
            super.handleMessage(msg);
      }
   }
}
