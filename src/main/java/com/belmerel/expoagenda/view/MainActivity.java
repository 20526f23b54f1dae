/*
 * Home screen with four buttons, each opening another activity of the app. onCreate points every
 * button at this activity's onClick, which maps the pressed view's id to a simple class name. That
 * name is then loaded by reflection from the package's view subpackage and started.
 */
package com.belmerel.expoagenda.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.belmerel.expoagenda.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        Button button_agenda = findViewById(R.id.button_agenda);
        button_agenda.setOnClickListener(this);
        Button button_expositores = findViewById(R.id.button_expositores);
        button_expositores.setOnClickListener(this);
        Button button_informacion = findViewById(R.id.button_informacion);
        button_informacion.setOnClickListener(this);
        Button button_noticias = findViewById(R.id.button_noticias);
        button_noticias.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stays empty for an id outside the switch; the lookup below then fails and the exception
        // is only logged.
        String ruta = "";
        switch (v.getId()){
            case R.id.button_agenda:
                ruta = "AgendaExpo";
                break;
            case R.id.button_expositores:
                ruta = "ExpositoresLista";
                break;
            case R.id.button_informacion:
                ruta = "InformacionExpo";
                break;
            case R.id.button_noticias:
                ruta = "NoticiasLista";
                break;
        }

        // La actividad destino se localiza por el nombre de su clase
        try {
            // The name must match an activity class exactly, e.g. the agenda button resolves to
            // the package name plus ".view.AgendaExpo"; a mismatch shows up only at runtime, as
            // the logged exception.
            Class claseDestino = Class.forName(getPackageName() + ".view." + ruta);
            startActivity(new Intent(this, claseDestino));
        } catch (ClassNotFoundException exception) {
            Log.i("mensaje",exception.toString());
        }

    }

}
