/*
 * Draws one magenta line over a carousel for each keyline in the keylines list, after the items
 * are drawn. In a horizontally scrolling carousel each line is vertical at the keyline's offset
 * and spans the padded height. Otherwise it is horizontal at that offset and spans the padded
 * width. The list starts empty, so nothing is drawn until it is replaced with CarouselKeyline
 * items.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.solrovio.turkiye.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();
    /**
     * Raw list whose elements are each cast to CarouselKeyline when drawn, so an element of any
     * other type throws ClassCastException.
     */
    public List keylines = Collections.unmodifiableList(new ArrayList());

    public CarouselDebugDecoration() {
        this.paint.setStrokeWidth(5.0F);
        this.paint.setColor(Color.MAGENTA);
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
        Paint paint = this.paint;
        // On every draw, this replaces the 5-pixel width set in the constructor with a resource
        // dimension.
        paint.setStrokeWidth(recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
        for (Object keyline : this.keylines) {
            CarouselKeyline currentKeyline = (CarouselKeyline) keyline;
            // If true, the line is vertical at the keyline's offset, running from the target offset
            // to endY. Otherwise it is horizontal at that offset, from the start to the end offset.
            boolean horizontal = ((CarouselLayoutManager) recyclerView.getLayoutManager()).canScrollHorizontally();
            int bottom;
            float startX;
            float endX;
            float endY;
            // blend of magenta and blue at fraction 0
            paint.setColor(Color.argb(
                    (int) (Color.alpha(Color.MAGENTA) * (1.0f - 0f) + Color.alpha(Color.BLUE) * 0f),
                    (int) (Color.red(Color.MAGENTA) * (1.0f - 0f) + Color.red(Color.BLUE) * 0f),
                    (int) (Color.green(Color.MAGENTA) * (1.0f - 0f) + Color.green(Color.BLUE) * 0f),
                    (int) (Color.blue(Color.MAGENTA) * (1.0f - 0f) + Color.blue(Color.BLUE) * 0f)));
            // The RecyclerView must use a CarouselLayoutManager, or this cast and the one above
            // throw.
            CarouselLayoutManager layoutManager = (CarouselLayoutManager) recyclerView.getLayoutManager();
            float startY = 0.0f;
            if (horizontal) {
                // CarouselOffsets type 1 gives the top padding here. Example: height 800, top
                // padding 16, bottom padding 24 and keyline offset 300 draw a line from (300,16)
                // to (300,776).
                startY = new CarouselOffsets(0, layoutManager, 1).getTargetOffset();
                CarouselOffsets offsets = new CarouselOffsets(0, layoutManager, 1);
                // Non-zero types end at the height minus the bottom padding; type 0 ends at the height.
                if (offsets.type != 0) {
                    RecyclerView.LayoutManager manager = offsets.layoutManager;
                    bottom = manager.getHeight() - manager.getPaddingBottom();
                } else {
                    bottom = offsets.layoutManager.getHeight();
                }
                endY = bottom;
                startX = currentKeyline.locOffset;
                endX = currentKeyline.locOffset;
            } else {
                // Type 0 gives the left padding and the width minus the right padding, so the line
                // leaves out both side paddings.
                startX = new CarouselOffsets(1, layoutManager, 0).getStartOffset();
                endX = new CarouselOffsets(1, layoutManager, 0).getEndOffset();
                startY = currentKeyline.locOffset;
                endY = currentKeyline.locOffset;
            }
            canvas.drawLine(startX, startY, endX, endY, paint);
        }
    }
}
