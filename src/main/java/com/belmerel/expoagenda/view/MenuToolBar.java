/*
 * Turns a toolbar menu item into the simple class name of the activity it should open, for callers
 * that load that class by reflection; an item not listed gives an empty string.
 */
package com.belmerel.expoagenda.view;

import android.view.MenuItem;

import com.belmerel.expoagenda.R;

final class MenuToolBar {

    String navegaMenu (MenuItem item){
        String ruta = "";
        switch (item.getItemId()){
            case R.id.opcion_home:
                // Unlike the home-screen buttons, the menu can also lead back to MainActivity.
                ruta = "MainActivity";
                break;
            case R.id.opcion_expositores:
                ruta = "ExpositoresLista";
                break;
            case R.id.opcion_agenda:
                ruta = "AgendaExpo";
                break;
            case R.id.opcion_noticias:
                ruta = "NoticiasLista";
                break;
            case R.id.opcion_informacion:
                ruta = "InformacionExpo";
                break;
        }

        return ruta;
    }

}
