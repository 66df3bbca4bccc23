package app.network

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.logging.Logger
import app.util.Length

class ConnectivityTracker(context: Context, notifier: Length) : BaseBroadcastTracker(context, notifier) {
    val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun createIntentFilter() = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    override val currentState get() = getActiveNetworkState(connectivityManager)

    override fun onReceive(intent: Intent) {
        // Only connectivity broadcasts update the state; any other action delivered here is
        // ignored.
        if (intent.action != ConnectivityManager.CONNECTIVITY_ACTION) return
        Logger.get().debug(TAG, "Network broadcast received")
        // The state is read again from the manager, not from the intent extras.
        state = getActiveNetworkState(connectivityManager)
    }
}
