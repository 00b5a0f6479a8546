/*
 * Names the threads it creates. Mode 0 gives "ModernAsyncTask #n" with n counting from 1. Other
 * modes give "arch_disk_io_n", counting from 0 in mode 1 and from 1 otherwise.
 */
package app.async;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
   public final int mode;
   /**
    * getAndIncrement is atomic, so concurrent newThread calls still get distinct numbers.
    */
   public final AtomicInteger counter;

   public NamedThreadFactory(int mode) {
      this.mode = mode;
      switch (mode) {
         case 1:
            counter = new AtomicInteger(0);
            break;
         default:
            counter = new AtomicInteger(1);
      }
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      switch (mode) {
         case 0:
            return new Thread(runnable, "ModernAsyncTask #" + counter.getAndIncrement());
         default:
            Thread t = new Thread(runnable);
            t.setName("arch_disk_io_" + counter.getAndIncrement());
            return t;
      }
   }
}
