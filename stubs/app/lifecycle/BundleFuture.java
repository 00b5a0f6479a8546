// Stand-in for Google Mobile Ads: a state bundle another thread fills in.
package app.lifecycle;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BundleFuture {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile Bundle bundle;

    public void set(Bundle bundle) {
        this.bundle = bundle;
        done.countDown();
    }

    /** The bundle, or null when it was not set within the time. */
    public Bundle await(long millis) {
        try {
            return done.await(millis, TimeUnit.MILLISECONDS) ? bundle : null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
