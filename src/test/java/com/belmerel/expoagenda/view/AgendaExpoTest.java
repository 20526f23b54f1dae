/*
 * Runs the agenda list and the event detail screen on the sample data and checks that they agree
 * on subscriptions. Subscriptions live in the "preferences" SharedPreferences under the event id,
 * and the detail's switch writes that key. The list then shows a star in each subscribed row, so
 * every test reads and writes the same store the screens use.
 */
package com.belmerel.expoagenda.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.belmerel.expoagenda.R;
import com.belmerel.expoagenda.model.Evento;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AgendaExpoTest extends PantallaTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Same file and mode the screens use, so a key written here is what the agenda reads.
     */
    private final SharedPreferences preferencias = app.getSharedPreferences("preferences", Context.MODE_PRIVATE);

    private AgendaExpo abreAgenda() throws Exception {
        return abre(new Intent(app, AgendaExpo.class));
    }

    private static ImageView estrella(AgendaExpo agenda, int posicion) {
        return fila(agenda, R.id.lista_eventos, posicion).findViewById(R.id.icono_favorito);
    }

    @Test
    public void laAgendaMuestraDiaHoraTituloYLaEstrellaDeLosSubscritos() throws Exception {
        // commit() writes synchronously, so the key exists before the agenda binds its rows.
        preferencias.edit().putString("evento2", "1").commit();
        AgendaExpo agenda = abreAgenda();
        // The loading dialog has been shown and must be dismissed once the data has arrived and
        // idle() has run the callbacks.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        View primera = fila(agenda, R.id.lista_eventos, 0);
        assertEquals("12", texto(primera, R.id.texto_dia));
        assertEquals("10:00", texto(primera, R.id.texto_hora));
        assertEquals("Inauguración", texto(primera, R.id.titulo_evento_lista));
        assertEquals("13", texto(fila(agenda, R.id.lista_eventos, 1), R.id.texto_dia));
        // A row without a subscription has no star drawable at all, not a hidden one.
        assertNull(estrella(agenda, 0).getDrawable());
        assertNotNull(estrella(agenda, 1).getDrawable());
        // Rebinds the starred holder at position 1 to the unstarred event at 0 to check that the
        // adapter clears the star instead of leaving the recycled one.
        RecyclerView lista = agenda.findViewById(R.id.lista_eventos);
        RecyclerView.ViewHolder reciclada = lista.findViewHolderForAdapterPosition(1);
        lista.getAdapter().bindViewHolder(reciclada, 0);
        assertNull(((ImageView) reciclada.itemView.findViewById(R.id.icono_favorito)).getDrawable());
        // Binds it back to position 1 so the list is left as the adapter built it.
        lista.getAdapter().bindViewHolder(reciclada, 1);

        // A row click must start DetalleEvento with the whole Evento under the "evento" extra.
        primera.performClick();
        Evento evento = (Evento) siguiente(agenda, DetalleEvento.class).getSerializableExtra("evento");
        assertEquals("evento1", evento.getId());
    }

    @Test
    public void elDetalleMuestraElEventoSuMapaYGuardaLaSubscripcion() throws Exception {
        AgendaExpo agenda = abreAgenda();
        fila(agenda, R.id.lista_eventos, 1).performClick();
        // The intent is kept so the detail can be opened twice on the same event.
        Intent intent = siguiente(agenda, DetalleEvento.class);
        DetalleEvento detalle = abre(intent);
        assertEquals("13", texto(detalle, R.id.texto_dia_evento));
        assertEquals("18:30", texto(detalle, R.id.texto_hora_evento));
        assertEquals("Charla sobre el libro digital", texto(detalle, R.id.titulo_evento_detalle));
        assertEquals("Auditorio", texto(detalle, R.id.lugar_evento_detalle));
        assertTrue(texto(detalle, R.id.texto_descripcion_evento_detalle).startsWith("Editoriales"));
        View mapa = detalle.getSupportFragmentManager().findFragmentById(R.id.mapa).getView();
        // The map stub writes the marker title, its position and the camera as text, so this
        // checks both the marker and zoom 15.
        assertEquals("Lugar del evento (40.416, -3.703)\nCámara (40.416, -3.703) zoom 15.0", ((TextView) mapa).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Switch subscripcion = detalle.findViewById(R.id.switch_subscripcion);
        assertFalse(subscripcion.isChecked());
        subscripcion.setChecked(true);
        // idle() runs what the switch posted, such as the snackbar, before the snackbar and
        // preferences are checked.
        idle();
        assertTrue(preferencias.contains("evento2"));
        assertTrue(texto(detalle, android.support.design.R.id.snackbar_text).startsWith("Evento subscrito"));
        // A freshly opened agenda must read the new key and show the star on row 1.
        assertNotNull(estrella(abreAgenda(), 1).getDrawable());

        DetalleEvento otraVez = abre(intent);
        Switch deNuevo = otraVez.findViewById(R.id.switch_subscripcion);
        assertTrue(deNuevo.isChecked());
        deNuevo.setChecked(false);
        // Removal is checked without idle(), so unchecking must clear the key at once.
        assertFalse(preferencias.contains("evento2"));
        assertNull(estrella(abreAgenda(), 1).getDrawable());

        // The action bar's home button must go back by starting AgendaExpo.
        shadowOf(otraVez).clickMenuItem(android.R.id.home);
        siguiente(otraVez, AgendaExpo.class);
    }
}
