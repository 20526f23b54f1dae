/*
 * Stand-in for Google Maps' GoogleMap. It renders nothing: it writes its markers and its camera as
 * text into the view of its SupportMapFragment.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
    private final TextView vista;
    private final StringBuilder marcadores = new StringBuilder();
    private String camara = "";

    GoogleMap(TextView vista) {
        this.vista = vista;
    }

    /**
     * Returns nothing, unlike Google Maps, where addMarker returns the added Marker.
     */
    public void addMarker(MarkerOptions options) {
        marcadores.append(options.getTitle()).append(' ').append(options.getPosition()).append('\n');
        muestra();
    }

    public void animateCamera(CameraUpdate update) {
        camara = "Cámara " + update.target + " zoom " + update.zoom;
        muestra();
    }

    private void muestra() {
        vista.setText(marcadores + camara);
    }
}
