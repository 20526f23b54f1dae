/*
 * Gives each screen test its helpers: start an activity from an intent, run the main looper,
 * follow the next started activity, read rows and texts, wait for Glide images and check the three
 * contact buttons. The usual flow is abre, then a click, then siguiente, then abre on the returned
 * intent. idle() after each step makes posted callbacks run before the assertions.
 */
package com.belmerel.expoagenda.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmerel.expoagenda.R;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the screens as the app does, on the sample data of stubs/, and follows what they start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PantallaTest {

    /** Glide keeps its engine in a static, bound to the application of the test that started it. */
    @After
    public void cierraGlide() {
        // Without it the next test would reuse an engine bound to a finished application.
        Glide.tearDown();
    }

    /** Runs what was posted to the main thread: database callbacks, Task listeners, the map. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T abre(Intent intent) throws ClassNotFoundException {
        // The class is taken from the intent's component, so an intent returned by siguiente can
        // be opened as is.
        Class<T> clase = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible before idle() runs
        // its posted work.
        T activity = Robolectric.buildActivity(clase, intent).setup().get();
        idle();
        return activity;
    }

    /** The activity that the last action of this one started, checked to be of that class. */
    static Intent siguiente(Activity activity, Class<?> esperada) {
        // Robolectric removes the intent from the queue, so each call sees the next start. When
        // nothing was started the intent is null and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(esperada.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static View fila(Activity activity, int lista, int posicion) {
        RecyclerView recyclerView = activity.findViewById(lista);
        // The holder is null for a row that is not laid out, which throws here.
        return recyclerView.findViewHolderForAdapterPosition(posicion).itemView;
    }

    static String texto(View vista, int id) {
        return ((TextView) vista.findViewById(id)).getText().toString();
    }

    static String texto(Activity activity, int id) {
        return texto(activity.getWindow().getDecorView(), id);
    }

    /** The three contact buttons, shared by the exhibitor's screen and the fair's contact tab. */
    static void compruebaBotonesDeContacto(Activity activity, String email, String asunto, String telefono, String web) {
        activity.findViewById(R.id.boton_email).performClick();
        // The email button is expected to start a chooser that wraps the ACTION_SEND intent in
        // EXTRA_INTENT.
        Intent selector = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent correo = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, correo.getAction());
        assertEquals("message/rfc822", correo.getType());
        assertArrayEquals(new String[]{email}, correo.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(asunto, correo.getStringExtra(Intent.EXTRA_SUBJECT));
        activity.findViewById(R.id.boton_telefono).performClick();
        Intent llamada = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, llamada.getAction());
        // The dial intent carries the number as a "tel:" URI in its data.
        assertEquals("tel:" + telefono, llamada.getDataString());
        activity.findViewById(R.id.boton_web).performClick();
        Intent navegador = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navegador.getAction());
        assertEquals(web, navegador.getDataString());
    }

    /** Glide decodes on its own threads, then posts the picture to the main thread. */
    static void esperaImagen(ImageView imagen) throws InterruptedException {
        // At most 100 rounds of 20 ms, about two seconds, each followed by idle() so a posted
        // drawable can land.
        for (int i = 0; i < 100 && imagen.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(imagen.getDrawable());
    }
}
