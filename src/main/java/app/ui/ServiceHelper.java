/*
 * Wraps one helper object in target and uses type to record what that object is. This lets the
 * same class act as a menu callback, an insets listener, a rewindable stream, a digest factory, a
 * ContentInfo wrapper and a typeface builder. Each interface method casts target to the object it
 * needs, so an instance only supports the calls that match how it was constructed; any other call
 * fails with ClassCastException. The font methods pick the closest match to a requested style,
 * copy the font to a temporary file to load it, and record families in a map keyed by native
 * handle.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.BaseMenuPresenter;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.os.HandlerCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.ObjectsCompat;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.pool.FactoryPools;

import app.imagecache.KeyDigest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.casper.api.ObjectFactory;

public class ServiceHelper implements MenuPresenter.Callback, OnApplyWindowInsetsListener, DataRewinder, FactoryPools.Factory {

    /**
     * Set by every constructor; create ignores it, and toString treats only 12 differently.
     */
    public final int type;

    /**
     * Holds whatever the constructor built or received; it is public and mutable, so callers can
     * replace it after construction.
     */
    public Object target;

    // The type selects which helper object is created
    public ServiceHelper(int type) throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        this.type = type;
        // Type 10 gets a ConcurrentHashMap, 13 a WindowInsetsCompat builder, 23 an asynchronous
        // main-thread Handler, and every other value an ArrayDeque.
        if (type != 10) {
            if (type != 13) {
                if (type != 23) {
                    this.target = new ArrayDeque<>();
                    return;
                }
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // From API 28 the platform creates async handlers directly; below that, the hidden
                // Handler(Looper, Callback, boolean) constructor is called reflectively with async
                // set to true.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerCompat.createAsync(mainLooper);
                } else {
                    try {
                        handler = (Handler) Handler.class
                                .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException exception) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", exception);
                        // If that constructor cannot be reached, a normal synchronous handler on
                        // the main looper is used instead.
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException exception) {
                        // An exception thrown inside the constructor is unwrapped: runtime
                        // exceptions and errors are rethrown as they are, and checked causes are
                        // wrapped in RuntimeException.
                        Throwable cause = exception.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                this.target = handler;
                return;
            }
            // The builder itself picks the implementation for 30 and above, exactly 29, and older.
            this.target = new WindowInsetsCompat.Builder();
            return;
        }
        this.target = new ConcurrentHashMap<>();
    }

    public ServiceHelper(TextView textView) {
        this.type = 18;
        // Null is rejected up front with an explicit message instead of failing later inside
        // EmojiTextViewHelper.
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.target = new EmojiTextViewHelper(textView);
    }

    /**
     * Target must be a CoordinatorLayout. Nothing changes when the insets equal the layout's last
     * ones; otherwise a layout pass is requested.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
        if (!ObjectsCompat.equals(coordinatorLayout.getLastWindowInsets(), insets)) {
            // Drawing stays enabled when there is a top system-window inset or a background;
            // otherwise setWillNotDraw(true) lets the view skip onDraw.
            boolean hasInset = insets.getSystemWindowInsetTop() > 0;
            coordinatorLayout.setWillNotDraw(!(hasInset || coordinatorLayout.getBackground() != null));
            if (!insets.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                int position = 0;
                while (true) {
                    if (position >= childCount) {
                        break;
                    }
                    View childAt = coordinatorLayout.getChildAt(position);
                    if (ViewCompat.getFitsSystemWindows(childAt) && ((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).getBehavior() != null && insets.isConsumed()) {
                        break;
                    }
                    position++;
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menu) {
        // A root menu (the presenter's own) is not passed to the callback and reports false.
        if (menu == menu.getRootMenu()) {
            return false;
        }
        // A submenu without an item makes requireNonNull throw NullPointerException before the
        // callback is reached.
        Objects.requireNonNull(((SubMenuBuilder) menu).getItem());
        // Target must be a BaseMenuPresenter; the event is forwarded to its callback, and false is
        // returned when none is set.
        MenuPresenter.Callback callback = ((BaseMenuPresenter) target).getCallback();
        if (callback != null) {
            return callback.onOpenSubMenu(menu);
        }
        return false;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Closing a submenu closes its root menu with closeAllMenus set to false; the presenter's
        // callback is then told which submenu closed.
        if (menu instanceof SubMenuBuilder) {
            menu.getRootMenu().close(false);
        }
        MenuPresenter.Callback callback = ((BaseMenuPresenter) target).getCallback();
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    public final void logProfileIsCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Like rewindAndGet, this works only on the instance built from an InputStream.
     */
    @Override
    public final void cleanup() {
        ((RecyclableBufferedInputStream) target).release();
    }

    /**
     * Every type gets a new SHA-256 digest wrapper on each call.
     */
    @Override
    public final Object create() {
        switch (this.type) {
            default:
                try {
                    return new KeyDigest(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException exception) {
                    throw new RuntimeException(exception);
                }
        }
    }

    @Override
    public final Object rewindAndGet() throws IOException {
        // Target must be the stream built by the InputStream constructor; reset returns to the
        // mark set there and throws IOException once more bytes than the mark limit have been
        // read.
        RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) target;
        stream.reset();
        return stream;
    }

    /**
     * These accessors cast target to ContentInfo, a platform class from API 31, so they suit only
     * the instance built from a ContentInfo.
     */
    public final ContentInfo getContentInfo() {
        return (ContentInfo) target;
    }

    public final ClipData getClip() {
        return ((ContentInfo) target).getClip();
    }

    public final int getFlags() {
        return ((ContentInfo) target).getFlags();
    }

    public final int getSource() {
        return ((ContentInfo) target).getSource();
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 12:
                // Only type 12, the ContentInfo wrapper, describes its content; other types use
                // Object's default text.
                return "ContentInfoCompat{" + target + "}";
            default:
                return super.toString();
        }
    }

    public ServiceHelper(Object owner) {
        // Type 9 stores the given owner unchanged.
        this.type = 9;
        this.target = owner;
    }

    public ServiceHelper(InputStream inputStream, ArrayPool arrayPool) {
        this.type = 25;
        RecyclableBufferedInputStream stream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        this.target = stream;
        // Marks the start so rewindAndGet can go back, provided no more than 5,242,880 bytes (5
        // MiB) have been read since.
        stream.mark(5242880);
    }

    public ServiceHelper(ContentInfo contentInfo) {
        this.type = 12;
        // A null argument throws NullPointerException before it is stored.
        Objects.requireNonNull(contentInfo);
        this.target = contentInfo;
    }

    /**
     * Returns null when the family has no entries. The type-1 extractor makes the match read
     * FontFileResourceEntry fields.
     */
    public Typeface createFromFontFamily(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry family, Resources resources, int style) {
        long nativeInstance;
        ObjectFactory extractor = new ObjectFactory(1);
        FontResourcesParserCompat.FontFileResourceEntry bestEntry = (FontResourcesParserCompat.FontFileResourceEntry) findBestFontMatch(family.getEntries(), style, extractor);
        if (bestEntry == null) {
            return null;
        }
        int resourceId = bestEntry.getResourceId();
        String fileName = bestEntry.getFileName();
        Typeface typeface = createFromResources(context, resources, resourceId, fileName, style);
        if (typeface != null) {
            try {
                // The typeface's native handle is read reflectively from the hidden
                // native_instance field; if the field is missing or inaccessible, the handle
                // counts as 0.
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException exception) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", exception);
                nativeInstance = 0L;
            }
        } else {
            nativeInstance = 0L;
        }
        // Only a non-zero handle is recorded, mapped to the family it came from; target must be
        // the map created for type 10.
        if (nativeInstance != 0L) {
            ((ConcurrentHashMap) target).put(Long.valueOf(nativeInstance), family);
        }
        return typeface;
    }

    public Typeface createFromFontFiles(Context context, FontsContractCompat.FontInfo[] fonts, int style) {
        Typeface typeface;
        // An empty array yields null before any match is tried.
        if (fonts.length < 1) {
            return null;
        }
        FontsContractCompat.FontInfo bestFont = findBestFont(style, fonts);
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(bestFont.getUri());
            typeface = createFromInputStream(context, inputStream);
        } catch (IOException unused) {
            typeface = null;
        } catch (Throwable throwable) {
            TypefaceCompatUtil.closeQuietly(inputStream);
            throw throwable;
        }
        // On both normal paths the stream is closed here.
        TypefaceCompatUtil.closeQuietly(inputStream);
        return typeface;
    }

    public Typeface createFromInputStream(Context context, InputStream inputStream) {
        // The typeface is loaded from a file path, so the data is first copied into a temporary
        // file; if none can be made, the result is null.
        File file = TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (TypefaceCompatUtil.copyToFile(file, inputStream)) {
                return Typeface.createFromFile(file.getPath());
            }
            return null;
        } catch (RuntimeException unused) {
            return null;
        } finally {
            // The temporary file is deleted on every path, including after a successful load.
            file.delete();
        }
    }

    public Typeface createFromResources(Context context, Resources resources, int resourceId, String fileName, int style) {
        File file = TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (TypefaceCompatUtil.copyToFile(file, resources, resourceId)) {
                return Typeface.createFromFile(file.getPath());
            }
            return null;
        } catch (RuntimeException unused) {
            return null;
        } finally {
            file.delete();
        }
    }

    public FontsContractCompat.FontInfo findBestFont(int style, FontsContractCompat.FontInfo[] fonts) {
        // Extractor type 0 makes the match read FontInfo fields.
        return (FontsContractCompat.FontInfo) findBestFontMatch(fonts, style, new ObjectFactory(0));
    }

    // Scores each font by weight distance (doubled) plus an italic mismatch; the lowest score wins
    public static Object findBestFontMatch(Object[] fonts, int style, ObjectFactory extractor) {
        // Bit 0 of style asks for bold (700, otherwise 400), and bit 1 asks for italic.
        int desiredWeight = (style & 1) == 0 ? 400 : 700;
        boolean desiredItalic = (style & 2) != 0;
        Object bestFont = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object font : fonts) {
            // Extractor type 0 reads FontInfo fields, any other value reads FontFileResourceEntry fields; passing the
            // other element type throws ClassCastException.
            int kind = extractor.getType();
            int weight;
            switch (kind) {
                case 0:
                    weight = ((FontsContractCompat.FontInfo) font).getWeight();
                    break;
                default:
                    weight = ((FontResourcesParserCompat.FontFileResourceEntry) font).getWeight();
                    break;
            }
            // For example, style 3 asks for weight 700 and italic: a 600 upright font scores 200 +
            // 1 = 201, and a 700 italic font scores 0. The strict comparison keeps the first of
            // several fonts with equal scores.
            int weightScore = Math.abs(weight - desiredWeight) * 2;
            boolean italic;
            switch (kind) {
                case 0:
                    italic = ((FontsContractCompat.FontInfo) font).isItalic();
                    break;
                default:
                    italic = ((FontResourcesParserCompat.FontFileResourceEntry) font).isItalic();
                    break;
            }
            int score = weightScore + (italic == desiredItalic ? 0 : 1);
            if (bestFont == null || bestScore > score) {
                bestFont = font;
                bestScore = score;
            }
        }
        // Null only when fonts is empty.
        return bestFont;
    }

    public void e(int viewId) {
    }

    public void q(int viewId) {
    }

    public ServiceHelper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.type = 14;
        // Type 14 wraps the content URI, its description and the optional link URI in an
        // InputContentInfoCompat.
        this.target = new InputContentInfoCompat(contentUri, description, linkUri);
    }

    public ServiceHelper(Object target, int type) {
        // Stores target unchanged under any caller-chosen type, bypassing the per-type setup
        // above.
        this.type = type;
        this.target = target;
    }
}
