// Stand-in for Google Mobile Ads: a signal request.
package ads.mediation.bridge;

import android.os.IInterface;

public interface SignalRequest extends IInterface {}
