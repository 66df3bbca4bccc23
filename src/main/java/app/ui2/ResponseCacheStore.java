package app.ui2;

import static java.net.HttpURLConnection.HTTP_BAD_METHOD;
import static java.net.HttpURLConnection.HTTP_GONE;
import static java.net.HttpURLConnection.HTTP_MOVED_PERM;
import static java.net.HttpURLConnection.HTTP_MOVED_TEMP;
import static java.net.HttpURLConnection.HTTP_MULT_CHOICE;
import static java.net.HttpURLConnection.HTTP_NOT_AUTHORITATIVE;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_NOT_IMPLEMENTED;
import static java.net.HttpURLConnection.HTTP_NO_CONTENT;
import static java.net.HttpURLConnection.HTTP_OK;
import static java.net.HttpURLConnection.HTTP_REQ_TOO_LONG;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import base.Event;

import requests.ChangeRequestTask;
import message.ResultMessage;

import callback.ErrorTask;

import event.ClickEvent;
import event.Listener;
import event.TouchEvent;

import app.ui.ServiceHelper;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Preconditions;

import app.imagecache.ObjectPool;
import app.imagecache.Poolable;

import http.CacheControl;
import http.HttpRequest;
import http.HttpResponse;

import future.ResultFuture;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import registry.Registration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The two untyped slots mean different things depending on the constructor used. Each method casts
 * them to the types it needs, so calling a method on an instance built for another use throws
 * ClassCastException.
 */
public final class ResponseCacheStore implements Listener, ResourceEncoder {
    public Object primary;
    public Object secondary;
    public Object preferences;
    public SharedPreferences.Editor editor;
    public static ResponseCacheStore instance;

    /**
     * Type 4 gives a map and an object pool (used by releaseLock). Type 6 gives a list and a map
     * (used by the key-list and registration lookups). Type 8 sets only the map. Types 7 and 9
     * leave both slots null. Any other value sets up listener state and registers the default
     * listener.
     */
    public ResponseCacheStore(int type) {
        switch (type) {
            case 4:
                primary = new HashMap();
                secondary = new ObjectPool(0);
                break;
            case 6:
                primary = new ArrayList();
                secondary = new HashMap();
                break;
            case 7:
                break;
            case 8:
                secondary = new HashMap();
                break;
            case 9:
                break;
            default:
                primary = new MutableLiveData();
                secondary = new ResultFuture();
                addListener(Listener.DEFAULT);
                break;

        }
    }


    // Context constructor
    public ResponseCacheStore(Context context) {
        // preferences is the "hasintro" preferences file and editor is its editor.
        this.preferences = context.getSharedPreferences("hasintro", Context.MODE_PRIVATE);

        this.editor = ((SharedPreferences) this.preferences).edit();
    }

