/*
 * Shows one news item passed as a serializable "noticia" extra. Its title, date and body go
 * straight into text views. Its photo is fetched from Firebase Storage under "noticias" and drawn
 * by Glide while a blocking spinner is shown. The spinner closes when the URL lookup succeeds or
 * fails, or in onDestroy. The up arrow starts a new NoticiasLista, and the shared main-menu lookup
 * runs after it as well.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belmerel.expoagenda.R;
import com.belmerel.expoagenda.model.Noticia;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public class DetalleNoticia extends AppCompatActivity {
    private Noticia noticia;
    /**
     * Assigned in onCreate before cargaFotoNoticia runs, because the success callback draws into
     * it.
     */
    ImageView foto_noticia;
    private ProgressDialog dialogo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_noticia);
        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setSubtitle(R.string.subtitle_noticias);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dialogo = new ProgressDialog(DetalleNoticia.this);
        dialogo.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialogo.setMessage("Consultando al servidor ...");
        dialogo.setCanceledOnTouchOutside(false);
        dialogo.show();
        // Requires extras holding a "noticia". Without them, getExtras() returns null and this
        // line throws.
        noticia = (Noticia)getIntent().getExtras().getSerializable("noticia");
        foto_noticia = findViewById(R.id.foto_noticia);
        TextView text_noticia_titulo = findViewById(R.id.text_noticia_titulo);
        text_noticia_titulo.setText(noticia.getTitulo());
        TextView texto_noticia_fecha = findViewById(R.id.texto_noticia_fecha);
        // The stored fecha text is shown as it is, with no date formatting.
        texto_noticia_fecha.setText(noticia.getFecha());
        TextView texto_noticia_detalle = findViewById(R.id.texto_noticia_detalle);
        texto_noticia_detalle.setText(noticia.getCuerpo());
        cargaFotoNoticia();

    }

    /**
     * Builds its own storage reference and Glide options on each call. The Task callbacks run
     * later on the main thread and touch only the spinner and foto_noticia.
     */
    private void cargaFotoNoticia() {
        StorageReference mStorageRef = FirebaseStorage.getInstance().getReference();
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        mStorageRef.child("noticias").child(noticia.getFotografia()).getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                Glide.with(getApplicationContext()).load(uri).apply(requestOptions).into(foto_noticia);
                // Closed as soon as Glide is handed the URL, which may be before the image appears
                // on screen.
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
        // The check avoids a second dismiss, and closing a still-showing spinner keeps it from
        // outliving the destroyed window.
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
        // The up arrow opens a fresh NoticiasLista instead of finishing this activity. The item
        // then also goes through MenuToolBar below.
        if (item.getItemId()== android.R.id.home){
            Intent abrirNoticiasLista = new Intent(this, NoticiasLista.class);
            startActivity(abrirNoticiasLista);
        }
        MenuToolBar navegacion = new MenuToolBar();

        try {
            Class claseDestino = Class.forName(this.getPackageName() + ".view." + navegacion.navegaMenu(item));
            Intent abreActivity = new Intent(this,claseDestino);
            startActivity(abreActivity);
        } catch (ClassNotFoundException e) {
            Log.i("mensaje",e.toString());
        }
        return super.onOptionsItemSelected(item);
    }

}
