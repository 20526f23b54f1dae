/*
 * Shows the fair's location on a map in its own tab. onCreate reads the Feria from the "expo"
 * argument, and onCreateView inflates a layout that holds a SupportMapFragment. onActivityCreated
 * asks that child fragment for its map, and the map arrives later through onMapReady, which adds a
 * marker titled with the fair's name and moves the camera to it. feria must already be set when
 * onMapReady runs, since the callback reads it without a check.
 */
package com.belmerel.expoagenda.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmerel.expoagenda.R;
import com.belmerel.expoagenda.model.Feria;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows on a map where the fair passed in the arguments under "expo" takes place.
 */
public class UbicacionFragment extends Fragment implements OnMapReadyCallback {
    private Feria feria;

    public UbicacionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments feria stays null, and onMapReady would then fail when it reads the
        // coordinates.
        Bundle bundle = getArguments();
        if (bundle!=null){
            feria = (Feria) bundle.getSerializable("expo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ubicacion, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The map fragment is inflated from this fragment's layout, so it is a child fragment.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.mapa_feria);
        // The map is not returned here; this fragment gets it through onMapReady once the map is
        // ready.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        LatLng lugarFeria = new LatLng(feria.getLatitud(), feria.getLongitud());
        // The marker's title is the fair's name, so the marker and its label always match the info
        // tab.
        googleMap.addMarker(new MarkerOptions().position(lugarFeria).title(feria.getNombre()));
        // Zoom 15 is applied around the marker's position. The information test expects the camera
        // at the fair's coordinates with zoom 15.0.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(lugarFeria, 15));
    }
}
