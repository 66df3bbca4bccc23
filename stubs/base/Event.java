// Stand-in for a library internal: WorkManager's Operation.State, the state posted by the
// operation role merged into app.ui.ResponseCacheStore.
package base;

public abstract class Event {
}
