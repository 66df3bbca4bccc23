/*
 * RecyclerView adapter for a list of picked images in which a null entry stands for an add slot. A
 * bitmap row shows its thumbnail, loaded through Glide without disk caching, and a delete button
 * wired to a ClickableTask; a null row shows only the add layout, whose tap goes to a
 * DispatchTask. Each bind hides both layouts first, so a recycled row never shows both.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solrovio.turkiye.R;

import t2.AppListener;

import java.util.ArrayList;

import app.listeners.DispatchTask;
import app.ui.ClickableTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ImageAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Entries are Bitmap or null; the list size is the row count.
     */
    public final ArrayList images;
    public final ArrayList extraImages;
    public final LinearLayout bodyContainer;
    public final LinearLayout addContainer;
    public AppListener listener;

    public ImageAdapter(Activity activity, ArrayList bitmapList, ArrayList extraImages, LinearLayout bodyContainer, LinearLayout addContainer) {
        this.activity = activity;
        this.images = bitmapList;
        this.extraImages = extraImages;
        this.bodyContainer = bodyContainer;
        this.addContainer = addContainer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_layout, parent, false);
        return new ImageViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder viewHolder = (ImageViewHolder)holder;
        Bitmap bitmap = (Bitmap)this.images.get(position);
        viewHolder.bodyLayout.setVisibility(View.GONE);
        viewHolder.addLayout.setVisibility(View.GONE);
        if(bitmap != null) {
            viewHolder.bodyLayout.setVisibility(View.VISIBLE);
            Activity activity = viewHolder.adapter.activity;
            // Glide needs a live Activity to pick a request manager; a null activity stops the
            // bind with this exception.
            if(activity == null) {
                throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            }

            // Build an image request for the bitmap and load it into the thumbnail view
            RequestManager requestManager = Glide.get(activity).getRequestManagerRetriever().get(activity);
            RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
            requestBuilder = requestBuilder.load(bitmap);
            // DiskCacheStrategy.NONE keeps the in-memory bitmaps from being written to Glide's
            // disk cache.
            requestBuilder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(viewHolder.imageView);
            // The bitmap object itself, not the row position, is handed to the delete task.
            ClickableTask listener = new ClickableTask(3, viewHolder, bitmap);
            viewHolder.deleteView.setOnClickListener(listener);
        } else {
            viewHolder.addLayout.setVisibility(View.VISIBLE);
            // Tapping the add slot hands this holder to a DispatchTask with code 15.
            viewHolder.addLayout.setOnClickListener(new DispatchTask(viewHolder, 15));
        }
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }
}
