/*
 * Provides the list of news items by delegating to the manager, which supplies the MutableLiveData
 * of an ArrayList of Noticia.
 */
package com.belmerel.expoagenda.viewModel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.belmerel.expoagenda.model.Noticia;
import com.belmerel.expoagenda.repository.ExpoAgendaManager;

import java.util.ArrayList;

public class ListaNoticiasViewModel extends ViewModel {

    private ExpoAgendaManager expoAgendaManager = ExpoAgendaManager.getInstance();

    /**
     * Returns the manager's object unchanged.
     */
    public MutableLiveData<ArrayList<Noticia>> getListaNoticias(){

        return expoAgendaManager.getListaNoticias();
    }
}
