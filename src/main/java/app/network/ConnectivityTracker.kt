/*
 * Reports network connectivity by reading the active network from ConnectivityManager, both when
 * asked and whenever a connectivity-change broadcast arrives.
 */
package app.network

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.work.Logger
import androidx.work.impl.utils.taskexecutor.TaskExecutor

class ConnectivityTracker(context: Context, taskExecutor: TaskExecutor) : BaseBroadcastTracker(context, taskExecutor) {
    val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun createIntentFilter() = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    override val currentState get() = getActiveNetworkState(connectivityManager)

    override fun onReceive(intent: Intent) {
        // Intents with other actions are ignored, so state changes only on connectivity
        // broadcasts.
        if (intent.action != ConnectivityManager.CONNECTIVITY_ACTION) return
        Logger.get().debug(TAG, "Network broadcast received")
        // Stores a fresh reading rather than deriving one from the intent's extras.
        state = getActiveNetworkState(connectivityManager)
    }
}
