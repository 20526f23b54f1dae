/*
 * Runs the three-tab information screen on the sample fair, then once more with a database that
 * has no fair. The first test walks the tabs in order (info, map, contact) and checks that each
 * one shows the same Feria. The second clears ExpoAgendaManager's static cache and swaps the
 * database file through a system property, so the screen finds no fair and must keep its waiting
 * dialog open.
 */
package com.belmerel.expoagenda.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belmerel.expoagenda.R;
import com.belmerel.expoagenda.repository.ExpoAgendaManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

public class InformacionExpoTest extends PantallaTest {

    @Test
    public void lasTresPestanasMuestranLaFeria() throws Exception {
        InformacionExpo informacion = abre(new Intent(RuntimeEnvironment.getApplication(), InformacionExpo.class));
        assertEquals("ExpoAgenda", informacion.getSupportActionBar().getTitle());
        assertEquals("Información", informacion.getSupportActionBar().getSubtitle());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TabLayout pestanas = informacion.findViewById(R.id.tabs);
        ViewPager paginas = informacion.findViewById(R.id.container);
        // Three tabs, with "Ubicación" at index 1, the tab holding UbicacionFragment.
        assertEquals(3, pestanas.getTabCount());
        assertEquals("Ubicación", pestanas.getTabAt(1).getText());

        assertEquals("Feria del Libro y la Tecnología", texto(informacion, R.id.info_nombre));
        assertEquals("Tres días de editoriales, tecnología y charlas en el recinto ferial.", texto(informacion, R.id.info_descripcion));

        paginas.setCurrentItem(1);
        // The map stub hands over its map through a post to the main looper, so idle() is needed
        // before the marker text exists.
        idle();
        assertEquals(1, pestanas.getSelectedTabPosition());
        // Assumes the pager added its fragments in tab order, so index 1 is the location tab; the
        // map is a child fragment of it.
        View mapa = informacion.getSupportFragmentManager().getFragments().get(1)
                .getChildFragmentManager().findFragmentById(R.id.mapa_feria).getView();
        // The first line is the marker, titled with the fair's name at its LatLng, and the second
        // is the camera at the same point with zoom 15.
        assertEquals("Feria del Libro y la Tecnología (40.4168, -3.7038)\nCámara (40.4168, -3.7038) zoom 15.0",
                ((TextView) mapa).getText().toString());

        pestanas.getTabAt(2).select();
        idle();
        assertEquals(2, paginas.getCurrentItem());
        assertEquals("Oficina de la feria", texto(informacion, R.id.contacto_persona));
        assertEquals("Avenida del Recinto 1", texto(informacion, R.id.contacto_direccion));
        // Here the web address is expected as stored, already carrying its scheme, unlike the
        // exhibitor test.
        compruebaBotonesDeContacto(informacion,
                "info@feria.example", "Mensaje de Feria del Libro y la Tecnología", "910000000", "https://feria.example");
    }

    @Test
    public void sinLaFeriaEnLaBaseSigueEsperando() throws Exception {
        // The static field is cleared by reflection so the manager has no fair cached from an
        // earlier test and must read the database again.
        Field feria = ExpoAgendaManager.class.getDeclaredField("feria");
        feria.setAccessible(true);
        feria.set(null, null);
        // The "{}" file holds no fair at all, so the data never arrives.
        Path sinFeria = Files.write(Files.createTempFile("sin_feria", ".json"), "{}".getBytes());
        // The test expects the data to be read from the file named by this property while it is
        // set.
        System.setProperty("expoagenda.database", sinFeria.toString());
        try {
            abre(new Intent(RuntimeEnvironment.getApplication(), InformacionExpo.class));
            // With no fair the dialog must stay open rather than the screen failing.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Clearing the property, the file and the cached fair again keeps later tests on the
            // normal sample data.
            System.clearProperty("expoagenda.database");
            Files.delete(sinFeria);
            feria.set(null, null);
        }
    }
}
