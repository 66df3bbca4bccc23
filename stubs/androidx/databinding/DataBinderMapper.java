// Stands in for a library internal: the data-binding runtime's DataBinderMapper (the runtime is
// not on this class path), of which the app's generated mapper names its dependencies.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

/**
 * The library class also declares abstract getDataBinder, getLayoutId and convertBrIdToString.
 * This stub has none of them, so its subclasses need not implement them.
 */
public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
