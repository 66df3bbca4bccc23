/*
 * Looks up the views of one FAQ question row once, when the holder is created, so the adapter's
 * bind step and ArrowToggleListener can reach them directly; the row fades in over 300 ms as the
 * holder is built.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.solrovio.turkiye.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FaqQuestionViewHolder extends RecyclerView.ViewHolder {
    public final FaqQuestionAdapter adapter;
    public final TextView answerText;
    public final TextView questionText;
    public final RelativeLayout rootLayout;
    /**
     * Visible when the row is expanded and gone when collapsed, as toggled by ArrowToggleListener.
     */
    public final LinearLayout contentView;
    public final TextView titleText;
    public final ImageView arrowView;

    public FaqQuestionViewHolder(FaqQuestionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        Techniques animation = Techniques.FadeIn;
        // Played on creation only, so a recycled row does not fade in again when rebound.
        YoYo.with(animation).duration(300L).playOn(itemView);
        
        this.rootLayout = itemView.findViewById(R.id.root_layout);
        this.contentView = itemView.findViewById(R.id.content_view);
        this.titleText = itemView.findViewById(R.id.title_text);
        this.questionText = itemView.findViewById(R.id.question_text);
        this.answerText = itemView.findViewById(R.id.answer_text);
        this.arrowView = itemView.findViewById(R.id.arrow_logo);
    }
}
