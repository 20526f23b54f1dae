/*
 * Lists exhibitors from ListaExpositoresViewModel in a RecyclerView. onCreate shows a blocking
 * spinner and observes the view model's list. Every emitted list rebuilds the adapter through
 * inicializaRecyclerView, which also closes the spinner. Tapping a row sends that exhibitor to
 * DetalleExpositor as a serializable "expositor" extra. Menu items are routed by class name
 * through MenuToolBar.
 */
package com.belmerel.expoagenda.view;

import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.belmerel.expoagenda.R;
import com.belmerel.expoagenda.model.Expositor;
import com.belmerel.expoagenda.viewModel.ListaExpositoresViewModel;

import java.util.ArrayList;

public class ExpositoresLista extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ListaExpositoresAdapter listaExpositoresAdapter;
    /**
     * Obtained through ViewModelProviders, so the same instance survives configuration changes
     * such as rotation.
     */
    private ListaExpositoresViewModel listaExpositoresViewModel;
    private ProgressDialog dialogo = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expositores_lista);
        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setSubtitle(R.string.subtitle_expositores);
        dialogo = new ProgressDialog(ExpositoresLista.this);
        dialogo.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialogo.setMessage("Consultando al servidor ...");
        dialogo.setCanceledOnTouchOutside(false);
        // Shown before subscribing. It is closed in inicializaRecyclerView, that is, once the first
        // list arrives, or when the activity is destroyed.
        dialogo.show();
        listaExpositoresViewModel = ViewModelProviders.of(this).get(ListaExpositoresViewModel.class);
        // The observer is tied to this activity's lifecycle, so it is called only while the
        // activity is active and is removed when it is destroyed.
        listaExpositoresViewModel.getListaExpositores().observe(this, new Observer<ArrayList<Expositor>>() {
            @Override
            public void onChanged(@Nullable ArrayList<Expositor> expositoresLista) {
                inicializaRecyclerView(expositoresLista);
            }
        });
    }

    /**
     * Runs once for each list the view model emits, so the layout manager and adapter are replaced
     * every time. The divider is added only when none exists: a second emission leaves one
     * divider, not two.
     */
    public void inicializaRecyclerView(final ArrayList<Expositor> expositores) {
        recyclerView = findViewById(R.id.lista_expositores);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout of itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        // configuramos el adaptador y pasamos la lista de expositores por parametro
        listaExpositoresAdapter = new ListaExpositoresAdapter(this,expositores);
        // The listener captures this call's expositores, so a row position indexes the same list
        // the adapter was built from.
        listaExpositoresAdapter.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tapped while the list is being rebuilt has no position yet, so the tap is
                // ignored.
                int posicion = recyclerView.getChildAdapterPosition(v);
                if (posicion == RecyclerView.NO_POSITION) return;
                Bundle bundleExpositor = new Bundle();
                // DetalleExpositor reads the exhibitor back under this same "expositor" key, so
                // the two strings must stay equal.
                bundleExpositor.putSerializable("expositor",expositores.get(posicion));
                // The application context only supplies the package for the component name.
                // startActivity is still called on this activity.
                Intent intentDetalleExpositor = new Intent(getApplication(),DetalleExpositor.class);
                intentDetalleExpositor.putExtras(bundleExpositor);
                startActivity(intentDetalleExpositor);
            }
        });
        recyclerView.setAdapter(listaExpositoresAdapter);
        // Every emission calls dismiss. After the first one, the dialog is already closed and a
        // second dismiss has no effect.
        dialogo.dismiss();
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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_principal, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This screen has no up arrow, so every item goes only through MenuToolBar's name lookup.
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
