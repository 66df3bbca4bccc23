// Stands in for a library internal: WorkManager's NetworkStateTrackerKt (its tag and
// getActiveNetworkState), giving the state as the copies' NetworkState.
@file:JvmName("NetworkStateTracker")

package app.network

import android.net.ConnectivityManager
import androidx.core.net.ConnectivityManagerCompat
import androidx.work.Logger
import q1.NetworkState

@JvmField
val TAG: String = Logger.tagWithPrefix("NetworkStateTracker")

fun getActiveNetworkState(connectivityManager: ConnectivityManager): NetworkState {
    @Suppress("DEPRECATION")
    val info = connectivityManager.activeNetworkInfo
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
    return NetworkState(
        info != null && info.isConnected,
        capabilities != null &&
            capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED),
        ConnectivityManagerCompat.isActiveNetworkMetered(connectivityManager),
        info != null && !info.isRoaming
    )
}
