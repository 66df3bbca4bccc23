/*
 * Holds an item list, a DataSourceProvider, a Glide ArrayPool and a ContentResolver in final
 * fields set once by the constructor. Its static block creates a ConstantsHolder when the class
 * first initializes.
 */
package app.data;

import android.content.ContentResolver;

import java.util.ArrayList;
import java.util.List;

import constants.ConstantsHolder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class ResolverHolder
{
    public final DataSourceProvider dataSource;
    public final ArrayPool arrayPool;
    public final ContentResolver resolver;
    public final List items;

    static
    {
        new ConstantsHolder();
    }

    public ResolverHolder(ArrayList items, DataSourceProvider dataSource, ArrayPool arrayPool, ContentResolver resolver)
    {
        this.dataSource = dataSource;
        this.arrayPool = arrayPool;
        this.resolver = resolver;
        this.items = items;
    }
}
