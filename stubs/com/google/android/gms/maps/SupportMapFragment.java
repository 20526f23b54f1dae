/*
 * Stand-in for Google Maps' SupportMapFragment. It draws no map: its view is a text that tells what
 * the map would show, kept by the GoogleMap that getMapAsync hands over, on the main thread, once the
 * view exists.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private GoogleMap googleMap;
    private final List<OnMapReadyCallback> esperando = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView vista = new TextView(inflater.getContext());
        googleMap = new GoogleMap(vista);
        for (OnMapReadyCallback callback : esperando) {
            getMapAsync(callback);
        }
        esperando.clear();
        return vista;
    }

    /**
     * No main-thread check here, unlike Google Maps, whose getMapAsync throws
     * IllegalStateException when called off the main thread.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (googleMap == null) {
            esperando.add(callback);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(googleMap);
            }
        });
    }
}
