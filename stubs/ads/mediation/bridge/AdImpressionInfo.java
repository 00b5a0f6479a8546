// Stand-in for Google Mobile Ads: information about a recorded impression.
package ads.mediation.bridge;

import android.os.IInterface;

public interface AdImpressionInfo extends IInterface {}
