/*
 * Describes the fair with its name, description, nested Contacto and coordinates, read only
 * through getters. One Feria feeds the info, location and contact tabs.
 */
package com.belmerel.expoagenda.model;

import java.io.Serializable;

/**
 * The fair itself, shown in the info, location and contact tabs. Serializable so it can go in a
 * fragment's arguments.
 */
public class Feria implements Serializable {
    private String nombre;
    private String descripcion;
    /**
     * Null when the stored fair has no contact record; the contact tab reads from it.
     */
    private Contacto contacto;
    /**
     * Doubles default to 0.0 when absent, so the map still gets a position.
     */
    private double latitud;
    private double longitud;

    /**
     * Firebase snapshot mapping needs a public no-argument constructor to build instances.
     */
    public Feria() {
    }

    public String getNombre() {
        return nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public Contacto getContacto() {
        return contacto;
    }

    public double getLatitud() {
        return latitud;
    }

    public double getLongitud() {
        return longitud;
    }
}
