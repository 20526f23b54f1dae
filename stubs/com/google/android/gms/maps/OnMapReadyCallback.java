/*
 * Stand-in for Google Maps' OnMapReadyCallback (play-services-maps is a renderer backed by Google
 * Play services, and its version for the support library is not served).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
