/*
 * Click handler for one FAQ question row that flips it between a collapsed state, where only the
 * title shows, and an expanded state, where the question and answer content show. It reads and
 * writes view visibility held by a FaqQuestionViewHolder and loads the arrow icons through that
 * holder's adapter activity.
 */
package app.adapter;

import android.view.View;

import com.solrovio.turkiye.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ArrowToggleListener implements View.OnClickListener {
    public final FaqQuestionViewHolder holder;

    public ArrowToggleListener(FaqQuestionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The pulse plays on every tap, before the toggle, whichever way the row flips.
        YoYo.with(Techniques.Pulse).duration(300L).playOn(holder.rootLayout);
        int iconId;
        // Collapsing hides the content, shows the title and sets the down arrow. Expanding does
        // the reverse and sets the up arrow.
        if(this.holder.contentView.getVisibility() == View.VISIBLE) {
            this.holder.contentView.setVisibility(View.GONE);
            this.holder.titleText.setVisibility(View.VISIBLE);
            iconId = R.drawable.ic_arrow_down_icon;
            this.holder.arrowView.setImageDrawable(this.holder.adapter.activity.getDrawable(iconId));
        } else {
            this.holder.contentView.setVisibility(View.VISIBLE);
            this.holder.titleText.setVisibility(View.GONE);
            iconId = R.drawable.ic_arrow_up_icon;
            this.holder.arrowView.setImageDrawable(this.holder.adapter.activity.getDrawable(iconId));
        }
    }
}
