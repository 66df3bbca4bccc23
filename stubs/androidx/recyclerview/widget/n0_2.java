// Stands in for a library internal: RecyclerView.ItemDecoration as the carousel copy overrides
// it, drawing over the items in b. It hands on to the real decoration.
package androidx.recyclerview.widget;

import android.graphics.Canvas;

public abstract class n0_2 extends RecyclerView.ItemDecoration {
    public void b(Canvas canvas, RecyclerView recyclerView) {
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        b(canvas, recyclerView);
    }
}
