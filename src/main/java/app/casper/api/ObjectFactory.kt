/*
 * Serves as one multi-purpose factory whose constructor integer picks the behaviour of encode and
 * the no-argument create. encode writes either a raw ByteBuffer or a GIF drawable's source bytes
 * to a file and reports an IOException as false. ViewModel requests always yield an
 * EmptyViewModel, and get builds a pool. The companion holds a lazily created shared instance with
 * type 0 and rebuilds a SavedStateHandle from a restored bundle or a cached one.
 */
package app.casper.api

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import app.collection.ArrayMap
import androidx.core.util.Supplier
import app.drawable.GifDrawable
import app.encoder.Creator
import imageload.StrategyFileEncoder
import imageload.Options
import app.gif.GifState
import com.bumptech.glide.util.ByteBufferUtil
import app.model.EmptyViewModel
import app.imagecache.ObjectPool
import com.bumptech.glide.load.engine.Resource
import androidx.lifecycle.viewmodel.CreationExtras
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import javax.inject.Provider

// The type value selects which of the implementations below is used.
@Suppress("UNCHECKED_CAST", "KotlinConstantConditions")
class ObjectFactory(val type: Int) :
    StrategyFileEncoder, ViewModelProvider.Factory,
    Creator,
    MenuPresenter.Callback, Provider<Any>, Supplier<Any> {

    /**
     * Returns the same strategy constant whatever options are passed.
     */
    override fun getEncodeStrategy(options: Options) = 1

    /**
     * Type 5 treats data as a ByteBuffer and every other type as a Resource wrapping a
     * GifDrawable, so data of the wrong kind throws ClassCastException before any write.
     */
    override fun encode(data: Any, file: File, options: Options) = when (type) {
        5 -> {
            val buffer = data as ByteBuffer
            try {
                ByteBufferUtil.toFile(buffer, file)
                true
            } catch (err: IOException) {
                // A write failure is not rethrown: it is logged only when debug logging is on for
                // the tag, and the caller sees false.
                if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                    Log.d("ByteBufferEncoder", "Failed to write data", err)
                }
                false
            }
        }

        else -> {
            // The frame decoder must be a GifState, whose data holds the GIF's encoded bytes.
            val gifDrawable = (data as Resource<*>).get() as GifDrawable
            try {
                // asReadOnlyBuffer gives a separate position and limit, so writing does not move
                // the position of the shared data buffer.
                ByteBufferUtil.toFile(
                    (gifDrawable.state.frameLoader.frameDecoder as GifState).data.asReadOnlyBuffer(),
                    file
                )
                true
            } catch (err: IOException) {
                if (Log.isLoggable("GifEncoder", Log.WARN)) {
                    Log.w(
                        "GifEncoder",
                        "Failed to encode GIF drawable data", err
                    )
                }
                false
            }
        }
    }

    /**
     * Both branches delegate to the one-argument create, so extras are ignored.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = when (type) {
        0 -> create(modelClass)
        else -> create(modelClass)
    }

    /**
     * The cast is unchecked, so a request for an unrelated ViewModel class is not rejected here.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (type) {
        else -> EmptyViewModel()
    } as T

    /**
     * Each call returns a new empty container; for example type 3 gives an ArrayMap, and 8 or any
     * negative type falls through to ConcurrentSkipListMap.
     */
    override fun create(): Any = when (type) {
        0 -> ConcurrentHashMap<Any, Any>()

        // Sorted containers such as this one and the TreeSet need mutually comparable keys, or
        // insertion throws.
        1 -> TreeMap<Any, Any>()

        2 -> LinkedHashMap<Any, Any>()

        3 -> ArrayMap<Any, Any>()

        4 -> TreeSet<Any>()

        5 -> LinkedHashSet<Any>()

        6 -> ArrayDeque<Any>()

        7 -> ArrayList<Any>()

        else -> ConcurrentSkipListMap<Any, Any>()
    }

    /**
     * Each call builds a new ObjectPool.
     */
    override fun get() = ObjectPool(1)

    /**
     * Returning false reports that the submenu opening was not handled here.
     */
    override fun onOpenSubMenu(subMenu: MenuBuilder) = false

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {}

    /**
     * The app's API client, built on the application context.
     */
    fun getApiClient(context: Context): CasperApiClient = CasperApiClient(context)

    companion object {
        // As a public static field, Java code can read or replace the instance without calling
        // getInstance.
        @JvmField
        var instance: ObjectFactory? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ObjectFactory {
            // The first call creates an ObjectFactory with type 0, and later calls return that
            // same object unless the field was reassigned.
            if (instance == null) {
                synchronized(ObjectFactory::class.java) {
                    instance = ObjectFactory(0)
                }
            }
            return instance!!
        }

        // A saved bundle wins over the cached one, and with neither the handle starts empty.
        fun restoreState(bundle: Bundle?, cached: Bundle?): SavedStateHandle =
            if (bundle == null) if (cached == null) SavedStateHandle() else SavedStateHandle(
                buildMap {
                    for (key in cached.keySet()) {
                        put(key, cached[key])
                    }
                }
            )
            else {
                // Keys and values are parallel lists, so index i of one pairs with index i of the
                // other.
                val keys: ArrayList<*>? = bundle.getParcelableArrayList<Parcelable>("keys")
                val values: ArrayList<*>? = bundle.getParcelableArrayList<Parcelable>("values")
                // A missing list or unequal sizes, such as 3 keys with 2 values, throws
                // IllegalStateException.
                check(keys != null && values != null && keys.size == values.size) { "Invalid bundle passed as restored state" }
                SavedStateHandle(
                    buildMap {
                        var i = 0
                        val n = keys.size
                        while (i < n) {
                            // Each key must be a String, and a repeated key keeps its later value.
                            put(keys[i] as String, values[i])
                            i++
                        }
                    }
                )
            }
    }
}
