/*
 * Fills each row of a news RecyclerView with a title, body, date and a circular photo fetched from
 * Firebase Storage. Rows are inflated with the adapter as their click handler, and taps are passed
 * on to the listener given to setOnClickListener, if any. Binding sets the three texts right away
 * and then resolves the photo's download URL, after which Glide loads it into the row. The
 * context, list, Glide options and storage root are fixed in the constructor and reused for every
 * row.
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
import com.belmerel.expoagenda.model.Noticia;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;

public class ListaNoticiasAdapter extends RecyclerView.Adapter<ListaNoticiasAdapter.ViewHolder> implements View.OnClickListener {

    private Context contexto;
    private ArrayList<Noticia> listaNoticias;
    private View.OnClickListener onClickListener;
    private RequestOptions requestOptions;
    private StorageReference mStorageRef;

    ListaNoticiasAdapter(Context context, ArrayList<Noticia> listaNoticias) {
        this.contexto = context;
        this.listaNoticias = listaNoticias;
        // The circle crop is part of the request options, so with RESOURCE the cached copy on disk
        // is the already cropped image.
        this.requestOptions = new RequestOptions().apply(RequestOptions.circleCropTransform()).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Storage root of the default bucket, from which each bind reaches the "noticias" folder.
        this.mStorageRef = FirebaseStorage.getInstance().getReference();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed only for layout parameters; the RecyclerView attaches the row
        // itself, hence false.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fila_lista_noticias, viewGroup, false);
        // The adapter stands in as every row's listener, so the outer listener can be swapped
        // without touching existing rows.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // All three text fields are rewritten on each bind, so a recycled row never keeps another
        // item's text; the image view only changes once the new photo loads.
        viewHolder.titulo_noticia_lista.setText(listaNoticias.get(i).getTitulo());
        viewHolder.cuerpo_noticia_lista.setText(listaNoticias.get(i).getCuerpo());
        viewHolder.fecha_noticia_lista.setText(listaNoticias.get(i).getFecha());

        // getFotografia() is the file name under "noticias". The URL lookup is asynchronous, so
        // the text appears first and the photo fills in later. A row recycled meanwhile for another
        // item skips the late photo, and the application context outlives a closed list.
        mStorageRef.child("noticias").child(listaNoticias.get(i).getFotografia()).getDownloadUrl()
                .addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                if (viewHolder.getAdapterPosition() == i) Glide.with(contexto.getApplicationContext()).load(uri).apply(requestOptions).into(viewHolder.imagen_noticia_lista);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Each failed lookup shows its own toast, one per row bound whose photo cannot be
                // resolved.
                Toast.makeText(contexto, "Error al descargar la imagen", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Sized from the caller's list, held by reference rather than copied.
        return listaNoticias.size();
    }

    void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        // Without a listener set, taps fall through and do nothing.
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    /**
     * Caches the four views of one row so they are found only once, when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imagen_noticia_lista;
        private TextView titulo_noticia_lista;
        private TextView cuerpo_noticia_lista;
        private TextView fecha_noticia_lista;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imagen_noticia_lista = itemView.findViewById(R.id.imagen_noticia_lista);
            titulo_noticia_lista = itemView.findViewById(R.id.titulo_noticia_lista);
            cuerpo_noticia_lista = itemView.findViewById(R.id.cuerpo_noticia_lista);
            fecha_noticia_lista = itemView.findViewById(R.id.fecha_noticia_lista);
        }
    }

}
