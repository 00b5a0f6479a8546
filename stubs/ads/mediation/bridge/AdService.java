// Stand-in for Google Mobile Ads: a remote ads service.
package ads.mediation.bridge;

import android.os.IInterface;

public interface AdService extends IInterface {}
