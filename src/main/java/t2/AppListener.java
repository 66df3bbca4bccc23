/*
 * Routes several unrelated callbacks through one object, and its kind field picks the behaviour:
 * taps on the FAQ category list and on the feedback screenshot grid, Dexter permission-request
 * errors, and Glide's byte-array conversion. The target is cast to the activity that the kind
 * expects, so each listener must be built with the matching pair, or the first click fails with
 * ClassCastException. Kinds other than 11 and 12 ignore clicks, and every kind other than 0
 * converts to an InputStream.
 */
package t2;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.load.model.ByteArrayLoader;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import com.solrovio.turkiye.gui.FaqActivity;
import com.solrovio.turkiye.gui.FeedbackActivity;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;

import app.adapter.FaqQuestionAdapter;
import app.model.FaqCategory;
import app.ui.nav.AppHelper;

/**
 * One class for the item-click listeners of the FAQ list (kind 11) and the feedback image grid
 * (kind 12), the Dexter error listener of the technical-service screen (kind 14), and the byte
 * converters of the loader factories (kind 0: ByteBuffer, kind 1: InputStream).
 */
public final class AppListener implements ByteArrayLoader.Converter, PermissionRequestErrorListener {
    public final Object target;
    /**
     * Drives onItemClick, convert and getDataClass. One value feeds both converter methods, so
     * Glide always receives data of the class it was told about.
     */
    public final int kind;
    /** The model cache read by app.loader.CachedUrlLoader; null when no cache is kept. */
    public Object lruCache;

    public AppListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public final void onItemClick(int position) {
        switch (kind) {
            case 11: {
                // Opens the questions of the tapped category in place of the category list.
                FaqActivity activity = (FaqActivity) target;
                // The position indexes the category adapter's items, so it is read before the
                // container's adapter is replaced below.
                FaqCategory category = (FaqCategory) activity.adapter.items.get(position);
                activity.detailShown = true;
                // Views are cleared and a new layout manager and adapter are set on every tap, so
                // each category opens a freshly built question list.
                activity.faqContainer.removeAllViews();
                activity.questionAdapter = new FaqQuestionAdapter(activity, category.questions);
                activity.faqContainer.setLayoutManager(new LinearLayoutManager(activity));
                activity.faqContainer.setAdapter(activity.questionAdapter);
                break;
            }
            case 12: {
                // The add slot of the screenshot grid picks an image, as the add button does.
                FeedbackActivity activity = (FeedbackActivity) target;
                AppHelper.hideKeyboard(activity);
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Request code 0 is the code FeedbackActivity's result handling receives along
                // with the chosen image.
                activity.startActivityForResult(intent, 0);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onError(DexterError error) {
        Log.w("ACMESERVICELOG", "Permission request error: " + error);
    }

    @Override
    public final Object convert(byte[] model) {
        // ByteBuffer.wrap shares the array rather than copying it, so the model bytes must stay
        // unchanged while the buffer is in use.
        if (kind == 0) {
            return ByteBuffer.wrap(model);
        }
        return new ByteArrayInputStream(model);
    }

    @Override
    public final Class getDataClass() {
        // Must agree with convert: kind 0 declares ByteBuffer, and every other kind declares
        // InputStream.
        if (kind == 0) {
            return ByteBuffer.class;
        }
        return java.io.InputStream.class;
    }
}
