// Stands in for a library internal: WorkManager's Operation, which the operation role merged into
// app.ui.ResponseCacheStore implements without its getState and getResult.
package event;

public interface Listener {
}
