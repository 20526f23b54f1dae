/*
 * Shows the news list. onCreate opens a spinner, gets a ListaNoticiasViewModel scoped to this
 * activity and observes its list. Each emitted list rebuilds the RecyclerView with a fresh
 * ListaNoticiasAdapter and closes the spinner. Tapping a row sends the matching Noticia,
 * serialized in a Bundle, to DetalleNoticia. The toolbar menu navigates through MenuToolBar and
 * reflection, the same way the home screen does.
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
import com.belmerel.expoagenda.model.Noticia;
import com.belmerel.expoagenda.viewModel.ListaNoticiasViewModel;

import java.util.ArrayList;

public class NoticiasLista extends AppCompatActivity {

    /**
     * Created in onCreate and closed either when a list is delivered or in onDestroy.
     */
    private ProgressDialog dialogo = null;
    private ListaNoticiasViewModel listaNoticiasViewModel;
    private ListaNoticiasAdapter listaNoticiasAdapter;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticias_lista);

        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setSubtitle(R.string.subtitle_noticias);

        dialogo = new ProgressDialog(this);
        dialogo.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialogo.setMessage("Consultando al servidor ...");
        dialogo.setCanceledOnTouchOutside(false);
        dialogo.show();

        // ViewModelProviders hands back the same ViewModel after a configuration change, and
        // observing with this activity as owner delivers lists only while it is active and stops
        // at destroy.
        listaNoticiasViewModel = ViewModelProviders.of(this).get(ListaNoticiasViewModel.class);
        listaNoticiasViewModel.getListaNoticias().observe(this, new Observer<ArrayList<Noticia>>() {
            @Override
            public void onChanged(@Nullable ArrayList<Noticia> noticias) {
                inicializaRecyclerView(noticias);
            }
        });
    }

    public void inicializaRecyclerView(final ArrayList<Noticia> noticias){
        // Runs on every emission, so the layout manager and adapter are replaced each time a new
        // list arrives.
        recyclerView = findViewById(R.id.lista_noticias);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Without this count check, each further emission would stack one more divider between
        // rows.
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        listaNoticiasAdapter = new ListaNoticiasAdapter(this, noticias);
        listaNoticiasAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tapped while the list is being rebuilt has no position yet, so the tap is
                // ignored.
                int posicion = recyclerView.getChildAdapterPosition(v);
                if (posicion == RecyclerView.NO_POSITION) return;
                Bundle bundle = new Bundle();
                // noticias is the list from the emission that built this adapter, so the position
                // matches the row that was tapped.
                bundle.putSerializable("noticia", noticias.get(posicion));

                Intent intent = new Intent(getApplication(), DetalleNoticia.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(listaNoticiasAdapter);

        // Besides onDestroy, this is the only place the spinner closes, so it stays on screen if no
        // list is ever emitted.
        dialogo.dismiss();
    }

    @Override
    protected void onDestroy() {
        // If no list ever arrived the spinner is still showing; it is dismissed before super so
        // its window does not outlive the activity.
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
        MenuToolBar menuToolBar = new MenuToolBar();

        // La actividad destino se localiza por el nombre de su clase
        try {
            // An item MenuToolBar does not know yields an empty name, so the lookup fails and only
            // the log records it.
            Class claseDestino = Class.forName(getPackageName() + ".view." + menuToolBar.navegaMenu(item));
            startActivity(new Intent(this, claseDestino));
        } catch (ClassNotFoundException exception) {
            Log.i("mensaje", exception.toString());
        }

        // super runs after the navigation attempt whether or not a class was found.
        return super.onOptionsItemSelected(item);
    }

}
