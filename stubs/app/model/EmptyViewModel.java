// Stands in for a library internal: the no-argument ViewModel that a library's ViewModel factory
// (ObjectFactory's library role) builds. It holds nothing.
package app.model;

import androidx.lifecycle.ViewModel;

public final class EmptyViewModel extends ViewModel {
}
