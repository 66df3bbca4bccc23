/*
 * Glide factory that makes rewinders for InputStream data, wrapping each stream together with the
 * shared byte-array pool in a ServiceHelper.
 */
package app.stream;

import java.io.InputStream;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import app.ui.ServiceHelper;

public final class InputStreamLoader implements DataRewinder.Factory {
    public final ArrayPool pool;

    public InputStreamLoader(ArrayPool arrayPool) {
        this.pool = arrayPool;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final DataRewinder build(Object obj) {
        InputStream inputStream = (InputStream) obj;
        return new ServiceHelper(inputStream, this.pool);
    }
}
