// Stand-in for the Google Maps SDK's BitmapDescriptor (the SDK is not rebuilt here): holds the marker
// bitmap it was made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The bitmap a run can inspect. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
