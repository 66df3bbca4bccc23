/*
 * RecyclerView adapter that lists FAQ questions with their answers, each row a
 * FaqQuestionViewHolder. Binding plays the same direction-based entry animation as the category
 * list, fills both the collapsed title and the expanded question with the spanned question when
 * one exists, and attaches an ArrowToggleListener so a tap expands or collapses the row.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.FaqActivity;

import java.util.ArrayList;

import app.model.FaqEntry;

public final class FaqQuestionAdapter extends RecyclerView.Adapter {
    /**
     * Static and shared by every instance; while true, rows bind without the entry animation.
     */
    public static boolean animated = false;
    public final Activity activity;
    public ArrayList items;
    /**
     * -1 means no row has animated yet.
     */
    public int lastPosition = -1;

    public FaqQuestionAdapter(FaqActivity activity, ArrayList faqList) {
        this.activity = activity;
        this.items = faqList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_question_item_layout, parent, false);
        return new FaqQuestionViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FaqQuestionViewHolder viewHolder = (FaqQuestionViewHolder)holder;
        FaqEntry faq = (FaqEntry)this.items.get(position);
        if(!animated) {
            int animationId = position > viewHolder.adapter.lastPosition ? R.anim.up_from_bottom_fast : R.anim.down_from_top_fast;
            Animation animation = AnimationUtils.loadAnimation(viewHolder.adapter.activity, animationId);
            viewHolder.rootLayout.startAnimation(animation);
            viewHolder.adapter.lastPosition = position;
        }

        CharSequence title;
        // The same text goes to both the title shown when collapsed and the question shown when
        // expanded.
        if(faq.spannedQuestion == null) {
            viewHolder.titleText.setText(faq.question);
            title = faq.question;
        } else {
            viewHolder.titleText.setText(faq.spannedQuestion);
            title = faq.spannedQuestion;
        }

        viewHolder.questionText.setText(title);
        viewHolder.answerText.setText(faq.answer);
        // A new listener is attached on each bind, replacing the one left by the row's previous
        // item.
        viewHolder.rootLayout.setOnClickListener(new ArrowToggleListener(viewHolder));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
