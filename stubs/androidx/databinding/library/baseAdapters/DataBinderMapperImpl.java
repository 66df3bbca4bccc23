// Stands in for a library internal: the data-binding base adapters' generated mapper, which maps
// no layouts.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
