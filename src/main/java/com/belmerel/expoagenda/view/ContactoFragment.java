/*
 * Shows the fair's contact details and lets the user e-mail, phone or visit its web. The host must
 * set a Feria under the "expo" argument. onCreate reads it, and onActivityCreated copies its
 * Contacto fields into the layout's TextViews and registers this fragment as click listener on
 * three button layouts. onClick turns the tapped one into an e-mail, dial or view intent.
 */
package com.belmerel.expoagenda.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmerel.expoagenda.R;
import com.belmerel.expoagenda.model.Feria;

public class ContactoFragment extends Fragment implements View.OnClickListener {
    private Feria feria;

    public ContactoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle!=null){
            // Taken from the arguments, which the framework restores with the fragment, so feria
            // is set again after re-creation. The cast requires the stored value to be a Feria.
            feria = (Feria) bundle.getSerializable("expo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_contacto, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so getView() returns the inflated layout
        // here. Every field below comes from feria.getContacto(), which must be non-null.
        TextView contacto_persona = getView().findViewById(R.id.contacto_persona);
        contacto_persona.setText(feria.getContacto().getPersona());
        TextView contacto_email = getView().findViewById(R.id.contacto_email);
        contacto_email.setText(feria.getContacto().getEmail());
        TextView contacto_telefono = getView().findViewById(R.id.contacto_telefono);
        contacto_telefono.setText(feria.getContacto().getTelefono());
        TextView contacto_web = getView().findViewById(R.id.contacto_web);
        contacto_web.setText(feria.getContacto().getWeb());
        TextView contacto_direccion = getView().findViewById(R.id.contacto_direccion);
        contacto_direccion.setText(feria.getContacto().getDireccion());
        TextView contacto_cp = getView().findViewById(R.id.contacto_cp);
        contacto_cp.setText(feria.getContacto().getCp());
        TextView contacto_poblacion = getView().findViewById(R.id.contacto_poblacion);
        contacto_poblacion.setText(feria.getContacto().getPoblacion());
        TextView contacto_provincia = getView().findViewById(R.id.contacto_provincia);
        contacto_provincia.setText(feria.getContacto().getProvincia());
        TextView contacto_pais = getView().findViewById(R.id.contacto_pais);
        contacto_pais.setText(feria.getContacto().getPais());
        LinearLayout boton_email = getView().findViewById(R.id.boton_email);
        // All three button layouts share this listener; onClick tells them apart by view id.
        boton_email.setOnClickListener(this);
        LinearLayout boton_telefono = getView().findViewById(R.id.boton_telefono);
        boton_telefono.setOnClickListener(this);
        LinearLayout boton_web = getView().findViewById(R.id.boton_web);
        boton_web.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id not listed falls through the switch and nothing is launched.
        switch (v.getId()){
            case R.id.boton_email:
                Intent intentEmail = new Intent(Intent.ACTION_SEND);
                // The intent does not have a URI, so declare the e-mail MIME type
                intentEmail.setType("message/rfc822");
                intentEmail.putExtra(Intent.EXTRA_EMAIL, new String[] {feria.getContacto().getEmail()}); // recipients
                intentEmail.putExtra(Intent.EXTRA_SUBJECT, "Mensaje de " + feria.getNombre());
                // The chooser asks for an app on every tap, titled with the given text, instead of
                // using a saved default.
                startActivity(Intent.createChooser(intentEmail, "Elija la aplicación"));
                break;
            case R.id.boton_telefono:
                // ACTION_DIAL only fills the number into the dialer and leaves the call to the
                // user, so no call permission is needed.
                Intent intentTelefono = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+ feria.getContacto().getTelefono()));
                startActivity(intentTelefono);
                break;
            case R.id.boton_web:
                // A stored web value without a scheme, such as a bare domain, gets "http://", as no
                // browser opens a schemeless address.
                Uri uriWeb = Uri.parse(feria.getContacto().getWeb());
                if (uriWeb.getScheme() == null) uriWeb = Uri.parse("http://" + feria.getContacto().getWeb());
                Intent intentWeb = new Intent(Intent.ACTION_VIEW, uriWeb);
                startActivity(intentWeb);
                break;
        }
    }
}
