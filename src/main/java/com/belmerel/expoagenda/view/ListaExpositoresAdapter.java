/*
 * Fills each row of an exhibitor RecyclerView with a name, a slogan and a logo fetched from
 * Firebase Storage. onCreateViewHolder inflates a row and registers the adapter itself as its
 * click handler. onBindViewHolder copies the text from the list and starts the URL lookup whose
 * result Glide loads into the row's image. onClick forwards taps to whatever listener
 * setOnClickListener stored. The context, list, Glide options and storage root are set once in the
 * constructor and shared by every bind.
 */
package com.belmerel.expoagenda.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import java.util.ArrayList;

public class ListaExpositoresAdapter extends RecyclerView.Adapter<ListaExpositoresAdapter.ViewHolder> implements View.OnClickListener {

    private Context contexto;
    private ArrayList<Expositor> listaExpositores;
    private View.OnClickListener onClickListener;
    /**
     * Built once and reused for every logo; RESOURCE makes Glide keep the decoded image on disk
     * rather than the original download.
     */
    private RequestOptions requestOptions;
    /**
     * Root of the default storage bucket; each bind builds its logo path from here.
     */
    private StorageReference mStorageRef;

    ListaExpositoresAdapter(Context context, ArrayList<Expositor> listaExpositores){
        this.contexto = context;
        this.listaExpositores = listaExpositores;
        this.requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        this.mStorageRef = FirebaseStorage.getInstance().getReference();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout parameters.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fila_lista_expositores, viewGroup, false);
        // Every row shares this adapter as its listener, so a listener set later through
        // setOnClickListener still reaches rows inflated earlier.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // Both text fields are set on every bind, so a recycled row shows the new exhibitor's text
        // at once, while its image view keeps whatever it held until a new logo loads.
        viewHolder.text_nombre.setText(listaExpositores.get(i).getNombre());
        viewHolder.text_eslogan.setText(listaExpositores.get(i).getEslogan());

        // getLogotipo() is the file name inside "logos". The download URL arrives asynchronously,
        // so the text shows before the image. A row recycled meanwhile for another exhibitor skips
        // the late logo, and the application context outlives a closed list.
        mStorageRef.child("logos").child(listaExpositores.get(i).getLogotipo()).getDownloadUrl()
                .addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                if (viewHolder.getAdapterPosition() == i) Glide.with(contexto.getApplicationContext()).load(uri).apply(requestOptions).into(viewHolder.imagen_expositor_lista);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // One toast per failed lookup, so each row whose logo cannot be resolved shows its
                // own message when bound.
                Toast.makeText(contexto, "Error al descargar la imagen", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the list the caller passed in, which the adapter stores by
        // reference.
        return listaExpositores.size();
    }

    void setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        // Taps on rows before any listener is set are ignored.
        if(onClickListener != null)
            onClickListener.onClick(view);
    }

    /**
     * Holds the three views of one row, looked up once at inflation so binding does not search the
     * layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView imagen_expositor_lista;
        private TextView text_nombre;
        private TextView text_eslogan;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imagen_expositor_lista = itemView.findViewById(R.id.imagen_expositor_lista);
            text_nombre = itemView.findViewById(R.id.nombre_expositor_lista);
            text_eslogan = itemView.findViewById(R.id.eslogan_expositor_lista);
        }
    }

}
