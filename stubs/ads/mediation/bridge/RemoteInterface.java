// Stand-in for Google Mobile Ads: a remote creator of signal generators.
package ads.mediation.bridge;

import android.os.IInterface;

public interface RemoteInterface extends IInterface {}
