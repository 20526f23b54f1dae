/*
 * Binds a list of Evento objects to rows showing the day, time, name and a favourite star. The
 * star is read from a static SharedPreferences handle that the constructor opens on the
 * "preferences" file. Each row's click goes to the adapter itself, which forwards the tapped row
 * view to the single listener given through setOnClickListener, if one is set.
 */
package com.belmerel.expoagenda.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmerel.expoagenda.R;
import com.belmerel.expoagenda.model.Evento;

import java.util.ArrayList;

public class ListaEventosAdapter extends RecyclerView.Adapter<ListaEventosAdapter.ViewHolder> implements View.OnClickListener {
    private ArrayList<Evento> listaEventos;
    private View.OnClickListener onClickListener;
    private Context contexto;
    /**
     * Static, so all instances share it and each new adapter reassigns it, always to the same
     * "preferences" file.
     */
    private static SharedPreferences sharedPreferences;

    ListaEventosAdapter(Context context, ArrayList<Evento> listaEventos) {
        this.contexto = context;
        this.listaEventos = listaEventos;
        sharedPreferences = contexto.getSharedPreferences("preferences",Context.MODE_PRIVATE);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fila_lista_eventos, viewGroup, false);
        // The adapter is the click target of every row, so onClick receives the row view and can
        // pass it on unchanged.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    // asigna el valor correspondiente dependiendo de la fila
    @Override
    public void onBindViewHolder (@NonNull  ViewHolder viewHolder, int i) {
        viewHolder.texto_dia.setText(formateaFechaEvento(i,"dia"));
        viewHolder.texto_hora.setText(formateaFechaEvento(i,"hora"));
        viewHolder.titulo_evento_lista.setText(listaEventos.get(i).getNombre());
        // An event counts as a favourite when its id is a key in the "preferences" file. The
        // stored value is not read. A recycled row loses the star of the event it showed before.
        if (sharedPreferences.contains(listaEventos.get(i).getId())) {
            Log.i("adapter",listaEventos.get(i).getId());
            viewHolder.icono_favorito.setImageDrawable(contexto.getResources().getDrawable(R.drawable.icono_star));
        } else viewHolder.icono_favorito.setImageDrawable(null);
    }

    @Override
    public int getItemCount() {
        return listaEventos.size();
    }

    void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }


    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    /**
     * Splits getFecha on "#" into a date part and a time part. For "dia" it returns the text
     * before the first "/" of the date part, so "A/B/C#T" gives "A"; any other tipo gives "T". A
     * fecha without "#" makes fechaItem[1] throw. The == test works for the two calls above
     * because both pass string literals, which Java interns.
     */
    private String formateaFechaEvento (int item, String tipo) {
        String[] fechaItem = listaEventos.get(item).getFecha().split("#");
        if (tipo == "dia") {
            String[] arrayDia = fechaItem[0].split("/");
            return arrayDia[0];
        }
        else return fechaItem[1];

    }

    /**
     * Looks up the four child views once per inflated row, so binding a recycled row does not
     * repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView texto_dia;
        private TextView texto_hora;
        private TextView titulo_evento_lista;
        private ImageView icono_favorito;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            texto_dia = itemView.findViewById(R.id.texto_dia);
            texto_hora = itemView.findViewById(R.id.texto_hora);
            titulo_evento_lista = itemView.findViewById(R.id.titulo_evento_lista);
            icono_favorito = itemView.findViewById(R.id.icono_favorito);
        }

    }
}
