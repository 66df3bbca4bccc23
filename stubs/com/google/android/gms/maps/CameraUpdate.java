// Stand-in for the Google Maps SDK's CameraUpdate (the SDK is not rebuilt here): a move of the
// stand-in map's camera, either to a target and zoom or by a zoom step.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    CameraUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    CameraPosition applyTo(CameraPosition current) {
        if (target != null) return new CameraPosition(target, zoom);
        // Zoom is not clamped to a zoom range here, unlike the real map.
        return new CameraPosition(current.target, current.zoom + zoomBy);
    }
}
