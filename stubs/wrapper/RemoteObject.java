// Stand-in for Google Mobile Ads: an object passed through a binder call.
package wrapper;

import android.os.IInterface;

public interface RemoteObject extends IInterface {}
