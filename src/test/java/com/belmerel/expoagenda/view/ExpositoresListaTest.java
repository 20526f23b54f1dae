package com.belmerel.expoagenda.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belmerel.expoagenda.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ExpositoresListaTest extends PantallaTest {

    /** The three contact buttons, shared by the exhibitor's screen and the fair's contact tab. */
    static void compruebaBotonesDeContacto(View contacto, Activity activity, String email, String asunto, String telefono, String web) {
        contacto.findViewById(R.id.boton_email).performClick();
        Intent selector = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent correo = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, correo.getAction());
        assertEquals("message/rfc822", correo.getType());
        assertArrayEquals(new String[]{email}, correo.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(asunto, correo.getStringExtra(Intent.EXTRA_SUBJECT));
        contacto.findViewById(R.id.boton_telefono).performClick();
        Intent llamada = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, llamada.getAction());
        assertEquals("tel:" + telefono, llamada.getDataString());
        contacto.findViewById(R.id.boton_web).performClick();
        Intent navegador = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navegador.getAction());
        assertEquals(web, navegador.getDataString());
    }

    @Test
    public void laListaMuestraNombreEsloganYLogo() throws Exception {
        ExpositoresLista lista = abre(new Intent(RuntimeEnvironment.getApplication(), ExpositoresLista.class));
        View segunda = fila(lista, R.id.lista_expositores, 1);
        assertEquals("Tecnologías Norte", texto(segunda, R.id.nombre_expositor_lista));
        assertEquals("Lectores electrónicos para todos", texto(segunda, R.id.eslogan_expositor_lista));
        esperaImagen(segunda.findViewById(R.id.imagen_expositor_lista));

        segunda.performClick();
        Intent intent = siguiente(lista, DetalleExpositor.class);
        DetalleExpositor detalle = abre(intent);
        assertEquals("Tecnologías Norte", texto(detalle, R.id.texto_expositor_nombre));
        assertEquals("Lectores electrónicos para todos", texto(detalle, R.id.texto_expositor_eslogan));
        assertEquals("Fabricante de lectores de libros electrónicos.", texto(detalle, R.id.texto_expositor_descripcion));
        int[] campos = {R.id.contacto_persona, R.id.contacto_email, R.id.contacto_telefono, R.id.contacto_web,
                R.id.contacto_direccion, R.id.contacto_cp, R.id.contacto_poblacion, R.id.contacto_provincia, R.id.contacto_pais};
        String[] valores = {"Luis Gómez", "luis@norte.example", "944444444", "https://norte.example",
                "Gran Vía 5", "48001", "Bilbao", "Vizcaya", "España"};
        for (int i = 0; i < campos.length; i++) {
            assertEquals(valores[i], texto(detalle, campos[i]));
        }
        esperaImagen(detalle.findViewById(R.id.logo_expositor));
        esperaImagen(detalle.findViewById(R.id.foto_expositor));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        compruebaBotonesDeContacto(detalle.getWindow().getDecorView(), detalle,
                "luis@norte.example", "Mensaje de Tecnologías Norte", "944444444", "https://norte.example");

        shadowOf(detalle).clickMenuItem(android.R.id.home);
        siguiente(detalle, ExpositoresLista.class);
    }
}
