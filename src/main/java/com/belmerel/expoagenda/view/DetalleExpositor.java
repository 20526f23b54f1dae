/*
 * Shows one exhibitor's details, received as a serializable "expositor" extra, and offers email,
 * dial and browser buttons built from its contact data. onCreate fills the text views, shows a
 * blocking spinner and starts a chain of two Firebase Storage lookups: first the logo's download
 * URL, and only after that succeeds, the photo's URL. Glide draws each image. The spinner closes
 * when the photo step ends either way, when the logo lookup fails, or in onDestroy. The up arrow
 * and the shared main menu both start new activities without finishing this one.
 */
package com.belmerel.expoagenda.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belmerel.expoagenda.R;
import com.belmerel.expoagenda.model.Expositor;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public class DetalleExpositor extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set once in onCreate from the intent extras, and read by the button handlers and both image
     * lookups, so its contacto must be non-null for the text views and buttons to work.
     */
    private Expositor expositor;
    /**
     * Root of the default Firebase Storage bucket. Images are found under "logos" and
     * "expositores" by the file names stored in the exhibitor.
     */
    private StorageReference mStorageRef;
    private ImageView logo_expositor;
    private ImageView foto_expositor;
    /**
     * Shared by both Glide loads. RESOURCE caches the decoded image on disk rather than the
     * original downloaded data.
     */
    private RequestOptions requestOptions;
    /**
     * Created and shown in onCreate. It is closed by whichever image step ends the chain, or by
     * onDestroy if the activity goes away first.
     */
    private ProgressDialog dialogo = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_expositor);
        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setSubtitle(R.string.subtitle_expositores);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The spinner is shown before any view is filled. setCanceledOnTouchOutside(false) stops a
        // tap outside it from closing it.
        dialogo = new ProgressDialog(DetalleExpositor.this);
        dialogo.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialogo.setMessage("Consultando al servidor ...");
        dialogo.setCanceledOnTouchOutside(false);
        dialogo.show();
        // Requires the launching intent to carry extras with an "expositor" entry, as
        // ExpositoresLista puts there. With no extras, getExtras() returns null and this line
        // throws.
        expositor = (Expositor) getIntent().getExtras().getSerializable("expositor");
        TextView texto_expositor_nombre = findViewById(R.id.texto_expositor_nombre);
        texto_expositor_nombre.setText(expositor.getNombre());
        TextView texto_expositor_eslogan = findViewById(R.id.texto_expositor_eslogan);
        texto_expositor_eslogan.setText(expositor.getEslogan());
        TextView texto_expositor_descripcion = findViewById(R.id.texto_expositor_descripcion);
        texto_expositor_descripcion.setText(expositor.getDescripcion());
        TextView contacto_persona = findViewById(R.id.contacto_persona);
        contacto_persona.setText(expositor.getContacto().getPersona());
        TextView contacto_email = findViewById(R.id.contacto_email);
        contacto_email.setText(expositor.getContacto().getEmail());
        TextView contacto_telefono = findViewById(R.id.contacto_telefono);
        contacto_telefono.setText(expositor.getContacto().getTelefono());
        TextView contacto_web = findViewById(R.id.contacto_web);
        contacto_web.setText(expositor.getContacto().getWeb());
        TextView contacto_direccion = findViewById(R.id.contacto_direccion);
        contacto_direccion.setText(expositor.getContacto().getDireccion());
        TextView contacto_cp = findViewById(R.id.contacto_cp);
        contacto_cp.setText(expositor.getContacto().getCp());
        TextView contacto_poblacion = findViewById(R.id.contacto_poblacion);
        contacto_poblacion.setText(expositor.getContacto().getPoblacion());
        TextView contacto_provincia = findViewById(R.id.contacto_provincia);
        contacto_provincia.setText(expositor.getContacto().getProvincia());
        TextView contacto_pais = findViewById(R.id.contacto_pais);
        contacto_pais.setText(expositor.getContacto().getPais());
        LinearLayout boton_email = findViewById(R.id.boton_email);
        boton_email.setOnClickListener(this);
        LinearLayout boton_telefono = findViewById(R.id.boton_telefono);
        boton_telefono.setOnClickListener(this);
        LinearLayout boton_web = findViewById(R.id.boton_web);
        boton_web.setOnClickListener(this);
        logo_expositor = findViewById(R.id.logo_expositor);
        foto_expositor = findViewById(R.id.foto_expositor);
        mStorageRef = FirebaseStorage.getInstance().getReference();
        requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Only the logo is requested here. The photo request starts from the logo's success
        // callback, so the two lookups never overlap.
        cargaLogoExpositor();
    }
    /**
     * Looks up the download URL of "logos/<logotipo>". On success, Glide loads it into
     * logo_expositor and the photo step begins. On failure, the spinner is closed, a toast is
     * shown and the photo is never requested.
     */
    private void cargaLogoExpositor() {
        mStorageRef.child("logos").child(expositor.getLogotipo()).getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                // Glide is bound to the application context, so the load follows the application's
                // lifecycle rather than this activity's.
                Glide.with(getApplicationContext()).load(uri).apply(requestOptions).into(logo_expositor);
                // despues de cargar el logotipo procedemos a cargar la fotografia del expositor
                cargaFotoExpositor();

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                dialogo.dismiss();
                Toast.makeText(getApplicationContext(),"Error al descargar la imagen",Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Second link of the chain, for "expositores/<fotografia>". Both of its outcomes close the
     * spinner, which ends the screen's loading state.
     */
    private void cargaFotoExpositor() {
        mStorageRef.child("expositores").child(expositor.getFotografia()).getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                Glide.with(getApplicationContext()).load(uri).apply(requestOptions).into(foto_expositor);
                // dismiss runs as soon as Glide is handed the URL, so the spinner can vanish
                // before the photo is drawn.
                dialogo.dismiss();

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                dialogo.dismiss();
                Toast.makeText(getApplicationContext(),"Error al descargar la imagen",Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The isShowing check skips a dialog that a callback already closed. Closing a
        // still-showing one here keeps it from outliving the window when the activity is destroyed
        // mid-load.
        if ((dialogo != null) && (dialogo.isShowing())){
            dialogo.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_principal, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow starts a new ExpositoresLista on top of this screen. Control then still
        // falls through to the menu-name lookup below.
        if (item.getItemId()== android.R.id.home) {
            Intent abrirExpositoresLista = new Intent(this, ExpositoresLista.class);
            startActivity(abrirExpositoresLista);
        }

        MenuToolBar navegacion = new MenuToolBar();

        try {
            // The target activity is found by name: navegaMenu's result is appended to
            // "<package>.view.", so a result of "NoticiasLista" would open the view.NoticiasLista
            // class. A name that matches no class is only logged.
            Class claseDestino = Class.forName(this.getPackageName() + ".view." + navegacion.navegaMenu(item));
            Intent abreActivity = new Intent(this,claseDestino);
            startActivity(abreActivity);
        } catch (ClassNotFoundException e) {
            Log.i("mensaje",e.toString());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Each button builds an implicit intent from the exhibitor's contacto, and the other apps
        // decide how to handle it.
        switch (v.getId()) {
            case R.id.boton_email:
                Intent intentEmail = new Intent(Intent.ACTION_SEND);
                // "message/rfc822" narrows the chooser to apps that handle email messages.
                // EXTRA_EMAIL takes a String array, here holding only the stored address.
                intentEmail.setType("message/rfc822");
                intentEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{expositor.getContacto().getEmail()});
                intentEmail.putExtra(Intent.EXTRA_SUBJECT, "Mensaje de " + expositor.getNombre());
                startActivity(Intent.createChooser(intentEmail, "Elija la aplicación"));
                break;

            case R.id.boton_telefono:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is involved.
                Intent intentTelefono = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + expositor.getContacto().getTelefono()));
                startActivity(intentTelefono);
                break;
            case R.id.boton_web:
                // A stored web value without a scheme, such as a bare domain, gets "http://", as no
                // browser opens a schemeless address.
                Uri uriWeb = Uri.parse(expositor.getContacto().getWeb());
                if (uriWeb.getScheme() == null) uriWeb = Uri.parse("http://" + expositor.getContacto().getWeb());
                Intent intentWeb = new Intent(Intent.ACTION_VIEW, uriWeb);
                startActivity(intentWeb);
                break;
        }

    }


}
