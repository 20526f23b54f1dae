/*
 * Hands the UI the fair's data by passing along the manager's MutableLiveData of Feria.
 */
package com.belmerel.expoagenda.viewModel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.belmerel.expoagenda.model.Feria;
import com.belmerel.expoagenda.repository.ExpoAgendaManager;

public class FeriaViewModel extends ViewModel {

    private ExpoAgendaManager expoAgendaManager = ExpoAgendaManager.getInstance();

    /**
     * Adds no caching; each call asks the manager again.
     */
    public MutableLiveData<Feria> getFeria(){

        return expoAgendaManager.getFeria();
    }
}
