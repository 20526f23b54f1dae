/*
 * Checks how the app's screens are reached: the launcher intent from the manifest must open
 * MainActivity, and each of its four buttons must start its own screen. Every entry of the options
 * menu, opened here from the news list, must start its screen as well. In both loops the started
 * intent is taken off the queue before the next click, so each check sees only its own click.
 */
package com.belmerel.expoagenda.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.belmerel.expoagenda.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends PantallaTest {

    /** The app's start: the launcher activity of the manifest, and the screen of each button. */
    @Test
    public void elLanzadorAbreElInicioYCadaBotonSuPantalla() throws Exception {
        // Using the package's launch intent checks the manifest's launcher entry, not just the
        // class.
        Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belmerel.expoagenda");
        MainActivity inicio = abre(lanzador);
        // Buttons and expected screens are paired by index.
        int[] botones = {R.id.button_agenda, R.id.button_expositores, R.id.button_informacion, R.id.button_noticias};
        Class<?>[] pantallas = {AgendaExpo.class, ExpositoresLista.class, InformacionExpo.class, NoticiasLista.class};
        for (int i = 0; i < botones.length; i++) {
            Button boton = inicio.findViewById(botones[i]);
            // Prints each button's label to the test output.
            System.out.println("Inicio: botón " + boton.getText());
            boton.performClick();
            siguiente(inicio, pantallas[i]);
        }
    }

    @Test
    public void cadaOpcionDelMenuAbreSuPantalla() throws Exception {
        NoticiasLista noticias = abre(new Intent(RuntimeEnvironment.getApplication(), NoticiasLista.class));
        int[] opciones = {R.id.opcion_home, R.id.opcion_expositores, R.id.opcion_agenda, R.id.opcion_noticias, R.id.opcion_informacion};
        Class<?>[] pantallas = {MainActivity.class, ExpositoresLista.class, AgendaExpo.class, NoticiasLista.class, InformacionExpo.class};
        // The menu must hold exactly these five options, so an added or removed item fails the
        // test.
        assertEquals(opciones.length, shadowOf(noticias).getOptionsMenu().size());
        for (int i = 0; i < opciones.length; i++) {
            shadowOf(noticias).clickMenuItem(opciones[i]);
            siguiente(noticias, pantallas[i]);
        }
    }
}
