/*
 * Gives screens the list of events by forwarding the manager's MutableLiveData holding an
 * ArrayList of Evento.
 */
package com.belmerel.expoagenda.viewModel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.belmerel.expoagenda.model.Evento;
import com.belmerel.expoagenda.repository.ExpoAgendaManager;

import java.util.ArrayList;

public class ListaEventosViewModel extends ViewModel {

    /**
     * The manager is fetched once, when this view model is constructed.
     */
    private ExpoAgendaManager expoAgendaManager = ExpoAgendaManager.getInstance();

    public MutableLiveData<ArrayList<Evento>> getListaEventos(){
        return expoAgendaManager.getListaEventos();
    }
}
