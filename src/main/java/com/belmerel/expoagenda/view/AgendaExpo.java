/*
 * Lists the fair's events and opens the detail screen for a tapped one. onCreate shows a spinner,
 * obtains ListaEventosViewModel and observes its event list. Every delivered list goes to
 * inicializaRecyclerView, which builds a new adapter, wires row taps to DetalleEvento with the
 * tapped Evento under "evento", and closes the spinner. Toolbar menu items are resolved to
 * activity classes by name through MenuToolBar.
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
import com.belmerel.expoagenda.model.Evento;
import com.belmerel.expoagenda.viewModel.ListaEventosViewModel;

import java.util.ArrayList;

public class AgendaExpo extends AppCompatActivity {
    private ListaEventosViewModel listaEventosViewModel;
    private ListaEventosAdapter listaEventosAdapter;
    private RecyclerView recyclerView;
    private ProgressDialog dialogo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda_expo);
        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setSubtitle(R.string.subtitle_agenda);
        // Lanza proceso dialogo
        dialogo = new ProgressDialog(this);
        // Touches outside the dialog do not close it; it stays until the first list arrives or the
        // activity is destroyed.
        dialogo.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialogo.setMessage("Consultando al servidor ...");
        dialogo.setCanceledOnTouchOutside(false);
        dialogo.show();

        // The view model is scoped to this activity, so across a rotation the same instance and
        // its LiveData are returned.
        listaEventosViewModel = ViewModelProviders.of(this).get(ListaEventosViewModel.class);
        // With the activity as lifecycle owner, updates arrive only while it is started and the
        // observer is removed on destroy. A re-created activity gets the latest list right away.
        listaEventosViewModel.getListaEventos().observe(this, new Observer<ArrayList<Evento>>() {
            @Override
            public void onChanged(@Nullable ArrayList<Evento> eventos) {
                inicializaRecyclerView(eventos);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closing a still-visible dialog here stops its window from leaking when the activity ends
        // before any list arrived.
        if ((dialogo != null) && (dialogo.isShowing())){
            dialogo.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Runs on every list update, so each call creates a new adapter. The divider is added only once.
     */
    public void inicializaRecyclerView(ArrayList<Evento> eventos){
        recyclerView = findViewById(R.id.lista_eventos);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        listaEventosAdapter = new ListaEventosAdapter(this,eventos);
        listaEventosAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tapped while the list is being rebuilt has no position yet, so the tap is
                // ignored.
                int posicion = recyclerView.getChildAdapterPosition(v);
                if (posicion == RecyclerView.NO_POSITION) return;
                Bundle bundle = new Bundle();
                // The clicked row's adapter position indexes the same list given to the adapter.
                // Evento is Serializable, so it goes into the Bundle as it is.
                bundle.putSerializable("evento",eventos.get(posicion));
                Intent intent = new Intent(getApplicationContext(),DetalleEvento.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(listaEventosAdapter);
        // After the first update the dialog is already hidden, and dismissing it again does
        // nothing.
        dialogo.dismiss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_principal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MenuToolBar menuToolBar = new MenuToolBar();
        try {
            // The name from navegaMenu is prefixed with the package name and ".view." and loaded
            // by reflection, so it must match a class in this view package.
            Class claseDestino = Class.forName(getPackageName() + ".view." + menuToolBar.navegaMenu(item));
            startActivity(new Intent(this,claseDestino));
        } catch (ClassNotFoundException e) {
            // An unresolved name is only logged, and no screen opens.
            Log.i("mensaje",e.toString());
        }
        return super.onOptionsItemSelected(item);
    }
}
