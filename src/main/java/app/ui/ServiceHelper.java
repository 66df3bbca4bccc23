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
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.f1_2;
import androidx.appcompat.widget.o2_2;
import androidx.appcompat.widget.z3_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.profileinstaller.ProfileInstallReceiver;

import h0.e2_2;
import h0.g2_2;
import h0.h0_2;
import h0.v1_2;
import h0.w1_2;
import h0.x1_2;
import h0.y0_2;

import i.i0_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import app.casper.api.ObjectFactory;

/**
 * One class serving many roles: type decides what target holds, and each interface method casts
 * target to the class its role expects. A method called on an instance of another type throws
 * ClassCastException.
 */
public class ServiceHelper implements o2_2, i.b0_2, i.m_2, f1_2, h0.y_2, h0.g_2, w0.d_2, n2.g_2, h3.a_2 {

    public final int type;

    public Object target;

    // The type selects which helper object is created
    public ServiceHelper(int type) throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        this.type = type;
        // Type 10 holds a ConcurrentHashMap, 13 an insets implementation chosen by API level, 23 a
        // main-looper Handler; every other type gets an ArrayDeque.
        if (type != 10) {
            if (type != 13) {
                if (type != 23) {
                    this.target = new ArrayDeque<>();
                    return;
                }
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // Below API 28 the Handler(Looper, Callback, boolean) constructor is reached by
                // reflection, with true passed to ask for an asynchronous handler.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = j.d_2.b(mainLooper);
                } else {
                    try {
                        handler = (Handler) Handler.class
                                .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException exception) {
                        // If the constructor cannot be reached, this falls back to a plain
                        // main-looper Handler.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", exception);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException exception) {
                        // An exception thrown inside the constructor is rethrown unwrapped; a
                        // checked cause is wrapped in RuntimeException.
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
            int sdkInt = Build.VERSION.SDK_INT;
            // 30 and above, exactly 29, and anything older each get their own implementation.
            this.target = sdkInt >= 30 ? new x1_2() : sdkInt >= 29 ? new w1_2() : new v1_2();
            return;
        }
        this.target = new ConcurrentHashMap<>();
    }

    public ServiceHelper(TextView textView) {
        this.type = 18;
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.target = new q0.i_2(textView);
    }

    /**
     * Target must be a CoordinatorLayout. Nothing changes when the insets equal the stored ones;
     * otherwise they are stored and a layout pass is requested.
     */
    @Override
    public final g2_2 i(View view, g2_2 insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
        if (!g0.b_2.a(coordinatorLayout.v, insets)) {
            coordinatorLayout.v = insets;
            boolean hasInset = insets.e() > 0;
            coordinatorLayout.w_3 = hasInset;
            // Drawing is skipped only when there is no positive inset and no background.
            coordinatorLayout.setWillNotDraw((hasInset || coordinatorLayout.getBackground() != null) ? false : true);
            e2_2 impl = insets.a;
            if (!impl.m()) {
                int childCount = coordinatorLayout.getChildCount();
                int position = 0;
                while (true) {
                    if (position >= childCount) {
                        break;
                    }
                    View childAt = coordinatorLayout.getChildAt(position);
                    WeakHashMap weakHashMap = y0_2.a;
                    if (h0_2.b(childAt) && ((u.e_2) childAt.getLayoutParams()).a != null && impl.m()) {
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
    public final void j(i.o menu) {
        i.m_2 callback = ((ActionMenuView) target).D;
        if (callback != null) {
            callback.j(menu);
        }
    }

    @Override
    public final boolean l(i.o menu) {
        Object obj = target;
        // The menu held in field k is not passed to the callback and reports false.
        if (menu == ((androidx.appcompat.widget.m_2) obj).k) {
            return false;
        }
        ((androidx.appcompat.widget.m_2) obj).getClass();
        ((i0_2) menu).A.getClass();
        i.b0_2 callback = ((androidx.appcompat.widget.m_2) target).m;
        if (callback != null) {
            return callback.l(menu);
        }
        return false;
    }

    @Override
    public final void a(i.o menu, boolean allMenusAreClosing) {
        if (menu instanceof i0_2) {
            menu.k().c(false);
        }
        i.b0_2 callback = ((androidx.appcompat.widget.m_2) target).m;
        if (callback != null) {
            callback.a(menu, allMenusAreClosing);
        }
    }

    /**
     * Cancels the delayed action that d posted with this menu as its token.
     */
    @Override
    public final void h(i.o menu, MenuItem menuItem) {
        ((i.i_2) target).o.removeCallbacksAndMessages(menu);
    }

    @Override
    public final boolean f(i.o menu, MenuItem menuItem) {
        androidx.appcompat.widget.p_2 listener = ((ActionMenuView) target).I;
        if (listener != null) {
            Iterator iterator = ((z3_2) listener).i.O.b.iterator();
            if (iterator.hasNext()) {
                androidx.activity.g_2.t(iterator.next());
                throw null;
            }
        }
        return false;
    }

    /**
     * Target must be an i.i_2 whose q list holds entries keyed by menu.
     */
    @Override
    public final void d(i.o menu, i.q_2 item) {
        int index;
        Handler handler = ((i.i_2) target).o;
        // A null token clears every pending callback and message on this handler, not only this
        // menu's.
        handler.removeCallbacksAndMessages(null);
        int size = ((i.i_2) target).q.size();
        int position = 0;
        while (true) {
            if (position >= size) {
                index = -1;
                break;
            } else if (menu == ((i.h_2) ((i.i_2) target).q.get(position)).b) {
                index = position;
                break;
            } else {
                position++;
            }
        }
        // A menu not found in q posts nothing. Its following entry is passed on, or null when it
        // is last. The menu is the token so h can cancel the post.
        if (index != -1) {
            int next = index + 1;
            i.h_2 nextInfo = next < ((i.i_2) target).q.size() ? (i.h_2) ((i.i_2) target).q.get(next) : null;
            // Delay the submenu action by 200 ms
            handler.postAtTime(new i.g_2(this, nextInfo, item, menu, 0), menu, SystemClock.uptimeMillis() + 200);
        }
    }

    @Override
    public final void p(int resultCode, Object extra) {
        com.google.android.material.timepicker.a_2.l.p(resultCode, extra);
        ((ProfileInstallReceiver) target).setResultCode(resultCode);
    }

    @Override
    public final void n() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void c() {
        ((w2.t_2) target).release();
    }

    /**
     * Type 26 and 27 build objects from holder fields; every other type gets a new SHA-256 digest
     * wrapper on each call.
     */
    @Override
    public final Object g() {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 26: {
                y.c_2 holder = (y.c_2) obj;
                return new p2.m_2((p2.q_2) holder.c, (g0.d_2) holder.d);
            }
            case 27: {
                androidx.appcompat.widget.w_2 holder = (androidx.appcompat.widget.w_2) obj;
                return new p2.v_2((s2.d_2) holder.a, (s2.d_2) holder.b, (s2.d_2) holder.c, (s2.d_2) holder.d,
                        (p2.w_2) holder.e, (g0.d_2) holder.f);
            }
            default:
                try {
                    return new r2.i_2(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException exception) {
                    throw new RuntimeException(exception);
                }
        }
    }

    @Override
    public final Object k() throws IOException {
        // Rewinds to the mark set in the constructor, so the same stream can be read again from
        // its start.
        w2.t_2 stream = (w2.t_2) target;
        stream.reset();
        return stream;
    }

    @Override
    public final ContentInfo o() {
        return (ContentInfo) target;
    }

    @Override
    public final ClipData b() {
        return ((ContentInfo) target).getClip();
    }

    @Override
    public final int m() {
        return ((ContentInfo) target).getFlags();
    }

    @Override
    public final int r() {
        return ((ContentInfo) target).getSource();
    }

    @Override
    public final String toString() {
        // Only type 12 has a custom form; it wraps the ContentInfo's own text.
        switch (this.type) {
            case 12:
                return "ContentInfoCompat{" + (ContentInfo) target + "}";
            default:
                return super.toString();
        }
    }

    public ServiceHelper(e.b_2 owner) {
        this.type = 9;
        this.target = owner;
    }

    public ServiceHelper(InputStream inputStream, q2.h_2 arrayPool) {
        this.type = 25;
        w2.t_2 stream = new w2.t_2(inputStream, arrayPool);
        this.target = stream;
        // 5242880 bytes is 5 × 1024 × 1024, or 5 MiB. A reset after reading past this limit is not
        // covered by the mark.
        stream.mark(5242880);
    }

    public ServiceHelper(ContentInfo contentInfo) {
        this.type = 12;
        // getClass() throws NullPointerException on a null argument before it is stored.
        contentInfo.getClass();
        this.target = (ContentInfo) contentInfo;
    }

    /**
     * Returns null when the family has no entries. The type-1 extractor makes the match read y.g_2
     * fields. The result is cached by resource, file name and style.
     */
    public Typeface createFromFontFamily(Context context, y.f_2 family, Resources resources, int style) {
        long nativeInstance;
        ObjectFactory extractor = new ObjectFactory(1);
        y.g_2 bestEntry = (y.g_2) findBestFontMatch(family.a, style, extractor);
        if (bestEntry == null) {
            return null;
        }
        int resourceId = bestEntry.f;
        String fileName = bestEntry.a;
        Typeface typeface = z.g_2.a.createFromResources(context, resources, resourceId, fileName, style);
        if (typeface != null) {
            z.g_2.b.put(z.g_2.b(resources, resourceId, fileName, 0, style), typeface);
        }
        if (typeface != null) {
            try {
                // The private native_instance field is read by reflection; on failure it counts as
                // 0.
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
        // Only a nonzero handle is mapped to its family, so target must be the ConcurrentHashMap
        // of type 10.
        if (nativeInstance != 0L) {
            ((ConcurrentHashMap) target).put(Long.valueOf(nativeInstance), family);
        }
        return typeface;
    }

    public Typeface createFromFontFiles(Context context, e0.i_2[] fonts, int style) {
        Typeface typeface;
        // An empty array yields null. Otherwise a font is always chosen, since the first one is
        // taken before any score comparison.
        if (fonts.length < 1) {
            return null;
        }
        e0.i_2 bestFont = findBestFont(style, fonts);
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(bestFont.a);
            typeface = createFromInputStream(context, inputStream);
        } catch (IOException unused) {
            typeface = null;
        } catch (Throwable throwable) {
            // The stream is closed on every path. An IOException yields null, while other
            // throwables propagate.
            e.b_2.w(inputStream);
            throw throwable;
        }
        e.b_2.w(inputStream);
        return typeface;
    }

    public Typeface createFromInputStream(Context context, InputStream inputStream) {
        // No temp file means no typeface. The file is deleted in finally whether or not loading
        // worked, and a RuntimeException yields null.
        File file = e.b_2.R(context);
        if (file == null) {
            return null;
        }
        try {
            if (e.b_2.B(file, inputStream)) {
                return Typeface.createFromFile(file.getPath());
            }
            return null;
        } catch (RuntimeException unused) {
            return null;
        } finally {
            file.delete();
        }
    }

    public Typeface createFromResources(Context context, Resources resources, int resourceId, String fileName, int style) {
        // Same temp-file rule as createFromInputStream: a missing file returns null and the file
        // is always deleted.
        File file = e.b_2.R(context);
        if (file == null) {
            return null;
        }
        try {
            if (e.b_2.A(file, resources, resourceId)) {
                return Typeface.createFromFile(file.getPath());
            }
            return null;
        } catch (RuntimeException unused) {
            return null;
        } finally {
            file.delete();
        }
    }

    public e0.i_2 findBestFont(int style, e0.i_2[] fonts) {
        return (e0.i_2) findBestFontMatch(fonts, style, new ObjectFactory(0));
    }

    // Scores each font by weight distance (doubled) plus an italic mismatch; the lowest score wins
    public static Object findBestFontMatch(Object[] fonts, int style, ObjectFactory callback) {
        // Bit 1 of style asks for weight 700, else 400; bit 2 asks for italic. Example: style 3
        // scores a 600 upright font 100 × 2 + 1 = 201 and a 700 italic font 0.
        int desiredWeight = (style & 1) == 0 ? 400 : 700;
        boolean desiredItalic = (style & 2) != 0;
        Object bestFont = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object font : fonts) {
            // Callback type 0 reads e0.i_2 fields, any other value reads y.g_2 fields; passing the
            // other element type throws ClassCastException.
            int kind = callback.type;
            int weight;
            switch (kind) {
                case 0:
                    weight = ((e0.i_2) font).c;
                    break;
                default:
                    weight = ((y.g_2) font).b;
                    break;
            }
            int weightScore = Math.abs(weight - desiredWeight) * 2;
            boolean italic;
            switch (kind) {
                case 0:
                    italic = ((e0.i_2) font).d;
                    break;
                default:
                    italic = ((y.g_2) font).c;
                    break;
            }
            int score = weightScore + (italic == desiredItalic ? 0 : 1);
            // Strict comparison keeps the earlier font on a tie.
            if (bestFont == null || bestScore > score) {
                bestFont = font;
                bestScore = score;
            }
        }
        return bestFont;
    }

    @Override
    public void e(int viewId) {
    }

    @Override
    public void q(int viewId) {
    }

    public ServiceHelper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.type = 14;
        this.target = Build.VERSION.SDK_INT >= 25 ? new k0.e_2(uri, clipDescription, uri2)
                : new u1.u_2(uri, clipDescription, uri2, 5, 0);
    }

    public ServiceHelper(j5.n_2 owner) {
        this.type = 24;
        this.target = owner;
    }

    /**
     * General form: the caller supplies the type and a target of the matching class.
     */
    public ServiceHelper(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
