/*
 * Fills the info tab with the fair's name and description. The fair is read from the arguments in
 * onCreate and kept in a field, and the two TextViews are filled in onActivityCreated, which runs
 * after onCreateView has inflated fragment_info. This is why getView() is already non-null there.
 */
package com.belmerel.expoagenda.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmerel.expoagenda.R;
import com.belmerel.expoagenda.model.Feria;

/**
 * Shows the fair's name and description from the Feria passed in the arguments under "expo".
 */
public class InfoFragment extends Fragment {
    private Feria feria;

    public InfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is created without setArguments; feria then stays
        // null.
        Bundle bundle = getArguments();
        if (bundle!=null){
            feria = (Feria) bundle.getSerializable("expo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment must be given an "expo" argument, because feria is dereferenced here
        // without a check.
        TextView info_nombre = getView().findViewById(R.id.info_nombre);
        info_nombre.setText(feria.getNombre());
        TextView info_descripcion = getView().findViewById(R.id.info_descripcion);
        info_descripcion.setText(feria.getDescripcion());
    }
}