    public ResponseCacheStore(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public ResponseCacheStore(ResourceEncoder registry, BitmapPool cacheableInput1) {
        // The slots are filled in the reverse order of the parameters: the registry goes to
        // secondary.
        this.secondary = registry;
        this.primary = cacheableInput1;
    }


    /**
     * The first context builds the instance; later calls ignore their argument.
     */
    public synchronized static ResponseCacheStore getInstance(Context context) {
        if (instance == null) {
            synchronized (ResponseCacheStore.class) {
                instance = new ResponseCacheStore(context);
            }
        }
        return instance;
    }


    public static boolean isCacheable(HttpRequest request, HttpResponse response) {
        // Only some response codes are cacheable; partial content is not.
        switch (response.code) {
            case HTTP_OK:
            case HTTP_NOT_AUTHORITATIVE:
            case HTTP_NO_CONTENT:
            case HTTP_MULT_CHOICE:
            case HTTP_MOVED_PERM:
            case HTTP_NOT_FOUND:
            case HTTP_BAD_METHOD:
            case HTTP_GONE:
            case HTTP_REQ_TOO_LONG:
            case HTTP_NOT_IMPLEMENTED:
            // HttpURLConnection defines no constants for 307 and 308, so they are written as
            // numbers.
            case 308:
                // These codes can be cached unless headers forbid it.
                break;

            case HTTP_MOVED_TEMP:
            case 307:
                // These codes can only be cached with the right response headers.
                if (response.header("Expires") != null
                    || response.cacheControl().maxAgeSeconds != -1
                    || response.cacheControl().isPublic
                    || response.cacheControl().isPrivate) {
                    break;
                }
                // fall-through
            default:
                // All other codes cannot be cached.
                return false;
        }

        // A 'no-store' directive on request or response prevents the response from being cached.
        if (response.cacheControl().noStore) {
            return false;
        }
        CacheControl requestCacheControl = request.cacheControl;
        // The parsed request directives are stored back on the request so later checks skip
        // parsing.
        if (requestCacheControl == null) {
            requestCacheControl = CacheControl.parse(request.headers);
            request.cacheControl = requestCacheControl;
        }
        return !requestCacheControl.noStore;
    }


    /**
     * primary records each key in first-seen order. The returned list is the one stored in the
     * map, so callers' additions are kept.
     */
    public final synchronized List getOrCreateKeyList(String imageKey) {
        // Keep each key once, in the order it was first seen.
        if (!((List) this.primary).contains(imageKey)) {
            ((List) this.primary).add(imageKey);
        }

        List cacheKeyList = (List) ((Map) this.secondary).get(imageKey);
        if (cacheKeyList == null) {
            cacheKeyList = new ArrayList();
            ((Map) this.secondary).put(imageKey, cacheKeyList);
        }

        return cacheKeyList;
    }
    @Override
    public final EncodeStrategy getEncodeStrategy(Options options) {
        return ((ResourceEncoder) this.secondary).getEncodeStrategy(options);
    }

    @Override
    public final boolean encode(Object data, File file, Options options) {
        Resource t = (Resource) data;
        // The drawable's bitmap is wrapped with primary as its recycler before the write is passed
        // on.
        Resource resourceToWrite = new BitmapResource(((BitmapDrawable) t.get()).getBitmap(), (BitmapPool) this.primary);
        return ((ResourceEncoder) this.secondary).encode(resourceToWrite, file, options);
    }


    /**
     * Keys are visited in first-seen order, so results follow that order. Each type appears once.
     */
    public final synchronized ArrayList findRegisteredTypes(Class resourceClass, Class dataClass) {
        ArrayList types = new ArrayList();
        for (String bundle : (List<String>) this.primary) {
            List registrations = (List) ((Map) this.secondary).get(bundle);
            if (registrations != null) {
                for (Registration registration : (List<Registration>) registrations) {
                    // Matches when the registration's first class is a supertype of resourceClass
                    // and its second class is a subtype of dataClass.
                    if (registration.first.isAssignableFrom(resourceClass) && dataClass.isAssignableFrom(registration.second)) {
                        if (!types.contains(registration.second)) {
                            types.add(registration.second);
                        }
                    }
                }
            }
        }
        return types;
    }

    public final void addListener(Event e) {
        ((MutableLiveData) this.primary).postValue(e);
        // A TouchEvent completes the future and a ClickEvent fails it with its target. Other
        // events only reach primary.
        if (e instanceof TouchEvent) {
            ((ResultFuture) this.secondary).complete((TouchEvent) e);
        } else if (e instanceof ClickEvent) {
            ((ResultFuture) this.secondary).fail(((ClickEvent) e).target);
        }
    }
    public final void dispatchResult(ResultMessage message) {
        // Code 0 posts the result to the handler. Any other code posts an error task carrying that
        // code.
        if (message.code == 0) {
            ServiceHelper helper = (ServiceHelper) this.primary;
            ((Handler) this.secondary).post(new ChangeRequestTask(this, helper, message.result, 0));
        } else {
            ServiceHelper helper = (ServiceHelper) this.primary;
            ((Handler) this.secondary).post(new ErrorTask(this, helper, message.code, 4, 0));
        }
    }

    /**
     * Lowers the hold count under this monitor. At zero, the entry leaves the map and returns to
     * the pool.
     */
    public final void releaseLock(String key) {
        Poolable pooledLock;
        synchronized (this) {
            Object lockEntry = ((Map) this.primary).get(key);
            Preconditions.checkNotNull(lockEntry);
            pooledLock = (Poolable) lockEntry;
            // Releasing with no holder throws before any count or map change.
            if (pooledLock.holdCount < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key + ", interestedThreads: " + pooledLock.holdCount);
            }
            pooledLock.holdCount--;
            if (pooledLock.holdCount == 0) {
                Poolable removed = (Poolable) ((Map) this.primary).remove(key);
                // The map entry for the key must be the same lock whose count reached zero.
                if (!removed.equals(pooledLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + pooledLock + ", but actually removed: " + removed + ", safeKey: " + key);
                }
                ((ObjectPool) this.secondary).release(removed);
            }
        }
        // The lock itself is released outside the monitor.
        pooledLock.lock.unlock();
    }
}
