// Stands in for a library internal: androidx.collection's array map, whose entry count the copies
// read as the field size (the library keeps it in a package-private field). The real ArrayMap does
// the work; size follows every change.
package arraymap;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public class IndexedArrayMap extends ArrayMap<Object, Object> {
    public int size;

    @Override
    public Object put(Object key, Object value) {
        Object old = super.put(key, value);
        size = size();
        return old;
    }

    @Override
    public void putAll(SimpleArrayMap<?, ?> map) {
        super.putAll(map);
        size = size();
    }

    @Override
    public Object removeAt(int index) {
        Object old = super.removeAt(index);
        size = size();
        return old;
    }

    @Override
    public void clear() {
        super.clear();
        size = size();
    }
}
