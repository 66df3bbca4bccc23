// Stands in for a library internal: WorkManager's NetworkStateTrackerKt (its tag and
// getActiveNetworkState, neither of them public there), giving the state as WorkManager's
// NetworkState.
@file:JvmName("NetworkStateTracker")

package app.network

import android.net.ConnectivityManager
import androidx.core.net.ConnectivityManagerCompat
import androidx.work.Logger
import androidx.work.impl.constraints.NetworkState

@JvmField
val TAG: String = Logger.tagWithPrefix("NetworkStateTracker")

fun getActiveNetworkState(connectivityManager: ConnectivityManager): NetworkState {
    @Suppress("DEPRECATION")
    val info = connectivityManager.activeNetworkInfo
    // WorkManager reports the network as not validated below API 23 and when this lookup throws
    // SecurityException. This stub makes neither check.
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
    return NetworkState(
        info != null && info.isConnected,
        capabilities != null &&
            capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED),
        ConnectivityManagerCompat.isActiveNetworkMetered(connectivityManager),
        info != null && !info.isRoaming
    )
}
