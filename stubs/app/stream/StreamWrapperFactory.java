// Stands in for a library internal: Glide's DataRewinder.Factory, whose build the copies call
// buildLoadData. It hands on to the real factory interface.
package app.stream;

import com.bumptech.glide.load.data.DataRewinder;

public interface StreamWrapperFactory extends DataRewinder.Factory<Object> {
    DataRewinder buildLoadData(Object data);

    @Override
    default DataRewinder<Object> build(Object data) {
        return buildLoadData(data);
    }
}
