package app.stream;

import java.io.InputStream;

import app.pool.BufferPool;
import app.ui.ServiceHelper;

/**
 * Supplies InputStream sources wrapped as ServiceHelper instances, which all share the pool given
 * at construction.
 */
public final class InputStreamLoader implements StreamWrapperFactory {
    public final BufferPool pool;

    public InputStreamLoader(BufferPool arrayPool) {
        this.pool = arrayPool;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final StreamWrapper buildLoadData(Object obj) {
        InputStream inputStream = (InputStream) obj;
        return new ServiceHelper(inputStream, this.pool);
    }
}
