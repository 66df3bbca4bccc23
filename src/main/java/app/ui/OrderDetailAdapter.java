/*
 * Binds each OrderDetailItem in the list to a row inflated from the order-detail item layout. It
 * writes the item's title, its price with a currency suffix and its quantity with a count suffix.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solrovio.turkiye.R;

import java.util.ArrayList;

import app.model.OrderDetailItem;

public final class OrderDetailAdapter extends ArrayAdapter {
    public final Context context;
    public final int layoutRes;

    public OrderDetailAdapter(Context context, ArrayList arrayList) {
        super(context, R.layout.item_order_detail, arrayList);
        this.layoutRes = R.layout.item_order_detail;
        this.context = context;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled row passed in as view is reused; a new one is inflated only when none is
        // given.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(this.layoutRes, null);
        }
        OrderDetailItem item = (OrderDetailItem) getItem(position);
        if (item != null) {
            TextView titleView = view.findViewById(R.id.title);
            TextView priceView = view.findViewById(R.id.price);
            TextView quantityView = view.findViewById(R.id.quantity);
            // Each view is checked for null, so a layout that lacks one of these ids still binds
            // the rest.
            if (titleView != null) {
                titleView.setText(item.title);
            }
            if (priceView != null) {
                priceView.setText(item.price + " TL");
            }
            if (quantityView != null) {
                quantityView.setText(item.quantity + " Adet");
            }
        }
        return view;
    }
}
