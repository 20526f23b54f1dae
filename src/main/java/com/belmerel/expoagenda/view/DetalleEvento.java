/*
 * Shows one Evento, received in the launching intent under "evento": its day and time cut from the
 * fecha string, its name, place and description, and a map marker at its coordinates. A switch
 * records subscription to the event in the "preferences" file as a key equal to the event id. The
 * spinner opened in onCreate is closed when the map becomes ready or the activity is destroyed.
 */
package com.belmerel.expoagenda.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.belmerel.expoagenda.R;
import com.belmerel.expoagenda.model.Evento;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class DetalleEvento extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Set once in onCreate before anything reads it; the date formatting, the switch handlers and
     * onMapReady all depend on it.
     */
    private Evento evento;
    private SharedPreferences sharedPreferences;
    private Switch switch_subscripcion;
    private ProgressDialog dialogo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_evento);
        // final so the anonymous switch listener can use it as the Snackbar's anchor view.
        final ConstraintLayout constraintLayout = findViewById(R.id.contenedor);
        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setSubtitle(R.string.subtitle_agenda);
        // The Up arrow arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Lanza proceso dialogo
        dialogo = new ProgressDialog(this);
        dialogo.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialogo.setMessage("Consultando al servidor ...");
        dialogo.setCanceledOnTouchOutside(false);
        dialogo.show();

        //Recupera evento seleccionado
        evento = (Evento) getIntent().getExtras().getSerializable("evento");

        TextView texto_dia_evento = findViewById(R.id.texto_dia_evento);
        texto_dia_evento.setText(formateaFechaEvento("dia"));
        TextView texto_hora_evento = findViewById(R.id.texto_hora_evento);
        texto_hora_evento.setText(formateaFechaEvento("hora"));
        TextView titulo_evento_detalle = findViewById(R.id.titulo_evento_detalle);
        titulo_evento_detalle.setText(evento.getNombre());
        TextView lugar_evento_detalle = findViewById(R.id.lugar_evento_detalle);
        lugar_evento_detalle.setText(evento.getLugar());
        TextView texto_descripcion_evento_detalle = findViewById(R.id.texto_descripcion_evento_detalle);
        texto_descripcion_evento_detalle.setText(evento.getDescripcion());

        // Only the presence of an event id as a key marks a subscription; the stored "1" is never
        // read back.
        sharedPreferences = this.getSharedPreferences("preferences", this.MODE_PRIVATE);
        switch_subscripcion = findViewById(R.id.switch_subscripcion);
        // Runs before the listener is attached, so setting the switch to checked here fires no
        // onCheckedChanged, no extra write and no Snackbar.
        compruebaSubscripcionEvento();
        switch_subscripcion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    gestionaSubscripcion(1);
                    Snackbar.make(constraintLayout, "Evento subscrito. Se ha creado una alarma para avisarle en el día y hora programados", Snackbar.LENGTH_LONG).show();
                } else {
                    gestionaSubscripcion(0);
                    Snackbar.make(constraintLayout, "Ha desactivado la subscripción al evento. La alarma de aviso ha sido eliminada", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        // Inicializa el mapa
        configurarMapa();
    }

    private void configurarMapa() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapa);
        // The fragment with id mapa must exist in the layout; onMapReady is called once the map
        // can be used.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        dialogo.dismiss();
        LatLng lugarEvento = new LatLng(evento.getLatitud(), evento.getLongitud());
        googleMap.addMarker(new MarkerOptions().position(lugarEvento).title("Lugar del evento"));
        // Zoom 15 is close enough to show streets; animateCamera moves there with an animation
        // instead of jumping.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(lugarEvento, 15));
    }

    @Override
    protected void onDestroy() {
        if ((dialogo != null) && (dialogo.isShowing())){
            dialogo.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_principal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            // Up starts AgendaExpo with a plain intent; the item is still passed to the menu
            // navigation below.
            startActivity(new Intent(this,AgendaExpo.class));
        }
        MenuToolBar menuToolBar = new MenuToolBar();
        try {
            // Same reflective navigation as in AgendaExpo: the name from navegaMenu must be a
            // class in the view package, or only a log entry results.
            Class claseDestino = Class.forName(getPackageName() + ".view." + menuToolBar.navegaMenu(item));
            startActivity(new Intent(this,claseDestino));
        } catch (ClassNotFoundException e) {
            Log.i("mensaje",e.toString());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * For "dia", the date before '#' is split on '/' and its first piece returned, so "d/m/y#t"
     * gives "d". Any other tipo returns the part after '#', which is "t". The time case needs a
     * '#' in fecha, or index 1 does not exist.
     */
    private String formateaFechaEvento(String tipo) {
        String[] arrayDia;
        String[] fechaItem = evento.getFecha().split("#");
        if (tipo == "dia"){
            arrayDia = fechaItem[0].split("/");
            return arrayDia[0];
        }
        return fechaItem[1];
    }

    private void compruebaSubscripcionEvento() {
        // Only turns the switch on; with no key it keeps the state the layout gives it.
        if (sharedPreferences.contains(evento.getId())){
            switch_subscripcion.setChecked(true);
            Log.i("prefs",evento.getId());
        }
    }

    private void gestionaSubscripcion(int tipo) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // tipo 0 removes the key, and any other value adds it. The contains checks skip writes
        // that would change nothing, and apply saves in the background.
        if (tipo == 0){
            // Switch a off
            if (sharedPreferences.contains(evento.getId())){
                // Esta subscrito a este evento - desactivamos subscripcion
                editor.remove(evento.getId());
                editor.apply();
            }
        } else {
            // Switch a on
            if (! sharedPreferences.contains(evento.getId())){
                // No subscrito a este evento - activamos subscripción
                editor.putString(evento.getId(),"1");
                editor.apply();
            }
        }
        // apply updates the in-memory copy at once, so this logged map already shows the change.
        Log.i("prefs",sharedPreferences.getAll().toString());
    }
}
