/*
 * Runs the exhibitor list and detail screens on the sample data. The tests follow a row click to
 * the detail screen, check the texts and Glide-loaded images, and run the email, phone and web
 * buttons through the shared helper. A last test closes the detail before its images arrive to
 * check that the waiting dialog does not outlive it.
 */
package com.belmerel.expoagenda.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belmerel.expoagenda.R;
import com.belmerel.expoagenda.model.Expositor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ExpositoresListaTest extends PantallaTest {

    @Test
    public void laListaMuestraNombreEsloganYLogo() throws Exception {
        ExpositoresLista lista = abre(new Intent(RuntimeEnvironment.getApplication(), ExpositoresLista.class));
        View segunda = fila(lista, R.id.lista_expositores, 1);
        assertEquals("Tecnologías Norte", texto(segunda, R.id.nombre_expositor_lista));
        assertEquals("Lectores electrónicos para todos", texto(segunda, R.id.eslogan_expositor_lista));
        // Glide loads on its own threads, so the logo is polled for rather than checked at once.
        esperaImagen(segunda.findViewById(R.id.imagen_expositor_lista));
        segunda.performClick();
        // The whole Expositor travels in the "expositor" extra; its id identifies the second
        // sample exhibitor.
        Expositor expositor = (Expositor) siguiente(lista, DetalleExpositor.class).getSerializableExtra("expositor");
        assertEquals("expositor2", expositor.getId());
    }

    @Test
    public void elDetalleMuestraElExpositorSusImagenesYSusBotones() throws Exception {
        ExpositoresLista lista = abre(new Intent(RuntimeEnvironment.getApplication(), ExpositoresLista.class));
        fila(lista, R.id.lista_expositores, 1).performClick();
        DetalleExpositor detalle = abre(siguiente(lista, DetalleExpositor.class));
        assertEquals("Tecnologías Norte", texto(detalle, R.id.texto_expositor_nombre));
        assertEquals("Lectores electrónicos para todos", texto(detalle, R.id.texto_expositor_eslogan));
        assertEquals("Fabricante de lectores de libros electrónicos.", texto(detalle, R.id.texto_expositor_descripcion));
        // campos and valores are matched by index, so both arrays must keep the same order and
        // length.
        int[] campos = {R.id.contacto_persona, R.id.contacto_email, R.id.contacto_telefono, R.id.contacto_web,
                R.id.contacto_direccion, R.id.contacto_cp, R.id.contacto_poblacion, R.id.contacto_provincia, R.id.contacto_pais};
        String[] valores = {"Luis Gómez", "luis@norte.example", "944444444", "norte.example",
                "Gran Vía 5", "48001", "Bilbao", "Vizcaya", "España"};
        for (int i = 0; i < campos.length; i++) {
            assertEquals(valores[i], texto(detalle, campos[i]));
        }
        esperaImagen(detalle.findViewById(R.id.logo_expositor));
        esperaImagen(detalle.findViewById(R.id.foto_expositor));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        compruebaBotonesDeContacto(detalle,
                "luis@norte.example", "Mensaje de Tecnologías Norte", "944444444", "http://norte.example");

        shadowOf(detalle).clickMenuItem(android.R.id.home);
        siguiente(detalle, ExpositoresLista.class);
    }

    @Test
    public void cerrarElDetalleAntesDeLasImagenesCierraLaEspera() throws Exception {
        ExpositoresLista lista = abre(new Intent(RuntimeEnvironment.getApplication(), ExpositoresLista.class));
        fila(lista, R.id.lista_expositores, 0).performClick();
        // The activity is created and destroyed right away, before any image can load; the dialog
        // it opened must already be dismissed.
        Robolectric.buildActivity(DetalleExpositor.class, siguiente(lista, DetalleExpositor.class)).create().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Runs whatever callbacks were still pending, so a callback that touches the destroyed
        // activity would fail the test here.
        idle();
    }
}
