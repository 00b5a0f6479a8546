/*
 * Constraint rule for work that needs a network. It applies whenever the work's constraints ask
 * for any network type, and it is met only when the active network reports the validated
 * capability.
 */
package constraints;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.annotation.RequiresApi;
import androidx.work.Constraints;
import androidx.work.NetworkType;

import rules.ConstraintRule;

/** Any required network must be there and validated (API 28). */
@RequiresApi(28)
public final class NetworkRequestRule extends ConstraintRule {
    public final ConnectivityManager manager;

    public NetworkRequestRule(ConnectivityManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean requires(Constraints constraints) {
        return constraints.getRequiredNetworkType() != NetworkType.NOT_REQUIRED;
    }

    @Override
    public boolean isMet() {
        // Queries the active network on every call, so the answer reflects connectivity at that
        // moment.
        NetworkCapabilities capabilities =
                manager.getNetworkCapabilities(manager.getActiveNetwork());
        // Null capabilities, as when no network is active, count as not met.
        return capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
}
