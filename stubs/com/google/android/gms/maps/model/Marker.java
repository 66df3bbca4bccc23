// Stand-in for the Google Maps SDK's Marker (the SDK is not rebuilt here): a marker kept by the
// stand-in GoogleMap, with the values of the MarkerOptions it was added with.
package com.google.android.gms.maps.model;

/**
 * Values are fixed at creation, unlike the SDK's Marker, which has setPosition and setTitle.
 */
public final class Marker {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
