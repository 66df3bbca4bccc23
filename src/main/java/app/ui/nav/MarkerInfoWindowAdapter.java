/*
 * Supplies Google Maps marker info windows whose contents come from a custom layout showing the
 * marker's title and snippet.
 */
package app.ui.nav;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solrovio.turkiye.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    public final Context context;

    public MarkerInfoWindowAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final View getInfoWindow(Marker marker) {
        // Returning null keeps the map's default window frame, so the map then asks
        // getInfoContents for the inner view.
        return null;
    }

    @Override
    public final View getInfoContents(Marker marker) {
        // The context must be an Activity, and a new view is inflated on every call.
        LayoutInflater layoutInflater = ((Activity)context).getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.custom_map_info_window, null);
        TextView customerView = view.findViewById(R.id.customer_text);
        TextView addressView = view.findViewById(R.id.address_text);
        customerView.setText(marker.getTitle());
        addressView.setText(marker.getSnippet());
        return view;
    }
}
