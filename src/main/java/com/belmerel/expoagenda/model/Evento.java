/*
 * Describes one agenda event: its id, name, combined date and time string, place, description and
 * map coordinates, all read-only through getters. The agenda list and the event detail screen read
 * these values.
 */
package com.belmerel.expoagenda.model;

import java.io.Serializable;

/**
 * An event of the agenda. fecha has the form "DD/MM/YYYY#HH:MM". Serializable so it can go in an
 * Intent extra.
 */
public class Evento implements Serializable {
    private String id;
    private String nombre;
    /**
     * The screens show the DD part as the day and the HH:MM part after '#' as the hour, so both
     * halves must be present.
     */
    private String fecha;
    private String lugar;
    private String descripcion;
    /**
     * Primitive doubles, so a record with no coordinates yields 0.0 rather than null and still
     * produces a map position.
     */
    private double latitud;
    private double longitud;

    /**
     * Firebase snapshot mapping needs a public no-argument constructor to build instances.
     */
    public Evento() {
    }

    public String getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getFecha() {
        return fecha;
    }

    public String getLugar() {
        return lugar;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public double getLatitud() {
        return latitud;
    }

    public double getLongitud() {
        return longitud;
    }
}
