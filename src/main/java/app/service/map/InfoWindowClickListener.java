/*
 * Opens ServiceDetailActivity for the service whose name matches the tapped marker's title. The
 * match is handed over through the static ServiceDetailActivity.selectedService field plus an
 * isRegion extra.
 */
package app.service.map;

import android.content.Intent;

import com.solrovio.turkiye.gui.technicalService.ServiceDetailActivity;
import com.solrovio.turkiye.gui.technicalService.TechnicalServiceActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import app.model.CompanyItem;

public final class InfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener
{
    public final TechnicalServiceActivity activity;

    public InfoWindowClickListener(TechnicalServiceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onInfoWindowClick(Marker marker)
    {
        String title = marker.getTitle();
        CompanyItem selected = null;
        // This is a linear scan: with duplicate names the first match wins, and with no match
        // nothing opens.
        for (Object item : activity.serviceItems)
        {
            CompanyItem service = (CompanyItem)item;
            if (service.name.equals(title))
            {
                selected = service;
                break;
            }
        }

        if (selected != null)
        {
            // Set before startActivity so ServiceDetailActionTask can read the same
            // selectedService when its buttons are pressed.
            ServiceDetailActivity.selectedService = selected;
            Intent intent = new Intent(activity, ServiceDetailActivity.class);
            intent.putExtra("isRegion", selected.isRegion);
            activity.startActivity(intent);
        }
    }
}
