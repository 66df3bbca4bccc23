// Stands in for a library internal: WorkManager's BroadcastReceiverConstraintTracker. While
// tracked, a receiver registered for the subclass's filter hands each broadcast to onReceive;
// currentState is the state read from the system when tracking starts.
package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.work.impl.utils.taskexecutor.TaskExecutor

abstract class BaseBroadcastTracker(context: Context, taskExecutor: TaskExecutor) :
    ConstraintTracker(context, taskExecutor) {
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            this@BaseBroadcastTracker.onReceive(intent)
        }
    }

    abstract fun createIntentFilter(): IntentFilter

    open val currentState: Any? get() = null

    abstract fun onReceive(intent: Intent)

    override fun readSystemState(): Any? = currentState

    override fun startTracking() {
        appContext.registerReceiver(broadcastReceiver, createIntentFilter())
    }

    override fun stopTracking() {
        appContext.unregisterReceiver(broadcastReceiver)
    }
}
