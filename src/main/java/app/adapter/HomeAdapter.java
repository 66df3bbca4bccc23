/*
 * RecyclerView adapter for the home screen whose rows are either companies or menu entries.
 * Company rows get a logo picked from the one-hour flag and a province / county line; menu rows
 * resolve their icon from a theme attribute. Menu row clicks go to the listener field, which is
 * cast to MainActivityResultCallback each time a holder is made.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solrovio.turkiye.R;

import java.util.ArrayList;
import java.util.List;

import app.model.CompanyItem;
import app.model.HomeMenuItem;
import app.ui.MainActivityResultCallback;

/**
 * Every row is one kind, fixed at construction. viewType 0 shows CompanyItem entries and any other
 * value shows HomeMenuItem entries. The list must hold only the matching type, or binding throws
 * ClassCastException.
 */
public final class HomeAdapter extends RecyclerView.Adapter {
    public final int viewType;
    public final Context context;
    public final List items;
    /**
     * Must be a MainActivityResultCallback or null for menu lists, and set before rows are
     * created; another type makes the cast in onCreateViewHolder throw ClassCastException.
     */
    public Object listener;

    public HomeAdapter(Context context, ArrayList companyList, int viewType) {
        this.viewType = viewType;
        this.context = context;
        this.items = companyList;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The per-position viewType argument is ignored; the field alone decides the layout.
        int type = this.viewType;
        View view;
        switch(type) {
            case CompanyViewHolder.COMPANY_VIEW_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.company_item_layout, parent, false);
                return new CompanyViewHolder(this, view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_layout, parent, false);
                return new MenuItemViewHolder(this, view, (MainActivityResultCallback) this.listener);
        }
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = this.viewType;
        switch(type) {
            case CompanyViewHolder.COMPANY_VIEW_TYPE:
                CompanyViewHolder companyHolder = (CompanyViewHolder)holder;
                CompanyItem company = (CompanyItem)this.items.get(position);
                // Only the exact string "True" picks the one-hour icon; "true" or any other value
                // gets the marker, and a null flag throws NullPointerException.
                Drawable logo = company.oneHourFlag.equals("True") ? companyHolder.adapter.context.getDrawable(R.drawable.ic_onehour) : companyHolder.adapter.context.getDrawable(R.drawable.ic_marker);
            
                companyHolder.logoView.setImageDrawable(logo);
                String companyName = company.companyName;
                companyHolder.companyText.setText(companyName);
                // Example: province "A" and county "B" show as "A / B".
                String location = company.province + " / " + company.county;
                companyHolder.provinceText.setText(location);
                break;
            default:
                MenuItemViewHolder menuHolder = (MenuItemViewHolder)holder;
                HomeMenuItem menuItem = (HomeMenuItem)this.items.get(position);
            
                TypedValue typedValue = new TypedValue();
                // resolveAttribute with resolveRefs true turns the item's theme attribute into the
                // drawable resource id the current theme points to, so menu icons follow the
                // theme.
                menuHolder.adapter.context.getTheme().resolveAttribute(menuItem.iconAttr, typedValue, true);
                menuHolder.logoView.setImageResource(typedValue.resourceId);
                menuHolder.titleText.setText(menuItem.title);
        }
        
    }
    
    @Override
    public int getItemCount() {
        switch(this.viewType) {
            case CompanyViewHolder.COMPANY_VIEW_TYPE:
                return this.items.size();
            default:
                return this.items.size();
        }
    }
}
