// Stand-in for Google Mobile Ads: a remote signal generator (none exists here).
package ads.mediation.bridge;

import android.os.IInterface;

public interface SignalGenerator extends IInterface {}
