/*
 * Returning true consumes every marker click, so the map skips its default camera move and info
 * window.
 */
package app.service.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class ConsumingMarkerClickListener implements GoogleMap.OnMarkerClickListener
{
    @Override
    public final boolean onMarkerClick(Marker marker)
    {
        return true;
    }
}
