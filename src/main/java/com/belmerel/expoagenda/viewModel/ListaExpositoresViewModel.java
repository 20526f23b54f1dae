/*
 * Serves the list of exhibitors to the UI, returning the manager's MutableLiveData of an ArrayList
 * of Expositor as is.
 */
package com.belmerel.expoagenda.viewModel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.belmerel.expoagenda.model.Expositor;
import com.belmerel.expoagenda.repository.ExpoAgendaManager;

import java.util.ArrayList;

public class ListaExpositoresViewModel extends ViewModel {

    private ExpoAgendaManager expoAgendaManager = ExpoAgendaManager.getInstance();

    /**
     * Nothing is copied or filtered here.
     */
    public MutableLiveData<ArrayList<Expositor>> getListaExpositores(){

        return expoAgendaManager.getListaExpositores();
    }
}
