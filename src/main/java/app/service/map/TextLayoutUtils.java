/*
 * Stateless static wrappers, each forwarding one call to StaticLayout.Builder, LayerDrawable,
 * Notification.Action.Builder or the activity's permission check. The builder setters return void
 * and drop the chain value, so callers keep using their own builder reference.
 */
package app.service.map;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.graphics.drawable.LayerDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;

import com.solrovio.turkiye.gui.technicalService.TechnicalServiceActivity;

public abstract class TextLayoutUtils
{
    public static StaticLayout.Builder obtainStaticLayoutBuilder(CharSequence text, int end, TextPaint paint, int width)
    {
        // The text range always starts at 0, and end must lie within the text. For example, end 5
        // lays out the first five characters, wrapped to width pixels.
        return StaticLayout.Builder.obtain(text, 0, end, paint, width);
    }

    public static void setAlignment(StaticLayout.Builder builder, Layout.Alignment alignment)
    {
        builder.setAlignment(alignment);
    }

    public static void setEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt truncateAt)
    {
        builder.setEllipsize(truncateAt);
    }

    public static void setHyphenationFrequency(StaticLayout.Builder builder, int frequency)
    {
        builder.setHyphenationFrequency(frequency);
    }

    public static void setIncludePad(StaticLayout.Builder builder, boolean includePad)
    {
        builder.setIncludePad(includePad);
    }

    public static void setLineSpacing(StaticLayout.Builder builder, float spacingAdd, float spacingMult)
    {
        // The arguments pass through in the builder's own order: extra spacing first, then the
        // multiplier.
        builder.setLineSpacing(spacingAdd, spacingMult);
    }

    public static void setMaxLines(StaticLayout.Builder builder, int maxLines)
    {
        builder.setMaxLines(maxLines);
    }

    public static void setLayerGravityCenter(LayerDrawable drawable)
    {
        // Index 1 means the drawable needs at least two layers.
        drawable.setLayerGravity(1, Gravity.CENTER);
    }

    public static void setLayerSize(LayerDrawable drawable, int width, int height)
    {
        // Like setLayerGravityCenter, this targets only layer index 1 and leaves the first layer
        // as it is.
        drawable.setLayerSize(1, width, height);
    }

    public static Notification.Action.Builder newActionBuilder(Icon icon, CharSequence title, PendingIntent intent)
    {
        return new Notification.Action.Builder(icon, title, intent);
    }

    public static int checkCoarseLocationPermission(TechnicalServiceActivity activity)
    {
        // Returns PackageManager.PERMISSION_GRANTED or PackageManager.PERMISSION_DENIED, and
        // checks only the coarse location permission.
        return activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
