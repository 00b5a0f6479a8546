/*
 * Binder-capable marker type for objects passed across the ad bridge.
 */
package ads.mediation.bridge;

import android.os.IInterface;

public interface ObjectWrapper extends IInterface {}
