/*
 * Serves the fair, news, exhibitor and event data from the Firebase Realtime Database as LiveData.
 * getInstance must run first, because the constructor is the only place that sets
 * firebaseDatabase, and every static getter dereferences it. Each getter watches one node with a
 * value listener. Every change replaces the whole LiveData value with a freshly deserialized
 * object or list, and a cancellation clears the cached field so the next call starts over.
 */
package com.belmerel.expoagenda.repository;

import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.util.Log;

import com.belmerel.expoagenda.model.Evento;
import com.belmerel.expoagenda.model.Expositor;
import com.belmerel.expoagenda.model.Feria;
import com.belmerel.expoagenda.model.Noticia;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * Singleton holding the database handle. Each static getter creates its LiveData and attaches its
 * listener on the first call, and hands the same LiveData to every later caller.
 */
public class ExpoAgendaManager {
    /**
     * Cached LiveData per node; null means no listener has been attached yet or the last one was
     * cancelled.
     */
    private static MutableLiveData<ArrayList<Noticia>> listaNoticias;
    private static MutableLiveData<Feria> feria;
    private static MutableLiveData<ArrayList<Expositor>> listaExpositores;
    private static MutableLiveData<ArrayList<Evento>> listaEventos;
    private static FirebaseDatabase firebaseDatabase;
    private static ExpoAgendaManager instance = null;

    private ExpoAgendaManager(){
        firebaseDatabase = FirebaseDatabase.getInstance();
        // Persistence has to be enabled before the database instance is used for any reference, so
        // it runs here, once, ahead of every getter. With it, cached data is served while offline.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
    }

    public static ExpoAgendaManager getInstance(){
        if(instance == null){
            instance = new ExpoAgendaManager();
        }
        return instance;
    }

    public static MutableLiveData<Feria> getFeria(){
        // One LiveData and one listener serve every caller. After a cancellation the field is null
        // again, so the next call attaches a new listener.
        if (feria != null) return feria;
        feria = new MutableLiveData<>();
        DatabaseReference dataBaseFeria = firebaseDatabase.getReference().child("/feria");
        dataBaseFeria.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // getValue maps the node's children onto a Feria by property name; a missing node
                // gives null, which observers receive as the new value.
                feria.setValue(dataSnapshot.getValue(Feria.class));
                // A missing /feria node gives null, and Log refuses a null message.
                if (feria.getValue() != null) Log.i("expo",String.valueOf(feria.getValue().getDescripcion()));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                feria = null;
            }
        });
        return feria;
    }

    public static MutableLiveData<ArrayList<Noticia>> getListaNoticias(){
        if (listaNoticias != null) return listaNoticias;
        listaNoticias = new MutableLiveData<>();
        DatabaseReference dataBaseListaNoticias = firebaseDatabase.getReference().child("/noticias");
        dataBaseListaNoticias.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The anonymous subclass keeps the ArrayList<Noticia> type argument at runtime,
                // which getValue needs to build a typed list instead of raw maps.
                GenericTypeIndicator<ArrayList<Noticia>> genericTypeIndicator = new GenericTypeIndicator<ArrayList<Noticia>>(){};
                // A missing /noticias node sets the value to null, so observers must handle null
                // as well as an empty list.
                listaNoticias.setValue(dataSnapshot.getValue(genericTypeIndicator));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // Dropping the cached field makes the next getListaNoticias call create a new
                // LiveData and listener; a cancelled listener receives no further events.
                listaNoticias = null;
            }
        });
        return listaNoticias;
    }

    public static MutableLiveData<ArrayList<Expositor>> getListaExpositores(){
        if (listaExpositores != null) return listaExpositores;
        listaExpositores = new MutableLiveData<>();
        DatabaseReference dataBaseListaExpositores = firebaseDatabase.getReference().child("/expositores");
        dataBaseListaExpositores.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Same typed-list technique as the news list, here for the /expositores node.
                GenericTypeIndicator<ArrayList<Expositor>>  genericTypeIndicator = new GenericTypeIndicator<ArrayList<Expositor>>(){};
                listaExpositores.setValue(dataSnapshot.getValue(genericTypeIndicator));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // As with the other lists, clearing the field lets the next call subscribe again.
                listaExpositores = null;
            }
        });
        return listaExpositores;
    }
    
    public static MutableLiveData<ArrayList<Evento>> getListaEventos(){
        if (listaEventos != null) return listaEventos;
        listaEventos =new MutableLiveData<>();
        DatabaseReference dataBaseListaEventos = firebaseDatabase.getReference().child("/eventos");
        dataBaseListaEventos.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                GenericTypeIndicator<ArrayList<Evento>> genericTypeIndicator = new GenericTypeIndicator<ArrayList<Evento>>(){};
                // Firebase delivers this callback on the main thread, which is why setValue rather
                // than postValue can be used.
                listaEventos.setValue(dataSnapshot.getValue(genericTypeIndicator));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                listaEventos = null;
            }
        });
        return listaEventos;
    }
}
