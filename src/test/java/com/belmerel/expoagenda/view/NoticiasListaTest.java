/*
 * Runs the news list and detail screens on the sample data, also checking how they handle images
 * that are still loading or cannot be found. The first two tests follow a row to its detail and
 * wait for the Glide photos. The third destroys the list while a photo load is pending. The last
 * points storage at an empty folder, so every photo fails and both screens must keep their text
 * and show an error toast.
 */
package com.belmerel.expoagenda.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.belmerel.expoagenda.R;
import com.belmerel.expoagenda.model.Noticia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

public class NoticiasListaTest extends PantallaTest {

    private NoticiasLista abreNoticias() throws Exception {
        return abre(new Intent(RuntimeEnvironment.getApplication(), NoticiasLista.class));
    }

    @Test
    public void laListaMuestraTituloCuerpoFechaYFoto() throws Exception {
        NoticiasLista lista = abreNoticias();
        View primera = fila(lista, R.id.lista_noticias, 0);
        assertEquals("Abre la feria", texto(primera, R.id.titulo_noticia_lista));
        assertEquals("La feria abre sus puertas con más de cien expositores.", texto(primera, R.id.cuerpo_noticia_lista));
        // The date is shown exactly as stored.
        assertEquals("12/05/2027", texto(primera, R.id.fecha_noticia_lista));
        esperaImagen(primera.findViewById(R.id.imagen_noticia_lista));
        primera.performClick();
        Noticia noticia = (Noticia) siguiente(lista, DetalleNoticia.class).getSerializableExtra("noticia");
        // The Noticia in the "noticia" extra keeps the photo file name, not a loaded picture.
        assertEquals("noticia_apertura.png", noticia.getFotografia());
    }

    @Test
    public void elDetalleMuestraLaNoticiaConSuFoto() throws Exception {
        NoticiasLista lista = abreNoticias();
        fila(lista, R.id.lista_noticias, 0).performClick();
        DetalleNoticia detalle = abre(siguiente(lista, DetalleNoticia.class));
        assertEquals("Abre la feria", texto(detalle, R.id.text_noticia_titulo));
        assertEquals("12/05/2027", texto(detalle, R.id.texto_noticia_fecha));
        assertEquals("La feria abre sus puertas con más de cien expositores.", texto(detalle, R.id.texto_noticia_detalle));
        esperaImagen(detalle.findViewById(R.id.foto_noticia));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(detalle).clickMenuItem(android.R.id.home);
        siguiente(detalle, NoticiasLista.class);
    }

    @Test
    public void cerrarLaListaConFotosPendientesNoFalla() {
        // setup() drives the activity to resumed; idle() then lets the first loads and data
        // callbacks run.
        ActivityController<NoticiasLista> control = Robolectric.buildActivity(NoticiasLista.class).setup();
        idle();
        RecyclerView lista = control.get().findViewById(R.id.lista_noticias);
        // Rebinding row 0 starts a new photo load, so one is pending when the activity is
        // destroyed.
        lista.getAdapter().bindViewHolder(lista.findViewHolderForAdapterPosition(0), 0);
        control.pause().stop().destroy();
        // Whatever the pending load posts must not fail once the activity is gone.
        idle();
    }

    @Test
    public void sinLaFotoQuedaElTextoYAvisaDelError() throws Exception {
        Path vacia = Files.createTempDirectory("vacio");
        // An empty folder makes every photo lookup fail while the news texts still load.
        System.setProperty("expoagenda.storage", vacia.toString());
        try {
            NoticiasLista lista = abreNoticias();
            // The list reports the failed photo with a toast.
            assertEquals("Error al descargar la imagen", ShadowToast.getTextOfLatestToast());
            fila(lista, R.id.lista_noticias, 1).performClick();
            // Resetting the toasts ensures the next check sees the detail's own toast, not the
            // list's.
            ShadowToast.reset();
            DetalleNoticia detalle = abre(siguiente(lista, DetalleNoticia.class));
            assertEquals("Premios de la feria", texto(detalle, R.id.text_noticia_titulo));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Error al descargar la imagen", ShadowToast.getTextOfLatestToast());
            // The photo view stays empty; only the text is shown.
            assertNull(((ImageView) detalle.findViewById(R.id.foto_noticia)).getDrawable());
        } finally {
            System.clearProperty("expoagenda.storage");
            // The folder stays empty, so Files.delete can remove it.
            Files.delete(vacia);
        }
    }
}
