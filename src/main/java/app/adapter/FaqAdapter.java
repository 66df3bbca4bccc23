/*
 * RecyclerView adapter that lists FAQ categories as title rows built as MenuTitleViewHolder, each
 * given this adapter's listener when created. Binding plays an entry animation whose direction
 * depends on the last bound position, then shows the category title.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.solrovio.turkiye.R;

import t2.AppListener;

import java.util.ArrayList;

import app.model.FaqCategory;

public final class FaqAdapter extends RecyclerView.Adapter {
    /**
     * Static, so it is shared by every FaqAdapter; while true, binding plays no entry animation.
     */
    public static boolean animated = false;
    public final Context context;
    public AppListener listener;
    public ArrayList items;
    /**
     * Position of the most recently animated row; -1 before any bind, so the first row slides up
     * from the bottom.
     */
    public int lastPosition;

    public FaqAdapter(Context context, ArrayList faqList) {
        this.lastPosition = -1;

        this.context = context;
        this.items = faqList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_item_layout, parent, false);
        return new MenuTitleViewHolder(this, view, this.listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuTitleViewHolder viewHolder = (MenuTitleViewHolder)holder;
        FaqCategory faq = (FaqCategory)this.items.get(position);
        if(!animated) {
            // Example: binding 5 after 4 (scrolling down) slides up from the bottom; binding 3
            // after 4 slides down from the top.
            int animationId = position > viewHolder.adapter.lastPosition ? R.anim.up_from_bottom_fast : R.anim.down_from_top_fast;
            Animation animation = AnimationUtils.loadAnimation(viewHolder.adapter.context, animationId);
            viewHolder.rootLayout.startAnimation(animation);
            viewHolder.adapter.lastPosition = position;
        }

        CharSequence title = faq.spannedTitle == null ? faq.title : faq.spannedTitle;
        viewHolder.titleText.setText(title);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
