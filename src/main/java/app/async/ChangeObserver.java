/*
 * Reacts to content changes for one CachedDataSource: a paused source gets its load rescheduled at
 * once, otherwise the source is only marked dirty.
 */
package app.async;

import android.database.ContentObserver;
import android.os.Handler;

public final class ChangeObserver extends ContentObserver {
   public final CachedDataSource owner;

   @Override
   public final boolean deliverSelfNotifications() {
      return true;
   }

   public ChangeObserver(CachedDataSource source) {
      // The no-argument Handler binds to the constructing thread's Looper, so onChange runs on
      // that thread and construction needs a thread with a Looper.
      super(new Handler());
      owner = source;
   }

   @Override
   public final void onChange(boolean selfChange) {
      CachedDataSource request = owner;
      if (request.paused) {
         request.rescheduleLoad();
      } else {
         request.dirty = true;
      }
   }
}
