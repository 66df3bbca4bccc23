/*
 * Holds the logo, company name and location views of one company row in a HomeAdapter list, and
 * sends a tap on the whole row to a ClickableTask built with code 2, this holder and the adapter.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.solrovio.turkiye.R;

import app.ui.ClickableTask;

public final class CompanyViewHolder extends RecyclerView.ViewHolder {
    /**
     * Equals the HomeAdapter viewType that selects company rows.
     */
    public static final int COMPANY_VIEW_TYPE = 0;
    public final TextView provinceText;
    public final TextView companyText;
    public final ImageView logoView;
    public final HomeAdapter adapter;

    public CompanyViewHolder(HomeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        this.logoView = itemView.findViewById(R.id.image_view);
        this.companyText = itemView.findViewById(R.id.company_text);
        this.provinceText = itemView.findViewById(R.id.province_text);

        itemView.setOnClickListener(new ClickableTask(2, this, adapter));
    }
}
